/*
 * Builds a GET whose path carries a new timeline time for the driftstar_about type. setNewTimeLine
 * supplies the Date, getApiMethodName formats it into the path, and the params map stays empty.
 */
package com.dravotra.horoscope.http.request;

import com.dravotra.horoscope.http.PlayRequest;
import com.dravotra.horoscope.http.response.ResponseUpdateTimeLine;
import com.dravotra.horoscope.utils.DateUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RequestUpdateTimeLine implements PlayRequest<ResponseUpdateTimeLine> {

    private Date newTimeLine;

    private Map<String, Object> params = new HashMap<String, Object>();
    private HashMap<String, String> headers = new HashMap<String, String>();

    @Override
    public String getApiMethodName() {
        // Kept as the raw template so that if formatting throws, the caught exception leaves this
        // path, placeholder included, as the result.
        String result = "/enter.php/Api/User/updateTimeline/type/driftstar_about/time/%1$s";
        try {
            // The Date becomes a fourteen-digit year-month-day-hour-minute-second string with no
            // separators, used as the last path segment.
            result = String.format("/enter.php/Api/User/updateTimeline/type/driftstar_about/time/%1$s", DateUtils.formatDate(newTimeLine, "yyyyMMddHHmmss"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    @Override
    public Map<String, Object> getRequestParams() {
        // Returned as is; nothing adds entries, so all request data travels in the path.
        return params;
    }

    @Override
    public HashMap<String, String> getRequestHeaders() {
        return headers;
    }

    @Override
    public String getJsonParams() {
        return null;
    }

    @Override
    public void setRequestParams(Map<String, Object> parmas) {

    }

    @Override
    public void setResponseContentCharset(String charset) {

    }

    public void setNewTimeLine(Date newTimeLine) {
        this.newTimeLine = newTimeLine;
    }

    @Override
    public Class<ResponseUpdateTimeLine> getResponseClass() {
        return ResponseUpdateTimeLine.class;
    }

    @Override
    public String getResponseContentCharset() {
        return null;
    }

    @Override
    public HttpMethodType getHttpMethodType() {
        return HttpMethodType.GET;
    }
}
