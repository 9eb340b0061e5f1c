/*
 * Binds the user's teams into rows showing avatar, name, description and a role badge, with a tap
 * opening TeamDescribeActivity for that team's team_id. Each bind resets every view it touches
 * because holders are recycled between teams.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvavik.utils.ImageDownloader;
import com.daltavia.activity.TeamDescribeActivity;
import com.daltavia.model.NewTeam;
import com.daltavia.model.TeamMembers;

import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemTeamBinding;

/**
 * @Title: 我的群组列表
 */

public class MineTeamAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<NewTeam> list;

    public MineTeamAdapter(Context context, List<NewTeam> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DaltaviaItemTeamBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_team, parent, false);
        return new ItemViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        init(itemViewHolder, list.get(position));
    }


    private void init(ItemViewHolder holder, final NewTeam team) {
        // A null team hides the row and clears its click handler, so the holder shows nothing of
        // the previous team.
        if (team == null) {
            holder.binding.layoutItem.setVisibility(View.GONE);
            holder.binding.layoutTeam.setOnClickListener(null);
            return;
        }
        // Shown again because a previous null team may have hidden this recycled row.
        holder.binding.layoutItem.setVisibility(View.VISIBLE);
        ImageDownloader.getInstance().loadCirCle(context, holder.binding.imgTeamAvatar, team.avatar_url, R.drawable.mi_user_default_avatar);
        // Empty or null name and description become empty text.
        holder.binding.textTeamName.setText(TextUtils.isEmpty(team.name) ? "" : team.name);
        holder.binding.textTeamDesc.setText(TextUtils.isEmpty(team.desc) ? "" : team.desc);
        holder.binding.layoutTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TeamDescribeActivity.class);
                // team is captured at bind time, so the click opens the team this row showed when
                // it was last bound.
                intent.putExtra("team_id", team.team_id);
                context.startActivity(intent);
            }
        });
        // These parts of the shared item layout are hidden on every bind in this list.
        holder.binding.textItemUnread.setVisibility(View.GONE);
        holder.binding.textTeamOwnerInfo.setVisibility(View.GONE);
        holder.binding.textTeamLocation.setVisibility(View.GONE);
        holder.binding.textTeamCount.setVisibility(View.GONE);

        // Made visible first because the else branch may have hidden it for an earlier team in
        // this holder.
        holder.binding.textTeamRole.setVisibility(View.VISIBLE);
        // Owner and manager values each get their own label and drawable; a role matching neither
        // value hides the badge.
        if (TeamMembers.Role.OWNER.getValue().equals(team.role)) {
            holder.binding.textTeamRole.setText("群主");
            holder.binding.textTeamRole.setBackgroundResource(R.drawable.daltavia_shape_team_owner_info_bg4);

        } else if (TeamMembers.Role.MANAGER.getValue().equals(team.role)) {
            holder.binding.textTeamRole.setText("管理员");
            holder.binding.textTeamRole.setBackgroundResource(R.drawable.daltavia_shape_team_owner_info_bg5);
        } else {
            holder.binding.textTeamRole.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Wraps the team item binding so init can reach its views.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        DaltaviaItemTeamBinding binding;

        public ItemViewHolder(DaltaviaItemTeamBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
