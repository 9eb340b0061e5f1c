package com.dravotra.horoscope;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dravotra.horoscope.db.DBCenter;
import com.dravotra.horoscope.http.PlayNetworkCenter;
import com.dravotra.horoscope.http.PlayRequestListener;
import com.dravotra.horoscope.http.PlayResponse;
import com.dravotra.horoscope.http.request.RequestDriftStars;
import com.dravotra.horoscope.http.response.ResponseDriftStars;
import com.dravotra.horoscope.model.DriftStar;
import com.dravotra.horoscope.utils.DateUtils;
import com.dravotra.horoscope.utils.DrifstarAnimUtils;
import com.dravotra.horoscope.utils.HelperUtils;
import com.dravotra.horoscope.utils.LoginUtils;

import java.util.List;

/**
 * The drift star tab: random drift stars float over the sky, each opening its detail when
 * tapped; the buttons throw a new star and open the user's own stars (the "at me" tab when
 * replies are unread).
 */
public class TabDraftStarFragemnt extends Fragment implements PlayRequestListener {

	private SS.IItemTabdraftstar self;
	private int unreadCount = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.i_item_tabdraftstar, null);
		self = new SS.IItemTabdraftstar(layout);
		self.mLayoutStars.setBackgroundResource(DateUtils.getRandomDriftstarBg(getActivity()));
		self.mBtnThrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (LoginUtils.performUserLogin(getActivity())) {
					startActivity(new Intent(getActivity(), ThrowDriftStarActivity.class));
					getActivity().overridePendingTransition(R.anim.i_scale_alpha_in, R.anim.i_hold);
				}
			}
		});
		self.mBtnMine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (LoginUtils.performUserLogin(getActivity())) {
					Intent intent = new Intent(getActivity(), MyDriftStarActivity.class);
					intent.putExtra("tab_index", unreadCount > 0 ? 1 : 0);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.i_scale_alpha_in, R.anim.i_hold);
				}
			}
		});
		PlayNetworkCenter.getInstance().startRequest(getActivity(), new RequestDriftStars(), this);
		return layout;
	}

	@Override
	public void onResume() {
		super.onResume();
		unreadCount = DBCenter.connect(getActivity()).getDbAtmeMsgManager().getUnreadMsgCount();
		self.mTextUnreadNum.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
		self.mTextUnreadNum.setText(unreadCount + "");
	}

	@Override
	public void onRequestFinished(ResultType resultType, PlayResponse response) {
		if (resultType == ResultType.SUCCESS && response instanceof ResponseDriftStars) {
			List<DriftStar> stars = ((ResponseDriftStars) response).getDriftStars();
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			self.mLayoutStars.removeAllViews();
			for (int i = 0; stars != null && i < stars.size(); i++) {
				final DriftStar star = stars.get(i);
				ImageView img = new ImageView(getActivity());
				img.setImageResource(HelperUtils.getInstance().getDriftStarIconByStarName(getActivity(),
						star.getUser_constel() != null ? star.getUser_constel().name : null));
				img.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getActivity(), DriftStarInfoActivity.class);
						intent.putExtra("driftstar", star);
						startActivity(intent);
						getActivity().overridePendingTransition(R.anim.i_scale_alpha_in, R.anim.i_hold);
					}
				});
				self.mLayoutStars.addView(img);
				img.startAnimation(DrifstarAnimUtils.randomFlyAnimation(img, i % 12, metrics));
			}
		}
	}
}
