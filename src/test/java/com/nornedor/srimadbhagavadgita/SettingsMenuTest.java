/*
 * Tests the preference screens and the options menu. It covers font size and colour on return to
 * ReadShloka, night mode on every screen, each menu item starting what it names, the rate button's
 * fallbacks, About's font, and the landing share button. Each preference is set on its
 * ListPreference and saved with the footer button. The screen that opened it is then brought back
 * with Screens.returnTo, so its onResume reads the new value.
 */
package com.nornedor.srimadbhagavadgita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest {

	/** Picks a value on a preference screen, then presses its footer Save button. */
	static void choose(PreferenceActivity prefs, String key, String value) {
		((ListPreference) prefs.findPreference(key)).setValue(value);
		ListView list = prefs.getListView();
		// Assumes Save is the last row of the preference list. Pressing it must store the value
		// and finish the screen.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		assertTrue(prefs.isFinishing());
	}

	static int background(Activity screen) {
		// Compares the resource id the background drawable was created from, not its pixels.
		return shadowOf(screen.findViewById(R.id.mainContainer).getBackground()).getCreatedFromResId();
	}

	@Test
	public void readingFollowsTheChosenSizeAndColourOnReturn() throws Exception {
		ReadShloka read = Screens.read(7, 1);
		shadowOf(read).clickMenuItem(R.id.prefrences);
		choose(Screens.follow(read), "shlokafontsizelist", "34");
		shadowOf(read).clickMenuItem(R.id.prefrencescolour);
		choose(Screens.follow(read), "shlokafontcolorlist", "#800000");
		Screens.returnTo(read);

		TextView sanskrit = (TextView) read.findViewById(R.id.tvSanskritTxt);
		// getTextSize is in pixels. Dividing by scaledDensity gives the chosen 34 sp.
		assertEquals(34f, sanskrit.getTextSize() / read.getResources().getDisplayMetrics().scaledDensity, 0.01f);
		assertEquals(Color.parseColor("#800000"), sanskrit.getCurrentTextColor());
	}

	@Test
	public void nightModeReachesEveryScreenThatReadsIt() throws Exception {
		LandingPage landing = Screens.start(false);
		assertEquals(R.drawable.chapterpagebg, background(landing));
		landing.findViewById(R.id.btn1).performClick();
		MainActivity chapters = Screens.follow(landing);
		// Night mode is switched from the chapter list, not from the landing page.
		shadowOf(chapters).clickMenuItem(R.id.toggleNightMode);
		choose(Screens.follow(chapters), "nightmodetogglelist", "Night Mode");
		Screens.returnTo(chapters);
		assertEquals(R.drawable.blackbg, background(chapters));
		assertEquals(Color.WHITE, ((TextView) chapters.findViewById(R.id.btn1)).getCurrentTextColor());
		// The landing page picks up night mode only when it is resumed.
		Screens.returnTo(landing);
		assertEquals(R.drawable.blackbg, background(landing));

		chapters.findViewById(R.id.btn1).performClick();
		VerseList verses = Screens.follow(chapters);
		assertEquals(R.drawable.blackbg, background(verses));
		// VerseList ids are 1-based, so id 1 is the first shloka.
		verses.findViewById(1).performClick();
		ReadShloka read = Screens.follow(verses);
		assertEquals(R.drawable.blackbg, background(read));
		// In night mode the reading text is the grey rgb(202, 202, 202).
		assertEquals(Color.rgb(202, 202, 202), ((TextView) read.findViewById(R.id.tvSanskritTxt)).getCurrentTextColor());
		// The bookmark screens reached by btn2 and btn3 also read night mode.
		landing.findViewById(R.id.btn2).performClick();
		assertEquals(R.drawable.blackbg, background(Screens.follow(landing)));
		landing.findViewById(R.id.btn3).performClick();
		assertEquals(R.drawable.blackbg, background(Screens.follow(landing)));
	}

	@Test
	public void optionsMenuItemsStartWhatTheyName() throws Exception {
		LandingPage landing = Screens.start(false);
		landing.findViewById(R.id.btn1).performClick();
		MainActivity chapters = Screens.follow(landing);
		chapters.findViewById(R.id.btnsettings).performClick();
		// The local class names in the same order as the menu items below.
		String[] expected = { "AboutGita", "Prefs", "PrefsColor", "PrefsNightMode", "RemoveBookmark", "JumpToBookmark" };
		int[] items = { R.id.aboutGita, R.id.prefrences, R.id.prefrencescolour, R.id.toggleNightMode, R.id.removebookmark,
				R.id.gotobookmark };
		for (int i = 0; i < items.length; i++) {
			// Each item starts exactly one screen, which follow consumes before the next click.
			shadowOf(chapters).clickMenuItem(items[i]);
			assertEquals(expected[i], Screens.follow(chapters).getLocalClassName());
		}
		assertTrue(chapters.isFinishing());

		shadowOf(chapters).clickMenuItem(R.id.ShareApp);
		// The chooser wraps the share intent, whose text ends with the store link.
		Intent share = shadowOf(chapters).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Hindi Translation"));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.nornedor.srimadbhagavadgita"));
		shadowOf(chapters).clickMenuItem(R.id.rateGame);
		assertEquals("market://details?id=com.nornedor.srimadbhagavadgita",
				shadowOf(chapters).getNextStartedActivity().getDataString());

		shadowOf(landing).clickMenuItem(R.id.gotobookmark);
		assertEquals("JumpToBookmark", Screens.follow(landing).getLocalClassName());
		shadowOf(landing).clickMenuItem(R.id.exit);
		assertTrue(landing.isFinishing());
	}

	@Test
	public void rateFallsBackToTheWebPageThenToAToast() throws Exception {
		LandingPage landing = Screens.start(false);
		Application app = landing.getApplication();
		// With checkActivities on, Robolectric makes startActivity throw when nothing answers the
		// intent. The market link therefore fails and the toast shows.
		shadowOf(app).checkActivities(true);
		landing.findViewById(R.id.btn9).performClick();
		assertEquals("Could not open Android market, please install the market app.", ShadowToast.getTextOfLatestToast());

		Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.nornedor.srimadbhagavadgita");
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new android.content.pm.ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Only the web link gets an answer, so the second tap falls back to it.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
		landing.findViewById(R.id.btn9).performClick();
		assertEquals(web, shadowOf(landing).getNextStartedActivity().getData());
	}

	@Test
	public void aboutShowsItsTextInMangal() throws Exception {
		AboutGita about = Screens.open(R.id.btn5);
		TextView text = (TextView) about.findViewById(R.id.textView1);
		assertTrue(text.getText().toString().contains("18 अध्याय"));
		// Robolectric records the asset file name as the typeface's family name.
		assertEquals("MANGAL.TTF", shadowOf(text.getTypeface()).getFontDescription().getFamilyName());
	}

	@Test
	public void landingPageSharesTheApp() throws Exception {
		LandingPage landing = Screens.start(false);
		landing.findViewById(R.id.btn8).performClick();
		Intent chooser = shadowOf(landing).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.nornedor.srimadbhagavadgita"));
	}
}
