package com.dravotra.sft.fresh.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.dravotra.sft.fresh.ArticleDetailActivity;
import com.dravotra.sft.fresh.R;
import com.dravotra.sft.fresh.SS;
import com.dravotra.sft.fresh.model.Article;
import com.dravotra.sft.fresh.model.FreshObject;
import com.dravotra.sft.fresh.utils.JumpManager;
import com.dravotra.sft.fresh.utils.cache.ImageDownloader;
import com.dravotra.sft.fresh.utils.cache.ImageOptions;

import java.util.List;

/**
 * The favorite articles: a cover as wide as the screen and the title; a tap opens the article.
 */
public class FavoriteArticleListAdapter extends BaseAdapter {

	private Context context;
	private List<FreshObject> articles;
	private int screenWidth;

	public FavoriteArticleListAdapter(Context context, List<FreshObject> articles) {
		this.context = context;
		this.articles = articles;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	@Override
	public int getCount() {
		return articles.size();
	}

	@Override
	public Object getItem(int position) {
		return articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SS.FreshItemMallMenuItem item;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.fresh_item_mall_menu_item, null);
			item = new SS.FreshItemMallMenuItem(convertView);
			convertView.setTag(item);
		} else {
			item = (SS.FreshItemMallMenuItem) convertView.getTag();
		}
		final Article article = (Article) articles.get(position);
		item.mMenuText.setText(article.getTitle());
		if (screenWidth > 0) {
			item.mMenuImg.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenWidth / 2));
		}
		ImageDownloader.download(item.mMenuImg, article.getImg_url(),
				ImageOptions.cacheInMemory(R.drawable.fresh_image_default_small));
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ArticleDetailActivity.class);
				intent.putExtra("article", article);
				JumpManager.openPage(context, intent);
			}
		});
		return convertView;
	}
}
