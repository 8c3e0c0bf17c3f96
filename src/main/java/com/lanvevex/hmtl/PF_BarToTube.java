/*
 * Computes a finished length from a bar's diameter and length and a tube's outside diameter and
 * wall thickness, shown in meters and feet. Each of the four fields has a watcher that reruns
 * dataCalculation on every keystroke and shows the result panel, or hides it when any field fails
 * to parse.
 */
package com.lanvevex.hmtl;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

public class PF_BarToTube extends Activity {
	EditText et_bardiameter, et_barlength, et_od, et_wt;
	TextView tv_resultmeter, tv_resultfeet;
	/**
	 * Always three decimals with at least one integer digit, so 3.57121 shows as "3.571".
	 */
	DecimalFormat df = new DecimalFormat("#0.000");
	RelativeLayout rl_result;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.planbartotubes);

		et_bardiameter = (EditText) findViewById(R.id.et_finishbardia);
		et_barlength = (EditText) findViewById(R.id.et_fbarlength);
		et_od = (EditText) findViewById(R.id.et_fod);
		et_wt = (EditText) findViewById(R.id.et_fwt);
		tv_resultmeter = (TextView) findViewById(R.id.tv_meter);
		tv_resultfeet = (TextView) findViewById(R.id.tv_feet);
		rl_result = (RelativeLayout) findViewById(R.id.rl_tpresult);
		// Hidden until the first successful calculation.
		rl_result.setVisibility(View.GONE);

		et_bardiameter.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				try {
					// The test is an OR, so it fires once any other field has text; an empty or
					// non-numeric field still makes parseDouble throw, which the catch turns into
					// a hidden panel, so results appear only when all four fields parse.
					if (!et_barlength.getText().toString().trim().equals("")
							|| !et_od.getText().toString().trim().equals("")
							|| !et_wt.getText().toString().trim().equals("")) {
						dataCalculation();
						rl_result.setVisibility(View.VISIBLE);
					}

				} catch (Exception ex) {
					// Hides the previous figures so a stale result is never left beside invalid
					// input.
					rl_result.setVisibility(View.GONE);
				}
			}
		});

		et_barlength.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				try {
					if (!et_bardiameter.getText().toString().trim().equals("")
							|| !et_od.getText().toString().trim().equals("")
							|| !et_wt.getText().toString().trim().equals("")) {
						dataCalculation();
						rl_result.setVisibility(View.VISIBLE);
					}

				} catch (Exception ex) {
					rl_result.setVisibility(View.GONE);
				}
			}
		});

		et_od.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				try {
					if (!et_barlength.getText().toString().trim().equals("")
							|| !et_bardiameter.getText().toString().trim()
									.equals("")
							|| !et_wt.getText().toString().trim().equals("")) {
						dataCalculation();
						rl_result.setVisibility(View.VISIBLE);
					}

				} catch (Exception ex) {
					rl_result.setVisibility(View.GONE);
				}
			}
		});

		et_wt.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				try {
					if (!et_barlength.getText().toString().trim().equals("")
							|| !et_bardiameter.getText().toString().trim()
									.equals("")
							|| !et_od.getText().toString().trim().equals("")) {
						dataCalculation();
						rl_result.setVisibility(View.VISIBLE);
					}

				} catch (Exception ex) {
					rl_result.setVisibility(View.GONE);
				}
			}
		});

	}

	/**
	 * Parses all four fields with no checks; a NumberFormatException on empty or bad text
	 * propagates, and the watchers rely on that to hide the panel.
	 */
	protected void dataCalculation() {

		Double diameter = Double.parseDouble(et_bardiameter.getText()
				.toString());
		Double length = Double.parseDouble(et_barlength.getText().toString());
		Double od = Double.parseDouble(et_od.getText().toString());
		Double wt = Double.parseDouble(et_wt.getText().toString());

		// Example: diameter 50, length 1, od 40, wt 5 gives x = 1 × 2500 × 0.006165 = 15.4125 and
		// y = 35 × 5 × 0.0246615 = 4.3157625.
		Double x = (length * diameter * diameter) * 0.006165;
		Double y = ((od - wt) * wt) * 0.0246615;

		// Continuing the example, 15.4125 / 4.3157625 ≈ 3.571; when od equals wt, y is 0 and the
		// double division yields infinity or NaN without throwing, so the panel stays visible.
		Double finishlengthmeter = x / y;
		// Converts the meter figure to feet: 3.57121 × 3.2808 shows as "11.716".
		Double finishlengthfeet = finishlengthmeter * 3.2808;

		tv_resultmeter.setText(df.format(finishlengthmeter));
		tv_resultfeet.setText(df.format(finishlengthfeet));

	}
}
