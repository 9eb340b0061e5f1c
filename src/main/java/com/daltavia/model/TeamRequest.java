package com.daltavia.model;

/**
 * An invitation into a team; status is "waitting", "agree", "success", ...
 */
public class TeamRequest extends com.elvavik.model.BaseModel {
    public int id;
    public int team_id;
    public String status;
    public String member_id;
    public String team_name;
    public String avatar_url;
}
