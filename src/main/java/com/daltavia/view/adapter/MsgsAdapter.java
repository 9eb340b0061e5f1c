/*
 * Binds a list of chat messages to a RecyclerView, using a right-hand bubble for the signed-in
 * member's own messages and a left-hand bubble for all others. onBindViewHolder gives each holder
 * the shared audio player, then calls initView. initView fills in the read receipt, bubble,
 * timestamp and avatar, then sends the message to a per-type setter chosen by its meta_type
 * string. Several helpers read neighbouring messages: the next one for timestamps and distance,
 * and every earlier one for question-and-answer hints. Their results therefore depend on list
 * order. Nothing is filled in until setConversation supplies a conversation with both sides set,
 * because initView returns early while any of them is null.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.elvavik.EditInfoActivity;
import com.elvavik.UploadAvatarActivity;
import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.service.PushNotifyService;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.ImageViewerActivity;
import com.daltavia.activity.LoginActivity;
import com.daltavia.activity.TagsInfosActivity;
import com.daltavia.activity.VideoCertificationActivity;
import com.daltavia.interfaces.PreventRepeatClickableSpan;
import com.daltavia.model.Answer;
import com.daltavia.model.Configuration;
import com.daltavia.model.Msg;
import com.daltavia.model.NewConversation;
import com.daltavia.model.TeamRequest;
import com.daltavia.model.live.VideoBlindDateRequest;
import com.daltavia.model.msgs.Distance;
import com.daltavia.utils.AppUtils;
import com.daltavia.utils.YDMediaPlayer;
import com.daltavia.view.AnswerItem;
import com.daltavia.view.AudioView;
import com.daltavia.view.MsgItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.daltavia.R;

@SuppressWarnings("unused")
@Instrumented
public class MsgsAdapter extends RecyclerView.Adapter<MsgItem> {

	private static final String TAG = MsgsAdapter.class.getSimpleName();

	/**
	 * The context is used for inflation, image loading, statistics and starting activities and
	 * services from click handlers.
	 */
	private Context		context;
	private Fragment	fragment;
	/**
	 * Held as passed in; setMsgs swaps in a new list and redraws all rows.
	 */
	private List<Msg>	msgs;
	/**
	 * Read once in the constructor. Every "is this mine" decision in the adapter compares against
	 * this member's id.
	 */
	private CurrentMember				currentMember;
	/**
	 * Read once from preferences. It is used only for the rose count on the team-invite agree
	 * button.
	 */
	private Configuration				configuration;
	private OnClickViewListener			listener;
	private NewConversation conversation;
	/**
	 * One player shared by every audio row; onBindViewHolder hands it to each holder's audio view.
	 */
	private YDMediaPlayer mediaPlayer = new YDMediaPlayer();

	/**
	 * View-type values returned by getItemViewType and tested in onCreateViewHolder and initView.
	 */
	public static final int LEFT = 0;
	public static final int Right = 1;

	// 消息id到列表位置的映射
	public Map<Integer, Integer> idMap = new HashMap<>();

	/**
	 * Public switch for the gray variant of the left bubble. It is read on each bind, so changing
	 * it affects only rows bound afterwards.
	 */
	public boolean leftBgGray = false;

	/**
	 * Along with storing the arguments, the constructor clears the stored "audio_playing"
	 * preference and loads the current member and configuration.
	 */
	public MsgsAdapter(Context context, Fragment fragment, List<Msg> msgs, OnClickViewListener listener) {
		this.context = context;
		this.fragment = fragment;
		this.msgs = msgs;
		this.listener = listener;
		this.currentMember = CurrentMember.mine(context);
		PrefUtils.putBoolean(context, "audio_playing", false);
		this.configuration = PrefUtils.getConfig(context);
	}

	/**
	 * Stops the shared player and drops the reference. Rows bound after this hand a null player to
	 * their audio views.
	 */
	public void releaseMediaPlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.performStop();
			mediaPlayer = null;
		}
	}

	public void setConversation(NewConversation conversation) {
		this.conversation = conversation;
	}

	/**
	 * Only redraws; idMap entries are rewritten as rows are bound again, not cleared here.
	 */
	public void setMsgs(List<Msg> msgs) {
		this.msgs = msgs;
		notifyDataSetChanged();
	}

	@Override
	public MsgItem onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// Any other value inflates the right-hand layout.
		if (viewType == LEFT) {
			View view = LayoutInflater.from(context).inflate(R.layout.daltavia_item_msg_left, viewGroup, false);
			return new MsgItemLeft(view);
		} else {
			View view = LayoutInflater.from(context).inflate(R.layout.daltavia_item_msg_right, viewGroup, false);
			return new MsgItemRight(view);
		}
	}

	/**
	 * The player is attached before initView so that audio rows set up in setAudio use the shared
	 * instance. idMap gains an entry only for positions that have actually been bound.
	 */
	@Override
	public void onBindViewHolder(MsgItem item, int position) {
		Msg msg = msgs.get(position);
		item.audio.setMediaPlayer(mediaPlayer);
		initView(item, msg, position);
		// 这里存储消息id及其list所在的位置
		idMap.put(msg.msg_id, position);
	}

	/**
	 * A row counts as mine only when the message has a member with a non-null member_id equal to
	 * the current member's id. Messages without a member, such as system messages, fall to LEFT.
	 */
	@Override
	public int getItemViewType(int position) {
		Msg msg = msgs.get(position);
		if (msg.member != null && msg.member.member_id != null && currentMember.id.equals(msg.member.member_id)) {
			return Right;
		} else {
			return LEFT;
		}
	}

	/**
	 * True only when this message and the next are both Distance messages, this message's member
	 * has sex 0, and the two messages have different member ids. For example, Distance rows at
	 * positions 3 and 4 from members a and b give true. The last position gives false because
	 * there is no next message.
	 */
	private boolean showDistance(int position) {
		// 展示 2个人的距离
		if (position + 1 >= msgs.size() || msgs.get(position).member == null || msgs.get(position).member.sex != 0) {
			return false;
		}

		Msg msg = msgs.get(position);
		Msg next = msgs.get(position + 1);

		// Fills member_id from the embedded member when it is missing. This writes back into the
		// model, so later reads of member_id see the filled value.
		msg.member_id = msg.member_id != null ? msg.member_id : msg.member != null ? msg.member.member_id : null;
		next.member_id = next.member_id != null ? next.member_id : next.member != null ? next.member.member_id : null;

		return "Distance".equals(msg.meta_type) && "Distance".equals(next.meta_type) && msg.member_id != null && !msg.member_id.equals(next.member_id);
	}

	@Override
	public int getItemCount() {
		return msgs.size();
	}

	/**
	 * True when the conversation is in QA mode and the message is an Answer with at least one
	 * option that someone else sent. In addition, every earlier message must have a non-null hint.
	 * For example, at position 2 with hint messages at 0 and 1 the result is true. At position 0
	 * the loop is empty, so the result is also true. It is called only from initView, after the
	 * conversation has been checked for null.
	 */
	private boolean lastIsAnswerTypeMsg(final Msg msg, int position) {
		Logger.i(TAG, "lastIsAnswerTypeMsg :: is qa = " + conversation.getQa() + ", msg type = " + msg.meta_type
										+ ", msg member id = " + msg.member_id + ", current member id = " + currentMember.id
										+ ", index = " + position);

		boolean result = conversation.getQa() && "Answer".equals(msg.meta_type) && msg.answers().size() > 0
               && !currentMember.id.equals(msg.member_id);

		if (result) {
			for (int i = 0; i < position; i++) {
				if (i < msgs.size() && msgs.get(i).hint == null) {
					return false;
				}
			}
			return true;
		}

		return false;
	}

	// 是否展示时间
	private boolean showTime(Msg msg, int position) {

		if (position + 1 < msgs.size()) {
			Msg next = msgs.get(position + 1);
			return Math.abs(next.created_at.getTime() - msg.created_at.getTime()) > 5 * 60 * 1000;
		}

		return true;
	}

	/**
	 * Sets up a recycled holder for one message. The steps are shared widgets first, then the
	 * hint-or-body split, then the per-type setter, then the QA hints, which may overwrite the
	 * hint area the setter used.
	 */
	private void initView(final MsgItem item, final Msg msg, final int position) {

		// Hidden before the early return because holders are reused; only setTeamInvite shows it
		// again.
		item.layoutTeamInvite.setVisibility(View.GONE);
		if(conversation == null || conversation.getMember_conversation() == null || conversation
				.getTarget_conversation() == null)
			return;
		// When the newest-position message (index 0) was sent by the target, that message's
		// creation time becomes the target's read time. The receipt below reads that time, and the
		// value persists on the shared conversation object.
		if (msgs.get(0).isTargetSend(conversation.getTarget_conversation().getMember())) {
			conversation.getTarget_conversation().setRead_at(msgs.get(0).created_at);
		}

		// Receipts appear only on my own rows, and only when the conversation allows them. A
		// message counts as read when msg.isRead compares it against the target's read time.
		if (getItemViewType(position) == Right && conversation.canShowMessageReceipt()) {
			if (msg.isRead(conversation.getTarget_conversation().getRead_at())) {
				item.txthuizhi.setText("已读");
				item.txthuizhi.setBackgroundResource(R.drawable.msg_read);
			} else {
				item.txthuizhi.setText("送达");
				item.txthuizhi.setBackgroundResource(R.drawable.msg_send);
			}
		}

		// Hidden by default; the VideoCall, VideoBlindDateRequest and VideoInvite branches show it
		// again.
		item.layout_msg_item_video.setVisibility(View.GONE);

		// 展示消息气泡
		if (getItemViewType(position) == LEFT) {
			item.msgLayout.setBackgroundResource(leftBgGray ? R.drawable.daltavia_selector_msg_left_bg_gray : R.drawable.daltavia_selector_msg_left_bg);
		} else {
			item.msgLayout.setBackgroundResource(R.drawable.daltavia_selector_msg_right_bg);
		}

		item.clear();

		// Hint messages show only the hint area, and only when the resolved hint content is
		// non-empty. They get no timestamp, avatar or body.
		if ("Hint".equals(msg.meta_type)) {
			if (!TextUtils.isEmpty(msg.hint.getContent(context, msg.member_id))) {
				item.hintArea.setVisibility(View.VISIBLE);
				setHintText(item, msg);
			}
		} else {
			item.msgArea.setVisibility(View.VISIBLE);
			if (showTime(msg, position)) {
				item.time.setVisibility(View.VISIBLE);
			} else {
				item.time.setVisibility(View.GONE);
			}

			item.time.setText(CommonUtils.formatTime(msg.created_at));

			// Shows the target's avatar when the message's member_id matches the target member,
			// and the current side's avatar otherwise. The URL is resized to the avatar view's
			// layout width and height.
			String url = CommonUtils.resizeUrl((conversation.getTarget_conversation().getMember().id.equals(msg.member_id)
					? conversation.getTarget_conversation() : conversation.getMember_conversation()).getMember().avatar_url,
					item.customAvatarWithRole.binding.imgAvatar.getLayoutParams().width, item
					.customAvatarWithRole.binding.imgAvatar.getLayoutParams().height);

			if (AppUtils.contextExist(context)) {
				ImageDownloader.getInstance().loadCirCle(context, item.customAvatarWithRole.binding.imgAvatar, url, R.drawable.daltavia_img_avatar_bg);
			}

			// Taps do nothing in system-message conversations or on my own messages. Otherwise the
			// tap is counted for statistics and opens the sender's detail page.
			item.customAvatarWithRole.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (conversation != null && conversation.getConversation_type() == NewConversation.Type.SYSTEM_MSG) {
						return;
					}
					if (msg.member != null && !currentMember.id.equals(msg.member.member_id)) {
						StatUtil.count(context, "click_member_detail", "conversation_detail");
						CommonUtils.gotoMemberDetail(context, msg.member.member_id, "conversation");
					}
				}
			});

			// A null meta_type leaves the body empty. An unrecognised type goes to the default
			// branch, which shows the text content or the unsupported-message placeholder.
			if (msg.meta_type != null) {
				switch (msg.meta_type) {
					case "Image":
						setImage(item, msg, position);
						break;
					case "Video":
						item.video.setVisibility(View.VISIBLE);
						break;
					case "VideoCall":
						setVideoCall(item, msg);
						break;
					case "VideoBlindDateRequest":
						setVideoBlindDateRequest(item, msg);
						break;
					case "VideoInvite":
						item.layout_msg_item_video.setVisibility(View.VISIBLE);

						if (msg.text != null && !TextUtils.isEmpty(msg.text.content)) {
							item.tv_msg_item_video.setText(msg.text.content);
						} else {
							item.tv_msg_item_video.setText("相亲未接通");
						}
						break;
					case "ConsumeRecord":
						// 送礼物
						setConsumeRecord(item, msg);
						break;
					case "Audio":
						setAudio(item, msg);
						break;
					case "Text":
						setText(item, msg);
						break;
					case "Distance":
						setDistance(item, msg, position);
						break;
					// Reads msg.answer.content directly; the options themselves are added further
					// down by the QA block.
					case "Answer":
						item.text.setVisibility(View.VISIBLE);
						item.text.setText(msg.answer.content);
						break;
					case "TeamInvite":
						setTeamInvite(item , msg);
						break;
					default:
						item.text.setVisibility(View.VISIBLE);

						if (msg.text != null && !TextUtils.isEmpty(msg.text.content)) {
							item.text.setText(msg.text.content);
						} else {
							item.text.setText("[此版本不支持此消息]");
						}
						break;

				}
			}

			// 前面的消息都是提示时, 展示该Answer消息的选项
			if (lastIsAnswerTypeMsg(msg, position)) {
				item.answerArea.setVisibility(View.VISIBLE);
				item.answerArea.removeAllViews();
				for (int i = 0; i < msg.answers().size(); i++) {
					Answer answer = msg.answers().get(i);
					AnswerItem answerItem = new AnswerItem(context, answer, i);
					answerItem.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (listener != null)
								listener.onClickAnswer(answer);
						}
					});
					item.answerArea.addView(answerItem);
				}

				item.hintArea.setVisibility(View.VISIBLE);
				item.hint.setText("这是女方交友关心的话题,请认真答复,争取获得对方好感!");
			}

			// This case cannot overlap with the answer-options case above, because that one
			// requires a message not sent by the current member.
			if (conversation.getQa() && position == 0 && currentMember.id.equals(msg.member_id)) {
				item.hintArea.setVisibility(View.VISIBLE);
				item.hint.setText("等待对方回复!");
			}
		}
	}

	/**
	 * 展示html
	 *
	 * @param textView
	 * @param html
	 */
	private void setTextViewHTML(final TextView textView, String html, final boolean hint) {
		// Parses the HTML and walks its URL spans. Hint text only gets coloured links, while
		// message text gets tappable spans that navigate in-app. The view's click listener is
		// cleared first, because a reused hint view may still carry the guardian/list handler from
		// an earlier bind.
		CharSequence text = Html.fromHtml(html);

		SpannableStringBuilder buffer = new SpannableStringBuilder(text);
		URLSpan[] spans = buffer.getSpans(0, text.length(), URLSpan.class);

		textView.setOnClickListener(null);

		for (final URLSpan span : spans) {
			if (hint) {
				makeHintLinkClickable(buffer, span);
				// A guardian/list link makes the whole hint view open the gift list for the target
				// member. An empty id is passed when the conversation or its target is missing.
				if ("guardian/list".equals(span.getURL())) {
					textView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							CommonUtils.gotoGiftList(context, conversation != null && conversation.getTarget_conversation() != null ? conversation.getTarget_conversation().getMember().id : "");
							StatUtil.count(context, "click_guard", "conversation_detail");
						}
					});
				}
			} else {
				makeLinkClickable(buffer, span);
			}
		}

		textView.setText(buffer);
	}

	/**
	 * Replaces one URLSpan with a clickable span that maps the app's internal paths to screens.
	 * Paths that match no branch leave the intent without a component, so nothing opens.
	 * /members/question is ignored on purpose.
	 */
	private void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
		int start = strBuilder.getSpanStart(span);
		int end = strBuilder.getSpanEnd(span);
		int flags = strBuilder.getSpanFlags(span);

		PreventRepeatClickableSpan clickable = new PreventRepeatClickableSpan(1000) {

			@Override
			public void onNoDoubleClick(View view) {
				Intent intent = new Intent();
				String url = span.getURL();

				if ("/members/me".equals(url)) {
					intent.setClass(context, UploadAvatarActivity.class);
				} else if ("/members/myinfo".equals(url)) {
					intent.setClass(context, EditInfoActivity.class);
				} else if ("/members/friend".equals(url)) {
					intent.setClass(context, EditInfoActivity.class);
					intent.setAction("edit.member.relationProposal");
				} else if ("/members/video_auth".equals(url)) {
					intent.setClass(context, VideoCertificationActivity.class);
				} else if ("/members/question".equals(url)) {
					return;
				} else if ("/members/tag".equals(url)) {
					intent.setClass(context, TagsInfosActivity.class);
					intent.putExtra("page_from", "me_page");
				} else if ("/members/bind_phone".equals(url)) {
					intent.setClass(context, LoginActivity.class);
					intent.putExtra("login_type", "validate");
				} else if (url != null && url.endsWith(".apk")) {
					// 仅系统消息中的apk链接可直接下载更新
					if (conversation == null || conversation.getConversation_type() != NewConversation.Type.SYSTEM_MSG) {
						return;
					}
					//直接下载apk进行更新
					intent.setClass(context, PushNotifyService.class);
					intent.setAction("com.daltavia.download_apk");
					intent.putExtra("apk_url", url);
					context.startService(intent);
					return;
				}

				if (intent.getComponent() == null) {
					return;
				}
				context.startActivity(intent);
			}

			@Override
			public void updateDraw(TextPaint textPaint) {
				// Drawn in the app's blue with an underline, so these links look like web links.
				textPaint.setColor(ContextCompat.getColor(context, R.color.mi_color_text_blue));
				textPaint.setUnderlineText(true);
			}
		};
		// The start, end and flags are read before removeSpan() because once the span is removed
		// the URLSpan is detached and getSpanStart/getSpanEnd return -1. removeSpan() removes
		// only this URLSpan, leaving spans set by earlier calls for the same text in place.
		strBuilder.removeSpan(span);
		// A span already detached from the buffer reports -1 for both ends, so this
		// check skips setSpan for it.
		if (start >= 0 && end >= 0 && start <= end) {
			try {
				strBuilder.setSpan(clickable, start, end, flags);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Unlike makeLinkClickable, this only recolours the link text and adds no click handling. Hint
	 * links are therefore not tappable except through the guardian/list view listener set in
	 * setTextViewHTML.
	 */
	private void makeHintLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
		int start = strBuilder.getSpanStart(span);
		int end = strBuilder.getSpanEnd(span);
		int flags = strBuilder.getSpanFlags(span);

		// Same order as makeLinkClickable: the positions are captured first, because after
		// removeSpan() the span reports -1.
		strBuilder.removeSpan(span);
		if (start >= 0 && end >= 0 && start <= end) {
			try {
				strBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.mi_color_text_blue)), start, end, flags);
			} catch (Exception e) {
			}
		}


	}

	/**
	 * Falls back to plain text when the message carries no invite. Otherwise it shows the team
	 * avatar and name, wires the agree and refuse buttons to the listener, and picks the
	 * buttons-or-status layout from the invite's status.
	 */
	private void setTeamInvite(final MsgItem item, final Msg msg) {

		if(msg.teaminvite == null){
			item.text.setVisibility(View.VISIBLE);

			if (msg.text != null && !TextUtils.isEmpty(msg.text.content)) {
				item.text.setText(msg.text.content);
			} else {
				item.text.setText("[此版本不支持此消息]");
			}
			return;
		}

		// 设置同意按钮状态
		if(currentMember != null && currentMember.sex == 0) {
			item.teamRequestBinding.btnAgree.setText("" + context.getString(R.string.team_agree_male_desc, configuration != null ? configuration.getJoinTeamRose() : 11));
		}else{
			item.teamRequestBinding.btnAgree.setText("同意");
		}

		item.layoutTeamInvite.setVisibility(View.VISIBLE);
		ImageDownloader.getInstance().loadCirCle(item.teamRequestBinding.imgAvatar, msg.teaminvite.avatar_url + "", R.drawable.mi_user_default_avatar);
		item.teamRequestBinding.textTeamName.setText(msg.teaminvite.team_name + "");

		item.teamRequestBinding.btnAgree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null)
					listener.onClickInviteJoinTeam(msg.teaminvite , true);
				StatUtil.count(context,"click_join_team","conversation_detail");
			}
		});

		item.teamRequestBinding.btnRefuse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null)
					listener.onClickInviteJoinTeam(msg.teaminvite , false);
				StatUtil.count(context,"click_reject_team","conversation_detail");
			}
		});

		// True when the current member's id equals the invite's member_id. Each status message
		// then uses its other wording, and a pending invite shows the waiting text instead of the
		// buttons.
		boolean isMeInvited = currentMember.id.equals(msg.teaminvite.member_id);
		// 判断状态
		if("agree".equals(msg.teaminvite.status) || "success".equals(msg.teaminvite.status)){
			item.teamRequestBinding.layoutBtn.setVisibility(View.GONE);
			item.teamRequestBinding.layoutTeamStatus.setVisibility(View.VISIBLE);
			item.teamRequestBinding.textJoinTeamStatus.setText(isMeInvited? "对方成功加入群" : "成功加入群");
		}else if("refuse".equals(msg.teaminvite.status)){
			item.teamRequestBinding.layoutBtn.setVisibility(View.GONE);
			item.teamRequestBinding.layoutTeamStatus.setVisibility(View.VISIBLE);
			item.teamRequestBinding.textJoinTeamStatus.setText(isMeInvited? "对方拒绝加入群" : "拒绝加入群");
		}else{
			if(isMeInvited){
				item.teamRequestBinding.layoutBtn.setVisibility(View.GONE);
				item.teamRequestBinding.layoutTeamStatus.setVisibility(View.VISIBLE);
				item.teamRequestBinding.textJoinTeamStatus.setText("等待中");
			}else{
				item.teamRequestBinding.layoutBtn.setVisibility(View.VISIBLE);
				item.teamRequestBinding.layoutTeamStatus.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Chooses the video-call label from the call status, falling back to the generic label when
	 * the call or its status is missing. REFUSE and CANCEL are worded differently depending on
	 * whether the current member is the caller.
	 */
	private void setVideoCall(MsgItem item, Msg msg) {
		item.layout_msg_item_video.setVisibility(View.VISIBLE);

		if (msg.videoCall == null || msg.videoCall.status == null) {
			item.tv_msg_item_video.setText("视频通话");
			return;
		}

		switch (msg.videoCall.status) {
			case HANG_UP: {
				// duration is multiplied by 1000 before formatting; for example, 95 becomes 95000
				// ms for milisecToTime.
				item.tv_msg_item_video.setText("聊天时长：" + CommonUtils.milisecToTime(msg.videoCall.duration * 1000));
				break;
			}
			case REFUSE: {
				if (currentMember.id.equals(msg.videoCall.caller.member_id)) {
					item.tv_msg_item_video.setText("对方已拒绝");
				} else {
					item.tv_msg_item_video.setText("已拒绝");
				}
				break;
			}
			case CANCEL: {
				if (currentMember.id.equals(msg.videoCall.caller.member_id)) {
					item.tv_msg_item_video.setText("已取消");
				} else {
					item.tv_msg_item_video.setText("对方已取消");
				}
				break;
			}
			case WAITING: {
				item.tv_msg_item_video.setText("视频通话");
				break;
			}
			case BUSY: {
				if (currentMember.id.equals(msg.videoCall.call_id)) {
					item.tv_msg_item_video.setText("对方忙");
				} else {
					item.tv_msg_item_video.setText("未接听");
				}
				break;
			}
			case ACCEPT: {
				item.tv_msg_item_video.setText("通话中");
				break;
			}
			default:{
				break;
			}
		}
	}

	/**
	 * The label depends on both the status and whether the current member started the request.
	 * CANCEL and TIME_OUT read the same on either side, and any other status gets the generic
	 * label.
	 */
	private void setVideoBlindDateRequest(MsgItem item, Msg msg) {
		item.layout_msg_item_video.setVisibility(View.VISIBLE);

		if (msg.videoBlindDateRequest == null || msg.videoBlindDateRequest.status == null) {
			item.tv_msg_item_video.setText("视频通话");
			return;
		}

		if (currentMember.id.equals(msg.videoBlindDateRequest.initiator.member_id)) {
			if (VideoBlindDateRequest.Status.ACCEPT == msg.videoBlindDateRequest.status) {
				item.tv_msg_item_video.setText("对方同意了相亲邀请");
			} else if (VideoBlindDateRequest.Status.CANCEL == msg.videoBlindDateRequest.status) {
				item.tv_msg_item_video.setText("相亲邀请已取消");
			} else if (VideoBlindDateRequest.Status.REFUSE == msg.videoBlindDateRequest.status) {
				item.tv_msg_item_video.setText("对方拒绝了相亲邀请");
			} else if (VideoBlindDateRequest.Status.TIME_OUT == msg.videoBlindDateRequest.status) {
				item.tv_msg_item_video.setText("相亲邀请未响应");
			} else {
				item.tv_msg_item_video.setText("视频相亲");
			}
		} else {
			if (VideoBlindDateRequest.Status.ACCEPT == msg.videoBlindDateRequest.status) {
				item.tv_msg_item_video.setText("相亲邀请已同意");
			} else if (VideoBlindDateRequest.Status.CANCEL == msg.videoBlindDateRequest.status) {
				item.tv_msg_item_video.setText("相亲邀请已取消");
			} else if (VideoBlindDateRequest.Status.REFUSE == msg.videoBlindDateRequest.status) {
				item.tv_msg_item_video.setText("相亲邀请已拒绝");
			} else if (VideoBlindDateRequest.Status.TIME_OUT == msg.videoBlindDateRequest.status) {
				item.tv_msg_item_video.setText("相亲邀请未响应");
			} else {
				item.tv_msg_item_video.setText("视频相亲");
			}
		}
	}

	/**
	 * Shows a gift line with its icon and count when the record has a gift, and plain text
	 * otherwise. On left rows the gift is worded as sent to "你". On right rows the pronoun is "他"
	 * when the current member is female and "她" otherwise. A count of 3 shows as "X3".
	 */
	private void setConsumeRecord(MsgItem item, Msg msg) {
		if (msg.consume_record != null && msg.consume_record.gift != null) {
			item.consumeRecordArea.setVisibility(View.VISIBLE);
			item.txtGiftContent.setText("送" + (item.getItemViewType() == LEFT ? "你" : currentMember.isFemale() ? "他" : "她") + msg.consume_record.gift.name);
			ImageDownloader.getInstance().load(context, item.giftIcon, msg.consume_record.gift.icon_url, R.drawable.icon_rose);
			item.txtGiftCount.setText("X" + msg.consume_record.count);
		} else {
			item.text.setVisibility(View.VISIBLE);

			if (msg.text != null && !TextUtils.isEmpty(msg.text.content)) {
				item.text.setText(msg.text.content);
			} else {
				item.text.setText("[此版本不支持此消息]");
			}
		}
	}

	/**
	 * Logs the whole message as JSON before binding. The listener shows the duration once a
	 * positive value arrives. When playback ends it makes the label INVISIBLE, which keeps its
	 * space in the layout.
	 */
	private void setAudio(MsgItem item, Msg msg) {
		Logger.i(TAG, "initView :: msg = " + CommonUtils.gson().toJson(msg));
		item.audio.setVisibility(View.VISIBLE);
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
				// 播放完成UI恢复
				item.audioDuration.setVisibility(View.INVISIBLE);
				item.audioDuration.setText("");
			}
		});

		item.audio.setUrl(msg.audio.content);
	}

	/**
	 * The bubble background is removed so the picture is not framed by it. With null content the
	 * image view is made visible, but nothing is loaded and no click listener is set.
	 */
	private void setImage(final MsgItem item, final Msg msg, int position) {
		item.msgLayout.setBackgroundResource(0);
		item.image.setVisibility(View.VISIBLE);

		if (msg.image.content != null) {
			String url = CommonUtils.resizeUrl(msg.image.content, item.image.getLayoutParams().width, item
					.image.getLayoutParams().height);
			// Blurred pictures show a reply prompt and ignore taps. Clear ones load with a corner
			// value of 10, hide the hint, and open the viewer when tapped.
			final boolean isBlurImage = lastIsImageQuestionMsg(msg, position);
			if (isBlurImage) {
				ImageDownloader.getInstance().loadWithBlur(context, item.image, url);
				item.hintArea.setVisibility(View.VISIBLE);
				item.hint.setText("回复照片,即可查看对方照片!");
			} else {
				ImageDownloader.getInstance().loadWithCorner(context, item.image, url, 10);
				item.hintArea.setVisibility(View.GONE);
			}


			item.image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!isBlurImage) {
						Intent intent = new Intent(context, ImageViewerActivity.class);
						intent.putExtra("images", msg.image.content);
						context.startActivity(intent);
					}

				}
			});
		}

	}

	/**
	 * Uses the same all-earlier-messages-are-hints rule as lastIsAnswerTypeMsg. It applies to
	 * Image messages from someone else while the conversation is in QA mode and the current member
	 * is not female.
	 */
	private boolean lastIsImageQuestionMsg(final Msg msg, int position) {
		Logger.i(TAG, "lastIsImageQuestionMsg :: is qa = " + conversation.getQa() + ", msg type = " + msg.meta_type
						+ ", msg member id = " + msg.member_id + ", current member id = " + currentMember.id
						+ ", index = " + position);

		boolean result = conversation.getQa() && "Image".equals(msg.meta_type) && !currentMember.isFemale()
               && !currentMember.id.equals(msg.member_id);

		if (result) {
			for (int i = 0; i < position; i++) {
				if (i < msgs.size() && msgs.get(i).hint == null) {
					return false;
				}
			}
			return true;
		}

		return false;
	}

	/**
	 * The distance widget is always shown for Distance messages. The computed distance between
	 * this message and the next appears in the hint area only when showDistance accepts the pair.
	 */
	private void setDistance(MsgItem item, Msg msg, int position) {
		item.distance.setVisibility(View.VISIBLE);
		// 展示距离
		if (showDistance(position)) {
			Distance distance1 = msgs.get(position).distance;
			Distance distance2 = msgs.get(position + 1).distance;
			item.hintArea.setVisibility(View.VISIBLE);
			item.hint.setText("你们目前的距离是" + CommonUtils.calcDistance(distance1, distance2));
		}
	}

	/**
	 * The movement method is set so that the clickable spans built in setTextViewHTML respond to
	 * taps. Web-URL autolinking and text selection are enabled on the view.
	 */
	private void setText(MsgItem item, Msg msg) {
		item.text.setVisibility(View.VISIBLE);
		item.text.setMovementMethod(LinkMovementMethod.getInstance());
		setTextViewHTML(item.text, msg.text.content, false);
		item.text.setAutoLinkMask(Linkify.WEB_URLS);
		item.text.setLinksClickable(true);
		item.text.setTextIsSelectable(true);
	}

	/**
	 * Hint content is resolved through the hint with the sender's member_id, the same call
	 * initView uses to decide whether to show the hint.
	 */
	private void setHintText(MsgItem item, Msg msg) {
		item.hint.setMovementMethod(LinkMovementMethod.getInstance());
		setTextViewHTML(item.hint, msg.hint.getContent(context, msg.member_id), true);
		item.hint.setAutoLinkMask(Linkify.WEB_URLS);
		item.hint.setLinksClickable(true);
	}

	/**
	 * Callbacks fired by answer options and team-invite buttons. The adapter checks for a null
	 * listener before each call.
	 */
	public interface OnClickViewListener{
		void onClickAnswer(Answer answer);
		void onClickInviteJoinTeam(TeamRequest team , boolean agree);
	}

}
