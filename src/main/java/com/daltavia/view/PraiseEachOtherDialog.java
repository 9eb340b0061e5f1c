/*
 * Shows a dialog with two round avatars, the given member's and the signed-in user's, and a button
 * that invites that member into a video live. onCreate inflates the binding and then runs init,
 * which loads the current member and wires both buttons. refreshView only takes effect after
 * onCreate, because before then currentMember is still null and the call returns early. The invite
 * request reports back through InviteLiveListener, which shows the progress bar while the request
 * runs, hides it at the end and closes the dialog. onStart logs a page view and onStop clears the
 * handler.
 */
package com.daltavia.view;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.elvavik.model.CurrentMember;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.module.ConversationRequestModule;
import com.daltavia.interfaces.ApiRequestCallBack;
import com.daltavia.model.Member;
import com.daltavia.utils.AppUtils;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewPraiseVideoInviteBinding;

/**
 * 互相喜欢弹窗
 */
public class PraiseEachOtherDialog extends AlertDialog {
    /**
     * Loaded in init; while it is null, refreshView ignores every call.
     */
    private CurrentMember currentMember;
    /**
     * Created in init; onStop removes every pending callback and message from it.
     */
    private Handler handler;
    /**
     * Set in onCreate; every view access in this class goes through it, so none of them may run
     * before onCreate.
     */
    private DaltaviaViewPraiseVideoInviteBinding self;
    /**
     * Set only by refreshView; while it is null, the commit button does nothing.
     */
    private Member member;

    public PraiseEachOtherDialog(@NonNull Context context) {
        super(context);
    }

    public PraiseEachOtherDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected PraiseEachOtherDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached, because setContentView on the next line
        // installs the root.
        this.self = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_view_praise_video_invite, null, false);
        setContentView(this.self.getRoot());
        AppUtils.setDialogTheme(this, 0.8d, 0.6d);
        // Must run after inflation, because init reads btnCommit and imageClose from the binding.
        init();
    }

    private void init() {
        this.handler = new Handler();
        this.currentMember = CurrentMember.mine(getContext());
        this.self.btnCommit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (PraiseEachOtherDialog.this.member != null) {
                    // The same "page_praise_each_other" tag is passed to the invite module and to
                    // the click statistic below.
                    new ConversationRequestModule(PraiseEachOtherDialog.this.getContext(), "page_praise_each_other").inviteIntoVideoLive(PraiseEachOtherDialog.this.member, null, null, new InviteLiveListener());
                    StatUtil.count(PraiseEachOtherDialog.this.getContext(), "click_team_invite_video", "page_praise_each_other");
                }
            }
        });
        this.self.imageClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PraiseEachOtherDialog.this.dismiss();
            }
        });
    }

    /**
     * The other member's avatar goes into imageFemale and the current user's into imageMale; when
     * the current user has no avatar URL an empty string is passed, along with the default-avatar
     * drawable.
     */
    public void refreshView(Member member) {
        if (member != null && this.currentMember != null) {
            this.member = member;
            ImageDownloader.getInstance().loadCirCle(getContext(), this.self.imageFemale, member.avatar_url, R.drawable.mi_user_default_avatar);
            ImageDownloader.getInstance().loadCirCle(getContext(), this.self.imageMale, !TextUtils.isEmpty(this.currentMember.avatar_url) ? this.currentMember.avatar_url : "", R.drawable.mi_user_default_avatar);
        }
    }

    protected void onStop() {
        super.onStop();
        if (this.handler != null) {
            // A null token tells Handler to drop every queued callback and message.
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    protected void onStart() {
        super.onStart();
        StatUtil.viewPage(getContext(), "page_praise_each_other");
    }

    /**
     * Drives the dialog from the invite request: show progress on start, then hide it and close
     * the dialog on end; the success and error callbacks add nothing here.
     */
    private class InviteLiveListener implements ApiRequestCallBack<Object> {
        public void onStart() {
            PraiseEachOtherDialog.this.self.progressBar.show();
        }

        public void onEnd() {
            PraiseEachOtherDialog.this.self.progressBar.hide();
            // Guarded because the user may already have closed the dialog before the request
            // finished.
            if (PraiseEachOtherDialog.this.isShowing()) {
                PraiseEachOtherDialog.this.dismiss();
            }
        }

        public void onSuccess(Object result) {
        }

        public void onError(String message) {
        }
    }
}
