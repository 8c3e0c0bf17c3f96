/*
 * Tests Main's disclaimer dialog, its menu buttons and its exit path. launchAccepted, which
 * ChemicalTest also uses, answers the disclaimer and idles the looper so the answer's effects
 * apply before the test goes on. Acceptance is kept in the "discl" preferences under "d", so later
 * launches in the same test skip the dialog.
 */
package com.lanvevex.hmtl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.lanvevex.about.About;
import com.lanvevex.about.Unit1;
import com.lanvevex.about.Unit2;
import com.lanvevex.about.Unit3;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	static Main launch() {
		return Robolectric.buildActivity(Main.class).setup().get();
	}

	static Main launchAccepted() {
		Main main = launch();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	@Test
	public void firstLaunchShowsDisclaimerAndAcceptIsRemembered() {
		launch();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Disclaimer", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Clearing the recorded dialog makes the null check below prove that the second launch
		// showed none.
		ShadowAlertDialog.reset();

		Main again = launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Mode 0 is MODE_PRIVATE.
		assertTrue(again.getSharedPreferences("discl", 0).getBoolean("d", false));
	}

	@Test
	public void cancelClosesMain() {
		Main main = launch();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void menuButtonsOpenTheirScreens() {
		Main main = launchAccepted();
		// buttons and screens are parallel by index.
		int[] buttons = {R.id.btn_tubecalc, R.id.btn_planningcalc, R.id.btn_chemicalcalc, R.id.btn_about,
				R.id.btn_unit1, R.id.btn_unit2, R.id.btn_unit3};
		Class<?>[] screens = {Tubepipecalc.class, Planning.class, Chemical.class, About.class,
				Unit1.class, Unit2.class, Unit3.class};
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void exitButtonAndBackOpenExitWhichEndsItself() {
		Main main = launchAccepted();
		main.findViewById(R.id.btn_exitmain).performClick();
		assertTrue(main.isFinishing());
		Intent exit = shadowOf(main).getNextStartedActivity();
		assertEquals(Exit.class.getName(), exit.getComponent().getClassName());

		// Acceptance is already stored by this point, so this launch shows no disclaimer before
		// the Back key.
		Main other = launch();
		other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(other.isFinishing());
		assertEquals(Exit.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());

		// Exit is built from the intent Main sent. It stays open after setup and has finished once
		// 3 s of looper time has passed its 2 s delay.
		ActivityController<Exit> controller = Robolectric.buildActivity(Exit.class, exit).setup();
		assertTrue(!controller.get().isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(controller.get().isFinishing());
	}
}
