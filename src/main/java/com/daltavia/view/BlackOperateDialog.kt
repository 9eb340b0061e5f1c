/*
 * Shows a dialog with a transparent background and three actions on a blacklisted member; each
 * button passes the member to the adapter's listener, then closes the dialog.
 */
package com.daltavia.view

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView

import com.daltavia.model.V2Member
import com.daltavia.view.adapter.BlackListAdapter

import me.daltavia.R

class BlackOperateDialog(context: Context, var listener: BlackListAdapter.ClickBlackMemberListerer?) : AlertDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.daltavia_item_operate_black)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    /**
     * The buttons exist only after onCreate has set the layout, so call this after the dialog is
     * created; calling it again rebinds them to the new member.
     */
    fun refereshData(member: V2Member, position: Int) {
        findViewById<TextView>(R.id.cancelBlack).setOnClickListener {
            listener?.clickCancelBlack(member, position)
            dismiss()
        }
        findViewById<TextView>(R.id.detail).setOnClickListener {
            listener?.clickDetail(member, position)
            dismiss()
        }
        findViewById<TextView>(R.id.report).setOnClickListener {
            // Report passes only the member, not its position.
            listener?.clickReport(member)
            dismiss()
        }
    }
}
