/*
 * Shows a paginated, pull-to-refresh feed of moments: either the general feed, or one member's
 * moments once setTargetMemberId has set a target. apiGetMoment picks a cursor and sends the
 * request. The shared callback passes the result to loadData, which clears the list when the
 * cursor is "0" and then appends. stopLoad ends the spinners. Item callbacks and results from the
 * detail screen patch the shared list in place, checking both position and moment id before
 * notifying the adapter. When scrolling stops on Wi-Fi, the first fully visible player among the
 * visible rows starts muted, and a feed video scrolled out of view is released unless it is full
 * screen.
 */
package com.daltavia.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.squareup.otto.Subscribe;
import com.elvavik.common.CommonDefine;
import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.CreatMomentsActivity;
import com.daltavia.activity.MomentDetailActivity;
import com.daltavia.activity.VideoCertificationActivity;
import com.daltavia.model.Moment;
import com.daltavia.model.MomentComment;
import com.daltavia.model.MomentUnreadCount;
import com.daltavia.utils.AppBus;
import com.daltavia.utils.AppUtils;
import com.daltavia.view.CommentInputView;
import com.daltavia.view.MomentItemView;
import com.daltavia.view.SamePleCoverVideo;
import com.daltavia.view.adapter.MomentAdapter;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaFragmentsMomentBinding;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MomentFragment extends DaltaviaBaseFragment implements View.OnClickListener {

	/**
	 * Inflated once and kept across view recreation. The views are built and the first load is
	 * fired only while this is still null, so coming back to the fragment reuses the rows already
	 * loaded.
	 */
	private DaltaviaFragmentsMomentBinding self;
	/**
	 * Paging cursor sent to the API. "0" asks for the first page, and loadData checks for that
	 * value to decide whether to clear the list before appending.
	 */
	private String momentId = "0";
	/**
	 * Set by pull-down refresh and by the bus event so the next apiGetMoment resets the cursor to
	 * "0". apiGetMoment clears the flag again.
	 */
	private boolean isOnRefresh;

	/**
	 * Set only by setTargetMemberId. It switches the endpoint, hides the navigation bar and
	 * reaches the adapter negated, so it must be set before the view is first created.
	 */
	private boolean isMemberMoment;
	private String targetId;

	private List<Moment> list;
	private MomentAdapter momentNewAdapter;
	private MomentUnreadCount momentUnreadCount;

	private PopupWindow popupWindow;
	private String pageFrom = "page_moment";
	private static String TAG = "MomentFragment";
	private Unregistrar unregistrar;
	private Handler handler;
	/**
	 * Row of the moment opened in the detail screen, or -1 when none is open. onActivityResult
	 * uses it to replace or drop that row and then resets it.
	 */
	private int goMomentDetailPosition = -1;
	/**
	 * Rewritten on every onScrolled call and read when scrolling settles, to bound the autoplay
	 * search.
	 */
	private int visibleCount = 0;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if (self == null) {
			self = DataBindingUtil.inflate(inflater, R.layout.daltavia_fragments_moment, container, false);
			initView();
			apiGetMoment();
		}

		// Registered on every view creation and paired with the unregister in onDestroyView.
		// Hiding the comment bar when the keyboard closes keeps it from staying on screen with no
		// input.
		unregistrar = KeyboardVisibilityEvent.registerEventListener((Activity) context, new KeyboardVisibilityEventListener() {
			@Override
			public void onVisibilityChanged(boolean isOpen) {
				Logger.i(TAG, "onCreateView :: KeyboardVisibilityEvent :: isOpen = " + isOpen);
				if (!isOpen && self != null) {
					self.commentInputView.setVisibility(View.GONE);
				}
			}
		});

		StatUtil.viewPage(context, pageFrom);
		return self.getRoot();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.i(TAG, "onActivityResult :: requestCode = " + requestCode + ", resultCode = " + resultCode + ", data = " + data);

		// The returned moment replaces the original only when the remembered row is still in range
		// and holds the same moment id. If a refresh has changed that row, nothing is touched. A
		// deleted flag removes the row without putting anything back.
		if (requestCode == CommonDefine.RequestCode.REQUEST_CODE_MOMENT_DETAIL && resultCode == Activity.RESULT_OK &&
				data != null) {

			boolean deletedMoment = data.getBooleanExtra("deletedMoment", false);
			Moment backMoment = (Moment) data.getSerializableExtra("backMoment");
			if (goMomentDetailPosition >= 0 && list != null && goMomentDetailPosition < list.size()) {
				Moment oldMoment = list.get(goMomentDetailPosition);
				if (backMoment != null && backMoment.moment_id.equals(oldMoment.moment_id)) {
					list.remove(goMomentDetailPosition);
					if (!deletedMoment) {
						list.add(goMomentDetailPosition, backMoment);
					}
					momentNewAdapter.notifyDataSetChanged();
				}
			}
			goMomentDetailPosition = -1;
		}
	}

	private void gotoMomentDetailActivity(Moment moment) {
		Intent intent = new Intent(context, MomentDetailActivity.class);
		intent.putExtra("moment", moment);
		startActivityForResult(intent, CommonDefine.RequestCode.REQUEST_CODE_MOMENT_DETAIL);
	}

	/**
	 * Every item callback carries an adapter position. Each one checks bounds and compares moment
	 * ids, so a position that went stale after the list changed never edits the wrong row.
	 */
	private MomentItemView.OnClickViewListener onClickViewListener = new MomentItemView.OnClickViewListener() {
		@Override
		public void onLoading(int view) { self.loading.setVisibility(view); }

		@Override
		public void onDeleteMoment(@NotNull Moment moment, int position) {
			notifyListSetDelete(moment, position);
		}

		@Override
		public void onLaudMoment(@NotNull Moment moment, int position) {
			if (position < list.size()) {
				Moment myMoment = list.get(position);
				if (myMoment != null && myMoment.moment_id != null && myMoment.moment_id.equals(moment.moment_id)) {
					myMoment.is_like = moment.is_like;
					myMoment.like_count = moment.like_count;
					momentNewAdapter.notifyDataSetChanged();
				}
			}
		}

		@Override
		public void onMomentDetail(@NotNull Moment moment, int position) {
			goMomentDetailPosition = position;
			gotoMomentDetailActivity(moment);
		}

		@Override
		public void onCommentMoment(@NotNull Moment moment, int position) {
			// With no comments yet, the inline input bar opens. Otherwise the detail screen opens
			// so existing comments can be seen, and the row is remembered for onActivityResult.
			if (moment.comment_count <= 0) {
				self.commentInputView.setVisibility(View.VISIBLE);
				self.commentInputView.setView(context, moment.moment_id, CommentInputView.Model.COMMENT_TO_MOMENT, new CommentListener(moment, position));
				self.commentInputView.commentToMoment(context, moment.moment_id);
			} else {
				goMomentDetailPosition = position;
				gotoMomentDetailActivity(moment);
			}
		}
	};

	/**
	 * Captures the moment and row at the moment the comment bar opened. A successful comment then
	 * raises that row's count only if the row still holds the same moment.
	 */
	private class CommentListener implements CommentInputView.OnClickViewListener {
		public int position = -1;
		public Moment moment;

		public CommentListener(Moment moment, int position) {
			this.moment = moment;
			this.position = position;
		}

		@Override
		public void onCommentSuccess(@NotNull MomentComment comment) {
			if (position < list.size()) {
				Moment myMoment = list.get(position);
				if (myMoment != null && myMoment.moment_id != null && myMoment.moment_id.equals(moment.moment_id)) {
					myMoment.comment_count++;
					momentNewAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Removes the row only when it still holds the moment that was deleted. A mismatched or
	 * out-of-range position is ignored.
	 */
	private void notifyListSetDelete(Moment moment, int position){
		if (position < list.size()) {
			Moment myMoment = list.get(position);
			if (myMoment != null && myMoment.moment_id != null && myMoment.moment_id.equals(moment.moment_id)) {
				list.remove(position);
				momentNewAdapter.notifyDataSetChanged();
			}
		}

	}

	private void initView() {
		momentUnreadCount = new MomentUnreadCount();
		list = new ArrayList<>();
		handler = new Handler();
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		self.recyclerView.setLayoutManager(layoutManager);
		// The adapter shares this exact list instance. Later changes mutate it and call
		// notifyDataSetChanged rather than replacing it.
		momentNewAdapter = new MomentAdapter(getActivity(), list, !isMemberMoment, onClickViewListener);
		self.recyclerView.setAdapter(momentNewAdapter);
		self.xrefreshView.setPullRefreshEnable(true);
		self.xrefreshView.setPullLoadEnable(true);
		self.xrefreshView.setXRefreshViewListener(xRefreshViewListener);

		self.imgCreatTeam.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StatUtil.count(context, "click_creat_moment", pageFrom);
				creatMoment();
			}
		});
		if (isMemberMoment) {
			self.layoutNavi.setVisibility(View.GONE);
		}

		// Hides the soft keyboard on any touch but returns false, so the event is not consumed and
		// still reaches child views.
		self.baseLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Logger.i(TAG,"initView :: onTouch ::");
				CommonUtils.hintSoftInput((Activity) context, null);
				return false;
			}
		});

		self.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				switch (newState){
					// Autoplay runs only when scrolling comes to rest and the device is on Wi-Fi.
					// It uses the count from the last onScrolled call.
					case RecyclerView.SCROLL_STATE_IDLE:
						if (AppUtils.isWifi(context)) {
							autoPlayVideo(recyclerView, visibleCount);
						}
						Logger.i(TAG,"onScrollStateChanged : visibleCount = " + visibleCount);
						break;
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
				int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
				// This is the number of visible items. For example, items 3 to 5 visible gives
				// 3, so autoPlayVideo checks child indices 0 to 2.
				visibleCount = lastVisibleItem - firstVisibleItem + 1;
				Logger.i(TAG, "firstVisibleItem = " + firstVisibleItem + " lastVisibleItem = " + lastVisibleItem + " visibleCount = " + visibleCount);
				//如果正在播放的视频被滑出可见范围，关闭
				if(GSYVideoManager.instance().getPlayPosition() >= 0) {
					//当前播放的位置
					int position = GSYVideoManager.instance().getPlayPosition();
					Logger.i(TAG,"对应的播放列表TAG = " + position + "TAG= " + GSYVideoManager.instance().getPlayTag());
					// Only videos started under this adapter's tag are released, and only when
					// their position falls outside the visible range. For example, a video playing
					// at row 2 while rows 4 to 6 are visible is released. A full-screen player is
					// left alone.
					if(GSYVideoManager.instance().getPlayTag().equals(MomentAdapter.TAG)
							&& (position < firstVisibleItem || position > lastVisibleItem)) {
						if(GSYVideoManager.isFullState(getActivity())) {
							return;
						}
						GSYVideoManager.releaseAllVideos();
					}
				}
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pausing and then releasing every player means no feed video keeps playing behind another
		// screen.
		GSYVideoManager.onPause();
		GSYVideoManager.releaseAllVideos();
	}

	private XRefreshView.XRefreshViewListener xRefreshViewListener = new XRefreshView.XRefreshViewListener() {
		@Override
		public void onHeaderMove(double headerMovePercent, int offsetY) {
		}

		@Override
		public void onRefresh() {
		}

		@Override
		public void onRefresh(boolean isPullDown) {
			// Refresh resets the cursor through isOnRefresh and stops any video, because the rows
			// holding it are about to be replaced.
			isOnRefresh = true;
			apiGetMoment();
			GSYVideoManager.releaseAllVideos();
		}

		@Override
		public void onLoadMore(boolean isSilence) {
			// isOnRefresh is false here, so the cursor becomes the id of the last loaded moment.
			apiGetMoment();
		}

		@Override
		public void onRelease(float direction) {
		}

	};

	/**
	 * Example: a list ending with moment id "57" sends 57, and an empty list sends 0. The id is
	 * parsed with Integer.valueOf, so it must be a decimal integer string.
	 */
	public void apiGetMoment() {
		if (isOnRefresh) {
			momentId = "0";
			isOnRefresh = false;
		} else {
			momentId = list.size() > 0 ? list.get(list.size() - 1).moment_id : "0";
		}
		if (isMemberMoment) {
			MiApi.getInstance().getMemberMoments(targetId, Integer.valueOf(momentId)).enqueue(callback);
		} else {
			MiApi.getInstance().getMoments(Integer.valueOf(momentId)).enqueue(callback);
		}
	}

	/**
	 * Shared by both endpoints. stopLoad runs after success, after an error response and after a
	 * failure, so the spinners always stop and the empty text matches the list.
	 */
	private Callback<List<Moment>> callback = new Callback<List<Moment>>() {
		@Override
		public void onResponse(Call<List<Moment>> call, Response<List<Moment>> response) {
			if (response.isSuccessful()) {
				loadData(response);
			} else {
				MiApi.makeErrorText(context, response);
			}
			stopLoad();
		}

		@Override
		public void onFailure(Call<List<Moment>> call, Throwable t) {
			MiApi.makeExceptionText(context, "请求失败:", t);
			stopLoad();
		}
	};

	private void loadData(Response<List<Moment>> response) {
		// This local shadows the field; this.list is the adapter's list. A null body leaves the
		// rows untouched, and stopLoad still runs.
		List<Moment> list = response.body();
		if (list != null) {
			// A "0" cursor means this response is a first page, so old rows are cleared and the
			// unread count is zeroed. While the "moment_first" preference is true, the flag is
			// cleared instead of posting. Later first-page loads post the zeroed count on the bus.
			if ("0".equals(momentId)) {
				this.list.clear();
				momentUnreadCount.count = 0;

				if (!PrefUtils.getBoolean(context, "moment_first")) {
					AppBus.getInstance().post(momentUnreadCount);
				} else
					PrefUtils.putBoolean(context, "moment_first", false);
			}
			this.list.addAll(list);
			if (this.list.size() != 0) {
				// The first row's id, the top of the feed, is stored under "moment_id" after every
				// load that leaves rows.
				PrefUtils.putString(context, "moment_id", this.list.get(0).moment_id);
			}

			momentNewAdapter.notifyDataSetChanged();
		}
	}

	private void stopLoad() {
		self.xrefreshView.stopLoadMore();
		self.xrefreshView.stopRefresh();
		// The empty-state text is tied to the list size after each request, whatever the outcome.
		self.textNoData.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The member is reloaded on each resume so creatMoment checks current permissions.
		currentMember = CurrentMember.mine(context);
		GSYVideoManager.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		GSYVideoManager.releaseAllVideos();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if(unregistrar != null) {
			unregistrar.unregister();
		}

	}

	@Subscribe
	public void creatMomentRefresh(String str) {
		if ("creatMoment".equals(str)) {
			isOnRefresh = true;
			apiGetMoment();
		}
	}

	public void creatMoment() {
		// With no permission object the menu is shown. When both flags are true it is also shown.
		// When the condition is met but the moments flag is off, a toast is shown. When the
		// condition is not met, a toast is shown and the video certification screen opens.
		if (currentMember.permission == null) {
			showPopupWindow(self.imgCreatTeam);
			return;
		}
		if (currentMember.permission.getMoments_condition() && currentMember.permission.getMoments()) {
			showPopupWindow(self.imgCreatTeam);
		} else if (!currentMember.permission.getMoments() && currentMember.permission.getMoments_condition()) {
			Toast.makeText(context, "你已被取消权限", Toast.LENGTH_SHORT).show();
		} else if (!currentMember.permission.getMoments_condition()) {
			Toast.makeText(context, "视频认证用户才可以发动态", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(context, VideoCertificationActivity.class);
			context.startActivity(intent);
		}
	}

	/**
	 * Must be called before the view is created, because initView and the first apiGetMoment read
	 * these values.
	 */
	public void setTargetMemberId(String targetId, String pageFrom) {
		this.targetId = targetId;
		isMemberMoment = true;
		this.pageFrom = pageFrom;
	}

	public void showPopupWindow(View view) {
		View contentView = LayoutInflater.from(context).inflate(R.layout.daltavia_view_creat_moment, null, false);
		if (popupWindow == null) {
			// Built once at 38% of the screen width; for example, 1080 px gives 1080 * 38 / 100 =
			// 410 with integer division.
			popupWindow = new PopupWindow(contentView,
					PrefUtils.getScreenWidth(context) * 38 / 100, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.mi_bg_tab_press_color)));
			popupWindow.setOutsideTouchable(true);
			popupWindow.setTouchable(true);
		}

		popupWindow.showAsDropDown(view, 0, 5);

		final WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
		// The window is dimmed to alpha 0.8 while the popup is shown, and the dismiss listener
		// restores it to 1.
		lp.alpha = 0.8f;
		getActivity().getWindow().setAttributes(lp);

		contentView.findViewById(R.id.layout_camera).setOnClickListener(this);
		contentView.findViewById(R.id.layout_photos).setOnClickListener(this);
		contentView.findViewById(R.id.layout_more).setOnClickListener(this);

		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				lp.alpha = 1;
				getActivity().getWindow().setAttributes(lp);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Each menu entry opens the create screen with a type extra, and the popup is dismissed
		// after the screen starts.
		Intent intent = new Intent(context, CreatMomentsActivity.class);
		switch (v.getId()) {
			case R.id.layout_camera:
				intent.putExtra("type", "camera");
				break;
			case R.id.layout_photos:
				intent.putExtra("type", "photo");
				break;
			case R.id.layout_more:
				intent.putExtra("type", "more");
				break;
		}
		startActivity(intent);
		popupWindow.dismiss();
	}

	/**
	 * Walks the visible children from the top, and the first one whose player is fully visible
	 * decides the outcome. That player is started if it is idle or in error, and the search stops
	 * either way. If no player is fully visible, all videos are released.
	 */
	private void autoPlayVideo(RecyclerView recyclerView, int visibleCount) {
		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
		for (int i = 0; i < visibleCount; i++) {
			if (layoutManager != null &&
					layoutManager.getChildAt(i) != null &&
					layoutManager.getChildAt(i).findViewById(R.id.detail_player) != null) {
				SamePleCoverVideo homeGSYVideoPlayer = (SamePleCoverVideo) layoutManager.getChildAt(i)
						.findViewById(R.id.detail_player);
				//可视高度
				Rect rect = new Rect();
				homeGSYVideoPlayer.getLocalVisibleRect(rect);
				int videoHeight = homeGSYVideoPlayer.getHeight();
				//如果完全显示
				if (rect.top == 0 && rect.bottom == videoHeight) {
					// 0: normal state, 7: error state
					if (homeGSYVideoPlayer.getCurrentState() == 0
							|| homeGSYVideoPlayer.getCurrentState() == 7) {
						// Any current video is released first. Then the start is posted after a
						// 150 ms delay, with mute set on the manager before the click and on the
						// current player manager after it.
						GSYVideoManager.releaseAllVideos();
						if (handler == null)
							return;
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								//自动播放时静音
								GSYVideoManager.instance().setNeedMute(true);
								// Autoplay starts the video by simulating a click on the player's
								// own start button.
								homeGSYVideoPlayer.getStartButton().performClick();
								if(GSYVideoManager.instance().getCurPlayerManager() != null) {
									GSYVideoManager.instance().getCurPlayerManager().setNeedMute(true);
								}
								Logger.i(TAG , "after :  " + GSYVideoManager.instance().isNeedMute());
							}
						}, 150);
					}
					return;
				}
			}
		}
		GSYVideoManager.releaseAllVideos();
	}
}
