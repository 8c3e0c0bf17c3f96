package com.lanvevex.hmtl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.GradeServer;

@RunWith(RobolectricTestRunner.class)
public class ChemicalTest {

	/**
	 * A relative path, resolved against the working directory, so the tests must run from the
	 * project root.
	 */
	static final Path GRADES = Paths.get("stubs/grades.tsv");
	HttpServer server;
	List<String> grades;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, read back from getAddress.
		server = GradeServer.start(0, GRADES);
		System.setProperty("hmtl.server", "http://127.0.0.1:" + server.getAddress().getPort());
		grades = Files.readAllLines(GRADES);
	}

	@After
	public void stopServer() {
		server.stop(0);
		System.clearProperty("hmtl.server");
	}

	/** Lets the app's fetch thread run and its message reach the main looper. */
	static void await(BooleanSupplier done) throws InterruptedException {
		// Polls at most 100 times, 50 ms apart (about 5 s). Each round idles the main looper so
		// the fetch thread's posted message runs. If the condition never holds, the assert fails.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	static Chemical openFromMain() {
		Main main = MainTest.launchAccepted();
		main.findViewById(R.id.btn_chemicalcalc).performClick();
		return Robolectric.buildActivity(Chemical.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	static String text(Chemical c, int id) {
		return ((TextView) c.findViewById(id)).getText().toString();
	}

	String field(int grade, int column) {
		// split with no limit drops trailing empty fields, so a column past a line's last
		// non-empty value throws.
		return grades.get(grade + 1).split("\t")[column];
	}

	@Test
	public void firstUseFetchesGradesAndShowsTheChosenOne() throws Exception {
		Chemical chemical = openFromMain();
		Spinner spinner = (Spinner) chemical.findViewById(R.id.sp_specification);
		await(() -> spinner.getAdapter() != null);
		assertEquals(grades.size() - 1, spinner.getAdapter().getCount());
		assertEquals(field(0, 0), spinner.getAdapter().getItem(0));

		spinner.setSelection(6);
		shadowOf(Looper.getMainLooper()).idle();
		// The columns map to the views: 1 to tv_c, 6 to tv_cr, 8 to tv_mo, and 9 to tv_ni.
		assertEquals(field(6, 1), text(chemical, R.id.tv_c));
		assertEquals(field(6, 6), text(chemical, R.id.tv_cr));
		assertEquals(field(6, 8), text(chemical, R.id.tv_mo));
	}

	@Test
	public void gradeFoundByTypingShowsItsOwnComposition() throws Exception {
		Chemical chemical = openFromMain();
		await(() -> ((Spinner) chemical.findViewById(R.id.sp_specification)).getAdapter() != null);
		// Searching with an empty box leaves the composition blank.
		chemical.findViewById(R.id.btn_search).performClick();
		assertEquals("", text(chemical, R.id.tv_c));

		AutoCompleteTextView search = (AutoCompleteTextView) chemical.findViewById(R.id.autocomplete_country);
		// Focus is needed for the dropdown. The wait lasts until filtering leaves exactly one
		// match, and the next calls pick it as a tap would.
		search.requestFocus();
		search.setText("ASTM A213 TP316");
		await(() -> search.getAdapter().getCount() == 1);
		search.showDropDown();
		shadowOf(Looper.getMainLooper()).idle();
		search.setListSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		search.performCompletion();
		assertEquals(field(4, 0), search.getText().toString());
		assertEquals(field(4, 1), text(chemical, R.id.tv_c));
		assertEquals(field(4, 9), text(chemical, R.id.tv_ni));

		chemical.findViewById(R.id.btn_all).performClick();
		assertEquals(android.view.View.VISIBLE, chemical.findViewById(R.id.sp_specification).getVisibility());
	}

	@Test
	public void updateFetchesTheGradesAgain() throws Exception {
		Main main = MainTest.launchAccepted();
		DataBaseChemical db = new DataBaseChemical(main);
		// A placeholder grade with 20 empty fields. It is gone after the update, which shows that
		// the update replaces the table rather than appending to it.
		db.insertData("old", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
		main.findViewById(R.id.btn_update).performClick();
		// Also waits for the progress dialog to close, so the check below runs after the update
		// has finished.
		await(() -> db.checkData().getCount() == grades.size() - 1 && !main.progress.isShowing());
		assertEquals(0, db.retrieve_chemicalall("old").getCount());
	}

	@Test
	public void noServerGivesToasts() throws Exception {
		// The socket is closed as soon as its port is read, so nothing listens there and
		// connections are refused.
		try (ServerSocket free = new ServerSocket(0)) {
			System.setProperty("hmtl.server", "http://127.0.0.1:" + free.getLocalPort());
		}
		Chemical chemical = openFromMain();
		// A failed first fetch makes the grade screen finish itself.
		await(chemical::isFinishing);
		assertEquals("No Server Found!", ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		Main main = MainTest.launchAccepted();
		DataBaseChemical db = new DataBaseChemical(main);
		db.insertData("old", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
		main.findViewById(R.id.btn_update).performClick();
		await(() -> "No Server Found!".equals(ShadowToast.getTextOfLatestToast()));
		// A failed update keeps the old rows.
		assertEquals(1, db.retrieve_chemicalall("old").getCount());
	}

	@Test
	public void noNetworkGivesMainsToasts() {
		Main main = MainTest.launchAccepted();
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clearing the active, Wi-Fi and mobile network info makes Main see no network. Neither
		// button then starts a screen.
		shadowOf(cm).setActiveNetworkInfo(null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);

		main.findViewById(R.id.btn_chemicalcalc).performClick();
		assertEquals("No Network Available for first time fetching data", ShadowToast.getTextOfLatestToast());
		main.findViewById(R.id.btn_update).performClick();
		assertEquals("No Network Available", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}
}
