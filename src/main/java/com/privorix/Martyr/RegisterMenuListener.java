/*
 * Starts ActivityRegister from the stored ActivityMartyr itself rather than from
 * G.currentActivity, with no custom transition, then closes the sliding menu.
 */
package com.privorix.Martyr;

import android.content.Intent;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class RegisterMenuListener implements View.OnClickListener {
    final ActivityMartyr activity;
    private final SlidingMenu menu;

    RegisterMenuListener(ActivityMartyr activity, SlidingMenu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, ActivityRegister.class);
        activity.startActivity(i);
        menu.showContent();
    }
}
