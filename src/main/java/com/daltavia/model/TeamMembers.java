package com.daltavia.model;

import com.daltavia.model.live.BaseLiveModel;

/**
 * A member's place in a team: role and whether the member is muted.
 */
public class TeamMembers extends BaseLiveModel {

    public enum Role {
        OWNER("owner"), MANAGER("manager"), COMMON("common");

        private final String value;

        Role(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public V2Member member;
    public String role;
    public boolean gag;
}
