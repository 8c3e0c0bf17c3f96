/*
 * Shows the chemical composition of a steel specification chosen from a locally cached list. On
 * first start the local chemical table is empty, so getResponse posts a form to a server on a
 * worker thread and stores each returned JSON object through DataBaseChemical. It then signals
 * handler, which runs on the main thread to fill the list or give up. When rows already exist,
 * onCreate fills the list directly. A Spinner and an AutoCompleteTextView share one adapter over
 * arr_specification; choosing an entry in either one queries that specification and writes its
 * sixteen element values into the TextViews, and the two buttons switch between those two pickers.
 */
package com.lanvevex.hmtl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class Chemical extends Activity{
	DataBaseChemical db_chemical;
   	Spinner sp;
	TextView tv_C,tv_Mn,tv_P,tv_S,tv_Si,tv_Cr,tv_Cu,tv_Mo,tv_Ni,tv_V,tv_B,tv_Nb,tv_N,tv_Al,tv_TI,tv_Zr;
	AutoCompleteTextView et;
	Button btn_all,btn_search;
	ArrayAdapter aa;
	/**
	 * Holds the names in the order getSpecific returned them; Spinner positions index straight
	 * into this list.
	 */
	ArrayList<String> arr_specification=new ArrayList<String>();
	/**
	 * This field is static, so it outlives this Activity instance; it is set once a fetch has been
	 * started, not when the fetch has finished.
	 */
	static Boolean chemicalData=false;
	ProgressDialog progress; 
	CalculationDatabase db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chemical);
		sp=(Spinner) findViewById(R.id.sp_specification);
		tv_C=(TextView) findViewById(R.id.tv_c);
		tv_Mn=(TextView) findViewById(R.id.tv_mn);
		tv_P=(TextView) findViewById(R.id.tv_p);
		tv_S=(TextView) findViewById(R.id.tv_s);
		tv_Si=(TextView) findViewById(R.id.tv_si);
		tv_Cr=(TextView) findViewById(R.id.tv_cr);
		tv_Cu=(TextView) findViewById(R.id.tv_cu);
		tv_Mo=(TextView) findViewById(R.id.tv_mo);
		tv_Ni=(TextView) findViewById(R.id.tv_ni);
		tv_V=(TextView) findViewById(R.id.tv_v);
		tv_B=(TextView) findViewById(R.id.tv_b);
		tv_Nb=(TextView) findViewById(R.id.tv_nb);
		tv_N=(TextView) findViewById(R.id.tv_n);
		tv_Al=(TextView) findViewById(R.id.tv_ai);
		tv_TI=(TextView) findViewById(R.id.tv_ti);
		tv_Zr=(TextView) findViewById(R.id.tv_zr);
		et=(AutoCompleteTextView)findViewById(R.id.autocomplete_country);		
		btn_all=(Button) findViewById(R.id.btn_all);
		btn_search=(Button) findViewById(R.id.btn_search);
	    db_chemical = new DataBaseChemical(Chemical.this);
	    // Only the row count is needed here, to choose between fetching from the server and
	    // reading the local cache.
	    Cursor all=db_chemical.checkData();
	    int totaldata=all.getCount();
	    all.close();
	    Log.d("ChemicalCount","" + totaldata);
	    if(totaldata==0)
	    {
		   // getResponse returns at once, and handler fills the list later, so the pickers stay
		   // empty until the worker thread finishes.
		   getResponse();
		   chemicalData=true;
		   Log.d("ChemicalLoad","hello");
	    }
	    else{	    	
	    	Log.d("ChemicalLoad","hello");
		    Cursor c=	db_chemical.getSpecific();
		    // The do-while reads the first row before testing moveToNext, which relies on this
		    // branch having at least one row.
		    c.moveToFirst();
		    do
		    {
		    	String specification =c.getString(c.getColumnIndex("specification"));
		    	arr_specification.add(specification);
		    }
		    while (c.moveToNext());
		    c.close();
			db_chemical.close();
			// The same adapter backs both the Spinner and the search box, so both offer the same
			// names.
			aa=new ArrayAdapter(Chemical.this,android.R.layout.simple_spinner_item,arr_specification);
			aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp.setAdapter(aa);
			et.setAdapter(aa);
			// Suggestions appear after the first typed character.
			et.setThreshold(1);
			// The Spinner reports its initial selection to onItemSelected, so the first
			// specification's values are shown without a tap.
			sp.setSelection(0);
	    	
	    }
	    et.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The name is taken from parent rather than from arr_specification because
				// position counts within the filtered suggestions. For example, after typing
				// narrows the list to two matches, position 1 is the second match, not the second
				// stored name.
				Cursor c = db_chemical.retrieve_chemicalall(parent.getItemAtPosition(position).toString());
				// The name came from the table itself, so a matching row exists; if several rows
				// share the name, only the first is shown.
				c.moveToFirst();
				tv_C.setText(c.getString(c.getColumnIndex("c")));
				tv_Mn.setText(c.getString(c.getColumnIndex("mn")));
				tv_P.setText(c.getString(c.getColumnIndex("p")));
				tv_S.setText(c.getString(c.getColumnIndex("s")));
				tv_Si.setText(c.getString(c.getColumnIndex("si")));
				tv_Cr.setText(c.getString(c.getColumnIndex("cr")));
				tv_Cu.setText(c.getString(c.getColumnIndex("cu")));
				tv_Mo.setText(c.getString(c.getColumnIndex("mo")));
				tv_Ni.setText(c.getString(c.getColumnIndex("ni")));
				tv_V.setText(c.getString(c.getColumnIndex("v")));
				tv_B.setText(c.getString(c.getColumnIndex("b")));
				tv_Nb.setText(c.getString(c.getColumnIndex("nb")));
				tv_N.setText(c.getString(c.getColumnIndex("n")));
				tv_Al.setText(c.getString(c.getColumnIndex("al")));
				tv_TI.setText(c.getString(c.getColumnIndex("ti")));
				tv_Zr.setText(c.getString(c.getColumnIndex("zr")));
				c.close();
				// Closing the helper once the cursor is read ends the connection that
				// retrieve_chemicalall opened.
				db_chemical.close();
			
				
			}
			});
		sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				// Here position maps straight into arr_specification, which holds the same names
				// in the same order the adapter was built from.
				Cursor c = db_chemical.retrieve_chemicalall(arr_specification.get(position));
				c.moveToFirst();
				tv_C.setText(c.getString(c.getColumnIndex("c")));
				tv_Mn.setText(c.getString(c.getColumnIndex("mn")));
				tv_P.setText(c.getString(c.getColumnIndex("p")));
				tv_S.setText(c.getString(c.getColumnIndex("s")));
				tv_Si.setText(c.getString(c.getColumnIndex("si")));
				tv_Cr.setText(c.getString(c.getColumnIndex("cr")));
				tv_Cu.setText(c.getString(c.getColumnIndex("cu")));
				tv_Mo.setText(c.getString(c.getColumnIndex("mo")));
				tv_Ni.setText(c.getString(c.getColumnIndex("ni")));
				tv_V.setText(c.getString(c.getColumnIndex("v")));
				tv_B.setText(c.getString(c.getColumnIndex("b")));
				tv_Nb.setText(c.getString(c.getColumnIndex("nb")));
				tv_N.setText(c.getString(c.getColumnIndex("n")));
				tv_Al.setText(c.getString(c.getColumnIndex("al")));
				tv_TI.setText(c.getString(c.getColumnIndex("ti")));
				tv_Zr.setText(c.getString(c.getColumnIndex("zr")));
				c.close();
				db_chemical.close();
					
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		btn_all.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Switches to list mode: the search box is hidden and cleared, and the Spinner is
				// shown with the shared adapter attached again.
				et.setVisibility(View.GONE);
				sp.setVisibility(View.VISIBLE);
				et.setText("");
				sp.setAdapter(aa);
			}
		});
	
		btn_search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Switches to search mode and blanks all sixteen values, so nothing is shown until
				// a suggestion is picked.
				et.setVisibility(View.VISIBLE);
				sp.setVisibility(View.GONE);
				et.setAdapter(aa);
				tv_C.setText("");
				tv_Mn.setText("");
				tv_P.setText("");
				tv_S.setText("");
				tv_Si.setText("");
				tv_Cr.setText("");
				tv_Cu.setText("");
				tv_Mo.setText("");
				tv_Ni.setText("");
				tv_V.setText("");
				tv_B.setText("");
				tv_Nb.setText("");
				tv_N.setText("");
				tv_Al.setText("");
				tv_TI.setText("");
				tv_Zr.setText("");
					
			}
		});
		
	}
	
	
	  private void getResponse() {
			 // ProgressDialog.show already displays the dialog; it is dismissed either in handler
			 // or in the catch block.
			 progress = ProgressDialog.show(this, "", "Loading Data....");
			 progress.show();
			        Thread fetch = new Thread(){
			            public void run(){
			                	try {
			    					
			                		HttpClient httpclient = new DefaultHttpClient();
			                        // The server base address can be overridden with the
			                        // hmtl.server system property; otherwise the default is used.
			                        HttpPost httppost = new HttpPost(System.getProperty("hmtl.server", "http://203.0.113.10:8095") + "/android/index.php/api/getdata/");
			                        httpclient.getParams().setParameter( CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);	                        
			                        // A connection timeout of 0 means no limit, so the worker
			                        // thread may wait to connect without end while the dialog
			                        // stays up.
			                        HttpConnectionParams.setConnectionTimeout(httpclient.getParams(),0);
			                        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			                        // The request carries a single form field named key.
			                        nvps.add(new BasicNameValuePair("key", "YOUR_API_KEY"));
			                                        
			                        
			                        httppost.setEntity(new UrlEncodedFormEntity(nvps));
			                       
			                        HttpResponse response = httpclient.execute(httppost);
			                        String res = EntityUtils.toString(response.getEntity());
			                        Log.d("Login response", res);				            	                 	
					               	// The body must be a JSON array of objects; anything else
					               	// throws here and falls to the catch block with nothing
					               	// stored.
					               	JSONArray jsonarray = new JSONArray(res);                    
					                for (int i = 0; i < jsonarray.length(); i++) {
					                    JSONObject jObject = jsonarray.getJSONObject(i);
					                    // getString throws if any of these keys is missing, which
					                    // stops the loop; rows already inserted for earlier
					                    // objects stay in the table.
					                    String specification = jObject.getString("Name");
					                    String c=jObject.getString("PerC");
					                    String mn=jObject.getString("PerMn");
					                    String p=jObject.getString("PerP");
					                    String s=jObject.getString("PerS");
					                    String si=jObject.getString("PerSi");
					                    String cr=jObject.getString("PerCr");
					                    String cu=jObject.getString("PerCu");
					                    String mo=jObject.getString("PerMo");
					                    String ni=jObject.getString("PerNi");
					                    String v=jObject.getString("PerV");
					                    String b=jObject.getString("PerB");
					                    String nb=jObject.getString("PerNb");
					                    String n=jObject.getString("PerN");
					                    String al=jObject.getString("PerAl");
					                    String ti=jObject.getString("PerTI");
					                    String zr=jObject.getString("PerZr");
					                    String hardness=jObject.getString("Hardness");
					                    String ys=jObject.getString("YS");
					                    String uts=jObject.getString("UTS");
					                    String e=jObject.getString("PerE");
					                   
					                    // Each call opens and closes the database for its single
					                    // row, so a response of 50 objects means 50
					                    // open-insert-close cycles.
					                    db_chemical.insertData(specification,c,mn,p,s,si,cr,cu,mo,ni,v,b,nb,n,al,ti,zr,hardness,ys,uts,e);
					                }
			                    
			    				} catch (Exception e1) {
			    					// The dialog is dismissed here as well as in handler, because
			    					// handler also runs after a failure.
			    					progress.dismiss();
			    					e1.printStackTrace();
			    				}
			                // This message is sent whether the fetch succeeded or failed, since it
			                // sits outside the try; handler tells the two apart by counting stored
			                // rows.
			                handler.sendEmptyMessage(0);
			            }
			        };
			    fetch.start();
		}
	  
	  
	  /**
	   * The handler is created while the Activity is constructed, so it is bound to the main
	   * thread and may touch views that the worker thread must not.
	   */
	  protected Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				progress.dismiss();
				if (msg.what == 0) {
					Cursor all=db_chemical.checkData();
					int totaldata=all.getCount();
					all.close();
					// Any stored row, even one from a fetch that failed partway, counts as success
					// and fills the pickers.
					if(totaldata !=0)
					 {
					    Cursor c=	db_chemical.getSpecific();
					    c.moveToFirst();
					    do
					    {
					    	String specification =c.getString(c.getColumnIndex("specification"));
					    	arr_specification.add(specification);
					    }
					    while (c.moveToNext());
					    c.close();
					    db_chemical.close();
						aa=new ArrayAdapter(Chemical.this,android.R.layout.simple_spinner_item,arr_specification);
						aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						sp.setAdapter(aa);
						et.setAdapter(aa);
						et.setThreshold(1);
						sp.setSelection(0);
					}
					else{
						// Zero rows means the fetch produced nothing usable, so the screen closes
						// after showing a message.
						Toast.makeText(Chemical.this, "No Server Found!", Toast.LENGTH_LONG).show();
						finish();
					}
				
		
				}
				
			}
		};
	
}
