/*
 * Renders a dialog's list of members. Rows come either from the member list given to the
 * constructor or from mic-request entries supplied later through setMembers. When the member list
 * is non-null, it takes precedence for both the row count and the row data. The OperateAction
 * mode, fixed at construction, decides which row widgets are shown and what a row tap does. In
 * SELECT_GUESTS mode a tap hands the matching mic request to the listener; in the other modes a
 * tap opens the member's detail page and records a statistic.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvavik.common.CommonUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.StatUtil;
import com.daltavia.interfaces.ActionType;
import com.daltavia.interfaces.LiveOnItemClickListener;
import com.daltavia.model.Member;
import com.daltavia.model.live.MicRequests;
import com.daltavia.view.DialogItem;

import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemDialogViewBinding;

public class DialogRecyclerAdapter extends RecyclerView.Adapter<DialogItem> {
	private static final String TAG = DialogRecyclerAdapter.class.getSimpleName();

	private List<MicRequests> micRequestList;
	private List<Member> members;
	private LiveOnItemClickListener listener;
	private Context context;
	private OperateAction action;

	/**
	 * Returns the mic-request list, not the member list passed to the constructor.
	 */
	public List<MicRequests> getMembers() {
		return micRequestList;
	}

	/**
	 * Replaces the mic-request list and redraws every row. While the constructor's member list is
	 * non-null, this list does not change what the rows show, because that list is checked first.
	 */
	public void setMembers(List<MicRequests> members) {
		this.micRequestList = members;
		notifyDataSetChanged();
	}


	public DialogRecyclerAdapter(Context context, OperateAction action, List<Member> members, LiveOnItemClickListener listener) {
		this.context = context;
		this.action = action;
		this.members = members;
		this.listener = listener;
	}

	/**
	 * Row modes chosen once at construction; they control which widgets are visible and how taps
	 * are handled.
	 */
	public enum OperateAction {
		/**
		 * 选择嘉宾
		 */
		SELECT_GUESTS,

		/**
		 * 选择VIP
		 */
		SELECT_VIP,

		/**
		 * 申请列表管理
		 */
		APPLY_LIST
	}

	@Override
	public DialogItem onCreateViewHolder(ViewGroup parent, int viewType) {
		DaltaviaItemDialogViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_dialog_view, parent, false);
		return new DialogItem(binding);
	}

	@Override
	public void onBindViewHolder(DialogItem holder, int position) {
		init(holder, position);
	}


	@Override
	public int getItemCount() {
		// A non-null member list wins even when it is empty: with zero members the count is 0 even
		// if mic requests exist.
		if (members != null) {
			return members.size();
		} else if (micRequestList != null) {
			return micRequestList.size();
		} else {
			return 0;
		}
	}


	private void init(DialogItem holder, final int position) {
		// Stops binding when both sources are null or empty, so neither list is indexed.
		if ((members == null || members.size() == 0) && (micRequestList == null || micRequestList.size() == 0)) return;
		// Uses the same precedence as getItemCount, so the position always indexes the list that
		// was counted.
		final Member member = members != null ? members.get(position) : micRequestList.get(position).member;
		// Each mode only adjusts visibility on top of the layout defaults; APPLY_LIST keeps the
		// defaults unchanged.
		switch (action) {
			case SELECT_GUESTS:
				holder.textNumber.setVisibility(View.VISIBLE);
				holder.textProvince.setVisibility(View.VISIBLE);
				holder.textRosesAmount.setVisibility(View.VISIBLE);
				holder.imageRose.setVisibility(View.INVISIBLE);
				break;
			case SELECT_VIP:
				holder.layoutCheck.setVisibility(View.VISIBLE);
				holder.textProvince.setVisibility(View.GONE);
				break;
			case APPLY_LIST:
				break;
		}
		// The row number is 1-based, so position 0 shows "1".
		holder.textNumber.setText("" + (position + 1));
		ImageDownloader.getInstance().loadCirCle(holder.imageAvatar, member.avatar_url, R.drawable.mi_user_default_avatar);
		holder.textNickname.setText(member.nickname);
		holder.imgMatchmaker.setVisibility(member.is_matchmaker ? View.VISIBLE : View.GONE);
		// A sex value of 0 selects the male matchmaker icon; any other value selects the other
		// drawable.
		holder.imgMatchmaker.setImageResource((member.sex == 0) ? R.drawable.daltavia_icon_male_matchmaker : R.drawable.guanrenzheng);
		holder.ImgVip.setVisibility(member.vip ? View.VISIBLE : View.GONE);
		// VIP members get a red nickname; everyone else gets dark gray.
		holder.textNickname.setTextColor(Color.parseColor(member.vip ? "#ff0000" : "#474747"));
		holder.textAge.setText(member.age + "岁 | ");
		// Height is hidden when it is zero or negative. The text is still set, so a hidden view
		// holds e.g. "0cm | ".
		holder.textHeight.setVisibility((member.height > 0) ? View.VISIBLE : View.GONE);
		holder.textHeight.setText(member.height + "cm | ");
		holder.textProvince.setText(!com.elvavik.notification.utils.TextUtils.isEmpty(member.location) ? member.location : "");


		// Only in SELECT_GUESTS does the roses-amount view show presence: online == 1 gives "在线"
		// and a gray color; any other value gives "离线" and a lighter color.
		if (action == OperateAction.SELECT_GUESTS) {
			holder.textRosesAmount.setText(member.online == 1 ? "在线" : "离线");
			holder.textRosesAmount.setTextColor(ContextCompat.getColor(context, member.online == 1 ? R.color.daltavia_text_gray_color : R.color.daltavia_text_light_color));
		}
		holder.layoutItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// In SELECT_GUESTS the tap indexes micRequestList by row position; nothing happens
				// when the listener or that list is null.
				if (action == OperateAction.SELECT_GUESTS) {
					if (listener != null && micRequestList != null) {
						listener.clickItem(ActionType.PRESENT, micRequestList.get(position));
					}
				} else {
					// In every other mode the tap opens the member's detail page and counts the
					// same click event for statistics.
					CommonUtils.gotoMemberDetail(context, member.member_id, "live", "click_list_member_detail%page_live_love_room");
					StatUtil.count(context, "click_list_member_detail", "page_live_love_room");
				}

			}
		});
	}
}
