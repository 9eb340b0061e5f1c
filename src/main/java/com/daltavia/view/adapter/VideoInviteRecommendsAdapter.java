/*
 * Shows a list of members as selectable rows and turns the rows the user ticked into a list of
 * member ids. Each bind fills the avatar, nickname and a " | "-joined info line, then wires the
 * row and its checkbox to one shared map from adapter position to checked state. The map outlives
 * recycled views, so a row shows its saved state when it is bound again. A caller reads the result
 * through getCheckList, which maps the checked positions back to members in the current list.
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

import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;
import com.daltavia.model.Member;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemSelfChooseDialogBinding;

public class VideoInviteRecommendsAdapter extends RecyclerView.Adapter {

    private final String TAG = VideoInviteRecommendsAdapter.class.getSimpleName();
    private List<Member> list;
    private Context context;
    /**
     * Keys are adapter positions, not member ids, so the map stays correct only while the list
     * order stays the same; a position that was never written is shown unchecked and is skipped by
     * getCheckList.
     */
    private Map<Integer, Boolean> checkMap = new HashMap<>();

    public VideoInviteRecommendsAdapter(Context context, List<Member> list) {
        this.context  = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DaltaviaItemSelfChooseDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.daltavia_item_self_choose_dialog,parent,false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        initView((ViewHolder) holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The id is the position, so an id belongs to a row slot, not to the member shown in it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_item_view_invite_avater;
        TextView tv_item_view_invite_nickname;
        TextView baseInfoText;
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

    private void initView(final ViewHolder holder, Member member, final int index){

        ImageDownloader.getInstance().loadCirCle(context,holder.iv_item_view_invite_avater,
                member.avatar_url,R.drawable.daltavia_img_avatar_bg);
        holder.tv_item_view_invite_nickname.setText(TextUtils.isEmpty(member.nickname)?"":member.nickname);
        // Each missing part becomes an empty string and only later parts carry a " | " prefix; for
        // example age 25, height 0, location "X" and no salary give "25 | X".
        String baseAge = member.age==0?"":""+member.age;
        String baseHeight = member.height==0?"": " | " + member.height;
        String baseLocation = TextUtils.isEmpty(member.location)?"":" | "+member.location;
        String baseSalary = TextUtils.isEmpty(member.salary)?"":" | "+member.salary;
        holder.baseInfoText.setText(baseAge.concat(baseHeight).concat(baseLocation).concat(baseSalary));
        // A row tap only flips the checkbox, so the change goes through the checked-change
        // listener below and updates the map the same way a direct tap does.
        holder.layout_videoinvite_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.cb_item_view_invite_select.setChecked(!holder.cb_item_view_invite_select.isChecked());
            }
        });
        // The new listener must be attached before the restore below; otherwise the restoring
        // setChecked would run the listener left from the view's last bind and write this state
        // under that earlier index.
        holder.cb_item_view_invite_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                checkMap.put(index,isChecked);
            }
        });
        // The checkbox only calls its listener when its state really changes, so restoring the
        // saved value just writes the same value back under this index.
        if(checkMap.containsKey(index)){
            holder.cb_item_view_invite_select.setChecked(checkMap.get(index));
        } else {
            holder.cb_item_view_invite_select.setChecked(false);
        }
    }

    public List<String> getCheckList(){
        List<String> checkList = new ArrayList<>();
        for(Integer index:checkMap.keySet()){
            Logger.i(TAG,"getCheckList :: key = " + index + ", checked = " + checkMap.get(index));
            // Entries are only ever put from a boolean, so unboxing here never meets null; HashMap
            // key order means the ids do not come back in row order.
            if(checkMap.get(index)){
                Logger.i(TAG,"getCheckList :: index = " + index);
                // Drops positions that are past the end of the current list, for example a
                // position 7 saved before the list shrank to 5 members.
                if(list.size()>index){
                    checkList.add(list.get(index).member_id);
                }
            }
        }
        Logger.i(TAG,"getCheckList :: checkList size = " + checkList.size());
        return checkList;
    }

}
