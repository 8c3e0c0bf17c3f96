/*
 * Builds the main menu screen. It shows a list of nine topics, each with a thumbnail, and tapping
 * a row opens that topic's screen; two text links open a web page, and a button hands a prepared
 * email to whichever app the user picks. onCreate wires the views and listeners, then calls
 * fillData to load the parallel name and image lists. RefreshListView then creates one placeholder
 * per entry and attaches the adapter, whose getView reads both lists by row position. The
 * item-click handler maps row positions to activities in the same order that fillData adds
 * entries, so the handler, fillData and the two lists must be edited together.
 */
package com.lanvevex.about;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvevex.hmtl.R;

import java.util.ArrayList;
import java.util.List;

public class About extends Activity {

	/**
	 * Thumbnail drawable resource ids, kept parallel to name_array, so index i of each list
	 * describes the same row.
	 */
	ArrayList<Integer> image_array = new ArrayList<Integer>();
	ArrayList<String> name_array = new ArrayList<String>();
	/**
	 * Row placeholders handed to the adapter; only their count matters, since it sets how many
	 * rows the list shows.
	 */
	ArrayList<Object> objectArray = new ArrayList<Object>();
	
	ListItemsAdapter adapter;
	ListView lv;
	TextView tv_safal,tv_safal2;
	LinearLayout unit1,unit2,unit3;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.abou_hmtl);
		
		lv=(ListView)findViewById(R.id.listView1);
		Button btn=(Button)findViewById(R.id.button1);
		
		tv_safal=(TextView) findViewById(R.id.textView4);
		tv_safal2=(TextView) findViewById(R.id.textView5);
		
		unit1=(LinearLayout)findViewById(R.id.linearLayout1);
		unit2=(LinearLayout)findViewById(R.id.linearLayout2);
		unit3=(LinearLayout)findViewById(R.id.linearLayout3);
		
		// Touching either text link starts an ACTION_VIEW intent for the web address; returning
		// false leaves the event unconsumed, so the view's own touch handling still runs.
		tv_safal.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://www.developer.example"));
				startActivity(browserIntent);
				
				return false;
			}
		});
		
		tv_safal2.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://www.developer.example"));
				startActivity(browserIntent);
				return false;
			}
		});
		
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String[] emailAddressList = {"inquiry@contoso.example"}; 
				// ACTION_SEND with type text/plain and the EMAIL, SUBJECT and TEXT extras lets any
				// mail-capable app prefill the recipient, the subject and an empty body; wrapping
				// it in a chooser shows the app picker each time.
				final Intent intent = new Intent(Intent.ACTION_SEND); 
				intent.setType("text/plain"); 
				intent.putExtra(Intent.EXTRA_EMAIL, emailAddressList); 
				intent.putExtra(Intent.EXTRA_SUBJECT, "Inquiry Email");
				intent.putExtra(Intent.EXTRA_TEXT, ""); 
				startActivity(Intent.createChooser(intent,"Send your email in:"));
			}
		});
		
		// fillData must run before RefreshListView, because the placeholder count is taken from
		// image_array; in the reverse order the list would show no rows.
		fillData();
		RefreshListView();
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Positions follow fillData's order, so 0 is the first entry and 8 is the contact
				// entry; any other position launches nothing.
				if(position==0)
				{
					startActivity(new Intent(About.this, History.class));
				}
				else if(position==1)
				{
					startActivity(new Intent(About.this, Unit1.class));
				}
				else if(position==2)
				{
					startActivity(new Intent(About.this, Unit2.class));
				}
				else if(position==3)
				{
					startActivity(new Intent(About.this, Unit3.class));
				}
				else if(position==4)
				{
					startActivity(new Intent(About.this, Stainless_Steel.class));
				}
				else if(position==5)
				{
					startActivity(new Intent(About.this, UTubes.class));
				}
				else if(position==6)
				{
					startActivity(new Intent(About.this, Quality.class));
				}
				else if(position==7)
				{
					startActivity(new Intent(About.this, Market.class));
				}
				else if(position==8)
				{
					startActivity(new Intent(About.this, Contact.class));
				}
				
			
			}
		});
		
	}

	
	/**
	 * Appends nine names and nine thumbnails in matching order; it is called once from onCreate,
	 * and a second call would append duplicates rather than replace them.
	 */
	private void fillData() {
		
		name_array.add("Contoso History");
		name_array.add("Unit I Cold Drawn Stainless Steel Works");
		name_array.add("Unit II Cold Drawn Carbon and Alloy Steel Works");
		name_array.add("Unit III Hot Finish Carbon and Alloy Steel Works");
		name_array.add("Stainless Steel Welded Tube/Pipe");
		name_array.add("U Tubes");
		name_array.add("Quality Assurance");
		name_array.add("Market");
		name_array.add("Contact");
		
		image_array.add(R.drawable.history_thumbnail);
		image_array.add(R.drawable.unit1_thumbnail);
		image_array.add(R.drawable.unit2_thumbnail);
		image_array.add(R.drawable.unit3_thumbnail);
		image_array.add(R.drawable.welded_thumbnail);
		image_array.add(R.drawable.u_tube_thumbnail);
		image_array.add(R.drawable.quality_thumbnail);
		image_array.add(R.drawable.market_thumbnail);
		image_array.add(R.drawable.contact_thimbnail);
		
	}


	public void RefreshListView() {

		// Clearing first makes a repeated call rebuild the rows instead of adding to them; with
		// the nine entries from fillData, the loop adds nine placeholders.
		objectArray.clear();

		// One placeholder per row; getView reads the row data from the arrays by position.
		for (int i = 0; i < image_array.size(); i++) {
			objectArray.add(new Object());
			Log.d("ti", "" + objectArray.size());
		}
		Log.d("object array", "" + objectArray.size());
		
		adapter = new ListItemsAdapter(objectArray, 1);
		lv.setAdapter(adapter);
	}


	/**
	 * Holds the two views of one inflated row so they can be attached to that row as its tag.
	 */
	private class ViewHolder {
		ImageView iv_image;
		TextView tv_name;
	}

	ViewHolder holder1;

	/**
	 * Takes its row count from objectArray but draws each row from image_array and name_array at
	 * the same position, so name_array must hold at least as many entries as image_array or
	 * getView goes out of range.
	 */
	private class ListItemsAdapter extends ArrayAdapter<Object> {
		public ListItemsAdapter(List<Object> a, int x) {
			super(About.this, android.R.layout.simple_list_item_1, a);

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A fresh about_list row is inflated on every call rather than reusing convertView,
			// and the shared holder field is replaced for each row.
			View row = getLayoutInflater().inflate(R.layout.about_list, null);
			holder1 = new ViewHolder();

			holder1.iv_image = (ImageView) row.findViewById(R.id.imageView1);
			holder1.tv_name=(TextView)row.findViewById(R.id.textView1);

			row.setTag(holder1);
			
			// The thumbnail is set as the image view's background, not its image source, using the
			// drawable id stored at this row's index.
			holder1.iv_image.setBackgroundResource(image_array.get(position));
			holder1.tv_name.setText(name_array.get(position));
			return row;
		}
	}

	/**
	 * Checks Wi-Fi, then mobile, then the active network, and returns true at the first one that
	 * is connected. A null NetworkInfo counts as not connected, and false comes back only when all
	 * three checks fail.
	 */
	public boolean hasConnection() {
		final ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifiNetwork != null && wifiNetwork.isConnected()) {
			return true;
		}

		NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (mobileNetwork != null && mobileNetwork.isConnected()) {
			return true;
		}

		final NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnected()) {
			return true;
		}

		return false;
	}
}
