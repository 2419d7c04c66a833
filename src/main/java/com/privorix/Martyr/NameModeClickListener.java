/*
 * Switches the search to name mode. It sets activity.searchMode to 5, which SearchTextWatcher uses
 * to compare typed text with each item's name, then sets the type icon and hint and hides the
 * filter panel. The list is not refiltered here, so the new mode applies from the next text
 * change.
 */
package com.privorix.Martyr;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * listener for name search button
 *
 */
class NameModeClickListener implements View.OnClickListener {

    final ActivityMartyr activity;
    private final ImageView typeIcon;
    private final EditText searchHint;
    private final LinearLayout filterPanel;
    private final ImageView placeIcon;
    private final ImageView nameIcon;

    NameModeClickListener(ActivityMartyr activity,
                          ImageView typeIcon,
                          EditText searchHint,
                          LinearLayout filterPanel,
                          ImageView placeIcon, ImageView nameIcon) {
        this.activity = activity;
        this.typeIcon = typeIcon;
        this.searchHint = searchHint;
        this.filterPanel = filterPanel;
        this.placeIcon = placeIcon;
        this.nameIcon = nameIcon;
    }

    @Override
    public void onClick(View view) {
        // Values 1 to 5 each select one item field in SearchTextWatcher, and 5 selects name.
        activity.searchMode=5;

        // The place-mode listener sets typeIcon to this same pppp image.
        typeIcon.setImageResource(R.drawable.pppp);

        // The hint is only visible while the input is empty.
        searchHint.setHint(" بر اساس نام ");
        filterPanel.setVisibility(View.GONE);

        // searchOptionsShown, placeIcon and nameIcon end in the same state as after a place-mode
        // click.
        activity.searchOptionsShown =0;
        placeIcon.setImageResource(R.drawable.ppp);

        nameIcon.setImageResource(R.drawable.ppp);
    }
}
