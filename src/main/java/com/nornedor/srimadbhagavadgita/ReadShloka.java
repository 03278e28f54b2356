/*
 * Shows one verse of a chosen chapter at a time and lets the reader step through the chapter,
 * share it, bookmark it and switch to a full-screen layout. onCreate reads the chapter and verse
 * numbers from the launching intent's extras and loads that chapter's four parallel string arrays
 * (names, Sanskrit, translation, purport) from resources. setTextvalues then fills the views from
 * index ShlokaNumber-1. The prev and next buttons change ShlokaNumber and refill the views, and
 * setbtnvisibility hides the arrow at either end. Text size, colour and day/night look come from
 * default shared preferences on create and on every resume, and bookmarks go to a local SQLite
 * database that is opened in onCreate and closed in onDestroy.
 */
package com.nornedor.srimadbhagavadgita;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.FileOutputStream;

public class ReadShloka extends CoolMenuNoExit implements View.OnClickListener{
	
	String ChapterName;
	String ShlokaName;
	String ShlokaNumberDigit;
	int ChapterNumber;
	int TotalShlokas;
	/**
	 * 1-based position of the shown verse within the chapter; every array read uses
	 * ShlokaNumber-1.
	 */
	int ShlokaNumber;
	int currentChapter;

		
	TextView tvShlokaName;
	TextView tvSanskritTxt;
	TextView tvTranslationTxt;
	TextView tvTranslationHeadTxt;
	TextView tvPurportHeadTxt;
	TextView tvPurportTxt;
	TextView tvHeadingtxt;
	TextView tvShlokaHead;
	
	String fontcolor;
	
    FileOutputStream outputStream;
    String ShareData;

	
	String[] ShlokaList;
    SQLiteDatabase db;
    String[] ChapterNumberList;
    String[] ChapterNameList;
	
	Typeface font;
	Typeface fontmangal;
	
	String[] ShlokaSanskrit;
	String[] ShlokaTranslation;
	String[] ShlokaPurport;
	String dayNightMode;
	
	LinearLayout ll_header;
	
	
	/**
	 * Number of verses in the loaded chapter, used as the upper bound for the next button.
	 */
	int maxshloka;
	/**
	 * Resource ids of the per-chapter typed arrays, indexed by chapter number minus one.
	 */
	int[] id;
	int[] idiv;
	/**
	 * Counts prev/next presses. When it reaches ShowAdAfter an interstitial is offered and the
	 * count restarts, so with 5 every fifth press triggers one.
	 */
	int AdCounter=0;
	int ShowAdAfter=5;
	ScrollView sv1;
	ImageButton btnprev,btnnext,btnsettings,btnbookmark,btnShare,btnFullScreen;
	
	LinearLayout ll_MainContainer;
	LinearLayout ll_ReadingLayout;
		
	SharedPreferences getPrefs;
	float fontsize;

    int TotalChapters=18;
    
    Bundle gotBasket2;
    /**
     * 1 while the header is hidden; setTextvalues reads it to choose the long or short verse
     * heading.
     */
    int flagFullScreen=0;
    
    private AdView adView;
    private InterstitialAd interstitial;

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

   
    AdRequest adRequest1;
    
    String filechapnum="chapternumber";
    String filechaptitle="chaptertitle";
    String fileshlokanum="shlokanum";
    String fileshlokaname="shlokaname";

		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Keeps the display awake while a verse is being read.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		setContentView(R.layout.shlokadetail);
		
        sv1=(ScrollView)findViewById(R.id.scrollView1);
        
        // Create the adView
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        
        // Lookup your LinearLayout
        LinearLayout layout = (LinearLayout)findViewById(R.id.layoutAd);

        // Add the adView to it
        layout.addView(adView);
        
        ll_header=(LinearLayout)findViewById(R.id.ll_header);
        ll_ReadingLayout=(LinearLayout)findViewById(R.id.ll_readingLayout);

   
        AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .build();
        adView.loadAd(adRequest);
      
        
        // Create the interstitial.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");


        // Create ad request.
        adRequest1 = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .build();
        
        // Begin loading your interstitial.
          interstitial.loadAd(adRequest1);


        
        // The launching intent must supply these extras; ChapterNumber picks the chapter 1-based
        // and ShlokaNumber picks the verse 1-based.
        gotBasket2 = getIntent().getExtras();
		ChapterNumber = gotBasket2.getInt("ChapterNumber");
		TotalShlokas = gotBasket2.getInt("TotalShlokas");
		ChapterName=gotBasket2.getString("ChapterName");
		ShlokaNumber=gotBasket2.getInt("ShlokaNumber");
		ShlokaName=gotBasket2.getString("ShlokaName");
		
		
	  font = Typeface.createFromAsset(getAssets(),"blkchcry.ttf");
	  fontmangal=Typeface.createFromAsset(getAssets(),"MANGAL.TTF");
        
	      id=new int[TotalChapters];

	      id[0]=R.array.multiplelistsChapter1;
	      id[1]=R.array.multiplelistsChapter2;
	      id[2]=R.array.multiplelistsChapter3;
	      id[3]=R.array.multiplelistsChapter4;
	      id[4]=R.array.multiplelistsChapter5;
	      id[5]=R.array.multiplelistsChapter6;
	      id[6]=R.array.multiplelistsChapter7;
	      id[7]=R.array.multiplelistsChapter8;
	      id[8]=R.array.multiplelistsChapter9;
	      id[9]=R.array.multiplelistsChapter10;
	      id[10]=R.array.multiplelistsChapter11;
	      id[11]=R.array.multiplelistsChapter12;
	      id[12]=R.array.multiplelistsChapter13;
	      id[13]=R.array.multiplelistsChapter14;
	      id[14]=R.array.multiplelistsChapter15;
	      id[15]=R.array.multiplelistsChapter16;
	      id[16]=R.array.multiplelistsChapter17;
	      id[17]=R.array.multiplelistsChapter18;    
	      
	    // Chapter numbers are 1-based, so chapter 3 maps to id[2], the multiplelistsChapter3
	    // array.
	    currentChapter=id[ChapterNumber-1];	
	 		
		    Resources res = getResources();

		
		   // Each chapter entry is an array of string-array ids: names, sanskrit, translation, purport
		   TypedArray ta = res.obtainTypedArray (currentChapter); 
		    int n = ta.length(); 
		    String[][] array = new String[n][]; 
		    // This local int shadows the id field array for the rest of onCreate.
		    int id=0;
		    for (int i = 0; i < n; ++i) { 
		       id = ta.getResourceId(i, 0); 
		        // getResourceId returns the default 0 for an entry that is not a resource
		        // reference, and that row of array is then left null.
		        if (id > 0) { 
		           array[i] = res.getStringArray(id); 
		        } 
		    } 
		    // The TypedArray goes back to the framework's pool here and must not be read
		    // afterwards.
		    ta.recycle(); // Important 	
		    
		    // Rows are read by position, so each chapter array must list names, Sanskrit,
		    // translation and purport in that order, each with one entry per verse.
		    ShlokaList=array[0];
		    ShlokaSanskrit=array[1];
		    ShlokaTranslation=array[2];
		    ShlokaPurport=array[3];
		    
		    maxshloka=ShlokaList.length;
		    
		    tvShlokaName = (TextView)findViewById(R.id.tv1);
		    tvHeadingtxt = (TextView)findViewById(R.id.tvHeadingtxt);
		    tvSanskritTxt = (TextView)findViewById(R.id.tvSanskritTxt);
		    tvTranslationTxt = (TextView)findViewById(R.id.tvTranslation);
		    tvTranslationHeadTxt = (TextView)findViewById(R.id.tvTranslationHead);
		    tvPurportHeadTxt = (TextView)findViewById(R.id.tvPurportHead);
		    tvPurportTxt = (TextView)findViewById(R.id.tvPurport);
		    
		    tvShlokaHead = (TextView)findViewById(R.id.tvShlokaHead);
		    btnprev=(ImageButton)findViewById(R.id.btnprev);
		    btnnext=(ImageButton)findViewById(R.id.btnnext);
		    btnsettings=(ImageButton)findViewById(R.id.btnsettings);
		    btnbookmark=(ImageButton)findViewById(R.id.btnbookmark);
		    btnShare=(ImageButton)findViewById(R.id.btnshare);
		    btnFullScreen=(ImageButton)findViewById(R.id.btnFullscreen);
		    
		    btnprev.setOnClickListener(this);
		    btnnext.setOnClickListener(this);
		    btnsettings.setOnClickListener(this);
		    btnbookmark.setOnClickListener(this);
		    btnShare.setOnClickListener(this);
		    btnFullScreen.setOnClickListener(this);
		    
		    setTextvalues();

		    // Verse 1 keeps the layout's default button visibility; any other starting verse
		    // adjusts the arrows.
		    if(ShlokaNumber!=1)
		    {
		    	setbtnvisibility();
		    	
		    }
		    
		    // Font settings run before setNightMode, which may overwrite the text colours in Night
		    // Mode.
		    setfontsize();
	   
	      openTable();
	      
	        // The container must be looked up before setNightMode, which sets its background.
	        ll_MainContainer=(LinearLayout)findViewById(R.id.mainContainer);
	        
	        
	        setNightMode();
		    


	}
	
	private void setfontsize() {
		getPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		
	    // The preference is stored as a string, so "30" becomes 30f; setTextSize treats the value
	    // as scaled pixels.
	    fontsize=Float.parseFloat(getPrefs.getString("shlokafontsizelist", "26"));
		
	    tvSanskritTxt.setTextSize(fontsize);
	    tvTranslationTxt.setTextSize(fontsize);
	    
	    // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
	    fontcolor = getPrefs.getString("shlokafontcolorlist", "#3c80c1");
	    
	    tvSanskritTxt.setTextColor(Color.parseColor(fontcolor));
	    tvTranslationTxt.setTextColor(Color.parseColor(fontcolor));
	}
	
	private void setNightMode() {

	    getPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		
	    fontcolor = getPrefs.getString("shlokafontcolorlist", "#3c80c1");
	    // Only the three exact strings below change anything; any other value leaves the colours
	    // from setfontsize and the current background.
	    dayNightMode = getPrefs.getString("nightmodetogglelist", "Normal Mode");
	        
	  
	        
	        if(dayNightMode.equals("Normal Mode"))
	        {
	             
	        	tvShlokaName.setTextColor(Color.rgb(60, 128, 193));
	        	tvHeadingtxt.setTextColor(Color.rgb(60, 128, 193));
	        	tvShlokaHead.setTextColor(Color.rgb(19, 69, 117));
	        	tvTranslationHeadTxt.setTextColor(Color.rgb(19, 69, 117));
	        	tvSanskritTxt.setTextColor(Color.parseColor(fontcolor));
	        	tvTranslationTxt.setTextColor(Color.parseColor(fontcolor));
	        	ll_MainContainer.setBackgroundResource(R.drawable.shlokabg);
	        }
	        else if(dayNightMode.equals("Night Mode"))
	        {
	        	
	        	tvShlokaName.setTextColor(Color.rgb(0,0,0));
	        	tvHeadingtxt.setTextColor(Color.rgb(0,0,0));
	        	tvShlokaHead.setTextColor(Color.rgb(255,255,255));
	        	tvTranslationHeadTxt.setTextColor(Color.rgb(255,255,255));
	        	tvSanskritTxt.setTextColor(Color.rgb(202,202,202));
	        	tvTranslationTxt.setTextColor(Color.rgb(202,202,202));
	        	ll_MainContainer.setBackgroundResource(R.drawable.blackbg);
	        }
	        else if(dayNightMode.equals("No Background"))
	        {

	        	tvShlokaName.setTextColor(Color.rgb(60, 128, 193));
	        	tvHeadingtxt.setTextColor(Color.rgb(60, 128, 193));
	        	tvShlokaHead.setTextColor(Color.rgb(19, 69, 117));
	        	tvTranslationHeadTxt.setTextColor(Color.rgb(19, 69, 117));
	        	tvSanskritTxt.setTextColor(Color.parseColor(fontcolor));
	        	tvTranslationTxt.setTextColor(Color.parseColor(fontcolor));
	        	// Resource id 0 clears the background drawable.
	        	ll_MainContainer.setBackgroundResource(0);
	        }
		
	}

	
	 /**
	  * Does nothing until the interstitial has finished loading, so a press that reaches the ad
	  * threshold may show no ad.
	  */
	 public void displayInterstitial() {
		    // If Ads are loaded, show Interstitial else show nothing.
		    if (interstitial.isLoaded()) {
		      interstitial.show();
		    }
		  }
	


	
	





	private void setTextvalues() {
		tvShlokaName.setText(ShlokaList[ShlokaNumber-1]);
		tvShlokaName.setTypeface(font);
		// ShlokaName is read back from the view so it matches the list entry used for bookmarks
		// and for the heading digits.
		ShlokaName=tvShlokaName.getText().toString();
		
		tvHeadingtxt.setText("अध्याय " + ChapterNumber + ": " + ChapterName);
		tvHeadingtxt.setTypeface(fontmangal);
		
		// Removing the prefix and its space leaves the verse label. If the entry is the prefix
		// followed by 47, ShlokaNumberDigit becomes 47 and the full-screen heading for chapter 2
		// reads the prefix, then 2.47.
		ShlokaNumberDigit = ShlokaName.replaceAll("श्लोक ", "");
		
		tvShlokaHead.setTypeface(font);
		
	    
		tvSanskritTxt.setText(ShlokaSanskrit[ShlokaNumber-1]);
		tvSanskritTxt.setTypeface(fontmangal);
		
		tvTranslationTxt.setText(ShlokaTranslation[ShlokaNumber-1]);
		tvTranslationTxt.setTypeface(fontmangal);
		
		tvTranslationHeadTxt.setTypeface(font);
		tvPurportHeadTxt.setTypeface(font);
		
		// The literal NOPURPORT marks a verse with no commentary. Both purport views are then
		// hidden, and the share handler checks that visibility.
		if(ShlokaPurport[ShlokaNumber-1].equals("NOPURPORT"))
		{
			tvPurportHeadTxt.setVisibility(View.GONE);
			tvPurportTxt.setVisibility(View.GONE);
		}
		else
		{
			tvPurportHeadTxt.setVisibility(View.VISIBLE);
			tvPurportTxt.setVisibility(View.VISIBLE);
			tvPurportTxt.setText(ShlokaPurport[ShlokaNumber-1]);
			tvPurportTxt.setTypeface(fontmangal);

		}
		
		if(flagFullScreen==1)
		{
			tvShlokaHead.setText("श्लोक " + ChapterNumber + "." +  ShlokaNumberDigit);
		}
		else
		{
			tvShlokaHead.setText("श्लोक");
		}
		
		// Resets the scroll so each new verse starts at its top.
		sv1.scrollTo(0, 0);
		

	}
	
    public void showMessage(String title,String message){
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.show();
         
         
  }

	
	


	private void openTable() {
        // Opens the bookmark database and creates the file if it is missing. The handle stays open
        // for the activity's life and is closed in onDestroy.
        db=openOrCreateDatabase("BGEBookmarks", SQLiteDatabase.OPEN_READWRITE, null);
	}


	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btnshare:
			Intent inte=new Intent(this,ShareShlokaVia.class);
		    Bundle basket= new Bundle();
			
			// The text comes from the views, not the arrays, so it is whatever setTextvalues last
			// displayed.
			ShareData = "भगवद  गीता अध्याय: " + ChapterNumber +"\n" + tvShlokaName.getText().toString() + "\n\n"; 
			ShareData = ShareData +  "श्लोक:\n";
			ShareData = ShareData + tvSanskritTxt.getText().toString() +"\n\n";
			ShareData = ShareData +  "भावार्थ:\n";
			ShareData = ShareData + tvTranslationTxt.getText().toString()  +"\n\n";
			
			if(tvPurportTxt.getVisibility()==View.VISIBLE)
			{
				ShareData = ShareData + "PURPORT:\n";
				ShareData = ShareData + tvPurportTxt.getText().toString()  +"\n\n";
			}
			
			ShareData = ShareData + "Bhagavad Gita in Hindi for Mobile.\nDownload Now Free!! https://play.google.com/store/apps/details?id=com.nornedor.srimadbhagavadgita";
			
			// ShareShlokaVia receives the composed text under the key SMSData.
			basket.putString("SMSData", ShareData);
			
			inte.putExtras(basket);
			
			startActivity(inte);
		    
			break;
			
			
		case R.id.btnsettings:
			// The settings button opens the options menu that the activity inherits.
			openOptionsMenu();
			
	
			break;
			
		case R.id.btnprev:
			
			ShlokaNumber--;
			// A value above zero shows the new verse; setbtnvisibility then updates the arrows.
			if(ShlokaNumber>0)
			{
			  setTextvalues();
			 
			}
	
			else
			{
				ShlokaNumber=0;
			}
			
			// Both navigation directions share one counter, so mixed prev and next presses add up
			// toward the interstitial.
			AdCounter++;
			if(AdCounter>=ShowAdAfter)
			{
				displayInterstitial();
				
				AdCounter=0;
			}
			
			setbtnvisibility();
			
		
			
			break;
			
		case R.id.btnnext:
			
			ShlokaNumber++;
			// Past the last verse the number is held at maxshloka and the displayed text stays as
			// it is.
			if(ShlokaNumber<=maxshloka)
			{
			  setTextvalues();
			  
			}
	
			else
			{
				ShlokaNumber=maxshloka;
			}
			
			AdCounter++;
			if(AdCounter>=ShowAdAfter)
			{
				displayInterstitial();
				
				AdCounter=0;
			}
			
			setbtnvisibility();
			
			break;	
			
		case R.id.btnbookmark:
			
			  // Parameters are bound as strings, which matches how the insert below stores the
			  // numbers.
			  Cursor c = db.rawQuery("SELECT * FROM bookmarks WHERE chapnum=? and shlokanum=?",
						  new String[] { String.valueOf(ChapterNumber), String.valueOf(ShlokaNumber) });
			  int noofbookmarks = c.getCount();
			  c.close();
			  
			  if(noofbookmarks==0)
			  {
			  // Column order is chapter number, chapter name, verse number, verse name. The count
			  // check above keeps one row per chapter and verse.
			  db.execSQL("INSERT INTO bookmarks VALUES(?,?,?,?);",
						  new Object[] { String.valueOf(ChapterNumber), ChapterName, String.valueOf(ShlokaNumber), ShlokaName });
			  
			   Toast.makeText(this, "Bookmark Saved. \nPlease access bookmark from the Options Menu ",
							  Toast.LENGTH_LONG).show(); 
			  }
			  else
			  {
				  Toast.makeText(this, "Bookmark already exist. \nPlease access bookmark from the Options Menu ",
							  Toast.LENGTH_LONG).show();
			  }
			
			break;	
			
			
		case R.id.btnFullscreen:
			
			setFullScreen();
			
			
			break;	

		default:
			break;
		}
		
	

	}

	private void setFullScreen() {
		if(flagFullScreen==0)
		{
 	        ll_header.setVisibility(View.GONE);
 	        // Height 0 with a weight gives the reading area its share of the parent. A weight of
 	        // 80 in full screen, against 62 normally, enlarges it while the header is gone.
 	        ll_ReadingLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0, 80.0f));
 	        
 	        btnFullScreen.setImageResource(R.drawable.exitfullscreen);
 	        
 	        // Because the header is hidden, the heading itself shows chapter and verse, for
 	        // example 2.47.
 	        tvShlokaHead.setText("श्लोक " + ChapterNumber + "." +  ShlokaNumberDigit);
 	        
 	        flagFullScreen=1;
		}
		else
		{
 	        ll_header.setVisibility(View.VISIBLE);
 	        ll_ReadingLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0, 62.0f));
 	        
 	        btnFullScreen.setImageResource(R.drawable.icon_fullscreen);

 	       
 	        tvShlokaHead.setText("श्लोक");
 	        
 	        flagFullScreen=0;

		}
		
	}

	private void setbtnvisibility() {
		
		// Only changes arrows at the ends: at verse 1 or below prev is hidden, at maxshloka next
		// is hidden, and in between both are shown.
		if(ShlokaNumber<=1)
		{
			btnprev.setVisibility(View.INVISIBLE);
		}
		else if (ShlokaNumber==maxshloka)
		{
			btnnext.setVisibility(View.INVISIBLE);
			btnprev.setVisibility(View.VISIBLE);
			
		}
		else
		{
			btnprev.setVisibility(View.VISIBLE);
			btnnext.setVisibility(View.VISIBLE);
		}

		
		
	}
	
	@Override
	  protected void onResume() {
	    super.onResume();
	    if (adView != null) {
	      adView.resume();
	    }
	    
	    // Requests the interstitial again on each resume. Preferences are reapplied so that
	    // changes made in settings show on return.
	    interstitial.loadAd(adRequest1);
	    
	    setfontsize();
	    setNightMode();
	    
	    
	    
	  }
	
	 @Override
	  public void onPause() {
	    if (adView != null) {
	      adView.pause();
	    }
	    super.onPause();
	  }

	  /** Called before the activity is destroyed. */
	  @Override
	  public void onDestroy() {
	    // Destroy the AdView.
	    if (adView != null) {
	      adView.destroy();
	    }
	    // Closes the database opened by openTable; no bookmark query may run after this.
	    db.close();
	    super.onDestroy();
	  }



}
