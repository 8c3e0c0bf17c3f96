/*
 * Serves as the home screen: on first launch it shows a disclaimer whose acceptance is kept in
 * private preferences, counts the stored chemical rows once, and wires buttons that open the
 * calculator, unit and about screens. The update button, when a network is up, posts a form
 * request on a worker thread, parses the reply as a JSON array and replaces the DataBaseChemical
 * rows. The worker reports back through handler, which closes the progress dialog on the UI
 * thread. hasConnection reads the static con set in onCreate, so it only works after Main has been
 * created.
 */
package com.lanvevex.hmtl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.lanvevex.about.About;
import com.lanvevex.about.Unit1;
import com.lanvevex.about.Unit2;
import com.lanvevex.about.Unit3;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class Main extends Activity {

	Button btn_tubepipe, btn_planning, btn_chemical, btn_about, btn_update,
			btn_exit, btn_unit1, btn_unit2, btn_unit3;
	DataBaseChemical db_chemical;
	/**
	 * Mirrors the "d" preference; static, so it keeps its value across instances of this activity.
	 */
	static boolean disclaimer;
	/**
	 * Application context held statically so the static hasConnection can reach the connectivity
	 * service without an activity instance.
	 */
	static Context con;
	Dialog dialog1;
	/**
	 * Created by getResponse and dismissed by handler, so handler relies on getResponse having run
	 * first.
	 */
	ProgressDialog progress;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		btn_tubepipe = (Button) findViewById(R.id.btn_tubecalc);
		btn_planning = (Button) findViewById(R.id.btn_planningcalc);
		btn_chemical = (Button) findViewById(R.id.btn_chemicalcalc);
		btn_about = (Button) findViewById(R.id.btn_about);
		btn_update = (Button) findViewById(R.id.btn_update);
		btn_exit = (Button) findViewById(R.id.btn_exitmain);
		btn_unit1 = (Button) findViewById(R.id.btn_unit1);
		btn_unit2 = (Button) findViewById(R.id.btn_unit2);
		btn_unit3 = (Button) findViewById(R.id.btn_unit3);

		SharedPreferences sharedPreferencesDisclaimer = getSharedPreferences(
				"discl", Context.MODE_PRIVATE);
		// A missing key reads as false, so the dialog appears on every launch until Accept is
		// pressed once.
		disclaimer = sharedPreferencesDisclaimer.getBoolean("d", false);

		if (!disclaimer) {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Disclaimer");
			builder.setMessage("While the developers of this application make every "
					+ "effort to deliver high quality products, we do not "
					+ "guarantee that our products are free from defects or errors. "
					+ "Our software is provided as is, and you use the software at your own "
					+ "risk. We recommend that you seek "
					+ "the advice of a certified professional before drawing any "
					+ "conclusions from any calculations generated from the software.");
			// Not cancelable, so back or an outside touch cannot dismiss it; the user must pick
			// Accept or Cancel.
			builder.setCancelable(false);
			builder.setPositiveButton("Accept",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {

							disclaimer = true;

							// remember the acceptance so the disclaimer is not shown again
							SharedPreferences settings = getSharedPreferences("discl", Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = settings.edit();
							editor.putBoolean("d", true);
							editor.commit();

						}
					});

			builder.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {

							disclaimer = false;

							// Cancel leaves the preference untouched, so the disclaimer shows
							// again on the next launch.
							finish();
						}
					});

			// show returns at once; the rest of onCreate still runs, so the buttons are wired
			// underneath the dialog.
			builder.show();

		}
		// Must be assigned before any click reaches hasConnection.
		con = getApplicationContext();
		db_chemical = new DataBaseChemical(this);
		Cursor all = db_chemical.checkData();
		// Counted once and captured as final: if the table is empty at startup and an update later
		// fills it, the chemical button still demands a network until this activity is created
		// again.
		final int totaldata = all.getCount();
		all.close();

		btn_tubepipe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Main.this, Tubepipecalc.class));
			}
		});
		btn_planning.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Main.this, Planning.class));
			}
		});
		btn_chemical.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// With no stored rows, Chemical opens only when hasConnection is true; otherwise
				// just a toast is shown.
				if (totaldata == 0) {

					if (hasConnection()) {
						startActivity(new Intent(Main.this, Chemical.class));
					} else {
						Toast.makeText(Main.this,
								"No Network Available for first time fetching data",
								Toast.LENGTH_LONG).show();
					}
				} else {

					startActivity(new Intent(Main.this, Chemical.class));
				}

			}
		});
		btn_about.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Main.this, About.class));
			}
		});

		btn_update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (hasConnection()) {
					getResponse();
				} else {
					Toast.makeText(Main.this, "No Network Available", Toast.LENGTH_LONG)
							.show();
				}

			}
		});
		btn_exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// finish comes first so Main is removed from the back stack while Exit starts.
				finish();
				startActivity(new Intent(Main.this, Exit.class));
			}
		});
		btn_unit1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Main.this, Unit1.class));
			}
		});
		btn_unit2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Main.this, Unit2.class));
			}
		});
		btn_unit3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Main.this, Unit3.class));
			}
		});

	}

	/**
	 * Tries Wi-Fi, then mobile, then the active network, returning true at the first connected
	 * one; false only when all three are null or disconnected.
	 */
	public static boolean hasConnection() {

		ConnectivityManager cm = (ConnectivityManager) con
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo wifiNetwork = cm
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifiNetwork != null && wifiNetwork.isConnected()) {
			return true;
		}

		NetworkInfo mobileNetwork = cm
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (mobileNetwork != null && mobileNetwork.isConnected()) {
			return true;
		}

		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnected()) {
			return true;
		}

		return false;
	}

	private void getResponse() {

		// ProgressDialog.show already displays it; it stays up until handler dismisses it.
		progress = ProgressDialog.show(this, "", "Updating Data....");
		progress.show();

		// Network and database work run off the UI thread, so this thread never touches views and
		// signals through handler instead.
		new Thread(new Runnable() {
			public void run() {

				try {
					HttpClient client = new DefaultHttpClient();
					client.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
							HttpVersion.HTTP_1_1);
					// A timeout of 0 means the connect step never times out, so the dialog stays
					// until the connection succeeds or fails.
					HttpConnectionParams.setConnectionTimeout(
							client.getParams(), 0);
					HttpPost httppost = new HttpPost(
							System.getProperty("hmtl.server", "http://203.0.113.10:8095") + "/android/index.php/api/getdata/");
					List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>();

					nvps.add(new BasicNameValuePair("key", "YOUR_API_KEY"));
					httppost.setEntity(new UrlEncodedFormEntity(nvps));
					HttpResponse response = client.execute(httppost);
					String s = EntityUtils.toString(response.getEntity());
					Log.d("Login response", s);
					JSONArray jsonarray = new JSONArray(s);
					// The old grades go only once the new ones have come.
					db_chemical.deleteData();

					// Each getString throws JSONException on a missing key; rows inserted before
					// the failing element remain, and the old rows are already gone.
					for (int i = 0; i < jsonarray.length(); i++) {

						JSONObject jObject = jsonarray.getJSONObject(i);

						String specification = jObject.getString("Name");

						String c = jObject.getString("PerC");
						String mn = jObject.getString("PerMn");
						String p = jObject.getString("PerP");
						String ss = jObject.getString("PerS");
						String si = jObject.getString("PerSi");
						String cr = jObject.getString("PerCr");
						String cu = jObject.getString("PerCu");
						String mo = jObject.getString("PerMo");
						String ni = jObject.getString("PerNi");
						String v = jObject.getString("PerV");
						String b = jObject.getString("PerB");
						String nb = jObject.getString("PerNb");
						String n = jObject.getString("PerN");
						String al = jObject.getString("PerAl");
						String ti = jObject.getString("PerTI");
						String zr = jObject.getString("PerZr");
						String hardness = jObject.getString("Hardness");
						String ys = jObject.getString("YS");
						String uts = jObject.getString("UTS");
						String e = jObject.getString("PerE");

						db_chemical.insertData(specification, c, mn, p, ss,
								si, cr, cu, mo, ni, v, b, nb, n, al, ti, zr,
								hardness, ys, uts, e);

					}

				} catch (Exception e) {

					handler.sendEmptyMessage(1);
					e.printStackTrace();

				}
				// Message 0 marks completion; handler dismisses the dialog without a toast.
				handler.sendEmptyMessage(0);

			}
		}).start();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back behaves like the exit button: close this screen and open Exit.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			startActivity(new Intent(Main.this, Exit.class));
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Built on the UI thread with the activity, so handleMessage runs there; every message
	 * dismisses progress, and what 1 also shows the no-server toast.
	 */
	protected Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			progress.dismiss();
			switch (msg.what) {
			case 1:
				Toast.makeText(Main.this, "No Server Found!", Toast.LENGTH_LONG).show();
				break;
			}
		}
	};

}
