/*
 * Tests Search: matches from several chapters are listed in chapter order, and a tap opens
 * ReadShloka on the match. A blank entry only shows a toast, and a search with no match clears
 * earlier results. Each test reaches Search through landing button btn4 and presses the search
 * button itself.
 */
package com.nornedor.srimadbhagavadgita;

import static org.junit.Assert.assertEquals;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	static Search search(String text) throws Exception {
		Search search = Screens.open(R.id.btn4);
		((EditText) search.findViewById(R.id.etSearch)).setText(text);
		search.findViewById(R.id.btnSearch).performClick();
		return search;
	}

	static LinearLayout results(Search search) {
		return (LinearLayout) search.findViewById(R.id.ll_shlokalist);
	}

	@Test
	public void listsMatchesOfEveryChapterAndOpensTheTappedOne() throws Exception {
		Search search = search("भक्ति");
		LinearLayout results = results(search);
		// Six shlokas in the test data contain the word. Index 4 is chapter 12, shloka 2.
		assertEquals(6, results.getChildCount());
		assertEquals(" अध्याय 9-श्लोक 1", ((Button) results.getChildAt(0)).getText().toString());
		assertEquals(" अध्याय 12-श्लोक 2", ((Button) results.getChildAt(4)).getText().toString());

		results.getChildAt(4).performClick();
		ReadShloka read = Screens.follow(search);
		assertEquals("अध्याय 12: भक्तियोग", ReadShlokaTest.text(read, R.id.tvHeadingtxt));
		assertEquals("श्लोक 2", ReadShlokaTest.text(read, R.id.tv1));
		assertEquals("नमूना भावार्थ: भक्ति की व्याख्या।", ReadShlokaTest.text(read, R.id.tvTranslation));
	}

	@Test
	public void emptyFieldIsNotSearched() throws Exception {
		// Spaces trim to an empty string, so nothing is searched and no buttons appear.
		Search search = search("  ");
		assertEquals("Please type a word to search.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, results(search).getChildCount());
	}

	@Test
	public void noMatchSaysSo() throws Exception {
		// The first search fills the results, so the later count of 0 shows that a no-match search
		// clears them.
		Search search = search("भक्ति");
		((EditText) search.findViewById(R.id.etSearch)).setText("अनुपस्थित");
		search.findViewById(R.id.btnSearch).performClick();
		assertEquals(0, results(search).getChildCount());
		assertEquals("No shloka found for \"अनुपस्थित\".", ShadowToast.getTextOfLatestToast());
	}
}
