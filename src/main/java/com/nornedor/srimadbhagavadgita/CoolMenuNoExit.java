/*
 * Base activity for the app's screens: it hides the title and status bars, supplies the shared
 * options menu, and offers helpers that subclasses call while building their views. Each menu item
 * starts another screen by intent action or class, shares a text link through a chooser, or opens
 * the store page. onCreate asks the application object for its tracker, and onStart and onStop
 * report each visible period to Google Analytics.
 */
package com.nornedor.srimadbhagavadgita;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;

public class CoolMenuNoExit extends Activity {

@Override
public boolean onCreateOptionsMenu(Menu menu) {
	super.onCreateOptionsMenu(menu);
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.cool_menunoexit, menu);
    return true;
}

/**
 * Wraps startActivity so that a missing handler yields false instead of an
 * ActivityNotFoundException.
 */
private boolean MyStartActivity(Intent aIntent) {
	  try {
	    startActivity(aIntent);
	    return true;
	  }
	  catch (ActivityNotFoundException e) {
	    return false;                
	  }
	}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
    case R.id.aboutGita:
    	Intent nn = new Intent("com.nornedor.srimadbhagavadgita.ABOUTAPP");
		startActivity(nn);
    	break;
        case R.id.gotobookmark:
        	// finish() runs before the new screen starts, so the current activity leaves the back
        	// stack and Back from the bookmark screen skips it.
        	finish();
        	Intent gtb = new Intent(this, JumpToBookmark.class);
			startActivity(gtb);
			break;
			
        case R.id.removebookmark:
        	finish();
        	Intent remb = new Intent(this, RemoveBookmark.class);
			startActivity(remb);
			break;
			
        case R.id.prefrences: 
        	Intent p = new Intent("com.nornedor.srimadbhagavadgita.PREFS");
			startActivity(p);
			break;
        
        case R.id.prefrencescolour: 
        	Intent pc = new Intent("com.nornedor.srimadbhagavadgita.PREFSCOLOUR");
			startActivity(pc);
			break;
			
        case R.id.toggleNightMode: 
        	Intent pnm = new Intent("com.nornedor.srimadbhagavadgita.PREFSNIGHTMODE");
			startActivity(pnm);
			break;
			
        case R.id.ShareApp: 
        	Intent q = new Intent(Intent.ACTION_SEND);
        	q.setType("text/plain");
        	q.putExtra(Intent.EXTRA_SUBJECT, "Download Srimad Bhagavad Gita in Hindi Free!!!");
        	q.putExtra(Intent.EXTRA_TEXT, "Srimad Bhagavad Gita in your phone with Hindi Translation. Download Now Free!!! " +
        			"https://play.google.com/store/apps/details?id=com.nornedor.srimadbhagavadgita");
        	startActivity(Intent.createChooser(q, "Share via"));
            break;
            
        case R.id.rateGame:
			Intent intent = new Intent(Intent.ACTION_VIEW);
		    // The store app's scheme is tried first and the https page second; the toast appears
		    // only when neither opens.
		    intent.setData(Uri.parse("market://details?id=com.nornedor.srimadbhagavadgita"));
		 
		    if (!MyStartActivity(intent)) {
		      intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.nornedor.srimadbhagavadgita"));
		      if (!MyStartActivity(intent)) {
		        Toast.makeText(this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
		      }
		    }
		    break;
        	
    }
    // false is returned even for handled items.
    return false;
}

/**
 * Night mode for the screens without a setNightMode of their own (VerseList, Search): sets the
 * container's background and returns the text colour.
 */
String applyNightMode(View container) {
	// Any value other than the two named ones, including the default Normal Mode, gets the chapter
	// background and blue text; No Background gives resource 0, which clears the background but
	// keeps the same blue.
	String mode = PreferenceManager.getDefaultSharedPreferences(this).getString("nightmodetogglelist", "Normal Mode");
	if (mode.equals("Night Mode")) {
		container.setBackgroundResource(R.drawable.blackbg);
		return "#ffffff";
	}
	container.setBackgroundResource(mode.equals("No Background") ? 0 : R.drawable.chapterpagebg);
	return "#3c80c1";
}

/**
 * Adds a shloka button to a list. The bookmark, search and verse lists all make their buttons
 * here. setMargins and setPadding take pixels, not dp.
 */
Button addListButton(LinearLayout list, String label, Typeface font, String fontcolor) {
	// The button is returned so the caller can set its id and click listener, as JumpToBookmark
	// does.
	Button btn = new Button(this);
	btn.setText(label);
	btn.setBackgroundResource(R.drawable.stylebtnchapter);
	btn.setTextAppearance(this, R.style.btnChapt);
	btn.setGravity(Gravity.CENTER_VERTICAL);
	btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_smslist, 0, 0, 0);
	btn.setTypeface(font);
	// One line, cut with an ellipsis at the end, so a long shloka name cannot wrap its row onto a
	// second line.
	btn.setSingleLine(true);
	btn.setEllipsize(TextUtils.TruncateAt.END);
	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
	params.setMargins(0, 2, 0, 0);
	btn.setPadding(10, 8, 5, 8);
	btn.setLayoutParams(params);
	// Color.parseColor throws IllegalArgumentException for a string it cannot read, so fontcolor
	// must be a #rrggbb value such as the ones applyNightMode returns.
	btn.setTextColor(Color.parseColor(fontcolor));
	list.addView(btn);
	return btn;
}

/** Called when the activity is first created. */
@Override
protected void onCreate(Bundle savedInstanceState) {
	// The window features below must be requested before any subclass calls setContentView, which
	// subclasses do after this super call.
	super.onCreate(savedInstanceState);
	
	//Remove title bar
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);

    //Remove notification bar
    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
    
    //Google Analytics
    AnalyticsFile application = (AnalyticsFile) getApplication();
	// The cast needs the manifest's application class to be AnalyticsFile, otherwise it throws
	// ClassCastException; the returned tracker is not kept.
	application.getTracker(AnalyticsFile.TrackerName.APP_TRACKER);
}

@Override
protected void onStart() {
    super.onStart();
    // Paired with reportActivityStop in onStop, so each visible period of the activity is
    // reported.
    GoogleAnalytics.getInstance(this).reportActivityStart(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    GoogleAnalytics.getInstance(this).reportActivityStop(this);
  }
}
