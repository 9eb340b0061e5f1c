/*
 * A live-room message carrying the entering member and a guardian_angel flag.
 */
package com.daltavia.model

import com.daltavia.model.live.BaseLiveModel

class RoleEnterMessage : BaseLiveModel() {
    var guardian_angel: Boolean = false

    var member: V2Member? = null
}
