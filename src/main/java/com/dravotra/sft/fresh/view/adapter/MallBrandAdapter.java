/*
 * Feeds a list view with brand banners, one HomeBrand per row. The constructor reads the display
 * width once. getView sizes each banner to the full width at a fixed 720:115 aspect, loads its
 * image, and wires a click that records an analytics event and opens the product list filtered by
 * the brand title. setBrands swaps the backing list and asks the view to refresh.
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
import android.widget.RelativeLayout;

import com.dravotra.sft.fresh.ProductsWithCateActivity;
import com.dravotra.sft.fresh.R;
import com.dravotra.sft.fresh.SS;
import com.dravotra.sft.fresh.model.HomeBrand;
import com.dravotra.sft.fresh.umeng.impl.AgentImpl;
import com.dravotra.sft.fresh.utils.JumpManager;
import com.dravotra.sft.fresh.utils.cache.ImageDownloader;
import com.dravotra.sft.fresh.utils.cache.ImageOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MallBrandAdapter extends BaseAdapter {
	
	private static final String TAG = MallBrandAdapter.class.getSimpleName();
	
	private Activity activity;
	private Context context;
	private int screenWidth;
	private List<HomeBrand> brands = new ArrayList<HomeBrand>();
	
	public MallBrandAdapter(Context context,List<HomeBrand> brands) {
		super();
		this.context = context;
		this.brands = brands;
		
		// The context must be an Activity, or this cast throws. The activity supplies the window
		// manager below and is passed to JumpManager.openPage on click.
		activity = (Activity) context;
		   
		//获取手机分辨率
	    DisplayMetrics outMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
	    screenWidth = outMetrics.widthPixels;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows no rows instead of failing.
		return brands != null ? brands.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return brands.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SS.FreshItemMallBrandItem item;
		if (convertView == null) {
	        LayoutInflater inflater = LayoutInflater.from(context);
	        convertView = inflater.inflate(R.layout.fresh_item_mall_brand_item, null);
	        item = new SS.FreshItemMallBrandItem(convertView);
	        convertView.setTag(item);
	    } else {
	        item = (SS.FreshItemMallBrandItem) convertView.getTag();
	    }
		final HomeBrand brand = (HomeBrand)getItem(position);
		
		ImageDownloader.download(item.mBrandImg, brand.getImage(),
				ImageOptions.cacheInMemoryOnDiskWithRGB_565(0));
		
		// The listener is set again on every bind, so a recycled row opens the brand now at its
		// position rather than the one it first showed.
		item.mBrandImgCover.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("category_name", brand.getTitle());
				AgentImpl.getAgentImpl().onEvent(context, "from_home_brand_to_productlist", map);
				
				Intent intent = new Intent(context,ProductsWithCateActivity.class);
				intent.setAction("ACTION_OPEN_PRODUCTS");
				intent.putExtra("tag", brand.getTitle());
				JumpManager.openPage(activity, intent);
			}
		});
		
		if (screenWidth > 0) {
			// The height keeps the banner at 115/720 of the width. For a 1080-pixel screen that is
			// 124200 / 720 = 172 pixels after integer division.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, (screenWidth * 115) / 720);
			item.mBrandImg.setLayoutParams(params);
			item.mBrandImg.invalidate();
		}

		return convertView;
	}

	public void setBrands(List<HomeBrand> brands) {
		this.brands = brands;
		notifyDataSetChanged();
	}
}
