/*
 * Holds one seat's member, rose count and contributions, plus a first-video-frame flag that starts
 * false.
 */
package com.daltavia.model

import com.daltavia.model.live.RoomContribution

class LiveContribution : BaseModel() {
    var member_id: String? = null
    var nickname: String? = null
    var rose_count = 0
    var seat = 0
    var contributions: List<RoomContribution>? = null
    var firstVideoFrameShowed = false
}
