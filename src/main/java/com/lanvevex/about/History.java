/*
 * Shows the history screen, filling seven text views in the history layout with fixed paragraphs.
 * Touching the header image opens a video link through whichever app handles ACTION_VIEW for that
 * address. All content is set once in onCreate and is not reloaded afterwards.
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

public class History extends Activity {
	
	TextView tv_1,tv_2,tv_3,tv_4,tv_5,tv_6,tv_7;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history);
		
		// The image is kept only as a local, because it is needed just long enough to attach the
		// touch listener below.
		ImageView iv=(ImageView)findViewById(R.id.iv_history);
		
		// The seven views are looked up by id before any text is set, so each id must exist in the
		// history layout.
		tv_1=(TextView)findViewById(R.id.tv_1);
		tv_2=(TextView)findViewById(R.id.tv_2);
		tv_3=(TextView)findViewById(R.id.tv_3);
		tv_4=(TextView)findViewById(R.id.tv_4);
		tv_5=(TextView)findViewById(R.id.tv_5);
		tv_6=(TextView)findViewById(R.id.tv_6);
		tv_7=(TextView)findViewById(R.id.tv_7);
		
		tv_1.setText("Contoso's First plant was set up at Mumbai in 1978 to manufacture commercial quality Cold Drawn Seamless Carbon Steel pipes and tubes.");
		tv_2.setText("The second Plant came up at Ankleshwar in 1982 to manufacture special quality Cold Drawn Seamless Carbon Steel pipes and tubes that found application in various sensitive and precision industries viz. Refineries, Petrochemicals, fertilizer plants etc.");
		tv_3.setText("In 1991 Contoso started production at its two new plants at Chhatral to meet the increasing demands in the Indian markets and also with an eye on the international market. One plant for entirely dedicated for carbon steel and alloy steel seamless pipes and tubes (Contoso) and another for stainless steel seamless and welded pipes and tubes (Fabrikam Pipe Works Co.). All products at Contoso are manufactured as per various National and international standards viz. DIN, ASTm, JIS, BS, IS, GOST etc.");
		tv_4.setText("In 1998 Contoso was made a limited company and also the activity of Fabrikam Pipe Works Co. (S.S.division) were merged into Contoso to further consolidate its position in India and also to be more competent.");
		tv_5.setText("Contoso started spreading its feathers and started exporting their products to the international market.");
		// The sixth block joins three paragraphs with single newlines, so they appear as separate
		// lines in one view rather than in separate views.
		tv_6.setText("Exports have increased 15 fold in the span of 5 years. in 2007 Contoso shifted its Carbon & Alloy Steel manufacturing facility to new location with enhance capacity and converted the existing facility for manufacturing of Stainless Steel Seamless Tubes.\n" +
				"Exports constitute 40% of the total business today and its growing. This shows the quality, commitment and consistency wide. To cope up with the increasing demand in the domestic manufacturing capacity by installing one HOT PIERCING MILL, FURNACES. Further installations are being planned.\n" +
				"From an INR 5 million turnovers Company in 1978 it has grown to become one of the leading manufacturers of Stainless Steel, Carbon Steel & Alloy Steel pipes and tubes in India with a turnover INR 2.5 BILLION (US $ 63 Million) in 2007-2008.");
		// Assigning an empty string overwrites any text the layout gives the seventh view, leaving
		// it blank on screen.
		tv_7.setText("");
		
		// Returning false leaves the touch unconsumed, so the image's normal touch handling
		// continues after the video intent starts; the address is parsed each time the listener
		// runs.
		iv.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Intent i=new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=HgMT0pnX9iE"));
				startActivity(i);
				return false;
			}
		});
	}

}
