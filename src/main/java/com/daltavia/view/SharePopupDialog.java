/*
 * Shows a share-reward popup that also serves as a reward screen at the end of a video call.
 * onCreate adds a male body for members who are not female and not a matchmaker, or a female body
 * otherwise, and sets the reward text by mode. setVideoCallParams has to be called before the
 * dialog is first shown, since onCreate reads both values. In video-call mode the dialog can be
 * cancelled, and tapping the body or dismissing finishes the running VideoCallActivity; otherwise
 * the body opens the invite-code screen.
 */
package com.daltavia.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavik.MiApplication;
import com.elvavik.model.CurrentMember;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.MyInviteCodeActivity;
import com.daltavia.activity.VideoCallActivity;
import com.daltavia.utils.WalletsUtils;

import me.daltavia.R;
import me.daltavia.databinding.LayoutSharePopupDialogBinding;
import me.daltavia.databinding.LayoutSharePopupFemaleBinding;
import me.daltavia.databinding.LayoutSharePopupMaleBinding;

public class SharePopupDialog extends AlertDialog {

    private String TAG = SharePopupDialog.class.getSimpleName();

    /**
     * Set in onCreate; imgClose is the frame's close button, which is visible only with the female
     * body.
     */
    public ImageView imgClose;
    public TextView txtMoney;
    public RelativeLayout imgBody;

    private LayoutSharePopupDialogBinding layout;
    private CurrentMember currentMember;
    /**
     * These stay false and 0 unless setVideoCallParams sets them.
     */
    private boolean isVideoCall;
    private int reward;

    public SharePopupDialog(@NonNull Context context) {
        super(context);
    }

    public SharePopupDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public SharePopupDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /** 绑定主布局文件 */
        layout = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_share_popup_dialog, null, false);
        setContentView(layout.getRoot());

        currentMember = CurrentMember.mine(getContext());

        imgClose = layout.btnClose;


        boolean isCupid = currentMember.isMatchmaker || currentMember.is_baby_cupid;



        if (!currentMember.isFemale() && !isCupid){
            // The male body has its own close button, so the frame's close button is hidden below;
            // txtMoney is given no text here.
            LayoutSharePopupMaleBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_share_popup_male, null, false);
            dataBinding.imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            layout.male.addView(dataBinding.getRoot());
            layout.female.setVisibility(View.GONE);
            imgBody = dataBinding.male;
            txtMoney = dataBinding.txtMoney;
            imgClose.setVisibility(View.GONE);
        }else {
            layout.male.setVisibility(View.GONE);
            LayoutSharePopupFemaleBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_share_popup_female, layout.female, false);
            layout.female.addView(dataBinding.getRoot());
            imgBody = dataBinding.female;
            txtMoney = dataBinding.txtMoney;
            // In video-call mode the amount is the reward formatted by WalletsUtils; otherwise it
            // is a fixed amount, the larger one for matchmakers, shown with a fixed description.
            if (isVideoCall) {
                txtMoney.setText(WalletsUtils.getMoney(reward));
            } else {
                txtMoney.setText(
                        isCupid ?
                                "10" :
                                "5"
                );
                dataBinding.txtSharePopupDesc.setText("现金红包的领取机会");
            }
            imgClose.setVisibility(View.VISIBLE);
        }

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePopupDialog.this.dismiss();
            }
        });

        // In video-call mode the tap shows a toast and finishes the call activity without
        // dismissing the dialog; otherwise it dismisses and opens the invite-code screen.
        imgBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVideoCall) {
                    Toast.makeText(getContext(), "恭喜你成功领取奖励", Toast.LENGTH_SHORT).show();
                    closeVideoCallActivity();
                }
                else {
                    dismiss();
                    Intent intent = new Intent(getContext(), MyInviteCodeActivity.class);
                    getContext().startActivity(intent);
                }
            }
        });

        // The back key and outside taps cancel the dialog only in video-call mode.
        setCancelable(isVideoCall);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        StatUtil.viewPage(getContext(), "page_share_popup");

        // Every dismissal, a cancel included, also finishes the call activity when in video-call
        // mode.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closeVideoCallActivity();
            }
        });
    }

    public void setVideoCallParams(boolean isVideoCall, int reward) {
        this.isVideoCall = isVideoCall;
        this.reward = reward;
    }

    /**
     * Looks up the running VideoCallActivity through the application and finishes it; does nothing
     * outside video-call mode or when no such activity is found.
     */
    private void closeVideoCallActivity() {
        if (isVideoCall) {
            VideoCallActivity videoCallActivity = ((MiApplication) (getContext().getApplicationContext())).getActivity(VideoCallActivity.class);
            if (videoCallActivity != null)
                videoCallActivity.finish();
        }
    }
}
