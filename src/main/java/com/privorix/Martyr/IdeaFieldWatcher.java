/*
 * Text watcher attached to one send-idea field. Every text change resets that field's background,
 * whether or not the new text would pass validation.
 */
package com.privorix.Martyr;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * On a change of a send-idea field, the field gets its normal background back, undoing the red
 * mark SendIdeaSubmitListener set.
 */
class IdeaFieldWatcher implements TextWatcher {
    final SendIdea activity;
    private final EditText field;

    IdeaFieldWatcher(SendIdea activity, EditText field) {
        this.activity = activity;
        this.field = field;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs on every keystroke, so a red mark lasts only until the next edit. The field is
        // validated again only on the next submit.
        field.setBackgroundResource(R.drawable.selector);
    }
}
