/*
 * Watches a live room while it is empty. If the local user is the presenter and the room stays
 * empty for the configured number of seconds, a confirm-only dialog appears, and if it is not
 * confirmed within 10 seconds the LiveVideoActivity2 is finished. Callers drive it with
 * setEmptyLive, start and stop, and confirming the dialog restarts the countdown. Both timers
 * share one Handler, so stop cancels the countdown and a pending leave alike.
 */
package com.daltavia.utils;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.elvavik.view.CustomDialog;
import com.daltavia.activity.LiveVideoActivity2;
import com.daltavia.model.Configuration;

public class EmptyLiveMonitor {
    private static final String TAG = "EmptyLiveMonitor";
    private Context context;
    private boolean isMePresenter;
    /**
     * Handler() binds to the Looper of the constructing thread, so the monitor must be created on
     * a thread with a Looper.
     */
    private Handler handler = new Handler();
    private CustomDialog leaveDialog;
    /**
     * Stays 0, which makes start() do nothing, unless the saved Configuration gives a positive
     * value in seconds.
     */
    private int emptyLiveTimeout = 0;
    private final int LEAVE_DIALOG_TIMEOUT = 10;
    /**
     * Starts true, so a first setEmptyLive(true, ...) does not start the countdown. Only a change
     * from false to true, or an explicit start(), starts it.
     */
    private boolean emptyLive = true;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // This runnable is already executing, so the call only drops any duplicate pending
            // posts of it.
            handler.removeCallbacks(this);
            // Both flags are read when the timer fires, so changes made during the countdown take
            // effect.
            if (isMePresenter && emptyLive) {
                if (AppUtils.contextExist(context)) {
                    showLeaveDialog();
                }
            }
        }
    };

    private void showLeaveDialog() {
        StatUtil.viewPage(context, "page_empty_live_dialog");
        // Created once and reused on later timeouts; the texts and the hidden negative button are
        // set again on each show.
        if (leaveDialog == null) {
            leaveDialog = new CustomDialog(context, null, CustomDialog.DialogType.CONFIRM_NO_TITLE, new CustomDialog.CustomDialogCallback() {
                @Override
                public void onPositiveBtnClick(CustomDialog dialog) {
                    handler.removeCallbacks(leaveRunnable);
                    restart();
                    StatUtil.count(context, "click_empty_live_confirm", "page_empty_live_dialog");
                }

                @Override
                public void onNegativeBtnClick(CustomDialog dialog) {

                }
            });
        }
        leaveDialog.setCancelable(false);
        leaveDialog.textContent.setText("您是否还在相亲？");
        leaveDialog.btnPositive.setText("我在呢");
        leaveDialog.btnNegative.setVisibility(View.GONE);
        leaveDialog.show();
        // 10 × 1000 = 10000 ms for the user to confirm before leaveRunnable runs.
        handler.postDelayed(leaveRunnable, LEAVE_DIALOG_TIMEOUT * 1000);
    }

    private Runnable leaveRunnable = new Runnable() {
        @Override
        public void run() {
            if (leaveDialog != null) {
                leaveDialog.dismiss();
            }
            // If the room is no longer empty when the timeout fires, the dialog is still dismissed
            // but the activity is kept.
            if (!emptyLive) {
                return;
            }
            if (AppUtils.contextExist(context)) {
                // Only a LiveVideoActivity2 context is finished; for any other context the dialog
                // is simply closed.
                if (context instanceof LiveVideoActivity2) {
                    ((LiveVideoActivity2) context).finish();
                }
            }
        }
    };

    public EmptyLiveMonitor(Context context) {
        this.context = context;
        Configuration config = PrefUtils.getConfig(context);
        if (config != null && config.getEmptyLiveTimeout() > 0) {
            emptyLiveTimeout = config.getEmptyLiveTimeout();
        }
    }

    public void start() {
        Logger.i(TAG, "start");
        // Clearing first keeps repeated start or restart calls from stacking two countdowns, and a
        // zero timeout still clears an old one. A timeout of 60, for example, posts the check
        // after 60000 ms.
        handler.removeCallbacks(runnable);
        if (emptyLiveTimeout <= 0) {
            return;
        }
        handler.postDelayed(runnable, emptyLiveTimeout * 1000);
    }

    public void restart() {
        Logger.i(TAG, "restart");
        start();
    }

    public void stop() {
        Logger.i(TAG, "stop");
        // A null token removes every pending post on this handler, both the countdown and a
        // pending leave timeout.
        handler.removeCallbacksAndMessages(null);
    }

    public void setEmptyLive(boolean emptyLive, boolean isMePresenter) {
        // The presenter flag is updated on every call, even when the empty state does not change.
        this.isMePresenter = isMePresenter;
        Logger.i(TAG, "setEmptyLive:" + this.emptyLive + "," + emptyLive + "," + isMePresenter);
        if (emptyLive && !this.emptyLive)
            start();
        if (!emptyLive)
            stop();
        this.emptyLive = emptyLive;
    }
}
