package com.dravotra.sft.fresh.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dravotra.sft.fresh.ArticleDetailActivity;
import com.dravotra.sft.fresh.ProductDetailActivity;
import com.dravotra.sft.fresh.ProductsWithCateActivity;
import com.dravotra.sft.fresh.model.Article;
import com.dravotra.sft.fresh.model.Banner;
import com.dravotra.sft.fresh.model.Product;
import com.dravotra.sft.fresh.utils.JumpManager;
import com.dravotra.sft.fresh.utils.cache.ImageDownloader;
import com.dravotra.sft.fresh.utils.cache.ImageOptions;

import java.util.List;

/**
 * The banners of the store's home page, one image per page; a tap opens what the banner's type
 * names, as a home entry does.
 */
public class MallBannerAdapter extends PagerAdapter {

	private Context context;
	private List<Banner> banners;

	public MallBannerAdapter(Context context, List<Banner> banners) {
		this.context = context;
		this.banners = banners;
	}

	@Override
	public int getCount() {
		return banners == null ? 0 : banners.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final Banner banner = banners.get(position);
		ImageView view = new ImageView(context);
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageDownloader.download(view, banner.getImage(), ImageOptions.cacheInMemoryOnDiskWithRGB_565(0));
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				open(banner);
			}
		});
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	private void open(Banner banner) {
		Intent intent = null;
		if ("Tag".equals(banner.getType())) {
			intent = new Intent(context, ProductsWithCateActivity.class);
			intent.setAction("ACTION_OPEN_PRODUCTS");
			intent.putExtra("tag", banner.getName());
		} else if ("Product".equals(banner.getType())) {
			Product product = new Product();
			product.setId(banner.getId());
			intent = new Intent(context, ProductDetailActivity.class);
			intent.putExtra("product", product);
		} else if ("Article".equals(banner.getType())) {
			Article article = new Article();
			article.setId(banner.getId());
			article.setTitle(banner.getTitle());
			article.setImg_url(banner.getImage());
			intent = new Intent(context, ArticleDetailActivity.class);
			intent.putExtra("article", article);
		}
		if (intent != null) {
			JumpManager.openPage(context, intent);
		}
	}

	public void setBanners(List<Banner> banners) {
		this.banners = banners;
		notifyDataSetChanged();
	}
}
