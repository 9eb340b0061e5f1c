package com.dravotra.sft.fresh.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravotra.sft.fresh.R;

/**
 * The footer of a list that loads page by page: loading, "load more" (tap it), or gone once all
 * is shown.
 */
public class FooterView {

	private View mView;
	private TextView mText;
	private ProgressBar mLoading;

	/**
	 * A new footer view for a list; the states below apply to the last one made.
	 */
	public View instance(Context context) {
		mView = LayoutInflater.from(context).inflate(R.layout.fresh_pulldown_footer, null);
		mText = (TextView) mView.findViewById(R.id.pulldown_footer_text);
		mLoading = (ProgressBar) mView.findViewById(R.id.pulldown_footer_loading);
		return mView;
	}

	public void startLoading() {
		show(R.string.fresh_listview_footer_loading, View.VISIBLE);
	}

	public void stopLoading() {
		show(R.string.fresh_listview_footer_load_more, View.GONE);
	}

	public void setFooterGone() {
		if (mView != null) {
			mView.setVisibility(View.GONE);
		}
	}

	private void show(int text, int loading) {
		if (mView != null) {
			mView.setVisibility(View.VISIBLE);
			mText.setText(text);
			mLoading.setVisibility(loading);
		}
	}
}
