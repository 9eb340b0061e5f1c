/*
 * A reward popup that closes on its close button or on its own after a delay. Callers show it,
 * fill the public binding, then call setHandlerCloseTime. Any dismiss listener set on it is
 * wrapped so that a pending timed close is cancelled whenever the dialog is dismissed.
 */
package com.daltavia.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.daltavia.utils.AppUtils;

import me.daltavia.R;
import me.daltavia.databinding.LayoutLiveRewardDialogBinding;

public class LiveRewardDialog extends AlertDialog {

    /**
     * Public so that callers can fill the reward views; it is null until show() runs onCreate.
     */
    public LayoutLiveRewardDialogBinding binding;

    /**
     * Created on the thread that constructs the dialog and uses that thread's looper to run the
     * timed close.
     */
    private Handler handler = new Handler();
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips the close if the host context is gone or the dialog is already dismissed.
            if (AppUtils.contextExist(getContext()) && isShowing()) {
                dismiss();
            }
        }
    };

    public LiveRewardDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.layout_live_reward_dialog, null, false);
        setContentView(binding.getRoot());

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setHandlerCloseTime(long time) {
        // The handler is recreated here if it is not available.
        if (handler == null) {
            handler = new Handler();
        }
        // Cancels any earlier timer so that only the latest delay counts. For example, calling it
        // with 3000 and then with 5000 one second later closes the dialog at 6 seconds.
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, time);
    }

    @Override
    public void setOnDismissListener(@Nullable final DialogInterface.OnDismissListener listener) {
        // The timer is cleared only through this wrapper, so it applies once a dismiss listener
        // has been set, even a null one.
        super.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (handler != null) {
                    handler.removeCallbacks(dismissRunnable);
                }
                if (listener != null) {
                    listener.onDismiss(dialog);
                }
            }
        });
    }
}
