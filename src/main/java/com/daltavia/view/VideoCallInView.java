/*
 * Panel for answering or placing a video invite, with reject, accept and cancel buttons, ripple
 * effects and ring music. It is set up in one of two ways. The first setUp stores a live-room
 * invite id and request module so the buttons act on their own. The second stores an
 * OnVideoViewClickListener, to which the buttons delegate. Accepting through the module calls
 * acceptVideoInvite with this view as callback. onSuccess then opens the live room, finishes the
 * activity or shows a no-rose dialog, depending on the returned status.
 */
package com.daltavia.view;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elvavik.model.CurrentMember;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.module.VideoCallInModule;
import com.daltavia.activity.module.VideoLiveRequestModule;
import com.daltavia.interfaces.ApiRequestCallBack;
import com.daltavia.interfaces.OnVideoViewClickListener;
import com.daltavia.interfaces.VideoCallMode;
import com.daltavia.model.Configuration;
import com.daltavia.model.live.LiveMember;
import com.daltavia.model.live.VideoCall;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.utils.AppUtils;
import com.daltavia.utils.NimLiveUtils;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaVideoCallInBinding;

public class VideoCallInView extends LinearLayout implements ApiRequestCallBack<VideoRoom> {

	public DaltaviaVideoCallInBinding layout;
	private final String TAG = VideoCallInView.class.getSimpleName();
	private VideoLiveRequestModule module;//视频邀请module
	private boolean newInvite;
	/**
	 * Kept as text and parsed to an int only when sent; empty means no invite was set up.
	 */
	private String videoInvitedId;//视频邀请ID
	private CurrentMember currentMember;//当前用户
	private Configuration configuration;
	/**
	 * Non-null only after the second setUp; when present, it takes over the reject and accept
	 * clicks.
	 */
	private OnVideoViewClickListener clickListener;
	private Activity activity;
	private VideoCallInModule videoCallInModule;
	/**
	 * Stat page name; when empty, the click stats fall back to page_live_video_call.
	 */
	private String page;
	private String action;

	public VideoCallInView(Context context) {
		super(context);
		init(context);
	}

	public VideoCallInView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public VideoCallInView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		layout = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_video_call_in, this, true);
		// The context must be an Activity, since the reject and success paths finish it.
		activity = (Activity) getContext();
		currentMember = CurrentMember.mine(getContext());
		videoCallInModule = new VideoCallInModule(getContext());
		// Read once here; the first setUp uses it for the rose text in the bottom line.
		configuration = PrefUtils.getConfig(getContext());
		layout.daltaviaVideoReject.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickListener != null) {
					stopEffect();
					clickListener.onClick(v);
				} else {
					StatUtil.count(getContext(), "click_reject_video_invite",
							!TextUtils.isEmpty(page) ? page : "page_live_video_call");
					if (null != module && AppUtils.contextExist(getContext()) && !android.text.TextUtils.isEmpty(videoInvitedId)) {
						// Rejecting sends the invite id with 0 and no callback, unlike startVideo,
						// which sends 1 with this view, so no reply is handled.
						module.acceptVideoInvite(newInvite, Integer.parseInt(videoInvitedId), 0, null);
					}
					if (null != activity) {
						// Effects stop and the activity closes whether or not the reject request
						// was sent.
						stopEffect();
						activity.finish();
					}
					if (null != videoCallInModule) {
						videoCallInModule.stopMusic();
						// The ring that startEffect started as track 1 is stopped and track 2 is
						// started.
						videoCallInModule.startMusic(2);
					}
				}
			}
		});
		layout.daltaviaVideoAccept.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickListener != null) {
					stopEffect();
					clickListener.onClick(v);
				} else {
					StatUtil.count(getContext(), "click_accept_video_invite",
							!TextUtils.isEmpty(page) ? page : "page_live_video_call");
					if (videoCallInModule != null) {
						videoCallInModule.stopMusic();
					}
					// Only a non-group invite with a module checks the id up front and shows a
					// toast. Otherwise startVideo is called directly, and it returns silently when
					// the module or id is missing.
					if (module != null && !"video_group_call".equals(action)) {
						Logger.i(TAG, "daltaviaVideoAccept :: onClick: inviteId = " + videoInvitedId);
						if (TextUtils.isEmpty(videoInvitedId)) {
							Toast.makeText(getContext(), "系统错误：邀请id为空", Toast.LENGTH_SHORT).show();
							return;
						}
						startVideo();
					} else {
						startVideo();
					}
				}
			}
		});
		layout.cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel always stops the effects, even when no listener is set.
				stopEffect();
				if (clickListener != null) {
					clickListener.onClick(v);
				}
			}
		});
	}

	public void setUp(String page,
	                  boolean newInvite,
	                  boolean localHidePeerName,
	                  boolean privateVideoInvite,
	                  LiveMember peerMember,
	                  String videoInvitedId,
	                  String action,
	                  VideoLiveRequestModule module) {

		// Nothing is stored and no effect starts when the peer or invite id is missing, so earlier
		// state stays.
		if (peerMember == null || android.text.TextUtils.isEmpty(videoInvitedId)) {
			return;
		}
		this.videoInvitedId = videoInvitedId;
		this.action = action;
		this.module = module;
		this.newInvite = newInvite;
		this.page = page;

		// An empty nickname is replaced by one of two fixed labels chosen by the peer's sex, with
		// 0 giving the first.
		String peerNickname = TextUtils.isEmpty(peerMember.nickname) ? (peerMember.sex == 0 ? "月老" : "红娘") : peerMember.nickname;

		// Private invite text is parsed as HTML and shown in white, and a hidden peer name becomes
		// an empty string. Only a sex 0 viewer gets the rose description from the config, which is
		// empty when no config was loaded.
		if (privateVideoInvite) {
			if (currentMember != null && currentMember.sex == 0) {
				layout.daltaviaVideoBottomContent.setText(Html.fromHtml(getContext().getString(R.string.live_video_invite_private_call_desc,
						(localHidePeerName ? "" : peerNickname),
						configuration != null ? configuration.getPrivate_video_room_rose_desc() : "")));
			} else {
				layout.daltaviaVideoBottomContent.setText(Html.fromHtml(getContext().getString(R.string.live_video_invite_female_private_call_desc,
						localHidePeerName ? "" : peerNickname)));
			}
			layout.daltaviaVideoBottomContent.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
		} else {
			// For a non-private invite, sex 0 viewers see a hidden peer name replaced by "女嘉宾"
			// instead of left blank. Only sex 0 viewers see the rose cost.
			if (currentMember != null && currentMember.sex == 0) {
				layout.daltaviaVideoBottomContent.setText(getContext().getString(R.string.live_video_invite_call_desc,
						localHidePeerName ? "女嘉宾" : peerNickname,
						configuration != null ? "" + configuration.getVideoNeedRose() : ""));
			} else {
				layout.daltaviaVideoBottomContent.setText(getContext().getString(R.string.live_video_invite_call_female_desc,
						localHidePeerName ? "" : peerNickname));
			}
		}
		startEffect();
	}

	/**
	 * Resets the bottom text. Only when receiving, with a known receiver and a non-empty relation,
	 * it shows that relation. For a paid call the relation goes into the spend view, which is kept
	 * GONE. For a free call it is shown as a padded translucent bubble, but only if the current
	 * user is not a matchmaker.
	 */
	public void setUp(VideoCallMode callMode,
	                  OnVideoViewClickListener clickListener,
	                  VideoCall mCurrentCall,
	                  VideoCallMode currentMode) {
		this.clickListener = clickListener;
		layout.daltaviaVideoBottomContent.setText("");
		if (mCurrentCall != null && mCurrentCall.receiver != null && VideoCallMode.RECEIVE_CALL == currentMode) {
			Logger.i(TAG, "setUp :: relation = " + mCurrentCall.relation);
			if (!TextUtils.isEmpty(mCurrentCall.relation)) {
				if (!mCurrentCall.free) {
					layout.daltaviaVideoSpend.setText("用户关系: " + mCurrentCall.relation);
					layout.daltaviaVideoSpend.setTextColor(getResources().getColor(R.color.mi_msg_white));
					layout.daltaviaVideoSpend.setVisibility(GONE);
				} else if (!CurrentMember.mine(getContext()).isMatchmaker) {/*非红娘*/
					layout.daltaviaVideoBottomContent.setText(mCurrentCall.relation);
					layout.daltaviaVideoBottomContent.setTextColor(ContextCompat.getColor(getContext(), R.color.mi_text_white_color));
					int padding_13 = getResources().getDimensionPixelSize(R.dimen.text_size_13);
					layout.daltaviaVideoBottomContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, padding_13);
					layout.daltaviaVideoBottomContent.setBackgroundResource(R.drawable.daltavia_shape_translucent_radius);
					int padding = getResources().getDimensionPixelSize(R.dimen.padding_small);
					layout.daltaviaVideoBottomContent.setPadding(padding, padding, padding, padding);
				}
			}
		}
		// Button visibility follows callMode, while the relation text above follows currentMode.
		// Receiving shows reject and accept; any other mode shows only cancel.
		if (VideoCallMode.RECEIVE_CALL == callMode) {
			layout.cancelInviteLayout.setVisibility(GONE);
			layout.refuseLayout.setVisibility(VISIBLE);
			layout.acceptLayout.setVisibility(VISIBLE);
			layout.rejectText.setTextColor(ContextCompat.getColor(getContext(), R.color.mi_text_white_color));
			layout.acceptText.setTextColor(ContextCompat.getColor(getContext(), R.color.mi_text_white_color));
		} else {
			layout.refuseLayout.setVisibility(GONE);
			layout.acceptLayout.setVisibility(GONE);
			layout.cancelInviteLayout.setVisibility(VISIBLE);
			layout.cancelText.setTextColor(ContextCompat.getColor(getContext(), R.color.mi_text_white_color));
		}
		startEffect();
	}

	/**
	 * Starts all three ripple views at speed 600, visible or not, and starts track 1 through the
	 * module.
	 */
	private void startEffect() {
		layout.rejectWaveView.setSpeed(600);
		layout.rejectWaveView.start();
		layout.acceptWaveView.setSpeed(600);
		layout.acceptWaveView.start();
		layout.cancelWaveView.setSpeed(600);
		layout.cancelWaveView.start();
		if (videoCallInModule != null) {
			videoCallInModule.startMusic(1);
			videoCallInModule.endActivity();
		}
	}

	/**
	 * Stops the ripples and, through the module, the music and its timer. The reject, cancel and
	 * listener paths run this before leaving or delegating.
	 */
	public void stopEffect() {
		layout.rejectWaveView.stop();
		layout.acceptWaveView.stop();
		layout.cancelWaveView.stop();
		if (null != videoCallInModule) {
			videoCallInModule.stopMusic();
			videoCallInModule.releaseTimer();
		}
	}

	private void startVideo() {
		// The current live is stopped first, even if a check below then returns without sending
		// the accept.
		NimLiveUtils.stopLive(getContext());
		if (!AppUtils.hasVideoPermission(activity, null)) {
			return;
		}
		if (module == null) {
			return;
		}
		if (android.text.TextUtils.isEmpty(videoInvitedId)) {
			return;
		}
		// Sends 1 where reject sends 0, with this view as callback; a non-numeric id makes
		// parseInt throw.
		module.acceptVideoInvite(newInvite, Integer.parseInt(videoInvitedId), 1, this);
	}

	@Override
	public void onSuccess(VideoRoom videoRoom) {
		if (videoRoom.invited_info == null) {
			return;
		}
		if ("success".equals(videoRoom.invited_info.status)) {
			NimLiveUtils.startVideoLive(getContext(), videoRoom, null);
			finishActivity();
			return;
		}
		if ("has_rose_accept".equals(videoRoom.invited_info.status)) {
			// With unvisible set, the room is not opened and only a toast is shown, but the
			// activity still finishes.
			if (videoRoom.unvisible) {
				Toast.makeText(getContext(), getContext().getString(R.string.daltavia_private_video_applymic_desc), Toast.LENGTH_SHORT).show();
			} else {
				NimLiveUtils.startVideoLive(getContext(), videoRoom, null);
			}
			finishActivity();
			return;
		}

		if ("no_rose_accept".equals(videoRoom.invited_info.status)) {
			// Nothing is finished here, so the invite screen stays open behind the no-rose dialog.
			if (module != null)
				module.showNoRoseDialog(videoRoom, page);
			return;
		}
	}

	private void finishActivity() {
		if (null != activity) {
			activity.finish();
		}
	}

	/**
	 * Errors are ignored, so a failed accept leaves the screen and its effects as they are.
	 */
	@Override
	public void onError(String msg) {

	}

	@Override
	public void onStart() {

	}

	@Override
	public void onEnd() {

	}
}
