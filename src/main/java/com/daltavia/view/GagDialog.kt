/*
 * Shows a dialog offering three mute durations and reports the chosen one, in seconds, to a
 * callback. onCreate inflates the layout and then wires every row, checkbox and both buttons to
 * this dialog as click listener, so all taps land in onClick. Row and checkbox taps go through
 * setCheckBox, which keeps one box checked and stores its duration. The confirm button passes that
 * duration on and closes, the cancel button just closes.
 */
package com.daltavia.view

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.Toast
import com.dravotra.horoscope.R

class GagDialog(context: Context?, callback: ClickGagCallBack?) : AlertDialog(context), View.OnClickListener {
    var callback: ClickGagCallBack? = null
    /**
     * Duration in seconds, 0 until a choice is made; the confirm branch treats 0 as "nothing
     * chosen".
     */
    private var length: Int = 0

    init {
        this.callback = callback
    }

    override fun onClick(v: View?) {

        val id: Int? = v?.id

        when {
            // Each row and its checkbox lead to the same choice, so tapping either one selects it.
            id != null && id == R.id.cb_gag1 || id != null && id == R.id.layout_gag_time1 -> setCheckBox(true, false, false)
            id != null && id == R.id.cb_gag2 || id != null && id == R.id.layout_gag_time2 -> setCheckBox(false, true, false)
            id != null && id == R.id.cb_gag3 || id != null && id == R.id.layout_gag_time3 -> setCheckBox(false, false, true)
            id != null && id == R.id.positiveBtn -> {

                // Without a selection the dialog stays open and only shows a toast asking for a
                // mute time.
                if (length == 0) {
                    Toast.makeText(context, "请选择禁言时间", Toast.LENGTH_SHORT).show()

                } else {

                    callback?.clickGag(length)
                    dismiss()
                }

            }
            id != null && id == R.id.negativeBtn -> {
                dismiss()
            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(me.daltavia.R.layout.daltavia_item_gag_dialog)
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        // Must run after setContentView, since every lookup in init searches the inflated layout
        // and the !! would throw on a missing view.
        init()
    }

    private fun init() {
        findViewById<RelativeLayout>(me.daltavia.R.id.positiveBtn)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(me.daltavia.R.id.layout_gag_time1)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(me.daltavia.R.id.layout_gag_time2)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(me.daltavia.R.id.layout_gag_time3)!!.setOnClickListener(this)

        findViewById<CheckBox>(me.daltavia.R.id.cb_gag1)!!.setOnClickListener(this)
        findViewById<CheckBox>(me.daltavia.R.id.cb_gag2)!!.setOnClickListener(this)
        findViewById<CheckBox>(me.daltavia.R.id.cb_gag3)!!.setOnClickListener(this)

        findViewById<RelativeLayout>(me.daltavia.R.id.negativeBtn)!!.setOnClickListener(this)

    }

    /**
     * Writes all three boxes so the others are unchecked, then the first true flag picks the
     * duration: cb1 gives 15*60 = 900, cb2 gives 86400, cb3 gives 259200; if all flags are false,
     * length keeps its old value.
     */
    private fun setCheckBox(cb1: Boolean, cb2: Boolean, cb3: Boolean) {

        findViewById<CheckBox>(me.daltavia.R.id.cb_gag1)!!.isChecked = cb1
        findViewById<CheckBox>(me.daltavia.R.id.cb_gag2)!!.isChecked = cb2
        findViewById<CheckBox>(me.daltavia.R.id.cb_gag3)!!.isChecked = cb3

        when {
            cb1 -> length = 15 * 60
            cb2 -> length = 24 * 60 * 60
            cb3 -> length = 3 * 24 * 60 * 60
        }


    }

    /**
     * Receives the confirmed duration in seconds.
     */
    interface ClickGagCallBack{
        fun clickGag(length: Int)
    }
}
