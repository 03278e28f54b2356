/*
 * Shows the about screen from the aboutapp layout, drawing its main text view in a font loaded
 * from the bundled MANGAL.TTF asset.
 */
package com.nornedor.srimadbhagavadgita;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

public class AboutGita extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutapp);
		
		//Set font
		Typeface font=Typeface.createFromAsset(getAssets(),"MANGAL.TTF");
		TextView tv1=(TextView)findViewById(R.id.textView1);
		tv1.setTypeface(font);
		
	}
}
