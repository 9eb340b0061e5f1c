/*
 * Runnable that calls MainActivity.apiCheckUpdate each time it runs, to start the update check.
 */
package com.daltavia.activity;

class CheckUpdateRunnable implements Runnable {
    final MainActivity activity;

    CheckUpdateRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.apiCheckUpdate();
    }
}
