/*
 * A live message pairing a gift tip's text with its target member.
 */
package com.daltavia.model.live

class VideoGiftTip : BaseLiveModel() {

    var target: LiveMember? = null
    //提示的内容
    var content: String? = null
}
