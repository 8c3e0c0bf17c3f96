/*
 * Robolectric tests for the tube and planning calculator screens and the menus that open them.
 * pick idles the main looper after each spinner change, so the screen's selection listener runs
 * before values are read. Results are compared as exact strings, so any change to rounding,
 * decimal places or locale formatting breaks these checks. Expected figures come from the database
 * shipped with the app, looked up by spinner index.
 */
package com.lanvevex.hmtl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanvevex.about.Unit1;
import com.lanvevex.about.Unit2;
import com.lanvevex.about.Unit3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

	/** Clicks a menu button and starts the screen it asks for, with the menu's own intent. */
	static Activity open(Activity menu, int button) {
		// Clicks the button and reads the intent it started. The screen is then built from that
		// same intent, so any extras the menu put in reach it.
		menu.findViewById(button).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		try {
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent).setup().get();
		} catch (ClassNotFoundException e) {
			// A missing class fails the test as an AssertionError instead of forcing every caller
			// to declare the checked exception.
			throw new AssertionError(e);
		}
	}

	static <T extends Activity> T launch(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void type(Activity a, int id, String value) {
		((EditText) a.findViewById(id)).setText(value);
	}

	static void pick(Activity a, int id, int position) {
		((Spinner) a.findViewById(id)).setSelection(position);
		// Spinner delivers the new selection to its listener through a posted message, so without
		// idling the screen would still show the old selection.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/**
	 * Only reports which class the button asked for; nothing is built.
	 */
	static String opened(Activity menu, int button) {
		menu.findViewById(button).performClick();
		return shadowOf(menu).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void menusOpenEachScreen() {
		Activity tubes = launch(Tubepipecalc.class);
		Activity planning = launch(Planning.class);
		// buttons and screens are parallel. The first four buttons sit on Tubepipecalc (i < 4) and
		// the rest on Planning. Both btn_pt_to_tp and btn_rmpt_to_tp open PF_PTtoTP.
		int[] buttons = {R.id.btn_tubeweight, R.id.btn_nomipipeweight, R.id.btn_tubepipecalc, R.id.btn_barcalc,
				R.id.btn_b_to_tp, R.id.btn_pt_to_tp, R.id.btn_tp_to_b, R.id.btn_rmpt_to_tp};
		Class<?>[] screens = {TubesWeight.class, TubeNominal.class, TubeCalc.class, TubeBarCalculator.class,
				PF_BarToTube.class, PF_PTtoTP.class, PRM_TptoBar.class, PF_PTtoTP.class};
		for (int i = 0; i < buttons.length; i++) {
			assertEquals(screens[i].getName(), opened(i < 4 ? tubes : planning, buttons[i]));
		}
		// Both menus carry the same three unit buttons.
		for (Activity menu : new Activity[] {tubes, planning}) {
			assertEquals(Unit1.class.getName(), opened(menu, R.id.btn_unit1));
			assertEquals(Unit2.class.getName(), opened(menu, R.id.btn_unit2));
			assertEquals(Unit3.class.getName(), opened(menu, R.id.btn_unit3));
		}
	}

	@Test
	public void tubesWeightShowsDatabaseFiguresAndCost() {
		Activity a = open(launch(Tubepipecalc.class), R.id.btn_tubeweight);
		assertEquals("OD (mm) = 6.35", text(a, R.id.tv_odmm));
		pick(a, R.id.sp_twod, 9);
		pick(a, R.id.sp_twwt, 9);
		assertEquals("OD (mm) = 50.8", text(a, R.id.tv_odmm));
		assertEquals("WT (mm) = 3.4", text(a, R.id.tv_wtmm));
		assertEquals("3.97", text(a, R.id.tv_ckgm));
		assertEquals("4.05", text(a, R.id.tv_skgm));
		type(a, R.id.et_rate, "100");
		type(a, R.id.et_currency, "2");
		// With rate 100 and currency 2, et_ratekg shows 100 / 2 = 50.00. The costs agree with 3.97
		// × 50.00 = 198.50 and with 3.97 × 0.3048 × 50.00 ≈ 60.50.
		assertEquals("50.00", text(a, R.id.et_ratekg));
		assertEquals("198.50", text(a, R.id.tv_csrm));
		assertEquals("60.50", text(a, R.id.tv_csrf));
		// Changing only the wall recomputes cost without retyping: 3.28 × 50.00 = 164.00.
		pick(a, R.id.sp_twwt, 7);
		assertEquals("3.28", text(a, R.id.tv_ckgm));
		assertEquals("164.00", text(a, R.id.tv_csrm));
	}

	@Test
	public void tubesWeightReleasesItsDatabaseAndSkipsRowsWithoutWall() throws Exception {
		Activity a = launch(TubesWeight.class);
		CalculationDatabase db = new CalculationDatabase(a);
		db.createDataBase();
		// Keeps the handle that createDataBase opened, so the next assert can check that closing
		// the cursor from retrieve_od_wt also left this handle closed.
		SQLiteDatabase found = db.checkDB;
		db.retrieve_od_wt().close();
		assertEquals(false, found.isOpen());

		ContentValues row = new ContentValues();
		row.put("od_inch", "3\"");
		row.put("od_mm", 76.2);
		// A row with no wt_id. The relaunch below reads the database as edited here, so both
		// spinner counts depend on this inserted row.
		row.putNull("wt_id");
		db.checkDB.insert("tubesweight", null, row);
		db.CloseDataBase();
		a = launch(TubesWeight.class);
		assertEquals(11, ((Spinner) a.findViewById(R.id.sp_twod)).getCount());
		assertEquals(12, ((Spinner) a.findViewById(R.id.sp_twwt)).getCount());
	}

	@Test
	public void tubeNominalShowsDatabaseFiguresAndCost() {
		Activity a = open(launch(Tubepipecalc.class), R.id.btn_nomipipeweight);
		assertEquals("21.30", text(a, R.id.tv_odmm));
		assertEquals("1.27", text(a, R.id.tv_kgmeter));
		pick(a, R.id.sp_twod, 5);
		pick(a, R.id.sp_twwt, 1);
		// Index 5 of the OD spinner holds the item "2".
		assertEquals("2", ((Spinner) a.findViewById(R.id.sp_twod)).getSelectedItem());
		assertEquals("60.30", text(a, R.id.tv_odmm));
		assertEquals("5.54", text(a, R.id.tv_thkmm));
		// 7.48 kg/m gives 5.02 lb/ft, and the costs agree with 7.48 × 50.00 = 374.00 and 7.48 ×
		// 0.3048 × 50.00 ≈ 114.00.
		assertEquals("7.48", text(a, R.id.tv_kgmeter));
		assertEquals("5.02", text(a, R.id.tv_lbsft));
		type(a, R.id.et_rate, "100");
		type(a, R.id.et_currency, "2");
		assertEquals("374.00", text(a, R.id.tv_csrm));
		assertEquals("114.00", text(a, R.id.tv_csrf));
		// The WT pick at index 1 stays in force, so only the OD changes: 11.29 × 50.00 = 564.50.
		pick(a, R.id.sp_twod, 6);
		assertEquals("11.29", text(a, R.id.tv_kgmeter));
		assertEquals("564.50", text(a, R.id.tv_csrm));
	}

	@Test
	public void tubeCalcInWallAndInsideDiameterModes() {
		Activity a = open(launch(Tubepipecalc.class), R.id.btn_tubepipecalc);
		type(a, R.id.et_tpod, "60");
		type(a, R.id.et_tpid, "5");
		// In the default mode the second field is the wall, and et_tpwt gets 60 − 2 × 5 = 50.0.
		// The weight agrees with (60 − 5) × 5 × 0.02466 = 6.7815, shown as 6.782. tv_skgm is 1.02
		// times that.
		assertEquals("50.0", text(a, R.id.et_tpwt));
		assertEquals("6.782", text(a, R.id.tv_ckgm));
		assertEquals("6.918", text(a, R.id.tv_skgm));
		type(a, R.id.et_rate, "100");
		type(a, R.id.et_currency, "2");
		// 50.00 per kg × 0.4536 = 22.680 per lb. The cost is 6.782 × 50.00 = 339.10.
		assertEquals("22.680", text(a, R.id.et_ratelbs));
		assertEquals("339.10", text(a, R.id.tv_csrm));
		type(a, R.id.et_tpid, "4");
		// With a wall of 4: (60 − 4) × 4 × 0.02466 ≈ 5.524, and × 50.00 = 276.20.
		assertEquals("276.20", text(a, R.id.tv_csrm));

		// Mode 1 makes the second field the inside diameter, and et_tpwt then shows the wall (60 −
		// 50) / 2 = 5.0. The weight is the same 6.782 as before.
		pick(a, R.id.spinner1, 1);
		assertEquals("Wall Thickness (mm)", text(a, R.id.textView3));
		type(a, R.id.et_tpid, "50");
		assertEquals("5.0", text(a, R.id.et_tpwt));
		assertEquals("6.782", text(a, R.id.tv_ckgm));
		// Clearing an input hides the whole result layout rather than leaving old figures.
		type(a, R.id.et_tpid, "");
		assertEquals(false, shown(a, R.id.rl_tpresult));
	}

	@Test
	@Config(qualifiers = "de")
	public void costsShowInCommaLocales() {
		Activity[] screens = {launch(TubesWeight.class), launch(TubeNominal.class), launch(TubeCalc.class)};
		type(screens[2], R.id.et_tpod, "60");
		type(screens[2], R.id.et_tpid, "5");
		// The first two screens keep their default picks: 0.10 and 1.27 kg/m times 50.00 give 5,00
		// and 63,50.
		String[] costs = {"5,00", "63,50", "339,10"};
		for (int i = 0; i < 3; i++) {
			type(screens[i], R.id.et_rate, "100");
			type(screens[i], R.id.et_currency, "2");
			assertEquals(true, shown(screens[i], R.id.RelativeLayout02));
			assertEquals(costs[i], text(screens[i], R.id.tv_csrm));
		}
	}

	@Test
	public void barCalculatorGivesWeights() {
		Activity a = open(launch(Tubepipecalc.class), R.id.btn_barcalc);
		type(a, R.id.et_tpod, "20");
		assertEquals(true, shown(a, R.id.rl_tpresult));
		// Agrees with a solid bar of 20² × 0.006165 = 2.466 kg/m. 2.466 × 1.02 ≈ 2.515, and 2.466
		// × 0.3048 ≈ 0.752 per foot.
		assertEquals("2.466", text(a, R.id.tv_ckgm));
		assertEquals("2.515", text(a, R.id.tv_skgm));
		assertEquals("0.752", text(a, R.id.tv_ckgft));
	}

	@Test
	public void plannersGiveFinishLength() {
		Activity planning = launch(Planning.class);
		Activity a = open(planning, R.id.btn_b_to_tp);
		type(a, R.id.et_finishbardia, "20");
		type(a, R.id.et_fbarlength, "1");
		type(a, R.id.et_fod, "60");
		type(a, R.id.et_fwt, "5");
		// Equal weight: 1 m of 20 mm bar (2.466 kg) over the 60 × 5 tube's 6.7815 kg/m gives 0.364
		// m. Feet agree with metres × 3.2808.
		assertEquals("0.364", text(a, R.id.tv_meter));
		assertEquals("1.193", text(a, R.id.tv_feet));

		// Both buttons open PF_PTtoTP, so the same inputs must give the same answer. 10 m of 60 ×
		// 5 tube (67.815 kg) over 4.5374 kg/m for 50 × 4 gives 14.946 m.
		for (int button : new int[] {R.id.btn_pt_to_tp, R.id.btn_rmpt_to_tp}) {
			a = open(planning, button);
			type(a, R.id.et_frmlength, "10");
			type(a, R.id.et_frmod, "60");
			type(a, R.id.et_frmwt, "5");
			type(a, R.id.et_fod, "50");
			type(a, R.id.et_fwt, "4");
			assertEquals("14.946", text(a, R.id.tv_meter));
			assertEquals("49.034", text(a, R.id.tv_feet));
		}
		// a still holds the screen from the last button, btn_rmpt_to_tp.
		assertEquals("RM tube length (m)", ((EditText) a.findViewById(R.id.et_frmlength)).getHint().toString());

		a = open(planning, R.id.btn_tp_to_b);
		type(a, R.id.et_frmlength, "1000");
		type(a, R.id.et_frmod, "50");
		type(a, R.id.et_frmwt, "5");
		type(a, R.id.et_fod, "20");
		assertEquals(true, shown(a, R.id.rl_tpresult));
		assertEquals("2250.137", text(a, R.id.tv_meter));
		// Feet are metres × 3.2808: 2250.137 × 3.2808 ≈ 7382.249, whereas dividing by 0.3048 would
		// give 7382.339.
		assertEquals("7382.249", text(a, R.id.tv_feet));
	}

	@Test
	public void blankOrNonNumericFieldsHideResults() {
		Activity bar = launch(TubeBarCalculator.class);
		type(bar, R.id.et_tpod, "20");
		// A lone "." after a valid value must hide the result, not keep the earlier one.
		type(bar, R.id.et_tpod, ".");
		assertEquals(false, shown(bar, R.id.rl_tpresult));

		Activity planner = launch(PRM_TptoBar.class);
		type(planner, R.id.et_frmlength, "1000");
		type(planner, R.id.et_frmod, "50");
		// The wall is never typed, so the result stays hidden until every input is given.
		assertEquals(false, shown(planner, R.id.rl_tpresult));

		Activity calc = launch(TubeCalc.class);
		type(calc, R.id.et_tpod, "60");
		type(calc, R.id.et_tpid, "5");
		type(calc, R.id.et_rate, "abc");
		type(calc, R.id.et_currency, "2");
		// A non-numeric rate hides the cost and also clears the derived et_ratekg.
		assertEquals(false, shown(calc, R.id.RelativeLayout02));
		assertEquals("", text(calc, R.id.et_ratekg));
	}

	@Test
	public void wallNotUnderHalfTheOdGivesToast() {
		Activity a = launch(TubesWeight.class);
		// WT index 11 (4.19 mm) against the default 6.35 mm OD is not under half of it (3.175).
		// This gives the toast and hides the result, while the WT label still updates.
		pick(a, R.id.sp_twwt, 11);
		assertEquals("Wall Thickness is not compatible with this OD", ShadowToast.getTextOfLatestToast());
		assertEquals(false, shown(a, R.id.rl_tpresult));
		assertEquals("WT (mm) = 4.19", text(a, R.id.tv_wtmm));
	}
}
