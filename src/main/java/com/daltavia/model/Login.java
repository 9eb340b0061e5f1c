package com.daltavia.model;

/**
 * Body of the token refresh: the saved registration's user id and token.
 */
public class Login extends com.elvavik.model.BaseModel {
    public String user_id;
    public String token;

    public Login(String user_id, String token) {
        this.user_id = user_id;
        this.token = token;
    }
}
