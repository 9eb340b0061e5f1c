package com.dravotra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that reports its touches to an OnScrollOverListener: every down, move and
 * up, a pull down while it is at its top and a push up while it is at its bottom. A listener that
 * answers true takes the event, so the list does not scroll with it. While showRefresh, a pull
 * down from the top opens the list's top by half the distance pulled and, past the refresh
 * distance, sets ScrollOverListView.canRefleash; a release there keeps the top open until
 * onRefreshComplete.
 */
public class ScrollOverExpandableListView extends ExpandableListView {
	private static final int REFRESH_DISTANCE_DP = 60;

	public boolean showRefresh = true;
	private OnScrollOverListener mOnScrollOverListener;
	private int mBottomPosition = 1;
	private int mLastY;
	private int mPullDistance;
	private int mPaddingTop;
	private int mRefreshDistance;

	public ScrollOverExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaddingTop = getPaddingTop();
		mRefreshDistance = (int) (REFRESH_DISTANCE_DP * getResources().getDisplayMetrics().density);
	}

	public void setOnScrollOverListener(OnScrollOverListener listener) {
		mOnScrollOverListener = listener;
	}

	/**
	 * The list counts as at its bottom once one of its last bottomPosition rows shows.
	 */
	public void setBottomPosition(int bottomPosition) {
		mBottomPosition = bottomPosition;
	}

	public void onRefreshComplete() {
		ScrollOverListView.canRefleash = false;
		setTopOpen(0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int y = (int) ev.getRawY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = y;
			mPullDistance = 0;
			if (mOnScrollOverListener.onMotionDown(ev)) {
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			int delta = y - mLastY;
			mLastY = y;
			if (mOnScrollOverListener.onMotionMove(ev, delta)) {
				return true;
			}
			if (isAtTop() && (delta > 0 || mPullDistance > 0)) {
				mPullDistance = Math.max(0, mPullDistance + delta);
				if (showRefresh) {
					setTopOpen(mPullDistance / 2);
					ScrollOverListView.canRefleash = mPullDistance / 2 >= mRefreshDistance;
				}
				if (mOnScrollOverListener.onListViewTopAndPullDown(delta)) {
					return true;
				}
			} else if (delta < 0 && isAtBottom()) {
				if (mOnScrollOverListener.onListViewBottomAndPullUp(delta)) {
					return true;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mPullDistance > 0) {
				setTopOpen(ScrollOverListView.canRefleash ? mRefreshDistance : 0);
				mPullDistance = 0;
			}
			if (mOnScrollOverListener.onMotionUp(ev)) {
				return true;
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void setTopOpen(int open) {
		setPadding(getPaddingLeft(), mPaddingTop + open, getPaddingRight(), getPaddingBottom());
	}

	private boolean isAtTop() {
		return getChildCount() == 0
				|| (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop());
	}

	private boolean isAtBottom() {
		return getCount() > 0 && getLastVisiblePosition() >= getCount() - mBottomPosition;
	}

	public interface OnScrollOverListener {

		public boolean onListViewTopAndPullDown(int delta);

		public boolean onListViewBottomAndPullUp(int delta);

		public boolean onMotionDown(MotionEvent ev);

		public boolean onMotionMove(MotionEvent ev, int delta);

		public boolean onMotionUp(MotionEvent ev);
	}
}
