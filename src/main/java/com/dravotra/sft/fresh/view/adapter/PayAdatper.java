package com.dravotra.sft.fresh.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravotra.sft.fresh.PayHelpActivity;

import java.util.List;

/**
 * The bank accounts a remittance can go to: the bank, then the holder and the account number.
 */
public class PayAdatper extends BaseAdapter {

	private Context context;
	private List<String[]> banks;

	public PayAdatper(Context context, List<String[]> banks) {
		this.context = context;
		this.banks = banks;
	}

	@Override
	public int getCount() {
		return banks.size();
	}

	@Override
	public Object getItem(int position) {
		return banks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		String[] bank = banks.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(bank[PayHelpActivity.BANK_NAME]);
		((TextView) convertView.findViewById(android.R.id.text2)).setText(bank[PayHelpActivity.HOLDER] + "\n"
				+ bank[PayHelpActivity.ACCOUNT]);
		return convertView;
	}
}
