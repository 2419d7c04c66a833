/*
 * Opens or closes the given sliding menu on each click, so a single button both shows and hides
 * it.
 */
package com.privorix.Martyr;

import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class MenuToggleClickListener implements View.OnClickListener {
    private final SlidingMenu slidingMenu;
    final ActivityMessageManger activity;

    MenuToggleClickListener(ActivityMessageManger activity, SlidingMenu slidingMenu) {
        this.activity = activity;
        this.slidingMenu = slidingMenu;

    }
    public void onClick(View v) {

        slidingMenu.toggle();

    }
}
