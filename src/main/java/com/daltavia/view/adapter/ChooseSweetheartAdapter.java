/*
 * Shows members in a chooser list while keeping a single current pick: each row has an avatar,
 * nickname and a summary line, tapping the row toggles its checkbox, and the checkbox listener
 * unticks the box toggled before it. Selection state lives in checkMap keyed by adapter position,
 * is restored on every bind, and getCheckList turns the checked positions back into member ids.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;
import com.daltavia.model.V2Member;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemSelfChooseDialogBinding;

public class ChooseSweetheartAdapter extends RecyclerView.Adapter {

    private final String TAG = ChooseSweetheartAdapter.class.getSimpleName();
    private Context context;
    private List<V2Member> list;
    /** 选择用户的集合 */
    private Map<Integer, Boolean> checkMap = new HashMap<>();
    /**
     * The checkbox most recently toggled, used to untick it when another row's box changes; it
     * holds a view, so after recycling it may be showing a different position.
     */
    private CheckBox beforeCheckBox;


    public ChooseSweetheartAdapter(Context context, List<V2Member> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DaltaviaItemSelfChooseDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_self_choose_dialog, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        V2Member v2Member = list.get(position);

        initView(h, v2Member, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView baseInfoText;
        ImageView iv_item_view_invite_avater;
        TextView tv_item_view_invite_nickname;
        CheckBox cb_item_view_invite_select;
        LinearLayout layout_videoinvite_dialog;

        public ViewHolder(DaltaviaItemSelfChooseDialogBinding binding) {
            super(binding.getRoot());
            baseInfoText = binding.baseInfoText;
            iv_item_view_invite_avater = binding.ivItemViewInviteAvater;
            tv_item_view_invite_nickname = binding.tvItemViewInviteNickname;
            cb_item_view_invite_select = binding.cbItemViewInviteSelect;
            layout_videoinvite_dialog = binding.layoutVideoinviteDialog;
        }
    }

    private void initView(final ViewHolder holder, V2Member v2Member, final int index) {
        ImageDownloader.getInstance().loadCirCle(context, holder.iv_item_view_invite_avater, v2Member.avatar_url, R.drawable.daltavia_img_avatar_bg);
        holder.tv_item_view_invite_nickname.setText(com.elvavik.notification.utils.TextUtils.isEmpty(v2Member.nickname) ? "" : v2Member.nickname);

        // Zero age or height and empty location or salary are dropped; every part after age starts
        // with " | ", e.g. age 25, height 170, no location, salary 10k gives "25 | 170 | 10k",
        // while age 0 leaves a leading " | ".
        String age = v2Member.age == 0 ? "" : v2Member.age + "";
        String height = v2Member.height == 0 ? "" : " | " + v2Member.height;
        String location = com.elvavik.notification.utils.TextUtils.isEmpty(v2Member.location) ? "" : " | " + v2Member.location;
        String salary = (v2Member.detail == null || com.elvavik.notification.utils.TextUtils.isEmpty(v2Member.detail.getSalary())) ? "" : " | " +  v2Member.detail.getSalary();

        holder.baseInfoText.setText(age.concat(height).concat(location).concat(salary));

        // Tapping anywhere on the row flips the checkbox, so the change goes through the listener
        // below.
        holder.layout_videoinvite_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.cb_item_view_invite_select.setChecked(!holder.cb_item_view_invite_select.isChecked());
            }
        });

        holder.cb_item_view_invite_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When a different box changes, the earlier box is unticked first; that fires its
                // own listener, which stores its index as false, and the map is then cleared, so
                // after the put below only this row's state remains.
                if (beforeCheckBox != null && holder.cb_item_view_invite_select != beforeCheckBox) {
                    beforeCheckBox.setChecked(false);
                    checkMap.clear();
                }
                // index is the position captured at bind time, so a recycled holder's listener
                // writes the position it was last bound to.
                checkMap.put(index, isChecked);

                beforeCheckBox = holder.cb_item_view_invite_select;
            }
        });

        // The listener is attached before the state is restored, so this setChecked call runs
        // through it whenever it actually changes the box.
        if (checkMap.containsKey(index))
            holder.cb_item_view_invite_select.setChecked(checkMap.get(index));
        else holder.cb_item_view_invite_select.setChecked(false);
    }


    /**
     * Collects ids of members whose stored state is true; keys at or beyond the current list size
     * are skipped, e.g. key 5 with a three-item list adds nothing, and the order follows HashMap
     * iteration.
     */
    public List<String> getCheckList() {
        List<String> checkList = new ArrayList<>();
        for (Integer key : checkMap.keySet()) {
            Logger.i(TAG, "getCheckList :: key = " + key + ", checked = " + checkMap.get(key));
            if (checkMap.get(key)) {
                int index = key;
                Logger.i(TAG, "getCheckList :: index = " + index);
                if (list.size() > index)
                    checkList.add(list.get(index).id);
            }
        }

        Logger.i(TAG, "getCheckList :: checkList size = " + checkList.size());
        return checkList;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }
}
