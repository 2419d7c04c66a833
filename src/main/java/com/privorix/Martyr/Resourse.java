/*
 * Activity that shows the res layout and applies the b.ttf font from the app assets to its four
 * text views. It reads the assets through G.appContext, so it depends on G.onCreate having already
 * run.
 */
package com.privorix.Martyr;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

public class Resourse extends Activity {
    public Typeface typeface;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.res);
        typeface = Typeface.createFromAsset(G.appContext.getAssets(), "b.ttf");
        TextView txtres_avi = (TextView)findViewById(R.id.txt_res_avi);
        TextView txtres_bon = (TextView)findViewById(R.id.txt_res_bon);
        TextView txtres_teb = (TextView)findViewById(R.id.txt_res_teb);
        TextView txtheadres_main = (TextView)findViewById(R.id.txt_head_res_main);

        txtres_avi.setTypeface(typeface);
        txtres_bon.setTypeface(typeface);
        txtres_teb.setTypeface(typeface);
        txtheadres_main.setTypeface(typeface);

    }
}
