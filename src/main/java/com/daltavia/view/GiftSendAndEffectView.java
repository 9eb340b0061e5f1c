/*
 * Hosts the gift-sending panel and several gift effect views in one inflated layout. The view
 * starts out GONE, and every entry point that opens the panel or plays an effect makes it visible
 * first. The effect it plays depends on the message: a super-gift effect for expensive or special
 * gifts, a rose effect for most gift messages, and a normal or super sweetheart effect chosen by
 * rose count. Overloads that take a V2Member copy its avatar, id and nickname into a new Member
 * and delegate to the Member versions.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.daltavia.model.Member;
import com.daltavia.model.V2Member;
import com.daltavia.model.live.Gift;
import com.daltavia.model.live.SweetheartMessage;
import com.daltavia.model.live.custom.CustomMsg;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewGiftSendEffectBinding;

public class GiftSendAndEffectView extends RelativeLayout {

    public DaltaviaViewGiftSendEffectBinding binding;

    public GiftSendAndEffectView(Context context) {
        super(context);
        init();
    }

    public GiftSendAndEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_view_gift_send_effect, this, true);
        // Hidden until sendGift or one of the show methods sets it to VISIBLE; stopGiftEffect does
        // not hide it again.
        setVisibility(GONE);
    }

    public SendGiftsView getSendGiftsView() {
        return binding.sendGiftsView;
    }

    public SuperGiftView getSuperGiftView() {
        return binding.superGiftView;
    }

    public void sendGift(Member randomMatchMember, SendGiftsView.GiftSceneType giftSceneType, boolean mCanSendGiftZone, SendGiftsView.SendGiftListener sendGiftListener) {
        setVisibility(VISIBLE);
        // Opens the panel for the member first and only then replaces its send listener.
        binding.sendGiftsView.open(randomMatchMember, giftSceneType, mCanSendGiftZone);
        binding.sendGiftsView.setSendGiftListener(sendGiftListener);
    }

    public void sendGift(V2Member v2Member, SendGiftsView.GiftSceneType giftSceneType, boolean mCanSendGiftZone, SendGiftsView.SendGiftListener sendGiftListener) {
        // A null V2Member makes this overload do nothing: the view stays hidden and the panel is
        // not opened.
        if (v2Member != null) {
            Member member = new Member();
            member.avatar_url = v2Member.avatar_url;
            member.member_id = v2Member.id;
            member.nickname = v2Member.nickname;
            sendGift(member, giftSceneType, mCanSendGiftZone, sendGiftListener);
        }
    }

    public void setViewTypeWithInitData(SendGiftsView.ViewType viewType, SendGiftsView.GiftSceneType giftSceneType, String mPrivateKey, Member mMember) {
        binding.sendGiftsView.setViewType(viewType, mPrivateKey);
        // The two trailing flags are always false on this path, unlike sendGift, which passes its
        // caller's flag to open.
        binding.sendGiftsView.initData(mMember, giftSceneType, false, false);

    }

    public void setViewTypeWithInitData(SendGiftsView.ViewType viewType, SendGiftsView.GiftSceneType giftSceneType, String mPrivateKey, V2Member v2Member) {
        if (v2Member != null) {
            Member member = new Member();
            member.avatar_url = v2Member.avatar_url;
            member.member_id = v2Member.id;
            member.nickname = v2Member.nickname;
            setViewTypeWithInitData(viewType, giftSceneType, mPrivateKey, member);
        } else {
            // Unlike sendGift, a null V2Member still initialises the panel, with a null Member.
            setViewTypeWithInitData(viewType, giftSceneType, mPrivateKey, (Member) null);
        }
    }

    /**
     * Same as the overloads above with no member at all.
     */
    public void setViewTypeWithInitData(SendGiftsView.ViewType viewType, SendGiftsView.GiftSceneType giftSceneType, String mPrivateKey) {
        setViewTypeWithInitData(viewType, giftSceneType, mPrivateKey, (Member) null);
    }

    public void showGiftEffect(CustomMsg customMsg, boolean playSuperGiftEffect) {
        if (customMsg == null) {
            return;
        }

        // Return-gift messages need both a consume record and its gift. Any other message needs
        // its own gift field, or nothing is shown.
        if (customMsg.isReturnGiftConsumeRecord(customMsg.msgType) && (customMsg.giftConsumeRecord == null || customMsg.giftConsumeRecord.gift == null)) {
            return;
        }

        if (!customMsg.isReturnGiftConsumeRecord(customMsg.msgType) && (customMsg.gift == null)) {
            return;
        }

        setVisibility(VISIBLE);
        if (customMsg.isReturnGiftConsumeRecord(customMsg.msgType)) {
            // Replaces the message's gift with one built from the record's count, so the rose
            // effect below sees the full count.
            customMsg.gift = customMsg.giftConsumeRecord.gift.liveGift(customMsg.giftConsumeRecord.count);
        }

        Gift gift;

        if (customMsg.isReturnGiftConsumeRecord(customMsg.msgType)) {
            // The super-effect check uses the same gift built for a count of 1.
            gift = customMsg.giftConsumeRecord.gift.liveGift(1);
        } else {
            gift = customMsg.gift;
        }

        // The super effect plays only when the caller allows it and the gift is expensive or
        // special. For example, a price of 99 qualifies on its own, while a price of 98 needs
        // against or a blind-date gift.
        if (playSuperGiftEffect && (gift.price >= 99 || gift.against || gift.isBlindDateGift())) {
            binding.superGiftView.startEffect(gift);
        }
        // In the VideoInvite scene the rose effect is skipped, although the super effect above may
        // already be running.
        if (customMsg.giftConsumeRecord != null && customMsg.giftConsumeRecord.sceneType != null) {
            if ("VideoInvite".equals(customMsg.giftConsumeRecord.sceneType)) {
                return;
            }
        }
        binding.showRoseEffectView.showGiftEffect(getContext(), customMsg);
    }

    public void showSweetheartsEffect(SweetheartMessage sweetheartMessage) {
        if (sweetheartMessage == null) {
            return;
        }
        setVisibility(VISIBLE);
        // Chooses the effect by rose count: 18888 or more uses the super sweetheart view, and
        // 18887 or fewer uses the normal one.
        if (sweetheartMessage.rose_count >= 18888) {
            binding.sweetheartsSuperEffectView.showEffect(sweetheartMessage);
        } else {
            binding.sweetheartsEffectView.showEffect(sweetheartMessage);
        }
    }

    public void showGuardianAngelEffect(SweetheartMessage sweetheartMessage) {
        if (sweetheartMessage == null) {
            return;
        }
        setVisibility(VISIBLE);
        binding.guardianAngelEffectView.showEffect(sweetheartMessage);
    }

    /**
     * Stops the super-gift effect and both sweetheart effects; it leaves this view's visibility
     * unchanged.
     */
    public void stopGiftEffect() {
        binding.superGiftView.stopAllEffect();
        binding.sweetheartsEffectView.stopEffect();
        binding.sweetheartsSuperEffectView.stopEffect();
    }

}
