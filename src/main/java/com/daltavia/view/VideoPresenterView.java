/*
 * Lays out the presenter's slot in a live video room: avatar and nickname, mic indicator, queue
 * list, gift and team buttons, a strip of up to four active team members, and an embedded video
 * player. refreshView binds a VideoRoom and listener and switches the controls between the
 * presenter's own view and a visitor's view; it must run before clicks do anything, since onClick
 * forwards only through the stored listener and room. Active members are fetched asynchronously
 * from MiApi and refetched on each refreshView until a full row of four arrives. Loading state and
 * the video layout are supplied to the VideoBaseView parent through overrides.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.daltavia.interfaces.LiveVideoClickListener;
import com.daltavia.model.TeamMembers;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.view.adapter.TeamActiveMembersAdapter;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewVideoPresenterBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoPresenterView extends VideoBaseView implements View.OnClickListener
{

    public DaltaviaViewVideoPresenterBinding binding;

    private final String TAG = VideoPresenterView.class.getSimpleName();

    private Context context;

    private VideoRoom videoRoom;

    private TeamActiveMembersAdapter adapter;

    private List<TeamMembers> list = new ArrayList<>();

    /**
     * Cleared once a fetch returns four members; after that refreshView stops refetching, though
     * the more text still does.
     */
    private boolean refreshActiveMember = true;//是否需要刷新活跃成员

    private LiveVideoClickListener listener;

    public VideoPresenterView(Context context)
    {
        super(context);
        init(context);
    }

    public VideoPresenterView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    private void init(Context _context)
    {


        binding = DataBindingUtil.inflate(LayoutInflater.from(_context), R.layout.daltavia_view_video_presenter, this, true);
        // The embedded player's background is made invisible; INVISIBLE keeps its layout space.
        binding.videoPlayerView.binding.bg.setVisibility(INVISIBLE);
        binding.matchmakerLayout.setBackgroundResource(R.drawable.mi_shape_transparent_bg);

        // Screen width in pixels, falling back to the stored preference when display metrics
        // report zero; if both are zero the layout params keep their XML values.
        int width = getResources().getDisplayMetrics().widthPixels;

        if (width == 0)
        {
            width = PrefUtils.getScreenWidth(_context);
        }

        if (width != 0)
        {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.matchmakerLayout.getLayoutParams();
            // Box width is 42.5% of the screen width and height is derived from that width.
            // Example: 1080 px gives width (int)459.0 = 459 and height (int)(459 /
            // 0.9230769230769231) = (int)497.25 = 497.
            int params_width = (int) (width * 0.425);
            int params_height = (int) (params_width / 0.9230769230769231);
            layoutParams.width = params_width;
            layoutParams.height = params_height;
            Logger.i(TAG, "init :: width = " + width + ", params width = " + params_width + ", params height = " + params_height);
        }

        this.context = _context;
    }

    @Override
    LinearLayout getVideoLayout()
    {
        return binding.videoLayout;
    }

    public void refreshView(final VideoRoom VideoRoom, boolean isSelf, LiveVideoClickListener _listener)
    {
        // A null room leaves the previous binding untouched.
        if (VideoRoom == null)
            return;

        videoRoom = VideoRoom;
        listener = _listener;

        Logger.i(TAG, "refreshView :: be live = " + VideoRoom.beLive() + ", video_url = " + VideoRoom.video_url);

        // isSelf is passed on as the queue list's owner flag.
        binding.videoLiveQueuingListView.notifyData(VideoRoom, isSelf);

        binding.micLayout.setVisibility(VISIBLE);
        binding.micImg.setVisibility(VideoRoom.beLive() ? VISIBLE : INVISIBLE);

        if (videoRoom.member != null)
            ImageDownloader.getInstance().loadCirCle(getContext(), binding.matchmakerInfo.circleAvatar, VideoRoom.member.avatar_url, R.drawable.daltavia_img_avatar_bg);
        binding.matchmakerInfo.matchmakerNickname.setText(videoRoom.member != null && !TextUtils.isEmpty(videoRoom.member.nickname) ? videoRoom.member.nickname : "");

        // Presenter's own view: gift buttons hidden and the video area disabled so tapping it does
        // nothing, with the more button and the prompt gift button shown instead. Visitor view:
        // the video area and gift button both open the gift panel.
        if (isSelf)
        {
            binding.singleRoseBtn.setVisibility(GONE);
            binding.sendGiftBtn.setVisibility(GONE);
            binding.videoLayout.setEnabled(false);
            // When the room is flagged unvisible the member counters are hidden.
            binding.liveMemberLeftText.setVisibility(VideoRoom.unvisible ? GONE : VISIBLE);
            binding.liveMemberText.setVisibility(VideoRoom.unvisible ? GONE : VISIBLE);
            binding.promtSendGiftButton.refreshView(VideoRoom, _listener);
            binding.joinTeamButton.setVisibility(GONE);
            binding.moreButton.setVisibility(VISIBLE);
            binding.moreButton.setOnClickListener(this);
        } else
        {
            binding.sendGiftBtn.setVisibility(VISIBLE);
            binding.videoLayout.setEnabled(true);
            binding.sendGiftBtn.setOnClickListener(this);
            binding.videoLayout.setOnClickListener(this);
            binding.promtSendGiftButton.setVisibility(GONE);
            binding.joinTeamButton.showView(VideoRoom);
            binding.moreButton.setVisibility(GONE);
        }

        // The adapter and the more-text listener are created only on the first refreshView; later
        // calls reuse them, and the adapter keeps the first listener passed in.
        if (adapter == null)
        {
            adapter = new TeamActiveMembersAdapter(context, list, _listener);
            binding.topGridView.setAdapter(adapter);
            binding.textMore.setOnClickListener(this);
        }

        if (refreshActiveMember)
            refreshActiveMember(VideoRoom);

        // Replaced on every refresh so the long press uses the latest room's member; returning
        // false leaves the long press unconsumed.
        binding.micImg.setOnLongClickListener(new OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                if (VideoRoom.member != null)
                    new LogRequestDialog(getContext(), VideoRoom.member.member_id);
                return false;
            }
        });
    }

    public void playVideo(String playUrl)
    {
        binding.videoPlayerView.setVisibility(VISIBLE);
        // Starts playback in AUTO_PLAY mode and makes the player visible; stopVideo reverses both.
        binding.videoPlayerView.setUp(context, playUrl, true, VideoPlayerView.Mode.AUTO_PLAY);
    }

    public void stopVideo()
    {
        binding.videoPlayerView.stop();
        binding.videoPlayerView.setVisibility(GONE);
    }

    @Override
    public void showLoading()
    {
        binding.imgLoadingBg.setVisibility(VISIBLE);
        binding.textLoadingView.setVisibilityWithClearBg();
        // liveMember comes from VideoBaseView; when it is null the loading background shows
        // without an avatar.
        if (liveMember != null)
            ImageDownloader.getInstance().load(getContext(), binding.imgLoadingBg, liveMember.avatar_url, R.drawable.mi_shape_transparent_bg);
    }

    @Override
    public void hideLoading()
    {
        binding.imgLoadingBg.setVisibility(GONE);
        binding.textLoadingView.setVisibility(GONE);
    }


    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.moreButton:
                if (listener != null)
                    listener.onClickMoreButton();
                break;

            case R.id.sendGiftBtn:
                if (listener != null)
                {
                    // Passes the room member as the gift recipient, or null when there is no room
                    // or member yet.
                    listener.onClickOpenGiftView((videoRoom != null && videoRoom.member != null) ? videoRoom.member : null);
                    StatUtil.count(context, "click_video_blind_send_gifts", "page_choose_gifts_view");
                }
                break;

            case R.id.videoLayout:
                if (listener != null)
                {
                    listener.onClickOpenGiftView((videoRoom != null && videoRoom.member != null) ? videoRoom.member : null);
                    StatUtil.count(context, "click_video_blind_send_gifts", "page_choose_gifts_view");
                }
                break;

            // Opens the full list dialog and also forces a refetch of the four-member strip, even
            // after refreshActiveMember was cleared.
            case R.id.text_more:
                showMoreMemberDialog();
                refreshActiveMember(videoRoom);
                StatUtil.count(context, "click_team_active_more", "page_live_video_room");
                break;
        }
    }

    //刷新Mic状态
    public void refreshMic(VideoRoom VideoRoom, String member_id)
    {
        if (VideoRoom == null)
            return;

        // Picks the on or off icon by whether memberCanSpeak reports that the given member may
        // speak.
        binding.micImg.setImageResource(VideoRoom.memberCanSpeak(member_id) ? R.drawable.daltavia_icon_audio_on_white : R.drawable.daltavia_icon_audio_off_white);
    }

    /**
     * 刷新团队活跃成员
     *
     * @param VideoRoom
     */
    private void refreshActiveMember(VideoRoom VideoRoom)
    {
        if (VideoRoom == null || VideoRoom.team == null)
            return;

        // Requests page 1 of the team's active members; failures are ignored and the previous
        // strip stays.
        MiApi.getInstance().getTeamActivityMember(VideoRoom.team.id, 1).enqueue(new Callback<List<TeamMembers>>()
        {
            @Override
            public void onResponse(Call<List<TeamMembers>> call, Response<List<TeamMembers>> response)
            {
                if (response.isSuccessful())
                {
                    List<TeamMembers> members = response.body();
                    // A null or empty body keeps the current entries rather than clearing them.
                    if (members != null && members.size() > 0)
                    {
                        list.clear();
                        // Example: six members keep the first four, show the more text and set
                        // four columns at four item widths; three members give three columns, hide
                        // the more text and leave refreshActiveMember true so the next refreshView
                        // asks again.
                        for (int i = 0; i < (members.size() > 4 ? 4 : members.size()); i++)
                            list.add(members.get(i));

                        adapter.notifyDataSetChanged();

                        binding.textMore.setVisibility(list.size() == 4 ? VISIBLE : GONE);

                        if (list.size() > 0)
                        {
                            binding.topGridView.setNumColumns(list.size());
                            binding.topGridView.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.live_video_team_active_item_width2) * list.size();
                        }

                        if (list.size() == 4)
                            refreshActiveMember = false;
                    }

                }
            }

            @Override
            public void onFailure(Call<List<TeamMembers>> call, Throwable t)
            {

            }
        });
    }

    /**
     * 查看更多团队成员
     */
    private void showMoreMemberDialog()
    {
        // Needs a context and a room with a team; without them no dialog opens.
        if (context == null || videoRoom == null || videoRoom.team == null)
            return;

        new TeamActiveListDialog(context, videoRoom.team, videoRoom.room_id, listener).show();
    }
}
