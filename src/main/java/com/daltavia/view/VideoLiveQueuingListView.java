/*
 * Shows at most the first five entries of a video room's queue in a RecyclerView and hides itself
 * when there is no queue. notifyData refills the list, re-registers the click listener with the
 * latest room and ownership flag, and toggles visibility. Clicking an entry either shows a short
 * toast, when the stage check blocks it, or calls sendVideoInvite, which posts a queue invite
 * through MiApi and toasts the outcome.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elvavik.network.MiApi;
import com.elvavik.utils.StatUtil;
import com.daltavia.model.VideoRoomQueue;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.view.adapter.VideoLiveQueuingListAdapter;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewVideoLiveQueuingListBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoLiveQueuingListView extends LinearLayout
{

    private static String TAG = "VideoLiveQueuingListView";

    /**
     * Handed to the adapter at construction and only changed in place, never reassigned, with
     * notifyDataSetChanged after each change.
     */
    private List<VideoRoomQueue> mList = new ArrayList<>();

    private VideoLiveQueuingListAdapter videoLiveQueuingListAdapter;

    private DaltaviaViewVideoLiveQueuingListBinding binding;

    public VideoLiveQueuingListView(Context context)
    {
        super(context);
        init();
    }

    public VideoLiveQueuingListView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_view_video_live_queuing_list, this, true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.queuingRecyclerView.setLayoutManager(linearLayoutManager);
        videoLiveQueuingListAdapter = new VideoLiveQueuingListAdapter(getContext(), mList);
        binding.queuingRecyclerView.setAdapter(videoLiveQueuingListAdapter);
        setVisibility(GONE);
    }

    public void notifyData(final VideoRoom videoRoom, boolean isOwner)
    {
        // A null room, a null queue list or an empty queue each clear the rows and hide the view;
        // the listener set by an earlier call stays on the adapter.
        if (videoRoom == null || videoRoom.queues == null || videoRoom.queues.size() == 0)
        {
            mList.clear();
            videoLiveQueuingListAdapter.notifyDataSetChanged();
            setVisibility(GONE);
            return;
        }
        // The anonymous listener captures this call's videoRoom, so clicks are checked against the
        // most recent room passed in.
        videoLiveQueuingListAdapter.setListener(isOwner, new VideoLiveQueuingListAdapter.VideoLiveQueuingListener()
        {
            @Override
            public void clickVideoRoomQueue(VideoRoomQueue videoRoomQueue)
            {
                // The invite is blocked only when theOtherInStage returns false for this entry and
                // a female or male slot is already filled; the click is counted either way.
                if (!videoRoom.theOtherInStage(videoRoomQueue)
                        && (videoRoom.getFemale() != null || videoRoom.getMale() != null))
                {
                    Toast.makeText(getContext(), "场上有其他用户", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    sendVideoInvite(videoRoom, videoRoomQueue);
                }
                StatUtil.count(getContext(), "click_queue_item", "page_live_video_room");
            }
        });

        List<VideoRoomQueue> queues = videoRoom.queues;
        mList.clear();
        // Caps at five: a queue of eight shows entries 0 to 4, a queue of three shows all three.
        for (int i = 0; i < (queues.size() > 5 ? 5 : queues.size()); i++)
            mList.add(queues.get(i));
        videoLiveQueuingListAdapter.notifyDataSetChanged();
        setVisibility(VISIBLE);
    }

    /**
     * 邀请上麦
     *
     * @param videoRoomQueue
     *            管理员选择排队的用户，上麦的用户
     */
    private void sendVideoInvite(VideoRoom videoRoom, VideoRoomQueue videoRoomQueue)
    {
        if (videoRoom == null || videoRoomQueue == null)
            return;
        // Sends the room id, the room member's id and the chosen queue id; the call is
        // asynchronous and its callback reports the outcome with toasts.
        MiApi.getInstance().sendQueueVideoInvite(videoRoom.room_id, videoRoom.member.member_id, videoRoomQueue.queue_id).enqueue(new Callback<VideoRoom>()
        {
            @Override
            public void onResponse(Call<VideoRoom> call, Response<VideoRoom> response)
            {
                if (response.isSuccessful())
                {
                    Toast.makeText(getContext(), "邀请成功", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // Non-successful responses are turned into a message by MiApi.makeText.
                    MiApi.makeText(getContext(), response);
                }
            }

            @Override
            public void onFailure(Call<VideoRoom> call, Throwable throwable)
            {
                MiApi.makeExceptionText(getContext(), "请求失败：", throwable);
            }
        });
    }
}
