/*
 * Shows the home menu of ten image buttons, which open other screens, share the app, open its
 * store page or close the menu. onCreate adds a banner ad into the layoutAd container, then
 * applies the day/night background and wires the buttons. onResume applies the background again,
 * so a mode picked in a preference screen shows on return. Every click reaches onClick, which
 * switches on the view id; btn9 launches through MyStartActivity so that a failed launch can fall
 * back to a second address. The ad view is resumed, paused and destroyed in step with the activity
 * lifecycle.
 */
package com.nornedor.srimadbhagavadgita;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class LandingPage extends CoolMenu implements View.OnClickListener{
	/**
	 * Sets the length of both MenuButton and id; it must match the btnN ids assigned in
	 * initializeData and the buttons in the layout, or the setup loop meets a missing view or an
	 * out-of-range index.
	 */
	int TotalButtons=10;
	private AdView adView;
	
	String fontcolor;
	ImageButton btninfo,btnshare,btnsettings,btnSearch;
	Typeface font;
	TextView tvheading;
	ImageButton[] MenuButton;
	ImageView[] ChapterImages;
	Intent i;
	Bundle basket;
	String[] ChapterNumber;
	String[] ChapterName;
	Resources res;
	SharedPreferences getPrefs;
	String dayNightMode;
	LinearLayout ll_MainContainer;
	// The AdMob ad unit ID for the banner:
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	private InterstitialAd interstitial;
	int[] id,idiv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call, so that layoutAd and mainContainer
		// can be found.
		setContentView(R.layout.landingpage);
		
		// Create the ad. We'll use the view later in onResume():
		adView = new AdView(this);
		// Set the AdSize:
		adView.setAdSize(AdSize.SMART_BANNER);
		// Set the Ad Unit ID:
		adView.setAdUnitId(AD_UNIT_ID);
		// Get the LinearLayout from the Activity's layout file:
		LinearLayout layout = (LinearLayout)findViewById(R.id.layoutAd);
		// Add the AdView to that LinearLayout:
		layout.addView(adView);
		// Create an ad request:
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.build();
		// Start loading the ad:
		adView.loadAd(adRequest);
		
		// Must be looked up before setNightMode, which sets this container's background.
		ll_MainContainer=(LinearLayout)findViewById(R.id.mainContainer);
		setNightMode();
		initializeData();
	}
	
	/**
	 * Reads the "nightmodetogglelist" preference, which defaults to "Normal Mode", and picks a
	 * text colour and a container background from it; "No Background" passes 0 to clear the
	 * background. Any other stored value leaves both unchanged.
	 */
	private void setNightMode(){
		getPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		dayNightMode=getPrefs.getString("nightmodetogglelist", "Normal Mode");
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
	
	private void initializeData(){
		res=getResources();
		ChapterName=res.getStringArray(R.array.ChapterName);
		ChapterNumber=res.getStringArray(R.array.ChapterNumber);
		// Initialize Typeface
		font = Typeface.createFromAsset(getAssets(), "blkchcry.ttf");
		// Initialize header text
		tvheading=(TextView)findViewById(R.id.tvHeadingtxt);
		tvheading.setTypeface(font);
		// Initialize the buttons
		MenuButton=new ImageButton[TotalButtons];
		// Intent for the chapter list
		i = new Intent(this, MainActivity.class);
		// bundle for storing data
		basket=new Bundle();
		// setting flag for clearing cache
		i.putExtra("clearCache",true);
		// With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
		// removed and it is brought forward instead of a second copy being stacked.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		id=new int[TotalButtons];
		idiv=new int[TotalButtons];
		// Index k holds the id of button k+1, so id[0] is btn1; the loop below looks up the views
		// in this order.
		id[0]=R.id.btn1;
		id[1]=R.id.btn2;
		id[2]=R.id.btn3;
		id[3]=R.id.btn4;
		id[4]=R.id.btn5;
		id[5]=R.id.btn6;
		id[6]=R.id.btn7;
		id[7]=R.id.btn8;
		id[8]=R.id.btn9;
		id[9]=R.id.btn10;
		
		// Set up the menu buttons
		for (int start=0;start<TotalButtons;start++)
	    {
			MenuButton[start]=(ImageButton)findViewById(id[start]);
			MenuButton[start].setOnClickListener(this);
			// Padding is in pixels: 5 left and right, 10 top and bottom.
			MenuButton[start].setPadding(5, 10, 5, 10);
	    }
			
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
		// Reads the preference again so that a mode changed on another screen takes effect when
		// this one returns.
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
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn1:
			// Reuses the intent built in initializeData, which carries clearCache=true and the
			// CLEAR_TOP flag.
			startActivity(i);
			break;
		case R.id.btn2:
			Intent gtb = new Intent(this, JumpToBookmark.class);
			startActivity(gtb);
			break;
		case R.id.btn3:
			Intent rb = new Intent(this, RemoveBookmark.class);
			startActivity(rb);
			break;
		case R.id.btn4:
			// Resolved by action string rather than by class, as in the btn5 to btn7 cases.
			Intent searchIntent1 = new Intent("com.nornedor.srimadbhagavadgita.Search");
			startActivity(searchIntent1);
			break;
		case R.id.btn5:
			Intent nn = new Intent("com.nornedor.srimadbhagavadgita.ABOUTAPP");
			startActivity(nn);
			break;
		case R.id.btn6:
			Intent p = new Intent("com.nornedor.srimadbhagavadgita.PREFS");
			startActivity(p);
			break;
		case R.id.btn7:
			Intent pc = new Intent("com.nornedor.srimadbhagavadgita.PREFSCOLOUR");
			startActivity(pc);
			break;
		case R.id.btn8:
			Intent q= new Intent(Intent.ACTION_SEND);
            q.setType("text/plain");
            q.putExtra(Intent.EXTRA_SUBJECT, "Download Srimad Bhagavad Gita in Hindi Free!!!");
            q.putExtra(Intent.EXTRA_TEXT, "Srimad Bhagavad Gita in your phone with Hindi Translation. Download Now Free!!! https://play.google.com/store/apps/details?id=com.nornedor.srimadbhagavadgita");
          // createChooser asks the user to pick the sharing app each time instead of using a
          // remembered default.
          startActivity(Intent.createChooser(q, "Share via"));		
          break;
		case R.id.btn9:
			Intent intent = new Intent(Intent.ACTION_VIEW);
		    // Tries the store app's market: scheme first; if nothing handles it, the same intent
		    // is retried with a web address, and a toast appears only if that fails too.
		    intent.setData(Uri.parse("market://details?id=com.nornedor.srimadbhagavadgita"));
		    if(!MyStartActivity(intent))
		    {
		        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.nornedor.srimadbhagavadgita"));      
		        if(!MyStartActivity(intent))
		            Toast.makeText(this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
		    }
			break;
		case R.id.btn10:
			// Closes this activity only; the call does not act on any other activity in the task.
			finish();
			break;
		}
		
	}
	/**
	 * Returns true when startActivity returns normally and false when it throws
	 * ActivityNotFoundException, so the caller can try another target; any other exception
	 * propagates.
	 */
	private boolean MyStartActivity(Intent aIntent) {
        boolean bRet = false;
        try {
            startActivity(aIntent);
            bRet = true;
        } catch (ActivityNotFoundException e) {
            //do nothing
        }
        return bRet;
    }
	
}
