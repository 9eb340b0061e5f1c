package com.elvavik.model;

/**
 * Request body that updates a member's push registration.
 */
public class PutMember extends BaseModel {
    private String id;
    private String token;
    private BaseMember member;

    public void setId(String id) {
        this.id = id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setBaseMember(BaseMember member) {
        this.member = member;
    }
}
