/*
 * A video team with status, counts, room, owner and membership data. getLocationCity builds a
 * display string from location and city with fallbacks.
 */
package com.daltavia.model;

import com.elvavik.notification.utils.TextUtils;
import com.daltavia.model.live.BaseLiveModel;
import com.daltavia.model.live.VideoRoom;

import java.util.List;

public class Team extends BaseLiveModel {
	public int id;
	public String status; // inited 系统刚创建还未激活，passed 审核通过但还未入住， checked 已入住，blocked无效
	public boolean live;
	public String desc;
	public String name;
	public String location;
	public String city;
	public int female_count;
	public int total_count;
	public String avatar_url;
	public VideoRoom video_room;
	public V2Member member;
	public String tid;
	public boolean is_team_member; //是否入群
	public String role;	//member 为普通群成员, admin 为副管理员, owner 为创建人, manager 为管理员
	public TeamMembers teams_member;
	
	public List<TeamMembers> teams_members;


	/**
	 * An empty location becomes "全国", and an empty or "不限" city is dropped. Location "A" with city
	 * "B" gives "A B", with no city it gives "A", and with both empty it gives "全国".
	 */
	public String getLocationCity() {
		String loc = !TextUtils.isEmpty(location) ? location : "全国";
		String cit = !TextUtils.isEmpty(city) ? city : "不限";
		cit = cit.equals("不限") ? "" : " " + cit;
		return loc + cit;
	}

	
}
