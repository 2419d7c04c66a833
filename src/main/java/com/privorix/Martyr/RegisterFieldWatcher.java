/*
 * Reusable text watcher with one instance per field. Each holds that field and its indicator image
 * and reacts to every text change, whatever the content.
 */
package com.privorix.Martyr;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * On a change of a registration field, the field gets its normal background back and its
 * indicator is hidden, undoing what RegisterClickListener set.
 */
class RegisterFieldWatcher implements TextWatcher {
    private final EditText field;
    private final ImageView indicator;

    RegisterFieldWatcher(EditText field, ImageView indicator) {
        this.field = field;
        this.indicator = indicator;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * The marks are cleared on any change, valid or not; nothing here checks the text.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        field.setBackgroundResource(R.drawable.selector);
        indicator.setVisibility(View.INVISIBLE);
    }
}
