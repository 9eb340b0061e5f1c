package com.daltavia.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.andview.refreshview.XRefreshView;
import com.elvavik.network.MiApi;
import com.elvavik.utils.StatUtil;
import com.daltavia.model.live.Room;
import com.daltavia.utils.CacheUtil;
import com.daltavia.view.LiveLoveType;
import com.daltavia.view.adapter.LiveListAdapter;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaFragmentLiveLoveBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * List of the love rooms in two sections: the video rooms first, then the audio and KTV rooms.
 * The cached rooms show until getRooms answers its first page; load-more appends the next page.
 */
public class LiveLoveFragment extends DaltaviaBaseFragment {
    private DaltaviaFragmentLiveLoveBinding binding;
    private int page = 1;
    private int generation;
    private List<Room> videoRooms;
    private List<Room> otherRooms;
    private LiveListAdapter liveListAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is reused across view re-creation, so setup and the first request run only
        // once.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.daltavia_fragment_live_love, container, false);
            initView();
            apiGetRooms();
        }
        StatUtil.viewPage(context, "page_live_love");
        return binding.getRoot();
    }

    private void initView() {
        videoRooms = new ArrayList<>();
        otherRooms = new ArrayList<>();
        List<LiveLoveType> liveLoveTypes = new ArrayList<>();
        liveLoveTypes.add(liveLoveType(videoRooms, true));
        liveLoveTypes.add(liveLoveType(otherRooms, false));
        addRooms(CacheUtil.getRoomsCache(context));
        liveListAdapter = new LiveListAdapter(context, liveLoveTypes);
        binding.recyclerView.setAdapter(liveListAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Only pull-up load-more is enabled. A reload goes through refreshData.
        binding.xrefreshView.setPullRefreshEnable(false);
        binding.xrefreshView.setPullLoadEnable(true);
        binding.xrefreshView.setMoveHeadWhenDisablePullRefresh(false);
        binding.xrefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                apiGetRooms();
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
        binding.btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
    }

    private LiveLoveType liveLoveType(List<Room> rooms, boolean isLiveVideo) {
        LiveLoveType liveLoveType = new LiveLoveType();
        liveLoveType.setLiveList(rooms);
        liveLoveType.setLiveVideo(isLiveVideo);
        return liveLoveType;
    }

    private void addRooms(List<Room> rooms) {
        for (Room room : rooms) {
            ("video".equals(room.mode) ? videoRooms : otherRooms).add(room);
        }
    }

    public void refreshData() {
        generation++;
        page = 1;
        apiGetRooms();
    }

    /**
     * Asks for the page after the last one merged; the first page replaces the list and the cache.
     */
    public void apiGetRooms() {
        final int asked = page;
        final int gen = generation;
        if (asked == 1) {
            binding.progressBar.show();
        }
        MiApi.getInstance().getRooms(asked).enqueue(new Callback<List<Room>>() {
            @Override
            public void onResponse(Call<List<Room>> call, Response<List<Room>> response) {
                if (gen != generation) {
                    return;
                }
                binding.progressBar.hide();
                setRefreshed();
                if (response.isSuccessful()) {
                    List<Room> rooms = response.body();
                    if (rooms == null) {
                        return;
                    }
                    if (asked == 1) {
                        videoRooms.clear();
                        otherRooms.clear();
                        CacheUtil.saveRoomsCache(context, rooms);
                    }
                    addRooms(rooms);
                    // Advances only after a non-empty page, so the next load-more asks again.
                    if (rooms.size() > 0) {
                        page = asked + 1;
                    }
                    liveListAdapter.notifyDataSetChanged();
                    binding.emptyDataLayout.setVisibility(videoRooms.isEmpty() && otherRooms.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    MiApi.makeErrorText(context, response);
                }
            }

            @Override
            public void onFailure(Call<List<Room>> call, Throwable t) {
                binding.progressBar.hide();
                setRefreshed();
                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });
    }

    private void setRefreshed() {
        binding.xrefreshView.stopLoadMore();
    }
}
