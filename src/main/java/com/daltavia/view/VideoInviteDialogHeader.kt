/*
 * Builds a horizontal tab strip from radio buttons that are added one at a time, with a thin "|"
 * divider between neighbours. Each button takes an equal share of the width through a layout
 * weight of 1, and items keeps only the buttons, in the order they were added. Colour and drawable
 * lookups go through helpers that pass the theme on newer platform levels.
 */
package com.daltavia.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import java.util.ArrayList
import me.daltavia.R

class VideoInviteDialogHeader : RadioGroup {
    /**
     * Holds buttons only. With three items there are five children (button, divider, button,
     * divider, button) while items.size is 3, so child indices and items indices differ.
     */
    val items = ArrayList<RadioButton>()

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    fun init() {
        orientation = RadioGroup.HORIZONTAL
    }

    fun addItem(id: Int, title: String) {
        // The divider goes before every button but the first, so none appears at either end.
        if (items.size > 0) {
            val divider = TextView(context).apply {
                setTextColor(getColor(R.color.daltavia_video_invite_divider))
                val params = RadioGroup.LayoutParams(1, RadioGroup.LayoutParams.MATCH_PARENT)
                gravity = Gravity.CENTER
                layoutParams = params
                text = "|"
            }
            addView(divider)
        }

        val button = RadioButton(context).apply {
            // The caller's id becomes the view id, which is the id RadioGroup reports for the
            // checked button.
            this.id = id
            text = title
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                background = getDrawable(R.drawable.video_invite_dialog_type)
            }
            // A transparent button drawable hides the radio circle, so only the text and
            // background show.
            buttonDrawable = getDrawable(android.R.color.transparent)
            gravity = Gravity.CENTER
            setTextColor(getColor(R.color.daltavia_team_counts))
            layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT, 1f)
        }
        addView(button)
        items.add(button)
    }

    private fun getColor(colorId: Int): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            resources.getColor(colorId, context.theme)
        } else {
            resources.getColor(colorId)
        }
    }

    private fun getDrawable(resId: Int): Drawable {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            resources.getDrawable(resId, context.theme)
        } else {
            resources.getDrawable(resId)
        }
    }
}
