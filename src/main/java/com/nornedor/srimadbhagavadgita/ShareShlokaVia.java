/*
 * Offers sharing for a text received in the "SMSData" extra. One button targets a single messaging
 * app's package, the close button finishes, and any other click goes to the general share chooser.
 * onPause finishes the activity, so it is gone once the chosen app takes over.
 */
package com.nornedor.srimadbhagavadgita;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;

	public class ShareShlokaVia extends Activity implements View.OnClickListener {
		
		Button btnWhatsapp, btnclose, btnSMS,btnFB;
		Typeface font;
		String SMSData;
		Bundle gotBasket2;
		Resources res;
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			
			super.onCreate(savedInstanceState);
			setContentView(R.layout.sharevia);
			font = Typeface.createFromAsset(getAssets(), "blkchcry.ttf"); 
			btnWhatsapp=(Button)findViewById(R.id.btnWhatsapp);
			btnclose=(Button)findViewById(R.id.btnClose);
			btnFB = (Button)findViewById(R.id.btnFacebook);
			btnWhatsapp.setOnClickListener(this);
			btnclose.setOnClickListener(this);
			btnFB.setOnClickListener(this);
			
		
			// The caller must start this activity with an extras bundle; without one getExtras
			// returns null and the next line throws.
			gotBasket2 = getIntent().getExtras();
			SMSData = gotBasket2.getString("SMSData");
			
			btnWhatsapp.setTypeface(font);
			btnclose.setTypeface(font);
			btnFB.setTypeface(font);
			
			

			// Get tracker.
	        ((AnalyticsFile) this.getApplication()).getTracker(
	            AnalyticsFile.TrackerName.APP_TRACKER);
			
			
		}

		@Override
		public void onClick(View v) {
			
			switch(v.getId()){
			
			case R.id.btnWhatsapp:
				
				 Intent waIntent = new Intent(Intent.ACTION_SEND);
			      waIntent.setType("text/plain");
			      String text =  SMSData;
			 
			      // setPackage limits the chooser to that one app's package.
			      waIntent.setPackage("com.whatsapp");
			 
			      if (waIntent != null) { 
			        
			    	
			        waIntent.putExtra(Intent.EXTRA_TEXT, text);
			        
			        startActivity(Intent.createChooser(waIntent, "Share with"));
			      } else {
			        Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
			      }
			     
			      break;
			      
			case R.id.btnClose:
				finish();
				break;
				
			// Reached by the other share button and any unlisted id. Concatenating with "" turns a
			// missing extra into the text "null" rather than null.
			default:
				Intent qq = new Intent(android.content.Intent.ACTION_SEND);
			      qq.setType("text/plain");

			     
			      qq.putExtra(Intent.EXTRA_TEXT, "" + SMSData);
			      
			      startActivity(Intent.createChooser(qq, "Share via"));
			      break;
			      
			}
		}
		
		@Override
		protected void onPause() {
			super.onPause();
			// Finishing on pause means Back from the target app returns to the screen that opened
			// this one, not to this picker.
			finish();
		}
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
