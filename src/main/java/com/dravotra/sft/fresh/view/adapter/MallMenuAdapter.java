/*
 * Feeds a grid of home menu tiles, each a HomeMenu with an optional caption and image. getView
 * reuses row holders and fills or hides the caption and image. It squares the image to one third
 * of the screen width minus two spacing gaps. It also sets a click whose target depends on the
 * menu type: a product list for "Tag", a product detail for "Product", or an article detail for
 * "Article". Any other type does nothing on click. The screen width is measured once in the
 * constructor, which requires an Activity context.
 */
package com.dravotra.sft.fresh.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.dravotra.sft.fresh.ArticleDetailActivity;
import com.dravotra.sft.fresh.ProductDetailActivity;
import com.dravotra.sft.fresh.ProductsWithCateActivity;
import com.dravotra.sft.fresh.R;
import com.dravotra.sft.fresh.SS;
import com.dravotra.sft.fresh.model.Article;
import com.dravotra.sft.fresh.model.HomeMenu;
import com.dravotra.sft.fresh.model.Product;
import com.dravotra.sft.fresh.umeng.impl.AgentImpl;
import com.dravotra.sft.fresh.utils.JumpManager;
import com.dravotra.sft.fresh.utils.Logger;
import com.dravotra.sft.fresh.utils.cache.ImageDownloader;
import com.dravotra.sft.fresh.utils.cache.ImageOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MallMenuAdapter extends BaseAdapter {
	
	private static final String TAG = MallMenuAdapter.class.getSimpleName();
	
	private Activity activity;
	private Context context;
	private int screenWidth;
	private List<HomeMenu> menus = new ArrayList<HomeMenu>();
	
	public MallMenuAdapter(Context context,List<HomeMenu> menus) {
		super();
		this.context = context;
		this.menus = menus;
		
		activity = (Activity) context;
		   
		//获取手机分辨率
	    DisplayMetrics outMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
	    screenWidth = outMetrics.widthPixels;
	}

	@Override
	public int getCount() {
		return menus == null ? 0 : menus.size();
	}

	@Override
	public Object getItem(int position) {
		return menus.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SS.FreshItemMallMenuItem item;
		if (convertView == null) {
	        LayoutInflater inflater = LayoutInflater.from(context);
	        convertView = inflater.inflate(R.layout.fresh_item_mall_menu_item, null);
	        item = new SS.FreshItemMallMenuItem(convertView);
	        convertView.setTag(item);
	    } else {
	        item = (SS.FreshItemMallMenuItem) convertView.getTag();
	    }
		final HomeMenu menu = (HomeMenu)getItem(position);
		
		// Recycled rows keep the previous caption and image, so both branches reset the views
		// explicitly. The text is hidden when the title is null or empty, and the drawable is
		// cleared when there is no image URL.
		if (!TextUtils.isEmpty(menu.getTitle())) {
			item.mMenuText.setVisibility(View.VISIBLE);
			item.mMenuText.setText(menu.getTitle());
		} else {
			item.mMenuText.setVisibility(View.GONE);
		}
		
		if (!TextUtils.isEmpty(menu.getImage())) {
			ImageDownloader.download(item.mMenuImg, menu.getImage(),
					ImageOptions.cacheInMemoryOnDiskWithRGB_565(0));
		} else {
			item.mMenuImg.setImageDrawable(null);
		}
		
		item.mMenuImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String type = menu.getType();
				Logger.d(TAG, "getView :: onClick :: type = " + type);
				// Tag menus use the name, not the title. The same name is sent as the analytics
				// category and as the tag extra.
				if ("Tag".equals(type)) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("category_name", menu.getName());
					AgentImpl.getAgentImpl().onEvent(context, "from_home_sales_to_productlist", map);
					
					Intent intent = new Intent(context,ProductsWithCateActivity.class);
					intent.setAction("ACTION_OPEN_PRODUCTS");
					intent.putExtra("tag", menu.getName());
					JumpManager.openPage(activity, intent);
				} else if ("Product".equals(type)) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("product_id", menu.getId());
					AgentImpl.getAgentImpl().onEvent(context, "from_home_sales_to_productdetail", map);
					
					Intent intent = new Intent(context, ProductDetailActivity.class);
					// Only the id is filled in, and the detail screen receives this bare Product
					// through the "product" extra.
					Product product = new Product();
					product.setId(menu.getId());
					intent.putExtra("product", product);
					JumpManager.openPage(activity, intent);
				} else if("Article".equals(type)) {
					// Unlike the other branches, this one sends no analytics event. It starts the
					// activity directly through context instead of JumpManager, passing an Article
					// built from the menu's id, title and image.
					Article article = new Article();
					article.setId(menu.getId());
					article.setTitle(menu.getTitle());
					article.setImg_url(menu.getImage());
					Intent intent  = new Intent();
					intent.setClass(activity, ArticleDetailActivity.class);
					//传递对象
					intent.putExtra("article", article);
					context.startActivity(intent);
					
				}
			}
		});
		
		if (screenWidth > 0) {
			// Three tiles share the width after removing two spacing gaps. With a 1080-pixel
			// screen and a 15-pixel spacing that is (1080 - 30) / 3 = 350. The existing params are
			// cast to RelativeLayout.LayoutParams, so the image's parent in the layout must be a
			// RelativeLayout.
			int itemWidth = (int) ((screenWidth - context.getResources().getDimension(R.dimen.fresh_mall_spacing) * 2) / 3);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) item.mMenuImg.getLayoutParams();
			params.width = itemWidth;
			params.height = itemWidth;
			item.mMenuImg.setLayoutParams(params);
			item.mMenuImg.invalidate();
		}

		return convertView;
	}

	public void setMenus(List<HomeMenu> menus) {
		this.menus = menus;
		notifyDataSetChanged();
	}
}
