/*
 * Shows a reward dialog that leads to the invite-code screen, with one of two content layouts
 * chosen from the current member. onCreate inflates the frame, adds the male layout for members
 * who are not female and hold neither matchmaker flag and the female layout for everyone else,
 * then points the public fields at the chosen layout's views. The close button dismisses, and the
 * footer dismisses and opens the invite-code screen.
 */
package com.daltavia.view;

import android.content.Context;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavik.model.CurrentMember;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.MyInviteCodeActivity;

import me.daltavia.R;
import me.daltavia.databinding.LayoutShareGetRewardDialogBinding;
import me.daltavia.databinding.LayoutShareGetRewardFemaleBinding;
import me.daltavia.databinding.LayoutShareGetRewardMaleBinding;

public class ShareGetRewardDialog extends AlertDialog {

    private String TAG = ShareGetRewardDialog.class.getSimpleName();

    /**
     * Assigned only in onCreate, which runs when the dialog is first shown, so they are null
     * before that.
     */
    public ImageView imgClose;
    public TextView txtMoney;
    public Button imgFooter;

    private LayoutShareGetRewardDialogBinding layout;
    private CurrentMember currentMember;

    public ShareGetRewardDialog(@NonNull Context context) {
        super(context);
    }

    public ShareGetRewardDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public ShareGetRewardDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /** 绑定主布局文件 */
        layout = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_share_get_reward_dialog, null, false);
        setContentView(layout.getRoot());

        currentMember = CurrentMember.mine(getContext());

        // Matchmakers of any gender get the female layout.
        if (!currentMember.isFemale() && !currentMember.isMatchmaker && !currentMember.is_baby_cupid){
            LayoutShareGetRewardMaleBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_share_get_reward_male, layout.content, false);
            layout.content.addView(dataBinding.getRoot());
            imgClose = dataBinding.btnClose;
            txtMoney = dataBinding.txtMoney;
            imgFooter = dataBinding.footer;
        }else {
            LayoutShareGetRewardFemaleBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_share_get_reward_female, layout.content, false);
            layout.content.addView(dataBinding.getRoot());
            imgClose = dataBinding.btnClose;
            txtMoney = dataBinding.txtMoney;
            imgFooter = dataBinding.footer;
        }

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareGetRewardDialog.this.dismiss();
            }
        });

        // The dialog is dismissed first and its context is then used to start the activity.
        imgFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareGetRewardDialog.this.dismiss();
                Intent intent = new Intent(getContext(), MyInviteCodeActivity.class);
                getContext().startActivity(intent);
            }
        });


        // A transparent window lets the layout's own shape show; clearing the two focus flags lets
        // the window take focus and bring up the soft keyboard.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);


        // Recorded each time onCreate runs.
        StatUtil.viewPage(getContext(), "page_share_get_reward");
    }


}
