/*
 * Shows the preference items defined in the prefscolor XML resource and adds a Save button as a
 * list footer. Tapping Save, or leaving the screen in any way that pauses it, finishes the
 * activity, so it does not stay in the back stack.
 */
package com.nornedor.srimadbhagavadgita;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

public class PrefsColor extends PreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.prefscolor);
        
        ListView v = getListView();
        Button btn = new Button(this); 
        btn.setText("Save"); 
        btn.setGravity(Gravity.CENTER_HORIZONTAL);
        btn.setTextAppearance(this, R.style.btnChapt);
        btn.setId(1);
        btn.setOnClickListener(new View.OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		finish();
        	}
        });
        // The footer goes below the last preference row and scrolls with the list.
        v.addFooterView(btn); 
    }

	@Override
	protected void onPause() {
		super.onPause();
		finish();
	}
    
}
