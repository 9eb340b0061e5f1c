/*
 * Generic server reply with status, codes, several message fields, a token and a payment flag.
 */
package com.daltavia.model;

import com.elvavik.notification.utils.TextUtils;

public class ApiResult extends com.elvavik.model.BaseModel {
    public String status;
    public int code;
    public String result;
    public int errcode;
    public String error;
    public String errmsg;
    public String msg;
    public String info;
    public String token;
    public boolean huawei_pay;

    /**
     * Returns the first of error, msg and errmsg that TextUtils.isEmpty does not reject, checked
     * in that order; null if none qualifies.
     */
    public String getError() {
        if (!TextUtils.isEmpty(error)) return this.error;
        if (!TextUtils.isEmpty(msg)) return this.msg;
        if (!TextUtils.isEmpty(errmsg)) return this.errmsg;
        return null;
    }
}
