/*
 * Closes the moment screen when the back control is clicked, by finishing MomentActivity.
 */
package com.daltavia.activity

import android.view.View

class MomentBackClickListener(private val activity: MomentActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
