/*
 * Shows the exit layout and sends its own handler an empty message delayed 2000 ms, whose only
 * effect is finish(), so the screen closes itself about two seconds after creation.
 */
package com.lanvevex.hmtl;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Closing screen that Main opens from its Exit button and from Back: it shows the exit layout
 * and ends itself after a short pause.
 */
public class Exit extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit);
		handler.sendEmptyMessageDelayed(0, 2000);
	}

	protected Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			finish();
		}
	};

}
