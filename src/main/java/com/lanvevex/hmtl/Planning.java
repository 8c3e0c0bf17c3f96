/*
 * Serves as the planning menu, where each of seven buttons opens one screen with an explicit
 * Intent. There is no shared state and no required order. Two buttons open the same PF_PTtoTP
 * screen and differ only in the "plan" extra they attach.
 */
package com.lanvevex.hmtl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lanvevex.about.Unit1;
import com.lanvevex.about.Unit2;
import com.lanvevex.about.Unit3;

public class Planning extends Activity 
{
	/**
	 * One field per button, each wired once in onCreate to a click listener that starts its target
	 * activity.
	 */
	Button btn_btotp, btn_pttotp, btn_tptob, btn_rmptot, btn_unit1, btn_unit2, btn_unit3;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.planning_main);
		
		btn_btotp = (Button) findViewById(R.id.btn_b_to_tp);
		btn_pttotp = (Button) findViewById(R.id.btn_pt_to_tp);
		btn_tptob = (Button) findViewById(R.id.btn_tp_to_b);
		btn_rmptot = (Button) findViewById(R.id.btn_rmpt_to_tp);
		btn_unit1 = (Button) findViewById(R.id.btn_unit1);
		btn_unit2 = (Button) findViewById(R.id.btn_unit2);
		btn_unit3 = (Button) findViewById(R.id.btn_unit3);
		
		btn_btotp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				startActivity(new Intent(Planning.this, PF_BarToTube.class));
				
			}
		});
		
		btn_pttotp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// The "plan" extra value "Finish" tells PF_PTtoTP which mode to run; the button
				// below passes "RM" to the same activity instead.
				startActivity(new Intent(Planning.this, PF_PTtoTP.class)
				.putExtra("plan", "Finish"));
			}
		});
		
		btn_tptob.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// Opens the finish-length calculator above, with no extras, since that screen
				// reads all its inputs from its own fields.
				startActivity(new Intent(Planning.this, PRM_TptoBar.class));
			}
		});
		
		btn_rmptot.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				startActivity(new Intent(Planning.this, PF_PTtoTP.class)
				.putExtra("plan", "RM"));
			}
		});
		
		btn_unit1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// Unit1, Unit2 and Unit3 come from the about package and are each started without
				// extras.
				startActivity(new Intent(Planning.this, Unit1.class));
			}
		});
		
		btn_unit2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				startActivity(new Intent(Planning.this, Unit2.class));
			}
		});
		
		btn_unit3.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				startActivity(new Intent(Planning.this, Unit3.class));
			}
		});
		
	}

}
