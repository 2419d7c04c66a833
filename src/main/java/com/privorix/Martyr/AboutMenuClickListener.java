/*
 * Handles a menu-item click by finishing the activity held in G.currentActivity, returning the
 * sliding menu to its content view, and then starting the About screen from the stored
 * ActivityMessageManger.
 */
package com.privorix.Martyr;

import android.content.Intent;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class AboutMenuClickListener implements View.OnClickListener {
    private final SlidingMenu slidingMenu;
    final ActivityMessageManger activity;

    AboutMenuClickListener(ActivityMessageManger activity, SlidingMenu slidingMenu) {
        this.activity = activity;
        this.slidingMenu = slidingMenu;

    }
    public void onClick(View v) {


        G.currentActivity.finish();
        slidingMenu.showContent();
        Intent myIntent = new Intent(activity, About.class);
        activity.startActivity(myIntent);
    }
}
