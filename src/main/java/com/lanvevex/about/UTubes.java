/*
 * Displays the utubes layout as is; no view is looked up or changed from code.
 */
package com.lanvevex.about;

import android.app.Activity;
import android.os.Bundle;

import com.lanvevex.hmtl.R;

public class UTubes extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.utubes);
	}
}
