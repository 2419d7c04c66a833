/*
 * Runnable that ExitMenuListener hands to a background thread; it only calls registerDeviceOnExit
 * on that listener's activity.
 */
package com.privorix.Martyr;

class ExitNetworkTask implements Runnable {
    final ExitMenuListener listener;

    ExitNetworkTask(ExitMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.registerDeviceOnExit();
    }
}
