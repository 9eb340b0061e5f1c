/*
 * Holds one record of network codes and a position, filled by Gson; lat and lng are strings, so
 * callers must parse them before computing with them.
 */
package com.daltavia.model

import com.google.gson.annotations.SerializedName
import com.daltavia.model.live.BaseLiveModel

class Bs : BaseLiveModel() {

    var radius: Int = 0
    @SerializedName("id")
    var bs_id = ""//记录ID
    var address = ""//地址
    var bs_type = ""//网络类型
    var mcc = ""//国家代码
    var mnc_sid = ""
    var ac_nid = ""
    var ci_bid = ""
    var lat = ""//纬度
    var lng = ""//经度
    var roads = ""
    var rid = ""
    var rids = ""
    var created_at = ""
    var updated_at = ""
}
