/*
 * Backs a selectable gift grid in which each cell shows a gift's icon, name and price. One index
 * is treated as selected: it is highlighted in the grid and returned by getSelectedGift. Tapping a
 * cell moves the selection there, redraws every cell and then notifies the optional listener.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvavik.utils.ImageDownloader;
import com.daltavia.model.live.Gift;
import com.daltavia.view.GiftListItem;

import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemGiftViewBinding;

/**
 * 礼物列表
 */
public class GiftListAdapter extends RecyclerView.Adapter<GiftListItem> {
	private Context context;
	private List<Gift> gifts;
	/**
	 * Defaults to 0, so the first gift starts out selected; setSelectGift does not range-check it.
	 */
	private int selectGiftPosition;

	private OnItemClickListener listener;

	public interface OnItemClickListener {
		void onItemClick(Gift gift, int position);
	}

	public GiftListAdapter(Context context, List<Gift> giftList) {
		this.context = context;
		this.gifts = giftList;
	}

	@Override
	public GiftListItem onCreateViewHolder(ViewGroup parent, int viewType) {
		DaltaviaItemGiftViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_gift_view, parent, false);
		return new GiftListItem(binding);
	}

	@Override
	public void onBindViewHolder(GiftListItem holder, int position) {
		init(holder, position);
	}

	/**
	 * Does not redraw on its own, so callers must notify the adapter to update the highlight.
	 */
	public void setSelectGift(int selectGiftPosition) {
		this.selectGiftPosition = selectGiftPosition;
	}

	public Gift getSelectedGift() {
		// An index at or past the end, e.g. 5 with 5 gifts, returns null instead of a gift.
		if (selectGiftPosition >= gifts.size()) {
			return null;
		}
		return gifts.get(selectGiftPosition);
	}

	@Override
	public int getItemCount() {

		return gifts == null ? 0 : gifts.size();
	}

	private void init(GiftListItem holder, final int position) {
		if (gifts == null || gifts.size() == 0) return;
		final Gift gift = gifts.get(position);
		ImageDownloader.getInstance().load(context, holder.img, gift.icon_url, R.drawable.daltavia_img_reward_roses_icon);
		holder.desc.setText(gift.name);
		holder.number.setText(gift.price + "支");

		// The marker icon appears only when the gift offers more than one count option.
		if (gift.counts == null || gift.counts.length <= 1) {
			holder.icon.setVisibility(View.GONE);
		} else {
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageResource(R.drawable.gifts_icon_l);
		}

		// The selected cell replaces the marker with the selection image and forces it visible.
		// Other cells have their background cleared, and their icon was already reset by the
		// branch above, so recycled holders do not keep the highlight.
		if (position == selectGiftPosition) {
			holder.layout.setBackgroundResource(R.drawable.daltavia_shape_gift_bg);
			holder.icon.setImageResource(R.drawable.gifts_icon_select);

			holder.icon.setVisibility(View.VISIBLE);
		} else {
			holder.layout.setBackgroundResource(0);
		}
		holder.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Updates the selection before redrawing all cells, so the previously selected
				// cell loses its highlight in the same pass.
				setSelectGift(position);
				notifyDataSetChanged();
				if (listener != null) {
					listener.onItemClick(gift, position);
				}
			}
		});
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}
}
