/*
 * Shows one chapter's shloka names as buttons and starts ReadShloka for the tapped one. It passes
 * the chapter, the 1-based shloka number, the shloka name and the chapter's shloka count. The
 * names are the first of the four lists returned by chapterLists, which Search also calls to scan
 * a chapter's texts. Buttons are rebuilt on every resume, and each button's id encodes its shloka
 * number.
 */
package com.nornedor.srimadbhagavadgita;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shloka list of one chapter. MainActivity sends the 1-based ChapterNumber and the ChapterName; a
 * tap opens ReadShloka on that shloka.
 */
public class VerseList extends CoolMenuNoExit implements View.OnClickListener {
	int ChapterNumber;
	String ChapterName;
	String[] ShlokaList;
	Typeface font, fontmangal;
	TextView tvheading;
	LinearLayout ll_MainContainer, ll_ShlokaList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verselist);

		Bundle gotBasket = getIntent().getExtras();
		// The intent must carry extras, or gotBasket is null and the next call throws.
		// ChapterNumber is 1-based.
		ChapterNumber = gotBasket.getInt("ChapterNumber");
		ChapterName = gotBasket.getString("ChapterName");
		// All four lists are loaded, but only the names are kept.
		ShlokaList = chapterLists(this, ChapterNumber)[0];

		font = Typeface.createFromAsset(getAssets(), "blkchcry.ttf");
		fontmangal = Typeface.createFromAsset(getAssets(), "MANGAL.TTF");
		tvheading = (TextView) findViewById(R.id.tvHeadingtxt);
		tvheading.setTypeface(fontmangal);
		tvheading.setText("अध्याय " + ChapterNumber + ": " + ChapterName);
		ll_MainContainer = (LinearLayout) findViewById(R.id.mainContainer);
		ll_ShlokaList = (LinearLayout) findViewById(R.id.ll_shlokalist);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Built on every resume, so a night mode chosen from the options menu shows on return.
		String fontcolor = applyNightMode(ll_MainContainer);
		tvheading.setTextColor(Color.parseColor(fontcolor));
		// Clearing first stops each resume from adding a second copy of every button.
		ll_ShlokaList.removeAllViews();
		for (int i = 0; i < ShlokaList.length; i++) {
			// The view id is the 1-based shloka number.
			View btn = addListButton(ll_ShlokaList, ShlokaList[i], font, fontcolor);
			btn.setId(i + 1);
			btn.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(this, ReadShloka.class);
		i.putExtra("ChapterNumber", ChapterNumber);
		i.putExtra("ChapterName", ChapterName);
		i.putExtra("ShlokaNumber", v.getId());
		// Converts the 1-based id back to an array index. Tapping the third button (id 3) reads
		// ShlokaList[2].
		i.putExtra("ShlokaName", ShlokaList[v.getId() - 1]);
		i.putExtra("TotalShlokas", ShlokaList.length);
		startActivity(i);
	}

	/**
	 * The four lists of a 1-based chapter (names, Sanskrit, translation, purport), read from
	 * multiplelistsChapterN as ReadShloka reads them.
	 */
	static String[][] chapterLists(Context context, int chapterNumber) {
		// Chapter 12 looks up the array named multiplelistsChapter12. An unknown name makes
		// getIdentifier return 0, and obtainTypedArray then throws Resources.NotFoundException.
		Resources res = context.getResources();
		TypedArray ta = res.obtainTypedArray(res.getIdentifier("multiplelistsChapter" + chapterNumber,
				"array", context.getPackageName()));
		// One slot per item of the typed array. Each item is the id of a string-array.
		String[][] lists = new String[ta.length()][];
		for (int i = 0; i < lists.length; i++) {
			lists[i] = res.getStringArray(ta.getResourceId(i, 0));
		}
		// TypedArray must be recycled once read. The string arrays are already held in lists by
		// this point.
		ta.recycle();
		return lists;
	}
}
