/*
 * Converts four typed inputs (part length, raw-material OD, raw-material wall thickness, finish
 * OD) into a finish length in meters and feet, recalculating live as the user types. Each field
 * has its own TextWatcher that calls dataCalculation and shows the result panel. If any input
 * fails to parse, the exception reaches the watcher, which hides the panel instead.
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

public class PRM_TptoBar extends Activity 
{
	EditText et_length, et_rmod, et_rmwt, et_od;
	RelativeLayout rl_result;
	TextView tv_meter, tv_feet;
	/**
	 * Always prints three decimals with at least one integer digit, e.g. 2.000122 becomes "2.000"
	 * and 0.5 becomes "0.500".
	 */
	DecimalFormat df = new DecimalFormat("#0.000"); 
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.planrmtptobar);
	
		et_length = (EditText) findViewById(R.id.et_frmlength);
		et_rmod = (EditText) findViewById(R.id.et_frmod);
		et_rmwt = (EditText) findViewById(R.id.et_frmwt);
		et_od = (EditText) findViewById(R.id.et_fod);
		tv_meter = (TextView) findViewById(R.id.tv_meter);
		tv_feet = (TextView) findViewById(R.id.tv_feet);
		rl_result = (RelativeLayout) findViewById(R.id.rl_tpresult);
		// Hidden until the first calculation succeeds, so stale or empty results are never shown
		// at start.
		rl_result.setVisibility(View.GONE);
		
		et_length.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) 
			{
				try
				{
					// Only the other three fields are checked, not the one being edited.
					// Calculation is skipped only when those three are blank; otherwise it runs
					// and relies on the catch below to hide the panel while any of the four is
					// still empty.
					if(et_rmod.getText().toString().trim().equals("") && et_rmwt.getText().toString().trim().equals("") && et_od.getText().toString().trim().equals(""))
					{
					}
					else
					{
						dataCalculation();
						rl_result.setVisibility(View.VISIBLE);
					}
				}
				catch(Exception e)
				{
					// Reached when dataCalculation throws, typically from parseDouble on an empty
					// or partly typed field, so the panel is visible only while all four inputs
					// parse.
					rl_result.setVisibility(View.GONE);
				}
			}		
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		et_rmod.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) 
			{
				try
				{
					if(et_length.getText().toString().trim().equals("") && et_rmwt.getText().toString().trim().equals("") && et_od.getText().toString().trim().equals(""))
					{
					}
					else
					{
						dataCalculation();
						rl_result.setVisibility(View.VISIBLE);
					}
				}
				catch(Exception e)
				{
					rl_result.setVisibility(View.GONE);
				}
			}		
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		et_rmwt.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) 
			{
				try
				{
					if(et_rmod.getText().toString().trim().equals("") && et_length.getText().toString().trim().equals("") && et_od.getText().toString().trim().equals(""))
					{
					}
					else
					{
						dataCalculation();
						rl_result.setVisibility(View.VISIBLE);
					}
				}
				catch(Exception e)
				{
					rl_result.setVisibility(View.GONE);
				}
			}		
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		et_od.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) 
			{
				try
				{
					if(et_rmod.getText().toString().trim().equals("") && et_rmwt.getText().toString().trim().equals("") && et_length.getText().toString().trim().equals(""))
					{
					}
					else
					{
						dataCalculation();
						rl_result.setVisibility(View.VISIBLE);
					}
				}
				catch(Exception e)
				{
					rl_result.setVisibility(View.GONE);
				}
			}		
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
			
	protected void dataCalculation() 
	{
		Double partlength, rmod, rmwt, finishod, finishlengthmeter, finishlengthfeet, x, y;
		// Any parse failure throws before either TextView is updated, so the displayed values
		// always come from one complete set of inputs.
		partlength = Double.parseDouble(et_length.getText().toString());
		rmod = Double.parseDouble(et_rmod.getText().toString());
		rmwt = Double.parseDouble(et_rmwt.getText().toString());
		finishod = Double.parseDouble(et_od.getText().toString());
		
		// Worked example: length 2, OD 50, WT 5, finish OD 30 gives x = 2 * 45 * 5 * 0.0246615 =
		// 11.097675 and y = 900 * 0.006165 = 5.5485.
		x = partlength * ((rmod - rmwt) * rmwt) * 0.0246615;
		y = finishod * finishod * 0.006165;
		
		// Continuing the example, 11.097675 / 5.5485 ≈ 2.000122 m. A finish OD of 0 makes y zero,
		// and Double division then yields infinity or NaN without throwing, so the watcher still
		// shows the panel.
		finishlengthmeter = x / y;
		// Converts meters to feet with 3.2808 feet per meter: 2.000122 m becomes about 6.5620,
		// displayed as "6.562".
		finishlengthfeet = finishlengthmeter*3.2808;
		
		tv_meter.setText(df.format(finishlengthmeter));
		tv_feet.setText(df.format(finishlengthfeet));
	}

}
