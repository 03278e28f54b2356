/*
 * Lists the eighteen chapters as buttons and opens the verse list for the one tapped, passing its
 * number and name. onCreate adds a banner ad and wires the share, settings and info buttons. It
 * then applies the day/night preference and builds the chapter buttons. onResume runs both of
 * those steps again, so on first start they run twice, and later they pick up a changed mode or
 * colour. Every click reaches onClick, which switches on the view id. The intent i and the bundle
 * basket are created in initializeData and refilled on each chapter click.
 */
package com.nornedor.srimadbhagavadgita;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends CoolMenuNoExit implements View.OnClickListener{
	/**
	 * Sets the length of ChapterButton and id; the ChapterNumber and ChapterName string resources
	 * need at least this many entries, matched by index.
	 */
	int TotalChapters=18;
	Button[] ChapterButton;
	ImageView[] ChapterImages;
	Intent i;
	Bundle basket;
	String[] ChapterNumber;
	String[] ChapterName;
	String fontcolor;
	ImageButton btninfo,btnshare,btnsettings;
	Typeface font,fontmangal;
	TextView tvheading;
	Resources res;
	SharedPreferences getPrefs;
	String dayNightMode;
	LinearLayout ll_MainContainer;
	// The AdMob ad unit ID for the banner:
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	private AdView adView;
	private InterstitialAd interstitial;
	int[] id,idiv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below.
		setContentView(R.layout.activity_main);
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
		// Share,setting and info button
		btnshare=(ImageButton)findViewById(R.id.btnshare);
		btnsettings=(ImageButton)findViewById(R.id.btnsettings);
		btninfo=(ImageButton)findViewById(R.id.btninfo);
		btnshare.setOnClickListener(this);
		btnsettings.setOnClickListener(this);
		btninfo.setOnClickListener(this);
		// Must be looked up before setNightMode, which sets this container's background.
		ll_MainContainer=(LinearLayout)findViewById(R.id.mainContainer);
		// setNightMode must run before initializeData, because initializeData parses fontcolor for
		// the heading and the buttons.
		setNightMode();
		initializeData();
	}
	public void displayInterstitial() {
		
	    if (interstitial.isLoaded()) {
	      interstitial.show();
	    }
		
	}	
	/**
	 * Reads "nightmodetogglelist", which defaults to "Normal Mode", and sets fontcolor and the
	 * container background; "No Background" passes 0 to clear it. Any other value leaves fontcolor
	 * as it was.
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
		// The heading uses this second font, while the chapter buttons use font.
		fontmangal = Typeface.createFromAsset(getAssets(), "MANGAL.TTF");
		// Initialize header text
		tvheading=(TextView)findViewById(R.id.tvHeadingtxt);
		tvheading.setTypeface(fontmangal);
		// Initialize the buttons
		ChapterButton=new Button[TotalChapters];
		// Set the colour of header text color
		tvheading.setTextColor(Color.parseColor(fontcolor));
		// Intent for verselist
		i = new Intent(this, VerseList.class);
		// bundle for storing data
		basket=new Bundle();
		// setting flag for clearing cache
		i.putExtra("clearCache",true);
		// With CLEAR_TOP, an existing VerseList in the task is reused and the activities above it
		// are cleared.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		id=new int[TotalChapters];
		idiv=new int[TotalChapters];
		// id[k] is the button for chapter k+1; onClick relies on the same pairing.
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
		id[10]=R.id.btn11;
		id[11]=R.id.btn12;
		id[12]=R.id.btn13;
		id[13]=R.id.btn14;
		id[14]=R.id.btn15;
		id[15]=R.id.btn16;
		id[16]=R.id.btn17;
		id[17]=R.id.btn18;
		// Set up the chapter buttons
		for (int start=0;start<TotalChapters;start++)
	    {
			// Chapter number with the chapter name below it
			ChapterButton[start]=(Button)findViewById(id[start]);
			ChapterButton[start].setText(ChapterNumber[start]);
			// Each button shows the chapter number, a line break, then the name shrunk by two
			// nested small tags; append keeps the number set just above, so for start 0 the button
			// shows ChapterNumber[0] above ChapterName[0].
			ChapterButton[start].append(Html.fromHtml("<br/><small><small>"+ChapterName[start]+"</small></small>"));
			ChapterButton[start].setTypeface(font);
			ChapterButton[start].setOnClickListener(this);
			ChapterButton[start].setTextColor(Color.parseColor(fontcolor));
	    }
			
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
		setNightMode();
		// Rebuilding the buttons applies fontcolor again, since setNightMode alone changes only
		// the background.
		initializeData();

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
			// Chapter numbers sent are 1-based while the arrays are 0-based, so btn3 sends 3 with
			// ChapterName[2]. putExtras merges basket into i, which overwrites the previous
			// chapter's two keys and keeps clearCache.
			basket.putInt("ChapterNumber", 1);
			basket.putString("ChapterName", ChapterName[0]);
			i.putExtras(basket);
			startActivity(i);
			break;
		case R.id.btn2:
			basket.putInt("ChapterNumber", 2);
			basket.putString("ChapterName", ChapterName[1]);
			i.putExtras(basket);
			startActivity(i);
			break;
		case R.id.btn3:
			basket.putInt("ChapterNumber", 3);
			basket.putString("ChapterName", ChapterName[2]);
			i.putExtras(basket);
			startActivity(i);
			break;
		case R.id.btn4:
			basket.putInt("ChapterNumber", 4);
			basket.putString("ChapterName", ChapterName[3]);
			i.putExtras(basket);
			startActivity(i);
			break;
		case R.id.btn5:
			basket.putInt("ChapterNumber", 5);
			basket.putString("ChapterName", ChapterName[4]);
			i.putExtras(basket);
			startActivity(i);
			break;
		case R.id.btn6:
			basket.putInt("ChapterNumber", 6);
			basket.putString("ChapterName", ChapterName[5]);
			i.putExtras(basket);
			startActivity(i);
			break;
		case R.id.btn7:
			basket.putInt("ChapterNumber", 7);
			basket.putString("ChapterName", ChapterName[6]);
			i.putExtras(basket);
			startActivity(i);
			break;
		case R.id.btn8:
			basket.putInt("ChapterNumber", 8);
			basket.putString("ChapterName", ChapterName[7]);
			i.putExtras(basket);
			startActivity(i);
			break;
		case R.id.btn9:
			basket.putInt("ChapterNumber", 9);
			basket.putString("ChapterName", ChapterName[8]);
			i.putExtras(basket);
			startActivity(i);
			break;
		case R.id.btn10:
			basket.putInt("ChapterNumber", 10);
			basket.putString("ChapterName", ChapterName[9]);
			i.putExtras(basket);
			startActivity(i);
			break;
		case R.id.btn11:
			basket.putInt("ChapterNumber", 11);
			basket.putString("ChapterName", ChapterName[10]);
			i.putExtras(basket);
			startActivity(i);
			break;
		case R.id.btn12:
			basket.putInt("ChapterNumber", 12);
			basket.putString("ChapterName", ChapterName[11]);
			i.putExtras(basket);
			startActivity(i);
			break;
		case R.id.btn13:
			basket.putInt("ChapterNumber", 13);
			basket.putString("ChapterName", ChapterName[12]);
			i.putExtras(basket);
			startActivity(i);
			break;
		case R.id.btn14:
			basket.putInt("ChapterNumber", 14);
			basket.putString("ChapterName", ChapterName[13]);
			i.putExtras(basket);
			startActivity(i);
			break;
		case R.id.btn15:
			basket.putInt("ChapterNumber", 15);
			basket.putString("ChapterName", ChapterName[14]);
			i.putExtras(basket);
			startActivity(i);
			break;
		case R.id.btn16:
			basket.putInt("ChapterNumber", 16);
			basket.putString("ChapterName", ChapterName[15]);
			i.putExtras(basket);
			startActivity(i);
			break;
		case R.id.btn17:
			basket.putInt("ChapterNumber", 17);
			basket.putString("ChapterName", ChapterName[16]);
			i.putExtras(basket);
			startActivity(i);
			break;
		case R.id.btn18:
			basket.putInt("ChapterNumber", 18);
			basket.putString("ChapterName", ChapterName[17]);
			i.putExtras(basket);
			startActivity(i);
			break;
		case R.id.btninfo:
			// Resolved by action string rather than by class.
			Intent ai = new Intent("com.nornedor.srimadbhagavadgita.ABOUTAPP");
			startActivity(ai);
			break;
		case R.id.btnshare:
			Intent q= new Intent(Intent.ACTION_SEND);
            q.setType("text/plain");
            q.putExtra(Intent.EXTRA_SUBJECT, "Download Srimad Bhagavad Gita in Hindi Free!!!");
            q.putExtra(Intent.EXTRA_TEXT, "Srimad Bhagavad Gita in your phone with Hindi Translation. Download Now Free!!! https://play.google.com/store/apps/details?id=com.nornedor.srimadbhagavadgita");
          // createChooser asks the user to pick the sharing app each time.
          startActivity(Intent.createChooser(q, "Share via"));		
          break;
		case R.id.btnsettings:
			 // Opens the options menu from code, as pressing the menu key would.
			 this.openOptionsMenu();		
          break;
		}
		
	}
	
}
