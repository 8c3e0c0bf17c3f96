/*
 * Menu screen whose seven buttons each start one other activity with an explicit Intent; it keeps
 * no state of its own and passes no extras.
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

public class Tubepipecalc extends Activity{
	/**
	 * Each button is looked up once in onCreate and used only there, to attach its click listener.
	 */
	Button btn_tubeweight,btn_nominal,btn_tubecalc,btn_barcalc,btn_unit1,btn_unit2,btn_unit3 ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tubepipemain);
		btn_tubeweight = (Button)findViewById(R.id.btn_tubeweight);
		btn_nominal = (Button)findViewById(R.id.btn_nomipipeweight);
		btn_tubecalc = (Button)findViewById(R.id.btn_tubepipecalc);
		btn_barcalc = (Button)findViewById(R.id.btn_barcalc);
		btn_unit1 = (Button)findViewById(R.id.btn_unit1);
		btn_unit2 = (Button)findViewById(R.id.btn_unit2);
		btn_unit3 = (Button)findViewById(R.id.btn_unit3);
		
		btn_tubeweight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A new Intent on each click starts a fresh TubesWeight on top of this screen, so
				// Back returns here.
				Intent i = new Intent(Tubepipecalc.this,TubesWeight.class);
				startActivity(i);
			
			}
		});
		btn_nominal.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// TubeNominal prepares its own database in its onCreate, so nothing is set up here
				// before starting it.
				Intent i = new Intent(Tubepipecalc.this,TubeNominal.class);
				startActivity(i);
			}
		});
		btn_tubecalc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Tubepipecalc.this,TubeCalc.class);
				startActivity(i);
				
			}
		});
		
		btn_barcalc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Tubepipecalc.this,TubeBarCalculator.class);
				startActivity(i);
				
			}
		});
		
		btn_unit1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The three unit buttons work the same way and differ only in the target class
				// from com.lanvevex.about.
				Intent i = new Intent(Tubepipecalc.this,Unit1.class);
				startActivity(i);
				
			}
		});

		btn_unit2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Tubepipecalc.this,Unit2.class);
				startActivity(i);
				
			}
		});

		btn_unit3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Tubepipecalc.this,Unit3.class);
				startActivity(i);
				
			}
		});

	}

}
