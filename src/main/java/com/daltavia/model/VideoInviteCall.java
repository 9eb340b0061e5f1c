/*
 * An invitation between a cupid, a male and a female member in a video room, stamped in seconds.
 */
package com.daltavia.model;

import com.daltavia.model.live.BaseLiveModel;
import com.daltavia.model.live.LiveMember;

public class VideoInviteCall extends BaseLiveModel{
	public String id;
	public LiveMember cupid;
	public LiveMember male;
	public LiveMember female;
	public String video_room_id;
	public boolean unvisible;
	public boolean female_invite_male;
	public long timestamp; //时间戳
	public boolean is_free_invite; //是否免费邀请
	
	public boolean isTimeout() {
		// Converts now to seconds. A timestamp of 1000 times out once the clock passes 1180, more
		// than 180 s later.
		long time = System.currentTimeMillis() / 1000L;
		return time - timestamp > 180L;
	}
}
