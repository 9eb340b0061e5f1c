/*
 * Sends one PlayRequest over HTTP and returns its typed response. execute builds the target URL,
 * stores it in the requestUrl field and picks a private sender by the request's HttpMethodType.
 * Each sender creates the response from the request's response class, merges default and request
 * headers, calls the matching WebUtils method, and copies the returned "body" and "status_code"
 * into the response before asking it to parse itself. The senders read requestUrl instead of
 * taking it as an argument, so they rely on execute having set it just before. Failures are logged
 * rather than thrown, so callers get either null or a response whose status may still be 0.
 */
package com.dravotra.horoscope.http;

import android.content.Context;

import com.dravotra.horoscope.http.PlayRequest.HttpMethodType;
import com.dravotra.horoscope.utils.Logger;
import com.dravotra.horoscope.utils.MiscUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @category 请求统一入口<br>
 *           DefaultPlayClient
 * 
 */
public class DefaultPlayClient implements PlayClient {
	private static final String TAG = DefaultPlayClient.class.getSimpleName();
	/**
	 * Set by execute on every call and read by the sender it calls. It holds base URL plus API
	 * name, or for _GET, _POST and POST_SINAWEIBO_PIC the name alone.
	 */
	private String requestUrl = "";
	/**
	 * Handed to every response created here and used to read the device id for the device_id
	 * header.
	 */
	private Context context = null;

	/**
	 * @category 初始化方法
	 * @param context
	 */
	public DefaultPlayClient(Context context) {
		this.context = context;
	}

	/**
	 * @category 执行请求方法入口
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <T extends PlayResponse> T execute(PlayRequest<T> request) {

		// Stays null when the request is null or its method type matches no branch, so the caller
		// then gets null.
		PlayResponse result = null;

		if (request != null) {
			Logger.i(TAG, "request.getHttpMethodType()  is null?"
					+ request.getHttpMethodType());
			requestUrl = System.getProperty("play.api.url", "https://api.example") + request.getApiMethodName();
			// 走GET METHOD 请求
			if (request.getHttpMethodType() == HttpMethodType.GET) {
				result = this.doGet(context, request);
			} else if (request.getHttpMethodType() == HttpMethodType._GET) {
				// 走GET METHOD 请求，URL地址为全路径
				requestUrl = request.getApiMethodName();
				result = this.do_Get(context, request);
			} else if (request.getHttpMethodType() == HttpMethodType._POST) {
				requestUrl = request.getApiMethodName();
				result = this.do_Post(request);
			} else if (request.getHttpMethodType() == HttpMethodType.POST) {
				// 走Post请求，上传普通参数
				result = this.doPost(request);

			} else if (request.getHttpMethodType() == HttpMethodType.POST_JSON) {
				// 以JSON格式post参数
				result = this.doPostJson(request);
			}else if(request.getHttpMethodType() == HttpMethodType.POST_SINAWEIBO_PIC){
				// 上传图片到新浪微博
				requestUrl =request.getApiMethodName();
				result = this.doPostSinaWeiboPic(request);
				
			}else if (request.getHttpMethodType() == HttpMethodType.PUT) {
				// 以更新方法上传数据
				result = this.doPut(request);
			} else if (request.getHttpMethodType() == HttpMethodType.UPLOAD_FILE) {
				result = this.doUpload(request);
			} else if (request.getHttpMethodType() == HttpMethodType.DELETE) {
				result = this.doDelte(request);
			}else {
				// Also reached when the method type is null, since null equals none of the enum
				// constants.
				Logger.w(TAG, "request.getHttpMethodType()  is null?"
						+ request.getHttpMethodType());
			}
		}

		// Unchecked cast; each sender builds the response from request.getResponseClass(), so its
		// runtime type matches T.
		return (T) result;
	}

	/**
	 * @category GET METHOD，常规GET METHOD 方式
	 * @param request
	 * @return
	 */
	private <T extends PlayResponse> T doGet(Context context,
			PlayRequest<T> request) {

		// Copies the request's parameters into a fresh map; a null map sends no parameters.
		Map<String, Object> sendParams = new HashMap<String, Object>();
		Map<String, Object> playRequestParams = request.getRequestParams();
		if (playRequestParams != null) {
			sendParams.putAll(request.getRequestParams());
		}
		T response = null;
		try {
			// newInstance needs a public no-argument constructor. If it fails, response stays
			// null, the setBodyContent call below throws, the second catch logs it, and null is
			// returned.
			response = request.getResponseClass().newInstance();
			response.setContext(context);
		} catch (Exception e) {
			Logger.e(TAG, "doGet exception1 e == " + e.toString());
		}

		// 生成请求头
		HashMap<String, String> header = new HashMap<String, String>();
		// Defaults go in first so that headers the request supplies, added by putAll next, replace
		// them on equal keys.
		header.put("device_id", MiscUtils.getIMEI(context));
		header.put("Accept-Encoding", "gzip");
		// 添加请求头参数
		if (request.getRequestHeaders() != null) {
			header.putAll(request.getRequestHeaders());
		}

		try {
			HashMap<String, String> resultMap = WebUtils.doGet(context,
					requestUrl, header, sendParams, request.getApiMethodName());
			// Body and status are set before parseResonseData runs. A missing or non-numeric
			// "status_code" makes Integer.valueOf throw, leaving the body set, the status at 0 and
			// parsing skipped.
			response.setBodyContent(resultMap.get("body"));
			response.setStatusCode(Integer.valueOf(resultMap
					.get("status_code")));
			response.parseResonseData();

		} catch (Exception e) {
			Logger.e(TAG, "doGet exception2 e == " + e.toString());
			e.printStackTrace();
		}

		Logger.d(TAG, "doGet before exit, response == " + response);
		return response;

	}

	/**
	 * 和doGet方法区别在于URL地址为全路径，不添加默认请求头，并传入响应字符集
	 * 
	 * @category GET,URL地址为全路径
	 * @param request
	 * @return
	 */
	private <T extends PlayResponse> T do_Get(Context context,
			PlayRequest<T> request) {

		Map<String, Object> sendParams = new HashMap<String, Object>();
		Map<String, Object> playRequestParams = request.getRequestParams();
		if (playRequestParams != null) {
			sendParams.putAll(request.getRequestParams());
		}

		T response = null;
		try {
			response = request.getResponseClass().newInstance();
			response.setContext(context);
		} catch (Exception e) {
			Logger.e(TAG, "doGet exception1 e == " + e.toString());
		}

		// Starts empty: unlike doGet, no device_id or gzip header is added, only what the request
		// supplies.
		HashMap<String, String> header = new HashMap<String, String>();

		// 添加请求头参数
		if (request.getRequestHeaders() != null) {
			header.putAll(request.getRequestHeaders());
		}
		// The request's response charset is passed to WebUtils.do_Get; doGet passes none.
		String encoding = request.getResponseContentCharset();
		try {
			HashMap<String, String> resultMap = WebUtils.do_Get(context,
					requestUrl, header, sendParams, encoding, request.getApiMethodName());
			response.setBodyContent(resultMap.get("body"));
			response.setStatusCode(Integer.valueOf(resultMap
					.get("status_code")));
			response.parseResonseData();

		} catch (Exception e) {
			Logger.e(TAG, "doGet exception2 e == " + e.toString());
			e.printStackTrace();
		}

		Logger.d(TAG, "doGet before exit, response == " + response);
		return response;

	}

	/**
	 * @category 走Post请求，并上传普通键值对参数给服务器
	 * @param request
	 * @return
	 */
	private <T extends PlayResponse> T doPost(PlayRequest<T> request) {
		Map<String, Object> sendParams = new HashMap<String, Object>();
		Map<String, Object> playRequestParams = request.getRequestParams();
		if (playRequestParams != null) {
			sendParams.putAll(request.getRequestParams());
		}
		// 设备号
		sendParams.put("device_id", MiscUtils.getIMEI(context));

		T response = null;
		try {
			response = request.getResponseClass().newInstance();
			response.setContext(context);
		} catch (Exception e) {
			Logger.e(TAG, "doPost1:" + e.getMessage());
			e.printStackTrace();
		}
		HashMap<String, String> header = new HashMap<String, String>();
		header.put("device_id", MiscUtils.getIMEI(context));
		if (request.getRequestHeaders() != null) {
			header.putAll(request.getRequestHeaders());
		}
		try {
			HashMap<String, String> resultMap = WebUtils.doPost(requestUrl,
					header, sendParams);
			response.setBodyContent(resultMap.get("body"));
			response.setStatusCode(Integer.valueOf(resultMap
					.get("status_code")));
			response.parseResonseData();

		} catch (Exception e) {
			Logger.e(TAG, "doPost2:" + e.getMessage());
			e.printStackTrace();
		}

		return response;
	}
	/**
	 * @category 上传图片到新浪微博专用方法<br>
	 * @param request
	 * @return
	 */
	private <T extends PlayResponse> T doPostSinaWeiboPic(PlayRequest<T> request) {
		Map<String, Object> sendParams = new HashMap<String, Object>();
		Map<String, Object> playRequestParams = request.getRequestParams();
		if (playRequestParams != null) {
			sendParams.putAll(request.getRequestParams());
		}

		T response = null;
		try {
			response = request.getResponseClass().newInstance();
			response.setContext(context);
		} catch (Exception e) {
			Logger.e(TAG, "doPost1:" + e.getMessage());
			e.printStackTrace();
		}
		HashMap<String, String> header = new HashMap<String, String>();
		header.put("device_id", MiscUtils.getIMEI(context));
		if (request.getRequestHeaders() != null) {
			header.putAll(request.getRequestHeaders());
		}
		try {
			// Unlike doPost, device_id goes only into the headers. The parameters go to
			// WebUtils.doPostMultiSinaWeibo at the full address execute took from the request.
			HashMap<String, String> resultMap = WebUtils.doPostMultiSinaWeibo(requestUrl,
					header, sendParams);
			response.setBodyContent(resultMap.get("body"));
			response.setStatusCode(Integer.valueOf(resultMap
					.get("status_code")));
			response.parseResonseData();

		} catch (Exception e) {
			Logger.e(TAG, "doPost2:" + e.getMessage());
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * @category 走Post请求，URL地址为全路径，不添加默认请求头<br>
	 * @param request
	 * @return
	 */
	private <T extends PlayResponse> T do_Post(PlayRequest<T> request) {
		Map<String, Object> sendParams = new HashMap<String, Object>();
		Map<String, Object> playRequestParams = request.getRequestParams();
		if (playRequestParams != null) {
			sendParams.putAll(request.getRequestParams());
		}

		T response = null;
		try {
			response = request.getResponseClass().newInstance();
			response.setContext(context);
		} catch (Exception e) {
			Logger.e(TAG, "doPost1:" + e.getMessage());
			e.printStackTrace();
		}
		// No default headers here, unlike doPost, so only the request's own headers reach the
		// full-path URL.
		HashMap<String, String> header = new HashMap<String, String>();

		if (request.getRequestHeaders() != null) {
			header.putAll(request.getRequestHeaders());
		}
		try {
			HashMap<String, String> resultMap = WebUtils.doPost(requestUrl,
					header, sendParams);
			response.setBodyContent(resultMap.get("body"));
			response.setStatusCode(Integer.valueOf(resultMap
					.get("status_code")));
			response.parseResonseData();

		} catch (Exception e) {
			Logger.e(TAG, "doPost2:" + e.getMessage());
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * @category 走Post请求，以JSON字符串的方式上传参数
	 * @param request
	 * @return
	 */
	private <T extends PlayResponse> T doPostJson(PlayRequest<T> request) {

		T response = null;
		try {
			response = request.getResponseClass().newInstance();
			response.setContext(context);
		} catch (Exception e) {
			Logger.e(TAG, "doPostJson1:" + e.getMessage());
		}

		// JSON content headers go in first, so a request header of the same name, added after,
		// wins.
		HashMap<String, String> header = new HashMap<String, String>();
		header.put("Accept", "application/json");
		header.put("Content-type", "application/json");
		header.put("device_id", MiscUtils.getIMEI(context));
		// 添加请求头参数
		if (request.getRequestHeaders() != null) {
			header.putAll(request.getRequestHeaders());
		}

		try {
			// The body is request.getJsonParams() as given; getRequestParams is not read for this
			// method type.
			HashMap<String, String> resultMap = WebUtils.doPostJson(requestUrl,
					header, request.getJsonParams());
			response.setBodyContent(resultMap.get("body"));
			response.setStatusCode(Integer.valueOf(resultMap
					.get("status_code")));
			response.parseResonseData();

		} catch (Exception e) {
			Logger.e(TAG, "doPostJson2:" + e.getMessage());
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * @category Put请求,json形式上传参数
	 * @param request
	 * @return
	 */
	private <T extends PlayResponse> T doPut(PlayRequest<T> request) {

		T response = null;
		try {
			response = request.getResponseClass().newInstance();
			response.setContext(context);
		} catch (Exception e) {
			Logger.e(TAG, "doPut1:" + e.getMessage());
		}

		HashMap<String, String> header = new HashMap<String, String>();
		header.put("Accept", "application/json");
		header.put("Content-type", "application/json");
		header.put("device_id", MiscUtils.getIMEI(context));
		// 添加请求头参数
		if (request.getRequestHeaders() != null) {
			header.putAll(request.getRequestHeaders());
		}

		try {
			// Same header set and JSON body as doPostJson, sent with WebUtils.doPut; failures here
			// are logged without a stack trace.
			HashMap<String, String> resultMap = WebUtils.doPut(requestUrl,
					header, request.getJsonParams());
			response.setBodyContent(resultMap.get("body"));
			response.setStatusCode(Integer.valueOf(resultMap
					.get("status_code")));
			response.parseResonseData();

		} catch (Exception e) {
			Logger.e(TAG, "doPut2:" + e.getMessage());
		}

		return response;
	}

	/**
	 * @category 上传文件
	 * @param request
	 * @return
	 */
	private <T extends PlayResponse> T doUpload(PlayRequest<T> request) {

		T response = null;
		try {
			response = request.getResponseClass().newInstance();
			response.setContext(context);
		} catch (Exception e) {
			Logger.e(TAG, "doUpload1:" + e.getMessage());
		}

		// Only Accept is set by default; unlike the JSON senders, no Content-type is added.
		HashMap<String, String> header = new HashMap<String, String>();
		header.put("Accept", "application/json");
		header.put("device_id", MiscUtils.getIMEI(context));
		// 添加请求头参数
		if (request.getRequestHeaders() != null) {
			header.putAll(request.getRequestHeaders());
		}

		try {
			// Passes the request's own parameter map, not a copy, and that map may be null.
			HashMap<String, String> resultMap = WebUtils.doUploadFile(
					requestUrl, header, request.getRequestParams());
			response.setBodyContent(resultMap.get("body"));
			response.setStatusCode(Integer.valueOf(resultMap
					.get("status_code")));
			response.parseResonseData();

		} catch (Exception e) {
			Logger.e(TAG, "doUpload2:" + e.getMessage());
		}

		return response;
	}

	/**
	 * Sends a DELETE whose body is request.getJsonParams(), with device_id plus the request's
	 * headers and no Accept or Content-type defaults.
	 */
	private <T extends PlayResponse> T doDelte(PlayRequest<T> request) {
		T response = null;
		try {
			response = request.getResponseClass().newInstance();
			response.setContext(context);
		} catch (Exception e) {
			Logger.e(TAG, "doDelte:" + e.getMessage());
			e.printStackTrace();
		}
		HashMap<String, String> header = new HashMap<String, String>();
		header.put("device_id", MiscUtils.getIMEI(context));

		// 添加请求头参数
		if (request.getRequestHeaders() != null) {
			header.putAll(request.getRequestHeaders());
		}
		try {
			HashMap<String, String> resultMap = WebUtils.doDelete(requestUrl,
					header, request.getJsonParams());
			response.setBodyContent(resultMap.get("body"));
			response.setStatusCode(Integer.valueOf(resultMap
					.get("status_code")));
			response.parseResonseData();
		} catch (Exception e) {
			Logger.e(TAG, "doDelte exception:" + e.getMessage());
			e.printStackTrace();
		}

		return response;
	}
}
