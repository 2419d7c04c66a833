/*
 * Ends the splash screen and starts ActivityMartyr. finish() only schedules teardown, so the same
 * activity can still start the next one.
 */
package com.privorix.Martyr;

import android.content.Intent;

class SplashToMartyrRunnable implements Runnable{

    final SplashScrean activity;
    SplashToMartyrRunnable(SplashScrean activity) {
        this.activity = activity;
    }

    @Override
    public void run(){
        activity.finish();
        Intent i=new Intent(activity,ActivityMartyr.class);
        activity.startActivity(i);
    }
}
