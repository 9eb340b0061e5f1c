/*
 * Builds the conversation list as a RecyclerView adapter whose rows are an optional cupid header,
 * an optional tip row and then one row per conversation. The shared ConversationsData object
 * decides which headers exist through showCupid and showTip. Each position is mapped back into the
 * conversations list by subtracting getHeaderCount, so getItemViewType, getItemCount and
 * onBindViewHolder must all read the same flags. The tip row asks the user to upload an avatar,
 * finish video certification or complete a proposal, and tapping it opens the matching activity.
 * Conversation rows forward avatar taps, clicks and long clicks to a ConversationListener.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvavik.EditInfoActivity;
import com.elvavik.UploadAvatarActivity;
import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.CupidActivity;
import com.daltavia.activity.VideoCertificationActivity;
import com.daltavia.model.Conversation;
import com.daltavia.model.Cupid;
import com.daltavia.model.Member;
import com.daltavia.model.V2Member;
import com.daltavia.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaShowAddDataBinding;
import me.daltavia.databinding.DaltaviaViewHeaderBabyMmBinding;

public class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String TAG = ConversationAdapter.class.getSimpleName();

    private Context context;
    private Fragment fragment;
    private ConversationsData data;
    /**
     * View type codes returned by getItemViewType and matched again in onCreateViewHolder to pick
     * the layout and holder, so the three values must stay distinct.
     */
    private int VIEW_TYPE_CONVERSATION = 1;
    private int VIEW_TYPE_CUPID = 2;
    private int VIEW_TYPE_TIP = 3;

    private ConversationListener listener;

    /**
     * The adapter keeps the data object it is given, so changes to its lists or flags are seen on
     * the next bind. The fragment is used only when loading conversation avatars.
     */
    public ConversationAdapter(Context context, Fragment fragment, ConversationsData data) {
        this.context = context;
        this.fragment = fragment;
        this.data = data;
    }

    public void setListener(ConversationListener listener) {
        this.listener = listener;
    }

    /**
     * Counts conversations only, without the header rows that getItemCount adds.
     */
    public int getCount() {
        return data.conversations.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Headers come first in a fixed order: the cupid row at position 0 when shown, then the
        // tip row at position 1 if the cupid row is shown, or at 0 otherwise. For example, with
        // only showTip true, position 0 is the tip and position 1 is the first conversation.
        if (data.showCupid && position == 0) return VIEW_TYPE_CUPID;
        else if (data.showTip && position == (data.showCupid ? 1 : 0)) return VIEW_TYPE_TIP;
        else return VIEW_TYPE_CONVERSATION;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_CUPID) {
            DaltaviaViewHeaderBabyMmBinding cupidBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(context), R.layout.daltavia_view_header_baby_mm, null, false);
            return new CupidHolder(cupidBinding.getRoot());
        } else if (viewType == VIEW_TYPE_TIP) {
            DaltaviaShowAddDataBinding tipBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.daltavia_show_add_data, null, false);
            return new TipItemHolder(tipBinding.getRoot());
        } else {
            // Conversation rows use plain inflation with a ConversationItems holder, while the two
            // header types go through data binding so their holders reach views through binding
            // fields.
            View view = View.inflate(context, R.layout.daltavia_item_conversation, null);
            return new ConversationItems(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ConversationItems) {
            // Conversation positions are shifted past the header rows. With both headers shown,
            // position 2 binds conversations.get(0).
            initView(((ConversationItems) holder), data.conversations.get(position - data.getHeaderCount()));
        } else if (holder instanceof TipItemHolder) {
            initTipItem((TipItemHolder) holder);
        } else if (holder instanceof CupidHolder) {
            initCupiItem((CupidHolder) holder);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for each header shown, so three conversations with both headers give five
        // rows.
        return data.conversations.size() + data.getHeaderCount();
    }

    /**
     * A new grid adapter is built on every bind from data.cupids. Tapping an avatar records a
     * statistics event and opens that cupid's detail page.
     */
    private void initCupiItem(CupidHolder holder) {
        ConversationsCupidsAdapter adapter = new ConversationsCupidsAdapter(data.cupids, context);
        holder.layout.conversationsGridview.setAdapter(adapter);
        adapter.setListener(new ConversationsCupidsAdapter.CupidInterence() {
            @Override
            public void clickAvatar(Cupid cupid) {
                StatUtil.count(context, "click_cupid_avatar", "conversations");
                CupidActivity.showDetailPage(ConversationAdapter.this.context, cupid.cupid_id, null);
            }
        });
    }

    /**
     * Fills the tip row in two stages: first the profile summary of a conversation partner, then
     * the prompt text and click target chosen from the tip member's progress.
     */
    private void initTipItem(TipItemHolder holder) {
        //set avatar icon
        if (data.hasConversation()) {
            Member tipMemberInfo = null;
            // Picks the first conversation whose source label is not the one for flagged users. If
            // every conversation has that label, the method returns before the prompt text or
            // click target is set.
            for (int i = 0; i < data.conversations.size(); i++) {
                if (!"异常用户".equals(data.conversations.get(i).source(context))) {
                    tipMemberInfo = data.conversations.get(i).member;
                    break;
                }
            }
            if(tipMemberInfo == null){
                return;
            }

            // avatar image view
            String idIcon = tipMemberInfo.avatar_url;
            // The avatar URL is resized to the image view's current width and height, then loaded
            // as a circle with the default avatar as placeholder.
            idIcon = CommonUtils.resizeUrl(idIcon, holder.layout.addDataItemAvatar.getWidth(), holder.layout.addDataItemAvatar.getHeight());
            ImageDownloader.getInstance().loadCirCle(context, holder.layout.addDataItemAvatar, idIcon, R.drawable.mi_img_avatar_default);

            // nickname text view
            holder.layout.addDataItemNickname.setText(tipMemberInfo.nickname);

            // vip text view
            if (tipMemberInfo.vip) {
                holder.layout.addDataItemVip.setVisibility(View.VISIBLE);
                // VIP members get the badge and a red nickname, and others get a hidden badge and
                // a dark gray nickname, the same rule initView applies.
                holder.layout.addDataItemNickname.setTextColor(Color.parseColor("#ff0000"));
            } else {
                holder.layout.addDataItemVip.setVisibility(View.GONE);
                holder.layout.addDataItemNickname.setTextColor(Color.parseColor("#474747"));
            }

            // matchmaker icon
            Member member = tipMemberInfo;
            holder.layout.conversationItemMatchmakerIcon.setVisibility(member.is_matchmaker ? View.VISIBLE : View.GONE);
            // Sex 0 selects the male matchmaker icon and any other value selects the second icon.
            // The icon is visible only for matchmakers.
            holder.layout.conversationItemMatchmakerIcon.setImageResource(member.sex == 0
                    ? R.drawable.daltavia_icon_male_matchmaker : R.drawable.guanrenzheng);

            // textDivider2
            holder.layout.textDivider2.setVisibility(View.VISIBLE);
        }

        // The prompt follows a fixed order of steps: avatar first (case 1), then video
        // certification (case 3), then the proposal (case 2). A null tip member counts as no
        // avatar and gets case 1. For example, an uploaded avatar without video_auth_success shows
        // the second text and opens video certification on click. When all three steps are done,
        // the child at index 1 of addDataItem is removed only while there are more than two
        // children, so repeated binds stop at two.
        if (data.avatarUploaded()) {
            if (data.tipMemberInfo != null && data.tipMemberInfo.video_auth_success) {
                if (data.tipMemberInfo.rspProposalFinished()) {
                    if (holder.layout.addDataItem.getChildCount() > 2) {
                        holder.layout.addDataItem.removeViewAt(1);
                    }
                } else {
                    holder.layout.addDataItemText.setText(R.string.mi_add_data_text1);
                    StatUtil.count(context, "show_complete_msg_member_condition", "conversations");
                    setTipItemClickListener(holder, 2);
                }
            } else {
                holder.layout.addDataItemText.setText(R.string.mi_add_data_text2);
                StatUtil.count(context, "show_complete_msg_photo_auth", "conversations");
                setTipItemClickListener(holder, 3);
            }
        } else {
            holder.layout.addDataItemText.setText(R.string.mi_dialog_upload_avatar_text2);
            StatUtil.count(context, "show_complete_msg_avatar", "conversations");
            setTipItemClickListener(holder, 1);
        }
    }

    /**
     * addDataCase
     * 1 avatar
     * 2 proposal
     * 3 auth
     *
     * @param holder
     * @param addDataCase
     */
    private void setTipItemClickListener(final TipItemHolder holder, final int addDataCase) {
        // The root click listener is replaced on each call, so only the latest case is active, and
        // an unknown case code makes the click do nothing. Each branch starts its activity from
        // the clicked view's context, then logs a click statistic.
        holder.layout.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                if (addDataCase == 2) {
                    intent = new Intent(context, EditInfoActivity.class);
                    // Only case 2 tags its intent with an action string; the other cases send a
                    // plain intent.
                    intent.setAction("edit.member.relationProposal");
                    v.getContext().startActivity(intent);
                    StatUtil.count(context, "click_complete_member_condition", "conversations");
                } else if (addDataCase == 3) {
                    intent = new Intent(context, VideoCertificationActivity.class);
                    v.getContext().startActivity(intent);
                    StatUtil.count(context, "click_complete_video_auth", "conversations");
                } else if (addDataCase == 1) {
                    intent = new Intent(context, UploadAvatarActivity.class);
                    v.getContext().startActivity(intent);
                    StatUtil.count(context, "click_complete_avatar", "conversations");
                }
            }
        });
    }

    private void initView(final ConversationItems view, final Conversation conversation) {
        // sex img, star layout
        if (data.currentMember.isMatchmaker) {
            view.img_conversation_item_sex.setVisibility(View.VISIBLE);
            view.layout_conversation_item_star.setVisibility(View.VISIBLE);
            view.img_conversation_item_sex.setImageResource(conversation.member.sex == 1 ?
                    R.drawable.daltavia_img_sex_female_icon : R.drawable.daltavia_img_sex_male_icon);
            // Shows the first star children of the layout, out of three. A star of 2 leaves
            // children 0 and 1 visible and hides child 2, and a star of 0 hides all three.
            for (int i = 0; i < 3; i++) {
                view.layout_conversation_item_star.getChildAt(i).setVisibility(
                        (conversation.star == 0 ? 0 : conversation.star) > i ? View.VISIBLE : View.GONE);
            }
        } else {
            view.img_conversation_item_sex.setVisibility(View.GONE);
            view.layout_conversation_item_star.setVisibility(View.GONE);
        }
        view.layout_conversation_item_time.setVisibility(View.VISIBLE);

        // Unlike the tip row, the size comes from the avatar's layout params, and loading is tied
        // to the fragment rather than the context.
        String avatarUrl = CommonUtils.resizeUrl(conversation.member.avatar_url, view.avatar.getLayoutParams().width, view.avatar.getLayoutParams().height);
        ImageDownloader.getInstance().loadCirCle(fragment, view.avatar, avatarUrl, R.drawable.mi_img_avatar_default);
        // Matchmaker partners show the matchmaker icon and label in place of the age block, and
        // other partners show the reverse.
        if (conversation.member.is_matchmaker) {
            view.imgMatchmaker.setVisibility(View.VISIBLE);
            view.textMatchmaker.setVisibility(conversation.member.is_matchmaker ? View.VISIBLE : View.GONE);
            view.layoutAge.setVisibility(conversation.member.is_matchmaker ? View.GONE : View.VISIBLE);
        } else {
            view.imgMatchmaker.setVisibility(View.GONE);
            view.layoutAge.setVisibility(View.VISIBLE);
            view.textMatchmaker.setVisibility(View.GONE);
        }
        view.imgMatchmaker.setImageResource(conversation.member.sex == 0 ? R.drawable.daltavia_icon_male_matchmaker : R.drawable.guanrenzheng);
        view.age.setText(conversation.member.age + "岁");
        view.nickname.setText(conversation.member.nickname);
        view.height.setText(conversation.member.height + "cm");
        view.location.setText(conversation.member.location);

        if (conversation.member.vip) {
            view.imgVip.setVisibility(View.VISIBLE);
            view.nickname.setTextColor(Color.parseColor("#ff0000"));
        } else {
            view.imgVip.setVisibility(View.GONE);
            view.nickname.setTextColor(Color.parseColor("#474747"));
        }

        view.time.setText(conversation.time());
        // The source label is blank for matchmaker partners, and the whole field is hidden when
        // the current user is a matchmaker.
        view.source.setText(conversation.member.is_matchmaker ? "" : conversation.source(context));
        view.source.setVisibility(data.currentMember.isMatchmaker ? View.GONE : View.VISIBLE);
        // The four listed source labels are drawn in gray and any other label in yellow.
        if ("异常用户".equals(conversation.source(context)) ||
                "问答结束".equals(conversation.source(context)) ||
                "七天未活跃".equals(conversation.source(context)) ||
                "会话关闭".equals(conversation.source(context))) {
            view.source.setTextColor(ContextCompat.getColor(context, R.color.daltavia_text_gray_color));
        } else {
            view.source.setTextColor(ContextCompat.getColor(context, R.color.daltavia_text_yellow_color));
        }

        // Each handler reads the listener field when the event fires, so setListener may be called
        // after rows are bound. With no listener, taps do nothing.
        view.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.clickMember(conversation.member);
                }
            }
        });
        view.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.clickConversation(conversation);
            }
        });
        view.root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.longClickConversation(conversation);
                }
                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                return true;
            }
        });
        // The unread badge shows the count as text only when it is positive; zero or a negative
        // count hides it.
        int count = conversation.unreadMsgCount();
        if (count > 0) {
            view.unread.setVisibility(View.VISIBLE);
            view.unread.setText(count + "");
        } else {
            view.unread.setVisibility(View.GONE);
        }

        view.iconOnline.setImageResource(AppUtils.getOnlineResId(conversation.member.online));

        // A positive gift_price shows the rose block with the price after an X, so a price of 3
        // shows X3.
        if (conversation.gift_price > 0) {
            view.layout_rose.setVisibility(View.VISIBLE);
            view.txt_rose.setText("X" + conversation.gift_price);
        } else {
            view.layout_rose.setVisibility(View.GONE);
        }
    }

    /**
     * Shared state for the adapter: the lists to show, the header flags and the member whose
     * progress drives the tip row. showTip is recomputed whenever setTipMemberInfo runs.
     */
    public static class ConversationsData {
        public List<Conversation> conversations = new ArrayList<>();
        public List<Cupid> cupids = new ArrayList<>();
        public boolean showCupid = false;
        public boolean showTip = false;
        public CurrentMember currentMember;
        private V2Member tipMemberInfo;
        /**
         * The tip may show only while both channelShowTip, fixed at construction, and
         * conversationShowTip are true.
         */
        private boolean channelShowTip = true;
        private boolean conversationShowTip = true;

        public ConversationsData(boolean channelShowTip) {
            this.channelShowTip = channelShowTip;
        }

        /**
         * 获取头部的数量
         */
        int getHeaderCount() {
            // Counts the header rows placed before the conversations, giving 0, 1 or 2.
            return (showCupid ? 1 : 0) + (showTip ? 1 : 0);
        }

        public boolean hasConversation() {
            // Checks only the first conversation's member, and a null or empty list gives false.
            return conversations != null && conversations.size() > 0 && conversations.get(0).member != null;
        }

        /**
         * Only stores the flag. showTip changes after the next setTipMemberInfo or
         * refreshTipMemberInfo call.
         */
        public void conversationShowTip(boolean canShowTip) {
            this.conversationShowTip = canShowTip;
        }

        public boolean avatarUploaded() {
            // Avatar status 0 or 1 counts as uploaded. Any other status, or a null member, counts
            // as not uploaded.
            return tipMemberInfo != null && (tipMemberInfo.avatar_status == 0 || tipMemberInfo.avatar_status == 1);
        }

        /**
         * Recomputes showTip from the stored member, for use after the conversations or the tip
         * flags change.
         */
        public void refreshTipMemberInfo() {
            setTipMemberInfo(tipMemberInfo);
        }

        public void setTipMemberInfo(V2Member tipMemberInfo) {
            this.tipMemberInfo = tipMemberInfo;
            // avatarUploaded is checked first, so the two field reads never run on a null member.
            // A member who has finished all three steps hides the tip. Otherwise the tip shows
            // only when there is a conversation and both permission flags are true.
            if (avatarUploaded() && this.tipMemberInfo.video_auth_success && this.tipMemberInfo.rspProposalFinished()) {
                this.showTip = false;
            } else
                this.showTip = (hasConversation() && channelShowTip && conversationShowTip);
        }
    }

    /**
     * Callbacks for conversation rows, invoked from the handlers that initView sets on each row.
     */
    public interface ConversationListener {

        void clickMember(Member m);

        void clickConversation(Conversation conversation);

        void longClickConversation(Conversation conversation);
    }
}
