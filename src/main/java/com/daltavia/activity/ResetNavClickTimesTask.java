/*
 * Runnable that, when run, sets LOG_NAV_CLICK_TIMES on the given SettingActivity back to zero.
 */
package com.daltavia.activity;

class ResetNavClickTimesTask implements Runnable {
  final SettingActivity activity;

  ResetNavClickTimesTask(SettingActivity activity){
    this.activity = activity;
  }
  @Override public void run() {
    activity.LOG_NAV_CLICK_TIMES = 0;
  }
}
