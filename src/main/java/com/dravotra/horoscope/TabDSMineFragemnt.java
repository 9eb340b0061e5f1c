/*
 * Lists the current user's own drift stars, fetched page by page from the server. getDriftStars
 * checks the network and sets the footer to its loading state. It then sends a MINE-type
 * RequestDriftStars with the current page and per. onRequestFinished merges the result into
 * driftStars, advances page and restores the footer. Tapping a row opens DriftStarInfoActivity
 * with that DriftStar. Tapping the footer asks for the next page, but only while no request is
 * running.
 */
package com.dravotra.horoscope;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.dravotra.horoscope.http.PlayNetworkCenter;
import com.dravotra.horoscope.http.PlayRequestListener;
import com.dravotra.horoscope.http.PlayResponse;
import com.dravotra.horoscope.http.request.RequestDriftStars;
import com.dravotra.horoscope.http.response.ResponseDriftStars;
import com.dravotra.horoscope.model.DriftStar;
import com.dravotra.horoscope.utils.DateUtils;
import com.dravotra.horoscope.utils.MiscUtils;

import java.util.ArrayList;
import java.util.List;

public class TabDSMineFragemnt extends Fragment implements PlayRequestListener{
	
	/**
	 * Set in onCreateView, before getDriftStars dereferences it.
	 */
	SS.IItemDsmine self = null;
	/**
	 * Starts at 1, so the first response replaces the list and later ones append to it.
	 */
	private int page = 1;
	private int per = 10;
	SS.IItemListviewFooter footer;
	
	/**
	 * Backs the adapter and is filled only from onRequestFinished.
	 */
	private List<DriftStar> driftStars = new ArrayList<DriftStar>();
	
	private BaseAdapter mAdapter = new BaseAdapter() {
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			SS.IItemMydriftstar view;
			if (convertView == null) {
				convertView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.i_item_mydriftstar, null);
				view = new SS.IItemMydriftstar(convertView);
				convertView.setTag(view);
			} else {
				view = (SS.IItemMydriftstar) convertView.getTag();
			}
			
			DriftStar driftStar = (DriftStar) getItem(position);
			// String concatenation turns the numeric reply count into text.
			view.mTextReplyNum.setText(driftStar.getReply_num() + "");
			// The displayed time is built from the separate date and time fields.
			view.mTextTime.setText(DateUtils.getTimeLine(driftStar.getC_date(), driftStar.getC_time()));
			view.mTextContent.setText(driftStar.getContent());
			
			return convertView;
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public Object getItem(int position) {
			return driftStars.get(position);
		}
		
		@Override
		public int getCount() {
			return driftStars.size();
		}
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.i_item_dsmine, null);
		self = new SS.IItemDsmine(layout);
		
		View view = inflater.inflate(R.layout.i_item_listview_footer, null);
		footer = new SS.IItemListviewFooter(view);
		// The footer stays hidden until a full page arrives.
		footer.mFooterLayout.setVisibility(View.GONE);
		self.mListView1.addFooterView(view);
		
		self.mListView1.setAdapter(mAdapter);
		self.mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Indices at or past the list size are the footer row.
				if (position < driftStars.size()) {
					
					Intent intent = new Intent(getActivity(), DriftStarInfoActivity.class);
					DriftStar driftStar = driftStars.get(position);
					intent.putExtra("driftstar", driftStar);
					startActivity(intent);

				} else if (footer.mProgressBar.getVisibility() != View.VISIBLE) {
					getDriftStars();
				}
				
			}
		});
		
		getDriftStars();
		
		return layout;
	}

	private void getDriftStars() {
    	
		try {
			
			// Without a network the method shows a toast and returns, leaving page and the footer
			// untouched.
			if (!MiscUtils.checkNet(getActivity())) {
				Toast.makeText(getActivity(), "暂无网络连接，请稍后再试", Toast.LENGTH_SHORT).show();
				self.mProgressLayout.setVisibility(View.GONE);
				return;
			}
			
			// These loading states are undone in both branches of onRequestFinished.
			footer.mProgressBar.setVisibility(View.VISIBLE);
			footer.mTextLoading.setVisibility(View.VISIBLE);
			footer.mTextLoadMore.setVisibility(View.INVISIBLE);
			
			RequestDriftStars driftStars = new RequestDriftStars();
			driftStars.setRequestDriftType(RequestDriftStars.RequestDriftType.MINE);
			driftStars.setPage(page);
			driftStars.setPer(per);
    		
			// This fragment is the listener, so the reply arrives in onRequestFinished.
			PlayNetworkCenter.getInstance().startRequest(getActivity(), driftStars, this);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

	@Override
	public View getView() {
		return super.getView();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onRequestFinished(ResultType resultType, PlayResponse response) {
		if (resultType == ResultType.SUCCESS && response instanceof ResponseDriftStars) {
			ResponseDriftStars rsp = (ResponseDriftStars) response;
			// Example: page 1 clears the list, adds 10 rows and becomes 2; the next footer tap
			// asks for page 2 and appends.
			if (page <= 1) {
    			driftStars.clear();
			}
    		
    		if (rsp.getDriftStars() != null) {
	    		driftStars.addAll(rsp.getDriftStars());
    		}
    		
    		self.mProgressLayout.setVisibility(View.GONE);
    		mAdapter.notifyDataSetChanged();
    		
    		// A null or short page hides the footer, which stops further loading.
    		footer.mFooterLayout.setVisibility(rsp.getDriftStars() != null && rsp.getDriftStars().size() >= per ? View.VISIBLE : View.GONE);
    		footer.mProgressBar.setVisibility(View.GONE);
    		footer.mTextLoading.setVisibility(View.GONE);
    		footer.mTextLoadMore.setVisibility(View.VISIBLE);
    		page++;
		} else {
			self.mProgressLayout.setVisibility(View.GONE);
			footer.mProgressBar.setVisibility(View.GONE);
			footer.mTextLoading.setVisibility(View.GONE);
			footer.mTextLoadMore.setVisibility(View.VISIBLE);
		}
	}
	
}
