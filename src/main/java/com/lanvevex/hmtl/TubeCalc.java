/*
 * Computes two per-length weights for a tube from its outside diameter plus either wall thickness
 * or inside diameter, then, once a price and a divisor are entered, the matching costs per meter
 * and per foot. A spinner chooses which of the two quantities et_tpid holds. The et_tpid watcher
 * derives the other into et_tpwt, stores od and wt, and calls dataCalculation. dataCalculation
 * writes the weight views and reruns calculateRate, which reads those views back, so weights must
 * be computed before costs. Touching the diameter field or changing the spinner empties the inputs
 * and hides the results.
 */
package com.lanvevex.hmtl;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;

public class TubeCalc extends Activity {
    Spinner sp;
    RelativeLayout rl_result, rl_rate;
    LinearLayout ll_rate, ll_ratekg;
    EditText et_tpod, et_tpid, et_tpwt, et_rate, et_currency, et_ratekg, et_ratelbs;
    TextView tv, tv_cskgm, tv_cskgft, tv_cslbsm, tv_cslbsft, tv_sskgm, tv_sskgft, tv_sslbsm, tv_sslbsft, tv_csrm, tv_csrf, tv_ssrm, tv_ssrf;
    /**
     * Backs the spinner; the listeners compare against these exact strings, so changing a label
     * here means changing the checks in both listeners.
     */
    ArrayList<String> sp_item = new ArrayList<>();
    /**
     * Set by the et_tpid watcher and read by dataCalculation; wt always ends up as the wall
     * thickness, whichever quantity was typed.
     */
    Double od, id, wt;


    DecimalFormat df = new DecimalFormat("#0.000");
    /**
     * Two decimals for the cost views; calculateRate parses its own output with it, so this format
     * and that parse must stay paired.
     */
    DecimalFormat df1 = new DecimalFormat("#0.00");


    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tubepipe);

        //Assign Entity
        et_tpod = (EditText) findViewById(R.id.et_tpod);
        et_tpid = (EditText) findViewById(R.id.et_tpid);
        et_tpwt = (EditText) findViewById(R.id.et_tpwt);
        et_rate = (EditText) findViewById(R.id.et_rate);
        et_currency = (EditText) findViewById(R.id.et_currency);
        et_ratekg = (EditText) findViewById(R.id.et_ratekg);
        et_ratelbs = (EditText) findViewById(R.id.et_ratelbs);
        tv = (TextView) findViewById(R.id.textView3);
        tv_cskgm = (TextView) findViewById(R.id.tv_ckgm);
        tv_cskgft = (TextView) findViewById(R.id.tv_ckgft);
        tv_cslbsm = (TextView) findViewById(R.id.tv_clbsm);
        tv_cslbsft = (TextView) findViewById(R.id.tv_clbsfeet);

        tv_sskgm = (TextView) findViewById(R.id.tv_skgm);
        tv_sskgft = (TextView) findViewById(R.id.tv_skgft);
        tv_sslbsm = (TextView) findViewById(R.id.tv_slbsm);
        tv_sslbsft = (TextView) findViewById(R.id.tv_slbsfeet);
        //Rate
        tv_csrm = (TextView) findViewById(R.id.tv_csrm);
        tv_csrf = (TextView) findViewById(R.id.tv_csrf);
        tv_ssrm = (TextView) findViewById(R.id.tv_ssrm);
        tv_ssrf = (TextView) findViewById(R.id.tv_ssrf);


        rl_result = (RelativeLayout) findViewById(R.id.rl_tpresult);
        // The result, cost and rate panels start hidden; only dataCalculation and calculateRate
        // make them visible.
        rl_result.setVisibility(View.GONE);
        rl_rate = (RelativeLayout) findViewById(R.id.RelativeLayout02);
        rl_rate.setVisibility(View.GONE);

        ll_rate = (LinearLayout) findViewById(R.id.LinearLayout01);
        ll_ratekg = (LinearLayout) findViewById(R.id.LinearLayout03);
        ll_rate.setVisibility(View.GONE);
        ll_ratekg.setVisibility(View.GONE);

        sp = (Spinner) findViewById(R.id.spinner1);
        sp_item.add("Wall Thickness (mm)");
        sp_item.add("Inside Diameter (mm)");
        ArrayAdapter aa = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, sp_item);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(aa);

        // The diameter field has no text watcher, so editing it never recomputes. Instead,
        // touching it empties the two dependent fields and hides the panels. Emptying et_tpid also
        // fires its watcher, which takes the empty-text path in its catch.
        et_tpod.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                et_tpid.setText("");
                et_tpwt.setText("");
                rl_result.setVisibility(View.GONE);
                ll_rate.setVisibility(View.GONE);
                ll_ratekg.setVisibility(View.GONE);
                // Returning false leaves the touch unconsumed, so the EditText still handles focus
                // and the cursor normally.
                return false;
            }
        });

        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long rowId) {
                // Each choice relabels the second field with the quantity that will be derived,
                // then empties both fields so a value typed as one quantity is not reread as the
                // other.
                if (sp_item.get(position).equals("Wall Thickness (mm)")) {
                    tv.setText("Inside Diameter (mm)");
                    et_tpid.setText("");
                    et_tpwt.setText("");
                } else {
                    tv.setText("Wall Thickness (mm)");
                    et_tpid.setText("");
                    et_tpwt.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //Set OD ID WT
        et_tpid.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                try {
                    // In this branch the typed value is the inside diameter: od 60 and id 50 give
                    // wt (60 − 50) / 2 = 5, written to et_tpwt.
                    if (sp.getSelectedItem().toString().equals("Inside Diameter (mm)")) {
                        od = Double.parseDouble(et_tpod.getText().toString());
                        id = Double.parseDouble(et_tpid.getText().toString());
                        wt = (od - id) / 2;
                        // et_tpwt has no watcher, so writing it here cannot re-enter this
                        // listener; the value is shown unformatted, e.g. "5.0".
                        et_tpwt.setText(wt + "");
                        dataCalculation();
                    } else {
                        od = Double.parseDouble(et_tpod.getText().toString());
                        wt = Double.parseDouble(et_tpid.getText().toString());
                        id = od - (2 * wt);
                        et_tpwt.setText(id + "");
                        dataCalculation();
                    }
                } catch (Exception e) {
                    // A parse failure with text still present (a lone "-", or an empty or
                    // unparseable diameter) leaves the last results on screen; only an emptied
                    // field clears and hides them.
                    if (et_tpid.getText().toString().trim().equals("")) {
                        et_tpwt.setText("");
                        rl_result.setVisibility(View.GONE);
                        ll_rate.setVisibility(View.GONE);
                        ll_ratekg.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        et_rate.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                try {
                    // Cost needs both inputs, so nothing is computed until the currency field has
                    // text. Any throw from calculateRate, such as unparseable text, clears the
                    // per-kg and per-lb fields and hides the cost panel.
                    if (!et_currency.getText().toString().trim().equals("")) {
                        calculateRate();
                    }
                } catch (Exception e) {
                    et_ratekg.setText("");
                    et_ratelbs.setText("");
                    rl_rate.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        et_currency.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                try {
                    // Mirror of the rate watcher, so the cost updates whichever of the two fields
                    // is edited last.
                    if (!et_rate.getText().toString().trim().equals("")) {
                        calculateRate();
                    }
                } catch (Exception e) {
                    et_ratekg.setText("");
                    et_ratelbs.setText("");
                    rl_rate.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    public void dataCalculation() {
        // Relies on od and wt having been set by the et_tpid watcher just before this call.
        rl_result.setVisibility(View.VISIBLE);
        ll_rate.setVisibility(View.VISIBLE);
        ll_ratekg.setVisibility(View.VISIBLE);

        // Weight is proportional to (od − wt) × wt, the mean diameter times the wall: od 60 and wt
        // 5 give 55 × 5 × 0.0246615 = 6.782 kg/m.
        Double cs = (od - wt) * wt * 0.0246615;
        Double ss = (od - wt) * wt * 0.025155;
        // Same conversions as for the bar: divide by 3.2808 for per foot and multiply by 2.2046226
        // for pounds, so 6.782 kg/m shows as 2.067 kg/ft.
        Double cskgft = cs / 3.2808;
        Double sskgft = ss / 3.2808;
        Double cslbsm = cs * 2.2046226;
        Double sslbsm = ss * 2.2046226;
        Double cslbsft = cslbsm / 3.2808;
        Double sslbsft = sslbsm / 3.2808;

        tv_cskgm.setText(df.format(cs));
        tv_cskgft.setText(df.format(cskgft));
        tv_cslbsm.setText(df.format(cslbsm));
        tv_cslbsft.setText(df.format(cslbsft));
        tv_sskgm.setText(df.format(ss));
        tv_sskgft.setText(df.format(sskgft));
        tv_sslbsm.setText(df.format(sslbsm));
        tv_sslbsft.setText(df.format(sslbsft));

        // The costs follow the new weights once rate and currency are given.
        if (!et_rate.getText().toString().trim().equals("") && !et_currency.getText().toString().trim().equals("")) {
            // A failure in the cost step clears only the cost outputs; the weights just written
            // stay displayed.
            try {
                calculateRate();
            } catch (Exception e) {
                et_ratekg.setText("");
                et_ratelbs.setText("");
                rl_rate.setVisibility(View.GONE);
            }
        }
    }

    protected void calculateRate() throws ParseException {
        rl_rate.setVisibility(View.VISIBLE);
//        Carbon steel rate per meter
//        Carbon steel rate per feet
//        SS rate per meter
//        SS rate per feet

        Double rate = Double.parseDouble(et_rate.getText().toString());
        Double currency = Double.parseDouble(et_currency.getText().toString());
        // This is Double division, so a zero divisor gives infinity instead of throwing. Rate 100
        // and currency 2 give 50 per kg, shown as "50.000", and 50 / 2.2046226 shows as "22.680"
        // per lb.
        Double actualRate = rate / currency;
        et_ratekg.setText(df.format(actualRate));
        et_ratelbs.setText(df.format(actualRate / 2.2046226));

        // Reads the kg/m values back from the displayed text, with the format that wrote it, so
        // dataCalculation must have filled them first. An empty field throws, and the callers
        // then clear the rate outputs.
        tv_csrm.setText(df1.format(actualRate * df.parse(tv_cskgm.getText().toString()).doubleValue()));
        // Costs use the rounded weights: 50 × 6.782 = "339.10" per meter. The per-foot cost then
        // parses that two-decimal text back and divides: 339.10 / 3.2808 = "103.36".
        tv_csrf.setText(df1.format(df1.parse(tv_csrm.getText().toString()).doubleValue() / 3.2808));
        // The same two-step chain for the second weight, read from tv_sskgm, so its per-foot cost
        // is also derived from the rounded per-meter text.
        tv_ssrm.setText(df1.format(actualRate * df.parse(tv_sskgm.getText().toString()).doubleValue()));
        tv_ssrf.setText(df1.format(df1.parse(tv_ssrm.getText().toString()).doubleValue() / 3.2808));
    }
}
