/*
 * Shows dimensions and weights for a pipe picked by nominal size and schedule, and turns a rate
 * and a currency divisor into per-kg, per-lb and per-length costs. onCreate fills the size spinner
 * from the database and loads the schedules for the first size. It then wires the listeners: a
 * size pick reloads the schedule list and the row for that pair, and a schedule pick reloads the
 * row and, once both rate fields hold text, recomputes the costs. The two rate fields call
 * calculateRate on every edit. That method reads the weights already shown in the text views, so
 * the costs depend on a row having been displayed first. An exception in these paths clears the
 * rate fields and hides the rate panel.
 */
package com.lanvevex.hmtl;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;

public class TubeNominal extends Activity{

	/**
	 * sp_nps positions index straight into nps_list, and sp_schedule positions index into
	 * schedule_list, so each list must stay the one its spinner's adapter was built on.
	 */
	Spinner sp_nps,sp_schedule;
	EditText et_rate;
	EditText et_currency,et_ratekg,et_ratelbs;
	TextView tv_odinch,tv_thkinch,tv_lbsft;
	TextView tv_odmm,tv_thkmm,tv_kgmeter,tv_kgft,tv_lbsmtr;
	CalculationDatabase db;
	RelativeLayout rl_rate;
	TextView tv_csrm,tv_csrf;
	TextView tv_ssrm,tv_ssrf;
	ArrayList<String> nps_list = new ArrayList<String>();
	ArrayList<String> schedule_list = new ArrayList<String>();
	/**
	 * Two decimals with at least one integer digit, so 0.5 becomes "0.50"; every number shown goes
	 * through it, and calculateRate parses the text back with it.
	 */
	DecimalFormat df = new DecimalFormat("#0.00");
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tube_nominal);
		sp_nps = (Spinner)findViewById(R.id.sp_twod);
		sp_schedule = (Spinner)findViewById(R.id.sp_twwt);
		et_rate = (EditText)findViewById(R.id.et_rate);
		et_currency = (EditText)findViewById(R.id.et_currency);
		et_ratekg = (EditText)findViewById(R.id.et_ratekg);
		et_ratelbs = (EditText)findViewById(R.id.et_ratelbs);
		tv_odinch = (TextView)findViewById(R.id.tv_odinch);
		tv_thkinch = (TextView)findViewById(R.id.tv_thkinch);
		tv_lbsft = (TextView)findViewById(R.id.tv_lbsft);
		tv_odmm = (TextView)findViewById(R.id.tv_odmm);
		tv_thkmm = (TextView)findViewById(R.id.tv_thkmm);
		tv_kgmeter = (TextView)findViewById(R.id.tv_kgmeter);
		tv_kgft = (TextView)findViewById(R.id.tv_kgft);
		tv_lbsmtr = (TextView)findViewById(R.id.tv_lbsmeter);
		tv_csrm = (TextView)findViewById(R.id.tv_csrm);
		tv_csrf = (TextView)findViewById(R.id.tv_csrf);
		tv_ssrm = (TextView)findViewById(R.id.tv_ssrm);
		tv_ssrf = (TextView)findViewById(R.id.tv_ssrf);
		rl_rate = (RelativeLayout)findViewById(R.id.RelativeLayout02);
		// The rate panel stays hidden until calculateRate first runs.
		rl_rate.setVisibility(View.GONE);
		
		db = new CalculationDatabase(this);
		
		try
		{
			db.createDataBase();
		}
		catch (Exception ioe)
		{
			// Any failure preparing the database ends the activity with an Error, since every
			// later step reads from it.
			throw new Error("Unable to create database");
		}
		Cursor c = db.retrieve_nps();
	
		// moveToFirst is not checked, so an empty result makes getString throw; null sizes are
		// skipped.
		c.moveToFirst();
		do{
			String nps = c.getString(c.getColumnIndex("sorted_nps"));
			
			if(nps != null)
			{
				
				nps_list.add(nps);
			}
		}while(c.moveToNext());
		c.close();

		Log.d("alexd", ""+ nps_list.size());
		ArrayAdapter<String> aa = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, nps_list);
		aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_nps.setAdapter(aa);
		// The adapter reads this same list, so dropping the first entry after setAdapter also
		// removes it from the spinner and keeps spinner positions equal to list indexes.
		nps_list.remove(0);
		
		Log.d("alexd", ""+ nps_list.get(0));
		// The schedules for the first remaining size fill the schedule spinner before any
		// selection happens; that list's first entry is dropped before its adapter is built.
		Cursor c1 = db.retrieve_schedule(nps_list.get(0));
		c1.moveToFirst();
		Log.d("Alex Doe", ""+c1.getCount());
		do{
			
			String  schedule = c1.getString(c1.getColumnIndex("schedule"));
			schedule_list.add(schedule);
		}while(c1.moveToNext());
		c1.close();
		db.CloseDataBase();
		schedule_list.remove(0);
		
		ArrayAdapter<String> bb = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, schedule_list);
		bb.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_schedule.setAdapter(bb);
		
		// Runs on each size pick, including the spinner's initial selection once it is laid out.
		sp_nps.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The list is cleared and refilled in place because the schedule listener reads it
				// by position; every row of the result is kept here.
				schedule_list.clear();
				Cursor c1 = db.retrieve_schedule(nps_list.get(position));
				c1.moveToFirst();
				Log.d("Alex Doe", ""+c1.getCount());
				do{
					
					String  schedule = c1.getString(c1.getColumnIndex("schedule"));
					schedule_list.add(schedule);
				}while(c1.moveToNext());
				c1.close();
				db.CloseDataBase();
				ArrayAdapter<String> bb = new ArrayAdapter<String>(TubeNominal.this,android.R.layout.simple_spinner_item, schedule_list);
				bb.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				sp_schedule.setAdapter(bb);

				// Right after setAdapter the schedule spinner selects its first item, so this
				// loads the first schedule of the new size, and its listener then brings the costs
				// up to date. Every size and schedule pair needs a row, or getDouble fails on the
				// empty cursor.
				Cursor c = db.retrieve_nominal(nps_list.get(position), sp_schedule.getSelectedItem().toString());
				c.moveToFirst();
				
				tv_odmm.setText(df.format(c.getDouble(c.getColumnIndex("od_mm"))));
				tv_thkmm.setText(df.format(c.getDouble(c.getColumnIndex("thk_mm"))));
				tv_kgmeter.setText(df.format(c.getDouble(c.getColumnIndex("weightkgm")))); 
				tv_odinch.setText(df.format(c.getDouble(c.getColumnIndex("od_inch"))));
				tv_thkinch.setText(df.format(c.getDouble(c.getColumnIndex("thk_inch"))));
				tv_lbsft.setText(df.format(c.getDouble(c.getColumnIndex("lb_ft"))));
				tv_lbsmtr.setText(df.format(c.getDouble(c.getColumnIndex("lb_mtr"))));
				tv_kgft.setText(df.format(c.getDouble(c.getColumnIndex("kg_ft"))));
				c.close();
				db.CloseDataBase();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		sp_schedule.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The size text shown in sp_nps and the schedule at the picked position select the
				// row together, and only its first row is read.
				Cursor c = db.retrieve_nominal(sp_nps.getSelectedItem().toString(), schedule_list.get(position));
				c.moveToFirst();
				
				tv_odmm.setText(df.format(c.getDouble(c.getColumnIndex("od_mm"))));
				tv_thkmm.setText(df.format(c.getDouble(c.getColumnIndex("thk_mm"))));
				tv_kgmeter.setText(df.format(c.getDouble(c.getColumnIndex("weightkgm")))); 
				tv_odinch.setText(df.format(c.getDouble(c.getColumnIndex("od_inch"))));
				tv_thkinch.setText(df.format(c.getDouble(c.getColumnIndex("thk_inch"))));
				tv_lbsft.setText(df.format(c.getDouble(c.getColumnIndex("lb_ft"))));
				tv_lbsmtr.setText(df.format(c.getDouble(c.getColumnIndex("lb_mtr"))));
				tv_kgft.setText(df.format(c.getDouble(c.getColumnIndex("kg_ft"))));
				c.close();
				db.CloseDataBase();
				// The costs follow the new weights once rate and currency are given.
				if(!et_rate.getText().toString().trim().equals("") && !et_currency.getText().toString().trim().equals("")){
					try{
						calculateRate();
					}catch(Exception e){
						// A parse failure, such as rate text "1.2.3", blanks both rate fields and
						// hides the panel along with whatever cost values it held.
						et_ratekg.setText("");
						et_ratelbs.setText("");
						rl_rate.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		
		et_rate.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				try{
				// Recomputes only when the currency also has text; a blank rate then throws in
				// parseDouble and lands in the catch.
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
				// Mirror of the rate watcher: with the rate filled and a blank currency,
				// parseDouble throws and the catch hides the panel.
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
	 * Divides the rate by the currency value for et_ratekg, then by 2.2046226 for et_ratelbs, and
	 * multiplies by the shown weights for the length costs. Example: rate 100 and currency 50 give
	 * 2.00 and 0.91 (2 / 2.2046226 ≈ 0.907).
	 */
	protected void calculateRate() throws ParseException {
		
		// Made visible first, so a throw below leaves it to the caller's catch to hide it again.
		rl_rate.setVisibility(View.VISIBLE);
		
		Double rate = Double.parseDouble(et_rate.getText().toString());
		Double currency = Double.parseDouble(et_currency.getText().toString());

		Double actualRate = rate/currency ;
		
		et_ratekg.setText(df.format(actualRate));
		et_ratelbs.setText(df.format(actualRate/2.2046226));
		
		// Reads the weights currently shown, with the format that wrote them, so this only yields
		// numbers once a size has been loaded and those fields hold parseable text.
		tv_csrm.setText(df.format(actualRate*df.parse(tv_kgmeter.getText().toString()).doubleValue()));
		// Divides the per-meter figure by 3.2808 feet per meter, working from the rounded text:
		// 2.00 × 5.55 = 11.10, then 11.10 / 3.2808 ≈ 3.38.
		tv_csrf.setText(df.format(df.parse(tv_csrm.getText().toString()).doubleValue()/3.2808));
		// This pair multiplies by the kg_ft value in tv_kgft, where the first pair used
		// tv_kgmeter.
		tv_ssrm.setText(df.format(actualRate*df.parse(tv_kgft.getText().toString()).doubleValue()));
		tv_ssrf.setText(df.format(df.parse(tv_ssrm.getText().toString()).doubleValue()/3.2808));
	}

}
