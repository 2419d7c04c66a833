/*
 * Shows the about screen: it inflates the about layout, applies a font from the app's assets to
 * the credit and heading labels, and gives each of two contact labels its own click listener built
 * with this activity.
 */
package com.privorix.Martyr;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

public class About extends Activity {

	public Typeface typeface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.about_us);
		
		// The font is loaded through G's application context, not this activity, and a new
		// Typeface is created on every onCreate.
		typeface = Typeface.createFromAsset(G.appContext.getAssets(), "b.ttf");
		
		TextView txtemail = (TextView) findViewById(R.id.txt_email_about);
		TextView txtcontact = (TextView) findViewById(R.id.txt_alireza);
		TextView txtcredit = (TextView) findViewById(R.id.txt_ali);
		TextView txtwill = (TextView) findViewById(R.id.txt_will_about);
		TextView txtjab = (TextView) findViewById(R.id.txt_jab);
		TextView txtui = (TextView) findViewById(R.id.txt_ui_about);
		TextView txthead = (TextView) findViewById(R.id.txt_head_about);
		TextView txtbr_na = (TextView) findViewById(R.id.txt_brna_about);
		
		
		txtcredit.setTypeface(typeface);
		txtwill.setTypeface(typeface);
		txtjab.setTypeface(typeface);
		txtui.setTypeface(typeface);
		txtbr_na.setTypeface(typeface);
		txthead.setTypeface(typeface);
		
		txtemail.setOnClickListener(new FeedbackEmailListener(this));
		
		txtcontact.setOnClickListener(new EmailFeedbackClickListener(this));
		
	}

}
