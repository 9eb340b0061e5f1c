/*
 * A member badge whose Source enum Gson fills from the JSON strings "guardian" and "sweetheart".
 */
package com.daltavia.model;

import com.google.gson.annotations.SerializedName;
import com.daltavia.model.live.BaseLiveModel;

public class MemberBrand extends BaseLiveModel{

	public String nickname;
	public String avatar;
	public String member_id;
	public Source source;
	public boolean guardian_angel;	//守护天使
	public String name;
	
	public enum Source {
		@SerializedName("guardian") GUARDIAN,
		@SerializedName("sweetheart") SWEETHEART;
	}
}
