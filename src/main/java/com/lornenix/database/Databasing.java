/*
 * Stores rows of topic, tcode and description in a single SQLite table and reads them back as
 * SAPtcode objects. The table is created on first open, and a version change drops it with every
 * row before creating it again. Bulk loading runs in one transaction. A row whose tcode is exactly
 * "0" stands for a topic itself: getTcode_topic returns only those rows, and getTcode_fields
 * leaves them out of a topic's rows.
 */
package com.lornenix.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public class Databasing extends SQLiteOpenHelper{

	/**
	 * Raising this number makes onUpgrade drop the table and every stored row on the next open.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "saptcodes.db";
	private static final String TABLE_TCODE = "tcodes";
	private static final String KEY_ID = "id";
	public static final String KEY_TOPIC = "topic";
	public static final String KEY_TCODE = "tcode";
	public static final String KEY_DESC = "desc";
	public static boolean upgraded=false;
	
	public Databasing(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Columns are created in the order id, topic, tcode, desc, and the readers below fetch
		// them by positions 0 to 3. Because id is INTEGER PRIMARY KEY, SQLite assigns it on any
		// insert that leaves it out.
		String CREATE_STATEMENT_TABLE = "CREATE TABLE " +TABLE_TCODE+ "("
				+KEY_ID+ " INTEGER PRIMARY KEY," +KEY_TOPIC + " TEXT,"
				+KEY_TCODE+ " TEXT,"+KEY_DESC+ " TEXT"+")";
		db.execSQL(CREATE_STATEMENT_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Existing rows are discarded, not migrated, so the table is empty again after an upgrade.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_TCODE);
		onCreate(db);
	}
	
	public boolean isempty_db(){
		Boolean rowempty=false;
		SQLiteDatabase db = this.getReadableDatabase();
		// The query yields one row holding 1 when the table has any row, so 1 > 0 makes the result
		// false. With no row, moveToFirst fails and the result is true.
		Cursor cur = db.rawQuery("SELECT 1 FROM " + TABLE_TCODE + " LIMIT 1", null);
		if (cur != null && cur.moveToFirst()&& (cur.getInt(0)>0)) {
			rowempty=false;
		} 
		else{
			rowempty=true;
		}
		cur.close();
		// Closes the connection this method opened.
		db.close();
		return rowempty;
	}
	
	public void addmasstcode(List<SAPtcode> stcode){
		// Every item is inserted inside one transaction with a single compiled statement that is
		// rebound per item. The id column is not bound, so SQLite assigns ids.
		SQLiteDatabase db = this.getWritableDatabase();
	    try {
	        db.beginTransaction();
	        String sql = "Insert into " + TABLE_TCODE + " ("
	                + KEY_TOPIC + ", " + KEY_TCODE + ", " + KEY_DESC
	                + ") values(?,?,?)";
	        SQLiteStatement insert = db.compileStatement(sql);
	        for (SAPtcode stemp: stcode){
	        	// bindString rejects null with IllegalArgumentException, which the catch below
	        	// does not take. The finally still ends the transaction unmarked, so no row of the
	        	// batch is committed.
	        	insert.bindString(1, stemp.gettopic());
	        	insert.bindString(2, stemp.gettcode());
	        	insert.bindString(3, stemp.getdesc());
	        	insert.execute();
	        }
	        insert.close();
	        // Reached only after every insert ran. endTransaction commits only when this call was
	        // made, and otherwise rolls back.
	        db.setTransactionSuccessful();
	    } catch (SQLException e) {
	    	// a failed insert leaves the transaction unsuccessful, so it is rolled back
	    } finally {
	    	db.endTransaction();
	    }
		db.close();
		// Empties the caller's list once the batch is done, so it holds no items after the call.
		stcode.clear();
	}
	
	//add to database
	public void addtcode(SAPtcode stcode) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_TOPIC, stcode.gettopic());
		values.put(KEY_TCODE, stcode.gettcode());
		values.put(KEY_DESC, stcode.getdesc());
		db.insert(TABLE_TCODE, null, values);
		db.close();
	}
	
	//get from database
	SAPtcode gettcode(int id){
		SQLiteDatabase db = this.getReadableDatabase();
		// Looks up one row by exact id. A row with that id must exist, because the reads below
		// need a first row.
		Cursor cursor = db.query(TABLE_TCODE, new String[]{KEY_ID, KEY_TOPIC, KEY_TCODE, KEY_DESC}, KEY_ID + "=?", new String[]{String.valueOf(id)}, null, null, null, null);
		if (cursor != null){
			cursor.moveToFirst();
		}
		SAPtcode stcode = new SAPtcode(Integer.parseInt(cursor.getString(0)),cursor.getString(1), cursor.getString(2), cursor.getString(3));
		cursor.close();
	return stcode;
	}
	
	public List<SAPtcode> getTcode_topic(String topic){
		List<SAPtcode> tcodeList = new ArrayList<SAPtcode>();
		SQLiteDatabase db = this.getReadableDatabase();
		// Returns each row whose tcode column is exactly "0", in query order.
		Cursor cursor = db.query(TABLE_TCODE, new String[]{KEY_ID, KEY_TOPIC, KEY_TCODE, KEY_DESC}, KEY_TCODE + "=?", new String[]{"0"}, null, null,null, null);
		if(cursor.moveToFirst()){
			do{
				SAPtcode stcode = new SAPtcode();
				stcode.setId(Integer.parseInt(cursor.getString(0)));
				stcode.settopic(cursor.getString(1));
				stcode.settcode(cursor.getString(2));
				stcode.setdesc(cursor.getString(3));
				if(stcode!=null)
					tcodeList.add(stcode);
			}while(cursor.moveToNext());
		}
		cursor.close();
		return tcodeList;
	}
	
	public List<SAPtcode> getTcode_fields(String topic){
		List<SAPtcode> tcodeList = new ArrayList<SAPtcode>();
		SQLiteDatabase db = this.getReadableDatabase();
		// Returns the rows whose topic matches exactly, skipping the row whose tcode is "0".
		Cursor cursor = db.query(TABLE_TCODE, new String[]{KEY_ID, KEY_TOPIC, KEY_TCODE, KEY_DESC}, KEY_TOPIC + "=?", new String[]{topic}, null, null,null, null);
		if(cursor.moveToFirst()){
			do{
				SAPtcode stcode = new SAPtcode();
				stcode.setId(Integer.parseInt(cursor.getString(0)));
				stcode.settopic(cursor.getString(1));
				stcode.settcode(cursor.getString(2));
				stcode.setdesc(cursor.getString(3));
				if(stcode!=null)
					if(!stcode.gettcode().contentEquals("0"))
						tcodeList.add(stcode);
			}while(cursor.moveToNext());
		}
		cursor.close();
		return tcodeList;
	}
	
	public List<String> getdistinct_topic(){
		List<String> tpList = new ArrayList<String>();
		SQLiteDatabase db = this.getReadableDatabase();
		// The leading true makes this a SELECT DISTINCT over the topic column. Null topics are
		// dropped below.
		Cursor cursor = db.query(true,TABLE_TCODE, new String[]{KEY_TOPIC}, null, null, null, null,null, null);
		if(cursor.moveToFirst()){
			do{
				String tp = cursor.getString(0);
				if(tp!=null)
					tpList.add(tp);
			}while(cursor.moveToNext());
		}
		cursor.close();
		return tpList;
	}
	
	public List<SAPtcode> getAllTcode(){
		List<SAPtcode> stmtList = new ArrayList<SAPtcode>();
		// SELECT * returns the columns in creation order, which is what the position-based reads
		// below rely on.
		String selectQuery = "SELECT  * FROM " + TABLE_TCODE;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if(cursor.moveToFirst()){
			do{
				SAPtcode stcode = new SAPtcode();
				stcode.setId(Integer.parseInt(cursor.getString(0)));
				stcode.settopic(cursor.getString(1));
				stcode.settcode(cursor.getString(2));
				stcode.setdesc(cursor.getString(3));
				stmtList.add(stcode);
			}while(cursor.moveToNext());
		}
		cursor.close();
	return stmtList;
	}
	
	//update database
	public int updateTcode(SAPtcode stcode){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_TOPIC, stcode.gettopic());
		values.put(KEY_TCODE, stcode.gettcode());
		values.put(KEY_DESC, stcode.getdesc());
		// Returns how many rows changed. The result is 0 when no row has this item's id.
		return db.update(TABLE_TCODE, values, KEY_ID + " = ?",new String[]{String.valueOf(stcode.getId())});
	}
	
	//delete from database
	public void deleteTcode(SAPtcode stcode){
		SQLiteDatabase db = this.getWritableDatabase();
		// Only the id decides which row goes; the item's other fields are not consulted.
		db.delete(TABLE_TCODE, KEY_ID+" = ?",
			new String[] {String.valueOf(stcode.getId())});
		db.close();
	}
}
