/*
 * Builds a GET request that carries the star name in its path instead of in a parameter map.
 * setStarName must be called before getApiMethodName, and the reply is parsed into
 * ResponseStarSymbol.
 */
package com.dravotra.horoscope.http.request;

import com.dravotra.horoscope.http.PlayRequest;
import com.dravotra.horoscope.http.response.ResponseStarSymbol;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class RequestStarSymbol implements PlayRequest<ResponseStarSymbol> {

    private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.GET;

    private Map<String, Object> parmas = new HashMap<String, Object>();
    private HashMap<String, String> headers = new HashMap<String, String>();

    private String starName;

    @Override
    public String getApiMethodName() {
        // Starts as the raw template, so if encoding throws (for example when starName is null,
        // which URLEncoder rejects), the caught exception leaves this unformatted path as the
        // result.
        String result = "/enter.php/Api/Star/symbol/id/%1$s";
        try {
            // The name is URL-encoded as UTF-8 so it fits in one path segment; for example, a name
            // "a b" becomes "a+b".
            result = String.format("/enter.php/Api/Star/symbol/id/%1$s", URLEncoder.encode(starName, "UTF-8"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    @Override
    public Map<String, Object> getRequestParams() {
        return parmas;
    }

    @Override
    public HashMap<String, String> getRequestHeaders() {
        return headers;
    }

    @Override
    public void setRequestParams(Map<String, Object> parmas) {
        // Unlike its siblings, this request replaces the map outright, and getRequestParams
        // returns whatever map was last set.
        this.parmas = parmas;
    }

    @Override
    public String getJsonParams() {
        return null;
    }

    @Override
    public HttpMethodType getHttpMethodType() {
        return HTTP_METHOD_TYPE;
    }

    @Override
    public Class<ResponseStarSymbol> getResponseClass() {
        return ResponseStarSymbol.class;
    }

    @Override
    public String getResponseContentCharset() {
        return null;
    }

    @Override
    public void setResponseContentCharset(String charset) {

    }

    public void setStarName(String starName) {
        this.starName = starName;
    }
}
