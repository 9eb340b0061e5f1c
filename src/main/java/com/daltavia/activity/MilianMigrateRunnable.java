/*
 * Runnable that calls MainActivity.checkMilianMigrate, but only when AppUtils.contextExist reports
 * the activity's context still exists.
 */
package com.daltavia.activity;

import com.daltavia.utils.AppUtils;

class MilianMigrateRunnable implements Runnable {
    final MainActivity activity;

    MilianMigrateRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (AppUtils.contextExist(activity.context)) {
            activity.checkMilianMigrate();
        }
    }
}
