/*
 * Click handler that opens the system wireless settings screen from the clicked view's context.
 * The dialog that holds the button stays open.
 */
package com.privorix.Martyr;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * The no-connection dialog's settings button: opens the system's wireless settings. The owner is
 * the listener that showed the dialog.
 */
class OpenSettingsClickListener implements View.OnClickListener {
    final View.OnClickListener owner;

    OpenSettingsClickListener(View.OnClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Using the view's own context means no activity reference is needed to start the settings
        // screen.
        view.getContext().startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
