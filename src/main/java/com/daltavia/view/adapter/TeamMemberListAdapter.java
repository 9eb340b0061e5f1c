/*
 * Shows a team's members in a RecyclerView, grouped under a role header, with each row styled by
 * the member's sweetheart or guardian status, sex, age, height, location and activity text. The
 * constructor works out once whether the current user owns the team and whether the team's role is
 * the manager value. Each bind then uses those two flags to decide whether the row's manage button
 * shows. Taps on the row and on the manage button both go to the same listener, with the bound
 * position and member, so the listener tells them apart by the view it gets.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvavik.model.CurrentMember;
import com.elvavik.notification.utils.TextUtils;
import com.daltavia.activity.TeamMemberActivity;
import com.daltavia.model.Team;
import com.daltavia.model.TeamMembers;
import com.daltavia.view.CustomTextWithGuard;

import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemTeamMemberListBinding;

public class TeamMemberListAdapter extends RecyclerView.Adapter<TeamMemberListAdapter.MyViewHolder> {
    /**
     * Holds the inflated item binding so each bind reaches the row's views without looking them up
     * again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        DaltaviaItemTeamMemberListBinding binding;

        public MyViewHolder(DaltaviaItemTeamMemberListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private final String TAG = TeamMemberActivity.class.getSimpleName();
    private List<TeamMembers> list;
    private Context context;
    private boolean isOwner;
    private boolean isManager;
    private CurrentMember currentMember;
    private OnItemClickListener listener;

    public TeamMemberListAdapter(Context context, Team team, List<TeamMembers> list, OnItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        currentMember = CurrentMember.mine(context);
        // Owner only when the team has a member and its id equals the current user's id. A team
        // with no member gives false rather than an exception.
        isOwner = team.member != null && currentMember.id.equals(team.member.id);
        isManager = TeamMembers.Role.MANAGER.getValue().equals(team.role);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DaltaviaItemTeamMemberListBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_team_member_list,
                        parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        initItem(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound and initItem never reads the list.
        return list == null ? 0 : list.size();
    }

    private void initItem(@NonNull final MyViewHolder holder, final int position) {
        final TeamMembers teamMember = list.get(position);
        if (teamMember == null) {
            return;
        }

        setTitle(holder, teamMember, position);

        holder.binding.avatar.setAvatar(teamMember.member.avatar_url);
        // Sweetheart is tested before guardian, so a member that is both gets the sweetheart
        // styling. The guard text is the brand name when it is set; otherwise it is the brand
        // nickname plus a suffix.
        if (teamMember.member.isSweetheart()) {// 情侣
            holder.binding.avatar.setAvatarBackground(R.drawable.daltavia_shape_purple_ring)
                    .setGuardIcon(R.drawable.daltavia_icon_sweetheart);
            holder.binding.nickname.setNickname("")
                    .setGuardTheme(CustomTextWithGuard.Theme.SWEETHEART_THEME)
                    .setGuardText(TextUtils.isEmpty(teamMember.member.brand.name) ? teamMember.member.brand.nickname +
                            "的情侣" : teamMember.member.brand.name);
        } else if (teamMember.member.isGuardian()) { // 守护
            holder.binding.avatar.setAvatarBackground(R.drawable.daltavia_shape_yellow_ring)
                    .setGuardIcon(R.drawable.daltavia_icon_guard);
            holder.binding.nickname.setNickname("")
                    .setGuardTheme(CustomTextWithGuard.Theme.GUARD_THEME)
                    .setGuardText(TextUtils.isEmpty(teamMember.member.brand.name) ? teamMember.member.brand.nickname +
                            "的守护" : teamMember.member.brand.name);
        } else {
            // Resource id 0 clears the ring and icon, so a recycled holder does not keep the
            // styling of a guarded member bound to it before.
            holder.binding.avatar.setAvatarBackground(0).setGuardIcon(0);
            holder.binding.nickname.setNickname(teamMember.member.nickname).setGuardText("");
        }

        // Sex 0 gives the male icon and blue circle; any other value gives the female icon and
        // pink circle.
        holder.binding.sexIcon.setImageResource(teamMember.member.sex == 0?
                R.drawable.daltavia_icon_popup_sex_male:
                R.drawable.daltavia_icon_popup_sex_female);
        holder.binding.sexBg.setBackgroundResource(teamMember.member.sex == 0?
                R.drawable.daltavia_shape_circle_light_blue:
                R.drawable.daltavia_shape_circle_pink);

        holder.binding.sexBg.setVisibility(View.VISIBLE);

        // The regex removes a trailing separator, so age 25 with no height or location gives "25岁"
        // rather than "25岁 | ".
        int age = teamMember.member.age;
        int height = teamMember.member.height;
        String location = teamMember.member.location;

        // Age 25, height 170 and location "X" give "25岁 | 170cm | X". A zero age or height, or an
        // empty location, drops its part.
        holder.binding.baseInfoText.setText((age == 0? "" : age + "岁 | ")
                .concat(height == 0? "" : height + "cm | ")
                .concat(TextUtils.isEmpty(location)? "" : location).replaceAll(" \\| $", ""));

        // If the current user owns the team, the button shows on every row except the owner's.
        // Otherwise it shows only when the manager flag is set and the row is a common member. For
        // example, an owner viewing a manager row sees it, but a manager viewing another manager
        // row does not.
        if (!isOwner || TeamMembers.Role.OWNER.getValue().equals(teamMember.role)) {
            if (isManager && TeamMembers.Role.COMMON.getValue().equals(teamMember.role)) {
                holder.binding.manageButton.setVisibility(View.VISIBLE);
            } else {
                holder.binding.manageButton.setVisibility(View.GONE);
            }
        } else {
            holder.binding.manageButton.setVisibility(View.VISIBLE);
        }

        // The position is the one captured at bind time, not read again when the tap happens.
        holder.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(view, position, teamMember);
                }
            }
        });

        holder.binding.manageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(view, position, teamMember);
                }
            }
        });

        holder.binding.textActiveTime.setText(
                TextUtils.isEmpty(teamMember.member.active_desc)? "" : teamMember.member.active_desc);
    }

    /**
     * A header shows on the first row and wherever the role differs from the row above. The list
     * must be ordered by role to get one header per group: roles owner, manager, manager, common
     * give headers at positions 0, 1 and 3.
     */
    private void setTitle(MyViewHolder holder, TeamMembers members, int position) {
        boolean visible = true;

        if (position != 0) {
            TeamMembers lastTeamMembers = list.get(position - 1);
            visible = !members.role.equals(lastTeamMembers.role);
        }

        holder.binding.headLayout.setVisibility(visible? View.VISIBLE : View.GONE);

        if (visible) {
            String title;
            // Any role other than owner or manager gets the member title.
            title = TeamMembers.Role.OWNER.getValue().equals(members.role)? "群主"
                    : TeamMembers.Role.MANAGER.getValue().equals(members.role)? "管理员" : "成员";
            holder.binding.titleText.setText(title);
        }
    }

    /**
     * The adapter keeps this as a raw type, so the third argument arrives as the TeamMembers of
     * the tapped row.
     */
    public interface OnItemClickListener<T> {
        void onClick(View view, int position, T t);
    }
}
