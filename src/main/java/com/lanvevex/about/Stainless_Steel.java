/*
 * Shows the welded tube and pipe description as one three-paragraph text block in the
 * stainless_steel layout.
 */
package com.lanvevex.about;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.lanvevex.hmtl.R;

public class Stainless_Steel extends Activity {
	TextView tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stainless_steel);
	
		// Ids resolve against the layout set just above, so tv_unit2 here is the view inside
		// stainless_steel, not the one on the unit2 screen.
		tv=(TextView)findViewById(R.id.tv_unit2);
		String s="Stainless welded tubes/pipes are produced out of prime quality stainless steel strips procured from reputed approved vendors. Strips are converted into tubular form over continuous tube mill & edges are welded using tungsten inert gas (TIG) welding technique. Inside weld bead is removed with bead scarfing equipment fitted on the mill.\n\n" +
				"Welded tubes/pipes are subjected to solution annealing, straightening and pickling operations.\n\n" +
				"Finished tubes/pipe undergo various testing as per the specification/customer's requirements followed by marking and packing.";
	
		tv.setText(s);
	}
}
