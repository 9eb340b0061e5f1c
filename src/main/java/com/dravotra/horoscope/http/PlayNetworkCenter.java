/*
 * Runs a PlayRequest in a NetworkTask and reports the outcome to a PlayRequestListener or to a
 * Handler. The task adds shared headers (user agent, login token, app version) to the request, has
 * a new DefaultPlayClient execute it, then either classifies the response into a ResultType for
 * the listener or posts it unchanged in a Message to the handler. Context, listener and handler
 * are held weakly: a collected context skips the request, and a collected listener or handler
 * receives nothing.
 */
package com.dravotra.horoscope.http;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.dravotra.horoscope.http.PlayRequestListener.ResultType;
import com.dravotra.horoscope.model.AsyncTask;
import com.dravotra.horoscope.model.User;
import com.dravotra.horoscope.utils.Logger;
import com.dravotra.horoscope.utils.LoginUtils;
import com.dravotra.horoscope.utils.MiscUtils;

import org.apache.http.HttpStatus;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Set;

public class PlayNetworkCenter {
	private static final String TAG = PlayNetworkCenter.class.getSimpleName();
	/**
	 * Created lazily by getInstance; the class has no instance fields, so the shared instance only
	 * builds tasks.
	 */
	private static PlayNetworkCenter playNetworkCenter = null;
	/**
	 * Put into Message.what by onPostExecute so the handler can tell this result apart from its
	 * other messages.
	 */
	public static final int CALLBACK_CODE = 4369;

	private PlayNetworkCenter() {
	}

	public static PlayNetworkCenter getInstance() {
		if (playNetworkCenter == null) {
			playNetworkCenter = new PlayNetworkCenter();
		}
		return playNetworkCenter;
	}

	/**
	 * Listener form: the task gets no handler. An exception from execute is logged and the task is
	 * still returned.
	 */
	@SuppressWarnings("unchecked")
	public NetworkTask startRequest(Context activity,
			PlayRequest<? extends PlayResponse> requestBean,
			PlayRequestListener playRequestListener) {
		Logger.i(TAG, "startRequest.listener==>" + playRequestListener);
		NetworkTask task = new NetworkTask(activity, playRequestListener, null);
		try {
			task.execute(requestBean);
		} catch (Exception e) {
			Logger.e(TAG, "" + e.getMessage());
		}
		return task;
	}

	/**
	 * Handler form: no ResultType is computed; the handler gets a Message whose obj is the
	 * response, which may be null.
	 */
	@SuppressWarnings("unchecked")
	public NetworkTask startRequest2(Context activity,
			PlayRequest<? extends PlayResponse> requestBean,
			Handler callbackHandler) {
		NetworkTask task = new NetworkTask(activity, null, callbackHandler);
		try {
			task.execute(requestBean);
		} catch (Exception e) {
			Logger.e(TAG, "" + e.getMessage());
		}
		return task;
	}

	public class NetworkTask extends
			AsyncTask<PlayRequest<? extends PlayResponse>, Void, PlayResponse> {
		private static final long serialVersionUID = 1L;
		private final WeakReference<Context> contextReference;
		private final WeakReference<PlayRequestListener> listenerReference;
		private final WeakReference<Handler> handlerReference;// 回调结果到此Handler
		/**
		 * Filled once in the constructor, so the token is the one logged in when the task was
		 * created.
		 */
		private HashMap<String, String> requestHeaders = new HashMap<String, String>();

		public NetworkTask(Context context, PlayRequestListener listener,
				Handler handler) {
			this.contextReference = new WeakReference<Context>(context);
			this.listenerReference = new WeakReference<PlayRequestListener>(
					listener);
			this.handlerReference = new WeakReference<Handler>(handler);
			generateAllRequestHeaders(context);
		}

		/**
		 * 设置请求头
		 * 
		 * @param context
		 */
		private void generateAllRequestHeaders(Context context) {
			// Any exception is swallowed, keeping whichever headers were added before it; token is
			// added only when a user is logged in.
			try {
				requestHeaders.put("User-Agent", URLEncoder.encode(
						Build.BRAND + "\t" + Build.MODEL, "utf-8"));

				User user = LoginUtils.getLoinUserInfos(context);
				if (user != null) {
					requestHeaders.put("token", user.getToken());
				}

				requestHeaders.put("AndroidCVC",
						String.valueOf(MiscUtils.getAppVersionCode(context)));
				requestHeaders.put("AndroidCVN",
						MiscUtils.getAppVersion(context));
			} catch (Exception e) {
			}
		}

		/**
		 * 将所有请求头加入到每一次请求中
		 * 
		 * @param request
		 */
		private void putAllHeadersToRequest(
				PlayRequest<? extends PlayResponse> request) {
			try {
				Set<String> keys = requestHeaders.keySet();
				for (String key : keys) {
					if (request != null) {
						// The login token goes only to the app's own servers, not to a full URL of
						// another site (a plugin's or a weibo's).
						if ("token".equals(key) && request.getApiMethodName().startsWith("http")
								&& !LoginUtils.isOwnServer(request.getApiMethodName())) {
							continue;
						}
						// Only keys the request lacks are filled, so a header the request set
						// itself wins. The request's header map must be non-null and writable, or
						// the exception is swallowed and the remaining shared headers are skipped.
						if (!request.getRequestHeaders().containsKey(key)) {
							request.getRequestHeaders().put(key,
									requestHeaders.get(key));
						}
						// 如果请求头的key相同,则以request中的key对应的值为准
					}
				}
			} catch (Exception e) {
			}
		}

		@Override
		protected PlayResponse doInBackground(
				PlayRequest<? extends PlayResponse>... params) {
			PlayResponse result = null;
			// Only the first request is run; an empty or null array yields null.
			final PlayRequest<? extends PlayResponse> playRequest = params != null
					&& params.length > 0 ? params[0] : null;
			Logger.d(TAG, "doInBackground ::" + playRequest);
			Context tmpCtx = this.contextReference.get();
			// With the context collected, no request is sent and null is returned.
			if (tmpCtx != null) {
				putAllHeadersToRequest(playRequest);
				PlayClient client = new DefaultPlayClient(tmpCtx);
				result = client.execute(playRequest);
			}
			return result;
		}

		@Override
		protected void onCancelled() {
			Logger.w(TAG, "oncalled");
			super.onCancelled();
		}

		@Override
		protected Void onPostExecute(PlayResponse response) {
			Logger.d(TAG, "onPostExecute response == " + response);
			// listenerReference is never null, so this always reaches get(), which returns null
			// for a handler-only task.
			if (!this.isCancelled() && this.listenerReference != null) {
				PlayRequestListener tmpListener = this.listenerReference.get();
				Logger.d(TAG, "onPostExecute  listenerReference == " + listenerReference);
				Logger.d(TAG, "onPostExecute  listener == " + tmpListener);
				if (tmpListener != null) {
					ResultType resultType = ResultType.UNKNOWN_ERROR;
					// A null response is SERVER_ERROR, and 200, 201, 202 and 206 are SUCCESS. 401
					// is NO_PERMISSION whatever the network state. For other codes the network is
					// checked first, so with no network every such failure is NO_NETWORK. For
					// example, status 0, left by a missing status_code, with the network up, falls
					// through to UNKNOWN_ERROR.
					if (response == null) {
						resultType = ResultType.SERVER_ERROR;
					} else if (response.getStatusCode() != HttpStatus.SC_OK
							&& response.getStatusCode() != HttpStatus.SC_ACCEPTED
							&& response.getStatusCode() != HttpStatus.SC_CREATED
							&& response.getStatusCode() != HttpStatus.SC_PARTIAL_CONTENT) {
						if (response.getStatusCode() == HttpStatus.SC_UNAUTHORIZED) {
							resultType = ResultType.NO_PERMISSION;
						} else {
							// 判断是否有网络请求
							if (!MiscUtils.checkNet(contextReference.get())) {
								resultType = ResultType.NO_NETWORK;
							} else {
								if (response.getStatusCode() == HttpStatus.SC_REQUEST_TIMEOUT) {
									resultType = ResultType.TIME_OUT;
								} else if (response.getStatusCode() == HttpStatus.SC_FORBIDDEN
										|| response.getStatusCode() == HttpStatus.SC_NOT_FOUND
										|| response.getStatusCode() == HttpStatus.SC_NOT_ACCEPTABLE
										|| response.getStatusCode() == HttpStatus.SC_BAD_REQUEST) {
									resultType = ResultType.REQUES_ERROR;
								} else if (response.getStatusCode() == HttpStatus.SC_GATEWAY_TIMEOUT
										|| response.getStatusCode() == HttpStatus.SC_SERVICE_UNAVAILABLE
										|| response.getStatusCode() == HttpStatus.SC_BAD_GATEWAY
										|| response.getStatusCode() == HttpStatus.SC_HTTP_VERSION_NOT_SUPPORTED
										|| response.getStatusCode() == HttpStatus.SC_NOT_IMPLEMENTED
										|| response.getStatusCode() == HttpStatus.SC_INTERNAL_SERVER_ERROR) {
									resultType = ResultType.SERVER_ERROR;
								} else {
									resultType = ResultType.UNKNOWN_ERROR;
								}
							}
						}
					} else {
						resultType = ResultType.SUCCESS;
					}
					Logger.d(TAG, "onPostExecute  resultType == " + resultType);
					try {

						// A support Fragment listener is called only while added, so a result
						// arriving after it is detached is dropped.
						if (tmpListener instanceof android.support.v4.app.Fragment) {
							android.support.v4.app.Fragment tmpF = (android.support.v4.app.Fragment) tmpListener;
							if (tmpF.isAdded()) {
								tmpListener.onRequestFinished(resultType,
										response);
							}
						} else {
							// Exceptions thrown by the listener are caught and printed, so they do
							// not stop the handler step below.
							tmpListener.onRequestFinished(resultType, response);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
				Logger.d(TAG, "onPostExecute exit");
			}

			// Runs regardless of the listener branch, so a task built with both notifies both; a
			// cancelled task notifies neither.
			if (!this.isCancelled() && this.handlerReference != null) {
				Handler tmpHander = this.handlerReference.get();
				if (tmpHander != null) {
					Message msg = new Message();
					msg.what = CALLBACK_CODE;
					msg.obj = response;
					try {
						tmpHander.sendMessage(msg);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			return null;
		}
	}
}
