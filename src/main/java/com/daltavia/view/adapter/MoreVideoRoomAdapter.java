/*
 * Fills RecyclerView rows for video rooms from the caller's list, which the adapter keeps by
 * reference along with the context. Creating a row inflates the item layout through data binding.
 * Binding it writes the room title, a live-state badge sized by whether the room is live and
 * private, and the host's avatar and nickname. It then shows either an invited female guest's
 * summary with a running speaking animation, or a default avatar with waiting text. Tapping a row
 * opens the room through NimLiveUtils.startVideoLive.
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

import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.utils.NimLiveUtils;

import java.util.ArrayList;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemLiveVideoBinding;

/**
 * Adapter for a list of video rooms, each row bound through the generated
 * DaltaviaItemLiveVideoBinding.
 */
public class MoreVideoRoomAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<VideoRoom> list;
    /**
     * Holds only the binding of the most recently created row; init reads each holder's own
     * binding instead.
     */
    private DaltaviaItemLiveVideoBinding binding;

    public MoreVideoRoomAdapter(Context context, ArrayList<VideoRoom> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToParent is false because RecyclerView adds the row itself; the parent is passed
        // so the layout's params resolve against it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_live_video, viewGroup, false);
        MyViewHolder myViewHolder = new MyViewHolder(binding);
        // Non-recyclable holders are not returned to the RecyclerView pool, so each one stays with
        // the row it was made for.
        myViewHolder.setIsRecyclable(false);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        init(holder, position);
    }

    private void init(MyViewHolder holder, int position) {
        // With no rooms, the row is left exactly as it was inflated.
        if (list == null || list.size() == 0) {
            return;
        }

        final VideoRoom room = list.get(position);

        // The name is wrapped as '#name!', so a name 'Alpha' shows '#Alpha!' and an empty name
        // shows nothing.
        holder.binding.txtTitle.setText(TextUtils.isEmpty(room.name) ? "" : "#" + room.name + "!");

        holder.binding.layout.setBackgroundResource(R.drawable.daltavia_shape_rectangle_bg);

        // Three states come from two flags: live and private, live and public, or not live. The
        // same flags pick the badge background and width below.
        String liveState = room.beLive() ? (room.unvisible ? "私密相亲" : "相亲中") : "休息中";
        holder.binding.txtLiveState.setText(liveState);
        holder.binding.txtLiveState.setBackgroundResource(room.beLive() ? (room.unvisible ? R.drawable.daltavia_icon_private_video_belive_bg : R.drawable.daltavia_icon_video_belive_bg) : R.drawable.daltavia_icon_video_unbelive_bg);
        int width = context.getResources().getDimensionPixelSize(R.dimen.image_size_45dp);
        int privateWidth = context.getResources().getDimensionPixelSize(R.dimen.image_size_57dp);
        int height = context.getResources().getDimensionPixelSize(R.dimen.image_size_27dp);
        // A private live badge takes the 57dp width and every other badge takes 45dp; the height
        // is always 27dp.
        holder.binding.txtLiveState.getLayoutParams().width = room.beLive() && room.unvisible ? privateWidth : width;
        holder.binding.txtLiveState.getLayoutParams().height = height;

        // room.member is read without a null check, so every room bound here needs a host member.
        ImageDownloader.getInstance().loadCirCle(context, holder.binding.imgMatchmakerAvatar, room.member.avatar_url, R.drawable.mi_user_default_avatar);
        holder.binding.txtMatchmakerNickname.setText(room.member.nickname);

        // An invited female guest turns on the speaking animation and her summary; otherwise the
        // animation is stopped and hidden.
        if (room.invite_female != null) {
            showSpeakingEffect(holder);
            String nickname = room.invite_female.member.nickname;
            String nicknameResult = TextUtils.isEmpty(nickname) ? "" : nickname + " ";
            // The summary joins nickname, age and location, and each part is empty when missing; a
            // zero age is skipped. For example, 'Ann', age 0 and 'Rome' give 'Ann Rome'.
            String age = TextUtils.isEmpty(room.invite_female.member.age) || room.invite_female.member.age == 0 ? "" : room.invite_female.member.age + "岁 ";
            String location = room.invite_female.member.location;
            String locationResult = TextUtils.isEmpty(location) ? "" : location;
            holder.binding.txtFemaleInfo.setText(nicknameResult + age + locationResult);
            holder.binding.imgFemaleAvatar.setVisibility(View.VISIBLE);
            // An empty URL is passed as "" with the transparent drawable as the placeholder
            // resource.
            ImageDownloader.getInstance().loadCirCle(context, holder.binding.imgFemaleAvatar, !TextUtils.isEmpty(room.invite_female.member.avatar_url) ? room.invite_female.member.avatar_url : "", R.drawable.mi_shape_transparent_bg);
            holder.binding.imgFemaleDefaultAvatar.setVisibility(View.GONE); //默认头像
        } else {
            holder.binding.imgFemaleAvatar.setVisibility(View.GONE);
            holder.binding.imgFemaleDefaultAvatar.setVisibility(View.VISIBLE); //默认头像
            holder.binding.iconLiving.stop();
            holder.binding.iconLiving.setVisibility(View.INVISIBLE);
            holder.binding.txtFemaleInfo.setText(R.string.live_video_waiting_title);
        }

        // The color is LiveAvatarView's speaking colour and falls back to translucent color3.
        // The TypedArray is recycled only after the color has been read.
        TypedArray styles = context.obtainStyledAttributes(null, R.styleable.LiveAvatarView, 0, 0);
        int color = styles.getColor(R.styleable.LiveAvatarView_speakingColor, ContextCompat.getColor(context, R.color.daltavia_bg_translucent_color3));
        holder.binding.iconLiving.setColor(color);
        styles.recycle();

        // Tapping opens the bound room with no extra argument.
        holder.binding.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NimLiveUtils.startVideoLive(context, room, null);
            }
        });
        holder.binding.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NimLiveUtils.startVideoLive(context, room, null);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list directly, since the adapter keeps no copy.
        return list.size();
    }


    /**
     * Keeps the row's generated binding so init can reach its views.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        DaltaviaItemLiveVideoBinding binding;

        public MyViewHolder(DaltaviaItemLiveVideoBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    /**
     * 通话动效
     */
    private void showSpeakingEffect(MyViewHolder holder) {
        // Starts the animation at speed 800; init stops and hides it when there is no guest.
        holder.binding.iconLiving.setVisibility(View.VISIBLE);
        //对方讲话
        holder.binding.iconLiving.setSpeed(800);
        holder.binding.iconLiving.start();
    }
}
