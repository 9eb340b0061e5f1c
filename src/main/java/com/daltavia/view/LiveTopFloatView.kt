/*
 * Stacks floating top notices for custom live messages. show picks a child view from the message
 * type and inserts it at index 0, so the newest notice sits first. It hands that child the shared
 * callback so the child can remove itself when dismissed. A message of any type other than the
 * four handled adds nothing.
 */
package com.daltavia.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.daltavia.model.live.custom.CustomMsg
import com.daltavia.model.live.custom.CustomMsgType

class LiveTopFloatView : LinearLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun show(customMsg: CustomMsg) {
        // Defaults startNewLive to false; only the sweetheart view receives it.
        show(customMsg, false)
    }

    fun show(customMsg: CustomMsg, startNewLive: Boolean) {

        if (customMsg.msgType === CustomMsgType.GUARDIAN) {
            val view = TopGuardFloatView(context)
            addView(view, 0)
            view.showMsg(customMsg, callback)
        } else if (customMsg.msgType === CustomMsgType.SWEETHEART) {
            val view = TopSweetheartFloatView(context)
            addView(view, 0)
            view.showMsg(context, customMsg, startNewLive, callback)
        } else if (customMsg.msgType === CustomMsgType.SUPER_GIFT_TOP_TIP) {
            val view = TopGiftFloatView(context)
            addView(view, 0)
            view.showMsg(customMsg, callback)
        } else if (customMsg.msgType === CustomMsgType.GUARDIAN_ANGEL) {
            val view = TopGuardAngelFloatView(context)
            addView(view, 0)
            view.showMsg(customMsg, callback)
        }

    }

    /**
     * Initialised during construction, so it is ready before any show call; each dismissing child
     * removes itself from this container.
     */
    var callback: TopFloatViewCallback = object : TopFloatViewCallback {
        override fun onDismiss(view: View) {
            removeView(view)
        }
    }

}
