/*
 * Binds team member rows in a RecyclerView through the DialogItem holder, showing the avatar,
 * nickname, matchmaker and VIP badges, age, height and location. Tapping a row passes the member's
 * id to the listener set through setListener and logs a stat event. A row without a member gets a
 * default avatar, an empty name and no click handler.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.StatUtil;
import com.daltavia.model.TeamMembers;
import com.daltavia.model.V2Member;
import com.daltavia.view.DialogItem;

import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemDialogViewBinding;

public class TeamActiveMoreMemberAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<TeamMembers> list;
    private clickListener listener;

    public TeamActiveMoreMemberAdapter(Context context, List<TeamMembers> list) {
        this.context = context;
        this.list = list;
    }

    public void setListener(clickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DaltaviaItemDialogViewBinding binding;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_dialog_view, parent, false);
        return new DialogItem(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DialogItem mViewHolder = (DialogItem) holder;
        init(mViewHolder, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private void init(DialogItem holder, int position) {
        final V2Member member = list.get(position).member;
        // A null member gets the default avatar, an empty name and no click handler, and the
        // method returns before any other field is set.
        if (member == null) {
            ImageDownloader.getInstance().loadCirCle(holder.imageAvatar, null, R.drawable.mi_user_default_avatar);
            holder.textNickname.setText("");
            holder.layoutItem.setOnClickListener(null);
            return;
        }
        ImageDownloader.getInstance().loadCirCle(holder.imageAvatar, member.avatar_url, R.drawable.mi_user_default_avatar);
        holder.textNickname.setText(member.nickname);
        holder.imgMatchmaker.setVisibility(member.is_matchmaker ? View.VISIBLE : View.GONE);
        // sex 0 picks the male matchmaker icon and any other value picks the other icon; the icon
        // is shown only when is_matchmaker is true.
        holder.imgMatchmaker.setImageResource(member.sex == 0 ? R.drawable.daltavia_icon_male_matchmaker : R.drawable.guanrenzheng);
        holder.ImgVip.setVisibility(member.vip ? View.VISIBLE : View.GONE);
        // VIP nicknames are drawn in red and all others in dark grey.
        holder.textNickname.setTextColor(Color.parseColor(member.vip ? "#ff0000" : "#474747"));
        // For age 25 and height 170, the labels read "25岁 | " and "170cm | "; a height of 0 or
        // less hides the height label, though its text is still set.
        holder.textAge.setText(member.age + "岁 | ");
        holder.textHeight.setVisibility(member.height > 0 ? View.VISIBLE : View.GONE);
        holder.textHeight.setText(member.height + "cm | ");
        holder.textProvince.setText(!TextUtils.isEmpty(member.location) ? member.location : "");
        // The listener field is read at click time, so setListener can be called after rows are
        // bound; the stat is counted even when there is no listener.
        holder.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.click(member.id);
                }
                StatUtil.count(context,"click_team_active_member","page_team_active_member");
            }
        });
    }

    public interface clickListener {
        void click(String id);
    }
}
