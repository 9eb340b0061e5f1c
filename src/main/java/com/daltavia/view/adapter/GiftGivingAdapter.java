/*
 * Lists gift-giving records. Each row shows the giver's avatar, nickname, sex or matchmaker icon,
 * the gifts given, a rose count and guardian-angel badges. Tapping a row passes that record's
 * member to an optional listener. Records with no member stay in the count but are bound as hidden
 * views.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavik.utils.ImageDownloader;
import com.daltavia.model.GuradianGift;
import com.daltavia.model.Member;
import com.daltavia.view.GuardianGiftView;

import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemGiftGivingBinding;

public class GiftGivingAdapter extends RecyclerView.Adapter<GiftGivingAdapter.GiftGivingListItem> {
	private Context context;
	private List<GuradianGift> list;
	private clickListener listener;

	public GiftGivingAdapter(Context context, List<GuradianGift> list, clickListener listener) {
		this.context = context;
		this.list = list;
		this.listener = listener;
	}

	@Override
	public GiftGivingListItem onCreateViewHolder(ViewGroup parent, int viewType) {
		DaltaviaItemGiftGivingBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_gift_giving, parent, false);
		return new GiftGivingListItem(binding);
	}

	/**
	 * Keeps direct references to the binding's views so binding does not look them up each time.
	 */
	class GiftGivingListItem extends RecyclerView.ViewHolder {
		ImageView yImgAvatar;
		ImageView yImgMatchmaker;
		TextView yTextNickname;
		ImageView yImgSex;
		TextView yTextDate;
		GuardianGiftView giftView;
		RelativeLayout layoutItem;
		ImageView guardianAngel;
		ImageView guardianAngel2;

		public GiftGivingListItem(DaltaviaItemGiftGivingBinding binding) {
			super(binding.getRoot());
			this.yImgAvatar = binding.daltaviaItemGivingAvatar;
			this.yImgMatchmaker = binding.daltaviaItemGivingMatchmakerIcon;
			this.yTextNickname = binding.daltaviaItemGivingNickname;
			this.yImgSex = binding.daltaviaItemGivingSex;
			this.yTextDate = binding.daltaviaItemGivingDate;
			this.layoutItem = binding.layoutItem;
			this.giftView = binding.giftView;
			this.guardianAngel = binding.imageGuardianAngel;
			this.guardianAngel2=binding.imageGuardianAngel2;
		}
	}

	@Override
	public void onBindViewHolder(GiftGivingListItem holder, int position) {
		init(holder, position);
	}

	@Override
	public int getItemCount() {
		// A null list is treated as empty.
		return list == null ? 0 : list.size();
	}

	private void init(GiftGivingListItem holder, int position) {
		if (list == null || list.size() == 0) return;

		GuradianGift item = list.get(position);
		// A record without a member still takes up its position, but its view is hidden. The view
		// is made visible again below because holders are reused across positions.
		if (item.member == null) {
			holder.itemView.setVisibility(View.GONE);
			return;
		}
		holder.itemView.setVisibility(View.VISIBLE);

		ImageDownloader.getInstance().loadCirCle(context,holder.yImgAvatar, item.member.avatar_url, R.drawable.mi_user_default_avatar);
		holder.yTextNickname.setText(item.member.nickname);
		holder.yImgSex.setImageResource((item.member.sex == 0) ? R.drawable.daltavia_img_sex_male_icon : R.drawable.daltavia_img_sex_female_icon);
		// Matchmakers and baby-cupid members show no sex icon. The matchmaker icon appears only
		// for matchmakers, and its image is chosen by sex, where 0 gives the male version.
		holder.yImgSex.setVisibility(item.member.is_matchmaker || item.member.is_baby_cupid ? View.GONE : View.VISIBLE);
		holder.yImgMatchmaker.setVisibility(item.member.is_matchmaker ? View.VISIBLE : View.GONE);
		holder.yImgMatchmaker.setImageResource((item.member.sex == 0) ? R.drawable.daltavia_icon_male_matchmaker : R.drawable.guanrenzheng);
		holder.layoutItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// The record captured in this bind determines which member the tap reports.
					listener.onClick(item.member);
				}
			}
		});
		holder.giftView.addNormalGiftItem(item.gifts);
		// Shows the rose count with the unit "支", e.g. 12 gives "12支".
		holder.yTextDate.setText(item.rose_count + "支");
		// Both guardian-angel images follow the same flag, so they are shown or hidden together.
		holder.guardianAngel.setVisibility(list.get(position).guardian_angel ? View.VISIBLE : View.GONE);
		holder.guardianAngel2.setVisibility(list.get(position).guardian_angel ? View.VISIBLE : View.GONE);
	}

	public interface clickListener {
		void onClick(Member member);
	}
}
