/*
 * Opens the profile of the cupid shown by the owning CupidActivity when its avatar is tapped, and
 * logs the tap first.
 */
package com.daltavia.activity;

import android.view.View;

import com.elvavik.common.CommonUtils;
import com.elvavik.utils.StatUtil;

class CupidAvatarClickListener implements View.OnClickListener {
    final CupidActivity activity;
    
    CupidAvatarClickListener(CupidActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatUtil.count(activity.context, "click_cupid_avatar", "page_cupid_detail");
        // The tap is counted even when no cupid or member is loaded, and in that case nothing
        // opens.
        if(activity.cupid != null && activity.cupid.member != null){
            CommonUtils.gotoMemberDetail(activity.context, activity.cupid.member.member_id, null);
        }
    }
}
