package com.dravotra.horoscope.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravotra.horoscope.PluginWebPageActivity;
import com.dravotra.horoscope.R;
import com.dravotra.horoscope.SS;
import com.dravotra.horoscope.model.ChatMsg;
import com.dravotra.horoscope.model.PluginMsgHeartTest;
import com.dravotra.horoscope.model.PluginMsgImgWord;
import com.dravotra.horoscope.utils.DateUtils;
import com.dravotra.sft.fresh.utils.cache.ImageDownloader;
import com.dravotra.sft.fresh.utils.cache.ImageOptions;

import java.util.List;

/**
 * Rows of a plugin chat: the user's own messages on the right, the plugin's on the left with its
 * avatar and name. An image-word or heart-test message shows its title and text and opens its
 * page when tapped.
 */
public class AdapterChatList extends BaseAdapter {

	private List<ChatMsg> msgs;
	private Context context;

	public AdapterChatList(List<ChatMsg> msgs, Context context) {
		this.msgs = msgs;
		this.context = context;
	}

	@Override
	public int getCount() {
		return msgs.size();
	}

	@Override
	public Object getItem(int position) {
		return msgs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SS.IItemChatMsg item;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.i_item_chat_msg, null);
			item = new SS.IItemChatMsg(convertView);
			convertView.setTag(item);
		} else {
			item = (SS.IItemChatMsg) convertView.getTag();
		}
		ChatMsg msg = msgs.get(position);
		boolean mine = msg.getMsgType() == ChatMsg.MsgType.MINE;
		item.mLayoutMsg.setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
		item.mImgAvartar.setVisibility(mine ? View.GONE : View.VISIBLE);
		item.mTextFrom.setVisibility(mine ? View.GONE : View.VISIBLE);
		if (!mine) {
			ImageDownloader.download(item.mImgAvartar, msg.getAvatar(), ImageOptions.cacheOnDisk(R.drawable.ic_launcher));
			item.mTextFrom.setText(msg.getFrom());
		}
		item.mTextTime.setText(DateUtils.getTimeLine(msg.getCreateTime()));

		PluginMsgImgWord imgWord = msg.getMsgImgWord();
		PluginMsgHeartTest heartTest = msg.getMsgHeartTest();
		String url = null;
		if (imgWord != null) {
			item.mTextContent.setText(imgWord.getTitle() + "\n" + imgWord.getDesc());
			url = imgWord.getUrl();
		} else if (heartTest != null) {
			item.mTextContent.setText(heartTest.getTitle() + "\n" + heartTest.getDesc());
			url = heartTest.getUrl();
		} else {
			item.mTextContent.setText(msg.getContent());
		}
		item.mImgPic.setVisibility(imgWord != null && !TextUtils.isEmpty(imgWord.getPic()) ? View.VISIBLE : View.GONE);
		if (imgWord != null && !TextUtils.isEmpty(imgWord.getPic())) {
			ImageDownloader.download(item.mImgPic, imgWord.getPic(), ImageOptions.cacheOnDisk(R.drawable.ic_launcher));
		}

		final String page = url;
		convertView.setOnClickListener(TextUtils.isEmpty(page) ? null : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, PluginWebPageActivity.class);
				intent.putExtra("url", page);
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
