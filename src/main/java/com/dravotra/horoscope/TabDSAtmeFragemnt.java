/*
 * Shows a paged list of replies addressed to the user, read from the local database, and opens the
 * replied-to drift star when a row is tapped. onCreateView sets up the views, loads the first page
 * through getAtme, then calls updateTimeLine, which sends the first listed message's create time
 * to the server. Responses come back through onRequestFinished. A ResponseUpdateTimeLine saves the
 * returned timeline on the logged-in user, and a ResponseAtmeMsg merges into the same list.
 * getAtme and onRequestFinished share the list, the page counter and the footer state.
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

import com.dravotra.horoscope.db.DBCenter;
import com.dravotra.horoscope.http.PlayNetworkCenter;
import com.dravotra.horoscope.http.PlayRequestListener;
import com.dravotra.horoscope.http.PlayResponse;
import com.dravotra.horoscope.http.request.RequestUpdateTimeLine;
import com.dravotra.horoscope.http.response.ResponseAtmeMsg;
import com.dravotra.horoscope.http.response.ResponseUpdateTimeLine;
import com.dravotra.horoscope.model.AtmeMsg;
import com.dravotra.horoscope.model.ConstellationType;
import com.dravotra.horoscope.model.DriftStar;
import com.dravotra.horoscope.model.GenderType;
import com.dravotra.horoscope.model.User;
import com.dravotra.horoscope.utils.DateUtils;
import com.dravotra.horoscope.utils.HelperUtils;
import com.dravotra.horoscope.utils.LoginUtils;
import com.dravotra.sft.fresh.utils.cache.ImageDownloader;
import com.dravotra.sft.fresh.utils.cache.ImageOptions;

import java.util.ArrayList;
import java.util.List;

/*
 * 漂流星模块下的最新回复fragment
 */
public class TabDSAtmeFragemnt extends Fragment implements PlayRequestListener{
	
	/**
	 * Set in onCreateView; getAtme and onRequestFinished dereference it, so neither may run before
	 * the view is created.
	 */
	private SS.IItemDsatme self = null;
	/**
	 * Starts at 0 and is passed to getLocalAtmeMsgs. It advances after each local load and each
	 * ResponseAtmeMsg, so after the first getAtme it is 1.
	 */
	private int page = 0;
	/**
	 * Page size, and also the cut-off for showing the load-more footer.
	 */
	private int per = 10;
	SS.IItemListviewFooter footer;
	
	/**
	 * Backs the adapter; it is only appended to, except when onRequestFinished clears it while
	 * page is 1 or less.
	 */
	private List<AtmeMsg> atMeMsgs = new ArrayList<AtmeMsg>();
	
	private BaseAdapter mAdapter = new BaseAdapter() {
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			SS.IItemMydriftstarAtme view;
			if (convertView == null) {
				convertView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.i_item_mydriftstar_atme, null);
				view = new SS.IItemMydriftstarAtme(convertView);
				convertView.setTag(view);
			} else {
				view = (SS.IItemMydriftstarAtme) convertView.getTag();
			}
			
			// ListView keeps the footer out of the adapter, so position is always a valid index
			// here.
			AtmeMsg atMeMsg = (AtmeMsg) getItem(position);
			
			view.mTextContent.setText(atMeMsg.getDesc());
			ImageDownloader.download(view.mImgUserAvartar, atMeMsg.getUser_avartar(), ImageOptions.cacheOnDisk(R.drawable.ic_launcher));
			view.mImgUserAvartar.setImageResource(HelperUtils.getInstance().getDriftStarInfoIconByStarName(getActivity(), atMeMsg.getUser_constel().name));
			// Builds the area, then the constellation name with every 座 replaced by 星, then the
			// fixed suffix 回复我.
			view.mTextArea.setText(atMeMsg.getArea() + atMeMsg.getUser_constel().name.replace("座", "星") + "回复我");
			view.mTextReplyTime.setText(DateUtils.getTimeLine(atMeMsg.getCreate_time()));
			// Only the content type "driftstar" gets the 漂流星 label; any other value, including
			// null, gets 评论, because equals is called on the literal.
			view.mTextAboutContent.setText("回复我的" + ("driftstar".equals(atMeMsg.getContent_type()) ? "漂流星" : "评论") + ":" + atMeMsg.getContent());
			// Any gender other than FEMAIL, including null, shows the male icon.
			view.mImageGender.setImageResource(atMeMsg.getUser_gender() == GenderType.FEMAIL ? R.drawable.i_user_gender_female : R.drawable.i_user_gender_male);
			return convertView;
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public Object getItem(int position) {
			return atMeMsgs.get(position);
		}
		
		@Override
		public int getCount() {
			return atMeMsgs.size();
		}
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.i_item_dsatme, null);
		self = new SS.IItemDsatme(layout);
		
		View view = inflater.inflate(R.layout.i_item_listview_footer, null);
		footer = new SS.IItemListviewFooter(view);
		// The footer stays hidden until a load returns a full page.
		footer.mFooterLayout.setVisibility(View.GONE);
		self.mListView1.addFooterView(view);
		
		self.mListView1.setAdapter(mAdapter);
		self.mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Positions at or past the list size belong to the footer row, and tapping it
				// loads the next local page.
				if (position < atMeMsgs.size()) {
					
					Intent intent = new Intent(getActivity(), DriftStarInfoActivity.class);
					DriftStar driftStar = new DriftStar();
					driftStar.setId(atMeMsgs.get(position).getContent_id());
					// Only the content id from the message and a fixed constellation are set;
					// other fields keep their defaults.
					driftStar.setUser_constel(ConstellationType.aquarius);
					intent.putExtra("driftstar", driftStar);
					startActivity(intent);

				} else {
					getAtme();
				}
				
			}
		});
		
		// getAtme must run first so that updateTimeLine finds a message to read the timeline from.
		getAtme();
		updateTimeLine();
		
		return layout;
	}
	
	private void getAtme() {
		
    	try {
    		
    		// Reads page*per onward from the local store; a null result adds nothing.
    		List<AtmeMsg> mAtMeMsgs = DBCenter.connect(getActivity()).getDbAtmeMsgManager().getLocalAtmeMsgs(page, per);
    		
    		self.mProgressLayout.setVisibility(View.GONE);
			if (mAtMeMsgs != null) {
				atMeMsgs.addAll(mAtMeMsgs);
			}
			mAdapter.notifyDataSetChanged();
			
			// Example: with per 10, a page of 10 rows shows the footer, while 7 rows or null hides
			// it.
			footer.mFooterLayout.setVisibility(mAtMeMsgs == null || mAtMeMsgs.size() < per ? View.GONE : View.VISIBLE);
			footer.mProgressBar.setVisibility(View.GONE);
			footer.mTextLoading.setVisibility(View.GONE);
			footer.mTextLoadMore.setVisibility(View.VISIBLE);
			// The page advances even when the read returned nothing. Any exception skips this
			// step, so a failed read is retried on the same page.
			page++;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	
	private void updateTimeLine() {
		// With no messages, no request is sent.
		if (atMeMsgs != null && atMeMsgs.size() >= 1) {
			User user = LoginUtils.getLoinUserInfos(getActivity());
			if (user != null) {
				RequestUpdateTimeLine request = new RequestUpdateTimeLine();
				// Sends the create time of the first element, which is the first row of the first
				// loaded page.
				request.setNewTimeLine(atMeMsgs.get(0).getCreate_time());
				
				PlayNetworkCenter.getInstance().startRequest(getActivity(), request, this);
			}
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
		// Because page is already 1 after the first local load, a response arriving then replaces
		// the local rows instead of appending to them.
		if (resultType == ResultType.SUCCESS && response instanceof ResponseAtmeMsg) {
			ResponseAtmeMsg rsp = (ResponseAtmeMsg) response;
			if (page <= 1) {
    			atMeMsgs.clear();
			}
    		
    		if (rsp.getAtmeMsgs() != null) {
	    		atMeMsgs.addAll(rsp.getAtmeMsgs());
    		}
    		
    		self.mProgressLayout.setVisibility(View.GONE);
    		mAdapter.notifyDataSetChanged();
    		
    		footer.mFooterLayout.setVisibility(rsp.getAtmeMsgs() == null || rsp.getAtmeMsgs().size() < per ? View.GONE : View.VISIBLE);
    		footer.mProgressBar.setVisibility(View.GONE);
    		footer.mTextLoading.setVisibility(View.GONE);
    		footer.mTextLoadMore.setVisibility(View.VISIBLE);
    		page++;
		}
		
		if (resultType == ResultType.SUCCESS && response instanceof ResponseUpdateTimeLine) {
			ResponseUpdateTimeLine r = (ResponseUpdateTimeLine) response;
			if (r.isSuccess()) {
				User user = LoginUtils.getLoinUserInfos(getActivity());
				if (user != null) {
					// Stores the server's timeline on the user and writes it back through the user
					// manager.
					user.setDriftstar_timeline(r.getTimeline());
					DBCenter.connect(getActivity()).getDbUserManger().update(user);
				}
			}
		}
	}
	
}
