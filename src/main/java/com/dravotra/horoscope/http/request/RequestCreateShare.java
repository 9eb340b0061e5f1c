/*
 * Describes a POST to the createShare endpoint. Its parameters are copied from a Share object each
 * time getRequestParams is called, not when setShare is called, so changes to the Share before
 * sending are picked up. The response is decoded as ResponseCreateShare.
 */
package com.dravotra.horoscope.http.request;

import com.dravotra.horoscope.http.PlayRequest;
import com.dravotra.horoscope.http.response.ResponseCreateShare;
import com.dravotra.horoscope.model.Share;

import java.util.HashMap;
import java.util.Map;

public class RequestCreateShare implements PlayRequest<ResponseCreateShare>{

	/**
	 * Set this with setShare before the parameters are read. If share is null, the first put
	 * throws; the exception is caught and printed, and the map is returned without share fields
	 * from that call.
	 */
	private Share share;
	private Map<String, Object> params = new HashMap<String, Object>();
	private HashMap<String, String> headers = new HashMap<String, String>();
	@Override
	public String getApiMethodName() {
		return "/enter.php/Api/App/createShare";
	}
	@Override
	public Map<String, Object> getRequestParams() {
		try {
			// The puts run in this order. If a getter throws partway through, the keys already
			// written stay in the returned map.
			params.put("share_id", share.get_id());//分享id
			params.put("type", share.getShare_type());//分享类型
			params.put("content_id", share.getContent_id());//关联对象Id
			params.put("share_imgurl", share.getShare_img_url());//分享图片URL
			params.put("share_desc", share.getShare_desc());//分享描述
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return params;
	}
	@Override
	public HashMap<String, String> getRequestHeaders() {
		return headers;
	}
	@Override
	public String getResponseContentCharset() {
		return null;
	}
	@Override
	public void setResponseContentCharset(String responseContentCharset) {
		
	}
	@Override
	public void setRequestParams(Map<String, Object> parmas) {
	}
	@Override
	public String getJsonParams() {
		return null;
	}
	@Override
	public Class<ResponseCreateShare> getResponseClass() {
		return ResponseCreateShare.class;
	}
	public Share getShare() {
		return share;
	}
	public void setShare(Share share) {
		this.share = share;
	}
	@Override
	public HttpMethodType getHttpMethodType() {
		return HttpMethodType.POST;
	}
}
