/*
 * Declares callbacks that push a V2Member into separate parts of a member detail screen, one
 * method per section, so each part can be refreshed on its own; the interface sets no call order.
 */
package com.daltavia.interfaces

import android.content.Context
import android.widget.Button
import com.daltavia.model.V2Member

interface IMemberDetailUI {

    /*loading*/
    fun notifyLoading(visible: Int)

    /*标题栏*/
    fun notifyTitleBar(member: V2Member)

    /*手机号与微信状态*/
    fun notifyPhoneWechatAuth(member: V2Member)

    /*多页面类*/
    fun notifyViewPager(member: V2Member)

    /*变化内容的数据和UI*/
    fun ontifyMemberChanged(member: V2Member)

    /*当前状态*/
    fun notifyLiveStatus(member: V2Member)

    /*基本资料*/
    fun notifyBaseInfo(member: V2Member)

    /*王牌资料*/
    fun notifyTags(member: V2Member)

    /*个性形象*/
    fun notifyMonologue(member: V2Member)

    /*最近动态*/
    fun notifyMoment(member: V2Member)

    /*视频相亲记录*/
    fun notifyVideoLiveRecord(member: V2Member)

    /*收到的礼物*/
    fun notifyReceivedGift(member: V2Member)

    fun notifySituation(member: V2Member)
    /*资料筛选项*/
    fun notifyConditions(member: V2Member)

    /*已加入的线下公会*/
    fun notifyJoinedTeam(member: V2Member)

    fun notifyButtonView(member: V2Member)

    fun notifySendGiftList(member: V2Member)

    fun notifyReportView()

    fun notifyPursueButtonChanged()

    /**
     * The button is nullable, so implementations must handle a missing view.
     */
    fun notifyChatButtonChanged(v: Button?)

    fun notifyEmptyDataView(visible: Boolean)

    /**
     * Needs a Context from the caller, and unlike the notify methods it takes no member.
     */
    fun apiDataStat(context: Context, action: String)

}
