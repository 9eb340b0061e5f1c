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
import com.elvavik.utils.PrefUtils;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.daltavia.activity.TeamConversationActivity;
import com.daltavia.activity.TeamDescribeActivity;
import com.daltavia.model.Team;
import com.daltavia.model.TeamType;

import java.util.List;
import java.util.Map;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemTeamBinding;
import me.daltavia.databinding.DaltaviaItemVideoHeaderBinding;

public class TeamAdapter extends SectionedRecyclerViewAdapter {
    private Context context;
    private List<TeamType> list;
    private Map<String, String> unreadMap;

    public TeamAdapter(Context context, List<TeamType> list, Map<String, String> unreadMap) {
        this.context = context;
        this.list = list;
        this.unreadMap = unreadMap;
    }

    @Override
    protected int getSectionCount() {
        return list.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        return list.get(section).teamList != null ? list.get(section).teamList.size() : 0;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        DaltaviaItemVideoHeaderBinding binding;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_video_header, parent, false);
        return new HeaderViewHolder(binding);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        DaltaviaItemTeamBinding binding;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_team, parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        HeaderViewHolder mViewHolder = (HeaderViewHolder) holder;
        if (list.get(section).teamList == null || list.get(section).teamList.size() == 0) {
            mViewHolder.binding.layoutTitle.setVisibility(View.GONE);
            mViewHolder.binding.topDivide.setVisibility(View.GONE);
        } else {
            mViewHolder.binding.layoutTitle.setVisibility(View.VISIBLE);
            mViewHolder.binding.topDivide.setVisibility(View.VISIBLE);
        }
        if (list.get(section).isMyTeam) {
            mViewHolder.binding.txtTitle.setText("我加入的群组");
        } else {
            mViewHolder.binding.txtTitle.setText("推荐群组");
        }
        if (list.get(0).teamList == null || list.get(0).teamList.size() == 0) {
            if (section == 1) {
                mViewHolder.binding.topDivide.setVisibility(View.GONE);
            }
        } else {
            if (section == 0) {
                mViewHolder.binding.topDivide.setVisibility(View.GONE);
            }
        }
        mViewHolder.binding.layoutTitle.setBackgroundColor(context.getResources().getColor(R.color.mi_msg_white));
        mViewHolder.binding.bottomDivide.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int section, int position) {
        ItemViewHolder mViewHolder = (ItemViewHolder) holder;
        if (list.get(section).teamList == null || list.get(section).teamList.size() == 0) {
            mViewHolder.binding.layoutItem.setVisibility(View.GONE);
        } else {
            mViewHolder.binding.layoutItem.setVisibility(View.VISIBLE);
            init(mViewHolder, list.get(section).teamList.get(position), section);
        }
    }

    private void init(ItemViewHolder holder, final Team team, final int section) {
        if (team == null) {
            return;
        }
        holder.binding.imageMute.setVisibility(View.GONE);
        if (list.get(section).isMyTeam) {
            holder.binding.textItemUnread.setVisibility(View.VISIBLE);
            int unreadCount = 0;
            try {
                unreadCount = Integer.parseInt(unreadMap.get(team.tid));
                setUnreadCount(holder, unreadCount);
            } catch (Exception e) {
                setUnreadCount(holder, unreadCount);
            }
        } else {
            setUnreadCount(holder, 0);
        }
        ImageDownloader.getInstance().loadCirCle(context, holder.binding.imgTeamAvatar, team.avatar_url, R.drawable.mi_user_default_avatar);
        holder.binding.textTeamName.setText(!TextUtils.isEmpty(team.name) ? team.name : "");
        holder.binding.textTeamDesc.setText(!TextUtils.isEmpty(team.desc) ? team.desc : "");
        if (team.member != null) {
            holder.binding.textTeamOwnerInfo.setText("" + team.member.nickname);
        }
        holder.binding.layoutTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (list.get(section).isMyTeam) {
                    intent.setClass(context, TeamConversationActivity.class);
                    intent.putExtra("team", team);
                    context.startActivity(intent);

                } else {
                    intent.setClass(context, TeamDescribeActivity.class);
                    intent.putExtra("team_id", team.id);
                    context.startActivity(intent);
                }
                PrefUtils.putBoolean(context, "refresh_team", false);
            }
        });
        holder.binding.textTeamLocation.setText(team.getLocationCity());
        holder.binding.textTeamLocation.setVisibility(!com.elvavik.notification.utils.TextUtils.isEmpty(team.location) ? View.VISIBLE : View.GONE);
        holder.binding.textTeamCount.setText(team.total_count + "人");
        if (team.member != null && team.member.sex == 0) {
            holder.binding.textTeamOwnerInfo.setBackgroundResource(R.drawable.daltavia_shape_team_owner_info);
        } else {
            holder.binding.textTeamOwnerInfo.setBackgroundResource(R.drawable.daltavia_shape_team_owner_info_bg);
        }
    }

    private void setUnreadCount(ItemViewHolder holder, int unreadCount) {
        if (unreadCount > 0) {
            holder.binding.textItemUnread.setVisibility(View.VISIBLE);
            holder.binding.textItemUnread.setText(unreadCount > 99 ? "99+" : "" + unreadCount);
        } else {
            holder.binding.textItemUnread.setVisibility(View.GONE);
            holder.binding.textItemUnread.setText("");
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        DaltaviaItemVideoHeaderBinding binding;

        public HeaderViewHolder(DaltaviaItemVideoHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        DaltaviaItemTeamBinding binding;

        public ItemViewHolder(DaltaviaItemTeamBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
