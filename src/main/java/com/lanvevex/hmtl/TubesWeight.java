/*
 * Computes tube weight per meter and per foot, in kg and lb, for two factors named cs and ss, from
 * an outer diameter and a wall thickness picked in two spinners. onCreate fills both spinners from
 * one database query and shows the first row's mm values. Each spinner's listener looks up the
 * numeric OD and WT for both current picks and rejects a pair unless the wall is thinner than the
 * radius; otherwise it calls dataCalculation. dataCalculation writes the weights and, when rate
 * and currency hold text, calls calculateRate, which reads those weights back from the text views.
 */
package com.lanvevex.hmtl;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;

public class TubesWeight extends Activity{

	/**
	 * sp_od positions index od_list and sp_wt positions index wt_list; both listeners rely on that
	 * match.
	 */
	Spinner sp_od,sp_wt;
	EditText et_rate;
	EditText et_currency,et_ratekg,et_ratelbs;
	RelativeLayout rl_rate;
	TextView tv_csrm,tv_csrf;
	TextView tv_ssrm,tv_ssrf;
	TextView tv_cskgm,tv_cskgft,tv_cslbsm,tv_cslbsft;
	TextView tv_sskgm,tv_sskgft,tv_sslbsm,tv_sslbsft;
	TextView tv_odmm,tv_wtmm;
	CalculationDatabase db;
	/**
	 * Used only while loading the spinners in onCreate.
	 */
	Cursor c;
	RelativeLayout rl_result;
	
	ArrayList<String> od_list = new ArrayList<String>();
	ArrayList<String> wt_list = new ArrayList<String>();
	DecimalFormat df = new DecimalFormat("#0.00");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tubesweight);
		sp_od = (Spinner)findViewById(R.id.sp_twod);
		sp_wt = (Spinner)findViewById(R.id.sp_twwt);
		et_rate = (EditText)findViewById(R.id.et_rate);
		et_currency = (EditText)findViewById(R.id.et_currency);
		et_ratekg = (EditText)findViewById(R.id.et_ratekg);
		et_ratelbs = (EditText)findViewById(R.id.et_ratelbs);
		tv_cskgm = (TextView)findViewById(R.id.tv_ckgm);
		tv_cskgft = (TextView)findViewById(R.id.tv_ckgft);
		tv_cslbsm = (TextView)findViewById(R.id.tv_clbsm);
		tv_cslbsft = (TextView)findViewById(R.id.tv_clbsfeet);
		tv_sskgm = (TextView)findViewById(R.id.tv_skgm);
		tv_sskgft = (TextView)findViewById(R.id.tv_skgft);
		tv_sslbsm = (TextView)findViewById(R.id.tv_slbsm);
		tv_sslbsft = (TextView)findViewById(R.id.tv_slbsfeet);
		tv_odmm = (TextView)findViewById(R.id.tv_odmm);
		tv_wtmm= (TextView)findViewById(R.id.tv_wtmm);
		tv_csrm = (TextView)findViewById(R.id.tv_csrm);
		tv_csrf = (TextView)findViewById(R.id.tv_csrf);
		tv_ssrm = (TextView)findViewById(R.id.tv_ssrm);
		tv_ssrf = (TextView)findViewById(R.id.tv_ssrf);
		rl_result = (RelativeLayout)findViewById(R.id.rl_tpresult);
		rl_rate = (RelativeLayout)findViewById(R.id.RelativeLayout02);
		rl_rate.setVisibility(View.GONE);

		

		db = new CalculationDatabase(this);

		try
		{
			db.createDataBase();
		}
		catch (Exception ioe)
		{
			throw new Error("Unable to create database");
		}

		c = db.retrieve_od_wt();
		c.moveToFirst();
		// Read before the loop while the cursor sits on its first row, so the initial labels show
		// that row's values; an empty result would make getString throw.
		String od_mm = c.getString(c.getColumnIndex("od_mm"));
		String wt_value = c.getString(c.getColumnIndex("wt_value"));
		do{

			String od = c.getString(c.getColumnIndex("od_inch"));
			String wt = c.getString(c.getColumnIndex("wt_id"));

			// Each list takes only its non-null values, so the two lists can differ in length.
			if(od != null)	od_list.add(od);
			if(wt != null)	wt_list.add(wt);
		}
		while(c.moveToNext());
		c.close();
		db.CloseDataBase();
		// The spinner listeners later replace these labels with the Double's own text, such as "OD
		// (mm) = 50.0".
		tv_odmm.setText("OD (mm) = "+od_mm);
		tv_wtmm.setText("WT (mm) = "+wt_value);
		ArrayAdapter<String> aa = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, od_list);
		aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_od.setAdapter(aa);
		ArrayAdapter<String> bb = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, wt_list);
		bb.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_wt.setAdapter(bb);

		sp_od.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// Both values come from the database as numbers, with the other spinner's current
				// pick as the partner.
				Double od = db.retrieve_od_value(od_list.get(position));
				Double wt = db.retrieve_wt_value(sp_wt.getSelectedItem().toString());
				// The wall must be thinner than the radius: OD 10 with WT 6 gives 5 > 6, which is
				// false, so the toast shows and the results are hidden.
				if(od/2.0 > wt){
					dataCalculation(od,wt);
					rl_result.setVisibility(View.VISIBLE);
				}
				else{
					Toast.makeText(TubesWeight.this, "Wall Thickness is not compatible with this OD", Toast.LENGTH_LONG).show();
					rl_result.setVisibility(View.GONE);
				}
				// Set in both branches, so the label follows the pick even when the pair is
				// rejected.
				tv_odmm.setText("OD (mm) = "+od);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		sp_wt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The same check as the OD listener, with the roles swapped.
				Double od = db.retrieve_od_value(sp_od.getSelectedItem().toString());
				Double wt = db.retrieve_wt_value(wt_list.get(position));
				if(od/2.0 > wt){
					dataCalculation(od,wt);
					rl_result.setVisibility(View.VISIBLE);
				}
				else{
					Toast.makeText(TubesWeight.this, "Wall Thickness is not compatible with this OD", Toast.LENGTH_LONG).show();
					rl_result.setVisibility(View.GONE);
				}
				tv_wtmm.setText("WT (mm) = "+wt);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});


		et_rate.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				try{
					if(!et_currency.getText().toString().trim().equals(""))
						calculateRate();
				}catch(Exception e){
					et_ratekg.setText("");
					et_ratelbs.setText("");
					rl_rate.setVisibility(View.GONE);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});


		et_currency.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				try{
					if(!et_rate.getText().toString().trim().equals(""))
						calculateRate();

				}catch(Exception e){
					et_ratekg.setText("");
					et_ratelbs.setText("");
					rl_rate.setVisibility(View.GONE);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * Weight per meter is (od − wt) × wt × factor. Example: od 50 and wt 5 give 45 × 5 = 225, so
	 * cs = 225 × 0.0246615 ≈ 5.55 and ss = 225 × 0.025155 ≈ 5.66.
	 */
	public void dataCalculation(Double od,Double wt)
	{
		Double cs = (od-wt) * wt * 0.0246615;
		Double ss = (od-wt) * wt * 0.025155;
		// Per foot divides by 3.2808 feet per meter, and per lb multiplies by 2.2046226 lb per kg:
		// cs 5.55 gives 1.69 per ft, 12.23 lb per m and 3.73 lb per ft.
		Double cskgft = cs/3.2808;
		Double sskgft = ss/3.2808;
		Double cslbsm = cs * 2.2046226;
		Double sslbsm = ss * 2.2046226;
		Double cslbsft = cslbsm/3.2808;
		Double sslbsft = sslbsm/3.2808;

		// Rounded to two decimals here; calculateRate later reads these texts, not the unrounded
		// doubles.
		tv_cskgm.setText(df.format(cs));
		tv_cskgft.setText(df.format(cskgft));
		tv_cslbsm.setText(df.format(cslbsm));
		tv_cslbsft.setText(df.format(cslbsft));
		tv_sskgm.setText(df.format(ss));
		tv_sskgft.setText(df.format(sskgft));
		tv_sslbsm.setText(df.format(sslbsm));
		tv_sslbsft.setText(df.format(sslbsft));

		// The costs follow the new weights once rate and currency are given.
		if(!et_rate.getText().toString().trim().equals("") && !et_currency.getText().toString().trim().equals("")){
			try{
				calculateRate();
			}catch(Exception e){
				et_ratekg.setText("");
				et_ratelbs.setText("");
				rl_rate.setVisibility(View.GONE);
			}
		}
	}

	
	/**
	 * Turns rate divided by currency into the et_ratekg figure and divides that by 2.2046226 for
	 * et_ratelbs. It then multiplies by the cs and ss per-meter weights, and divides those costs
	 * by 3.2808 for the per-foot costs.
	 */
	protected void calculateRate() throws ParseException {

		// Shown before parsing, so a failure below is hidden again by the caller's catch.
		rl_rate.setVisibility(View.VISIBLE);

		Double rate = Double.parseDouble(et_rate.getText().toString());
		Double currency = Double.parseDouble(et_currency.getText().toString());

		// A currency of 0 gives infinity rather than an exception. Blank or non-numeric text
		// throws NumberFormatException above, and the callers answer it by clearing and hiding
		// the rate panel.
		Double actualRate = rate/currency ;

		et_ratekg.setText(df.format(actualRate));
		et_ratelbs.setText(df.format(actualRate/2.2046226));

		// Reparses the shown two-decimal weight with the format that wrote it, so a comma locale
		// reads it too. dataCalculation reruns this when another size is picked.
		tv_csrm.setText(df.format(actualRate*df.parse(tv_cskgm.getText().toString()).doubleValue()));
		// Based on the already rounded per-meter cost: 2.00 × 5.55 = 11.10, then 11.10 / 3.2808 ≈
		// 3.38.
		tv_csrf.setText(df.format(df.parse(tv_csrm.getText().toString()).doubleValue()/3.2808));
		tv_ssrm.setText(df.format(actualRate*df.parse(tv_sskgm.getText().toString()).doubleValue()));
		tv_ssrf.setText(df.format(df.parse(tv_ssrm.getText().toString()).doubleValue()/3.2808));
	}
}
