/*
 * Full-screen base activity whose options menu adds an exit entry to the menu of CoolMenuNoExit.
 * onCreateOptionsMenu first lets the parent inflate cool_menunoexit, then inflates cool_menu into
 * the same Menu, so both sets of items appear together. onOptionsItemSelected replaces the
 * parent's handler without calling it. Here the bookmark screens open on top of the current
 * activity instead of after finishing it.
 */
package com.nornedor.srimadbhagavadgita;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

public class CoolMenu extends CoolMenuNoExit {
		@Override
		public boolean onCreateOptionsMenu(Menu menu) 
		{
			// This must come before the second inflate so the parent's items are already in the
			// menu; its return value is ignored, and returning true lets the menu show.
			super.onCreateOptionsMenu(menu);
		    MenuInflater inflater = getMenuInflater();
		    inflater.inflate(R.menu.cool_menu, menu);
		    return true;
		}
		
		/**
		 * Returns false instead of letting ActivityNotFoundException escape when no installed app
		 * accepts the intent, which lets the rate entry try a second URI.
		 */
		private boolean MyStartActivity(Intent aIntent) 
		{
			  try 
			  {
			    startActivity(aIntent);
			    return true;
			  }
			  catch (ActivityNotFoundException e) 
			  {
			    return false;                
			  }
			}
		
		@Override
		public boolean onOptionsItemSelected(MenuItem item) 
		{
		    switch (item.getItemId()) 
		    {
		        case R.id.exit:
		        	finish();
		            break;
		            
		        case R.id.aboutGita:
		        	Intent nn = new Intent("com.nornedor.srimadbhagavadgita.ABOUTAPP");
					startActivity(nn);
		        	
		        	break;
		        	
		        case R.id.gotobookmark:
		        	Intent gtb = new Intent(this, JumpToBookmark.class);
					startActivity(gtb);
					
					break;
					
		        case R.id.removebookmark:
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
				    intent.setData(Uri.parse("market://details?id=com.nornedor.srimadbhagavadgita"));
				 
				    // The store app's market: scheme is tried first; if nothing handles it, the
				    // same intent is retried with the web URL, and a toast appears only if that
				    // also fails.
				    if (!MyStartActivity(intent)) 
				    {
				      intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.nornedor.srimadbhagavadgita"));
				      if (!MyStartActivity(intent))
				      {
				        Toast.makeText(this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
				      }
				    }
				    break;
		        	
		    }
		    // Returns false for every item, handled or not.
		    return false;
		}
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// super.onCreate already requests no title and full screen; both calls must stay ahead
			// of any setContentView in a subclass.
			super.onCreate(savedInstanceState);
			
			//Remove title bar
	        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

	        //Remove notification bar
	        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
}
