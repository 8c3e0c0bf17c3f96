/*
 * Shows the first plant's description in one text view and makes its image open a video link when
 * touched, with all of this set up once in onCreate.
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

public class Unit1 extends Activity {

	TextView tv_unit1;
	ImageView iv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unit1);
	
		// The description view must exist in the unit1 layout, and it is filled before the image
		// is wired.
		tv_unit1=(TextView)findViewById(R.id.tv_unit1);
		
		// Three paragraphs separated by double newlines show with a blank line between each.
		String unit1="Contoso has dedicated plant of 27,500 sq. mtr. for manufacturing and inspection of Stainless Steel Seamless & Welded Tubes/Pipes with 10 pilger mills and bright annealing furnace.\n\n" +
				"Cold finished Tubes / Pipes are produced out of quality seamless hollows either produced in house or procured from reputed approved vendors Seamless Hollows are either cold pilgered over pilger mills or cold drawn over draw benches using precision tooling to achieve perfect dimensions and smooth surfaces.\n\n" +
				"Pilgered/drawn tubes are subjected to solution annealing, straightening and pickling operations. Finished tubes/pipes undergo various testing as per the specification/customer's requirements followed by marking and packing. ";
	
		tv_unit1.setText(unit1);
		
		iv=(ImageView)findViewById(R.id.iv_unit1);
		
		// The listener starts an ACTION_VIEW intent on touch and returns false, so the image's own
		// touch handling still runs.
		iv.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Intent inte=new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.youtube.com/watch?v=e1QQewU5sbg"));
				startActivity(inte);
				return false;
			}
		});
		
	}

}
