/*
 * Fills a list or grid of team members through BaseAdapter. When the last entry has no member, it
 * becomes an invite cell that opens the invite screen for the team id. Views are recycled through
 * a holder stored as the view's tag, and every bind sets colors and visibility again. The team id
 * and the team are given through setters after construction. The team decides whether tapping an
 * avatar opens that member's detail or shows a message. Tapping the invite cell or an avatar
 * records a count through StatUtil.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.TeamInviteActivity;
import com.daltavia.model.Team;
import com.daltavia.model.TeamMembers;
import com.daltavia.model.V2Member;

import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemTeamMembersBinding;

public class TeamMembersAdapter extends BaseAdapter {
    private Context context;
    private List<TeamMembers> list;
    private final CurrentMember currentMember;
    private Team team;
    private int teamId;
    /**
     * Replaced on each fresh inflate; each holder keeps its own reference, so binding reads the
     * holder, not this field.
     */
    private DaltaviaItemTeamMembersBinding binding;

    public TeamMembersAdapter(Context context, List<TeamMembers> list) {
        this.context = context;
        this.list = list;
        currentMember = CurrentMember.mine(context);
    }

    /**
     * Sent as the "team_id" extra to the invite screen. It stays 0 until this is called.
     */
    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    @Override
    public int getCount() {
        // The list must not be null, because size is read directly.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is its position, so ids are not stable when the list changes.
        return position;
    }

    class MyViewHolder {
        DaltaviaItemTeamMembersBinding binding;

        public MyViewHolder(DaltaviaItemTeamMembersBinding binding) {
            this.binding = binding;
        }
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        // A recycled view gets its holder back from the tag, and a new view stores its holder
        // there, so each view inflates once.
        MyViewHolder myViewHolder = null;
        if (contentView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.daltavia_item_team_members, parent, false);
            contentView = binding.getRoot();
            myViewHolder = new MyViewHolder(binding);
            contentView.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) contentView.getTag();
        }

        init(myViewHolder, position);

        return contentView;
    }

    private void init(MyViewHolder holder, final int position) {
        // Only the last entry, and only when its member is null, becomes the invite cell. A null
        // member at any other position goes to the member branch.
        if (position == list.size() - 1 && list.get(position).member == null) {
            holder.binding.textRole.setVisibility(View.GONE);
            holder.binding.textNickname.setText("邀请");
            holder.binding.textNickname.setTextColor(context.getResources()
                    .getColor(R.color.daltavia_primary_color));
            holder.binding.imgAvatar.setImageDrawable(context.getResources().getDrawable(R.drawable.daltavia_icon_team_invite));
            holder.binding.imgAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is checked against the list size at tap time, so if entries
                    // were added after binding, the old cell does nothing.
                    if (position != list.size() - 1) {
                        return;
                    }
                    Intent intent = new Intent(context, TeamInviteActivity.class);
                    intent.putExtra("team_id", teamId);
                    context.startActivity(intent);
                    StatUtil.count(context, "click_invite_friends", "page_team_detail");
                }
            });
        } else {

            // Setting a listener makes the layout clickable, so taps on it are consumed with no
            // action.
            holder.binding.layoutMember.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // The text color is set on every bind because a recycled view may have been the invite
            // cell, which uses the primary color.
            holder.binding.textNickname.setTextColor(context.getResources()
                    .getColor(R.color.daltavia_team_title));
            // Appending an empty string always hands the loader a non-null String, with the
            // default avatar as the placeholder.
            if (list.get(position).member != null) {
                ImageDownloader.getInstance()
                        .loadCirCle(context, holder.binding.imgAvatar,
                                list.get(position)
                                        .member.avatar_url + "",
                                R.drawable
                                        .mi_user_default_avatar);
            }
            // The owner and manager badges differ in text and background; any other role hides the
            // badge.
            if (TeamMembers.Role.OWNER.getValue()
                    .equals(list.get(position).role)) {
                holder.binding.textRole.setText("群主");
                holder.binding.textRole.setBackgroundResource(R.drawable.daltavia_shape_team_owner_info_bg4);
                holder.binding.textRole.setVisibility(View.VISIBLE);
            } else if (TeamMembers.Role.MANAGER.getValue()
                    .equals(list.get(position)
                            .role)) {
                holder.binding.textRole.setText("管理员");
                holder.binding.textRole.setVisibility(View.VISIBLE);
                holder.binding.textRole.setBackgroundResource(R.drawable.daltavia_shape_team_owner_info_bg5);
            } else {
                holder.binding.textRole.setVisibility(View.GONE);
            }

            holder.binding.textNickname.setText(!TextUtils
                    .isEmpty(list.get(position).member.nickname) ?
                    list.get(position).member.nickname : "");
            // When the team is known and the current user is not a member, a message is shown.
            // When the team is known and the user is a member, the member's detail opens, with the
            // team id as a string. When no team is set, nothing opens. The view count is recorded
            // in every case where the context is not null.
            holder.binding.imgAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    V2Member memberMember = list.get(position).member;
                    if (memberMember != null) {
                        if (team != null && !team.is_team_member) {
                            Toast.makeText(context, R.string.team_member_list_look,
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            if (team != null) {
                                CommonUtils.gotoMemberDetailWithPageId(
                                        context,
                                        memberMember.id,
                                        "page_team_detail",
                                        team.id + "",
                                        null);
                            }
                        }
                    }
                    if (context != null) {
                        StatUtil.count(context, "click_see_team_member",
                                "page_team_detail");
                    }
                }
            });
        }
    }

    /**
     * Must be called before avatar taps can open member details; until then the team is null.
     */
    public void setTeam(Team team) {
        this.team = team;
    }
}
