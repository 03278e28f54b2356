/*
 * Lists the rows of the "bookmarks" SQLite table as buttons and deletes a row once the user
 * confirms, with a header area for the last-read position taken from four private text files.
 * onCreate loads those files (readTxt, then setTxt), sets up the banner ad and toolbar buttons,
 * then opens the database and builds the list (openTable, then showbookmarks). showbookmarks fills
 * four parallel arrays from the sorted query and addbtns turns each index into a button whose view
 * id is that index. removeBookmark uses the index to delete the matching row and then rebuilds the
 * whole list. The night-mode preference chooses the background and the fontcolor used by the
 * headings and list buttons.
 */
package com.nornedor.srimadbhagavadgita;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

public class RemoveBookmark extends CoolMenuNoExit implements View.OnClickListener {

	
	/**
	 * Opened by openTable in onCreate, read by showbookmarks and the delete dialog, and closed in
	 * onDestroy.
	 */
	SQLiteDatabase db;
	Button btngoto;
	TextView tvChapterNum, tvShlokanum, tvChapterTitle, AppHead, ShlokaHead, ChapterHead;
	String ChaptNum, ChapTitle, ShlokaNum, ShlokaName, fontcolor, dayNightMode;
	/**
	 * Parallel arrays: index i in all four describes the same query row, and that index is also
	 * the id of the list button built for it.
	 */
	String[] ArrChaptName, ArrShlokaName;
	int[] ArrChaptNum, ArrShlokaNum;
	ImageButton btninfo, btnshare, btnsettings;
	LinearLayout ll_MainContainer, ll_smslistcontainer;
	/**
	 * Scratch buffers that readTxt replaces before reading each of the four files.
	 */
	StringBuffer fileContent;
	byte[] buffer;
	/**
	 * Names of the app-private files that Splash fills with "0" on first run.
	 */
	String filechapnum = "chapternumber", filechaptitle="chaptertitle", fileshlokanum="shlokanum", fileshlokaname="shlokaname";
	FileInputStream fis1 = null, fis2 = null, fis3=null, fis4 = null;
	Intent gtb;
	Bundle basket;
	Typeface font, fontmangal;
	/**
	 * counter is the loop index of addbtns; noofbookmarks is the row count of the latest query and
	 * sizes the arrays.
	 */
	int counter=0,noofbookmarks;
	ScrollView svListOuter;
	 private AdView adView;
	/* This is produced by the ad manager to identify your app */
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	SharedPreferences getPrefs;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.getbookmark);
        
        btngoto = (Button)findViewById(R.id.btnGotoBookmark);
        tvChapterTitle = (TextView)findViewById(R.id.tvChapterName);
        AppHead = (TextView)findViewById(R.id.tv1);
        ShlokaHead = (TextView)findViewById(R.id.tvShlokaHead);
        ChapterHead = (TextView)findViewById(R.id.tvChapterHead);
        font = Typeface.createFromAsset(getAssets(), "blkchcry.ttf");
        fontmangal = Typeface.createFromAsset(getAssets(), "MANGAL.TTF");
        tvChapterTitle.setTypeface(fontmangal);
        AppHead.setTypeface(font);
        ShlokaHead.setTypeface(font);
        ChapterHead.setTypeface(font);
        btngoto.setTypeface(font);
        
        AppHead.setText("Remove Bookmark");

        
        ll_MainContainer = (LinearLayout) findViewById(R.id.mainContainer);
        // Must run after ll_MainContainer is found, since it sets that layout's background; it
        // also sets fontcolor, which addbtns reads.
        setNightMode();
        
        // readTxt has to come before setTxt, which compares ChaptNum to "0".
        readTxt();
        
        setTxt();
        
        btngoto.setOnClickListener(this);
        
        /*START:Code for bannder Google Ads*/
       	// Create an ad.
    	  adView = new AdView(this);
    	  adView.setAdSize(AdSize.SMART_BANNER);
    	  adView.setAdUnitId(AD_UNIT_ID);

    	  // Add the AdView to the view hierarchy. The view will have no size
    	  // until the ad is loaded.
    	  LinearLayout layout = (LinearLayout) findViewById(R.id.layoutAd);
    	  layout.addView(adView);

    	  // Create an ad request. Check logcat output for the hashed device ID to
    	  // get test ads on a physical device.
    	  AdRequest adRequest = new AdRequest.Builder()
    	    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
    	    .build();
    	  
    	  // Start loading the ad in the background.
    	  adView.loadAd(adRequest);
    	 
    	  /*END:Code for bannder Google Ads*/
    	  
    	  btnshare = (ImageButton) findViewById(R.id.btnshare);
    	  btnsettings = (ImageButton) findViewById(R.id.btnsettings); 
          btninfo = (ImageButton) findViewById(R.id.btninfo);
          btnshare.setOnClickListener(this);
          btnsettings.setOnClickListener(this);  
          btninfo.setOnClickListener(this);
          
          // Built once and reused each time the goto button is pressed.
          gtb = new Intent(this, ReadShloka.class);		
  		  basket = new Bundle();
  		  
	        
  		  ll_smslistcontainer = (LinearLayout) findViewById(R.id.ll_smslistcontianer);
  		  svListOuter=(ScrollView) findViewById(R.id.scrollView1);
  		  
		  // The list container and scroll view are assigned above because addbtns uses them, and
		  // openTable must run first because showbookmarks queries db.
		  openTable();
		  showbookmarks();
		  
		  // Get tracker.
	        ((AnalyticsFile) this.getApplication()).getTracker(
	            AnalyticsFile.TrackerName.APP_TRACKER);
	        

	   }
	
	private void setNightMode() {
		getPrefs = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		// Falls back to "Normal Mode" when the preference has never been set.
		dayNightMode = getPrefs.getString("nightmodetogglelist", "Normal Mode");
				
		// Only these three strings are recognised; any other value leaves fontcolor and the
		// background unchanged.
		if (dayNightMode.equals("Normal Mode")) {
			fontcolor="#3c80c1";
			 ll_MainContainer.setBackgroundResource(R.drawable.chapterpagebg);	
			
		} else if (dayNightMode.equals("Night Mode")) {
			fontcolor="#ffffff"; 	
			ll_MainContainer.setBackgroundResource(R.drawable.blackbg);	
		} else if (dayNightMode.equals("No Background")) {
			fontcolor="#3c80c1";
			ll_MainContainer.setBackgroundResource(0);
		}
		
	}
	
	// Function to show Alert Dialogue
			public void showMessage(String title, String message) {
				// No buttons are added, so the dialog is closed with the back key or a tap outside
				// it.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setCancelable(true);
				builder.setTitle(title);
				builder.setMessage(message);
				builder.show();

			}
		
	private void showbookmarks() {

		
		// The columns are VARCHAR, so the casts make the sort numeric: chapter "10" comes after
		// "2", while a text sort would put it first.
		Cursor c = db.rawQuery("SELECT * FROM bookmarks ORDER BY CAST(chapnum as decimal) ASC, CAST(shlokanum as decimal) ASC",  null);
		noofbookmarks = c.getCount(); 
		
		if (noofbookmarks != 0)
		{
			// The single-bookmark header views are hidden because the rows are shown as buttons
			// instead.
			tvChapterTitle.setVisibility(View.GONE);
			btngoto.setVisibility(View.GONE);
			ShlokaHead.setVisibility(View.GONE);
			ChapterHead.setVisibility(View.GONE);
			int i=0;
			ArrChaptName = new String[noofbookmarks];
			ArrShlokaName = new String[noofbookmarks];
			ArrChaptNum = new int[noofbookmarks];
			ArrShlokaNum = new int[noofbookmarks];
				

		// Columns are read by position in the table's declared order: chapnum, chaptitle,
		// shlokanum, shlokaname. Numbers must be digit strings, or parseInt throws
		// NumberFormatException.
		while(c.moveToNext())
			{
			ArrChaptNum[i]=Integer.parseInt(c.getString(0));
			ArrChaptName[i]=c.getString(1);
			ArrShlokaNum[i]=Integer.parseInt(c.getString(2));
			ArrShlokaName[i]=c.getString(3);
				i++;
			}
		addbtns();
		}
		
		else 
			{
			// With no rows, addbtns is not called, so an empty list relies on the caller having
			// already cleared the container.
			tvChapterTitle.setVisibility(View.GONE);
			btngoto.setVisibility(View.GONE);
			ShlokaHead.setVisibility(View.VISIBLE);
			ChapterHead.setVisibility(View.VISIBLE);
			ShlokaHead.setText("You have not bookmarked yet.");
			ChapterHead.setText("Please bookmark by pressing star icon on the Shloka Page.");
			showMessage("Saved Bookmarks", "Bookmark List Empty. \nPlease save bookmark by pressing star icon on the Shloka Page.");
			}
		c.close();
		}

	private void setTxtColor() {
		
		ShlokaHead.setTextColor(Color.parseColor(fontcolor));
		ChapterHead.setTextColor(Color.parseColor(fontcolor));
		AppHead.setTextColor(Color.parseColor(fontcolor));
		
	}
	
	

private void addbtns() {

	// Clearing first keeps a rebuild from appending a second copy of every button.
	ll_smslistcontainer.removeAllViews();
	counter=0;		
	
			while(counter<noofbookmarks)
				{
				
				// For chapter 2 with shloka name "X", the label is the fixed escaped prefix
				// followed by "2-X".
				Button btn = addListButton(ll_smslistcontainer, " \u0905\u0927\u094D\u092F\u093E\u092F " + ArrChaptNum[counter]+ "-"+ ArrShlokaName[counter],
						font, fontcolor);
				// Using the loop index as the id lets the shared listener find the bookmark
				// without keeping a reference to it.
				btn.setId(counter);
				// The button id is the bookmark's index in the arrays
				btn.setOnClickListener(
						  new View.OnClickListener() {
						   @Override
						   public void onClick(View arg0) {
							int id = arg0.getId();
							removeBookmark(id);
						   }
						  }
						 );
				
				// Runs on every pass, so the list is shown from its top after each rebuild.
				svListOuter.scrollTo(0,0);
				counter++;
				}
				}

/**
 * id1 indexes the arrays from the latest showbookmarks call. The dialog cannot be cancelled, so it
 * closes only through Yes or No.
 */
private void removeBookmark(int id1) {
	new AlertDialog.Builder(this)
	
    .setMessage("Are you sure you want to remove bookmark\n\u0905\u0927\u094D\u092F\u093E\u092F "+ArrChaptNum[id1]+" "+ArrShlokaName[id1]+"?")
    .setCancelable(false)
    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int id) {
        	 
        	  // The ints are written back as text, for example 2 becomes '2', to match the VARCHAR
        	  // columns.
        	  Cursor c1 = db.rawQuery("SELECT * FROM bookmarks WHERE chapnum='"+ArrChaptNum[id1]+"' and shlokanum='"+ArrShlokaNum[id1]+"'", null);
      		// The delete and the toast happen only when a matching row exists.
      		if (c1.moveToFirst())
      		 {
      			// Removes every row with this chapter and shloka pair, duplicates included.
      			db.execSQL("DELETE FROM bookmarks WHERE chapnum='"+ArrChaptNum[id1]+"' and shlokanum='"+ArrShlokaNum[id1]+"'");
      			Toast.makeText(getApplicationContext(), "Bookmark Removed.", Toast.LENGTH_SHORT).show();
      		 }	
      		c1.close();
        	 
        	// Clearing here is what empties the screen when the last bookmark is removed, because
        	// showbookmarks skips addbtns when there are no rows.
        	ll_smslistcontainer.removeAllViews();
			// The re-query rebuilds the arrays, so button ids again match array indices after the
			// rows shift.
			showbookmarks();
        }
        })
    .setNegativeButton("No", null)
    .show();
}
		
	private void setTxt() {
	
		// "0" is the value Splash writes on first run, meaning no position is saved. showbookmarks
		// runs later and sets these views to GONE again in both of its branches.
		if(!ChaptNum.equals("0"))
		{
			tvChapterTitle.setVisibility(View.VISIBLE);
			btngoto.setVisibility(View.VISIBLE);
			ShlokaHead.setText(ShlokaName);
			tvChapterTitle.setText(ChapTitle);
			ChapterHead.setText("Chapter "+ChaptNum);
		}
		

		
	}
	/**
	 * All four files are opened before any is read. Each is then read in 1024-byte chunks into a
	 * fresh buffer, and the trimmed text is stored in the matching field.
	 */
	private void readTxt() {
		
		try {
			fis1 = openFileInput(filechapnum);
			fis2 = openFileInput(filechaptitle);
			fis3 = openFileInput(fileshlokanum);
			fis4 = openFileInput(fileshlokaname);
		
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	
			
			fileContent = new StringBuffer("");
			buffer = new byte[1024];
			
			try {
				while (fis1.read(buffer) != -1) {
					fileContent.append(new String(buffer));
					
				}
				fis1.close();
				
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			// trim strips surrounding whitespace, so a file holding "0" compares equal to "0".
			ChaptNum = fileContent.toString().trim();
			
			fileContent = new StringBuffer("");
			buffer = new byte[1024];
			
			try {
				while (fis2.read(buffer) != -1) {
					fileContent.append(new String(buffer));
					
				}
				fis2.close();
				
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			ChapTitle = fileContent.toString().trim();
			
			
				fileContent = new StringBuffer("");
				buffer = new byte[1024];
				
				try {
					while (fis3.read(buffer) != -1) {
						fileContent.append(new String(buffer));
						
					}
					fis3.close();
					
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				ShlokaNum = fileContent.toString().trim();
				
				fileContent = new StringBuffer("");
				buffer = new byte[1024];
				
				try {
					while (fis4.read(buffer) != -1) {
						fileContent.append(new String(buffer));
						
					}
					fis4.close();
					
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				ShlokaName = fileContent.toString().trim();
				
				
			
		
	}
	
	@Override
	protected void onResume() {
		// Resume your AdView.
		super.onResume();
		// adView is created in onCreate, so the null check covers an onResume that runs before it
		// exists.
		if (adView != null) {
			adView.resume();
		}
		
		// Reapplying the mode and colours here shows a preference changed in settings when the
		// user returns.
		setNightMode();
		setTxtColor();
		
		
	}
	
	@Override
	public void onPause() {
		// Pause the AdView.
		if (adView != null) {
			adView.pause();
		}

		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		// Destroy the AdView.
		if (adView != null) {
			adView.destroy();
		}
		// Pairs with openTable; db is not used again after this.
		db.close();
		super.onDestroy();
	}
	
	
	
	 private void openTable() {
		
		 // Opens the same database in which Splash creates the bookmarks table.
		 db = openOrCreateDatabase("BGEBookmarks", SQLiteDatabase.OPEN_READWRITE, null);
		  
			}



		@Override
		public void onClick(View v) {
			
			
			// The list buttons have their own listeners, so only the toolbar and goto buttons
			// reach this switch.
			switch(v.getId()){
			
			case R.id.btninfo:
				// Implicit intent: the action string is resolved to an activity through the
				// manifest.
				Intent ai = new Intent (
						"com.nornedor.srimadbhagavadgita.ABOUTAPP");
				startActivity(ai);
				break;
				
			case R.id.btnshare:
			
				  // Sends fixed promotional text through the system share chooser.
				  Intent q = new Intent(android.content.Intent.ACTION_SEND);
			      q.setType("text/plain");
			      q.putExtra(Intent.EXTRA_SUBJECT, "Download Srimad Bhagavad Gita in Hindi Free!!!");
			      q.putExtra(Intent.EXTRA_TEXT, "Srimad Bhagavad Gita in your phone with Hindi Translation. Download Now Free!!! https://play.google.com/store/apps/details?id=com.nornedor.srimadbhagavadgita");
			      startActivity(Intent.createChooser(q, "Share via"));
			      break;
				
	
				
			case R.id.btnsettings:
				openOptionsMenu();
				break;
		
				
			case R.id.btnGotoBookmark:
				
					
					  
				  // "0" means no saved position. Otherwise both numbers must parse as ints before
				  // ReadShloka starts.
				  if (ChaptNum.equals("0")) {
										
					  	Toast.makeText(this, "Bookmark not found. \nPlease save bookmark by pressing star icon on the Shloka Page.",
									Toast.LENGTH_SHORT).show();
									
					  } 
			
			else {
			
					// Packs the last-read position from the files into the bundle under these
					// keys.
					basket.putInt("ChapterNumber", Integer.parseInt(ChaptNum));
					basket.putString("ChapterName", ChapTitle);
					basket.putInt("ShlokaNumber", Integer.parseInt(ShlokaNum));
					basket.putString("ShlokaName", ShlokaName);
					gtb.putExtras(basket);
					startActivity(gtb);
				}
				break;
				
		default: break;
					}
					
}
		/**
		 * Reports this activity's start to analytics; onStop reports its end.
		 */
		@Override
	    protected void onStart() {
	        super.onStart();
	        // Get an Analytics tracker to report app starts & uncaught exceptions etc.
	        GoogleAnalytics.getInstance(this).reportActivityStart(this);
	    	}

	    @Override
	    protected void onStop() {
	        super.onStop();
	        // Stop the analytics tracking
	        GoogleAnalytics.getInstance(this).reportActivityStop(this);
	    	}
}
