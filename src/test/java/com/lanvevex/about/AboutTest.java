/*
 * Robolectric tests for the About list and the section screens it opens. Each test builds an
 * activity with buildActivity().setup(), which takes it through create, start and resume, then
 * acts on its views. It reads the intent that the activity asked to start from the activity's
 * shadow. getNextStartedActivity takes one queued intent per call, so each check sees the intent
 * from its own tap or click.
 */
package com.lanvevex.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvevex.hmtl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	/**
	 * Sends only an ACTION_DOWN event with no ACTION_UP. A click listener needs the release, so
	 * the intent checks after a touch pass only if the view's touch handler acts on the down event
	 * itself.
	 */
	static void touch(Activity a, int id) {
		a.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	@Test
	public void rowsOpenTheirScreens() {
		About about = Robolectric.buildActivity(About.class).setup().get();
		ListView list = (ListView) about.findViewById(R.id.listView1);
		// names and screens are parallel by row position: row i must show names[i] and open
		// screens[i].
		String[] names = {"Contoso History", "Unit I Cold Drawn Stainless Steel Works",
				"Unit II Cold Drawn Carbon and Alloy Steel Works", "Unit III Hot Finish Carbon and Alloy Steel Works",
				"Stainless Steel Welded Tube/Pipe", "U Tubes", "Quality Assurance", "Market", "Contact"};
		Class<?>[] screens = {History.class, Unit1.class, Unit2.class, Unit3.class, Stainless_Steel.class,
				UTubes.class, Quality.class, Market.class, Contact.class};
		assertEquals(9, list.getAdapter().getCount());
		for (int i = 0; i < 9; i++) {
			// Passing null as the convertView makes the adapter inflate a fresh row, so no
			// recycled row can carry text over from an earlier position.
			android.view.View row = list.getAdapter().getView(i, null, list);
			assertEquals(names[i], ((TextView) row.findViewById(R.id.textView1)).getText().toString());
			assertNotNull(((ImageView) row.findViewById(R.id.imageView1)).getBackground());
			// Calls the list's item-click listener with position i and id i, as a tap on row i
			// would.
			list.performItemClick(row, i, i);
			assertEquals(screens[i].getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void linksAndEmailSendTheirIntents() {
		About about = Robolectric.buildActivity(About.class).setup().get();
		// Both link views must open the same site URL with ACTION_VIEW.
		for (int link : new int[] {R.id.textView4, R.id.textView5}) {
			touch(about, link);
			Intent site = shadowOf(about).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, site.getAction());
			assertEquals("http://www.developer.example", site.getDataString());
		}
		// The mail intent arrives wrapped in a chooser. The ACTION_SEND intent and its recipient
		// are read from the chooser's EXTRA_INTENT.
		about.findViewById(R.id.button1).performClick();
		Intent chooser = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("inquiry@contoso.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	@Test
	public void sectionScreensShowTextAndPicturesOpenVideos() {
		// Each row holds the screen class, a text view id, the expected start of its text, a
		// picture id and a video id fragment. Rows with null in the last slot are only checked for
		// text, so their picture id of 0 is never read.
		Object[][] screens = {
				{History.class, R.id.tv_1, "Contoso's First plant", R.id.iv_history, "HgMT0pnX9iE"},
				{Unit1.class, R.id.tv_unit1, "Contoso has dedicated plant of 27,500", R.id.iv_unit1, "e1QQewU5sbg"},
				{Unit2.class, R.id.tv_products, "ASTM/ASME A/SA 179", R.id.iv_unit2, "xvD6NvkG4uE"},
				{Unit3.class, R.id.tv_unit3, "Total Quality Management", R.id.iv_unit3, "v0YeowYcdqc"},
				{Quality.class, R.id.tv_ultra, "Type rotating probe method", R.id.iv_quality, "Rbjo1ifORB8"},
				{Stainless_Steel.class, R.id.tv_unit2, "Stainless welded tubes/pipes", 0, null},
				{Market.class, R.id.tv_app, "- Condensers", 0, null},
				{Contact.class, R.id.tv_corporatehouse, "12, Sample Building", 0, null}};
		for (Object[] s : screens) {
			// asSubclass checks that the class is an Activity and gives the typed class that
			// buildActivity needs.
			Activity a = Robolectric.buildActivity(((Class<?>) s[0]).asSubclass(Activity.class)).setup().get();
			assertTrue(((TextView) a.findViewById((Integer) s[1])).getText().toString().startsWith((String) s[2]));
			if (s[4] != null) {
				assertNotNull(((ImageView) a.findViewById((Integer) s[3])).getDrawable());
				touch(a, (Integer) s[3]);
				Intent video = shadowOf(a).getNextStartedActivity();
				assertEquals(Intent.ACTION_VIEW, video.getAction());
				// Checks only that the video id appears somewhere in the URI, not the URI's full
				// form.
				assertTrue(video.getDataString().contains((String) s[4]));
			}
		}
		Activity uTubes = Robolectric.buildActivity(UTubes.class).setup().get();
		// Reaches the UTubes views by position rather than by id: the content frame, then its
		// first child, then that child's first child. Children 0 and 2 of that layout must stay a
		// TextView and an ImageView, or these casts fail.
		ViewGroup body = (ViewGroup) ((ViewGroup) ((ViewGroup) uTubes.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		assertEquals("U Tubes", ((TextView) body.getChildAt(0)).getText().toString());
		assertNotNull(((ImageView) body.getChildAt(2)).getDrawable());
	}
}
