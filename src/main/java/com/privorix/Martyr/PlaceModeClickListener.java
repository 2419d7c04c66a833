package com.privorix.Martyr;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * listener for place search button
 *
 */
class PlaceModeClickListener implements View.OnClickListener {

    final ActivityMartyr activity;
    private final ImageView typeIcon;
    private final EditText searchHint;
    private final LinearLayout filterPanel;
    private final ImageView placeIcon;
    private final ImageView nameIcon;

    PlaceModeClickListener(ActivityMartyr activity,
                           ImageView typeIcon,
                           EditText searchHint,
                           LinearLayout filterPanel,
                           ImageView placeIcon,
                           ImageView nameIcon) {
        this.activity = activity;
        this.typeIcon = typeIcon;
        this.searchHint = searchHint;
        this.filterPanel = filterPanel;
        this.placeIcon = placeIcon;
        this.nameIcon = nameIcon;
    }

    @Override
    public void onClick(View view) {
        // Mode 4 makes SearchTextWatcher match typed text against location. The list is not
        // refiltered here, so the new mode applies from the next text change.
        activity.searchMode=4;
        typeIcon.setImageResource(R.drawable.pppp);

        searchHint.setHint("براساس محل شهادت ");
        // Place mode hides the filter panel, the same as name mode.
        filterPanel.setVisibility(View.GONE);

        placeIcon.setImageResource(R.drawable.ppp);
        // Both mode listeners reset searchOptionsShown to 0 and set placeIcon and nameIcon to ppp.
        activity.searchOptionsShown =0;
        nameIcon.setImageResource(R.drawable.ppp);
    }
}
