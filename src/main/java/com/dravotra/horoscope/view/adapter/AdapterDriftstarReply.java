package com.dravotra.horoscope.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravotra.horoscope.R;
import com.dravotra.horoscope.SS;
import com.dravotra.horoscope.model.ConstellationType;
import com.dravotra.horoscope.model.DriftStarReply;
import com.dravotra.horoscope.model.GenderType;
import com.dravotra.horoscope.utils.DateUtils;
import com.dravotra.horoscope.utils.HelperUtils;

import java.util.List;

/**
 * Reply rows under a drift star: the replier's sign icon, gender, nick, text and time.
 */
public class AdapterDriftstarReply extends BaseAdapter {

	private Context context;
	private List<DriftStarReply> replys;

	public AdapterDriftstarReply(Context context, List<DriftStarReply> replys) {
		this.context = context;
		this.replys = replys;
	}

	@Override
	public int getCount() {
		return replys.size();
	}

	@Override
	public Object getItem(int position) {
		return replys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SS.IItemDriftstarReply item;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.i_item_driftstar_reply, null);
			item = new SS.IItemDriftstarReply(convertView);
			convertView.setTag(item);
		} else {
			item = (SS.IItemDriftstarReply) convertView.getTag();
		}
		DriftStarReply reply = replys.get(position);
		ConstellationType constel = reply.getUser_constel();
		item.mImgUserAvartar.setImageResource(HelperUtils.getInstance().getDriftStarInfoIconByStarName(context, constel != null ? constel.name : null));
		item.mImageGender.setImageResource(reply.getUser_gender() == GenderType.FEMAIL ? R.drawable.i_user_gender_female : R.drawable.i_user_gender_male);
		item.mTextArea.setText(reply.getUser_nick());
		item.mTextContent.setText(reply.getContent());
		item.mTextCreateTime.setText(DateUtils.getTimeLine(reply.getC_date(), reply.getC_time()));
		return convertView;
	}
}
