/*
 * Feeds a list view with the avatars of active team members, one circular avatar per TeamMembers
 * entry, reusing row views through a holder kept in the view tag. Tapping an avatar passes the
 * member's id to the LiveVideoClickListener given at construction and logs a stat event.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.StatUtil;
import com.daltavia.interfaces.LiveVideoClickListener;
import com.daltavia.model.TeamMembers;

import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemTeamActiveMemberBinding;

public class TeamActiveMembersAdapter extends BaseAdapter {
    private Context context;
    private List<TeamMembers> list;
    /**
     * Holds only the most recently inflated binding; each row reaches its own binding through its
     * holder.
     */
    private DaltaviaItemTeamActiveMemberBinding binding;
    private LiveVideoClickListener listener;

    public TeamActiveMembersAdapter(Context context, List<TeamMembers> list, LiveVideoClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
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
        MyViewHolder holder;
        View view;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_team_active_member, parent, false);
            view = binding.getRoot();
            holder = new MyViewHolder(binding);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (MyViewHolder) view.getTag();
        }
        // The "" + prefix turns a null avatar_url into the string "null" before it is handed to
        // the loader.
        if (list.get(position).member != null) {
            ImageDownloader.getInstance().loadCirCle(context, holder.binding.imageAvatar, "" + list.get(position).member.avatar_url, R.drawable.mi_user_default_avatar);
        }
        // The listener reads list.get(position) at click time, so it reports whichever member is
        // at that position then; the stat event is counted even with no listener or member.
        holder.binding.imageAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && list.get(position).member != null) {
                    listener.onClickShowDetailDialog(list.get(position).member.id);
                }
                StatUtil.count(context,"click_team_active_member","page_live_video_room");
            }
        });
        return view;
    }

    class MyViewHolder {
        DaltaviaItemTeamActiveMemberBinding binding;

        public MyViewHolder(DaltaviaItemTeamActiveMemberBinding binding) {
            this.binding = binding;
        }
    }
}
