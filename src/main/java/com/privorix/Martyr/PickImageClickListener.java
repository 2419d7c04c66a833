/*
 * Opens a system chooser for picking any image for ActivityRegister. Before the result arrives, it
 * hides the activity's uncheckImage view and the two image views passed in, then sets the
 * activity's titleFlag to 1.
 */
package com.privorix.Martyr;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

class PickImageClickListener implements View.OnClickListener {
    final ActivityRegister activity;
    private final ImageView firstImage;
    private final ImageView secondImage;

    PickImageClickListener(ActivityRegister activity, ImageView firstImage, ImageView secondImage) {
        this.activity = activity;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }
    public void onClick(View v) {

        activity.uncheckImage.setVisibility(View.INVISIBLE);
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The picked image is returned to ActivityRegister's onActivityResult with request code 1,
        // which lets that callback tell this request apart from others.
        activity.startActivityForResult(Intent.createChooser(intent,"Select Picture"),1);

        firstImage.setVisibility(View.INVISIBLE);
        secondImage.setVisibility(View.INVISIBLE);
        activity.titleFlag=1;
    }
}
