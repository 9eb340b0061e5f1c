/*
 * Holds the process-wide Retrofit client for the Api interface and turns failed retrofit2
 * responses into user feedback. getInstance builds the client lazily. Its interceptor stamps every
 * request with headers taken from the static token, memberid and device fields at send time, and
 * MiAuthenticator handles 401 responses by refreshing token. clearInstance resets identity,
 * reloads device fields and drops the client, so the next getInstance rebuilds it. The
 * response-based helpers all start from getErrorResMsg and branch on the parsed code to show a
 * toast or dialog, or to open another screen.
 */
package com.elvavik.network;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.google.gson.Gson;
import com.elvavik.MiApplication;
import com.elvavik.SplashActivity;
import com.elvavik.common.CommonUtils;
import com.elvavik.notification.utils.MiscUtils;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.view.CustomDialog;
import com.daltavia.activity.MainActivity;
import com.daltavia.activity.VideoCertificationActivity;
import com.daltavia.activity.module.ApplyPrivateBlindDateModule;
import com.daltavia.model.ApiResult;
import com.daltavia.utils.AppUtils;
import com.daltavia.utils.MacAddressUtils;
import com.daltavia.view.TeamRecommendDialog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

import me.daltavia.R;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MiApi {
	private static final String API_KEY = "YOUR_API_KEY";
	private static final String BASE_URL = System.getProperty("mi.api.url", "https://api.service.example/v1/");
	/**
	 * Read by the interceptor on each request, so assigning them takes effect on the next call
	 * without rebuilding the client. MiAuthenticator writes token after a successful re-login.
	 */
	public static String token = null, memberid = null;
	private static Api mInstance = null;
	/**
	 * Filled by clearInstance; cellinfobs is not assigned in this class, so it stays as set
	 * elsewhere or goes out as "".
	 */
	public static String mac ,wifimac ,cellinfobs, imei, channel;
	public static final String AGORA_SDK_V = "2.3.1";
	
	/**
	 * One-shot input for makeErrorText: read and then set back to null when code 50047 arrives.
	 */
	public static String roomId ;

	/**
	 * Must run before getInstance for the device headers to carry values. Until then they are null
	 * and are sent as "".
	 */
	public static void clearInstance(Context context) {
		// 重置token、memberid
		token = null;
		memberid = null;
		try {
			imei =MiscUtils.getIMEI(context);
			// The channel value is URL-encoded before it is placed in the CHANNEL header. The
			// catch covers only the checked exception of URLEncoder.encode.
			channel =URLEncoder.encode(MiscUtils.getMetaValue(context, "UMENG_CHANNEL"), "utf-8");
			mac = MacAddressUtils.getMacAddress(context);
			wifimac = MacAddressUtils.getConnectedWifiMacAddress(context);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			
		}
		
		// Dropping the client forces getInstance to build a new one on its next call.
		mInstance = null;
	}

	public static Api getInstance() {
		if (mInstance == null) {
			// Each request is rebuilt with the same method and body but with fixed and per-session
			// headers added. A null field becomes an empty header value, because OkHttp does not
			// accept null header values.
			OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {

				@Override
				public Response intercept(Chain chain) throws IOException {
					Request request = chain.request();
					
					request = request.newBuilder().header("APIKEY", API_KEY)
							.header("CODETAG", "daltavia-6.5.8.3")
							.header("CHANNEL", channel == null ? "" : channel)
							.header("IMEI", imei == null ? "" : imei)
							.header("MAC", mac == null ? "" : mac)
							.header("WIFIMAC", wifimac == null ? "" : wifimac)
							.header("CELLINFOBS", cellinfobs == null ? "" : cellinfobs)
							.header("MEMBERID", memberid == null ? "" : memberid)
							.header("Authorization", token == null ? "" : token)
							.method(request.method(), request.body()).build();
					Response response = chain.proceed(request);
					return response;
				}
			}).authenticator(new MiAuthenticator()).build();

			mInstance = new Retrofit.Builder().baseUrl(BASE_URL.substring(0, BASE_URL.indexOf("v1")))
					.addConverterFactory(GsonConverterFactory.create(CommonUtils.gson())).client(client).build()
					.create(Api.class);
		}
		return mInstance;
	}

	/**
	 * Never returns null. The error body is parsed as ApiResult, and response.message() fills in
	 * when the body is missing, unparsable, empty or has no error text. OkHttp lets a body be read
	 * only once, so a second call on the same response lands in the catch and gets only the
	 * message.
	 */
	public static ApiResult getErrorResMsg(retrofit2.Response response) {
		ApiResult dataFromJson = null;
		String json = null;
		try {
			ResponseBody error = response.errorBody();
			if (error != null) {
				json = error.string();
				dataFromJson = new Gson().fromJson(json, ApiResult.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (dataFromJson == null) {
			dataFromJson = new ApiResult();
			dataFromJson.error = response.message();
		} else {
			if (TextUtils.isEmpty(dataFromJson.error)) {
				dataFromJson.error = response.message();
			}
		}
		return dataFromJson;
	}

	/**
	 * 获取HTTP错误码的描述
	 */
	public static String getHttpError(int code) {
		// The result is the code followed by its text. For example, 404 gives "404找不到资源" and 302,
		// which has no case, gives "302错误代码：302".
		String res = "错误代码：" + code;
		if (code == 403) {
			res = "禁止访问";
		} else if (code == 401) {
			res = "权限不足";
		} else if (code == 404) {
			res = "找不到资源";
		} else if (code >= 500) {
			res = "服务器出错";
		}
		return code + res;
	}

	/**
	 * 玫瑰不足时弹窗，文字取传入的内容，点击充值去到充值页
	 */
	public static void makeTextWithBuyRosesDialog(final Context context, CharSequence title, final String actionFrom, retrofit2.Response response) {
		if (!AppUtils.contextExist(context))
			return;

		final ApiResult dataFromJson = getErrorResMsg(response);
		// Results whose code is non-zero and at most 10000 are dropped silently. Only code 0 or
		// codes above 10000 produce feedback here and in the next three helpers.
		if (dataFromJson == null || (dataFromJson.code != 0 && dataFromJson.code <= 10000))
			return;

		if (dataFromJson.code == 50002) {
			// The positive button forwards actionFrom to the rose purchase page. The negative
			// button does nothing beyond what CustomDialog itself does.
			CustomDialog customDialog = new CustomDialog(context, null, CustomDialog.DialogType.CONFIRM_NO_TITLE,
					new CustomDialog.CustomDialogCallback() {
						@Override
						public void onPositiveBtnClick(CustomDialog dialog) {
							CommonUtils.gotoBuyRose(context, actionFrom);
						}

						@Override
						public void onNegativeBtnClick(CustomDialog dialog) {
						}
					});

			customDialog.textContent.setText(title);
			customDialog.btnNegative.setText(R.string.buy_roses_dialog_negative);
			customDialog.btnPositive.setText(R.string.buy_roses_dialog_positive);
		} else {
			Toast.makeText(context, dataFromJson.error, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 按错误码提示：玫瑰不足、Vip不足、未视频认证、团队已满，其余直接Toast
	 */
	public static void makeTextWithCheckCode(Context context, String actionFrom, String title, retrofit2.Response response) {
		if (!AppUtils.contextExist(context))
			return;

		ApiResult dataFromJson = getErrorResMsg(response);
		if (dataFromJson == null || (dataFromJson.code != 0 && dataFromJson.code <= 10000))
			return;

		if (dataFromJson.code == 50002) {
			if (!TextUtils.isEmpty(title)) {
				Toast.makeText(context, title, Toast.LENGTH_SHORT).show();
			}

			// 直接去到充值页
			CommonUtils.gotoBuyRose(context, actionFrom);
		} else if (dataFromJson.code == 50051) {
			Toast.makeText(context, dataFromJson.error, Toast.LENGTH_SHORT).show();
			CommonUtils.gotoBuyVip(context, actionFrom);
		} else if (dataFromJson.code == 40008) {
			// The team-join video page gets only the female-unverified toast. Every other caller
			// is also sent to VideoCertificationActivity.
			if ("page_join_team_video".equals(actionFrom)) {
				Toast.makeText(context, context.getString(R.string.join_team_female_unauth_desc), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, context.getString(R.string.video_auth_desc), Toast.LENGTH_SHORT).show();
				gotoVideoAuth(context);
			}
		} else if (dataFromJson.code == 40013) {
			showMineTeamOverDialog(context);
		} else {
			Toast.makeText(context, dataFromJson.error, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Vip不足时提示，并去到VIP充值页
	 */
	public static void makeTextBuyVip(Context context, String actionFrom, String title, retrofit2.Response response) {
		if (!AppUtils.contextExist(context))
			return;

		ApiResult dataFromJson = getErrorResMsg(response);
		if (dataFromJson == null || (dataFromJson.code != 0 && dataFromJson.code <= 10000))
			return;

		// A non-empty caller title takes precedence over the server text before the VIP page
		// opens.
		if (dataFromJson.code == 50051) {
			if (!TextUtils.isEmpty(title)) {
				Toast.makeText(context, title, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, dataFromJson.error, Toast.LENGTH_SHORT).show();
			}

			// 直接去到充值页
			CommonUtils.gotoBuyVip(context, actionFrom);
		} else {
			Toast.makeText(context, dataFromJson.error, Toast.LENGTH_SHORT).show();
		}
	}

	public static void makeText(Context context, retrofit2.Response response) {
		if (!AppUtils.contextExist(context))
			return;

		ApiResult dataFromJson = getErrorResMsg(response);
		if (dataFromJson == null || (dataFromJson.code != 0 && dataFromJson.code <= 10000))
			return;
		if (dataFromJson.code == 30003) {
			CustomDialog cd = new CustomDialog(context, null, null, null);
			// The upload dialog is shown only when CustomDialog managed to build its view.
			if (cd.getDialogView() != null) {
				cd.uploadPicAuthDialog(dataFromJson.error);
			}
		} else {
			Toast.makeText(context, dataFromJson.error, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Unlike the make* helpers, no code filter is applied. A null context gives "", otherwise the
	 * parsed or fallback error text is returned.
	 */
	public static String getErrorText(Context context, retrofit2.Response response) {
		String errorStr = "";
		if (context == null) {
			return errorStr;
		}
		ApiResult dataFromJson = getErrorResMsg(response);
		if (dataFromJson != null && dataFromJson.getError() != null) {
			errorStr = dataFromJson.getError();
		}
		return errorStr;
	}

	public static void makeErrorText(Context context, retrofit2.Response response) {
		if (!AppUtils.contextExist(context))
			return;

		// The special codes 30005, 30001 and 50047 act regardless of the 0/above-10000 rule, other
		// codes toast only under that rule, and the HTTP-code toast appears only when there is no
		// error text at all.
		ApiResult dataFromJson = getErrorResMsg(response);
		if (dataFromJson != null && dataFromJson.getError() != null) {
			if (dataFromJson.code == 30005) {
				// The cast requires the application object to be MiApplication, or a
				// ClassCastException is thrown.
				MiApplication myApplication = (MiApplication) context.getApplicationContext();
				MainActivity activity = myApplication.getActivity(MainActivity.class);
				if (activity != null) {
					activity.finish();
				}
				Intent intent = new Intent(context, SplashActivity.class);
				context.startActivity(intent);
			} else if (dataFromJson.code == 30001) {
				gotoContact(context);
				Toast.makeText(context, dataFromJson.getError(), Toast.LENGTH_SHORT).show();
			} else if (dataFromJson.code == 50047) {
				ApplyPrivateBlindDateModule.Companion.getInstance().showApplyPrivateBlindDateDialog(context, roomId);
				roomId = null;
			}
			else if (dataFromJson.code == 0 || dataFromJson.code > 10000) {
				Toast.makeText(context, dataFromJson.getError(), Toast.LENGTH_SHORT).show();
			}
		} else {
			// A 404 without error text shows "404:404找不到资源", since getHttpError already prefixes
			// the code.
			Toast.makeText(context, response.code() + ":" + getHttpError(response.code()), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Same layout as makeErrorText, except that 30003 opens video certification, and 30001 and
	 * 50047 are not treated specially.
	 */
	public static void makeErrorWithVideoAuth(Context context, retrofit2.Response response) {
		if (!AppUtils.contextExist(context))
			return;

		ApiResult dataFromJson = getErrorResMsg(response);
		if (dataFromJson != null && dataFromJson.getError() != null) {
			if (dataFromJson.code == 30005) {
				MiApplication myApplication = (MiApplication) context.getApplicationContext();
				MainActivity activity = myApplication.getActivity(MainActivity.class);
				if (activity != null) {
					activity.finish();
				}
				Intent intent = new Intent(context, SplashActivity.class);
				context.startActivity(intent);
			} else if (dataFromJson.code == 30003) {
				gotoVideoAuth(context);
				Toast.makeText(context, dataFromJson.getError(), Toast.LENGTH_SHORT).show();
			} else if (dataFromJson.code == 0 || dataFromJson.code > 10000) {
				Toast.makeText(context, dataFromJson.getError(), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(context, response.code() + ":" + getHttpError(response.code()), Toast.LENGTH_SHORT).show();
		}
	}

	public static void makeExceptionText(Context context, @NonNull String param, Throwable t) {
		if (!AppUtils.contextExist(context))
			return;

		Toast.makeText(context, param + ":" + t.getMessage(), Toast.LENGTH_SHORT).show();
	}

	private static void gotoVideoAuth(Context context) {
		Intent intent = new Intent(context, VideoCertificationActivity.class);
		context.startActivity(intent);
	}

	public static void gotoContact(final Context context) {
		if (!AppUtils.contextExist(context))
			return;
		// The weakly held dialog keeps repeated freeze errors from stacking several dialogs.
		CustomDialog shownDialog = customDialogRef == null ? null : customDialogRef.get();
		if (shownDialog != null && shownDialog.isShowing()) {
			return;
		}
		// The positive button opens customer service. The dialog is recorded only after it is
		// created, so the check above sees it on the next call.
		CustomDialog customDialog = new CustomDialog(context, null, CustomDialog.DialogType.CONFIRM_NO_TITLE,
				new CustomDialog.CustomDialogCallback() {
					@Override
					public void onPositiveBtnClick(CustomDialog dialog) {
						CommonUtils.goCustomerService(context);
					}

					@Override
					public void onNegativeBtnClick(CustomDialog dialog) {
					}
				});

		customDialog.textContent.setText(context.getString(R.string.freeze_desc));
		customDialog.btnNegative.setText(R.string.live_video_exit_dialog_positive);
		customDialog.btnPositive.setText("联系客服");
		// A weak reference lets the static field release a dialog that is no longer used, instead
		// of keeping it and its context alive.
		customDialogRef = new WeakReference<>(customDialog);
	}

	private static WeakReference<CustomDialog> customDialogRef;


	private static void showMineTeamOverDialog(Context context) {
		if (!AppUtils.contextExist(context))
			return;

		new TeamRecommendDialog(context, true).show();
	}
}
