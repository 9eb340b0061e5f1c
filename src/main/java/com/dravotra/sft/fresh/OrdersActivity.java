package com.dravotra.sft.fresh;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravotra.sft.fresh.base.BaseActivity;
import com.dravotra.sft.fresh.http.OrdersRequest;
import com.dravotra.sft.fresh.http.OrdersResponse;
import com.dravotra.sft.fresh.http.volley.FreshResponse;
import com.dravotra.sft.fresh.http.volley.VoListener;
import com.dravotra.sft.fresh.http.volley.VoNetCenter;
import com.dravotra.sft.fresh.model.Order;
import com.dravotra.sft.fresh.utils.JumpManager;
import com.dravotra.sft.fresh.utils.MiscUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders made from this device, newest first; a tap opens the order.
 */
public class OrdersActivity extends BaseActivity implements VoListener {

	private SS.FreshActivityOrders self;
	private List<Order> mOrders = new ArrayList<Order>();

	private BaseAdapter mAdapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return mOrders.size();
		}

		@Override
		public Object getItem(int position) {
			return mOrders.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(OrdersActivity.this).inflate(android.R.layout.simple_list_item_2, parent, false);
			}
			Order order = mOrders.get(position);
			((TextView) convertView.findViewById(android.R.id.text1)).setText(
					(order.getNumber() != null ? order.getNumber() : order.getId()) + "  " + order.getState());
			((TextView) convertView.findViewById(android.R.id.text2)).setText("￥" + order.getTotal() + "  " + order.getCreated_at());
			return convertView;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self = new SS.FreshActivityOrders(this);
		self.mFreshNaviBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JumpManager.finishPage(OrdersActivity.this);
			}
		});
		self.mListView.setAdapter(mAdapter);
		self.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(OrdersActivity.this, OrderDetailActivity.class);
				intent.putExtra("order_id", mOrders.get(position).getId());
				intent.putExtra("order", mOrders.get(position));
				JumpManager.openPage(OrdersActivity.this, intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		OrdersRequest request = new OrdersRequest();
		request.setDeviceId(MiscUtils.getIMEI(this));
		VoNetCenter.doRequest(this, request, this);
	}

	@Override
	public void onRequestFinished(FreshResponse response) {
		self.mProgressBar.setVisibility(View.GONE);
		if (response instanceof OrdersResponse && response.getResultType() == ResultType.SUCCESS) {
			mOrders.clear();
			mOrders.addAll(((OrdersResponse) response).getOrders());
			mAdapter.notifyDataSetChanged();
		}
		self.mTextError.setText(response != null && response.getResultType() == ResultType.NO_NETWORK
				? R.string.fresh_state_connect_exception : R.string.fresh_state_no_data);
		self.mTextError.setVisibility(mOrders.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
