package com.privorix.Martyr;

import android.view.View;
import android.widget.LinearLayout;

class MartyrToggleLayoutListener implements View.OnClickListener {
    final ActivityMartyr activity;
    MartyrToggleLayoutListener(ActivityMartyr activity, LinearLayout linearLayout) {
        this.activity = activity;
        this.linearLayout = linearLayout;
    }
    private final LinearLayout linearLayout;
    @Override
    public void onClick(View v)
    {
        // searchOptionsShown is 1 while the layout is visible. Any other value counts as
        // hidden, so the next click shows the layout.
        if (activity.searchOptionsShown==1)
        {
            linearLayout.setVisibility(View.GONE);
            activity.searchOptionsShown=0;
        }
        else
        {
            linearLayout.setVisibility(View.VISIBLE);
            activity.searchOptionsShown=1;

        }
    }
}
