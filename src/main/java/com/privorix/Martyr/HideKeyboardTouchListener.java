/*
 * Makes the search input non-focusable and hides the soft keyboard through the activity's
 * inputMethodManager whenever the view it is attached to is touched.
 */
package com.privorix.Martyr;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class HideKeyboardTouchListener implements View.OnTouchListener {

    final ActivityMartyr activity;
    private final EditText searchInput;

    HideKeyboardTouchListener(ActivityMartyr activity,
                              EditText searchInput) {
        this.activity = activity;
        this.searchInput = searchInput;
    }

    @Override
    public boolean onTouch(View v,
                           MotionEvent event) {
        searchInput.setFocusable(false); // disallow editing

        // The input's window token picks the window whose keyboard is hidden, and flag 0 adds no
        // extra conditions.
        activity.inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(),
                0);
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false;
    }
}
