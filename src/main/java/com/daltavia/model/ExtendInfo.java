/*
 * Sender details carried along with messages, such as nickname, avatar, account and admin flag.
 */
package com.daltavia.model;

/**
 * 扩展消息传递数据
 */

public class ExtendInfo extends BaseModel {
    public MemberBrand brand;
    public String nickname;
    public int sex;
    public String account;
    public boolean is_admin;
    public String type;
    public String avatar;
}
