/*
 * Non-cancelable dialog that offers buying roses and shows the remaining time. On the live video
 * room page it counts that time down once a second and dismisses itself at zero. Both buttons log
 * a stat tagged with pageFrom before dismissing, and the dismiss listener stops the timer.
 */
package com.daltavia.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.elvavik.common.CommonUtils;
import com.elvavik.utils.StatUtil;
import com.daltavia.utils.AppUtils;

import me.daltavia.R;
import me.daltavia.databinding.VideoCallDialogCountDownBinding;

public class VideoCallCountDownDialog extends AlertDialog {
	private Context context;
	private String pageFrom;
	private VideoCallDialogCountDownBinding binding;
	private Handler handler;
	private int time = 0;
	private Runnable timerRunnable = new Runnable() {
		@Override
		public void run() {
			// Decrements before displaying: starting from 3, the text reads 2, 1, then 0 after
			// three ticks, and the dialog dismisses on the 0 tick.
			time = time - 1;
			binding.descText.setText(getContext().getString(R.string.video_call_dialog_rest_time, "" + time));

			if (time <= 0) {
				if (AppUtils.contextExist(context)) {
					dismiss();
				}
			} else {
				if (handler != null) {
					handler.postDelayed(this, 1000);
				}
			}
		}
	};

	public VideoCallCountDownDialog(Context context, String pageFrom) {
		super(context);
		// show() runs onCreate here, so binding and handler exist once the constructor returns and
		// refreshContent can be called. pageFrom is still null during that first onCreate, but the
		// click handlers read it only later.
		show();
		this.context = context;
		this.pageFrom = pageFrom;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.video_call_dialog_count_down, null, false);
		setContentView(binding.getRoot());

		Window window = getWindow();
		if (window != null) {
			window.setBackgroundDrawableResource(android.R.color.transparent);
		}

		init();

		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (handler != null) {
					// Without this, a dismissed dialog would keep rescheduling the ticks.
					handler.removeCallbacks(timerRunnable);
				}
			}
		});
	}

	private void init() {
		setCancelable(false);
		handler = new Handler();

		binding.negativeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				StatUtil.count(getContext(), "click_cupid_cancel_buy_rose", pageFrom);
				dismiss();
			}
		});
		binding.positiveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				StatUtil.count(getContext(), "click_cupid_confirm_buy_rose", pageFrom);
				CommonUtils.gotoBuyRose(getContext(), "click_add_roses%" + pageFrom);
				dismiss();
			}
		});
	}


	public void refreshContent(String restTime) {
		binding.descText.setText(getContext().getString(R.string.video_call_dialog_rest_time, restTime));
		if ("page_live_video_room".equals(pageFrom)) {
			// restTime must parse as an int here or parseInt throws. Other pages only show the
			// text and do not count down.
			time = Integer.parseInt(restTime);
			handler.postDelayed(timerRunnable, 1000);
		}
	}
}
