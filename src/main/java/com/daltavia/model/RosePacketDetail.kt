/*
 * Describes a rose red packet in a live room, with its status and range strings mapped to enums
 * through Gson. It decides from status, range and grab count whether the current user should see
 * the packet view.
 */
package com.daltavia.model

import com.google.gson.annotations.SerializedName
import com.daltavia.model.live.BaseLiveModel

class RosePacketDetail : BaseLiveModel() {

    enum class Status {
        @SerializedName("start")
        START,

        @SerializedName("end")
        END
    }

    enum class Range {
        @SerializedName("anyone")
        ANYONE,

        @SerializedName("someone")
        SOMEONE
    }

    var id: Int = 0
    //通知数量
    var count: Int = 0
    //红包剩余的玫瑰数量
    var surplus_rose: Int = 0
    //抢红包数量
    var grab_rose: Int = 0
    //红包剩余数量
    var surplus_count: Int = 0
    // start  跳入红包领取页面，end  跳入红包结束页
    var status: Status? = null
    //红包领取记录，第一个是必有的
    var red_packet_records: MutableList<RosePacketRecords?>? = null
    //幸运儿，要高光显示
    var luck_record: RosePacketRecords? = null
    // anyone 随机模式   someone 房间指定  ids 存储指定的人
    var range: Range? = null
    var range_ids: IntArray? = null
    //玫瑰总数量
    var rose: Int = 0

    var play: String? = null
    //发起人
    var member: V2Member? = null


    /**
     * True only when status is not END, the range is not SOMEONE or meUid is in range_ids, and
     * grab_rose is at most 0. For example, START, SOMEONE, range_ids [3,7], meUid 7 and grab_rose
     * 0 give true.
     */
    fun canShowRosePacketView(meUid: Int): Boolean {

        return status != Status.END && (range != Range.SOMEONE || meInRangeId(meUid)) && grab_rose <= 0
    }

    /**
     * A null or empty range_ids gives false. return@loop leaves the run block at the first match.
     */
    private fun meInRangeId(meUid: Int): Boolean {

        var isInRange = false
        run loop@{
            range_ids?.takeIf { it.isNotEmpty() }?.forEach {
                //我在范围内
                if (meUid == it) {
                    isInRange = true
                    return@loop
                }
            }
        }

        return isInRange
    }

}
