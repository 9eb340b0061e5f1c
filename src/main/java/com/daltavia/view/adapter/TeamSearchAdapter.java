/*
 * Shows searched teams as data-bound rows with avatar, name, description, owner nickname,
 * location, member count and an optional divider. A row whose team or team member is null is
 * hidden and loses its click handler. A tap on a shown row passes its Team to the listener given
 * to setListener. setIsTeamVideo only affects the divider, which appears on the first row when
 * that flag is false.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvavik.utils.ImageDownloader;
import com.daltavia.model.Team;

import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemTeamBinding;

public class TeamSearchAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Team> list;
    private clickListener listener;
    /**
     * When true, the divider above the first row is hidden.
     */
    private boolean isTeamVidoe;

    public interface clickListener {
        void click(Team team);
    }

    /**
     * Keeps the caller's list itself, read on every bind and count.
     */
    public TeamSearchAdapter(Context context, List<Team> search_teams) {
        this.context = context;
        list = search_teams;
    }

    public void setListener(clickListener listener) {
        this.listener = listener;
    }

    public void setIsTeamVideo(boolean isTeamVideo) {
        this.isTeamVidoe = isTeamVideo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DaltaviaItemTeamBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_team, parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder vh = (ItemViewHolder) holder;
        Team team = list.get(position);
        init(vh, team, position);
    }

    private void init(ItemViewHolder holder, final Team team, final int position) {
        // A null team or member hides the row and clears the click handler a recycled holder may
        // still carry.
        if (team != null && team.member != null) {
            holder.binding.layoutItem.setVisibility(View.VISIBLE);
            ImageDownloader.getInstance().loadCirCle(context, holder.binding.imgTeamAvatar, team.avatar_url, R.drawable.mi_user_default_avatar);
            holder.binding.textTeamName.setText(!TextUtils.isEmpty(team.name) ? team.name : "");
            holder.binding.textTeamDesc.setText(!TextUtils.isEmpty(team.desc) ? team.desc : "");
            holder.binding.textTeamOwnerInfo.setText(!TextUtils.isEmpty(team.member.nickname) ? team.member.nickname : "");

            holder.binding.layoutTeam.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.click(team);
                    }
                }

            });

            holder.binding.textItemUnread.setVisibility(View.GONE);

            // The text comes from getLocationCity, while visibility depends on the location field
            // being non-empty.
            holder.binding.textTeamLocation.setText("" + team.getLocationCity());
            holder.binding.textTeamLocation.setVisibility(com.elvavik.notification.utils.TextUtils.isEmpty(team.location) ? View.GONE : View.VISIBLE);
            holder.binding.textTeamCount.setText(team.total_count + "人");
            holder.binding.textTeamOwnerInfo.setVisibility(team.member != null ? View.VISIBLE : View.GONE);
            holder.binding.textTeamLocation.setVisibility(team.member != null && !com.elvavik.notification.utils.TextUtils.isEmpty(team.location) ? View.VISIBLE : View.GONE);
            holder.binding.textTeamCount.setVisibility(team.member != null ? View.VISIBLE : View.GONE);
            // Only position 0 shows the divider, and only when the team-video flag is false.
            holder.binding.textDivider.setVisibility(!isTeamVidoe && position == 0 ? View.VISIBLE : View.GONE);
        } else {
            holder.binding.layoutItem.setVisibility(View.GONE);
            holder.binding.layoutTeam.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        DaltaviaItemTeamBinding binding;

        public ItemViewHolder(DaltaviaItemTeamBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
