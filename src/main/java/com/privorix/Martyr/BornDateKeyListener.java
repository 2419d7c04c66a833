/*
 * Key filter for the birth date field, installed again by BornDateTextWatcher after every edit. It
 * reads the digit count that watcher stores on the activity to decide whether delete is consumed.
 */
package com.privorix.Martyr;

import android.view.KeyEvent;
import android.view.View;

/**
 * Consumes key events for the birth date field.
 */
class BornDateKeyListener implements View.OnKeyListener {

    final  BornDateTextWatcher watcher;
    BornDateKeyListener(BornDateTextWatcher watcher) {
        this.watcher = watcher;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning true swallows slash every time and delete once no digits remain.
        return keyCode == KeyEvent.KEYCODE_SLASH
                || (watcher.activity.bornDateLength == 0 && keyCode == KeyEvent.KEYCODE_DEL);
    }
}
