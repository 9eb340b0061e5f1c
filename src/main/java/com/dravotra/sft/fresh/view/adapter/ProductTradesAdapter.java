/*
 * Binds a list of purchase records to rows that cannot be clicked, each showing where the buyer
 * is, who they are and when they bought, plus the buyer's comment text when there is one. getView
 * reuses the holder kept in a recycled row's tag and fills it from the trade at that position and
 * its optional comment, while setTrades swaps the list and asks the attached list view to redraw.
 */
package com.dravotra.sft.fresh.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravotra.sft.fresh.R;
import com.dravotra.sft.fresh.SS;
import com.dravotra.sft.fresh.model.Comment;
import com.dravotra.sft.fresh.model.Product;
import com.dravotra.sft.fresh.model.Trade;
import com.dravotra.sft.fresh.utils.DateUtils;
import com.dravotra.sft.fresh.utils.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class ProductTradesAdapter extends BaseAdapter {

	private Context context;
	private List<Trade> trades=new ArrayList<Trade>();
	private Product product;
	
	public ProductTradesAdapter(){}
	
	public ProductTradesAdapter(Context context,
			List<Trade> trades,Product product) {
		super();
		this.context = context;
		this.trades = trades;
		this.product = product;
	}
	@Override
	public int getCount() {
		// A null list is reported as zero rows, so the list view asks getView for no position.
		return trades==null?0:trades.size();
	}

	@Override
	public Object getItem(int position) {
		return trades.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		// Every row is disabled, so rows neither react to taps nor show a selection highlight.
		return false;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SS.FreshItemProductRecored holder;
		if (convertView == null) {
			LayoutInflater inflate = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflate.inflate(R.layout.fresh_item_product_recored,
					null);
			holder = new SS.FreshItemProductRecored(convertView);
			convertView.setTag(holder);
		} else {
			holder = (SS.FreshItemProductRecored) convertView.getTag();
		}
		Trade trade=trades.get(position);
		Comment comment=trade.getComment();
		String info=context.getString(R.string.fresh_product_purchase_info);
		// The quoted plus sign and the following 08:00 are matched as literal text rather than as
		// a zone, so only timestamps ending in exactly that suffix parse.
		Date recordDate=DateUtils.parseDate(trade.getCreated_at(), "yyyy-MM-dd'T'HH:mm:ss'+'08:00");
		// The format resource takes three arguments. The first is province, city and district
		// joined, with a fixed default place name for an empty province and nothing for a missing
		// city or district. The second is the comment's nick, or a fixed default nickname when
		// there is no comment. The third is the purchase time from getTimeLine.
		info=String.format(info,  (TextUtils.isEmpty(trade.getProvince())?"中国":trade.getProvince())+
				(TextUtils.isEmpty(trade.getCity())?"":trade.getCity())+
				(TextUtils.isEmpty(trade.getDistrict())?"":trade.getDistrict()), 
				comment!=null ? comment.getNick() : "蜜友", 
				DateUtils.getTimeLine(recordDate));
		holder.mProductPurchaseInfo.setText(Html.fromHtml(info));
		// Falls back to the formatted purchase line when there is no comment or its content is
		// empty, so this field is never left blank.
		holder.mProductPurchaseCommentContent.setText(comment!=null && !android.text.TextUtils.isEmpty(comment.getContent()) ? comment.getContent() : Html.fromHtml(info));
		holder.mNick.setText(comment!=null? comment.getNick() : "蜜友");
		holder.mDatetime.setText(DateUtils.getTimeLine2(recordDate));
		holder.mDateAddr.setText((TextUtils.isEmpty(trade.getProvince())?"中国":trade.getProvince())+
				(TextUtils.isEmpty(trade.getCity())?"":trade.getCity())+
				(TextUtils.isEmpty(trade.getDistrict())?"":trade.getDistrict()));
		return convertView;
	}
	
	public void setTrades(List<Trade> trades) {
		this.trades = trades;
		this.notifyDataSetChanged();
	}
	

}
