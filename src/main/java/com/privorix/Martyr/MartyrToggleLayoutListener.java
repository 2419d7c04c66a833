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
        // delayCounter serves as the shown flag, where 1 means visible. Any other value counts as
        // hidden, so the next click shows the layout.
        if (activity.delayCounter==1)
        {
            linearLayout.setVisibility(View.GONE);
            activity.delayCounter=0;
        }
        else
        {
            linearLayout.setVisibility(View.VISIBLE);
            activity.delayCounter=1;

        }
    }
}
