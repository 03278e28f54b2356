/*
 * Robolectric tests of start-up and of the chapter-to-shloka path. The first test lets the splash
 * timer run out, then checks four things: tracker caching, the four first-run files holding "0",
 * an empty four-column bookmarks table, and that the landing buttons are on screen. The second
 * test taps chapter 12 in the chapter list, then its second shloka, and checks the texts
 * ReadShloka shows.
 */
package com.nornedor.srimadbhagavadgita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void splashPreparesFirstRunAndOpensLandingPage() throws Exception {
		LandingPage landing = Screens.start(true);

		AnalyticsFile app = (AnalyticsFile) landing.getApplication();
		// Getting the same object twice shows that getTracker caches per name.
		assertSame(app.getTracker(AnalyticsFile.TrackerName.APP_TRACKER), app.getTracker(AnalyticsFile.TrackerName.APP_TRACKER));
		for (String name : new String[] { "chapternumber", "chaptertitle", "shlokanum", "shlokaname" }) {
			FileInputStream in = landing.openFileInput(name);
			// Each file holds exactly the single character '0': the first read returns '0' and the
			// next returns -1, which marks the end.
			assertEquals(name, '0', in.read());
			assertEquals(name, -1, in.read());
			in.close();
		}
		SQLiteDatabase db = landing.openOrCreateDatabase("BGEBookmarks", 0, null);
		Cursor c = db.rawQuery("SELECT * FROM bookmarks", null);
		assertEquals(4, c.getColumnCount());
		assertEquals(0, c.getCount());
		// Runs pending main-looper tasks so layout is complete before the visible rectangle is
		// measured.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("the banner leaves the buttons room", landing.findViewById(R.id.btn1).getGlobalVisibleRect(new Rect()));
		System.out.println("LandingPage is in front: " + landing.getLocalClassName());
	}

	@Test
	public void chapterListOpensTheTappedShlokaOfTheTappedChapter() throws Exception {
		MainActivity chapters = Screens.open(R.id.btn1);
		chapters.findViewById(R.id.btn12).performClick();
		VerseList verses = Screens.follow(chapters);

		assertEquals("अध्याय 12: भक्तियोग", ((TextView) verses.findViewById(R.id.tvHeadingtxt)).getText().toString());
		LinearLayout list = (LinearLayout) verses.findViewById(R.id.ll_shlokalist);
		// The test resources give chapter 12 three shlokas. Child 1 is the second, so ReadShloka
		// shows "श्लोक 2".
		assertEquals(3, list.getChildCount());
		list.getChildAt(1).performClick();
		ReadShloka read = Screens.follow(verses);

		assertEquals("श्लोक 2", ((TextView) read.findViewById(R.id.tv1)).getText().toString());
		assertEquals("॥ संस्कृत पाठ 12.2 (नमूना) ॥", ((TextView) read.findViewById(R.id.tvSanskritTxt)).getText().toString());
		assertEquals("नमूना भावार्थ: भक्ति की व्याख्या।", ((TextView) read.findViewById(R.id.tvTranslation)).getText().toString());
	}
}
