/*
 * Lists video room categories, one row per VideoRoomHome, each holding a nested list or grid of
 * its rooms under a title header. onBindViewHolder chooses the nested view by category id, hands
 * it the category's rooms and hides it when there are none. setTitleHeader then fills the title
 * and a "more" link that opens LiveLoveListActivity for that category. The two maps are checked by
 * category id for a nested adapter before a new one is created.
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

import com.daltavia.activity.LiveLoveListActivity;
import com.daltavia.model.VideoRoomHome;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemLiveVideosBinding;

public class LiveVideosListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<VideoRoomHome> list;
    private Map<Integer,MyGridVideoListAdapter> mapVideo;
    private Map<Integer,MyListVideoAdapter> mapTeam;
    public LiveVideosListAdapter(List<VideoRoomHome> list,Context context) {
        this.context = context;
        this.list = list;
        mapVideo=new HashMap<>();
        mapTeam = new HashMap<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        DaltaviaItemLiveVideosBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_live_videos, null, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder=(ViewHolder)holder;
        final VideoRoomHome room = list.get(position);
        // A null category leaves the holder as it is.
        if(room == null){
            return;
        }
        // Category id 4 uses the vertical list with MyListVideoAdapter; every other id uses the
        // grid with MyGridVideoListAdapter. The unused view is hidden so a recycled holder never
        // shows both.
        boolean isTeam=4==room.VideoRoomHomeId;
       if (isTeam) {
            MyListVideoAdapter adapter =null;
            if(mapTeam.get(room.VideoRoomHomeId)!=null){
                adapter=mapTeam.get(room.VideoRoomHomeId);
            }else{
                adapter=new MyListVideoAdapter(context);
            }
            adapter.setList(room.videoRooms);
            viewHolder.binding. listview.setAdapter(adapter);
           adapter.notifyDataSetChanged();
            // Hidden when the category has no rooms, whether videoRooms is null or empty.
            viewHolder.binding. listview.setVisibility(room.videoRooms==null||room.videoRooms.size()<=0?View.GONE:View.VISIBLE);
            viewHolder.binding. gridview.setVisibility(View.GONE);
        } else {
           MyGridVideoListAdapter adapter =null;
           if(mapVideo.get(room.VideoRoomHomeId)!=null){
               adapter=mapVideo.get(room.VideoRoomHomeId);
           }else{
               adapter=new MyGridVideoListAdapter(context);
           }
            adapter.setList(room.videoRooms);
            viewHolder.binding. gridview.setAdapter(adapter);
           adapter.notifyDataSetChanged();
            viewHolder.binding. gridview.setVisibility(room.videoRooms==null||room.videoRooms.size()<=0?View.GONE:View.VISIBLE);
            viewHolder.binding. listview.setVisibility(View.GONE);
        }
        setTitleHeader(viewHolder,position);
    }

    private void setTitleHeader(ViewHolder holder, final int position) {
        // The title row is hidden for an empty or null name; the text itself is set through a
        // separate TextUtils class.
        holder.binding.layoutHeader.layoutTitle.setVisibility(TextUtils.isEmpty(list.get(position).name) ? View.GONE : View.VISIBLE);
        holder.binding.layoutHeader.layoutTitle.setBackgroundResource(R.color.mi_bg_gray_color);
        holder.binding.layoutHeader.txtTitle.setText(!com.elvavik.notification.utils.TextUtils.isEmpty(list.get(position).name) ? list.get(position).name : "");
        // The more link appears only when the category has at least six rooms: five hide it, six
        // show it.
        holder.binding.layoutHeader.layoutMore.setVisibility(list.get(position).videoRooms != null && list.get(position).videoRooms.size()>=6?View.VISIBLE:View.GONE);
        // The listener reads the list at click time using the position from this bind, and passes
        // type video, the category id as typeId, and the name.
        holder.binding.layoutHeader.layoutMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LiveLoveListActivity.class);
                intent.putExtra("liveType", "video");
                intent.putExtra("typeId", list.get(position).VideoRoomHomeId);
                intent.putExtra("name", list.get(position).name);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        DaltaviaItemLiveVideosBinding binding;

        public ViewHolder(DaltaviaItemLiveVideosBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
