/*
 * Key filter for the martyrdom date field, created anew by MartyrdomDateTextWatcher after every
 * edit. The digit count that watcher stores on ActivityRegister decides whether delete is
 * consumed.
 */
package com.privorix.Martyr;

import android.view.KeyEvent;
import android.view.View;

/**
 * Consumes key events for the martyrdom date field.
 */
class MartyrdomDateKeyListener implements View.OnKeyListener {

    final MartyrdomDateTextWatcher watcher;
    MartyrdomDateKeyListener(MartyrdomDateTextWatcher watcher) {
        this.watcher = watcher;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning true swallows slash every time and delete only when no digits remain.
        return keyCode == KeyEvent.KEYCODE_SLASH
                || (watcher.activity.martyrdomDateLength == 0 && keyCode == KeyEvent.KEYCODE_DEL);
    }
}
