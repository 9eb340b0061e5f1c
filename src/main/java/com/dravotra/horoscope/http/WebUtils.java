/*
 * Static helpers on Apache HttpClient that send GET, DELETE, POST (form, JSON and multipart) and
 * PUT requests, and return each response as a map holding "body" and "status_code" strings. Some
 * methods take a client from HttpClientHelper, while others build a new PlayClient.BaseHttpClient
 * on each call. GET variants add query parameters through genrateUrlparams, and two of them check
 * for a gzip Content-Encoding header and decompress through unzipData. The only shared state is
 * the logging tag, and each call builds its own request.
 */
package com.dravotra.horoscope.http;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dravotra.horoscope.utils.HttpClientHelper;
import com.dravotra.horoscope.utils.IOUtils;
import com.dravotra.horoscope.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class WebUtils {
	private static final String TAG = WebUtils.class.getSimpleName();

	public static HashMap<String, String> doGet(Context context, String url,
			Map<String, Object> params, String api) throws IOException,
			NullPointerException, Exception {
		url += genrateUrlparams(url, params);
		Logger.d(TAG, "doGet,Url:" + url);

		HttpGet httpGet = new HttpGet(url);

		HttpClient client = HttpClientHelper.getHttpClient();
		// This variant uses the client from HttpClientHelper and never checks Content-Encoding, so
		// the body is always read as UTF-8 text, even if it arrives compressed.
		HttpResponse response = client.execute(httpGet);
		final int status_code = response.getStatusLine().getStatusCode();

		final HttpEntity entity = response.getEntity();
		String body = IOUtils.toString(entity.getContent(), HTTP.UTF_8);
		HashMap<String, String> resHashMap = new HashMap<String, String>();
		resHashMap.put("body", body);
		resHashMap.put("status_code", String.valueOf(status_code));
		Logger.i(TAG, "doGet, before exit, resHashMap == " + resHashMap);
		return resHashMap;
	}

	/**
	 * 删除数据
	 * 
	 * @throws IOException
	 */
	public static HashMap<String, String> doDelete(String url,
			Map<String, String> headers, String jsonString) throws IOException {
		Logger.d(TAG, "doDelete,Url:" + url + "\nheader:" + headers
				+ "\nparams:" + jsonString);
		PlayHttpDelete httpDelete = new PlayHttpDelete(url);
		// setHeader replaces any earlier header of the same name, so each map key produces exactly
		// one header on the request.
		for (String key : headers.keySet()) {
			httpDelete.setHeader(key, headers.get(key));
		}

		// The JSON string is sent as the request body, encoded as UTF-8.
		StringEntity se = new StringEntity(jsonString, HTTP.UTF_8);
		httpDelete.setEntity(se);

		// A new PlayClient.BaseHttpClient is built for this call instead of taking the client from
		// HttpClientHelper.
		PlayClient.BaseHttpClient client = new PlayClient.BaseHttpClient();
		HttpResponse response = client.execute(httpDelete);
		final int status_code = response.getStatusLine().getStatusCode();

		final HttpEntity entity = response.getEntity();
		String body = IOUtils.toString(entity.getContent(), HTTP.UTF_8);
		HashMap<String, String> resHashMap = new HashMap<String, String>();
		resHashMap.put("body", body);
		resHashMap.put("status_code", String.valueOf(status_code));
		return resHashMap;
	}

	/**
	 * 设置header
	 * 
	 * @throws IOException
	 * @throws Exception
	 */
	@SuppressLint("DefaultLocale")
	public static HashMap<String, String> doGet(Context context, String url,
			Map<String, String> headers, Map<String, Object> params, String api)
			throws IOException, Exception {
		// Unlike the first doGet, this one sets the caller's headers, uses a new
		// PlayClient.BaseHttpClient, and decompresses gzip responses.
		url += genrateUrlparams(url, params);

		Logger.d(TAG, "doGet,Url:" + url + "\nheader:" + headers);
		HttpGet httpGet = new HttpGet(url);
		for (String key : headers.keySet()) {
			httpGet.setHeader(key, headers.get(key));
		}

		PlayClient.BaseHttpClient client = new PlayClient.BaseHttpClient();

		HttpResponse response = client.execute(httpGet);
		final Header[] headerArray = response.getAllHeaders();

		boolean isUseGZIP = false;
		if (headerArray != null && headerArray.length > 0) {
			for (Header tmp : headerArray) {
				// Names and values are lowercased before comparing, so "Content-Encoding: GZIP"
				// matches. A value such as "gzip, deflate" is not equal to "gzip", so that body is
				// read as plain text.
				if (tmp.getName().toLowerCase().equals("content-encoding")
						&& tmp.getValue().toLowerCase().equals("gzip")) {
					isUseGZIP = true;
					break;
				}
			}
		}

		final int status_code = response.getStatusLine().getStatusCode();

		final HttpEntity entity = response.getEntity();
		// unzipData returns "" instead of throwing when decompression fails, so callers get an
		// empty body alongside the real status code.
		String strBody = isUseGZIP ? unzipData(entity.getContent(),
				HTTP.UTF_8) : IOUtils.toString(entity.getContent(),
				HTTP.UTF_8);

		HashMap<String, String> resHashMap = new HashMap<String, String>();
		resHashMap.put("body", strBody);
		resHashMap.put("status_code", String.valueOf(status_code));
		Logger.d(TAG, "doGet, before exit, resHashMap == " + resHashMap);

		return resHashMap;
	}

	/**
	 * 设置header
	 * 
	 * @throws IOException
	 * @throws Exception
	 */
	public static HashMap<String, String> do_Get(Context context, String url,
			Map<String, String> headers, Map<String, Object> params,
			String charset, String api) throws IOException, Exception {
		// This variant differs from doGet in three ways: header values are URL-encoded, the caller
		// picks the charset used to decode the body, and the client comes from HttpClientHelper.
		url += genrateUrlparams(url, params);

		Logger.d(TAG, "doGet,Url:" + url + "\nheader:" + headers);
		HttpGet httpGet = new HttpGet(url);
		for (String key : headers.keySet()) {
			try {
				// Each value is URL-encoded as UTF-8, so "a b" is sent as "a+b". addHeader appends
				// rather than replaces. A value that fails to encode is printed and skipped, so
				// the other headers are still sent.
				httpGet.addHeader(key, URLEncoder.encode(headers.get(key),
						HTTP.UTF_8));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		HttpClient client = HttpClientHelper.getHttpClient();
		HttpResponse response = client.execute(httpGet);
		final Header[] headerArray = response.getAllHeaders();

		boolean isUseGZIP = false;
		if (headerArray != null && headerArray.length > 0) {
			for (Header tmp : headerArray) {
				if (tmp.getName().toLowerCase().equals("content-encoding")
						&& tmp.getValue().toLowerCase().equals("gzip")) {
					isUseGZIP = true;
					break;
				}
			}
		}

		final int status_code = response.getStatusLine().getStatusCode();

		final HttpEntity entity = response.getEntity();
		// The caller's charset decodes the body on both the gzip path and the plain path.
		String strBody = isUseGZIP ? unzipData(entity.getContent(), charset)
				: IOUtils.toString(entity.getContent(), charset);

		HashMap<String, String> resHashMap = new HashMap<String, String>();
		resHashMap.put("body", strBody);
		resHashMap.put("status_code", String.valueOf(status_code));
		Logger.d(TAG, "doGet, before exit, resHashMap == " + resHashMap);

		return resHashMap;
	}


	/**
	 * 新浪微博分享
	 * 
	 * @throws Exception
	 */
	public static HashMap<String, String> doPostMultiSinaWeibo(String url,
			HashMap<String, String> headers, Map<String, Object> params)
			throws Exception {
		Logger.i(TAG, "url:" + url);
		// String.valueOf turns a missing "pic" entry into the text "null". That becomes a file
		// part only if a file at that path exists.
		String file = String.valueOf(params.get("pic"));

		HashMap<String, String> resHashMap = new HashMap<String, String>();
		try {
			HttpPost httpPost = new HttpPost(url);
			long time = System.currentTimeMillis();
			// The boundary comes from the current time; for example, 1000 gives "----------1000".
			// The same string goes into this header and into the MultipartEntity, and the two must
			// match for the server to split the parts.
			httpPost.addHeader("Content-Type", "multipart/form-data;boundary="
					+ "----------" + time);
			// "pic" is removed from the caller's map before the loop, so the path is not also sent
			// as a text field. The caller's map is changed as a result.
			params.remove("pic");

			MultipartEntity entityBuilder = new MultipartEntity();
			entityBuilder = new MultipartEntity(HttpMultipartMode.STRICT,
					"----------" + time,
					Charset.forName(HTTP.UTF_8));

			if (params != null) {
				Set<String> keys = params.keySet();
				for (String key : keys) {
					Logger.d(TAG, "" + key + ":" + params.get(key));
					// Each remaining value is sent as a UTF-8 text part using its toString.
					StringBody para = new StringBody(params.get(key).toString(),
							Charset.forName(HTTP.UTF_8));
					entityBuilder.addPart(key, para);
					Logger.d(TAG, key + ":" + params.get(key));
				}
			}

			File f = new File(file);
			if (f.exists()) {
				FileBody fp = new FileBody(f, "file");
				entityBuilder.addPart("pic", fp);
				Logger.d(TAG, "upload pic " + fp.getFilename());
			}

			httpPost.setEntity(entityBuilder);
			HttpClient httpClient = HttpClientHelper.getHttpClient();
			HttpResponse response = httpClient.execute(httpPost);
			int status_code = response.getStatusLine().getStatusCode();
			HttpEntity entity = response.getEntity();
			String body = IOUtils
					.toString(entity.getContent(), HTTP.UTF_8);

			resHashMap = new HashMap<String, String>();
			resHashMap.put("body", body);
			resHashMap.put("status_code", String.valueOf(status_code));

			Logger.i(TAG, "status_code:" + status_code);
			Logger.i(TAG, "body:" + body);
		} catch (Exception ex) {
			Logger.e(TAG, "postShare_Sina error:" + ex.getMessage());
			ex.printStackTrace();
		}

		return resHashMap;
	}

	/**
	 * post数据
	 * 
	 * @throws IOException
	 */
	public static HashMap<String, String> doPost(String url,
			Map<String, String> headers, Map<String, Object> params)
			throws IOException {
		Logger.d(TAG, "doPost,Url:" + url + "\nheader:" + headers
				+ "\nparams:" + params);
		// The parameters are sent as a UTF-8 form body. String.valueOf turns a null value into the
		// text "null".
		HttpPost httpPost = new HttpPost(url);
		for (String key : headers.keySet()) {
			httpPost.setHeader(key, headers.get(key));
		}
		List<NameValuePair> httpParams = new ArrayList<NameValuePair>();
		Set<String> keys = params.keySet();

		for (String key : keys) {
			httpParams.add(new BasicNameValuePair(key, String
					.valueOf(params.get(key))));
		}

		httpPost.setEntity(new UrlEncodedFormEntity(httpParams, HTTP.UTF_8));

		HttpClient client = HttpClientHelper.getHttpClient();
		HttpResponse response = client.execute(httpPost);
		int status_code = response.getStatusLine().getStatusCode();
		HttpEntity entity = response.getEntity();
		String body = IOUtils.toString(entity.getContent(), HTTP.UTF_8);

		HashMap<String, String> resHashMap = new HashMap<String, String>();
		resHashMap.put("body", body);
		resHashMap.put("status_code", String.valueOf(status_code));

		Logger.i(TAG, "status_code:" + status_code);
		Logger.i(TAG, "body:" + body);
		return resHashMap;
	}

	/**
	 * post数据 json 格式
	 * 
	 * @throws Exception
	 */
	public static HashMap<String, String> doPostJson(String url,
			Map<String, String> headers, String jsonString) throws Exception {
		Logger.d(TAG, "doPost,Url:" + url + "\nheader:" + headers);
		HttpPost httpPost = new HttpPost(url);
		for (String key : headers.keySet()) {
			httpPost.setHeader(key, headers.get(key));
		}

		// The JSON string is sent unchanged as a UTF-8 body, and the response is read through a
		// new PlayClient.BaseHttpClient.
		StringEntity se = new StringEntity(jsonString, HTTP.UTF_8);
		httpPost.setEntity(se);

		Logger.i(TAG, "postJson:" + jsonString);

		PlayClient.BaseHttpClient client = new PlayClient.BaseHttpClient();
		HttpResponse response = client.execute(httpPost);
		int status_code = response.getStatusLine().getStatusCode();
		HttpEntity entity = response.getEntity();
		String body = IOUtils.toString(entity.getContent(), HTTP.UTF_8);

		HashMap<String, String> resHashMap = new HashMap<String, String>();
		resHashMap.put("body", body);
		resHashMap.put("status_code", String.valueOf(status_code));

		Logger.i(TAG, "status_code:" + status_code);
		Logger.i(TAG, "body:" + body);
		return resHashMap;
	}

	public static HashMap<String, String> doPut(String url,
			Map<String, String> headers, String jsonString) throws Exception {
		Logger.d(TAG, "doPut,Url:" + url + "\nheader:" + headers);
		// This is the same flow as doPostJson, but with the PUT method and without logging the
		// response.
		HttpPut httpPost = new HttpPut(url);
		for (String key : headers.keySet()) {
			httpPost.setHeader(key, headers.get(key));
		}

		StringEntity se = new StringEntity(jsonString, HTTP.UTF_8);
		httpPost.setEntity(se);

		Logger.i(TAG, "putJson:" + jsonString);

		PlayClient.BaseHttpClient client = new PlayClient.BaseHttpClient();
		HttpResponse response = client.execute(httpPost);
		int status_code = response.getStatusLine().getStatusCode();
		HttpEntity entity = response.getEntity();
		String body = IOUtils.toString(entity.getContent(), HTTP.UTF_8);

		HashMap<String, String> resHashMap = new HashMap<String, String>();
		resHashMap.put("body", body);
		resHashMap.put("status_code", String.valueOf(status_code));

		return resHashMap;
	}

	/**
	 * 上传音频文件
	 * 
	 * @param params
	 *            ，需要含有filePath和audio
	 * @throws Exception
	 */
	public static HashMap<String, String> doUploadFile(String url,
			HashMap<String, String> headers, Map<String, Object> params)
			throws Exception {
		// The params map supplies the file path under "filePath" and the part name under "audio".
		// A missing key becomes the text "null".
		HttpPost post = new HttpPost(url);
		for (String key : headers.keySet()) {
			post.setHeader(key, headers.get(key));
			Logger.d(TAG, "header:" + key + " value:" + headers.get(key));
		}

		Logger.i(TAG, "url:" + url);
		MultipartEntity multiEntity = new MultipartEntity();

		String strFilePath = String.valueOf(params.get("filePath"));
		Logger.i(TAG, "filePath:" + strFilePath);

		String strPartName = String.valueOf(params.get("audio"));
		Logger.i(TAG, "partName:" + strPartName);
		// The part is added only when the path is non-empty and a file exists there. Otherwise a
		// multipart body with no parts is still posted.
		if (strFilePath != null && strFilePath.length() > 0) {
			File f = new File(strFilePath);
			if (f.exists()) {
				FileBody fp = new FileBody(f);
				multiEntity.addPart(strPartName, fp);
			}
		}

		post.setEntity(multiEntity);

		PlayClient.BaseHttpClient client = new PlayClient.BaseHttpClient();
		HttpResponse response = client.execute(post);

		int status_code = response.getStatusLine().getStatusCode();
		HttpEntity entity = response.getEntity();
		String body = IOUtils.toString(entity.getContent(), HTTP.UTF_8);

		HashMap<String, String> resHashMap = new HashMap<String, String>();
		resHashMap.put("body", body);
		resHashMap.put("status_code", String.valueOf(status_code));

		return resHashMap;
	}

	private static String genrateUrlparams(String url,
			Map<String, Object> params) {
		if (params == null || params.size() < 1) {
			return "";
		}

		StringBuffer urlString = new StringBuffer("");
		if (url.contains("?")) {
			urlString.append("&");
		} else {
			urlString.append("?");
		}

		Set<String> keys = params.keySet();
		Iterator<String> it = keys.iterator();
		String key = null;
		String value = null;
		// A pair whose value fails to encode is skipped, and the loop goes on with the next key.
		while (it.hasNext()) {
			key = it.next();
			try {
				value = URLEncoder.encode(String.valueOf(params.get(key)),
						HTTP.UTF_8);
				urlString.append(key + "=" + value + "&");
			} catch (Exception ex) {

			}
		}

		// drop the trailing '&' by reversing, removing the first one, and reversing back
		StringBuffer tmpvalue = new StringBuffer(urlString.reverse().toString()
				.replaceFirst("&", ""));
		// The last character appended is always "&", so reversing puts it first, and replaceFirst
		// removes exactly that one. If every pair was skipped, the separator is the only "&" and
		// is removed, leaving "?" or "".
		return tmpvalue.reverse().toString();
	}

	/**
	 * 解输出gzip数据
	 */
	public static String unzipData(InputStream is, String charSet) {
		// The gzip stream is read one byte at a time into memory, then decoded with charSet. Any
		// IOException returns "", and that includes input that is not gzip and an unknown charset
		// name.
		try {
			GZIPInputStream gis = new GZIPInputStream(is);

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int _byte = gis.read();
			while (_byte != -1) {
				baos.write(_byte);
				_byte = gis.read();
			}

			baos.flush();
			baos.close();
			// Closing the GZIPInputStream also closes the entity stream passed in.
			gis.close();

			return new String(baos.toByteArray(), charSet);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return "";
	}
}
