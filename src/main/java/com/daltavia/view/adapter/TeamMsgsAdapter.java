/*
 * Renders a team chat message list in a RecyclerView: incoming messages use the left layout and
 * all others the right one, and each bind resets the recycled holder, tags it with its message,
 * then fills one area by message kind. Notifications and custom gift or gag messages become
 * one-line hints, while text, image and audio messages get an avatar and nickname header plus
 * their content. Member names and audio files arrive through async callbacks; the member-change
 * and audio callbacks compare the holder's tag with their message so a result is dropped if the
 * row has since been rebound. One player instance is handed to every bound audio view until
 * releaseMediaPlayer drops it.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment;
import com.netease.nimlib.sdk.team.model.MuteMemberAttachment;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.elvavik.common.CommonUtils;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.daltavia.activity.ImageViewerActivity;
import com.daltavia.interfaces.OnClickViewListener;
import com.daltavia.interfaces.PreventRepeatClickableSpan;
import com.daltavia.model.MemberBrand;
import com.daltavia.model.TeamMembers;
import com.daltavia.model.live.LiveMember;
import com.daltavia.model.live.custom.CustomMsg;
import com.daltavia.model.live.custom.CustomMsgType;
import com.daltavia.utils.NimLiveUtils;
import com.daltavia.utils.YDMediaPlayer;
import com.daltavia.view.AudioView;
import com.daltavia.view.CustomTextWithGuard;
import com.daltavia.view.MsgItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import me.daltavia.R;

@Instrumented
public class TeamMsgsAdapter extends RecyclerView.Adapter<MsgItem> {
    /**
     * Log tag used by every Logger call in this adapter.
     */
    private final String TAG = TeamMsgsAdapter.class.getSimpleName();
    /**
     * View types from getItemViewType; onCreateViewHolder inflates the left layout only for LEFT
     * and the right layout for any other value.
     */
    private final int LEFT = 0;
    private final int Right = 1;
    private Context context;
    private List<IMMessage> msgs;
    private OnClickViewListener listener;
    /**
     * Shared by all bound audio views; after releaseMediaPlayer stops it and sets it to null,
     * later binds pass null to setMediaPlayer.
     */
    private YDMediaPlayer mediaPlayer = new YDMediaPlayer();

    /**
     * Keeps the caller's list itself rather than a copy, and reads from it on every count and
     * bind. The audio_playing preference is reset to false whenever an adapter is built.
     */
    public TeamMsgsAdapter(Context context, List<IMMessage> msgs, OnClickViewListener listener) {
        this.context = context;
        this.listener = listener;
        this.msgs = msgs;
        PrefUtils.putBoolean(context, "audio_playing", false);
    }

    /**
     * A second call sees null and does nothing.
     */
    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.performStop();
            mediaPlayer = null;
        }
    }

    @Override
    public MsgItem onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LEFT) {
            View view = LayoutInflater.from(context).inflate(R.layout.daltavia_item_msg_left, parent, false);
            return new MsgItemLeft(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.daltavia_item_msg_right, parent, false);
        return new MsgItemRight(view);
    }

    @Override
    public void onBindViewHolder(MsgItem holder, int position) {
        IMMessage msg = msgs.get(position);
        // The player is set before initView so any audio bound below uses the adapter's current
        // instance.
        holder.audio.setMediaPlayer(mediaPlayer);
        initView(holder, msg, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Only incoming messages go on the left; outgoing ones take the right layout.
        if (msgs.get(position).getDirect() == MsgDirectionEnum.In)
            return LEFT;
        else
            return Right;
    }

    @Override
    public int getItemCount() {
        return msgs.size();
    }

    /**
     * Order matters on a recycled holder: clear wipes what the previous message showed, then the
     * tag records the message that async callbacks check against. Tip messages get the background
     * and cleared state but no content.
     */
    private void initView(final MsgItem item, final IMMessage msg, int pos) {
        item.layout_msg_item_video.setVisibility(View.GONE);
        if (getItemViewType(pos) == LEFT) {
            item.msgLayout.setBackgroundResource(leftBgGray ? R.drawable.daltavia_selector_msg_left_bg_gray : R.drawable.daltavia_selector_msg_left_bg);
        } else {
            item.msgLayout.setBackgroundResource(R.drawable.daltavia_selector_msg_right_bg);
        }

        item.clear();
        item.itemView.setTag(msg);
        if (msg.getMsgType() == MsgTypeEnum.notification) {
            setNotificationView(item, msg);
        } else if (msg.getMsgType() != MsgTypeEnum.tip) {
            setMsgViewByType(item, msg, pos);
        }
    }

    private boolean leftBgGray;
    private Gson gson = new Gson();

    /**
     * Shows the custom message text as a hint line; a null message or empty content writes
     * nothing.
     */
    private void setGagMsg(MsgItem item, CustomMsg customMsg) {
        if (customMsg == null
                || TextUtils.isEmpty(customMsg.content)) {
            return;
        }
        item.hintArea.setVisibility(View.VISIBLE);
        item.hint.setText(customMsg.content);
    }

    /**
     * Notification type values 0, 1, 7 and 8 go through a member-name lookup, value 4 writes its
     * hint at once from the sender's nickname, and any other value shows nothing.
     */
    private void setNotificationView(final MsgItem item, final IMMessage msg) {
        final NotificationAttachment attachment = (NotificationAttachment) msg.getAttachment();
        Logger.i(TAG, "setNotificationView :: " +
                "notification type = " + attachment.getType().getValue() +
                ", fromNick = " + msg.getFromNick());

        // The trailing space separates the time from the text appended after it.
        String time = CommonUtils.formatTime(new Date(msg.getTime())) + " ";

        switch (attachment.getType().getValue()) {
            case 0:
                setMemberChangeHintView(item, msg, attachment.getType().getValue(), time);
                break;
            case 1:
                setMemberChangeHintView(item, msg, attachment.getType().getValue(), time);
                break;
            case 4:
                item.hintArea.setVisibility(View.VISIBLE);
                item.hint.setText(time + msg.getFromNick() + "已解散群");
                break;
            case 7:
                setMemberChangeHintView(item, msg, attachment.getType().getValue(), time);
                break;
            case 8:
                setMemberChangeHintView(item, msg, attachment.getType().getValue(), time);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the member-change hint once names are known. The lookup list is a copy of the targets
     * plus the sender, so adding the sender leaves the attachment's own list unchanged. The
     * failure and exception callbacks do nothing, so no hint text is written from this call in
     * those cases.
     */
    private void setMemberChangeHintView(final MsgItem item, final IMMessage msg, final int type, final String time) {
        MemberChangeAttachment attachment = (MemberChangeAttachment) msg.getAttachment();
        List<String> accounts = new ArrayList<>(attachment.getTargets());
        accounts.add(msg.getFromAccount());
        NimLiveUtils.fetchUserInfo(accounts, true, new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> param) {
                // The holder may have been rebound to another message while the lookup ran; the
                // tag check drops such stale results.
                if (item.itemView.getTag() != msg) return;
                if (param != null && param.size() > 0) {
                    item.hintArea.setVisibility(View.VISIBLE);
                    String fromName = "";
                    String names = "";
                    // Splits the results: the sender's name goes to fromName and every other name
                    // is joined with 、. For targets named Ann and Bo and sender Cy, names becomes
                    // Ann、Bo and fromName Cy. A name already found inside names is skipped, so a
                    // repeated name appears once.
                    for (int i = 0; i < param.size(); i++) {
                        NimUserInfo nimUserInfo = param.get(i);
                        if (nimUserInfo.getAccount().equals(msg.getFromAccount())) {
                            fromName = nimUserInfo.getName();
                        } else {
                            String name = nimUserInfo.getName();
                            if (names.contains(name)) {
                                continue;
                            }

                            if (!TextUtils.isEmpty(names)) {
                                name = "、" + name;
                            }
                            names = names.concat(name);
                        }
                    }
                    // Type 0 needs at least one target name; the other types write their text even
                    // when names or fromName stayed empty.
                    if (type == 0 && !TextUtils.isEmpty(names)) {
                        item.hint.setText(time + names + "已加入群");
                    } else if (type == 1) {
                        item.hint.setText(time + fromName + "已将" + names + "移出群");
                    } else if (type == 7) {
                        item.hint.setText(time +
                                (fromName + "将" + names + "设为管理员"));
                    } else if (type == 8) {
                        item.hint.setText(time + fromName + "已取消" + names + "管理员身份");
                    } else if (type == 10) {
                        String effect = "";

                        // The same attachment is cast to MuteMemberAttachment to choose between
                        // the mute and unmute wording.
                        if (((MuteMemberAttachment) msg.getAttachment()).isMute()) {
                            effect = "将" + names + "禁言";
                        } else {
                            effect = "已取消" + names + "禁言";
                        }

                        item.hint.setText(time + fromName + effect);
                    }
                }
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    /**
     * Custom messages that fail to parse, or whose custom type is neither gift nor gag, show
     * nothing. Text, image and audio rows fill the avatar header before their content; other kinds
     * are only logged.
     */
    private void setMsgViewByType(MsgItem item, final IMMessage msg, int pos) {
        if (msg.getMsgType() == MsgTypeEnum.custom) {
            CustomMsg customMsg = NimLiveUtils.msgToCustom(msg);
            if (customMsg == null) return;
            if (customMsg.msgType == CustomMsgType.TEAM_GIFT) {
                setSendGiftView(item, msg, customMsg);
            } else if (customMsg.msgType == CustomMsgType.GAG_MSG) {
                setGagMsg(item, customMsg);
            }
        } else if (msg.getMsgType() == MsgTypeEnum.text) {
            setAvatarAndNickname(item, msg, pos);
            setTextView(item, msg);
        } else if (msg.getMsgType() == MsgTypeEnum.image) {
            setAvatarAndNickname(item, msg, pos);
            setImageView(item, msg);
        } else if (msg.getMsgType() == MsgTypeEnum.audio) {
            setAvatarAndNickname(item, msg, pos);
            setAudioView(item, msg);
        } else {
            Logger.i(TAG, "setMsgViewByType :: msgType = " + msg.getMsgType().getSendMessageTip());
        }
    }

    /**
     * Two paths: a return-gift consume record already holds the target member, so the hint is
     * written at once; otherwise the target's name is fetched by toAccount and the first result is
     * used.
     */
    private void setSendGiftView(final MsgItem item, final IMMessage msg, final CustomMsg customMsg) {
        final String time = CommonUtils.formatTime(new Date(msg.getTime())) + " ";
        String giftName;
        if (customMsg.isReturnGiftConsumeRecord(customMsg.msgType)) {
            // Overwrites customMsg.gift with one built from the record's gift and count.
            customMsg.gift = customMsg.giftConsumeRecord.gift.liveGift(customMsg.giftConsumeRecord.count);
            LiveMember member = customMsg.giftConsumeRecord.target;
            // Without a target member no hint is written.
            if (member != null) {
                item.hintArea.setVisibility(View.VISIBLE);
                // A count above one is appended after an x, e.g. a gift named Rose with count 3
                // gives Rosex3; a count of one shows the name alone.
                giftName = customMsg.giftConsumeRecord.count > 1
                        ? (customMsg.giftConsumeRecord.gift.name + "x" + customMsg.giftConsumeRecord.count)
                        : customMsg.giftConsumeRecord.gift.name;
                item.hint.setText(time + msg.getFromNick() + "@送" + member.nickname + "【" + giftName + "】");
            }
        } else if (customMsg.gift != null) {
            NimLiveUtils.fetchUserInfo(customMsg.toAccount, true, new RequestCallback<List<NimUserInfo>>() {
                @Override
                public void onSuccess(List<NimUserInfo> param) {
                    // A null or empty result writes nothing.
                    if (param != null && param.size() > 0) {
                        item.hintArea.setVisibility(View.VISIBLE);
                        String giftName = customMsg.gift.count > 1
                                ? (customMsg.gift.name + "x" + customMsg.gift.count)
                                : customMsg.gift.name;
                        item.hint.setText(time + msg.getFromNick() + "@送" + param.get(0).getName() + "【" + giftName + "】");
                    }
                }

                @Override
                public void onFailed(int code) {

                }

                @Override
                public void onException(Throwable exception) {

                }
            });

        }
    }

    /**
     * Fills the header from the message's remote extension map: time, avatar, brand styling,
     * nickname, sex badge and role label. Each branch sets every styled view because a recycled
     * holder still carries the previous row's values.
     */
    private void setAvatarAndNickname(MsgItem item, IMMessage msg, int pos) {
        item.msgArea.setVisibility(View.VISIBLE);
        Map<String, Object> extension = msg.getRemoteExtension();
        item.nicknameLayout.setVisibility(View.VISIBLE);

        if (showTime(msg, pos)) {
            item.time.setVisibility(View.VISIBLE);
        } else {
            item.time.setVisibility(View.GONE);
        }

        item.time.setText(CommonUtils.formatTime(new Date(msg.getTime())));

        String avatarSmall = "" + getInfoFromExtension(extension, "avatar");
        // The avatar URL is resized to the avatar view's layout width and height before it is
        // loaded.
        avatarSmall = CommonUtils.resizeUrl(
                avatarSmall,
                item.customAvatarWithRole.binding.imgAvatar.getLayoutParams().width,
                item.customAvatarWithRole.binding.imgAvatar.getLayoutParams().height);
        item.customAvatarWithRole.setAvatar(avatarSmall);

        MemberBrand brand = null;
        String brandJson = getInfoFromExtension(extension, "brand");

        // A brand value that is not valid JSON is ignored, so the row falls back to the plain
        // nickname branch.
        try {
            if (!TextUtils.isEmpty(brandJson)) {
                brand = gson.fromJson(brandJson, MemberBrand.class);
            }
        } catch (Exception e) {
        }

        // Sweetheart and guardian brands blank the nickname and show guard text instead; when the
        // brand has no name, the guard text is the brand nickname plus a fixed suffix.
        if (brand != null && MemberBrand.Source.SWEETHEART == brand.source) {
            item.customAvatarWithRole.setAvatarBackground(R.drawable.daltavia_shape_purple_ring)
                    .setGuardIcon(R.drawable.daltavia_icon_sweetheart);
            item.customTextWithGuard.setNickname("")
                    .setGuardTheme(CustomTextWithGuard.Theme.SWEETHEART_THEME)
                    .setGuardText(TextUtils.isEmpty(brand.name) ? (brand.nickname + "的情侣") : brand.name);
        } else if (brand != null && MemberBrand.Source.GUARDIAN == brand.source) {
            item.customAvatarWithRole.setAvatarBackground(R.drawable.daltavia_shape_yellow_ring)
                    .setGuardIcon(R.drawable.daltavia_icon_guard);
            item.customTextWithGuard.setNickname("")
                    .setGuardTheme(CustomTextWithGuard.Theme.GUARD_THEME)
                    .setGuardText(TextUtils.isEmpty(brand.name) ? (brand.nickname + "的守护") : brand.name);
        } else {
            // Zero clears the ring and guard icon a recycled holder may still show from a branded
            // row.
            item.customAvatarWithRole.setAvatarBackground(0).setGuardIcon(0);
            String nickname = getInfoFromExtension(extension, "nickname");
            if (nickname == null) nickname = "";
            item.customTextWithGuard.setNickname(nickname).setGuardText("");
        }

        // The sender account comes from the message bound here; a null listener makes the tap a
        // no-op.
        item.customAvatarWithRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v, msg.getFromAccount());
                }
            }
        });
        String sex = getInfoFromExtension(extension, "sex");
        // Sex value 0 picks the male icon and light blue circle, any other value the female icon
        // and pink circle; an empty value hides the badge.
        item.sexIcon.setImageResource("0".equals(sex) ? R.drawable.daltavia_icon_popup_sex_male : R.drawable.daltavia_icon_popup_sex_female);
        item.sexBg.setBackgroundResource("0".equals(sex) ? R.drawable.daltavia_shape_circle_light_blue : R.drawable.daltavia_shape_circle_pink);
        item.sexBg.setVisibility(TextUtils.isEmpty(sex) ? View.GONE : View.VISIBLE);

        String role = "" + getInfoFromExtension(extension, "role");

        // Only the owner and manager values show a role label; any other value hides it.
        if (TeamMembers.Role.OWNER.getValue().equals(role)) {
            item.role.setVisibility(View.VISIBLE);
            item.role.setText("群主");
            item.role.setBackgroundResource(R.drawable.daltavia_shape_rectangle_yellow);
        } else if (TeamMembers.Role.MANAGER.getValue().equals(role)) {
            item.role.setVisibility(View.VISIBLE);
            item.role.setText("管理员");
            item.role.setBackgroundResource(R.drawable.daltavia_shape_rectangle_green);
        } else {
            item.role.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null for a null map, an empty key or an absent key. A present value becomes a String
     * by concatenation, so an Integer 1 gives 1 and a stored null gives the text null.
     */
    private String getInfoFromExtension(Map<String, Object> info, String key) {
        if (info == null || TextUtils.isEmpty(key)) return null;

        if (info.containsKey(key)) {
            return "" + info.get(key);
        }

        return null;
    }

    /**
     * Compares with the message at the next position: the time shows when the two differ by more
     * than five minutes (300000 ms), e.g. six minutes apart gives 360000 and shows it. The last
     * message always shows its time.
     */
    private boolean showTime(IMMessage msg, int pos) {
        int nextPos = pos + 1;
        if (nextPos < msgs.size()) {
            return Math.abs(msgs.get(nextPos).getTime() - msg.getTime()) > 1000 * 60 * 5;
        }
        return true;
    }

    private void setImageView(MsgItem item, final IMMessage msg) {
        // Removes the bubble background so the image sits without the chat bubble.
        item.msgLayout.setBackgroundResource(0);
        item.image.setVisibility(View.VISIBLE);
        final ImageAttachment msgAttachment = (ImageAttachment) msg.getAttachment();
        Logger.i(TAG, "setImageView :: url = " + msgAttachment.getUrl());

        if (!TextUtils.isEmpty(msgAttachment.getUrl())) {
            // An empty URL skips loading.
            ImageDownloader.getInstance().loadWithCorner(context, item.image, msgAttachment.getUrl(), 10);
        }

        // The URL is read again on each tap; an empty one opens nothing, otherwise the viewer
        // receives it under the images extra.
        item.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = msgAttachment.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(context, ImageViewerActivity.class);
                    intent.putExtra("images", url);
                    context.startActivity(intent);
                }
            }
        });
    }

    private void setAudioView(final MsgItem item, final IMMessage msg) {
        item.audio.setVisibility(View.VISIBLE);
        // Positive durations show as the number and a quote mark, e.g. 12 gives 12 "; when
        // playback ends the label turns INVISIBLE, which keeps its space in the layout.
        item.audio.setAudioPlayerListener(new AudioView.AudioPlayListener() {
            @Override
            public void getDuration(int duration) {
                if (duration > 0) {
                    item.audioDuration.setVisibility(View.VISIBLE);
                    item.audioDuration.setText(duration + " \"");
                }
            }

            @Override
            public void playEnd() {
                item.audioDuration.setVisibility(View.INVISIBLE);
                item.audioDuration.setText("");
            }
        });
        final AudioAttachment msgAttachment = (AudioAttachment) msg.getAttachment();
        // A transferred attachment with a local path plays at once; otherwise the attachment is
        // downloaded and its path set after success, unless the holder was rebound meanwhile. A
        // failed download sets no URL.
        if (msg.getAttachStatus() == AttachStatusEnum.transferred && !TextUtils.isEmpty(msgAttachment.getPath())) {
            item.audio.setUrl(msgAttachment.getPath());
        } else {
            NIMClient.getService(MsgService.class).downloadAttachment(msg, true).setCallback(new RequestCallback() {
                @Override
                public void onSuccess(Object param) {
                    if (item.itemView.getTag() != msg) return;
                    item.audio.setUrl(msgAttachment.getPath());
                }

                @Override
                public void onFailed(int code) {

                }

                @Override
                public void onException(Throwable exception) {

                }
            });
        }
    }

    private void setTextView(MsgItem item, IMMessage msg) {
        String text = msg.getContent();
        // Empty content returns before the text view is made visible.
        if (TextUtils.isEmpty(text)) return;
        item.text.setVisibility(View.VISIBLE);
        // LinkMovementMethod lets taps reach the clickable spans set by setTextViewHTML.
        item.text.setMovementMethod(LinkMovementMethod.getInstance());
        setTextViewHTML(item.text, text);
        item.text.setAutoLinkMask(Linkify.WEB_URLS);
        item.text.setLinksClickable(true);
        item.text.setTextIsSelectable(true);
    }

    /**
     * Parses the content as HTML and copies it into a mutable builder so each URLSpan can be
     * swapped for a clickable span before the text is set.
     */
    private void setTextViewHTML(TextView text, String HTML) {
        CharSequence sequence = Html.fromHtml(HTML);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span);
        }
        text.setText(strBuilder);

    }

    /**
     * Replaces a URLSpan with a click-guarded span over the same range and flags; after removal
     * the original URLSpan no longer handles taps on that range.
     */
    private void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        // Position and flags are read before removeSpan, because the span is no longer attached
        // afterwards.
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        PreventRepeatClickableSpan clickable = new PreventRepeatClickableSpan(1000) {
            public void onNoDoubleClick(View view) {
            }

            // Draws the link text in the blue link colour with an underline.
            public void updateDraw(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(context, R.color.mi_color_text_blue));
                ds.setUnderlineText(true);
            }
        };
        strBuilder.removeSpan(span);
        // getSpanStart and getSpanEnd return -1 for a span not attached to the builder, so such
        // ranges are skipped; an exception from setSpan is swallowed and that range stays plain
        // text.
        if (start >= 0 && end >= 0 && start <= end) {
            try {
                strBuilder.setSpan(clickable, start, end, flags);
            } catch (Exception e) {
            }
        }

    }
}
