/*
 * Shows a bottom panel where the current user picks a gift and a count and pays for it in roses to
 * one target member. initData fetches the gift list and rose balance for a scene and can then call
 * open. open inflates the layout once, binds the cached reply to a gift grid and a count grid, and
 * wires the buttons. The send button checks the cost against the cached balance, then goes through
 * apiConsumeGifts, which maps the view type to a scene, to sendGift. The cached reply, the target
 * member and the count list are shared by all these calls, and setViewType changes the page name
 * and id that later calls send.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.network.response.GiftResponse;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;
import com.elvavik.utils.StatUtil;
import com.daltavia.model.Member;
import com.daltavia.model.live.Gift;
import com.daltavia.model.live.GiftConsumeRecord;
import com.daltavia.view.adapter.GiftListAdapter;
import com.daltavia.view.adapter.LiveGiftCountsAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemLiveGiftBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendGiftsView extends RelativeLayout {

    private static final String TAG = SendGiftsView.class.getSimpleName();
    /**
     * Null until inflateView runs; open, hide and setViewType call inflateView before touching
     * views through it.
     */
    public DaltaviaItemLiveGiftBinding layout;
    private ViewType viewType;
    private Member member;
    private CurrentMember me;
    private GiftListAdapter giftListadapter;
    /**
     * The gift list the current adapter was built from; open compares it by reference to decide
     * whether to rebuild the adapter or just refresh it.
     */
    private List<Gift> adapterGifts;
    private LiveGiftCountsAdapter giftCountsAdapter;
    /**
     * Count choices shown in the count grid; starts as the single choice 1 and is refilled from
     * whichever gift is selected.
     */
    private List<Integer> giftCountsArray = new ArrayList<Integer>() {{
        add(1);
    }};
    /**
     * Last successful gift-list reply, holding the gift list and rose_count, the balance used for
     * the affordability check; null until a fetch succeeds.
     */
    private GiftResponse giftsResponse;
    private int currRoseCounts;
    private GiftSceneType sceneType;
    private SendGiftListener sendGiftListener;

    /**
     * name is the string passed to getGifts as the scene and to sendGift as the box category.
     */
    public enum GiftSceneType {
        AUDIO("audio"), AUDIO_SEVEN("audio_seven"), VIDEO("video"), CONVERSATION("conversation"), TEAM_CONVERSATION("team_conversation");

        GiftSceneType(String name) {
            this.name = name;
        }

        public String name;
    }

    /**
     * pageName tags statistics events and id is sent with each gift; id lives on the enum
     * constant, so setting it changes it for every view holding that constant.
     */
    public enum ViewType {
        LIVE_ROOM("page_live_love_room"),
        CONVERSATION("conversation_detail"),
        VIDEO_ROOM("page_live_video_room"),
        TEAM_CONVERSATION("page_team_conversations");

        public final String pageName;
        private String id;

        ViewType(String pageName) {
            this.pageName = pageName;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Every constructor defaults to LIVE_ROOM and loads the current member; the layout is not
     * inflated until first needed.
     */
    public SendGiftsView(Context context) {
        super(context);
        viewType = ViewType.LIVE_ROOM;
        init(context, null);
    }


    public SendGiftsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewType = ViewType.LIVE_ROOM;
        init(context, attrs);
    }




    public SendGiftsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewType = ViewType.LIVE_ROOM;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        me = CurrentMember.mine(context);
    }

    /**
     * A null argument keeps the previous target, so a later open without a member still sends to
     * the last one.
     */
    private void setMember(Member member) {
        if (member != null) {
            this.member = member;
        }
    }

    /**
     * Inflates only once, replacing any children, but reapplies the CONVERSATION rule and the
     * target's avatar and nickname on every call, so reopening with a new member refreshes the
     * header.
     */
    private void inflateView() {
        if(layout==null) {
            layout = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                    R.layout.daltavia_item_live_gift, null, false);
            removeAllViews();
            addView(layout.getRoot());
        }
        if (viewType == ViewType.CONVERSATION) {
            layout.targetLayout.setVisibility(GONE);
        }
        if (member != null) {
            ImageDownloader.getInstance().loadCirCle(getContext(), layout.targetAvatar,
                    member.avatar_url, R.drawable.mi_ic_launcher);
            layout.targetNick.setText(member.nickname);
        }
    }

    /**
     * Stores the reply only on a successful response, and with open true then calls open without
     * animation to bind the fresh data; a failure is only logged and the earlier reply stays in
     * place.
     */
    public void initData(Member member, GiftSceneType sceneType,boolean open,boolean openWithAnim) {
        setMember(member);
        this.sceneType = sceneType;
        Logger.i(TAG, "initData :: member id = " + me.id + ", sceneType = " + sceneType.name);

        MiApi.getInstance().getGifts(me.id, sceneType.name).enqueue(new Callback<GiftResponse>() {
            @Override
            public void onResponse(Call<GiftResponse> call, Response<GiftResponse> response) {
                if (response.isSuccessful()) {
                    giftsResponse = response.body();
                    if(open){
                        open(member,sceneType,openWithAnim);
                    }
                }
            }

            @Override
            public void onFailure(Call<GiftResponse> call, Throwable t) {
                Logger.i(TAG, "apiGetGifts :: onFailure :: fail message = " + t.getMessage());
            }
        });
    }

    /**
     * With anim true it also notifies the listener, starts a refetch that calls open again with
     * anim false when it returns, and slides the panel in; that second call does not fetch, so the
     * two methods do not loop. Without a cached reply the empty view shows and binding stops once
     * the three buttons are wired.
     */
    public void open(Member member, GiftSceneType sceneType,boolean anim) {
        setMember(member);
        inflateView();
        this.sceneType = sceneType;
        setVisibility(VISIBLE);

        if (anim) {
            if(sendGiftListener!=null){
                sendGiftListener.onViewOpened();
            }
            initData(member,sceneType,true,false);

            startAnim("in");
            StatUtil.count(getContext(), "click_show_gift", viewType.pageName);
        }

        // A null reply, a null list and an empty list all count as no gifts.
        if (giftsResponse == null || giftsResponse.gift == null || giftsResponse.gift.size() == 0) {
            layout.daltaviaItemGiftRecycler.setVisibility((GONE));
            layout.daltaviaItemGiftEmpty.setVisibility(VISIBLE);
        }else{
            layout.daltaviaItemGiftEmpty.setVisibility(GONE);
            layout.daltaviaItemGiftRecycler.setVisibility(VISIBLE);
        }

        layout.daltaviaItemGiftEmpty.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty placeholder retries the fetch and reopens the panel on
                // success.
                if(layout.daltaviaItemGiftEmpty.getVisibility()==VISIBLE) {
                    initData(SendGiftsView.this.member, sceneType,true,false);
                }
            }
        });
        layout.daltaviaItemGiftTop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });
        layout.daltaviaItemGiftBuy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.gotoBuyRose(getContext(), "click_buy_rose%" + viewType.pageName);
                hide();
                StatUtil.count(getContext(), "click_buy_rose", viewType.pageName);
            }
        });
        // Without a reply there is no balance or gift list to bind, so the grids and send button
        // keep whatever an earlier open set.
        if (giftsResponse == null) return;

        currRoseCounts = giftsResponse.rose_count;
        layout.daltaviaItemGiftAmount.setText("X" + currRoseCounts);

        if (giftCountsAdapter == null) {
            giftCountsAdapter = new LiveGiftCountsAdapter(getContext(), giftCountsArray);
            layout.countsGrid.setAdapter(giftCountsAdapter);
        } else giftCountsAdapter.notifyDataSetChanged();

        // Only when the gift adapter is built for a new gift list are the counts preset to the
        // first gift's. For example, counts {1, 10, 99} fill the grid and preselect 1.
        if (giftListadapter == null || adapterGifts != giftsResponse.gift) {
            // A new layout manager and adapter are made each time the list reference changes, so
            // any selection held by the old adapter is dropped with it.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
            layout.daltaviaItemGiftRecycler.setLayoutManager(layoutManager);
            adapterGifts = giftsResponse.gift;
            giftListadapter = new GiftListAdapter(getContext(), giftsResponse.gift);
            layout.daltaviaItemGiftRecycler.setAdapter(giftListadapter);
            if (giftsResponse.gift != null && giftsResponse.gift.size() > 0
                    && giftsResponse.gift.get(0).counts != null
                    && giftsResponse.gift.get(0).counts.length > 0) {
                giftCountsArray.clear();
                giftCountsArray.addAll(Arrays.asList(giftsResponse.gift.get(0).counts));
                giftCountsAdapter.setSelectedCount(giftsResponse.gift.get(0).counts[0]);
                giftCountsAdapter.notifyDataSetChanged();
            }
        } else giftListadapter.notifyDataSetChanged();
        // Picking a gift replaces the count choices with that gift's counts, or just 1 when it has
        // none, and preselects the first; this listener is set again on every open.
        giftListadapter.setOnItemClickListener(new GiftListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Gift gift, int position) {
                giftCountsArray.clear();
                if (gift.counts != null && gift.counts.length >= 1) {
                    giftCountsArray.addAll(Arrays.asList(gift.counts));
                } else
                    giftCountsArray.add(1);
                giftCountsAdapter.setSelectedCount(giftCountsArray.get(0));
                giftCountsAdapter.notifyDataSetChanged();
            }
        });

        layout.countsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The tapped grid position is used as an index into giftCountsArray.
                giftCountsAdapter.setSelectedCount(giftCountsArray.get(position));
                giftCountsAdapter.notifyDataSetChanged();
            }
        });
        layout.btnSendGift.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until a gift is picked.
                final Gift selectedGift = giftListadapter.getSelectedGift();
                if (selectedGift == null) return;
                // The chosen count is written onto the Gift object itself; sendGift and the
                // balance update read it from there.
                selectedGift.count = giftCountsAdapter.getSelectedCount();
                // Cost is price times count: price 5 and count 10 cost 50, so a balance of 60
                // sends the gift and a balance of 40 shows the no-roses toast and opens the
                // purchase page.
                if (selectedGift.price * selectedGift.count <= giftsResponse.rose_count)
                    apiConsumeGifts(selectedGift);
                else {
                    Toast.makeText(getContext(), R.string.video_call_send_invite_no_roses, Toast.LENGTH_SHORT).show();
                    CommonUtils.gotoBuyRose(getContext(), "click_send_gift%" + viewType.pageName);
                    hide();
                }
                // Counted on every tap with a gift selected, whether or not it was affordable.
                StatUtil.count(getContext(), "click_send_gift", viewType.pageName);
            }
        });

    }

    /**
     * Inflates first so the slide-out has a root view even if the panel was never opened; the
     * panel goes GONE when the animation ends.
     */
    public void hide() {
        inflateView();
        startAnim("out");
    }


    /**
     * Blocks sending to oneself, then picks the scene label and box category from the view type; a
     * live room uses audio_seven only when the scene is AUDIO_SEVEN, and audio otherwise.
     */
    public void apiConsumeGifts(final Gift gift) {
        if ((me.id != null && member != null) && me.id.equals(member.member_id)) {
            Toast.makeText(getContext(), R.string.live_error_rose_cannot_send_me, Toast.LENGTH_SHORT).show();
            return;
        }
        if (viewType == ViewType.LIVE_ROOM) {
            sendGift(gift, "room", (sceneType == GiftSceneType.AUDIO_SEVEN) ? GiftSceneType.AUDIO_SEVEN.name : GiftSceneType.AUDIO.name);
        } else if (viewType == ViewType.CONVERSATION) {
            sendGift(gift, "conversation", GiftSceneType.CONVERSATION.name);
        } else if (viewType == ViewType.TEAM_CONVERSATION) {
            sendGift(gift, "team", GiftSceneType.TEAM_CONVERSATION.name);
        } else if (viewType == ViewType.VIDEO_ROOM) {
            sendGift(gift, "video_room", GiftSceneType.VIDEO.name);
        }
    }


    /**
     * Needs a target member, otherwise it shows a toast and returns. On success it counts the
     * event, lowers the cached balance by price times count (60 minus 5 times 10 leaves 10) and
     * tells the listener; a server error or network failure shows a message through MiApi.
     */
    public void sendGift(final Gift gift, String scene, String boxCategory) {
        if (member == null) {
            Toast.makeText(getContext(), "发送失败，赠送对象为空了，请关闭礼物选择窗，重新选择对象赠送", Toast.LENGTH_SHORT).show();
            return;
        }
        Logger.i(TAG, "sendGift :: gift id = " + gift.gift_id + ", target id = " + member.member_id + ", sceneType = " + scene + ", sceneType id = " + viewType.id + ", count = " + gift.count + ", boxCategory = " + boxCategory);
        MiApi.getInstance().sendGift(gift.gift_id, member.member_id, scene, viewType.id, gift.count, boxCategory).enqueue(new Callback<GiftConsumeRecord>() {
            @Override
            public void onResponse(Call<GiftConsumeRecord> call, Response<GiftConsumeRecord> rsp) {
                if (rsp.isSuccessful()) {
                    StatUtil.count(getContext(), "click_send_gift_success", viewType.pageName);
                    if (giftsResponse != null) {
                        giftsResponse.rose_count -= gift.price * gift.count;
                    }
                    if(sendGiftListener!=null&&member!=null)
                    sendGiftListener.onSuccess(member.member_id,gift);
                    GiftConsumeRecord body = rsp.body();
                    if (body != null && body.member != null) {
                        // The displayed balance comes from the server's reply.
                        // `giftsResponse.rose_count`, used for the cost check, is reduced above
                        // by the gift's cost.
                        layout.daltaviaItemGiftAmount.setText("X" + body.member.rose_count);
                    }
                } else {
                    MiApi.makeText(getContext(), rsp);
                }
            }

            @Override
            public void onFailure(Call<GiftConsumeRecord> call, Throwable t) {
                MiApi.makeExceptionText(getContext(), "赠送失败", t);
            }
        });
    }

    /**
     * Any type other than "in" plays the slide-out. Visibility changes at the ends of the
     * animation: VISIBLE as "in" starts, GONE once "out" ends. Clearing first cancels any running
     * animation so the new one starts from its own beginning.
     */
    public void startAnim(final String type) {
        Animation mAnimation;
        if ("in".equals(type)) {
            mAnimation = AnimationUtils.loadAnimation
                    (getContext(), R.anim.daltavia_bottom_translate_in);
        } else {
            mAnimation = AnimationUtils.loadAnimation
                    (getContext(), R.anim.daltavia_bottom_translate_out);
        }
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if ("in".equals(type)) {
                    setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if ("out".equals(type)) {
                    setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        layout.getRoot().clearAnimation();
        layout.getRoot().startAnimation(mAnimation);
    }


    /**
     * Inflates before storing the type, so the CONVERSATION rule that hides the target row takes
     * effect on the next inflateView call, which open and hide make.
     */
    public void setViewType(ViewType viewType, String id) {
        inflateView();
        this.viewType = viewType;
        this.viewType.setId(id);
        if (this.viewType == ViewType.CONVERSATION) {
            layout.daltaviaItemGiftBottom.setBackgroundResource(R.color.daltavia_bg_translucent_color5);
        } else if (this.viewType == ViewType.VIDEO_ROOM || this.viewType == ViewType.TEAM_CONVERSATION) {
            layout.sendGiftDesc.setText(R.string.live_video_send_gift_desc);
        }
    }
    public void setSendGiftListener(SendGiftListener sendGiftListener) {
        this.sendGiftListener = sendGiftListener;
    }
    /**
     * onViewOpened fires only when open runs with animation; onSuccess fires after the server
     * accepts a gift, with the target id and the gift carrying its count.
     */
    public interface SendGiftListener{
        void onSuccess(String member_id,Gift gift);
        void onViewOpened();
    }
}
