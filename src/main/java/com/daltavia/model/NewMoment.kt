/*
 * Holds a new moment's text, images and count. The image list starts empty and is never null.
 */
package com.daltavia.model

/**
 * 用于新建动态
 */
class NewMoment : BaseModel() {

    var content: String? = ""
    var image: ArrayList<MomentImage> = ArrayList()
    var count: Int = 0
}
