package com.daltavia.model;

import com.daltavia.model.live.BaseLiveModel;

/**
 * A team a member belongs to, with the member's role in it.
 */
public class NewTeam extends BaseLiveModel {
    public String team_id;
    public String name;
    public String desc;
    public String avatar_url;
    public String role;
}
