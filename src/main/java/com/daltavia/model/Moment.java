/*
 * A feed post with its author, counts, optional video and images. moment_images starts as an empty
 * list rather than null, and Status maps each constant to a lowercase string.
 */
package com.daltavia.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Moment extends BaseModel {

	public String time_desc;
	@SerializedName("id")
	public String moment_id;
	public V2Member member;
	public String cupid_id;
	public String content;
	public int comment_count;
	public int like_count;
	public String status;
	public boolean is_like;
	public VideoAuth moment_video;
	public ArrayList<MomentImage> moment_images = new ArrayList<MomentImage>();
	public List<String> avatar_arr;

	/** 是否是指定用户的动态 **/
	public boolean isCurrMemberMoment(String daltaviaID) {
		// False when member or its id is null; otherwise the author's id must equal the given id
		// exactly.
		return member != null && member.id != null
				&& member.id.equals(daltaviaID);
	}

	/**
	 * getValue returns the string given to each constant, kept exactly as spelled here.
	 */
	public enum Status {
		CHECKING("checking"), AVALIABLE("avaliable"), HIDE("hide");

		private String status;

		Status(String status) {
			this.status = status;
		}

		public String getValue() {
			return status;
		}

	}

}
