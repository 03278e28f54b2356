/*
 * Bookmark screen: it lists each row of the bookmarks table in the private BGEBookmarks database
 * as a button, and can show a single saved position read from four private files. onCreate applies
 * the night-mode colours, reads the files, builds the ad banner, opens the database and fills the
 * list. onResume reapplies the colours and rebuilds the list, so changes made on other screens
 * appear on return. Tapping a list button or the goto button puts chapter and shloka number and
 * name into the shared basket bundle and starts ReadShloka with it. The database stays open until
 * onDestroy closes it.
 */
package com.nornedor.srimadbhagavadgita;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class JumpToBookmark extends CoolMenuNoExit implements View.OnClickListener{
	
	//Variables
	Typeface font, fontmangal;
	TextView ChapterHead, ShlokaHead, AppHead, tvChapterNum, tvChapterTitle, tvShlokanum;
	ImageButton btninfo, btnshare, btnsettings;
	Button btngoto;
	SQLiteDatabase db;
	Bundle basket;
	Intent gtb;
	
	//Variables to read text from file
	String filechapnum="chapternumber", filechaptitle="chaptertitle", fileshlokanum="shlokanum",
			fileshlokaname="shlokaname";
	/**
	 * Values that readTxt reads from the four files named above; ChaptNum "0" means no saved
	 * position.
	 */
	String ChaptNum, ChapTitle, ShlokaNum, ShlokaName;
	FileInputStream fis1=null, fis2=null, fis3=null, fis4=null;
	StringBuffer fileContent;
	byte[] buffer;
	/**
	 * noofbookmarks is the row count from the last query and sizes the four parallel arrays;
	 * counter is the loop index of addbtns, kept as a field.
	 */
	int noofbookmarks, counter=0;
	/**
	 * Parallel arrays: index i holds the i-th row of the sorted query, and list button i carries i
	 * as its view id.
	 */
	String[] ArrChaptName, ArrShlokaName;
	int[] ArrChaptNum, ArrShlokaNum;
	String fontcolor, dayNightMode;
	SharedPreferences getPrefs;
	
	//View variables
	LinearLayout ll_smslistcontainer, ll_MainContainer;
	ScrollView svListOuter;
	
	//ADMOB BANNER
	  private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	  private AdView adView;
	  //ADMOB BANNER
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.getbookmark);
		
		//Connect variables
		btngoto=(Button)findViewById(R.id.btnGotoBookmark);
		tvChapterTitle=(TextView)findViewById(R.id.tvChapterName);
		
		AppHead=(TextView)findViewById(R.id.tv1);
		ShlokaHead=(TextView)findViewById(R.id.tvShlokaHead);
		ChapterHead=(TextView)findViewById(R.id.tvChapterHead);
		
		//Set font
		font=Typeface.createFromAsset(getAssets(), "blkchcry.ttf");
		fontmangal=Typeface.createFromAsset(getAssets(), "MANGAL.TTF");
		tvChapterTitle.setTypeface(fontmangal);
		AppHead.setTypeface(font);
		ShlokaHead.setTypeface(font);
		ChapterHead.setTypeface(font);
		btngoto.setTypeface(font);
		
		ll_MainContainer=(LinearLayout)findViewById(R.id.mainContainer);
		
		// Runs before showbookmarks because the list buttons and the empty-list messages are
		// coloured with the fontcolor set here.
		setNightMode();
		
		readTxt();
		
		// setTxt needs the strings that readTxt has just filled.
		setTxt();
		
		//Listener
		btngoto.setOnClickListener(this);
		
		// ADMOB BANNER
		adView = new AdView(this);
	    adView.setAdSize(AdSize.SMART_BANNER);
	    adView.setAdUnitId(AD_UNIT_ID);

	    LinearLayout layout = ( LinearLayout)findViewById(R.id.layoutAd);

	    layout.addView(adView);

	    AdRequest adRequest = new AdRequest.Builder()
	    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR) // Emulator
	    .build();
	    adView.loadAd(adRequest);
	    //ADMOB BANNER
	    
	    //connect ImageButtons
		btnshare=(ImageButton)findViewById(R.id.btnshare);
		btnsettings=(ImageButton)findViewById(R.id.btnsettings);
		btninfo=(ImageButton)findViewById(R.id.btninfo);
		btnshare.setOnClickListener(this);
	    btnsettings.setOnClickListener(this);
	    btninfo.setOnClickListener(this);
		
		// One intent and one bundle are reused for every jump, so each click overwrites the same
		// keys before startActivity.
		gtb = new Intent(this, ReadShloka.class);
		basket = new Bundle();
		
		//Bookmarks
		ll_smslistcontainer=(LinearLayout)findViewById(R.id.ll_smslistcontianer);
		svListOuter=(ScrollView)findViewById(R.id.scrollView1);
		// The database must be open before showbookmarks queries it.
		openTable();
		showbookmarks();
		
		//Google Analytics
		AnalyticsFile application = (AnalyticsFile) getApplication();
		application.getTracker(AnalyticsFile.TrackerName.APP_TRACKER);
	}
	
	//Set text colour and background from the night mode preference
	private void setNightMode(){
		//set daynightmode
		getPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		dayNightMode=getPrefs.getString("nightmodetogglelist", "Normal Mode");
		// Only these three values change anything; any other string leaves fontcolor and the
		// background as they were.
		if(dayNightMode.equals("Normal Mode")){
			fontcolor="#3c80c1";
			ll_MainContainer.setBackgroundResource(R.drawable.chapterpagebg);
		}
		else if(dayNightMode.equals("Night Mode")){
			fontcolor="#ffffff";
			ll_MainContainer.setBackgroundResource(R.drawable.blackbg);
		}
		else if(dayNightMode.equals("No Background")){
			fontcolor="#3c80c1";
			ll_MainContainer.setBackgroundResource(0);
		}
	}
	
	public void showMessage(String title,String message)
    {

            // Cancelable and without buttons, so Back dismisses it.
            AlertDialog.Builder builder=new AlertDialog.Builder(this);
          builder.setCancelable(true);
           builder.setTitle(title);
           builder.setMessage(message);
           builder.show();
    }
	
	//Load bookmarks from the database and list them
			private void showbookmarks(){
				// CAST to decimal sorts numerically, so chapter 10 follows chapter 9 instead of
				// falling between 1 and 2 as a text sort would put it.
				Cursor c = db.rawQuery("SELECT * FROM bookmarks ORDER BY CAST(chapnum as decimal) ASC, CAST(shlokanum as decimal) ASC", null);
				noofbookmarks=c.getCount();
				// Empty table: the saved-position views are hidden and the two head views show a
				// hint instead.
				if(noofbookmarks==0){
					tvChapterTitle.setVisibility(View.GONE);
					btngoto.setVisibility(View.GONE);
					// A list from an earlier call goes, and the hint shows again.
					ll_smslistcontainer.removeAllViews();
					ShlokaHead.setVisibility(View.VISIBLE);
					ChapterHead.setVisibility(View.VISIBLE);
					
					ShlokaHead.setText("You have not bookmarked yet.");
					ChapterHead.setText("Please bookmark by pressing star icon on the Shloka Page.");
					ShlokaHead.setTextColor(Color.parseColor(fontcolor));
					ChapterHead.setTextColor(Color.parseColor(fontcolor));
					
				}
				else{
					tvChapterTitle.setVisibility(View.GONE);
					btngoto.setVisibility(View.GONE);
					ShlokaHead.setVisibility(View.GONE);
					ChapterHead.setVisibility(View.GONE);
					
					// Old buttons are cleared before the new ones go in, since onResume calls this
					// on every return.
					ll_smslistcontainer.removeAllViews();
					
					StringBuffer buffer=new StringBuffer();
					int i=0;
					ArrChaptName=new String[noofbookmarks];
					ArrShlokaName=new String[noofbookmarks];
					ArrChaptNum=new int[noofbookmarks];
					ArrShlokaNum=new int[noofbookmarks];
					
		            while(c.moveToNext())
		            {
		            	// Columns are read by position as chapter number, chapter name, shloka
		            	// number and shloka name, so the table's column order must match;
		            	// Integer.parseInt throws NumberFormatException if a number column holds
		            	// non-numeric text.
		            	ArrChaptNum[i]=Integer.parseInt(c.getString(0));
		            	ArrChaptName[i]=c.getString(1);
		            	ArrShlokaNum[i]=Integer.parseInt(c.getString(2));
		            	ArrShlokaName[i]=c.getString(3);
		            	
		                buffer.append("Chapter Num: "+ c.getString(0) +"\n");
		                buffer.append("Chapter Name: "+ c.getString(1) +"\n");
		                buffer.append("Shloka Num: "+ c.getString(2) +"\n");
		                buffer.append("Shloka Name: "+ c.getString(3) +"\n\n");
		                i++;
		            }
		            
		            
					addbtns();
					
				}
				// The cursor is closed in both branches, after its rows are copied into the
				// arrays.
				c.close();
			}
			
			//Add btns programmatically
			private void addbtns(){
			     
				 // One button per array slot; the label joins a fixed escaped prefix, the chapter
				 // number, a hyphen and the shloka name, so chapter 2 with name X gives the prefix
				 // then 2-X.
				 for(counter=0; counter<noofbookmarks; counter++)
			     {
					 Button btn = addListButton(ll_smslistcontainer, " \u0905\u0927\u094d\u092f\u093e\u092f "+ArrChaptNum[counter]+"-"+ArrShlokaName[counter],
					 		font, fontcolor);
					 // The view id is the array index, which the click listener reads back with
					 // getId to pick this row's data; the third button, for example, has id 2.
					 btn.setId(counter);
					 
					 //btn onclick
					 btn.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							int id=arg0.getId();
							
							basket.putInt("ChapterNumber", ArrChaptNum[id]);
							basket.putString("ChapterName", ArrChaptName[id]);
							basket.putInt("ShlokaNumber", ArrShlokaNum[id]);
							basket.putString("ShlokaName", ArrShlokaName[id]);
							basket.putInt("counter", counter);
							
							gtb.putExtras(basket);
							startActivity(gtb);
						}
					});
			         // Runs after each button is added and keeps the scroll view at the top of the
			         // list.
			         svListOuter.scrollTo(0, 0);
			    }
			}
			//Add btns programmatically
	
	private void setTxt(){
		// ChaptNum "0" leaves these views as they are; showbookmarks, called after this in
		// onCreate, sets tvChapterTitle and btngoto to GONE in both of its branches.
		if(!ChaptNum.equals("0")){
			tvChapterTitle.setVisibility(View.VISIBLE);
			btngoto.setVisibility(View.VISIBLE);
			ShlokaHead.setText(ShlokaName);
			tvChapterTitle.setText(ChapTitle);
			ChapterHead.setText("Chapter "+ChaptNum);
			
		}
	}
	
	//Read text from file
	private void readTxt(){
		  try {
		  fis1 = openFileInput(filechapnum);
		  fis2 = openFileInput(filechaptitle);
		  fis3 = openFileInput(fileshlokanum);
		  fis4 = openFileInput(fileshlokaname);
		  }
		  catch (FileNotFoundException e) {e.printStackTrace();
		  }
		  
		  fileContent = new StringBuffer("");
		  buffer = new byte[1024];
		  
		  try 
		  {
		  // new String(buffer) uses all 1024 bytes, so a shorter file leaves zero bytes after its
		  // text; trim() below removes them along with whitespace, since it drops every character
		  // up to U+0020.
		  while (fis1.read(buffer) != -1) {fileContent.append(new String(buffer));}
		  fis1.close();
		  }
		  catch (IOException e) {e.printStackTrace();} 
		  ChaptNum=fileContent.toString().trim();
		  
		  fileContent = new StringBuffer("");
		  // A fresh zeroed buffer for each file keeps bytes of the previous file out of this one's
		  // text.
		  buffer= new byte[1024];
		  try 
		  {
		  while (fis2.read(buffer) != -1) {fileContent.append(new String(buffer));}
		  fis2.close();
		  }
		  catch (IOException e) {e.printStackTrace();} 
		  ChapTitle=fileContent.toString().trim();
		  
		  fileContent = new StringBuffer("");
		  buffer= new byte[1024];
		  try 
		  {
		  while (fis3.read(buffer) != -1) {fileContent.append(new String(buffer));}
		  fis3.close();
		  }
		  catch (IOException e) {e.printStackTrace();} 
		  ShlokaNum=fileContent.toString().trim();
		  
		  fileContent = new StringBuffer("");
		  buffer= new byte[1024];
		  try 
		  {
		  while (fis4.read(buffer) != -1) {fileContent.append(new String(buffer));}
		  fis4.close();
		  }
		  catch (IOException e) {e.printStackTrace();} 
		  ShlokaName=fileContent.toString().trim();
		 }
	  // Read text from file
	
	@Override
	protected void onResume() 
	{   
	  super.onResume();
	  if (adView != null) 
	  {
	    adView.resume();
	  }
	  //to change text color, background
	  setNightMode();
	  // Rebuilds the list so that bookmarks added or removed on another screen show on return;
	  // setNightMode just above refreshes fontcolor first.
	  showbookmarks();
	}

	@Override
	public void onPause() 
	{
	  if (adView != null) 
	  {
	    adView.pause();
	  }
	  super.onPause();
	}

	@Override
	public void onDestroy() 
	{
	  if (adView != null) 
	  {
	    adView.destroy();
	  }
	  // db was opened by openTable in onCreate, so nothing may query it after this.
	  db.close();
	  super.onDestroy();
	}
	
	private void openTable(){
		// Opens the private BGEBookmarks database, creating an empty one if absent; no table is
		// created here, so the query in showbookmarks relies on the bookmarks table already
		// existing.
		db = openOrCreateDatabase("BGEBookmarks", MODE_PRIVATE, null);
	}
	
	@Override
	public void onClick(View v) {
		// Handles the three image buttons and btngoto; list buttons have their own listeners.
		switch (v.getId()) {
	     case R.id.btninfo:
	           Intent ai = new Intent("com.nornedor.srimadbhagavadgita.ABOUTAPP");
	           startActivity(ai);
	           break;
	     case R.id.btnshare:
	    	   	Intent q = new Intent(Intent.ACTION_SEND);
	        	q.setType("text/plain");
	        	q.putExtra(Intent.EXTRA_SUBJECT, "Download Srimad Bhagavad Gita in Hindi Free!!!");
	        	q.putExtra(Intent.EXTRA_TEXT, "Srimad Bhagavad Gita in your phone with Hindi Translation. Download Now Free!!! " +
	        			"https://play.google.com/store/apps/details?id=com.nornedor.srimadbhagavadgita");
	        	startActivity(Intent.createChooser(q, "Share via"));
	           break;
	     case R.id.btnsettings:
	           // Opens the options menu built by CoolMenuNoExit.
	           openOptionsMenu();
	           break;
	     case R.id.btnGotoBookmark:
	    	 if(ChaptNum.equals("0")){
	    		 Toast.makeText(this, "Bookmark not found. \nPlease save bookmark by pressing star icon on the Shloka Page.", Toast.LENGTH_SHORT).show();
	    	 }
	    	 else{
	    		 // parseInt needs the saved files to hold plain integers; the four keys match the
	    		 // ones the list buttons put.
	    		 basket.putInt("ChapterNumber", Integer.parseInt(ChaptNum));
	 			 basket.putString("ChapterName", ChapTitle);
	 			 basket.putInt("ShlokaNumber", Integer.parseInt(ShlokaNum));
	 			 basket.putString("ShlokaName", ShlokaName);
	 			 gtb.putExtras(basket);
	 			 startActivity(gtb);
	    	 }
	    	 
           break;
			}
	}
	
			@Override
			  protected void onStart() {
			    super.onStart();
			    GoogleAnalytics.getInstance(this).reportActivityStart(this);
			  }

			  @Override
			  protected void onStop() {
			    super.onStop();
			    GoogleAnalytics.getInstance(this).reportActivityStop(this);
			  }
			  
}
