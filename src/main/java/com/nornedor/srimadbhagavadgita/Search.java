/*
 * Searches all four shloka lists of every chapter for a substring and shows one button per
 * matching shloka. Chapters run from 1 to ChapterName.length, and their lists come from
 * VerseList.chapterLists. Each search rebuilds the buttons and the matches list together, so a
 * button's view id is always its index in matches. A tap on a result button starts ReadShloka with
 * the extras saved at that index.
 */
package com.nornedor.srimadbhagavadgita;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Looks for the typed text in every chapter's shlokas (name, Sanskrit, translation, purport) and
 * lists each match; a tap opens ReadShloka on it.
 */
public class Search extends CoolMenuNoExit implements View.OnClickListener {
	EditText etSearch;
	String[] ChapterName;
	Typeface font;
	String fontcolor;
	LinearLayout ll_MainContainer, ll_ShlokaList;
	// ReadShloka's extras for each listed match; a result button's id is its index here.
	ArrayList<Bundle> matches = new ArrayList<Bundle>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);

		etSearch = (EditText) findViewById(R.id.etSearch);
		findViewById(R.id.btnSearch).setOnClickListener(this);
		ChapterName = getResources().getStringArray(R.array.ChapterName);
		font = Typeface.createFromAsset(getAssets(), "blkchcry.ttf");
		ll_MainContainer = (LinearLayout) findViewById(R.id.mainContainer);
		ll_ShlokaList = (LinearLayout) findViewById(R.id.ll_shlokalist);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Kept in a field because search, which runs later, colours its new buttons with the night
		// mode colour of the latest resume.
		fontcolor = applyNightMode(ll_MainContainer);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnSearch) {
			search(etSearch.getText().toString().trim());
			return;
		}
		// Any click other than the search button comes from a result button, whose id indexes
		// matches.
		startActivity(new Intent(this, ReadShloka.class).putExtras(matches.get(v.getId())));
	}

	private void search(String text) {
		// The text is already trimmed, so input of only spaces also lands here. Returning early
		// leaves the previous results on screen.
		if (text.length() == 0) {
			Toast.makeText(this, "Please type a word to search.", Toast.LENGTH_SHORT).show();
			return;
		}
		// Views and bundles are cleared together, so ids restart at 0 and stay aligned with
		// matches.
		ll_ShlokaList.removeAllViews();
		matches.clear();
		for (int chapter = 1; chapter <= ChapterName.length; chapter++) {
			String[][] lists = VerseList.chapterLists(this, chapter);
			// lists[0] holds the names. The loop assumes every other list has at least as many
			// entries.
			for (int shloka = 0; shloka < lists[0].length; shloka++) {
				for (String[] list : lists) {
					// A case-sensitive substring test against the name, Sanskrit, translation and
					// purport in turn.
					if (list[shloka].contains(text)) {
						View btn = addListButton(ll_ShlokaList, " अध्याय " + chapter + "-" + lists[0][shloka],
								font, fontcolor);
						// Set before the bundle is added, so the first result gets id 0, the
						// second gets id 1, and so on.
						btn.setId(matches.size());
						btn.setOnClickListener(this);
						Bundle basket = new Bundle();
						basket.putInt("ChapterNumber", chapter);
						basket.putString("ChapterName", ChapterName[chapter - 1]);
						// ReadShloka takes 1-based numbers, so array index 1 becomes shloka 2.
						basket.putInt("ShlokaNumber", shloka + 1);
						basket.putString("ShlokaName", lists[0][shloka]);
						matches.add(basket);
						// Stops at the first list that matches, giving one button per shloka even
						// if the text appears in several lists.
						break;
					}
				}
			}
		}
		if (matches.isEmpty()) {
			Toast.makeText(this, "No shloka found for \"" + text + "\".", Toast.LENGTH_SHORT).show();
		}
	}
}
