/*
 * Shows the rows of one topic, whose name arrives in the "tabl" intent extra, as "tcode : desc"
 * lines. It loads them once into stcode_list. Searchin then filters that cached list in memory by
 * case-insensitive substring on tcode, description or both. It rewrites tcode_list in place and
 * notifies the adapter so the ListView redraws.
 */
package com.lornenix.sapmmtable;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lornenix.database.Databasing;
import com.lornenix.database.SAPtcode;
import com.lornenix.sapmmtables.R;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Fields_display extends Activity {

	EditText edit_tcode,edit_desc;
	/**
	 * The adapter's backing list. It must be changed in place, never replaced, or the ListView
	 * stops seeing updates.
	 */
	List<String> tcode_list = new ArrayList<String>();
	List<String> tcode_l1 = new ArrayList<String>();
	/**
	 * Cached rows of this topic; searches filter this list, not the database.
	 */
	List<SAPtcode> stcode_list = new ArrayList<SAPtcode>();
	ListView tcode_;
	int j,imag_cntr;
	TextView table_text;
	String tabl,top;
	String KEY_DESC="desc";
	String KEY_TCODE="tcode";
	String KEY_TOPIC="topic";
	String KEY_ITEM="item";
	String DATABASE_NAME="saptcodes.db";
	ArrayAdapter<String> tcodeAdapter;

	Databasing dtb = new Databasing(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.field_dis);
		// MainActivity fills this extra with the topic of the clicked row.
		tabl = getIntent().getStringExtra("tabl");
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		tcode_=findViewById(R.id.listView11);
		edit_tcode=findViewById(R.id.editTextTcode1);
		edit_desc=findViewById(R.id.EditTextDesc1);
		table_text = findViewById(R.id.textView21);
		table_text.setText("Table: "+tabl);
		// Changes the default locale for the whole process, not just this screen.
		Locale.setDefault(new Locale("en"));
		gettopictcode();
		tcodeAdapter = new ArrayAdapter<String> (this,android.R.layout.simple_list_item_1,tcode_list);
		tcode_.setAdapter(tcodeAdapter);

		tcode_.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
	}

	void gettopictcode(){
		stcode_list.clear();
		tcode_list.clear();
		// Replaces the cache with the topic's rows, which already exclude the row whose tcode is
		// "0".
		stcode_list = dtb.getTcode_fields(tabl);
		for( SAPtcode st : stcode_list){
			tcode_list.add(st.gettcode()+" : "+st.getdesc());
		}
	}

	@SuppressLint("DefaultLocale")
	public void Searchin(View v) {

		// Both terms are lowercased with Locale.US, and so are the row values below, making
		// matching case-insensitive whatever the device locale.
		String search_tcode = edit_tcode.getText().toString().toLowerCase(Locale.US);
		String search_desc = edit_desc.getText().toString().toLowerCase(Locale.US);
		// Goes on when at least one field has text. Otherwise a prompt is shown and the list stays
		// as it was.
		if ((search_tcode!=null && search_tcode.length()>=1)||(search_desc!=null && search_desc.length()>=1)) {	
			if(search_desc!=null && search_desc!=""){
				if(search_tcode!=null && search_tcode!=""){
					tcode_list.clear();
					tcode_l1.clear();
					for( SAPtcode st : stcode_list){
						String temp1 = st.gettcode().toLowerCase(Locale.US);
						String temp2 = st.getdesc().toLowerCase(Locale.US);
						// Both terms must be substrings. For example, "b1" and "rec" keep "AB12 :
						// Create record". An empty term matches every row, since contains("") is
						// true.
						if(temp1.contains(search_tcode)&&temp2.contains(search_desc)){	
							tcode_list.add(st.gettcode()+" : "+st.getdesc());
						} 
					}		
				}
				else{	
					tcode_list.clear();
					for( SAPtcode st : stcode_list){
						String temp1 = st.getdesc().toLowerCase(Locale.US);
						// Filters on the description only.
						if(temp1.contains(search_desc)){
							tcode_list.add(st.gettcode()+" : "+st.getdesc());
						} 
					}
				}
			}else{
				tcode_list.clear();
				for( SAPtcode st : stcode_list){
					String temp1 = st.gettcode().toLowerCase(Locale.US);
					// Filters on the tcode only.
					if(temp1.contains(search_tcode)){
						tcode_list.add(st.gettcode()+" : "+st.getdesc());
					} 
				}
			}
		} else {
			Toast.makeText(this, "Enter search term", Toast.LENGTH_SHORT).show();
		}
		tcodeAdapter.notifyDataSetChanged();
		// Checked after every path, so an empty list also triggers this message after the prompt.
		if(tcode_list.size()==0){
			Toast.makeText(this, "Sorry... Could not find any result.", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}
