package com.dravotra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravotra.sft.fresh.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A list that refreshes when pulled down and loads more when pushed up past its end or, with
 * enableAutoFetchMore, when scrolled near its end. Position 0 of the list is the pull header, so
 * the adapter's rows start at 1; a footer tells whether more is loading.
 */
public class PullDownView extends PullToRefreshBase<ListView> {

	private View mFooterView;
	private TextView mFooterTextView;
	private ProgressBar mFooterLoadingView;
	private OnPullDownListener mOnPullDownListener;
	private boolean mIsFetchMoreing;
	private boolean mHasMore = true;

	public PullDownView(Context context) {
		super(context);
	}

	public PullDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context);
		listView.addHeaderView(new View(context), null, false);
		return listView;
	}

	public ListView getListView() {
		return getRefreshableView();
	}

	public void setOnPullDownListener(final OnPullDownListener listener) {
		mOnPullDownListener = listener;
		setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				listener.onRefresh();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				fetchMore();
			}
		});
	}

	/**
	 * With enable, a list longer than the screen asks for more when scrolled to within
	 * bottomCount rows of its end, once until notifyDidMore or notifyDidMoreNone answers; a tap on
	 * the footer asks too.
	 */
	public void enableAutoFetchMore(boolean enable, final int bottomCount) {
		if (mFooterView == null) {
			mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.fresh_pulldown_footer, null);
			mFooterTextView = (TextView) mFooterView.findViewById(R.id.pulldown_footer_text);
			mFooterLoadingView = (ProgressBar) mFooterView.findViewById(R.id.pulldown_footer_loading);
			mFooterView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					fetchMore();
				}
			});
			getListView().addFooterView(mFooterView, null, false);
		}
		if (!enable) {
			getListView().setOnScrollListener(null);
			return;
		}
		getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (firstVisibleItem > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - bottomCount) {
					fetchMore();
				}
			}
		});
	}

	private void fetchMore() {
		if (mIsFetchMoreing || !mHasMore || mOnPullDownListener == null) {
			onRefreshComplete();
			return;
		}
		mIsFetchMoreing = true;
		showFooter(R.string.fresh_listview_footer_loading, true);
		mOnPullDownListener.onMore();
	}

	public void RefreshComplete() {
		onRefreshComplete();
		mHasMore = true;
	}

	public void notifyDidMore() {
		onRefreshComplete();
		mIsFetchMoreing = false;
		showFooter(R.string.fresh_listview_footer_load_more, false);
	}

	public void notifyDidMoreNone() {
		onRefreshComplete();
		mIsFetchMoreing = false;
		mHasMore = false;
		showFooter(R.string.fresh_listview_footer_load_done, false);
	}

	private void showFooter(int text, boolean loading) {
		if (mFooterView != null) {
			mFooterTextView.setText(text);
			mFooterLoadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
		}
	}

	public interface OnPullDownListener {

		public void onRefresh();

		public void onMore();
	}
}
