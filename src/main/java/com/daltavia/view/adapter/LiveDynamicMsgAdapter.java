/*
 * Renders a capped list of live chat-room messages as rows, each either a text line or a gift
 * line. getView recycles a data-bound row, then classifies the message with enterOrGiftMsg: plain
 * text and recognised custom types (enter, gift, admin change) go to showTextMsg, and any other
 * message gets a blanked row. showTextMsg takes sender details from the message's remote
 * extension, falls back to NIM user info, and builds an HTML-formatted string styled by the
 * member's brand or admin status. When user info is not cached, a fetch callback later triggers
 * notifyDataSetChanged, which also trims the shared message list down to maxCount by dropping its
 * oldest entries.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.elvavik.common.CommonUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;
import com.daltavia.interfaces.OnClickViewListener;
import com.daltavia.model.MemberBrand;
import com.daltavia.model.live.custom.CustomMsg;
import com.daltavia.model.live.custom.CustomMsgType;
import com.daltavia.utils.NimLiveUtils;
import com.daltavia.utils.YDHandler;
import com.daltavia.view.CustomTextWithGuard;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemLiveDynamicMsgItemBinding;

/**
 * @Description Dynamic msg show in format
 */
public class LiveDynamicMsgAdapter extends BaseAdapter {
    private static final String TAG = "LiveDynamicMsgAdapter";
    private Context context;
    private List<ChatRoomMessage> msgs;
    private Gson gson = new Gson();
    /**
     * Upper bound on rows shown; the caller's list is trimmed to this size on every
     * notifyDataSetChanged.
     */
    private final int maxCount;
    private OnClickViewListener listener;
    /**
     * Used only to schedule the list refresh after a remote user-info fetch succeeds.
     */
    private YDHandler handler;

    public LiveDynamicMsgAdapter(Context context, YDHandler handler, List<ChatRoomMessage> msgs, int maxCount, OnClickViewListener listener) {
        this.context = context;
        this.msgs = msgs;
        this.handler = handler;
        this.maxCount = maxCount;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Shows at most maxCount rows even if the list has grown past it between refreshes; e.g.
        // 25 messages with maxCount 20 gives 20.
        int count = msgs.size() >= maxCount ? maxCount : msgs.size();
        Logger.w(TAG, "getCount:" + count);
        return count;
    }

    @Override
    public Object getItem(int position) {
        return position < msgs.size() ? msgs.get(position) : "";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DaltaviaItemLiveDynamicMsgItemBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_live_dynamic_msg_item, null, false);
            // The binding is stored as the root's tag so a recycled convertView can get it back
            // without another inflate.
            binding.getRoot().setTag(binding);
        } else {
            binding = (DaltaviaItemLiveDynamicMsgItemBinding) convertView.getTag();
        }

        // Reset both layouts first, since a recycled row may still show the gift layout from an
        // earlier message.
        binding.layoutText.setVisibility(View.VISIBLE);
        binding.layoutGift.setVisibility(View.GONE);

        ChatRoomMessage nim = (ChatRoomMessage) getItem(position);
        if (nim.getMsgType() != MsgTypeEnum.text) {
            // Non-text messages that are not a recognised custom type get every avatar, wing, text
            // and click element cleared, so nothing from a recycled row leaks through.
            if (enterOrGiftMsg(nim) == -1) {
                binding.customAvatarWithRole.setAvatar(null);
                binding.customAvatarWithRole.setAvatarBackground(0).setGuardIcon(0).setAdminIcon("管", View.GONE);
                binding.imageLeftWing.setVisibility(View.GONE);
                binding.imageRightWing.setVisibility(View.GONE);
                binding.customTextWithGuard.setNickname("").setGuardText("").setDescText("");
                binding.layoutText.setOnClickListener(null);
            } else {
                showTextMsg(binding, nim, position);
            }
        } else {
            showTextMsg(binding, nim, position);
        }

        return binding.getRoot();
    }

    // check if custom or not, and if enter or gift
    private int enterOrGiftMsg(ChatRoomMessage nim) {
        if (nim.getMsgType() == MsgTypeEnum.custom) {
            CustomMsg chatCustomMsg = NimLiveUtils.msgToCustom(nim);
            if (chatCustomMsg == null) {
                return -1;
            }
            Logger.e(TAG, "customMsgType:" + chatCustomMsg.msgType + "," + chatCustomMsg.content);
            if (chatCustomMsg.msgType == CustomMsgType.ENTER_CHAT_ROOM) {
                return 1;
            } else if (chatCustomMsg.msgType == CustomMsgType.SEND_GIFT_ROSE || chatCustomMsg.msgType == CustomMsgType.VIDEO_ROOM_GIFT) {
                return 2;
            } else if (chatCustomMsg.msgType == CustomMsgType.SET_ADMIN || chatCustomMsg.msgType == CustomMsgType.CANCEL_ADMIN) {
                return 3;
            } else
                return -1;
        } else {
            return -1;
        }
    }


    // show text msg
    // handle gift msg at same time
    private void showTextMsg(DaltaviaItemLiveDynamicMsgItemBinding binding, ChatRoomMessage nim, int position) {
        binding.layoutText.setVisibility(View.VISIBLE);
        binding.customAvatarWithRole.setAvatar(null);
        Map<String, Object> remoteExtension = nim.getRemoteExtension();
        if (remoteExtension == null) {
            remoteExtension = new HashMap<>();
        }

        // user info
        NimUserInfo userInfo = NimLiveUtils.getUserInfoFromExtension(remoteExtension);
        if (userInfo == null) {
            userInfo = getUserInfo(nim.getFromAccount());
        }
        if (userInfo != null) {
            // With no avatar URL, a default chosen by gender is used.
            String avatar = userInfo.getAvatar() != null ? userInfo.getAvatar() : CommonUtils.defaultAvatarUrl(userInfo.getGenderEnum() == GenderEnum.FEMALE);
            binding.customAvatarWithRole.setAvatar(avatar);

            // nickname
            String nickname = "";
            // A non-empty nickname in the extension wins; an empty or missing one falls back to
            // the NIM name, and then to "".
            if (remoteExtension != null && remoteExtension.containsKey("nickname")) {
                nickname = (String) remoteExtension.get("nickname");
                Logger.i(TAG, "showTextMsg :: nickname = " + nickname);
            }
            if (TextUtils.isEmpty(nickname)) {
                nickname = userInfo.getName() != null ? userInfo.getName() : "";
                Logger.i(TAG, "showTextMsg :: nickname nim := " + nickname);
            }

            // admin
            boolean isAdmin = false;
            if (remoteExtension != null && remoteExtension.containsKey("is_admin")) {
                isAdmin = (Boolean) remoteExtension.get("is_admin");
                Logger.i(TAG, "showTextMsg :: isAdmin = " + isAdmin);
            }

            // member brand
            MemberBrand brand = null;
            // The brand is stored as a JSON string; a missing key, a non-string value or bad JSON
            // all leave brand null and the row unbranded.
            try {
                if (remoteExtension.containsKey("brand")) {
                    Logger.i(TAG, "showTextMsg :: contains brand = " + remoteExtension.get("brand"));
                    String brandInfo = (String) remoteExtension.get("brand");
                    brand = gson.fromJson(brandInfo, MemberBrand.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // wings
            boolean isGuardAngel = false;
            if (brand != null && brand.guardian_angel) {
                isGuardAngel = true;
            }
            Logger.i(TAG, "showTextMsg :: isGuardAngel = " + isGuardAngel);
            binding.imageLeftWing.setVisibility(isGuardAngel ? View.VISIBLE : View.GONE);
            binding.imageRightWing.setVisibility(isGuardAngel ? View.VISIBLE : View.GONE);

            // brand
            boolean isBrand = false;
            // Only sweetheart and guardian sources count as a brand; the wings above depend only
            // on the guardian_angel flag.
            if (brand != null && (MemberBrand.Source.SWEETHEART == brand.source || MemberBrand.Source.GUARDIAN == brand.source)) {
                isBrand = true;
            }

            // msg
            String stringFormat = context.getString(isBrand ? R.string.daltavia_live_dynamic_guradian_text2 : isAdmin ? R.string.daltavia_live_dynamic_admin_text2 : R.string.daltavia_live_dynamic_text2, isBrand ? "" : htmlEncode(nickname) + ":\t", htmlEncode(nim.getContent()));

            // For recognised custom messages the text template is replaced, and the admin flag is
            // taken from the custom message rather than the extension.
            if (enterOrGiftMsg(nim) != -1) {
                Logger.i(TAG, "显示自定义消息-showTextMsg ::");
                CustomMsg chatCustomMsg = NimLiveUtils.msgToCustom(nim);
                isAdmin = chatCustomMsg.isAdmin;
                if (enterOrGiftMsg(nim) == 1) {
                    // Enter messages show the custom content, or the type's description when
                    // content is null; branded members get a fixed brand template instead.
                    String content = chatCustomMsg.content != null ? chatCustomMsg.content : chatCustomMsg.msgType.description;
                    stringFormat = context.getString(R.string.daltavia_live_dynamic_enter_text, htmlEncode(content));
                    if (isBrand) {
                        stringFormat = context.getString(R.string.daltavia_live_dynamic_guradian_text, "进入相亲房间");
                    }
                } else if (enterOrGiftMsg(nim) == 3) {
                    String content = chatCustomMsg.content != null ? chatCustomMsg.content : chatCustomMsg.msgType.description;
                    stringFormat = context.getString(R.string.daltavia_live_set_admin_text, htmlEncode(content));
                } else if (chatCustomMsg.gift != null) {
                    String targetName = "";
                    String memberName = "";

                    if (chatCustomMsg.giftConsumeRecord != null && chatCustomMsg.giftConsumeRecord.target != null) {
                        targetName += chatCustomMsg.giftConsumeRecord.target.nickname;
                    }
                    if (chatCustomMsg.giftConsumeRecord != null && chatCustomMsg.giftConsumeRecord.member != null) {
                        memberName += chatCustomMsg.giftConsumeRecord.member.nickname;
                    } else {
                        // Without a consume-record member, the sender nickname resolved above is
                        // used.
                        memberName = nickname;
                    }
                    int count = chatCustomMsg.gift.count;

                    ImageDownloader.getInstance().load(context, binding.giftIcon, chatCustomMsg.gift.icon_url, R.drawable.icon_rose);

                    String name = memberName + " 送 " + targetName;
                    String count2 = count > 1 ? "x" + count : "";

                    binding.giftPrefix.setText(name);
                    binding.giftSuffix.setText(count2);

                    binding.layoutText.setVisibility(View.GONE);
                    binding.layoutGift.setVisibility(View.VISIBLE);
                }
            }

            // brand / admin styling
            if (brand != null && MemberBrand.Source.SWEETHEART == brand.source) {
                binding.customAvatarWithRole.setAvatarBackground(R.drawable.daltavia_shape_purple_ring).setGuardIcon(R.drawable.daltavia_icon_sweetheart).setAdminIcon("管", View.GONE);
                binding.customTextWithGuard.setNickname("").setGuardTheme(CustomTextWithGuard.Theme.SWEETHEART_THEME).setGuardText(com.elvavik.notification.utils.TextUtils.isEmpty(brand.name) ? brand.nickname + "的情侣" : brand.name).setDescText(fromHtml(stringFormat));
            } else if (brand != null && MemberBrand.Source.GUARDIAN == brand.source) {
                binding.customAvatarWithRole.setAvatarBackground(R.drawable.daltavia_shape_yellow_ring).setGuardIcon(R.drawable.daltavia_icon_guard).setAdminIcon("管", View.GONE);
                binding.customTextWithGuard.setNickname("").setGuardTheme(CustomTextWithGuard.Theme.GUARD_THEME).setGuardText(com.elvavik.notification.utils.TextUtils.isEmpty(brand.name) ? brand.nickname + "的守护" : brand.name).setDescText(fromHtml(stringFormat));
            } else if (isAdmin) {
                binding.customAvatarWithRole.setAdminIcon("管", View.VISIBLE).setGuardIcon(0).setAvatarBackground(0);
                binding.customTextWithGuard.setNickname(fromHtml(stringFormat)).setGuardText("").setDescText("");
            } else {
                binding.customAvatarWithRole.setAvatarBackground(0).setGuardIcon(0).setAdminIcon("管", View.GONE);
                binding.customTextWithGuard.setNickname(fromHtml(stringFormat)).setGuardText("").setDescText("");
            }
        } else {
            // With no user info at all, the raw, unformatted content is shown in the nickname slot
            // with all styling cleared.
            binding.customAvatarWithRole.setAvatarBackground(0).setGuardIcon(0).setAdminIcon("管", View.GONE);
            binding.imageLeftWing.setVisibility(View.GONE);
            binding.imageRightWing.setVisibility(View.GONE);
            binding.customTextWithGuard.setNickname(nim.getContent()).setGuardText("").setDescText("");
        }

        // Row taps report the sender account to the listener; this is set for every row that
        // reaches showTextMsg.
        binding.layoutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v, nim.getFromAccount());
                }
            }
        });
    }

    /**
     * Null passes through unchanged. Otherwise markup characters are escaped, so "a<b" becomes
     * "a&lt;b".
     */
    private static String htmlEncode(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    @SuppressWarnings("deprecation")
    private CharSequence fromHtml(String source) {
        // API 24 and above need an explicit parsing mode; older versions only have the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return Html.fromHtml(source, Html.FROM_HTML_MODE_COMPACT);
        else
            return Html.fromHtml(source);
    }

    // returns the cached user info; when it is fetched remotely the list is refreshed
    private NimUserInfo getUserInfo(String account) {
        NimUserInfo temp = NimLiveUtils.fetchUserInfo(account, false, new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> param) {
                if (param != null && param.size() > 0) {
                    handler.postFrequencyly(showUserInfoRunnable, 1000);
                }
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable throwable) {

            }
        });

        return temp;
    }

    private Runnable showUserInfoRunnable = new Runnable() {
        @Override
        public void run() {
            LiveDynamicMsgAdapter.this.notifyDataSetChanged();
        }
    };

    @Override
    public void notifyDataSetChanged() {
        Logger.w(TAG, "notifyDataSetChanged");
        // Trims from index 0, the oldest entries, until the caller's list holds maxCount items;
        // e.g. 23 messages with maxCount 20 removes the first 3 before the views refresh.
        while (msgs.size() > maxCount) {
            msgs.remove(0);
        }
        super.notifyDataSetChanged();
    }
}
