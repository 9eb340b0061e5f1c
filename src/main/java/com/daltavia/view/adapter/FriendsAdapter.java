/*
 * Shows V2Member rows with an avatar, a nickname, an age/height/location line and a sex icon. Taps
 * on the invite button and taps on the row are both forwarded to an optional clickInviteListener.
 * The isTeamInvite flag set at construction chooses between two layouts: showing the invite button
 * on every row, or showing a right-side description with the first row's divider hidden.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvavik.utils.ImageDownloader;
import com.daltavia.model.V2Member;

import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaShowAddDataBinding;

public class FriendsAdapter extends RecyclerView.Adapter {
	private Context context;
	private List<V2Member> list;
	/**
	 * Set through setListener after construction; while it is null, both kinds of tap are ignored.
	 */
	private clickInviteListener listener;
	private boolean isTeamInvite;

	public FriendsAdapter(Context context, List<V2Member> list, boolean isTeamInvite) {
		this.context = context;
		this.list = list;
		this.isTeamInvite=isTeamInvite;
	}

	public void setListener(clickInviteListener listener) {
		this.listener = listener;
	}

	class ItemViewHolder extends RecyclerView.ViewHolder {
		DaltaviaShowAddDataBinding binding;

		public ItemViewHolder(DaltaviaShowAddDataBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		DaltaviaShowAddDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_show_add_data, parent, false);
		return new ItemViewHolder(binding);

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The list must be non-null, since getItemCount reads its size without a check.
		init((ItemViewHolder) holder, list.get(position), position);
	}

	private void init(ItemViewHolder holder, final V2Member member,int position) {
		// A null entry skips binding entirely, so a recycled view keeps whatever the previous row
		// put in it.
		if (member == null) return;

		// Appending "" turns a null URL into the text "null" before it reaches the loader.
		ImageDownloader.getInstance().loadCirCle(context, holder.binding.addDataItemAvatar, member.avatar_url + "", R.drawable.mi_user_default_avatar);
		holder.binding.conversationItemUnread.setVisibility(View.GONE);
		holder.binding.addDataItemNickname.setText(!TextUtils.isEmpty(member.nickname) ? member.nickname : "");
		// For age 25, height 170 and location "A", the line reads "25岁 | 170cm | A". A null
		// location shows as "null".
		holder.binding.addDataItemText.setText(member.age + "岁 | " + member.height + "cm" + " | " + member.location);
		holder.binding.textInvite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.clickInvite(member);
				}
			}
		});
		holder.binding.layoutItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.clickItem(member);
				}
			}
		});
		holder.binding.conversationItemSexIcon.setVisibility(View.VISIBLE);
		// A sex value of 0 selects the male icon; any other value selects the female icon.
		if (member.sex == 0) {
			holder.binding.conversationItemSexIcon.setBackgroundResource(R.drawable.daltavia_img_sex_male_icon);
		} else {
			holder.binding.conversationItemSexIcon.setBackgroundResource(R.drawable.daltavia_img_sex_female_icon);
		}
		// Team-invite mode shows the invite button and divider on every row. Otherwise the divider
		// is hidden only at position 0, and the description falls back to empty when rightDesc is
		// null or empty.
		if(isTeamInvite){
			holder.binding.textInvite.setVisibility(View.VISIBLE);
			holder.binding.textDivider2.setVisibility(View.VISIBLE);
		}else{
			holder.binding.textDivider2.setVisibility(position==0?View.GONE:View.VISIBLE);
			holder.binding.textDesc3.setText(!TextUtils.isEmpty(member.rightDesc)?member.rightDesc:"");
		}

	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	public interface clickInviteListener {
		void clickInvite(V2Member v2Member);
		void clickItem(V2Member v2Member);
	}
}
