/*
 * Click handler that toggles the SendIdea screen's sliding menu, opening it while content shows
 * and closing it when already open.
 */
package com.privorix.Martyr;

import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class SendIdeaToggleMenuListener implements View.OnClickListener {

    private final SlidingMenu menu;
    final SendIdea activity;
    SendIdeaToggleMenuListener(SendIdea activity, SlidingMenu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        menu.toggle();
    }
}
