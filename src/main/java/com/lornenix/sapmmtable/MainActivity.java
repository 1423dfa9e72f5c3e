/*
 * Main screen listing each topic row, meaning the rows whose tcode is "0", as "topic : desc". When
 * the table is empty it first parses every bundled XML file listed in STControl and bulk-inserts
 * the item attributes. tcode_list, which is displayed, and tcode_l1, which holds topics, are kept
 * index-aligned. That alignment lets a click open Fields_display for the clicked topic, with an
 * interstitial ad on every sixth click. Searchin filters the cached rows by topic and description,
 * and restores the full list when both fields are empty.
 */
package com.lornenix.sapmmtable;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Xml;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.lornenix.database.Databasing;
import com.lornenix.database.SAPtcode;
import com.lornenix.sapmmtables.R;
import com.google.analytics.tracking.android.EasyTracker;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainActivity extends Activity {

	EditText edit_tcode,edit_desc;
	List<String> tcode_list = new ArrayList<String>();
	/**
	 * Holds the topic of each displayed row at the same index as tcode_list. Both lists must
	 * change together, or clicks open the wrong topic.
	 */
	List<String> tcode_l1 = new ArrayList<String>();
	List<SAPtcode> stcode_list = new ArrayList<SAPtcode>();
	ListView tcode_;
	int j,imag_cntr;
	String top;
	private StartAppAd startAppAd = new StartAppAd(this);
	String KEY_DESC="desc";
	String KEY_TCODE="tcode";
	String KEY_TOPIC="topic";
	String KEY_ITEM="item";
	String DATABASE_NAME="saptcodes.db";
	ArrayAdapter<String> tcodeAdapter;

	Databasing dtb = new Databasing(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		setContentView(R.layout.activity_main);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		tcode_=findViewById(R.id.listView1);
		edit_tcode=findViewById(R.id.editTextTcode);
		edit_desc=findViewById(R.id.EditTextDesc);
		Locale.setDefault(new Locale("en"));
		// The bundled data is loaded only when the table has no rows, which happens on first run
		// or after onUpgrade dropped it.
		if(dtb.isempty_db()){
			loadtcodes();
		}
		gettopictcode();
		tcodeAdapter = new ArrayAdapter<String> (this,android.R.layout.simple_list_item_1,tcode_list);
		tcode_.setAdapter(tcodeAdapter);

		tcode_.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// show an interstitial ad every sixth click
				STControl.ad_counter++;
				// The counter is static in STControl, so it survives recreation of this activity.
				// Clicks 1 to 5 only navigate, and the sixth resets it to 0 and shows an ad.
				if(STControl.ad_counter>=6){
					STControl.ad_counter=0;
					startAppAd.showAd();
					// Loads the next ad right after showing one.
					startAppAd.loadAd();
				}
				Intent i = new Intent(MainActivity.this,Fields_display.class);
				// Reads the parallel list at the clicked position to get the topic name.
				i.putExtra("tabl", tcode_l1.get(position));
				startActivity(i);
			}
		});
	}

	// Stores the rows of every bundled file of STControl.TOPIC_XML, in its order, in one batch.
	void loadtcodes(){
		// Rows from all files are collected here first, and nothing is inserted until every file
		// has parsed.
		List<SAPtcode> load_list = new ArrayList<SAPtcode>();
		try {
			for(int xml : STControl.TOPIC_XML){
				XmlPullParser parser = Xml.newPullParser();
				// A null encoding lets the parser detect it from the document.
				parser.setInput(getResources().openRawResource(xml), null);
				while(parser.next()!=XmlPullParser.END_DOCUMENT){
					// Only start tags named "item" make rows. A missing attribute comes back as
					// null.
					if(parser.getEventType()==XmlPullParser.START_TAG && parser.getName().equals(KEY_ITEM)){
						// The id is never written by addmasstcode; SQLite assigns it.
						load_list.add(new SAPtcode(0, parser.getAttributeValue(null, KEY_TOPIC),
								parser.getAttributeValue(null, KEY_TCODE), parser.getAttributeValue(null, KEY_DESC)));
					}
				}
			}
		} catch (Exception e) {
			// A failure in any file aborts before the insert, so the table stays empty and the
			// load is tried again on a later start.
			throw new RuntimeException("bundled data could not be read", e);
		}
		// addmasstcode empties load_list after writing it.
		dtb.addmasstcode(load_list);
	}

	void gettopictcode(){
		stcode_list.clear();
		tcode_list.clear();
		tcode_l1.clear();
		// Caches the topic rows, the ones whose tcode is "0", for later searches.
		stcode_list = dtb.getTcode_topic(top);
		for( SAPtcode st : stcode_list){
			tcode_list.add(st.gettopic()+" : "+st.getdesc());
			tcode_l1.add(st.gettopic());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@SuppressLint("DefaultLocale")
	public void Searchin(View v) {

		String search_tcode = edit_tcode.getText().toString().toLowerCase(Locale.US);
		String search_desc = edit_desc.getText().toString().toLowerCase(Locale.US);
		// When both fields are empty, the full cached list is rebuilt.
		if ((search_tcode==null || search_tcode.length()<1)&&(search_desc==null || search_desc.length()<1)) {	
			tcode_list.clear();
			tcode_l1.clear();
			for( SAPtcode st : stcode_list){
				tcode_list.add(st.gettopic()+" : "+st.getdesc());
				tcode_l1.add(st.gettopic());
			}
		}
		else if(search_desc!=null && search_desc!=""){
			if(search_tcode!=null && search_tcode!=""){
				tcode_list.clear();
				tcode_l1.clear();
				for( SAPtcode st : stcode_list){
					// The first field is matched against the topic column, not the tcode column.
					String temp1 = st.gettopic().toLowerCase(Locale.US);
					String temp2 = st.getdesc().toLowerCase(Locale.US);
					if(temp1.contains(search_tcode)&&(temp2.contains(search_desc))){	
						tcode_list.add(st.gettopic()+" : "+st.getdesc());
						tcode_l1.add(st.gettopic());
					} 
				}
			}
			else{	
				tcode_list.clear();
				tcode_l1.clear();
				for( SAPtcode st : stcode_list){
					String temp1 = st.getdesc().toLowerCase(Locale.US);
					if(temp1.contains(search_desc)){
						tcode_list.add(st.gettopic()+" : "+st.getdesc());
						tcode_l1.add(st.gettopic());
					} 
				}
			}
		}else{
			tcode_list.clear();
			tcode_l1.clear();
			for( SAPtcode st : stcode_list){
				String temp1 = st.gettopic().toLowerCase(Locale.US);
				if(temp1.contains(search_tcode)){
					tcode_list.add(st.gettopic()+" : "+st.getdesc());
					tcode_l1.add(st.gettopic());
				} 
			}
		}	
		// Tells the adapter that tcode_list changed in place.
		tcodeAdapter.notifyDataSetChanged();
		if(tcode_list.size()==0){
			Toast.makeText(this, "Sorry... Could not find any result.", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onResume(){
		super.onResume();
		startAppAd.onResume();
	}
	@Override
	public void onPause(){
		super.onPause();
		startAppAd.onPause();
	}
	@Override
	public void onBackPressed(){
		// The ad SDK sees the back press before the activity handles it.
		startAppAd.onBackPressed();
		super.onBackPressed();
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
