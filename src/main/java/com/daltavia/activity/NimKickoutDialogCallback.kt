/*
 * Answers the kicked-out dialog: the negative button logs the user out and closes the screen,
 * while the positive one clears the kick-out flag, logs in to live again and brings back the main
 * screen.
 */
package com.daltavia.activity

import com.elvavik.utils.PrefUtils
import com.elvavik.view.CustomDialog
import com.daltavia.utils.AppUtils
import com.daltavia.utils.NimLiveUtils

class NimKickoutDialogCallback(private val activity: NimKickoutActivity) : CustomDialog.CustomDialogCallback {

    override fun onNegativeBtnClick(dialog: CustomDialog) {
        AppUtils.logout(activity)
        activity.finish()
    }

    override fun onPositiveBtnClick(dialog: CustomDialog) {
        PrefUtils.putBoolean(activity, "netease_im_kick_out", false)
        NimLiveUtils.doLiveLogin(activity, null, true)
        activity.finish()
        // resumeMainActivity runs after finish, so the kick-out screen is already finishing when
        // the main screen resumes.
        activity.resumeMainActivity()
    }
}
