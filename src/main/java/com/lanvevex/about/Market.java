/*
 * Shows a fixed list of application markets as a single text block in the market layout's tv_app
 * view.
 */
package com.lanvevex.about;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.lanvevex.hmtl.R;

public class Market extends Activity {
	TextView tv;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.market);
		
		tv=(TextView)findViewById(R.id.tv_app);
		// Each entry is a dash-prefixed line joined with a newline, so adding an entry means
		// adding one more concatenated line before the last.
		String s="- Condensers \n" +
				"- Heat Exchanger\n" +
				"- Boiler & Pressure Vessel\n" +
				"- Instrumentation\n" +
				"- Hydraulic & Pneumatic Systems\n" +
				"- Ornamental & Hardware Appliances\n" +
				"- Furniture\n" +
				"- Dairies\n" +
				"- Railways\n" +
				"- Textile Machinery\n" +
				"- Thermal & Nuclear Power Plants\n" +
				"- Solvent Plant\n" +
				"- Petroleum Industries\n" +
				"- Oil & Gas Refineries\n" +
				"- Pharmaceutical Industries\n" +
				"- Fertilizer Industries\n" +
				"- Automobile Industries\n" +
				"- Chemical Industries\n" +
				"- Defense";
		
		tv.setText(s);
	}

}
