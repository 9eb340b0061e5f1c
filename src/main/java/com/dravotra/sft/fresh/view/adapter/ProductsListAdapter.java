/*
 * Supplies rows for a product list in two modes chosen by currentViewType: LIST shows one product
 * per row, and LAYER packs two products into each row as a left and a right grid cell. getCount
 * and getView both branch on that mode, so after it changes the list must be refreshed for row
 * count and views to agree. A recycled view is reused only when its tag holds the holder for the
 * current mode; otherwise a fresh layout is inflated. Grid images can be resized to a square of
 * gridItemWidth, tracked through the shared adjustedItemWidth flag, and tapping a filled cell
 * opens that product's detail page and records an analytics event.
 */
package com.dravotra.sft.fresh.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.dravotra.sft.fresh.ProductDetailActivity;
import com.dravotra.sft.fresh.ProductsWithCateActivity;
import com.dravotra.sft.fresh.R;
import com.dravotra.sft.fresh.SS;
import com.dravotra.sft.fresh.model.Product;
import com.dravotra.sft.fresh.umeng.impl.AgentImpl;
import com.dravotra.sft.fresh.utils.JumpManager;
import com.dravotra.sft.fresh.utils.Logger;
import com.dravotra.sft.fresh.utils.cache.ImageDownloader;
import com.dravotra.sft.fresh.utils.cache.ImageOptions;

import java.util.HashMap;
import java.util.List;

public class ProductsListAdapter extends BaseAdapter {

    private static final String TAG = ProductsListAdapter.class.getSimpleName();
	private Context context;
	/**
	 * Public and read on every getCount and getView call, so a change takes effect at the next
	 * refresh.
	 */
	public ProductsWithCateActivity.ViewType currentViewType = ProductsWithCateActivity.ViewType.LIST;
	private List<Product> products;

    /**
     * Side in pixels of the square grid image; while it stays at the default -1 no resizing is
     * done.
     */
    public int gridItemWidth = -1;

    /**
     * Set true by processGridItem after it resizes an image and reset to false whenever a new grid
     * row is inflated; getView turns it into the needAdjust argument for both cells of a row.
     */
    private boolean adjustedItemWidth = false;

	public ProductsListAdapter(Context context, List<Product> products,
			ProductsWithCateActivity.ViewType mCurrentViewType) {
		super();
		this.context = context;
		this.products = products;
		this.currentViewType = mCurrentViewType;

	}
	
	@Override
	public int getCount() {
		int count = 0;
		// Grid rows round up: 5 products give 5/2+1 = 3 rows, while 4 give 2.
		if (currentViewType == ProductsWithCateActivity.ViewType.LIST) {
			count = (products == null?0:products.size());
		} else {
			// two products per row in grid mode
			count = (products==null?0 : (products.size()%2==0 ? products.size()/2 : products.size()/2+1));
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (currentViewType == ProductsWithCateActivity.ViewType.LIST) {
			Product item = products.get(position);
			SS.FreshItemProductsListitem holder;
			// The tag type check rejects views left over from grid mode, whose tag holds the grid
			// holder, and inflates a fresh list row instead.
			if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof  SS.FreshItemProductsListitem)) {
				LayoutInflater inflate = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflate.inflate(R.layout.fresh_item_products_listitem,
						null);
				holder = new SS.FreshItemProductsListitem(convertView);
				convertView.setTag(holder);
			} else {
				holder = (SS.FreshItemProductsListitem) convertView.getTag();
			}
			processTypeProductItem(item, holder);

		}
		
		
		if (currentViewType == ProductsWithCateActivity.ViewType.LAYER) {
			MyFreshItemProductsListitem2 holder;
			if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof  MyFreshItemProductsListitem2)) {
				LayoutInflater inflate = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflate.inflate(R.layout.fresh_item_products_listitem2,
						null);
				holder = new MyFreshItemProductsListitem2(convertView);
                // Each half-row container is emptied and then given its own inflated cell layout,
                // whose holder is kept on the row holder as leftItem or rightItem.
                holder.mLayout1.removeAllViews();

                holder.mLayout2.removeAllViews();

				View view1 = inflate.inflate(R.layout.fresh_item_products_listitem2_item, null);
				View view2 = inflate.inflate(R.layout.fresh_item_products_listitem2_item, null);
				holder.leftItem = new SS.FreshItemProductsListitem2Item(view1);
				holder.rightItem = new SS.FreshItemProductsListitem2Item(view2);
                holder.mLayout1.addView(view1);
                holder.mLayout2.addView(view2);
				convertView.setTag(holder);
                // A newly inflated row has images that have not been resized, so the flag is
                // cleared to make this row's cells take gridItemWidth.
                adjustedItemWidth = false;
			} else {
				holder = (MyFreshItemProductsListitem2) convertView.getTag();
			}
			// The right cell starts invisible rather than gone, keeping its half of the row, and
			// is shown only when a second product exists.
			holder.mLayout2.setVisibility(View.INVISIBLE);
            Product rightProduct = null;

            boolean needAdjust;
            // Captured once before either cell is processed, because processGridItem sets the flag
            // true on the left cell and the right cell of the same row must still be resized.
            if (adjustedItemWidth){
                needAdjust = false;
            }else {
                needAdjust = true;
            }
			// Row p shows products 2p and 2p+1; with 5 products, row 2 shows index 4 on the left,
			// and since 2*2+1 = 5 is not below 5 the right cell stays hidden.
			final Product lefProduct = products.get(position*2);
			processGridItem(holder.leftItem, lefProduct,needAdjust);
			// Opens the detail screen with the product passed as the "product" extra, then records
			// the from_productlist_to_productdetail event with its id.
			holder.leftItem.mClickLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,ProductDetailActivity.class);
					intent.putExtra("product", lefProduct);
					JumpManager.openPage(context, intent);
					
					HashMap<String, String> values = new HashMap<String, String>();
					values.put("product_id", lefProduct.getId()+"");
					AgentImpl.getAgentImpl().onEvent(context, "from_productlist_to_productdetail", values);
				}
			});
			if (position * 2 + 1 < products.size()) {
				rightProduct = products.get(position*2 + 1);
				holder.mLayout2.setVisibility(View.VISIBLE);
				processGridItem(holder.rightItem,rightProduct,needAdjust);
			}
			
			if (rightProduct!=null) {
				final Product rProduct = rightProduct;
				holder.rightItem.mClickLayout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,ProductDetailActivity.class);
						intent.putExtra("product", rProduct);
						JumpManager.openPage(context, intent);
						
						HashMap<String, String> values = new HashMap<String, String>();
						values.put("product_id", rProduct.getId()+"");
						AgentImpl.getAgentImpl().onEvent(context, "from_productlist_to_productdetail", values);
					}
				});
			}else {
				// A recycled row keeps its old right-cell listener, so an empty right cell gets a
				// listener that does nothing in its place.
				holder.rightItem.mClickLayout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
					}
				});
			}
		}
		
		return convertView;
	}
	
	/**
	 * Extends the grid row holder with the two cell holders, so one tag carries every view a
	 * recycled row needs.
	 */
	class MyFreshItemProductsListitem2 extends SS.FreshItemProductsListitem2{
        public MyFreshItemProductsListitem2(View convertView) {
			super(convertView);
		}

        public SS.FreshItemProductsListitem2Item leftItem = null;
        public SS.FreshItemProductsListitem2Item rightItem = null;
        
	}
	
	/**
	 * Every badge is reset first because the holder may come from a recycled row that showed
	 * another product.
	 */
	private void processTypeProductItem(Product item,SS.FreshItemProductsListitem holder) {
		ImageDownloader.download(holder.mProductImg, item.getImg_grid_url(), ImageOptions.cacheInMemory(R.drawable.fresh_image_default_small));
		holder.mProductTitle.setText(item.getTitle());
		holder.mTextLeftPrice.setText("￥"+item.getRetail_price());
        // The struck-through market price appears only when it is positive and above the retail
        // price, e.g. 12 over a retail of 9.9, but not 9.9 over 12.
        holder.mTextRightPrice.setVisibility(item.getMarket_price() > 0 && item.getMarket_price() > item.getRetail_price() ? View.VISIBLE : View.GONE);
		holder.mTextRightPrice.setText("￥"+item.getMarket_price());
		holder.mTextRightPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
		holder.mImgIconNew.setVisibility(View.GONE);
		holder.mTextLabels.setVisibility(View.GONE);
		holder.mImgProductSaleOut.setVisibility(View.GONE);
		if (item.getLabels()!=null && item.getLabels().length>0) {
			boolean isNew = false;
			boolean isOufOfDate = false;
			String theLabel = null;
			// A label containing the new text sets the new icon, one containing the sold-out text
			// sets the sold-out image, and any other label is shown as text, the last such label
			// winning when there are several.
			for (String label : item.getLabels()) {
				if (label.contains(context.getString(R.string.fresh_product_label_new))) {
					isNew = true;
				}else if (label.contains(context.getString(R.string.fresh_product_label_saleout))) {
					isOufOfDate = true;
				}else {
					theLabel = label;
				}
			}
			holder.mImgIconNew.setVisibility(isNew ? View.VISIBLE : View.GONE);
			holder.mImgProductSaleOut.setVisibility(isOufOfDate ? View.VISIBLE : View.GONE);
			holder.mTextLabels.setVisibility(theLabel != null ? View.VISIBLE : View.GONE);
			holder.mTextLabels.setText(theLabel == null ? "" : theLabel);
		}
		// Being out of stock shows the sold-out image even when no label says so.
		if (item.isOut_of_stock()) {
			holder.mImgProductSaleOut.setVisibility(View.VISIBLE);
		}
		
	}
	
	private void processGridItem(SS.FreshItemProductsListitem2Item itemHolder,Product item,boolean needAdjust) {
        // Resizes the image to a gridItemWidth square only when a width is set and the row still
        // needs it, then marks the adjustment done.
        if (gridItemWidth>0 && needAdjust){
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(gridItemWidth,gridItemWidth);
            itemHolder.mProductImg.setLayoutParams(p);
            itemHolder.mProductImg.invalidate();
            adjustedItemWidth = true;
            Logger.d(TAG,"processGridItem:"+needAdjust);
        }
		ImageDownloader.download(itemHolder.mProductImg, item.getImg_grid_url(), ImageOptions.cacheInMemory(R.drawable.fresh_image_default_small));
		itemHolder.mProductTitle.setText(item.getTitle());
		itemHolder.mTextLeftPrice.setText("￥"+item.getRetail_price());
		// Unlike the list row, the market price here shows whenever it is positive, even if it is
		// not above the retail price.
		itemHolder.mTextRightPrice.setVisibility(item.getMarket_price() > 0 ? View.VISIBLE : View.GONE);
		itemHolder.mTextRightPrice.setText("￥"+item.getMarket_price());
		itemHolder.mTextRightPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
		itemHolder.mImgIconNew.setVisibility(View.GONE);
		// INVISIBLE rather than GONE keeps the label's space reserved whether or not a label
		// exists.
		itemHolder.mTextLabels.setVisibility(View.INVISIBLE);
		itemHolder.mImgProductSaleOut.setVisibility(View.GONE);
		if (item.getLabels()!=null && item.getLabels().length>0) {
			boolean isNew = false;
			boolean isOufOfDate = false;
			String theLabel = null;
			for (String label : item.getLabels()) {
				if (label.contains(context.getString(R.string.fresh_product_label_new))) {
					isNew = true;
				}else if (label.contains(context.getString(R.string.fresh_product_label_saleout))) {
					isOufOfDate = true;
				}else {
					theLabel = label;
				}
			}
			itemHolder.mImgIconNew.setVisibility(isNew ? View.VISIBLE : View.GONE);
			itemHolder.mImgProductSaleOut.setVisibility(isOufOfDate ? View.VISIBLE : View.GONE);
			itemHolder.mTextLabels.setVisibility(theLabel != null ? View.VISIBLE : View.INVISIBLE);
			itemHolder.mTextLabels.setText(theLabel == null ? "" : theLabel);
		}
		if (item.isOut_of_stock()) {
			itemHolder.mImgProductSaleOut.setVisibility(View.VISIBLE);
		}
		
	}
	
	/**
	 * Unlike ProductTradesAdapter.setTrades this does not call notifyDataSetChanged, so the caller
	 * has to do that for the list to redraw.
	 */
	public void setProducts(List<Product> products) {
		this.products = products;
	}
	
}
