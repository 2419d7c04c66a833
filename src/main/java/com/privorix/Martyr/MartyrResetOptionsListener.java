/*
 * Click handler for the Martyr screen's search options. It writes the activity's searchMode and
 * searchOptionsShown fields and updates the views passed to its constructor.
 */
package com.privorix.Martyr;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Restores the default search option: searchMode 1, the default icons and hint, and the options
 * menu closed.
 */
class MartyrResetOptionsListener implements View.OnClickListener {
    final ActivityMartyr activity;
    MartyrResetOptionsListener(ActivityMartyr activity, ImageView option, EditText inputBox, LinearLayout optionMenu, ImageView leftImage, ImageView rightImage) {
        this.activity = activity;
        this.option = option;
        this.inputBox = inputBox;
        this.optionMenu = optionMenu;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }
    private final ImageView option;
    private final EditText inputBox;
    private final LinearLayout optionMenu;
    private final ImageView leftImage;
    private final ImageView rightImage;

    @Override
    public void onClick(View view3) {
        activity.searchMode = 1;
        // option gets pppp while leftImage and rightImage both get ppp.
        option.setImageResource(R.drawable.pppp);
        inputBox.setHint(" \u0628\u0631 \u0627\u0633\u0627\u0633 \u0646\u0627\u0645 \u062e\u0627\u0646\u0648\u0627\u062f\u06af\u06cc ");
        optionMenu.setVisibility(View.GONE);
        // MartyrToggleLayoutListener reads this flag; with 0 its next click takes the show branch
        // instead of hiding.
        activity.searchOptionsShown = 0;
        leftImage.setImageResource(R.drawable.ppp);
        rightImage.setImageResource(R.drawable.ppp);
    }
}
