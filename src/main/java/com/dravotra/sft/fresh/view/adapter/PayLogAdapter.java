/*
 * Shows a payment history list, one PayLog per row with its notification time, total fee, pay type
 * and status. The status text and colour depend on isButt, and the divider under the last row is
 * hidden.
 */
package com.dravotra.sft.fresh.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravotra.sft.fresh.R;
import com.dravotra.sft.fresh.SS;
import com.dravotra.sft.fresh.model.PayLog;

import java.util.List;

public class PayLogAdapter extends BaseAdapter {
	private Context context;
	private List<PayLog> payLogs;
	public PayLogAdapter(Context context, List<PayLog> mPayLogs) {
		super();
		this.context = context;
		this.payLogs = mPayLogs;
	}

	@Override
	public int getCount() {
		return payLogs == null ? 0 : payLogs.size();
	}

	@Override
	public Object getItem(int position) {
		return payLogs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SS.FreshItemPaylog item;
		if(convertView == null){
			LayoutInflater inflater = (LayoutInflater) context
	                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.fresh_item_paylog, null);
			item = new SS.FreshItemPaylog(convertView);
			convertView.setTag(item);
		}else{
			item = (SS.FreshItemPaylog) convertView.getTag();
		}
		
		final PayLog payLog = payLogs.get(position);
		item.mTextNotifyTime.setText(payLog.getNotify_time());
		// Appending an empty string turns the fee into text, so setText shows the number itself.
		item.mTextTotalPay.setText(payLog.getTotal_fee() + "");
		item.mTextPayType.setText(payLog.getPay_type_res_id());
		// When isButt is true, the row gets the success wording and the light-dark text colour.
		// When it is false, it gets the to-be-confirmed wording and its matching colour.
		item.mTextPayStatus.setText(payLog.isButt() ? R.string.fresh_pay_log_paystatus_success
									: R.string.fresh_pay_log_paystatus_tobesure);
		item.mTextPayStatus.setTextColor(payLog.isButt() ? context.getResources().getColor(R.color.fresh_color_text_light_dark)
												 : context.getResources().getColor(R.color.fresh_pay_log_paystatus_tobesure));
		// The divider is hidden only on the final row, for example the third of three. Every other
		// row sets it visible again, so recycled views don't keep it hidden.
		item.mBottomLine.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
		return convertView;
	}
}
