package com.daltavia.model;

/**
 * Result of answering a team invitation: the invitation and the team.
 */
public class TeamJoin extends com.elvavik.model.BaseModel {
    public TeamRequest team_invite;
    public Team team;
}
