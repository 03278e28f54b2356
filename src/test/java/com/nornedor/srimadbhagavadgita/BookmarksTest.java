/*
 * Tests saving, listing, jumping to and removing bookmarks. Bookmarks are added with ReadShloka's
 * star button, and the screens are reached through landing buttons btn2 (jump) and btn3 (remove)
 * or through the options menu. The bookmarks table starts empty in every test, which
 * noBookmarksShowsTheHint relies on. The helpers read the button rows of the bookmark list and
 * press buttons in the latest AlertDialog.
 */
package com.nornedor.srimadbhagavadgita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

	static LinearLayout list(Activity screen) {
		return (LinearLayout) screen.findViewById(R.id.ll_smslistcontianer);
	}

	static String label(Activity screen, int row) {
		return ((Button) list(screen).getChildAt(row)).getText().toString();
	}

	/**
	 * Reads the message of the most recently shown dialog, not necessarily one still showing.
	 */
	static String latestDialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling lets any work posted by the click, such as rebuilding the list or showing a
		// toast, run before the test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Bookmarks shlokas 1 and 2 of chapter 6 with the star, then picks the menu item. */
	static <T extends Activity> T bookmarkTwoAndOpen(int menuItem) throws Exception {
		// Moving to shloka 2 before the second star gives two distinct bookmarks in chapter 6.
		ReadShloka read = Screens.read(6, 1);
		read.findViewById(R.id.btnbookmark).performClick();
		read.findViewById(R.id.btnnext).performClick();
		read.findViewById(R.id.btnbookmark).performClick();
		// The menu click starts another screen; follow opens it and the caller's type decides the
		// cast.
		shadowOf(read).clickMenuItem(menuItem);
		return Screens.follow(read);
	}

	@Test
	public void jumpToBookmarkOpensTheSavedShloka() throws Exception {
		JumpToBookmark jump = bookmarkTwoAndOpen(R.id.gotobookmark);
		assertEquals(2, list(jump).getChildCount());
		// Row labels start with a space and read "अध्याय <chapter>-<shloka name>". Row 1 is the
		// second bookmark.
		assertEquals(" अध्याय 6-श्लोक 2", label(jump, 1));

		list(jump).getChildAt(1).performClick();
		ReadShloka read = Screens.follow(jump);
		assertEquals("श्लोक 2", ReadShlokaTest.text(read, R.id.tv1));
		assertEquals("अध्याय 6: आत्मसंयमयोग", ReadShlokaTest.text(read, R.id.tvHeadingtxt));
	}

	@Test
	public void bookmarksAreListedInNumericOrder() throws Exception {
		LandingPage landing = Screens.start(false);
		// Values go in column order: chapter number, chapter name, shloka number, shloka name, all
		// as text, matching the row read back in starSavesABookmarkOncePerShloka.
		landing.openOrCreateDatabase("BGEBookmarks", 0, null).execSQL("INSERT INTO bookmarks VALUES"
				+ " ('10','विभूतियोग','1','श्लोक 1'), ('2','सांख्ययोग','10','श्लोक 10'), ('2','सांख्ययोग','2','श्लोक 2')");
		landing.findViewById(R.id.btn2).performClick();
		JumpToBookmark jump = Screens.follow(landing);

		// Expecting 2-2, 2-10 then 10-1 shows the sort is numeric. A text sort would put '10'
		// before '2' in both columns.
		assertEquals(" अध्याय 2-श्लोक 2", label(jump, 0));
		assertEquals(" अध्याय 2-श्लोक 10", label(jump, 1));
		assertEquals(" अध्याय 10-श्लोक 1", label(jump, 2));
		list(jump).getChildAt(1).performClick();
		// The started intent is inspected without opening ReadShloka.
		Intent opened = shadowOf(jump).getNextStartedActivity();
		assertEquals(2, opened.getIntExtra("ChapterNumber", 0));
		assertEquals(10, opened.getIntExtra("ShlokaNumber", 0));
		assertEquals("सांख्ययोग", opened.getStringExtra("ChapterName"));
	}

	@Test
	public void noBookmarksShowsTheHint() throws Exception {
		JumpToBookmark jump = Screens.open(R.id.btn2);
		assertEquals(0, list(jump).getChildCount());
		TextView hint = (TextView) jump.findViewById(R.id.tvShlokaHead);
		assertEquals(View.VISIBLE, hint.getVisibility());
		assertEquals("You have not bookmarked yet.", hint.getText().toString());
	}

	@Test
	public void removeAsksThenDeletesAndRebuildsTheList() throws Exception {
		RemoveBookmark remove = bookmarkTwoAndOpen(R.id.removebookmark);
		assertEquals(2, list(remove).getChildCount());

		list(remove).getChildAt(0).performClick();
		// The dialog names the bookmark without the leading space and hyphen used in the row
		// label.
		assertEquals("Are you sure you want to remove bookmark\nअध्याय 6 श्लोक 1?", latestDialogMessage());
		// Cancelling must leave both rows in place.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, list(remove).getChildCount());

		list(remove).getChildAt(0).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Bookmark Removed.", ShadowToast.getTextOfLatestToast());
		assertEquals(1, list(remove).getChildCount());
		assertEquals(" अध्याय 6-श्लोक 2", label(remove, 0));

		list(remove).getChildAt(0).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, list(remove).getChildCount());
		// Removing the last row brings up the empty-list dialog and shows the hint.
		assertTrue(latestDialogMessage().startsWith("Bookmark List Empty."));
		assertEquals(View.VISIBLE, remove.findViewById(R.id.tvShlokaHead).getVisibility());
		// Reads the table through RemoveBookmark's own database field to prove the rows were
		// deleted, not just hidden.
		assertEquals(0, remove.db.rawQuery("SELECT * FROM bookmarks", null).getCount());
	}

	@Test
	public void bookmarksRemovedFromTheListLeaveItOnReturn() throws Exception {
		JumpToBookmark jump = bookmarkTwoAndOpen(R.id.gotobookmark);
		// RemoveBookmark opens on top while JumpToBookmark stays behind it.
		shadowOf(jump).clickMenuItem(R.id.removebookmark);
		RemoveBookmark remove = Screens.follow(jump);
		for (int row = 0; row < 2; row++) {
			// Always child 0, because the list is rebuilt after each removal.
			list(remove).getChildAt(0).performClick();
			answer(DialogInterface.BUTTON_POSITIVE);
		}
		// The jump list must be rebuilt from the database when it comes back to the front.
		Screens.returnTo(jump);
		assertEquals(0, list(jump).getChildCount());
		assertEquals(View.VISIBLE, jump.findViewById(R.id.tvShlokaHead).getVisibility());
	}

	@Test
	public void removeWithNoBookmarksShowsItsDialog() throws Exception {
		// With no rows, RemoveBookmark shows its dialog as soon as it opens.
		RemoveBookmark remove = Screens.open(R.id.btn3);
		assertEquals(0, list(remove).getChildCount());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(latestDialogMessage().startsWith("Bookmark List Empty."));
	}
}
