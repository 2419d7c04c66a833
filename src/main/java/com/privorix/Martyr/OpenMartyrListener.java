/*
 * Menu handler that finishes the current activity, closes the sliding menu and starts
 * ActivityMartyr with a slide animation.
 */
package com.privorix.Martyr;

import android.content.Intent;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class OpenMartyrListener implements View.OnClickListener {

    final ActivityRegister register;

    private final SlidingMenu menu;

    OpenMartyrListener(
        ActivityRegister register,
        SlidingMenu menu
    ) {
        this.register = register;
        this.menu = menu;
    }

    public void onClick(View arg0) {
        G.currentActivity.finish();
        menu.showContent();

        Intent i = new Intent(register, ActivityMartyr.class);
        // If ActivityMartyr is already in the task, the activities above it are cleared instead of
        // stacking a second copy.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        G.currentActivity.startActivity(i);
        G.currentActivity
                .overridePendingTransition(android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right);
    }
}
