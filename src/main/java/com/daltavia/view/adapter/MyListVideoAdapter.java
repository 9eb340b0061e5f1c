/*
 * Feeds a list view with team video-live rooms, one row per VideoRoom, reusing row views through a
 * holder stored as the view tag. getView chooses which invited guest to show from the viewing
 * member's sex, falling back to the host avatar when there is no guest. It then fills the count,
 * theme and host label, and sets a click that opens the room's team video live and logs a stat.
 * setMemberData writes the chosen guest's nickname and avatar, using two fields as scratch between
 * the lookup and the view update.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elvavik.model.CurrentMember;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.StatUtil;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.utils.NimLiveUtils;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemLiveViewBinding;

public class MyListVideoAdapter extends BaseAdapter {
    private Context context;
    private List<VideoRoom> list = new ArrayList<>();
    /**
     * Scratch values written by setMemberData for the guest being bound; each call overwrites
     * both, so they carry nothing between rows.
     */
    private String memberInfo;
    private String avatarUrl;
    private CurrentMember currentMember;

    public MyListVideoAdapter(Context context) {
        this.context = context;
        this.currentMember = CurrentMember.mine(context);
    }

    public void setList(List<VideoRoom> list) {
        // The current list is emptied before the field is pointed at the caller's list, so the
        // list passed in the previous call is cleared too; the new list is kept by reference.
        this.list.clear();
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyTeamViewHolder holder;
        View view;
        // A new row is inflated through data binding with its holder stored as the tag; a recycled
        // convertView gives back its holder, so every view state below is set again on each call.
        if (convertView == null) {
            DaltaviaItemLiveViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_live_view, parent, false);
            holder = new MyTeamViewHolder(binding);
            view = binding.getRoot();
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (MyTeamViewHolder) view.getTag();
        }
        final VideoRoom room = list.get(position);
        int ringColor;
        // Reads speakingColor for the LiveAvatarView styleable from the context theme, with no
        // attribute set or default style, falling back to a translucent color; recycle returns the
        // TypedArray to the framework.
        TypedArray typedArray = context.obtainStyledAttributes(null, R.styleable.LiveAvatarView, 0, 0);
        ringColor = typedArray.getColor(R.styleable.LiveAvatarView_speakingColor, ContextCompat.getColor(context, R.color.daltavia_bg_translucent_color3));
        typedArray.recycle();
        holder.headerBinding.iconLiving.setColor(ringColor);
        showHeaderSpeakingEffect(holder);
        // A viewer with sex 1 sees the male guest first; any other sex, or no member, sees the
        // female guest first. With no guest, the host avatar is shown and the guest text is
        // cleared. For example, a sex 1 viewer in a room with both guests gets setMemberData(room,
        // 0, ...), the male guest.
        if (currentMember != null) {
            if (currentMember.sex == 1) {//女性
                if (room.invite_male != null) {
                    setMemberData(room, 0, holder);
                } else if (room.invite_female != null) {
                    setMemberData(room, 1, holder);
                } else {
                    ImageDownloader.getInstance().loadCirCle(context, holder.headerBinding.daltaviaLoveLiveItemAvatar, room.member.avatar_url, R.drawable.mi_user_default_avatar);
                    holder.headerBinding.daltaviaLoveLiveItemGuest.setText("");
                }
            } else { //男性
                if (room.invite_female != null) {
                    setMemberData(room, 1, holder);
                } else if (room.invite_male != null) {
                    setMemberData(room, 0, holder);
                } else {
                    ImageDownloader.getInstance().loadCirCle(context, holder.headerBinding.daltaviaLoveLiveItemAvatar, room.member.avatar_url, R.drawable.mi_user_default_avatar);
                    holder.headerBinding.daltaviaLoveLiveItemGuest.setText("");
                }
            }
        } else {
            if (room.invite_female != null) {
                setMemberData(room, 1, holder);
            } else if (room.invite_male != null) {
                setMemberData(room, 0, holder);
            } else {
                ImageDownloader.getInstance().loadCirCle(context, holder.headerBinding.daltaviaLoveLiveItemAvatar, room.member.avatar_url, R.drawable.mi_user_default_avatar);
                holder.headerBinding.daltaviaLoveLiveItemGuest.setText("");
            }
        }
        holder.headerBinding.daltaviaLoveLiveItemLayout.setBackgroundResource(R.drawable.daltavia_img_live_item_bg_2);
        // With a team whose total_count is 12, the text reads "12" and layoutVideo is shown;
        // without a team, the text is empty and layoutVideo is hidden.
        holder.headerBinding.textCount.setText(list.get(position).team != null ? ("" + list.get(position).team.total_count) : "");
        holder.headerBinding.layoutLive.setVisibility(View.GONE);
        holder.headerBinding.layoutVideo.setVisibility(list.get(position).team != null ? View.VISIBLE : View.GONE);
        holder.headerBinding.daltaviaLoveLiveItemTheme.setText(!TextUtils.isEmpty(room.name) ? room.name : "");
        holder.headerBinding.daltaviaLoveLiveItemHost.setVisibility(View.GONE);
        holder.headerBinding.daltaviaVideoLiveItemHost.setVisibility(View.VISIBLE);
        // room.member is read without a null check here and in the no-guest branches, so each room
        // is expected to carry its host.
        holder.headerBinding.daltaviaVideoLiveItemHost.setText("主持人：" + room.member.nickname);
        // A new listener is set on every bind, so the captured room matches the row after
        // recycling; a click opens the room's team video live and then records a stat event.
        holder.headerBinding.daltaviaLoveLiveItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NimLiveUtils.startTeamVideoLive(context, room, null, null);
                StatUtil.count(context, "click_team_video_item", "page_live_video");
            }
        });
        return view;
    }

    /**
     * 设置相应性别嘉宾的数据(昵称、头像)
     *
     * @param mVideoRoom
     * @param sex 1 为女嘉宾，其他为男嘉宾
     * @param holder
     */
    private void setMemberData(VideoRoom mVideoRoom, int sex, MyTeamViewHolder holder) {
        // sex 1 reads invite_female and any other value reads invite_male; the caller has checked
        // that this invite is non-null, but a null member yields empty nickname and avatar
        // strings.
        if (sex == 1) {
            memberInfo = mVideoRoom.invite_female.member != null && !com.elvavik.notification.utils.TextUtils.isEmpty(mVideoRoom.invite_female.member.nickname) ? mVideoRoom.invite_female.member.nickname : "";
            avatarUrl = mVideoRoom.invite_female.member != null && !com.elvavik.notification.utils.TextUtils.isEmpty(mVideoRoom.invite_female.member.avatar_url) ? mVideoRoom.invite_female.member.avatar_url : "";
        } else {
            memberInfo = mVideoRoom.invite_male.member != null && !com.elvavik.notification.utils.TextUtils.isEmpty(mVideoRoom.invite_male.member.nickname) ? mVideoRoom.invite_male.member.nickname : "";
            avatarUrl = mVideoRoom.invite_male.member != null && !com.elvavik.notification.utils.TextUtils.isEmpty(mVideoRoom.invite_male.member.avatar_url) ? mVideoRoom.invite_male.member.avatar_url : "";
        }
        holder.headerBinding.daltaviaLoveLiveItemGuest.setText(memberInfo);
        ImageDownloader.getInstance().loadCirCle(context,
                holder.headerBinding.daltaviaLoveLiveItemAvatar,
                avatarUrl, R.drawable.mi_user_default_avatar);
    }

    /**
     * 头像说话效果
     *
     * @param holder
     */
    private void showHeaderSpeakingEffect(MyTeamViewHolder holder) {
        holder.headerBinding.iconLiving.setVisibility(View.VISIBLE);
        holder.headerBinding.iconLiving.setSpeed(800);
        holder.headerBinding.iconLiving.start();
    }

    /**
     * Used only as the tag object that keeps the row's binding; extending RecyclerView.ViewHolder
     * requires passing the root view to super.
     */
    class MyTeamViewHolder extends RecyclerView.ViewHolder {
        DaltaviaItemLiveViewBinding headerBinding;

        public MyTeamViewHolder(DaltaviaItemLiveViewBinding binding) {
            super(binding.getRoot());
            this.headerBinding = binding;
        }
    }
}
