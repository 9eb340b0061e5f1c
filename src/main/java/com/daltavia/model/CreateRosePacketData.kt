/*
 * Holds the settings and limits for creating a rose packet, each starting from a preset default
 * value.
 */
package com.daltavia.model

import com.elvavik.model.BaseModel

class CreateRosePacketData : BaseModel() {
    var max_count = 20
    var min_rose = 20
    var overtime = 60
    var other_max_count = 5
    var play: Array<String?>? = null
    var rose_count = 0
}
