/*
 * Click handler that makes the given EditText focusable and takes focus for it as a touch would.
 * It opens the soft keyboard only when focus was gained and the activity's inputMethodManager is
 * set.
 */
package com.privorix.Martyr;

import android.view.View;
import android.widget.EditText;

class MartyrFocusEditTextListener implements View.OnClickListener {
    final ActivityMartyr activity;
    MartyrFocusEditTextListener(ActivityMartyr activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }
    private final EditText editText;
    @Override
    public void onClick(View view) {
        editText.setFocusable(true);
        editText.requestFocusFromTouch();
        if (editText.isFocused() && activity.inputMethodManager != null) {
            activity.inputMethodManager.showSoftInput(editText, 0);
        }
    }
}
