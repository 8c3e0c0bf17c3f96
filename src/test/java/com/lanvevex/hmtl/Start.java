/*
 * Each step acts on the current screen, lets background work settle, and then follows the first
 * activity the step started by building it from that intent, so the run walks from screen to
 * screen. Started intents with no component are printed instead of followed.
 */
package com.lanvevex.hmtl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as a phone would, under Robolectric: launches Main and prints each screen.
 * -Dpress=name,name=value,... clicks the views with those ids in turn, or types a value into
 * one, or picks it in a spinner ("accept" answers the Disclaimer), and prints the screen after
 * each. The grade server is the stand-in on this machine (-Dhmtl.server, http://127.0.0.1:8095 when
 * not given). Run it with mvn test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		if (System.getProperty("hmtl.server") == null) {
			System.setProperty("hmtl.server", "http://127.0.0.1:8095");
		}
		Activity screen = Robolectric.buildActivity(Main.class).setup().get();
		print(screen);
		// Steps are comma-separated, so a typed value cannot contain a comma. Empty names are
		// skipped, so an empty press list only prints Main.
		for (String name : System.getProperty("press", "").split(",")) {
			if (name.isEmpty()) continue;
			System.out.println("> press " + name);
			// Clicks the positive button of the latest dialog; the cast fails if that dialog is
			// not an AlertDialog.
			if (name.equals("accept")) {
				((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			} else {
				// The limit of 2 lets a typed value contain "=".
				String[] set = name.split("=", 2);
				View view = screen.findViewById(screen.getResources().getIdentifier(set[0], "id", screen.getPackageName()));
				if (set.length == 1) {
					view.performClick();
				} else if (view instanceof AdapterView) {
					// Each item is compared through String.valueOf. If several items match, the
					// last one stays selected; with no match the selection is unchanged.
					AdapterView<?> list = (AdapterView<?>) view;
					for (int i = 0; i < list.getAdapter().getCount(); i++) {
						if (set[1].equals(String.valueOf(list.getAdapter().getItem(i)))) list.setSelection(i);
					}
				} else {
					((TextView) view).setText(set[1]);
				}
			}
			settle();
			// Only one started intent is read per step, so a second one stays queued for the next
			// step.
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
				settle();
			} else if (next != null) {
				System.out.println("sent " + next);
			}
			print(screen);
		}
	}

	/** Lets the app's background fetches finish and their messages reach the screen. */
	static void settle() throws InterruptedException {
		// Twenty rounds of 100 ms real sleep and 100 ms of looper time, about 2 s of each, which
		// covers Exit's 2000 ms delay.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		}
	}

	static void print(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (closed)" : ""));
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing() && dialog instanceof AlertDialog) {
			System.out.println("[dialog] " + shadowOf((AlertDialog) dialog).getTitle() + ": " + shadowOf((AlertDialog) dialog).getMessage());
		}
		print(screen.getWindow().getDecorView(), screen);
		// The latest toast is never reset here, so it is printed again after every later step.
		if (org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("[toast] " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		}
	}

	static void print(View view, Activity screen) {
		// Skips invisible and gone views along with their whole subtree.
		if (view.getVisibility() != View.VISIBLE) return;
		// Names only ids with package byte 0x7f, the app's own resources. Framework and generated
		// ids print with an empty name.
		String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f ? screen.getResources().getResourceEntryName(view.getId()) : "";
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// An empty field shows its hint in parentheses.
			System.out.println("[" + id + "] " + (text.length() == 0 && text.getHint() != null ? "(" + text.getHint() + ")" : text.getText()));
		} else if (view instanceof AdapterView && !(view instanceof android.widget.ListView)) {
			AdapterView<?> list = (AdapterView<?>) view;
			System.out.println("[" + id + "] " + list.getSelectedItem() + " (" + list.getCount() + " items)");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), screen);
			}
		}
	}
}
