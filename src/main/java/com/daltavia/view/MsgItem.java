/*
 * Holds the views of one chat message row. The constructor looks each sub-view up once, so the
 * adapter can fill them without searching again. The text, media, hint, consume-record and
 * team-invite sections all live in one item layout, and only the parts that fit a message are
 * shown. clear() hides those sections, so a reused holder starts blank before it is filled for
 * another message.
 */
package com.daltavia.view;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemTeamRequestBinding;

public class MsgItem extends RecyclerView.ViewHolder {

    public CustomAvatarWithRole customAvatarWithRole;
    public LinearLayout nicknameLayout;
    public CustomTextWithGuard customTextWithGuard;
    public RelativeLayout sexBg;
    public TextView time;
    public LinearLayout msgLayout;
    public TextView text;
    public ImageView image;
    public AudioView audio;
    public ImageView video;
    public TextView audioDuration;
    public LocationView distance;
    public LinearLayout answerArea;
    public LinearLayout msgArea;
    public LinearLayout hintArea;
    public TextView hint;
    public TextView txthuizhi;
    public ImageView sexIcon;
    public TextView role;
    //    消费记录
    public LinearLayout consumeRecordArea;
    public TextView txtGiftContent;
    public TextView txtGiftCount;
    public ImageView giftIcon;

    public LinearLayout layout_msg_item_video; //视频邀约 Layout
    public TextView tv_msg_item_video; //视频邀约 tv

    public View layoutTeamInvite; // 开黑请求 Layout
    public DaltaviaItemTeamRequestBinding teamRequestBinding; // 开黑请求 databinding


    /**
     * Views missing from the inflated layout come back as null from findViewById, and clear() then
     * fails on them, so the item layout must contain every id listed here.
     */
    public MsgItem(View itemView) {
        super(itemView);
        msgArea = (LinearLayout) itemView.findViewById(R.id.msg_area);
        time = (TextView) itemView.findViewById(R.id.msg_item_time);
        customAvatarWithRole = itemView.findViewById(R.id.customAvatarWithRole);
        nicknameLayout = itemView.findViewById(R.id.nicknameLayout);

        customTextWithGuard = itemView.findViewById(R.id.customTextWithGuard);
        sexBg = itemView.findViewById(R.id.sexBg);
        sexIcon = itemView.findViewById(R.id.sexIcon);
        role = itemView.findViewById(R.id.role);

        // Content
        msgLayout = (LinearLayout) itemView.findViewById(R.id.msg_item_content_area);
        text = (TextView) itemView.findViewById(R.id.msg_item_text);
        image = (ImageView) itemView.findViewById(R.id.msg_item_image);
        audio = (AudioView) itemView.findViewById(R.id.msg_item_audio);
        video = (ImageView) itemView.findViewById(R.id.msg_item_video);

        audioDuration = (TextView) itemView.findViewById(R.id.msg_item_audio_duration);
        distance = (LocationView) itemView.findViewById(R.id.msg_item_distance);
        answerArea = (LinearLayout) itemView.findViewById(R.id.msg_item_answer_area);

        //    消费记录
        consumeRecordArea = itemView.findViewById(R.id.consume_record);
        txtGiftContent = itemView.findViewById(R.id.gift_content);
        txtGiftCount = itemView.findViewById(R.id.gift_count);
        giftIcon = itemView.findViewById(R.id.gift_icon);

        hintArea = (LinearLayout) itemView.findViewById(R.id.msg_item_hint_area);
        hint = (TextView) itemView.findViewById(R.id.msg_item_hint);
        txthuizhi = (TextView) itemView.findViewById(R.id.txt_huizhi);

        layout_msg_item_video = (LinearLayout) itemView.findViewById(R.id.msg_item_video_layout);
        tv_msg_item_video = (TextView) itemView.findViewById(R.id.tv_msg_item_video);

        layoutTeamInvite = itemView.findViewById(R.id.layout_team_invite);
        // Gives a typed binding for the team-invite sub-layout, so that layout must be a
        // data-binding layout.
        teamRequestBinding = DataBindingUtil.bind(layoutTeamInvite);
    }

    public void clear() {
        // msgArea and time are hidden as well, so whoever binds the row must show them again for
        // each message.
        msgArea.setVisibility(View.GONE);
        time.setVisibility(View.GONE);
        text.setVisibility(View.GONE);
        image.setVisibility(View.GONE);
        audio.setVisibility(View.GONE);
        video.setVisibility(View.GONE);
        // Uses INVISIBLE rather than GONE, so the duration keeps its space while the other
        // sections collapse.
        audioDuration.setVisibility(View.INVISIBLE);
        distance.setVisibility(View.GONE);
        answerArea.setVisibility(View.GONE);
        // Drops any views added to the answer area earlier, so a reused holder does not pile up
        // answers from earlier messages.
        answerArea.removeAllViews();
        hintArea.setVisibility(View.GONE);
        // The video-invite and team-invite layouts are not touched here; their visibility has to
        // be set each time a row is bound.
        consumeRecordArea.setVisibility(View.GONE);

    }

    // Type
    public enum Type {
        Left, Right
    }

}
