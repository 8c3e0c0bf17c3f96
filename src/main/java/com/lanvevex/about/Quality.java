/*
 * Fills the quality screen with two fixed text blocks, a description and a table of testing
 * parameters, and makes its image open a video link when touched.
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

public class Quality extends Activity {
	TextView tv,tv1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quality);
	
		tv=(TextView)findViewById(R.id.tv_quality);
		tv1=(TextView)findViewById(R.id.tv_ultra);
		
		// Double newlines separate the paragraphs, which leaves a blank line between them in the
		// text view.
		String s="Quality Assurance System implemented at Contoso covers all production stages right from raw materials, cold working, heat treatment, till the final tubular product is ready for dispatch. The elements of the Quality Assurance System correspond to the requirements of National and International codes, as well as customer's own Quality Assurance requirements.\n\n" +
				" The Quality Control department is independent of manufacturing shop. All tests are carried out by trained quality personnel in compliance with the guidelines of the Quality Assurance system.";
	
		tv.setText(s);
		
		// The labels are padded with spaces to line up the values in a column, and the columns
		// align only when the view uses a monospaced typeface.
		String s1="Type rotating probe method - 20Channels\n\n" +
				"Longitudal Defect -          8 probes\n\n" +
				"Transvers Defect -           8 probes\n\n" +
				"Wall Thickness -             2 probes\n\n" +
				"OD & ID -                    2 probes\n\n" +
				"Speed of Testing -           30 - 40 mtrs\n\n" +
				"Notch Depth -                5% of walll thickness";
		
		tv1.setText(s1);
		
		
		ImageView iv=(ImageView)findViewById(R.id.iv_quality);
		
		// A touch starts an ACTION_VIEW intent for the video address, and returning false keeps
		// the event unconsumed.
		iv.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://www.youtube.com/watch?v=Rbjo1ifORB8&feature=youtu.be"));
				startActivity(i);
				return false;
			}
		});
		
	}

}
