/*
 * Closes the search field and toggles the sliding menu. The field is made non-focusable and loses
 * focus, the soft keyboard is hidden using the field's window token, and the menu flips between
 * open and closed.
 */
package com.privorix.Martyr;

import android.view.View;
import android.widget.EditText;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class SearchCloseListener implements View.OnClickListener {
    final ActivityMartyr activity;
    private final EditText searchText;
    private final SlidingMenu menu;

    SearchCloseListener(ActivityMartyr activity, EditText searchText, SlidingMenu menu) {
        this.activity = activity;
        this.searchText = searchText;
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        // With focusability turned off, the field cannot take focus again until it is made
        // focusable once more.
        searchText.setFocusable(false);
        searchText.clearFocus();
        activity.inputMethodManager.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
        menu.toggle();
    }
}
