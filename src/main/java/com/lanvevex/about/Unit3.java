/*
 * Shows a fixed text page of four paragraphs and makes an image open a video link in an outside
 * viewer. onCreate does all the work: it inflates the unit3 layout and joins the paragraphs into
 * one TextView. It then attaches a touch listener to the ImageView that fires an ACTION_VIEW
 * intent.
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

public class Unit3 extends Activity {
ImageView iv;
	TextView tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unit3);
		tv=(TextView)findViewById(R.id.tv_unit3);
		String s="Total Quality Management (TOM) is the key to HMTL phenomenal success. All the stage of manufacturing are thoroughly planned, closely monitored and professionally executed to meet the requirements of clients and various" +
				" third part inspection " +
				"agencies. we believe the only way to guarantee quality is to stand responsible for the entire process. For this reason, the steel used for the manufacture of Tubes/Pipes is chosen and prepared carefully to ensure the highest standards of quality. All round bars heat are fully killed " +
				"before continuous casting into billets. These ultra-clean quality round steel bars form the starting point for the manufacture of Hot Finish Seamless Tubes/Pipes.";
			String ss="hearth furnace. After heating, these billets pass through a cross-roll piercing mill where a carefully positioned piercing point drives a hole through the solid bars to produce elongated rough hollow blooms. These hollow blooms are then passed thru Accu Roll Mill to " +
					"achieve required dimension. Then the pipes is passed through Reheating furnace at 9000C to 950\u00b0C and later to get the desired dimensions of pipe are passed by 24 frames Stretch Reducing mill." +
					" After this process pipes undergo Finishing process followed by on line NDT Testing, Varnishing and Marking as per the requirement of customer. It's a Fully automated online plant from bar loading to packing and dispatch of finish tubes. No human contact with materials at any stage of process.";
			String sss="Other specifications and Grades according to other international standards viz. British, Japanese, French, etc can be supplied on request";
			String s3="The company gives immense importance to high ethical values in business and believes in healthy long term partnership with its customers, suppliers, and workers. On time consistent good quality products is now taken as granted from HMTL by its customers. Ensuring 100% customer satisfaction is always at the heart of everything the company does and nothing less will be accepted by the management.";
			// The paragraphs are joined with a blank line between each, so the four blocks show as
			// separate paragraphs in one TextView.
			tv.setText(s+"\n\n"+ss+"\n\n"+sss+"\n\n"+s3);
					
		iv=(ImageView)findViewById(R.id.iv_unit3);
		iv.setOnTouchListener(new View.OnTouchListener() {
	         @Override
	         public boolean onTouch(View v, MotionEvent event) {
	        	 String url = "http://www.youtube.com/watch?v=v0YeowYcdqc&feature=youtu.be";
	        	
	        	 // ACTION_VIEW with an http URI lets the system choose an installed app that
	        	 // handles such links; if none exists, startActivity throws
	        	 // ActivityNotFoundException.
	        	 Intent i = new Intent(Intent.ACTION_VIEW);
	     		i.setData(Uri.parse(url));
	     		startActivity(i);
				// Returning false leaves the event unconsumed, so the ImageView's own touch
				// handling still receives it.
				return false;
	         }
	     });
		
	}

}
