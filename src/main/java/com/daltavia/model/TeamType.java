package com.daltavia.model;

import com.daltavia.model.live.BaseLiveModel;

import java.util.List;

/**
 * One section of the team list: the member's own teams or others.
 */
public class TeamType extends BaseLiveModel {
    public boolean isMyTeam;
    public List<Team> teamList;
}
