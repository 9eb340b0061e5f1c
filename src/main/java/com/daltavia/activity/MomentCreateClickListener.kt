/*
 * Starts creating a moment on click by calling MomentActivity.creatMoment.
 */
package com.daltavia.activity

import android.view.View

class MomentCreateClickListener(private val activity: MomentActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.creatMoment()
    }
}
