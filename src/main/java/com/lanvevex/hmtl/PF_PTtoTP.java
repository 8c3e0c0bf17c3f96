/*
 * Computes a finished length from a starting length with its et_rmod and et_rmwt sizes and a
 * target od and wt, shown in meters and feet. An intent extra chooses one of two layouts that
 * share the same view ids. Each of the five fields has a watcher that reruns dataCalculation on
 * every keystroke and shows the result panel, or hides it when parsing fails.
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

public class PF_PTtoTP extends Activity {
	EditText et_length, et_rmod, et_rmwt, et_od, et_wt;
	TextView tv_meter, tv_feet;
	DecimalFormat df = new DecimalFormat("#0.000");
	RelativeLayout rl_result;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The launching intent must carry extras with "plan" set to "Finish" or "RM"; any other
		// value sets no layout, so the lookups below return null and the first setVisibility
		// throws.
		String str = getIntent().getExtras().getString("plan");

		if (str.equals("Finish")) {

			setContentView(R.layout.planpttotp);

		} else if (str.equals("RM")) {

			setContentView(R.layout.planrmpttotp);

		}

		// Both layouts must define every id read here, or the matching field is null.
		et_length = (EditText) findViewById(R.id.et_frmlength);
		et_rmod = (EditText) findViewById(R.id.et_frmod);
		et_rmwt = (EditText) findViewById(R.id.et_frmwt);
		et_od = (EditText) findViewById(R.id.et_fod);
		et_wt = (EditText) findViewById(R.id.et_fwt);

		tv_meter = (TextView) findViewById(R.id.tv_meter);
		tv_feet = (TextView) findViewById(R.id.tv_feet);
		rl_result = (RelativeLayout) findViewById(R.id.rl_tpresult);
		// Hidden until the first successful calculation.
		rl_result.setVisibility(View.GONE);

		et_length.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				try {
					// OR test: it runs once any other field has text, but an empty field still
					// makes parseDouble throw, and the catch hides the panel, so results show only
					// when all five parse.
					if (!et_rmod.getText().toString().trim().equals("")
							|| !et_rmwt.getText().toString().trim().equals("")
							|| !et_od.getText().toString().trim().equals("")
							|| !et_wt.getText().toString().trim().equals("")) {
						dataCalculation();
						rl_result.setVisibility(View.VISIBLE);
					}

				} catch (Exception ex) {
					// Hides earlier figures so an invalid input never leaves a stale result on
					// screen.
					rl_result.setVisibility(View.GONE);
				}
			}

		});
		et_rmod.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				try {
					if (!et_length.getText().toString().trim().equals("")
							|| !et_rmwt.getText().toString().trim().equals("")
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
		et_rmwt.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				try {
					if (!et_rmod.getText().toString().trim().equals("")
							|| !et_length.getText().toString().trim().equals("")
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
					if (!et_rmod.getText().toString().trim().equals("")
							|| !et_rmwt.getText().toString().trim().equals("")
							|| !et_length.getText().toString().trim().equals("")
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
					if (!et_length.getText().toString().trim().equals("")
							|| !et_rmod.getText().toString().trim().equals("")
							|| !et_rmwt.getText().toString().trim().equals("")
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

	protected void dataCalculation() {

		// Parses without checks; the NumberFormatException on empty or bad text is what the
		// watchers catch to hide the panel.
		Double length = Double.parseDouble(et_length.getText().toString());
		Double rmod = Double.parseDouble(et_rmod.getText().toString());
		Double rmwt = Double.parseDouble(et_rmwt.getText().toString());
		Double od = Double.parseDouble(et_od.getText().toString());
		Double wt = Double.parseDouble(et_wt.getText().toString());

		// The factor 0.0246615 appears in both x and y and cancels, so the result is length ×
		// (rmod − rmwt) × rmwt / ((od − wt) × wt).
		Double x = ((length) * ((rmod - rmwt) * rmwt)) * 0.0246615;
		Double y = ((od - wt) * wt) * 0.0246615;

		// Example: length 6, rmod 60, rmwt 6, od 40, wt 4 gives 6 × 54 × 6 / (36 × 4) = 1944 / 144
		// = 13.5 m; when od equals wt the divisor is 0 and the result is infinity or NaN with no
		// exception.
		Double finishlengthmeter = x / y;
		// Continuing the example, 13.5 × 3.2808 = 44.2908 ft.
		Double finishlengthfeet = finishlengthmeter * 3.2808;

		// "#0.000" shows the example as "13.500" and "44.291".
		tv_meter.setText(df.format(finishlengthmeter));
		tv_feet.setText(df.format(finishlengthfeet));

	}
}
