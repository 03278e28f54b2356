/*
 * Tests the reading screen: paging with next and prev, hiding those buttons at a chapter's ends,
 * the full-screen heading, saving a bookmark only once, opening the options menu from the settings
 * button, and sharing through ShareShlokaVia. The test resources give each chapter sample texts,
 * with a purport for some shlokas only, so the purport views appear or go per shloka. The text
 * helper is also used by BookmarksTest and SearchTest.
 */
package com.nornedor.srimadbhagavadgita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReadShlokaTest {

	static String text(ReadShloka read, int id) {
		return ((TextView) read.findViewById(id)).getText().toString();
	}

	static int visibility(ReadShloka read, int id) {
		return read.findViewById(id).getVisibility();
	}

	@Test
	public void nextAndPrevWalkTheChapterAndHideAtTheEnds() throws Exception {
		ReadShloka read = Screens.read(2, 1);
		// On the first shloka prev is INVISIBLE, not GONE, so it still takes up its space.
		assertEquals(View.INVISIBLE, visibility(read, R.id.btnprev));
		assertEquals(View.VISIBLE, visibility(read, R.id.tvPurport));
		assertEquals("नमूना टीका: अध्याय 2 में आत्मा का अर्थ।", text(read, R.id.tvPurport));

		read.findViewById(R.id.btnnext).performClick();
		assertEquals("श्लोक 2", text(read, R.id.tv1));
		assertEquals("॥ संस्कृत पाठ 2.2 (नमूना) ॥", text(read, R.id.tvSanskritTxt));
		assertEquals("नमूना भावार्थ: आत्मा की व्याख्या।", text(read, R.id.tvTranslation));
		// Shloka 2.2 has no purport in the test data, so both the heading and the text are GONE.
		assertEquals(View.GONE, visibility(read, R.id.tvPurport));
		assertEquals(View.GONE, visibility(read, R.id.tvPurportHead));
		assertEquals(View.VISIBLE, visibility(read, R.id.btnprev));
		assertEquals(View.VISIBLE, visibility(read, R.id.btnnext));

		read.findViewById(R.id.btnnext).performClick();
		assertEquals("श्लोक 3", text(read, R.id.tv1));
		assertEquals(View.VISIBLE, visibility(read, R.id.tvPurport));
		// Shloka 3 is the last of chapter 2 in the test data, so next hides.
		assertEquals(View.INVISIBLE, visibility(read, R.id.btnnext));

		// Two steps back from shloka 3 reach shloka 1, where prev hides again.
		read.findViewById(R.id.btnprev).performClick();
		read.findViewById(R.id.btnprev).performClick();
		assertEquals("श्लोक 1", text(read, R.id.tv1));
		assertEquals(View.INVISIBLE, visibility(read, R.id.btnprev));
		assertEquals(View.VISIBLE, visibility(read, R.id.btnnext));
	}

	@Test
	public void fullScreenHidesTheHeaderAndNamesTheChapterInTheHeading() throws Exception {
		ReadShloka read = Screens.read(2, 1);
		read.findViewById(R.id.btnFullscreen).performClick();
		assertEquals(View.GONE, visibility(read, R.id.ll_header));
		// In full screen the heading adds chapter.shloka, e.g. "श्लोक 2.1", and follows paging.
		// Leaving full screen resets it to plain "श्लोक".
		assertEquals("श्लोक 2.1", text(read, R.id.tvShlokaHead));
		read.findViewById(R.id.btnnext).performClick();
		assertEquals("श्लोक 2.2", text(read, R.id.tvShlokaHead));

		read.findViewById(R.id.btnFullscreen).performClick();
		assertEquals(View.VISIBLE, visibility(read, R.id.ll_header));
		assertEquals("श्लोक", text(read, R.id.tvShlokaHead));
	}

	@Test
	public void starSavesABookmarkOncePerShloka() throws Exception {
		ReadShloka read = Screens.read(3, 2);
		read.findViewById(R.id.btnbookmark).performClick();
		// startsWith allows for further text after the toast's first words.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Bookmark Saved."));
		read.findViewById(R.id.btnbookmark).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Bookmark already exist."));

		// Two taps give only one row. Every column is stored as text.
		Cursor c = read.db.rawQuery("SELECT * FROM bookmarks", null);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals("3", c.getString(0));
		assertEquals("कर्मयोग", c.getString(1));
		assertEquals("2", c.getString(2));
		assertEquals("श्लोक 2", c.getString(3));
	}

	@Test
	public void settingsOpensTheOptionsMenu() throws Exception {
		ReadShloka read = Screens.read(1, 1);
		// The options menu does not exist until something opens it.
		assertNull(shadowOf(read).getOptionsMenu());
		read.findViewById(R.id.btnsettings).performClick();
		assertNotNull(shadowOf(read).getOptionsMenu().findItem(R.id.gotobookmark));
	}

	@Test
	public void shareSendsTheShownTextThroughTheChosenApp() throws Exception {
		ReadShloka read = Screens.read(4, 2);
		read.findViewById(R.id.btnshare).performClick();
		ShareShlokaVia share = Screens.follow(read);
		// SMSData is the text the share screen will send.
		String shared = share.SMSData;
		assertTrue(shared.contains("श्लोक 2\n"));
		assertTrue(shared.contains("॥ संस्कृत पाठ 4.2 (नमूना) ॥"));
		assertTrue(shared.contains("नमूना भावार्थ: ज्ञान की व्याख्या।"));
		// Shloka 4.2 has no purport, so no PURPORT section is added.
		assertFalse(shared.contains("PURPORT:"));

		share.findViewById(R.id.btnWhatsapp).performClick();
		Intent chooser = shadowOf(share).getNextStartedActivity();
		// The chooser carries the actual send intent as EXTRA_INTENT.
		Intent whatsapp = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("com.whatsapp", whatsapp.getPackage());
		assertEquals(shared, whatsapp.getStringExtra(Intent.EXTRA_TEXT));

		share.findViewById(R.id.btnFacebook).performClick();
		Intent any = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The Facebook button sets no package, so the chooser can offer any app that takes text.
		assertNull(any.getPackage());
		assertEquals(shared, any.getStringExtra(Intent.EXTRA_TEXT));

		share.findViewById(R.id.btnClose).performClick();
		assertTrue(share.isFinishing());
	}

	@Test
	public void shareTakesThePurportOnlyWhereShown() throws Exception {
		ReadShloka read = Screens.read(4, 1);
		read.findViewById(R.id.btnshare).performClick();
		ShareShlokaVia share = Screens.follow(read);
		// Shloka 4.1 has a purport, which is appended after a "PURPORT:" line.
		assertTrue(share.SMSData.contains("PURPORT:\nनमूना टीका: अध्याय 4 में ज्ञान का अर्थ।"));
	}
}
