/*
 * Renders home topic sections, each row showing a section name, one large cover and five smaller
 * product tiles with titles. getView takes each HomeSection's sub-section list and uses entry 0
 * for the cover and entries 1 to 5 for the tiles through processSectionItem. Each section
 * therefore needs at least six sub-sections, or the get calls throw IndexOutOfBoundsException. The
 * cover reacts to Tag, Product and Article types, while the tiles react only to Product. Heights
 * of the top and bottom blocks come from the screen width measured once in the constructor, which
 * requires an Activity context.
 */
package com.dravotra.sft.fresh.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravotra.sft.fresh.ArticleDetailActivity;
import com.dravotra.sft.fresh.ProductDetailActivity;
import com.dravotra.sft.fresh.ProductsWithCateActivity;
import com.dravotra.sft.fresh.R;
import com.dravotra.sft.fresh.SS;
import com.dravotra.sft.fresh.model.Article;
import com.dravotra.sft.fresh.model.HomeSection;
import com.dravotra.sft.fresh.model.Product;
import com.dravotra.sft.fresh.umeng.impl.AgentImpl;
import com.dravotra.sft.fresh.utils.JumpManager;
import com.dravotra.sft.fresh.utils.Logger;
import com.dravotra.sft.fresh.utils.cache.ImageDownloader;
import com.dravotra.sft.fresh.utils.cache.ImageOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MallSectionAdapter extends BaseAdapter {
	
	private static final String TAG = MallSectionAdapter.class.getSimpleName();
	
	private Activity activity;
	private Context context;
	private int screenWidth;
	private List<HomeSection> sections = new ArrayList<HomeSection>();
	
	public MallSectionAdapter(Context context,List<HomeSection> sections) {
		super();
		this.context = context;
		this.sections = sections;
		
		activity = (Activity) context;
		   
		//获取手机分辨率
	    DisplayMetrics outMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
	    screenWidth = outMetrics.widthPixels;
	}

	@Override
	public int getCount() {
		return sections != null ? sections.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return sections.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SS.FreshItemMallSectionItem item;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			// Inflating with the parent and false lets the layout's own root parameters apply
			// without attaching the row to the list here.
			convertView = inflater.inflate(R.layout.fresh_item_mall_section_item, parent, false);
			item = new SS.FreshItemMallSectionItem(convertView);
			convertView.setTag(item);
		} else {
			item = (SS.FreshItemMallSectionItem) convertView.getTag();
		}
		HomeSection homeSection = (HomeSection) getItem(position);
		final List<HomeSection.Section> subSections = homeSection.getSections();
		
		item.mSectionSubject.setText(homeSection.getName());
		
		// Declared final so the click listener below can capture it. The listener reads the type
		// when clicked, not when bound.
		final HomeSection.Section section0 = subSections.get(0);
		
		ImageDownloader.download(item.mSectionCover, section0.getImage(),
				ImageOptions.cacheInMemoryOnDiskWithRGB_565(0));
		
		item.mSectionCover.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String type = section0.getType();
				Logger.d(TAG, "getView :: onClick :: type = " + type);
				
				if ("Tag".equals(type)) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("category_name", section0.getTitle());
					AgentImpl.getAgentImpl().onEvent(context, "from_home_topic_to_productlist", map);
					
					Intent intent = new Intent(context,ProductsWithCateActivity.class);
					intent.setAction("ACTION_OPEN_PRODUCTS");
					intent.putExtra("tag", section0.getTitle());
					JumpManager.openPage(activity, intent);
				} else if ("Product".equals(type)) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("product_id", section0.getId());
					AgentImpl.getAgentImpl().onEvent(context, "from_home_topic_to_productdetail", map);
					
					Intent intent = new Intent(context, ProductDetailActivity.class);
					Product product = new Product();
					product.setImg_grid_url(section0.getImage());
					product.setId(section0.getId());
					intent.putExtra("product", product);
					JumpManager.openPage(activity, intent);
				} else if ("Article".equals(type)) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("article_id", section0.getId());
					AgentImpl.getAgentImpl().onEvent(context, "from_home_topic_to_articledetail", map);
					
					Intent intent = new Intent(context, ArticleDetailActivity.class);
					Article article = new Article();
					article.setId(section0.getId());
					article.setTitle(section0.getTitle());
					article.setImg_url(section0.getImage());
					intent.putExtra("article", article);
					JumpManager.openPage(activity, intent);
				}
			}
		});
		
		// Indexes 1 to 5 map one-to-one to the five tile views in the holder; index 0 is already
		// taken by the cover.
		processSectionItem(subSections, 1, item.mSectionProduct1, item.mSectionTitle1);
		processSectionItem(subSections, 2, item.mSectionProduct2, item.mSectionTitle2);
		processSectionItem(subSections, 3, item.mSectionProduct3, item.mSectionTitle3);
		processSectionItem(subSections, 4, item.mSectionProduct4, item.mSectionTitle4);
		processSectionItem(subSections, 5, item.mSectionProduct5, item.mSectionTitle5);
		
		if (screenWidth > 0) {
			float spacing = context.getResources().getDimension(R.dimen.fresh_mall_spacing);
			// With a 1080-pixel screen and a 15-pixel spacing, itemWidth = (1080 - 30) / 3 = 350.
			// The top block is then 2 * 350 + 15 = 715 pixels tall and the bottom block 350.
			int itemWidth = (int) ((screenWidth - spacing * 2) / 3);

			int sectionTopHeight = (int) (itemWidth * 2 + spacing);
			int sectionTopWidth = screenWidth;
			int sectionBottomWidth = screenWidth;
			int sectionBottomHeight = itemWidth;
			
			item.mSectionTopLayout.setLayoutParams(new LinearLayout.LayoutParams(sectionTopWidth, sectionTopHeight));
			item.mSectionTopLayout.invalidate();
			item.mSectionBottomLayout.setLayoutParams(new LinearLayout.LayoutParams(sectionBottomWidth, sectionBottomHeight));
			item.mSectionBottomLayout.invalidate();
		}

		return convertView;
	}

	/**
	 * Replaces the list and triggers a rebind of the visible rows.
	 */
	public void setSections(List<HomeSection> sections) {
		this.sections = sections;
		notifyDataSetChanged();
	}
	
	/**
	 * Binds one tile by setting its title, loading its image and attaching a listener. The
	 * listener opens the product detail only when the sub-section type is "Product", and other
	 * types leave the tile inert. The listener is replaced on every bind, so recycled rows follow
	 * their current data.
	 */
	private void processSectionItem(List<HomeSection.Section> sections, int sectionId,
			ImageView sectionProduct, TextView sectionTitle) {
		final HomeSection.Section section = sections.get(sectionId);
		sectionTitle.setText(section.getTitle());
		
		ImageDownloader.download(sectionProduct, section.getImage(),
				ImageOptions.cacheInMemoryOnDiskWithRGB_565(0));
		
		sectionProduct.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String type = section.getType();
				Logger.d(TAG, "getView :: onClick :: type = " + type);
				
				if ("Product".equals(type)) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("product_id", section.getId());
					AgentImpl.getAgentImpl().onEvent(context, "from_home_topic_to_productdetail", map);
					
					Intent intent = new Intent(context, ProductDetailActivity.class);
					Product product = new Product();
					product.setImg_grid_url(section.getImage());
					product.setId(section.getId());
					intent.putExtra("product", product);
					JumpManager.openPage(activity, intent);
				}
			}
		});
	}
}
