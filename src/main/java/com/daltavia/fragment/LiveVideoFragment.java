/*
 * Lists live video rooms grouped under sections, loading the grouped list once and then appending
 * more rooms page by page on pull-up. The first request fills videoRoomHomes, dropping sections
 * with no rooms; each load-more request fetches the next page, removes rooms already shown and
 * appends the rest to the section whose id is 0. A generation counter bumped by refreshData makes
 * load-more replies sent before a refresh be ignored, and page holds the next page to ask for.
 */
package com.daltavia.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.andview.refreshview.XRefreshView;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.utils.StatUtil;
import com.daltavia.model.VideoRoomHome;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.view.adapter.LiveVideosListAdapter;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaFragmentLiveVideoBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveVideoFragment extends DaltaviaBaseFragment {
    private final String TAG = LiveVideoFragment.class.getSimpleName();
    private DaltaviaFragmentLiveVideoBinding binding;
    private Context context;
    private int page = 1;
    /**
     * Incremented on each refreshData; load-more callbacks compare it with the value captured when
     * their request was sent.
     */
    private int generation;
    private ArrayList<VideoRoomHome> videoRoomHomes;
    private LiveVideosListAdapter liveVideosAdapter;
    private CurrentMember currentMember;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept, so the view, adapter and first request are set up once; later calls
        // only log the page view and return the same root.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.daltavia_fragment_live_video, container, false);
            initView();
            apiGetVideoRooms();
        }
        StatUtil.viewPage(context, "page_live_video");
        return binding.getRoot();
    }

    private void initView() {
        // currentMember is set here, so either request made before the view is built returns at
        // once without calling the server.
        currentMember = CurrentMember.mine(context);
        videoRoomHomes = new ArrayList<>();
        liveVideosAdapter = new LiveVideosListAdapter(videoRoomHomes, context);
        binding.recyclerView.setAdapter(liveVideosAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Pull-down refresh is off; only pull-up load-more is wired, and it requests the next page
        // of rooms.
        binding.xrefreshView.setPullRefreshEnable(false);
        binding.xrefreshView.setPullLoadEnable(true);
        binding.xrefreshView.setMoveHeadWhenDisablePullRefresh(false);
        binding.xrefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                apiGetSquareVideoRoom();
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onRelease(float direction) {

            }
        });

    }

    /**
     * Resets paging and reloads the sections; bumping generation first makes any load-more reply
     * still in flight be ignored.
     */
    public void refreshData() {
        generation++;
        page = 1;
        apiGetVideoRooms();
    }

    public void apiGetVideoRooms() {
        if (currentMember == null) {
            return;
        }
        binding.progressBar.show();
        MiApi.getInstance().getVideoRooms(currentMember.id).enqueue(new Callback<List<VideoRoomHome>>() {
            @Override
            public void onResponse(Call<List<VideoRoomHome>> call, Response<List<VideoRoomHome>> response) {
                binding.progressBar.hide();
                if (response.isSuccessful()) {
                    List<VideoRoomHome> videoRoomHomes1 = response.body();
                    if (videoRoomHomes1 != null) {
                        // Cleared and refilled in place, keeping the list instance given to the
                        // adapter; e.g. sections with null, empty and two-room lists leave only
                        // the last one.
                        videoRoomHomes.clear();
                        for (int i = 0; i < videoRoomHomes1.size(); i++) {
                            if (videoRoomHomes1.get(i).videoRooms != null && videoRoomHomes1.get(i).videoRooms.size() > 0) {
                                videoRoomHomes.add(videoRoomHomes1.get(i));
                            }
                        }
                        liveVideosAdapter.notifyDataSetChanged();
                    }
                } else {
                    MiApi.makeErrorText(context, response);
                }
            }

            @Override
            public void onFailure(Call<List<VideoRoomHome>> call, Throwable t) {
                binding.progressBar.hide();
                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });
    }

    public DaltaviaFragmentLiveVideoBinding getBinding() {
        return binding;
    }

    public void apiGetSquareVideoRoom() {
        if (currentMember == null) {
            return;
        }
        // Captured so the reply can tell whether refreshData ran after this request was sent.
        final int gen = generation;
        MiApi.getInstance().getVideoRoomList(currentMember.id, 0, page).enqueue(new Callback<List<VideoRoom>>() {
            @Override
            public void onResponse(Call<List<VideoRoom>> call, Response<List<VideoRoom>> response) {
                if (gen != generation) {
                    return;
                }
                setRefreshed();
                if (response.isSuccessful()) {
                    List<VideoRoom> videoRooms = response.body();
                    // Page advances only when rooms arrived and sections exist; an empty reply
                    // leaves page unchanged, so the same page is asked for next time.
                    if (videoRooms == null || videoRooms.size() == 0 || videoRoomHomes.size() == 0) {
                        return;
                    }
                    // removeAll uses VideoRoom equality to drop rooms already in a section, and
                    // the remainder goes only to sections with id 0; e.g. sections 3:{a,b} and
                    // 0:{c} with reply [b,c,d] leave section 0 as {c,d}.
                    for (int i = 0; i < videoRoomHomes.size(); i++) {
                        if (videoRooms.size() > 0) {
                            videoRooms.removeAll(videoRoomHomes.get(i).videoRooms);//去重处理
                        }

                        if (videoRoomHomes.get(i).VideoRoomHomeId == 0) {
                            videoRoomHomes.get(i).videoRooms.addAll(videoRooms);
                        }
                    }
                    liveVideosAdapter.notifyDataSetChanged();
                    page++;

                } else {
                    MiApi.makeErrorText(context, response);
                }
            }

            @Override
            public void onFailure(Call<List<VideoRoom>> call, Throwable t) {
                MiApi.makeExceptionText(context, "请求失败；", t);
                setRefreshed();
            }
        });
    }

    private void setRefreshed() {
        binding.xrefreshView.stopLoadMore();
    }
}
