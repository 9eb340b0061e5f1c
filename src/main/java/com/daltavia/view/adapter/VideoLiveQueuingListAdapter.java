/*
 * Shows a numbered queue of pairs, with each row holding a female and a male avatar taken from a
 * VideoRoomQueue entry. Rows can only be tapped while the presenter flag given to setListener is
 * true, and a tap hands that row's entry to the listener. Both the flag and the listener are read
 * when a row is bound, so setListener should come before binding.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavik.utils.ImageDownloader;
import com.daltavia.model.VideoRoomQueue;

import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemVideoLiveQueuingListBinding;

public class VideoLiveQueuingListAdapter extends RecyclerView.Adapter<VideoLiveQueuingListAdapter.VideoLiveQueuingListItem> {

    /**
     * Enables or disables every row at bind time; rows bound before setListener stay disabled.
     */
    private boolean isMePresenter;
    private VideoLiveQueuingListener listener;
    private final Context context;
    private final List<VideoRoomQueue> mList;

    public VideoLiveQueuingListAdapter(Context context, List<VideoRoomQueue> mList) {

        this.context = context;
        this.mList = mList;
    }

    @Override
    public VideoLiveQueuingListItem onCreateViewHolder(ViewGroup parent, int viewType) {
        DaltaviaItemVideoLiveQueuingListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.daltavia_item_video_live_queuing_list,parent,false);
        return new VideoLiveQueuingListItem(binding);
    }

    @Override
    public void onBindViewHolder(VideoLiveQueuingListItem holder, int position) {
        init(holder,position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty queue instead of failing here.
        return mList!=null?mList.size():0;
    }

    class VideoLiveQueuingListItem extends RecyclerView.ViewHolder{
        TextView orderNumber;
        ImageView femaleAvatar;
        ImageView maleAvatar;
        RelativeLayout layoutQueue;

        VideoLiveQueuingListItem(DaltaviaItemVideoLiveQueuingListBinding binding) {
            super(binding.getRoot());
            orderNumber = binding.orderNumber;
            femaleAvatar = binding.femaleAvatar;
            maleAvatar = binding.maleAvatar;
            layoutQueue = binding.layoutQueue;
        }
    }

    private void init(VideoLiveQueuingListItem holder, final int position){
        // The shown order number starts at 1, so position 0 reads "1".
        holder.orderNumber.setText( (position + 1) + "" );

        // With no context both avatar loads are skipped and the views keep whatever image they
        // had.
        if(context!=null) {
            ImageDownloader.getInstance().loadCirCle(context, holder.femaleAvatar,
                    mList.get(position).female.avatar_url, R.drawable.mi_img_avatar_default);
            ImageDownloader.getInstance().loadCirCle(context, holder.maleAvatar,
                    mList.get(position).male.avatar_url, R.drawable.mi_img_avatar_default);
        }
        // Only the presenter can tap a row; for everyone else the row is both disabled and not
        // clickable.
        holder.layoutQueue.setEnabled(isMePresenter);
        holder.layoutQueue.setClickable(isMePresenter);
        holder.layoutQueue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position is fixed when the row is bound, so the size check keeps a tap on a
                // stale row from reading past the end of a list that has since shrunk.
                if(listener!=null&&position<mList.size()){
                    listener.clickVideoRoomQueue(mList.get(position));
                }
            }
        });
    }

    /**
     * Stores both values for the next binds only; it does not rebind rows already on screen.
     */
    public void setListener(boolean isMePresenter, VideoLiveQueuingListener listener){
        this.listener = listener;
        this.isMePresenter = isMePresenter;
    }

    public interface VideoLiveQueuingListener{
        void clickVideoRoomQueue(VideoRoomQueue roomQueue);
    }
}
