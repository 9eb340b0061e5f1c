package com.elvavik.network.response;

import com.elvavik.model.BaseModel;

/**
 * Answer to a captcha or phone check; msg "fail" carries the reason in result.
 */
public class PhoneValidateResponse extends BaseModel {
    public String msg;
    public String result;
}
