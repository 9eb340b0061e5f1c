/*
 * Shows a dialog after a video call or a video room session in which the user rates the other
 * member with praise or criticism. It has two modes, chosen by which constructor ran: one holds a
 * VideoCall and one holds a VideoScore. The mode decides where the tags, time and rose count come
 * from, which stat page label is used, and which MiApi rating request is sent. The constructor
 * must set these fields before onCreate inflates the binding and init fills the views from them.
 * In call mode, any dismissal finishes the VideoCallActivity if the application still has one
 * registered.
 */
package com.daltavia.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elvavik.MiApplication;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.DateUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.VideoCallActivity;
import com.daltavia.model.VideoScore;
import com.daltavia.model.live.LiveMember;
import com.daltavia.model.live.VideoCall;
import com.daltavia.utils.AppUtils;

import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.ViewVideoCallDialogBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoCallScoreDialog extends AlertDialog {

    /**
     * Stays null until onCreate, so hideScoreButton does nothing if called before the dialog is
     * created.
     */
    private ViewVideoCallDialogBinding self;
    private VideoCall videoCall;
    private CurrentMember me;
    private LiveMember targetCupid;
    private VideoScore videoScore;//视频房使用的videoScore

    /**
     * Call mode: the member shown is resolved from the call relative to the current member's id,
     * so CurrentMember.mine must return a member here.
     */
    public VideoCallScoreDialog(Context context, VideoCall videoCall) {
        super(context);
        me = CurrentMember.mine(getContext());
        this.videoCall = videoCall;
        targetCupid = videoCall.getTargetCupid(me.id);
    }

    /**
     * Room mode: the member shown is the one carried by the score record.
     */
    public VideoCallScoreDialog(Context context, VideoScore videoScore) {
        super(context);
        me = CurrentMember.mine(getContext());
        this.videoScore = videoScore;
        targetCupid = videoScore.member;
    }

    /**
     * This constructor and the next leave the call, the score, the current member and the target
     * null, so init shows no member, tags or time and both rating buttons do nothing.
     */
    public VideoCallScoreDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public VideoCallScoreDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent and then set as the content, so the root's own layout params
        // come from the dialog window.
        self = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_video_call_dialog, null, false);
        setContentView(self.getRoot());
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the layout's own drawable visible around
            // the content.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // init runs after setContentView because it reads and wires views from the binding.
        init();
    }

    private void init() {
        self.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatUtil.count(getContext(), "click_cupid_close_score_dialog", "page_cupid_video");
                dismiss();
            }
        });
        if (targetCupid != null) {
            if (AppUtils.contextExist(getContext())) {
                ImageDownloader.getInstance().loadCirCle(getContext(), self.avatar, targetCupid.avatar_url, R.drawable.daltavia_icon_avatar);
                self.cupidIcon.setVisibility(targetCupid.is_matchmaker ? View.VISIBLE : View.GONE);
                // Sex 0 selects the male matchmaker icon and any other value selects the other
                // drawable; the icon is shown only for matchmakers.
                self.cupidIcon.setImageResource(targetCupid.sex == 0 ? R.drawable.daltavia_icon_male_matchmaker : R.drawable.guanrenzheng);
                self.txtNick.setText(targetCupid.nickname);
            }
        }
        List<String> tags = null;
        // Clears old tag views so a repeated init does not stack duplicates.
        self.layoutTags.removeAllViews();
        if (videoCall != null) {
            // Takes the tags of the party that is not the camera operator: the caller's if the
            // caller isn't the operator, otherwise the receiver's.
            if (!videoCall.isCameraOperator(videoCall.caller.member_id)) {
                tags = videoCall.caller.tags;
            } else {
                tags = videoCall.receiver.tags;
            }
        }
        // In room mode the tags come from the same member that supplied the avatar and nickname.
        if (videoScore != null) {
            tags = videoScore.member.tags;
        }
        if (tags != null && tags.size() > 0) {
            // At most four tags are shown: with six tags, i runs 0 to 3 and the color indexes are
            // 1 to 4.
            for (int i = 0; i < (tags.size() > 4 ? 4 : tags.size()); i++) {
                String tagText = tags.get(i);
                TagTextView tagView = new TagTextView(getContext());
                tagView.setPaddingSize(10, 8);
                tagView.setTExtSize(11);
                tagView.setColorIndex(i + 1);
                tagView.setText(tagText);
                self.layoutTags.addView(tagView);
                ((LinearLayout.LayoutParams) tagView.getLayoutParams()).leftMargin = 8;
                ((LinearLayout.LayoutParams) tagView.getLayoutParams()).rightMargin = 8;
            }
        }
        if (videoCall != null) {
            // Call mode formats the call's duration, while room mode formats the score's timestamp
            // through the same helper; the rose count gets the "支" suffix.
            self.txtTime.setText(DateUtils.getDuration(videoCall.duration));
            self.txtRoseCount.setText(videoCall.reduce_rose + "支");
        }
        if (videoScore != null) {
            self.txtTime.setText(DateUtils.getDuration(videoScore.timestamp));
            self.txtRoseCount.setText(videoScore.rose_count + "支");
        }

        self.btnPraise.setOnClickListener(clickListener);
        self.btnCritically.setOnClickListener(clickListener);

        // Fires on every dismissal, including the close button and both rating paths, since score
        // and videoRoomScore dismiss first.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                VideoCallActivity videoCallActivity = ((MiApplication) getContext().getApplicationContext()).getActivity(VideoCallActivity.class);
                if (videoCallActivity != null) {
                    if (videoCall != null) {
                        videoCallActivity.finish();
                    }
                }
            }
        });
    }

    /**
     * Shared by both buttons: any view whose id is not btnPraise counts as criticism, and the mode
     * decides the stat page and the request.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (videoCall != null) {
                if (v.getId() == self.btnPraise.getId()) {
                    StatUtil.count(getContext(), "click_cupid_video_good", "page_cupid_video");
                } else {
                    StatUtil.count(getContext(), "click_cupid_video_bad", "page_cupid_video");
                }
                score(v.getId() == self.btnPraise.getId() ? VideoCall.ScoreEnum.PRAISE : VideoCall.ScoreEnum.CRITICIZE);
            }
            if (videoScore != null) {
                if (v.getId() == self.btnPraise.getId()) {
                    StatUtil.count(getContext(), "click_cupid_video_good", "page_live_video_room");
                } else {
                    StatUtil.count(getContext(), "click_cupid_video_bad", "page_live_video_room");
                }
                videoRoomScore(v.getId() == self.btnPraise.getId() ? VideoCall.ScoreEnum.PRAISE : VideoCall.ScoreEnum.CRITICIZE);
            }
        }
    };

    /**
     * Dismisses before sending, so the callback runs after the dialog has closed. On success it
     * looks up the VideoCallActivity again and finishes it if it is still registered, and on
     * failure it reports through the MiApi error helpers.
     */
    private void score(VideoCall.ScoreEnum score) {
        dismiss();
        MiApi.getInstance().videoCallScore(videoCall.call_id, me.id, score).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    VideoCallActivity videoCallActivity = ((MiApplication) getContext().getApplicationContext()).getActivity(VideoCallActivity.class);
                    if (videoCallActivity != null) {
                        videoCallActivity.finish();
                    }
                } else {
                    MiApi.makeErrorText(getContext(), response);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable e) {
                MiApi.makeExceptionText(getContext(), "评价", e);
            }
        });
    }

    /**
     * Rereads the current member and returns without a request if it or the score is missing. The
     * enum goes over the wire as its toString value, and success shows a toast.
     */
    private void videoRoomScore(VideoCall.ScoreEnum scoreEnum) {
        dismiss();
        CurrentMember currentMember = CurrentMember.mine(getContext());
        if (currentMember == null || videoScore == null) {
            return;
        }
        MiApi.getInstance().liveVideoScore(currentMember.id, videoScore.member.member_id, videoScore.videoInvited, scoreEnum.toString()).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    Toast.makeText(getContext(), "评价成功", Toast.LENGTH_SHORT).show();
                } else {
                    MiApi.makeErrorText(getContext(), response);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable e) {
                MiApi.makeExceptionText(getContext(), "评价", e);
            }
        });
    }

    /**
     * Removes every child of the evaluate container and switches layoutDuration to the
     * mi_shape_dialog_all background, so it has an effect only after onCreate.
     */
    public void hideScoreButton() {
        if (self == null) {
            return;
        }
        self.evaluate.removeAllViews();
        self.layoutDuration.setBackgroundResource(R.drawable.mi_shape_dialog_all);
    }
}
