/*
 * Holds three live-duration counters for video, audio and female-connected time, each starting at
 * zero.
 */
package com.daltavia.model

import com.daltavia.model.live.BaseLiveModel

class LiveDuration : BaseLiveModel() {
	var video_live_duration = 0
	var audio_live_duration = 0
	var female_connected_duration = 0
}
