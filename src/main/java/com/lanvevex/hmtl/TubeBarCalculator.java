/*
 * Computes two weights per length for a solid round bar from its outside diameter and shows each
 * in kg/m, kg/ft, lb/m and lb/ft. Each edit of the single input field reruns dataCalculation,
 * which parses the text and writes all eight result views. Any failure hides the result panel
 * instead, so the panel is shown only after a successful parse.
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

public class TubeBarCalculator extends Activity {

    RelativeLayout rl_result;
    EditText et_barcalc;
    TextView tv_cskgm, tv_cskgft, tv_cslbsm, tv_cslbsft, tv_sskgm, tv_sskgft, tv_sslbsm, tv_sslbsft;


    /**
     * Shared by all eight outputs: three decimals with at least one digit before the point, so 0.6
     * shows as "0.600".
     */
    DecimalFormat df = new DecimalFormat("#0.000");

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tubebarcalc);
        rl_result = (RelativeLayout) findViewById(R.id.rl_tpresult);
        // Hidden until the first successful parse, since the result views hold no computed values
        // yet.
        rl_result.setVisibility(View.GONE);

        et_barcalc = (EditText) findViewById(R.id.et_tpod);

        tv_cskgm = (TextView) findViewById(R.id.tv_ckgm);
        tv_cskgft = (TextView) findViewById(R.id.tv_ckgft);
        tv_cslbsm = (TextView) findViewById(R.id.tv_clbsm);
        tv_cslbsft = (TextView) findViewById(R.id.tv_clbsfeet);

        tv_sskgm = (TextView) findViewById(R.id.tv_skgm);
        tv_sskgft = (TextView) findViewById(R.id.tv_skgft);
        tv_sslbsm = (TextView) findViewById(R.id.tv_slbsm);
        tv_sslbsft = (TextView) findViewById(R.id.tv_slbsfeet);


        et_barcalc.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text that does not parse (empty, a lone "." or "-") throws on the first line of
                // dataCalculation, before any view is written. The catch then hides the panel, so
                // the previous numbers are hidden rather than cleared.
                try {
                    dataCalculation();
                    rl_result.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    rl_result.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void dataCalculation() {
        // The weight grows with the square of the diameter: for 20, the first factor gives 400 ×
        // 0.006165 = 2.466 kg/m and the second gives 400 × 0.006288 = 2.5152.
        Double od = Double.parseDouble(et_barcalc.getText().toString());
        Double cs = od * od * 0.006165;
        Double ss = od * od * 0.006288;


        // Per-foot values divide by 3.2808 ft per m, and pound values multiply by 2.2046226 lb per
        // kg; 2.466 kg/m becomes 0.752 kg/ft after three-decimal rounding.
        Double cskgft = cs / 3.2808;
        Double sskgft = ss / 3.2808;
        Double cslbsm = cs * 2.2046226;
        Double sslbsm = ss * 2.2046226;
        Double cslbsft = cslbsm / 3.2808;
        Double sslbsft = sslbsm / 3.2808;
        rl_result.setVisibility(View.VISIBLE);
        tv_cskgm.setText(df.format(cs));
        tv_cskgft.setText(df.format(cskgft));
        tv_cslbsm.setText(df.format(cslbsm));
        tv_cslbsft.setText(df.format(cslbsft));
        tv_sskgm.setText(df.format(ss));
        tv_sskgft.setText(df.format(sskgft));
        tv_sslbsm.setText(df.format(sslbsm));
        tv_sslbsft.setText(df.format(sslbsft));
    }

}
