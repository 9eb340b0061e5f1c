/*
 * A circle button that, once a gift is known, becomes visible with that gift's icon and on click
 * asks VideoLiveRequestModule to send the gift to the target in the room. refreshButton stores the
 * room, target and callback. getGiftsInfo then uses the gift passed in; failing that, it uses the
 * cached gift list, and failing that, it fetches the list and caches it. The styled giftType
 * attribute decides whether the rose or the against gift is taken from the list.
 */
package com.daltavia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.network.response.GiftResponse;
import com.daltavia.activity.module.VideoLiveRequestModule;
import com.daltavia.interfaces.ApiRequestCallBack;
import com.daltavia.model.live.Gift;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 礼物炸蛋和玫瑰按钮视图
 */
public class SingleGiftButton extends CustomCircleButton {
    private Gift gift;
    /**
     * Gift list from the last successful fetch; once it is set, later refreshes pick from it
     * without a new request.
     */
    private GiftResponse mGiftResponse;
    private ApiRequestCallBack callBack;
    private String roomId, targetId;
    private Type type;
    private CurrentMember currentMember;
    private VideoLiveRequestModule requestModule;

    public SingleGiftButton(Context context) {
        super(context);
        init(null, 0);
    }

    public SingleGiftButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public SingleGiftButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.SingleGiftButton, defStyle, 0);
        // A missing attribute gives 0, which maps to ROSE.
        type = Type.typeOfValue(a.getInt(R.styleable.SingleGiftButton_giftType, 0));
        a.recycle();
        currentMember = CurrentMember.mine(getContext());
        requestModule = new VideoLiveRequestModule(getContext());
    }

    /**
     * 外部接口， 更刷新显示按钮
     *
     * @param roomId   视频页面房间id
     * @param targetId 主播id
     * @param gift     初始化礼物信息
     * @param callBack api回调， 对界面做进一步处理
     */
    public void refreshButton(String roomId, String targetId, Gift gift, ApiRequestCallBack callBack) {
        this.roomId = roomId;
        this.targetId = targetId;
        this.gift = gift;
        this.callBack = callBack;
        getGiftsInfo();
    }

    /**
     * With no gift, no cached list and no current member, nothing happens and the button keeps its
     * state. An unsuccessful response or a failed request is ignored as well.
     */
    private void getGiftsInfo() {
        if (gift != null) {
            initSmashEggsAndSingleRoseBtn(gift);
        } else if (mGiftResponse != null) {
            Gift gift = type == Type.ROSE ? mGiftResponse.rose : mGiftResponse.against_gift;
            initSmashEggsAndSingleRoseBtn(gift);
        } else if (currentMember != null) {
            MiApi.getInstance().getGifts(currentMember.id, "video").enqueue(new Callback<GiftResponse>() {
                @Override
                public void onResponse(Call<GiftResponse> call, Response<GiftResponse> response) {
                    if (!response.isSuccessful()) return;
                    mGiftResponse = response.body();
                    if (mGiftResponse != null) {
                        Gift gift = type == Type.ROSE ? mGiftResponse.rose : mGiftResponse.against_gift;
                        initSmashEggsAndSingleRoseBtn(gift);
                    }
                }

                @Override
                public void onFailure(Call<GiftResponse> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Sets the button up only while it is not visible, so once a gift is shown, later calls with
     * other gifts change nothing. The click handler reads roomId, targetId and callBack from the
     * fields at click time, so a later refreshButton changes where the gift goes but not which
     * gift is sent.
     */
    private void initSmashEggsAndSingleRoseBtn(final Gift gift) {
        if (gift == null || getVisibility() == View.VISIBLE) return;
        setVisibility(View.VISIBLE);
        setTheme(R.drawable.daltavia_selector_circle_gray_btn, gift.icon_url);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (requestModule != null) {
                    requestModule.smashEggsOrSendSingleRose(roomId, gift, targetId, callBack);
                }
            }
        });
    }

    public enum Type {
        ROSE(0), AGAINST_GIFT(1);
        public int value;

        Type(int value) {
            this.value = value;
        }

        /**
         * Maps an attribute value to its constant; any value with no matching constant also gives
         * ROSE.
         */
        public static Type typeOfValue(int value) {
            for (Type p : values()) {
                if (p.value == value) return p;
            }
            return Type.ROSE;
        }
    }
}
