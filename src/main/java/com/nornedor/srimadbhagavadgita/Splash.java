/*
 * Shows a full-screen splash for three seconds and prepares first-run data. If the chapter-number
 * file is missing, all four last-read files are written with "0", the no-position marker
 * RemoveBookmark checks. The bookmarks table is created if absent, and a background thread then
 * opens LandingPage. onPause finishes the splash, which both drops it from the back stack and
 * stops the delayed launch.
 */
package com.nornedor.srimadbhagavadgita;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class Splash extends Activity {
	Thread timer;
	SQLiteDatabase db;
	File file;
	FileOutputStream outputStream;
	String filechapnum = "chapternumber", filechaptitle="chaptertitle", fileshlokanum="shlokanum", fileshlokaname="shlokaname";
	String setinitvalues = "0";
	FileInputStream fis=null;
	Boolean FileNotFound = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.splash);
		// Only this one file is checked; when it exists, the other three are assumed to exist too.
		File file = getBaseContext().getFileStreamPath(filechapnum);
		if(!file.exists()){
			createFile();
		}
		
		createTable();
		
		timer = new Thread() {

			@Override
			public void run() {
				try {
					// The finally block starts LandingPage even if the sleep is interrupted, unless
					// the splash is finishing because it was left.
					sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {

					Intent ourIntent = new Intent(Splash.this,
							LandingPage.class);
					// After onPause has called finish, isFinishing is true, so leaving during the
					// wait does not open LandingPage.
					if (!isFinishing()) startActivity(ourIntent);

				}
			}
		};
		timer.start();


			}
	    
	    private void createTable() {
			
			 db = openOrCreateDatabase("BGEBookmarks", SQLiteDatabase.OPEN_READWRITE, null);  
			 // Four VARCHAR columns in this order; RemoveBookmark reads them by position and casts
			 // them for numeric sorting.
			 db.execSQL("CREATE TABLE IF NOT EXISTS "  
					 + "bookmarks" + "("   
					 +"chapnum" + " VARCHAR,"  
					 +"chaptitle" + " VARCHAR,"  
					 +"shlokanum" + " VARCHAR,"  
					 +"shlokaname"+ " VARCHAR);"); 
			 // Closed straight away; other activities reopen the database by the same name.
			 db.close();
		}
	    
	    private void createFile() {
			
			Toast t=Toast.makeText(this, "Preparing First Run", Toast.LENGTH_SHORT);
			t.show();


			try {
				// MODE_PRIVATE replaces any existing content with "0".
				outputStream = this.openFileOutput(filechapnum, this.MODE_PRIVATE);
				outputStream.write(setinitvalues.getBytes());
				outputStream.close();
				
				
				outputStream = this.openFileOutput(filechaptitle,
						this.MODE_PRIVATE);
				outputStream.write(setinitvalues.getBytes());
				outputStream.close();
				
				outputStream = this.openFileOutput(fileshlokanum,
						this.MODE_PRIVATE);
				outputStream.write(setinitvalues.getBytes());
				outputStream.close();
				
				outputStream = this.openFileOutput(fileshlokaname,
						this.MODE_PRIVATE);
				outputStream.write(setinitvalues.getBytes());
				outputStream.close();
				
				
			} catch (Exception e) {
				// A failure is only logged, and files after the failing one are left unwritten.
				e.printStackTrace();
				
			}
		
		}
		
		@Override
	    protected void onPause() {
	        super.onPause();
	        finish();
	    }
	

}
