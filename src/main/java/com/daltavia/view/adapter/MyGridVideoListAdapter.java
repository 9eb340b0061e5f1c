/*
 * Supplies grid cells for video rooms to an AdapterView. getView reuses a cell's tagged holder or
 * inflates a new one, then init fills in the room title, live-state badge and host, and picks
 * whose summary and avatar to feature. For a current member with sex 1, an invited male is tried
 * first, and for anyone else an invited female; after that comes the other invitee. Next comes the
 * host when the configuration flag is 1, and otherwise a waiting placeholder. The current member
 * and configuration are read once in the constructor.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elvavik.model.CurrentMember;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.daltavia.model.Configuration;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.utils.NimLiveUtils;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemLiveVideoBinding;

public class MyGridVideoListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty so getCount works before setList, which later swaps in the caller's list.
     */
    private List<VideoRoom> list = new ArrayList<>();
    /**
     * memberInfo and avatarUrl are scratch fields that setMemberData rebuilds on every call before
     * writing them to the cell.
     */
    private String memberInfo;
    private String avatarUrl;
    /**
     * Either this or configuration may be null; init checks both before use.
     */
    private CurrentMember currentMember;
    private Configuration configuration;

    class MyViewHolder extends RecyclerView.ViewHolder {
        DaltaviaItemLiveVideoBinding binding;

        public MyViewHolder(DaltaviaItemLiveVideoBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    public MyGridVideoListAdapter(Context context) {
        this.context = context;
        currentMember = CurrentMember.mine(context);
        configuration = PrefUtils.getConfig(context);
    }

    /**
     * Clears the current list, which may be a list the caller passed earlier, then keeps a
     * reference to the new one. The grid redraws only after notifyDataSetChanged, which this
     * method does not call.
     */
    public void setList(List<VideoRoom> list) {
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
        // The position doubles as the id, so ids follow positions rather than rooms.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        // The first use inflates the cell and stores its holder as the view tag; recycled views
        // read it back, so each convertView must come from this adapter.
        if (convertView == null) {
            DaltaviaItemLiveVideoBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_live_video, parent, false);
            holder = new MyViewHolder(viewDataBinding);
            convertView = viewDataBinding.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        init(holder, position);
        return convertView;
    }

    private void init(final MyViewHolder holder, int position) {
        final VideoRoom room = list.get(position);

        // The speaking colour comes from the context theme's LiveAvatarView attribute, falling
        // back to translucent color3; the TypedArray is recycled once the colour is read.
        TypedArray styles = context.obtainStyledAttributes(null, R.styleable.LiveAvatarView, 0, 0);
        int color = styles.getColor(R.styleable.LiveAvatarView_speakingColor, ContextCompat.getColor(context, R.color.daltavia_bg_translucent_color3));
        styles.recycle();

        holder.binding.txtTitle.setText(TextUtils.isEmpty(room.name) ? "" : "#" + room.name + "!");

        String liveState = room.beLive() ? (room.unvisible ? "私密相亲" : "相亲中") : "休息中";
        holder.binding.txtLiveState.setText(liveState);
        holder.binding.txtLiveState.setBackgroundResource(room.beLive() ? (room.unvisible ? R.drawable.daltavia_icon_private_video_belive_bg : R.drawable.daltavia_icon_video_belive_bg) : R.drawable.daltavia_icon_video_unbelive_bg);
        int width = context.getResources().getDimensionPixelSize(R.dimen.image_size_45dp);
        int privateWidth = context.getResources().getDimensionPixelSize(R.dimen.image_size_57dp);
        int height = context.getResources().getDimensionPixelSize(R.dimen.image_size_27dp);
        holder.binding.txtLiveState.getLayoutParams().width = room.beLive() && room.unvisible ? privateWidth : width;
        holder.binding.txtLiveState.getLayoutParams().height = height;

        ImageDownloader.getInstance().loadCirCle(context, holder.binding.imgMatchmakerAvatar, room.member.avatar_url, R.drawable.mi_user_default_avatar);
        holder.binding.txtMatchmakerNickname.setText(room.member.nickname);

        // Each cell starts in the guest-present state; setNoMemberData and the not-live check
        // below undo parts of it.
        holder.binding.iconLiving.setColor(color);
        holder.binding.imgFemaleAvatar.setVisibility(View.VISIBLE);
        showSpeakingEffect(holder);
        holder.binding.imgFemaleDefaultAvatar.setVisibility(View.GONE);

        // For example, sex 1 with only an invited female gives type 1, and any other sex with
        // neither invitee and flag 1 gives type 2, the host.
        if (currentMember != null && currentMember.sex == 1) {
            if (room.invite_male != null) {
                setMemberData(room, 0, holder);
            } else if (room.invite_female != null) {
                setMemberData(room, 1, holder);
            } else if (configuration != null && configuration.getVideo_room_list_default_avatar() == 1) {
                setMemberData(room, 2, holder);
            } else {
                //默认头像
                setNoMemberData(holder);
            }
        } else {
            if (room.invite_female != null) {
                setMemberData(room, 1, holder);
            } else if (room.invite_male != null) {
                setMemberData(room, 0, holder);
            } else if (configuration != null && configuration.getVideo_room_list_default_avatar() == 1) {
                setMemberData(room, 2, holder);
            } else {
                //默认头像
                setNoMemberData(holder);
            }
        }

        holder.binding.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NimLiveUtils.startVideoLive(context, room, null);
                // Records a click_video_item statistic after the room is started.
                StatUtil.count(context, "click_video_item", "page_live_video");
            }
        });

        // A room that is not live always ends with the animation stopped and hidden, whoever is
        // featured.
        if (!room.beLive()) {
            holder.binding.iconLiving.stop();
            holder.binding.iconLiving.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * type 0 reads the invited male, 1 the invited female and any other value the host; init calls
     * it only when the chosen invitee is non-null.
     */
    private void setMemberData(VideoRoom room, int type, MyViewHolder holder) {
        if (type == 0) {
            // Each part is empty when the member is null or the value is empty, and a zero age is
            // skipped. For example, 'Ben', age 0 and 'Oslo' give 'Ben Oslo'.
            memberInfo = (room.invite_male.member == null || TextUtils.isEmpty(room.invite_male.member.nickname) ? "" : room.invite_male.member.nickname + " ")
                    + (room.invite_male.member == null || TextUtils.isEmpty(room.invite_male.member.age) || room.invite_male.member.age == 0 ? "" : room.invite_male.member.age + "岁 ")
                    + (room.invite_male.member == null || TextUtils.isEmpty(room.invite_male.member.location) ? "" : room.invite_male.member.location);
            avatarUrl = room.invite_male.member == null || TextUtils.isEmpty(room.invite_male.member.avatar_url) ? "" : room.invite_male.member.avatar_url;
        } else if (type == 1) {
            memberInfo = (room.invite_female.member == null || TextUtils.isEmpty(room.invite_female.member.nickname) ? "" : room.invite_female.member.nickname + " ")
                    + (room.invite_female.member == null || TextUtils.isEmpty(room.invite_female.member.age) || room.invite_female.member.age == 0 ? "" : room.invite_female.member.age + "岁 ")
                    + (room.invite_female.member == null || TextUtils.isEmpty(room.invite_female.member.location) ? "" : room.invite_female.member.location);
            avatarUrl = room.invite_female.member == null || TextUtils.isEmpty(room.invite_female.member.avatar_url) ? "" : room.invite_female.member.avatar_url;
        } else {
            // The age and location parts read room.member with no null check, so the host member
            // must exist for type 2.
            memberInfo = (room.member == null || TextUtils.isEmpty(room.member.nickname) ? "" : room.member.nickname + " ")
                    + (TextUtils.isEmpty(room.member.age) || room.member.age == 0 ? "" : room.member.age + "岁 ")
                    + (TextUtils.isEmpty(room.member.location) ? "" : room.member.location);
            avatarUrl = room.member == null || TextUtils.isEmpty(room.member.avatar_url) ? "" : room.member.avatar_url;
        }

        holder.binding.txtFemaleInfo.setText(memberInfo);
        // Passes the female avatar drawable as the placeholder resource for every type.
        ImageDownloader.getInstance().loadCirCle(context, holder.binding.imgFemaleAvatar, avatarUrl, R.drawable.daltavia_icon_video_female_avatar);
    }

    /**
     * Waiting state: hides the featured avatar, shows the default one and the waiting text, and
     * stops the animation.
     */
    private void setNoMemberData(MyViewHolder holder) {
        holder.binding.imgFemaleAvatar.setVisibility(View.GONE);
        holder.binding.imgFemaleDefaultAvatar.setVisibility(View.VISIBLE);
        holder.binding.txtFemaleInfo.setText(R.string.live_video_waiting_title);
        holder.binding.iconLiving.stop();
        holder.binding.iconLiving.setVisibility(View.INVISIBLE);
    }

    /**
     * 通话动效
     */
    private void showSpeakingEffect(MyViewHolder holder) {
        // Makes the animation visible, then starts it at speed 800.
        holder.binding.iconLiving.setVisibility(View.VISIBLE);
        //对方讲话
        holder.binding.iconLiving.setSpeed(800);
        holder.binding.iconLiving.start();
    }
}
