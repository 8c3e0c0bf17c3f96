/*
 * Fills five text views on the contact screen with fixed, multi-line office and plant address
 * blocks. Each block is one string whose embedded newlines lay it out line by line.
 */
package com.lanvevex.about;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.lanvevex.hmtl.R;

public class Contact extends Activity {
	TextView tv_adminoffice,tv_corporateoffice,tv_unit1,tv_unit2,tv_unit3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact);
		
		tv_adminoffice=(TextView)findViewById(R.id.tv_adminoffice);
		// The field named for the corporate office is bound to the tv_corporatehouse id, so a
		// rename in the layout must follow this id rather than the field name.
		tv_corporateoffice=(TextView)findViewById(R.id.tv_corporatehouse);
		
		tv_unit1=(TextView)findViewById(R.id.tv_unit1);
		tv_unit2=(TextView)findViewById(R.id.tv_unit2);
		tv_unit3=(TextView)findViewById(R.id.tv_unit3);
		
		
		// Each block is built by joining literal lines that end in a newline, except the last, so
		// the text view shows no trailing blank line.
		String admin="Contoso Head Office\n" +
				"1, Sample Society, Near Sample Cross Road,\n" +
				"Sample Area,\n" +
				"Sample City - 000 001. \n" +
				"SAMPLE STATE - COUNTRY.\n" +
				"Tel: +00 -00 -  0000 0001 (4 Lines )\n" +
				"Fax:+00 - 00 - 0000 0002\n" +
				"Email: info@contoso.example , exports@contoso.example";
		
		String corporate="12, Sample Building , 6th Sample Street,\n" +
				"Sample Town - 000 002.\n" +
				"SAMPLE STATE - COUNTRY\n" +
				"Tel: + 00- 00 - 0000 0003 , 0000 0004 , 00000 005/06\n" +
				"Fax: + 00 - 00 - 0000 0007\n" +
				"Email: sales@contoso.example ,  inquiry@contoso.example ";
		
		String unit1="101, Sample Village,\n" +
				"Sample Place , Tal: Sample Taluka ,\n" +
				"Dist: Sample District,\n" +
				"SAMPLE STATE - COUNTRY.\n" +
				"Tel: +00 - 0000 - 000 008/009/010\n" +
				"E-mail: unit1@contoso.example ";
		
		String unit2="138, Sample Village,\n" +
				"Sample Place , Tal: Sample Taluka ,\n" +
				"Dist: Sample District,\n" +
				"SAMPLE STATE - COUNTRY.\n" +
				"Tel: +00 - 0000 - 000 011 /012\n" +
				"E-mail: unit2@contoso.example ";
		
		String unit3="193-211, Sample Village, Sample Highway,\n" +
				"Dist-sample, Sample State, COUNTRY.\n" +
				"Tele. :(00000)000013/14/15\n" +
				"Fax No:(00000)000016\n" +
				"Email:unit3@contoso.example";
		
		// Text is assigned only after every view has been looked up; an id missing from the
		// contact layout would leave its field null and fail here.
		tv_adminoffice.setText(admin);
		tv_corporateoffice.setText(corporate);
		
		tv_unit1.setText(unit1);
		tv_unit2.setText(unit2);
		tv_unit3.setText(unit3);
		
	}

}
