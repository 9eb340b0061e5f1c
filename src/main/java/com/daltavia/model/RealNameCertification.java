package com.daltavia.model;

/**
 * The payout account and identity card a member submits before a withdrawal, with its review
 * status.
 */
public class RealNameCertification extends com.elvavik.model.BaseModel {

    public enum Status {
        CHECKING("checking"), AVALIABLE("avaliable"), REFUSED("refused");

        public final String value;

        Status(String value) {
            this.value = value;
        }
    }

    public String real_name;
    public String id_card_no;
    public String alipay_login;
    public String auth_photo_url;
    public String status;
}
