/*
 * Shows the second plant's description and a list of supported tube specifications in two text
 * views, and makes its image open a video link on touch. Both texts are fixed strings set once in
 * onCreate.
 */
package com.lanvevex.about;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvevex.hmtl.R;

public class Unit2 extends Activity {
	
	TextView tv_unit2,tv_products;
	ImageView iv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unit2);
	
		tv_unit2=(TextView)findViewById(R.id.tv_unit2);
		// tv_products receives the specification list and tv_unit2 the plant description, so both
		// ids must exist in the unit2 layout.
		tv_products=(TextView)findViewById(R.id.tv_products);
		
		String s="Contoso has dedicated plant of 13,500 sq.mtr. for manufacturing and inspection of Carbon & Alloy Steel Tubes/pipes.\n\n" +
				"Cold finished Tubes / Pipes are produced out of quality seamless hollows either produced in house or procured from reputed approved vendors. Seamless hollows are either cold pilgered over pilger mills or drawn over draw benches using precision tooling to achieve perfect dimensions and smooth surfaces.\n\n" +
				"Drawn/pilgered tubes are subjected to annealing, straightening and pickling operations. Finished tubes/pipes undergo various testing as per the specification/customer's requirements followed by marking and packing. ";
		// Standards and grades are written as plain text, one group per paragraph with blank lines
		// between them, so adding a standard means editing this string.
		String s1="ASTM/ASME A/SA 179, 192, 199, 106 (Gr. A, B, C) 210 (GR.A1, C), 556, 213 (Gr. T1, T2, T5, T9, T11, T12, T22), 335 (Gr. P1, P2, P5, P9, P11, P12, P22), 333 (Gr. 1, 3, 6), 209 (Gr. T1, T1A, T1B) ,DIN 2448 (Gr. St. 37), 1630 (St. 37.4, St. 44.4)\n\n" +
				"DIN17175 (Gr. St35.8, St45.8, 15 M03, 1 3CrMO 44, 10Cr MO 910), 2448 (Gr. ST37), 1630 (ST37.4, ST44.4) BS 3059 (Gr.CFS 320, 360, 440, 243, 620, 622), 980(Gr.CDSI), 6323 (Gr. CFS3), 3602/1 (Gr. 360, 430)\n\n" +
				"Other Specification / Grades can be supplied as per customer's requirements";
	
		tv_unit2.setText(s);
		tv_products.setText(s1);
		
		iv=(ImageView)findViewById(R.id.iv_unit2);
		// On touch, the listener starts an ACTION_VIEW intent for the video address and returns
		// false, leaving the event unconsumed.
		iv.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Intent inte=new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.youtube.com/watch?v=xvD6NvkG4uE&feature=youtu.be"));
				startActivity(inte);
				return false;
			}
		});
		
	}

}
