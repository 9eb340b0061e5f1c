/*
 * Fills invite rows with a member's profile details, status icons and a checkbox, and collects the
 * ids of the members the user ticked. Selection state lives in a map from adapter position to
 * checked state. The map is shared by every row together with a reference to the last checkbox
 * that changed. In single-select mode that reference lets a new tick clear the earlier one.
 * setAllSelected and clearStatus set or wipe the map from outside, and getCheckList turns the
 * checked positions into member ids.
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
import me.daltavia.databinding.ItemViewVideoInviteBinding;

public class VideoInvitesDialogAdapter extends RecyclerView.Adapter {

    private final String TAG = VideoInvitesDialogAdapter.class.getSimpleName();
    private List<Member> list;
    private Map<Integer, Boolean> checkMap = new HashMap<>();
    private Context context;
    /**
     * Read only when inRoomType is false; while inRoomType is true the checkbox listener keeps a
     * single selection whatever this flag holds.
     */
    private boolean multiSelect;
    private boolean inRoomType = true;
    /**
     * Together with inRoomType this decides whether the two rose icons can appear; both are read
     * at bind time.
     */
    private int sex = 0;
    /**
     * Last checkbox whose state changed; the single-select branch unchecks it when a different box
     * changes.
     */
    private CheckBox beforeCheckBox;

    public VideoInvitesDialogAdapter(Context context, List<Member> list, boolean multiSelect) {
        this.context = context;
        this.list = list;
        this.multiSelect = multiSelect;
    }

    /**
     * Marks at most the first 30 positions, so a list of 45 gets positions 0 to 29; it only writes
     * the map, and the boxes show the change when their rows are bound again.
     */
    public void setAllSelected() {
        if (list == null || list.size() == 0) {
            return;
        }
        for (int i = 0; i < (list.size() > 30 ? 30 : list.size()); i++) {
            checkMap.put(i, true);
        }
    }

    /**
     * Both values are read in initView, so rows already on screen keep their old icons and
     * selection rule until they are bound again.
     */
    public void setInviteType(int sex, boolean inRoomType) {
        this.sex = sex;
        this.inRoomType = inRoomType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewVideoInviteBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_view_video_invite, parent, false);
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

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_online;
        ImageView iv_item_view_invite_avater;
        ImageView iv_item_view_invite_like;
        ImageView imgPraise;
        TextView tv_item_view_invite_nickname;
        TextView baseInfoText;
        TextView tv_item_view_invite_call_count;
        CheckBox cb_item_view_invite_select;
        LinearLayout layout_videoinvite_dialog;
        LinearLayout layoutAuth;
        ImageView newMemberImg;
        ImageView imageRose;
        ImageView imageBuyRose;

        public ViewHolder(ItemViewVideoInviteBinding binding) {
            super(binding.getRoot());
            iv_online = binding.imgOnline;
            baseInfoText = binding.baseInfoText;
            iv_item_view_invite_avater = binding.ivItemViewInviteAvater;
            iv_item_view_invite_like = binding.ivItemViewInviteLike;
            tv_item_view_invite_nickname = binding.tvItemViewInviteNickname;
            cb_item_view_invite_select = binding.cbItemViewInviteSelect;
            layout_videoinvite_dialog = binding.layoutVideoinviteDialog;
            tv_item_view_invite_call_count = binding.tvItemViewInviteCallCount;
            imgPraise = binding.ivItemViewInvitePraise;
            layoutAuth = binding.layoutAuth;
            imageRose = binding.imageEnoughRose;
            imageBuyRose = binding.imageHaveBuyRose;
            newMemberImg = binding.newMemberImg;
        }
    }

    private void initView(final ViewHolder holder, Member member, final int index) {

        holder.tv_item_view_invite_nickname.setText(TextUtils.isEmpty(member.nickname) ? "" : member.nickname);
        // For example age 25 and height 170 give the age with its suffix followed by " | 170cm"; a
        // zero age or height leaves out that part and its separator.
        String baseAge = member.age == 0 ? "" : member.age + "岁";
        String baseHeight = member.height == 0 ? "" : " | " + member.height + "cm";
        String baseLocation = TextUtils.isEmpty(member.location) ? "" : " | " + member.location;
        String baseSalary = TextUtils.isEmpty(member.salary) ? "" : " | " + member.salary;
        holder.baseInfoText.setText(baseAge.concat(baseHeight).concat(baseLocation).concat(baseSalary));
        // Prints the member's invite count inside a fixed prefix and suffix.
        holder.tv_item_view_invite_call_count.setText("被呼" + member.invite_count + "次");
        holder.iv_online.setVisibility(member.online == 1 ? View.VISIBLE : View.GONE);
        // Both like flags choose the "three" drawable, only male_like chooses "one" and only
        // female_like chooses "two"; with neither flag set the icon is hidden.
        if (member.male_like && member.female_like) {
            holder.imgPraise.setVisibility(View.VISIBLE);
            holder.imgPraise.setImageResource(R.drawable.daltavia_icon_praise_three);
        } else if (member.male_like) {
            holder.imgPraise.setVisibility(View.VISIBLE);
            holder.imgPraise.setImageResource(R.drawable.daltavia_icon_praise_one);
        } else if (member.female_like) {
            holder.imgPraise.setVisibility(View.VISIBLE);
            holder.imgPraise.setImageResource(R.drawable.daltavia_icon_praise_two);
        } else {
            holder.imgPraise.setVisibility(View.GONE);
        }
        if (member.requests) {
            holder.iv_item_view_invite_like.setVisibility(View.VISIBLE);
            holder.iv_item_view_invite_like.setImageResource(R.drawable.daltavia_icon_videoinvite_like);
        } else {
            holder.iv_item_view_invite_like.setVisibility(View.GONE);
        }

        // The rose icons need the member flag, sex equal to 0 and inRoomType all at once; if any
        // of them fails the icon is GONE.
        holder.imageRose.setVisibility(member.has_rose && sex == 0 && inRoomType?View.VISIBLE:View.GONE);
        holder.newMemberImg.setVisibility(member.has_card?View.VISIBLE:View.GONE);
        holder.imageBuyRose.setVisibility(member.has_purchase && sex == 0 && inRoomType?View.VISIBLE:View.GONE);


        holder.layout_videoinvite_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.cb_item_view_invite_select.setChecked(!holder.cb_item_view_invite_select.isChecked());
            }
        });
        // Concatenation with an empty string passes the text "null" to the loader instead of a
        // null url.
        if (context != null)
            ImageDownloader.getInstance().loadCirCle(context, holder.iv_item_view_invite_avater,
                    "" + member.avatar_url, R.drawable.daltavia_img_avatar_bg);
        // Set before the restore below so that a restoring setChecked reaches this row's index and
        // not the index from the view's last bind.
        holder.cb_item_view_invite_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                // Single selection unless multi-select is allowed outside the room
                if (inRoomType || !multiSelect) {
                    // Example: box for row 2 is ticked, so the map holds {2: true}; ticking row 5
                    // unchecks box 2, whose own callback writes {2: false}, then this clear and
                    // the put below leave just {5: true}.
                    if (beforeCheckBox != null) {
                        if (holder.cb_item_view_invite_select != beforeCheckBox) {
                            beforeCheckBox.setChecked(false);
                            checkMap.clear();
                        }
                    }
                }
                checkMap.put(index, isChecked);
                // Holds a view reference, so after recycling it can point at a box that now shows
                // a different row.
                beforeCheckBox = holder.cb_item_view_invite_select;
            }
        });
        // Saved state comes back from the map; a position without an entry starts unchecked.
        if (checkMap.containsKey(index)) {
            holder.cb_item_view_invite_select.setChecked(checkMap.get(index));
        } else {
            holder.cb_item_view_invite_select.setChecked(false);
        }
        // The auth layout is shown only for members whose auth_success is false.
        holder.layoutAuth.setVisibility(member.auth_success ? View.GONE : View.VISIBLE);
    }

    public List<String> getCheckList() {
        List<String> checkList = new ArrayList<>();
        for (Integer index : checkMap.keySet()) {
            Logger.i(TAG, "getCheckList :: key = " + index + ", checked = " + checkMap.get(index));
            // Only boolean values are put in the map, so this unboxing never meets null; positions
            // at or past the list size are dropped below.
            if (checkMap.get(index)) {
                Logger.i(TAG, "getCheckList :: index = " + index);
                if (list.size() > index) {
                    checkList.add(list.get(index).member_id);
                }
            }
        }
        Logger.i(TAG, "getCheckList :: checkList size = " + checkList.size());
        return checkList;
    }
    /**
     * Resets selection and forgets the last box, so the next tick in single-select mode has no
     * earlier box to uncheck; bound rows show the cleared state when they are bound again.
     */
    public void clearStatus(){
        checkMap.clear();
        beforeCheckBox = null;
    }

}
