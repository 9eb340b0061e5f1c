/*
 * Wraps a ScrollOverExpandableListView in a vertical LinearLayout, adds a clickable footer row for
 * loading more, and turns the list's scroll-over and touch callbacks into onRefresh and onMore
 * calls on an OnPullDownListener. A load-more starts from a footer click, or from pulling up past
 * the bottom when auto fetch is on and the items overflow the screen; both paths set
 * mIsFetchMoreing first. Callers report completion through notifyDidMore, notifyDidMoreNone or
 * RefreshComplete, which post to mUIHandler, so the footer and list update on the handler's
 * thread. Refresh fires on touch up while the static ScrollOverListView.canRefleash flag is set.
 */
package com.dravotra.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravotra.sft.fresh.R;

public class PullDownExpandableListView extends LinearLayout implements ScrollOverExpandableListView.OnScrollOverListener{
	/**
	 * While the finger has moved less than this many raw pixels from the down point, onMotionMove
	 * returns true: a 30px move returns true, a 60px move returns false unless mIsPullUpDone is
	 * set.
	 */
	private final static int START_PULL_DEVIATION = 50;
	private ScrollOverExpandableListView mListView;
	private RelativeLayout mFooterView;
	private TextView mFooterTextView;
	private ProgressBar mFooterLoadingView;
	/**
	 * Blocks a second onMore until the first finishes; only the WHAT_DID_MORE and
	 * WHAT_DID_MORE_NONE messages clear it.
	 */
	private boolean mIsFetchMoreing;
	private Context context;

	private static final int WHAT_DID_REFRESH = 3;
	private static final int WHAT_DID_MORE = 5;
	private static final int WHAT_DID_MORE_NONE = 8;

	private boolean mEnableAutoFetchMore;

	private OnPullDownListener mOnPullDownListener;
	@SuppressLint("HandlerLeak")
	private Handler mUIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_DID_REFRESH: {
				mListView.onRefreshComplete();
			}
				break;
			case WHAT_DID_MORE:
				mIsFetchMoreing=false;
				mFooterTextView.setText(R.string.fresh_listview_footer_load_more);
				mFooterLoadingView.setVisibility(View.GONE);
				break;
			case WHAT_DID_MORE_NONE:
				mIsFetchMoreing=false;
				mFooterTextView.setText(R.string.fresh_listview_footer_load_done);
				mFooterLoadingView.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}

	};

	public PullDownExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initHeaderViewAndFooterViewAndListView(context);
	}

	public PullDownExpandableListView(Context context) {
		super(context);
		this.context = context;
		initHeaderViewAndFooterViewAndListView(context);
	}

	public void notifyDidMore() {
		Message msg = new Message();
		msg.what = WHAT_DID_MORE;
		mUIHandler.sendEmptyMessage(msg.what);
	}

	public void notifyDidMoreNone() {
		Message msg = new Message();
		msg.what = WHAT_DID_MORE_NONE;
		mUIHandler.sendEmptyMessage(msg.what);
	}
	
	public void RefreshComplete() {
		Message msg = new Message();
		msg.what = WHAT_DID_REFRESH;
		mUIHandler.sendEmptyMessage(msg.what);
	}

	public void setOnPullDownListener(OnPullDownListener listener) {
		mOnPullDownListener = listener;
	}

	public ExpandableListView getListView() {
		return mListView;
	}

	/**
	 * When enabled, the list's bottom position is set to bottomCount and the spinner is shown;
	 * when disabled, a fixed notice replaces the footer text and bottomCount is ignored.
	 */
	public void enableAutoFetchMore(boolean enable, int bottomCount) {
		if (enable) {
			mListView.setBottomPosition(bottomCount);
			mFooterLoadingView.setVisibility(View.VISIBLE);
		} else {
			mFooterTextView.setText("数据不自动加载");
			mFooterLoadingView.setVisibility(View.GONE);
		}
		mEnableAutoFetchMore = enable;

	}

	private void initHeaderViewAndFooterViewAndListView(Context context) {
		setOrientation(VERTICAL);
		mFooterView = (RelativeLayout) LayoutInflater.from(context).inflate(
				R.layout.fresh_pulldown_footer, null);
		mFooterTextView = (TextView) mFooterView
				.findViewById(R.id.pulldown_footer_text);
		mFooterLoadingView = (ProgressBar) mFooterView
				.findViewById(R.id.pulldown_footer_loading);
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!mIsFetchMoreing) {
					mIsFetchMoreing = true;
					mFooterTextView
							.setText(R.string.fresh_listview_footer_loading);
					mFooterLoadingView.setVisibility(View.VISIBLE);

					mOnPullDownListener.onMore();
				}
			}
		});

		mListView = (ScrollOverExpandableListView) LayoutInflater.from(context).inflate(
				R.layout.fresh_pulldown_expandable_listview, null);

		mListView.setOnScrollOverListener(this);
		mListView.setCacheColorHint(Color.TRANSPARENT);
		addView(mListView, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		// A no-op default, so onMore and onRefresh do nothing instead of hitting null before
		// setOnPullDownListener is called.
		mOnPullDownListener = new OnPullDownListener() {

			@Override
			public void onRefresh() {

			}

			@Override
			public void onMore() {
			}
		};
		mListView.addFooterView(mFooterView);
	}

	/**
	 * Footer rows are removed from both counts. Example: first visible 0, last visible 9 with one
	 * footer gives 9 visible items; count 21 gives 20 real items; 9 < 20 returns true.
	 */
	private boolean isFillScreenItem() {
		int firstVisiblePos = mListView.getFirstVisiblePosition();
		int lastVisiblePos = mListView.getLastVisiblePosition()- mListView.getFooterViewsCount();
		int visibleItemCount = lastVisiblePos - firstVisiblePos + 1;
		int totalItemCount = mListView.getCount()- mListView.getFooterViewsCount();
		return visibleItemCount < totalItemCount;
	}

	@Override
	public boolean onListViewTopAndPullDown(int delta) {
		return true ;
	}

	@Override
	public boolean onListViewBottomAndPullUp(int delta) {
		// 仅在列表内容超出一屏时自动加载更多
		boolean isHandler = false;
		// Returns true only when a fetch actually starts, so a pull at the bottom of a short list,
		// or during a pending fetch, is left unhandled.
		if (mEnableAutoFetchMore && !mIsFetchMoreing) {
			if (isFillScreenItem()) {
				mIsFetchMoreing = true;
				mFooterTextView
						.setText(R.string.fresh_listview_footer_loading);
				mFooterLoadingView.setVisibility(View.VISIBLE);
				
				mOnPullDownListener.onMore();
				isHandler = true;
			}

		}
		return isHandler;
	}

	private boolean mIsPullUpDone;
	private float mMotionDownLastY;

	@Override
	public boolean onMotionDown(MotionEvent ev) {
		// 当触摸按下时，拖动的标识为无效
		mIsPullUpDone = false;
		// Raw Y is in screen coordinates, so the later distance check still holds if the view
		// moves.
		mMotionDownLastY = ev.getRawY();
		return false;
	}

	@Override
	public boolean onMotionMove(MotionEvent ev, int delta) {
		return mIsPullUpDone
				|| (int) Math.abs(ev.getRawY() - mMotionDownLastY) < START_PULL_DEVIATION ? true
				: false;
	}

	@Override
	public boolean onMotionUp(MotionEvent ev) {
		// The flag is static and shared with ScrollOverListView. Clearing it before onRefresh
		// means one release fires only one refresh.
		if (ScrollOverListView.canRefleash) {
			// 重置刷新标识并通知刷新
			ScrollOverListView.canRefleash = false;
			mOnPullDownListener.onRefresh();
		}
		return false;
	}

	public interface OnPullDownListener {

		public void onRefresh();

		public void onMore();
	}
 
	public void setHideHeader() {
		mListView.showRefresh = false;
	}
	
	public void setShowHeader() {
		mListView.showRefresh = true;
	}
	
	public void setHideFooter() {
		mFooterView.setVisibility(View.GONE);
		mFooterTextView.setVisibility(View.GONE);
		mFooterLoadingView.setVisibility(View.GONE);
		// The bottomCount of 1 has no effect here, because disabling ignores it.
		enableAutoFetchMore(false, 1);
	}
	
	public void setShowFooter() {
		mFooterView.setVisibility(View.VISIBLE);
		mFooterTextView.setVisibility(View.VISIBLE);
		mFooterLoadingView.setVisibility(View.VISIBLE);
		enableAutoFetchMore(true, 1);
	}
	
	public void setShowFooterLoading() {
		setShowFooter();
		mFooterTextView.setText(R.string.fresh_listview_footer_loading);
	}
	
	public void setHideFooterLoading() {
		// Completion is only queued on the handler, while the footer is hidden at once, so the
		// hiding happens before the list's refresh completes.
		RefreshComplete();
		mFooterView.setVisibility(View.GONE);
		mFooterTextView.setVisibility(View.GONE);
		mFooterLoadingView.setVisibility(View.GONE);
	}
}
