/*
 * Gathers the Huawei-channel features. It decides from the package name, the channel meta value
 * and a cached server flag whether Huawei sign-in, the update check and pay are offered. It signs
 * a member in through the backend and routes them to the next screen. Pay goes through the server
 * order first, then the HMS pay call with the fields the server returned, then a check of the
 * result's signature against the embedded public key. The server flag is fetched lazily: until a
 * response is cached in preferences, queries start a request and answer with a default.
 */
package com.daltavia.utils

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.huawei.android.hms.agent.HMSAgent
import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler
import com.huawei.android.hms.agent.common.handler.ConnectHandler
import com.huawei.android.hms.agent.hwid.handler.SignOutHandler
import com.huawei.android.hms.agent.pay.PaySignUtil
import com.huawei.android.hms.agent.pay.handler.PayHandler
import com.huawei.hms.support.api.entity.pay.PayReq
import com.huawei.hms.support.api.hwid.SignOutResult
import com.huawei.hms.support.api.pay.PayResultInfo
import com.elvavik.PayResultActivity
import com.elvavik.model.CurrentMember
import com.elvavik.model.Product
import com.elvavik.network.MiApi
import com.elvavik.network.response.PayResponse
import com.elvavik.notification.utils.MiscUtils
import com.elvavik.sdk.Config
import com.elvavik.utils.Logger
import com.elvavik.utils.PrefUtils
import com.daltavia.activity.GuideActivity
import com.daltavia.activity.MainActivity
import com.daltavia.activity.NewBaseInfosActivity
import com.daltavia.activity.NewLoginActivity
import com.daltavia.model.ApiResult
import com.daltavia.model.Register
import java.lang.ref.WeakReference
import me.daltavia.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HuaweiUtils {

  companion object {
    const val PAY_PUB_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAxvxTXAsv+LreyHkoX5cjuEXhjHNeaOiONNsxHotPXuknlwaB9rDgDEWo2xr3j1Y1pySStM0zu8u8VAyMAJMCJZGvCMIsotfCbMzMoKGdDSWFQUSq35nz0MDCy16J6HMwamoHLTFyOdIYDzhYSOnGj29qnh9yIpDwOnbo+N6OqHIvz9omNDMmxlYcW+ZsH5cUG6REEn5SbEbw/chQWrqece4Bp61HeqjdcMzxwqAEcBdEcIMc6BLp2Te5IL8UU8OoVCAn/SNwxIegUyfYlhf+SyQB/sq71kbjSfrgJVsqG3aZMgHY/oTvQtq9zf/QWLFClGgMPH0u4u9kQGByrggytQIDAQAB"
    const val TAG = "HuaweiUtils"
    val instance: HuaweiUtils = HuaweiUtils()
  }

  /**
   * Set when an HMS pay call starts and cleared in its result callback; while it is set,
   * launchAppPay ignores further requests on this instance.
   */
  private var paying = false

  /**
   * 是否显示华为登录
   */
  fun showLogin(activity: Activity): Boolean {
    val channel: String? = MiscUtils.getMetaValue(activity, "UMENG_CHANNEL")
    // Huawei features apply only to the me.daltavia package built with the UMENG_CHANNEL meta value
    // market_huawei.
    return ("me.daltavia" == activity.packageName && channel != null
      && channel == "market_huawei")
  }

  /**
   * 是否显示华为更新
   */
  fun showCheckUpdate(activity: Activity): Boolean {
    // The update check and pay share one rule: a Huawei-channel build plus the server's channel
    // flag.
    return if (!showLogin(activity)) {
      false
    } else isHuaweiRegister(activity, true)
  }

  /**
   * 是否显示华为支付
   */
  fun showPay(activity: Activity): Boolean {
    return if (!showLogin(activity)) {
      false
    } else isHuaweiRegister(activity, true)
  }

  /**
   * Returns the stored server flag once a response has been saved. Before that, it starts a fetch
   * and returns defaultVal, so the first calls answer with the default and later ones follow the
   * server.
   */
  private fun isHuaweiRegister(activity: Activity, defaultVal: Boolean): Boolean {
    return if (PrefUtils.getBoolean(activity, "getMineRegister")) {
      PrefUtils.getBoolean(activity, "isHuaweiChannelRegister")
    } else {
      getMineRegister(activity)
      defaultVal
    }
  }

  /**
   * 获取后台对渠道的配置
   */
  private fun getMineRegister(activity: Activity) {
    if (!showLogin(activity)) {
      return
    }
    val call: Call<ApiResult> = MiApi.getInstance().checkHuaweiPay()
    // Nothing is stored on failure, so the next isHuaweiRegister call starts another fetch.
    call.enqueue(object : Callback<ApiResult> {
      override fun onResponse(call: Call<ApiResult>?, response: Response<ApiResult>?) {
        if (response?.isSuccessful!!) {
          val result = response.body()!!
          PrefUtils.putBoolean(activity, "getMineRegister", true)
          PrefUtils.putBoolean(activity, "isHuaweiChannelRegister", result.huawei_pay)
        }
      }

      override fun onFailure(call: Call<ApiResult>?, t: Throwable?) {
      }
    })
  }

  /**
   * Exchanges a Huawei access token for a member session on the backend, sending the nickname only
   * when present. Success needs a 2xx response, a body and authSuccess() and continues in
   * signedIn; any other outcome shows the server's error text, and a transport failure shows a
   * toast.
   */
  fun daltaviaLogin(activity: Activity, accessToken: String, nickname: String?) {
    val params = HashMap<String, String>()
    params["access_token"] = accessToken
    val api_key = Config.getMiApiKey(activity)
    params["api_key"] = api_key
    if (nickname != null) params["data[nickname]"] = nickname

    MiApi.getInstance().huaweiAuth(params).enqueue(object : Callback<Register> {
      override fun onResponse(call: Call<Register>, response: Response<Register>) {
        val res = response.body()
        if (response.isSuccessful && res != null && res.authSuccess()) {
          signedIn(activity, res)
        } else {
          // 登录失败!
          Logger.i(TAG, "onResp :: fail errorBody = " + response.errorBody())
          MiApi.makeErrorText(activity, response)
        }
      }

      override fun onFailure(call: Call<Register>, t: Throwable) {
        Logger.i(TAG, "onResp :: onFailure message = " + t.message)
        Toast.makeText(activity, "请求失败:" + t.message, Toast.LENGTH_SHORT).show()
      }
    })
  }

  /**
   * A signed-in member (a Huawei or WeChat sign-in) goes on: a known one to the main screen, a
   * new one to the base infos.
   */
  fun signedIn(activity: Activity, res: Register) {
    res.doSave()
    Logger.i(TAG, "onResp :: success res = $res")
    CurrentMember.save(activity, res)
    // register_at is written only when present, so an earlier stored value stays otherwise.
    if (res.register_at != null) {
      PrefUtils.putString(activity, "user_register_at", res.register_at)
      Log.i(TAG, "onResp : register_at :: " + res.register_at)
    }
    val intent = Intent()
    // A "login" action means an existing member, so the onboarding flags are set to done before
    // the main screen opens; any other action opens the base infos screen.
    if ("login" == res.action) {
      intent.setClass(activity, MainActivity::class.java)
      PrefUtils.putBoolean(activity, "finish_base_infos", true)
      PrefUtils.putBoolean(activity, "up_avatar_success", true)
      PrefUtils.putBoolean(activity, "finish_tags_infos", true)
    } else {
      intent.setClass(activity, NewBaseInfosActivity::class.java)
    }
    activity.startActivity(intent)
    AppUtils.finishActivity(activity, GuideActivity::class.java)
    AppUtils.finishActivity(activity, NewLoginActivity::class.java)
    activity.finish()
  }

  /**
   * 退出华为登录
   */
  fun huaweiLogout() {
    HMSAgent.Hwid.signOut(object: SignOutHandler {
      override fun onResult(rst: Int, signOutResult: SignOutResult?) {
        // A nonzero code or a null result counts as a failure; either way the outcome is only
        // logged.
        if (rst != 0 || signOutResult == null) {
          Logger.e(TAG, "退出登录失败:" + rst)
        } else {
          Logger.e(TAG, "退出登录成功")
        }
      }
    })
  }

  fun connectUpdate(context: Activity) {
    if (!showCheckUpdate(context)) {
      return
    }
    // The weak reference lets the activity be collected while the connect is pending; if it is
    // gone by onConnect, the update check is skipped.
    val weakReference = WeakReference(context)
    HMSAgent.connect(context, object : ConnectHandler {
      override fun onConnect(rst: Int) {
        val activity = weakReference.get()
        if (activity != null) {
          HMSAgent.checkUpdate(activity, object : CheckUpdateHandler {
            override fun onResult(rst: Int) {
              Logger.d(TAG, "check app update rst:$rst")
            }
          })
        }
      }
    })
  }

  /**
   * Copies the server's pay fields into a PayReq by key. sdkChannel must be present and numeric or
   * this throws, while other absent keys are set as null.
   */
  private fun genPayReq(params: java.util.HashMap<String, String>): PayReq {
    val payReq = PayReq()
    payReq.amount = params["amount"]
    payReq.applicationID = params["applicationID"]
    payReq.productName = params["productName"]
    payReq.productDesc = params["productDesc"]
    payReq.merchantId = params["merchantId"]
    payReq.requestId = params["requestId"]
    payReq.country = params["country"]
    payReq.currency = params["currency"]
    payReq.sdkChannel = params["sdkChannel"]!!.toInt()
    payReq.urlVer = params["urlVer"]
    payReq.merchantName = params["merchantName"]
    payReq.serviceCatalog = params["serviceCatalog"]
    payReq.extReserved = params["extReserved"]
    payReq.url = params["url"]
    payReq.expireTime = params["expireTime"]
    payReq.partnerIDs = params["partnerIDs"]
    payReq.sign = params["sign"]
    return payReq
  }

  /**
   * Asks the backend for a huawei_pay order for the current member and product. The response's
   * huawei_pay map becomes the PayReq, and out_trade_no goes with it to the result screen.
   */
  fun pay(context: Activity, product: Product) {
    Toast.makeText(context, context.getString(R.string.mi_huawei_pay_opening), Toast.LENGTH_LONG)
      .show()
    val params = HashMap<String, String>()
    params["member_id"] = CurrentMember.mine(context).id
    params["product_id"] = product.id
    val call = MiApi.getInstance().pay("huawei_pay", params)
    call.enqueue(object : Callback<PayResponse> {
      override fun onFailure(call: Call<PayResponse>, t: Throwable) {
        MiApi.makeExceptionText(context, "支付失败", t)
      }

      override fun onResponse(call: Call<PayResponse>, response: Response<PayResponse>) {
        if (response.isSuccessful) {
          val res = response.body()!!
          if (res.huawei_pay != null) {
            val hw = res.huawei_pay
            val payReq = genPayReq(hw)
            launchAppPay(context, payReq, res.out_trade_no)
          } else {
            Toast.makeText(context, "支付失败：服务器异常", Toast.LENGTH_SHORT).show()
          }
        } else {
          MiApi.makeErrorText(context, response)
        }
      }
    })
  }

  private fun launchAppPay(context: Activity, payReq: PayReq, outTradeNo: String) {
    // Drops the request while an earlier HMS pay call is still waiting for its result.
    if (paying) return
    paying = true
    HMSAgent.Pay.pay(payReq, object : PayHandler {
      override fun onResult(rst: Int, payResultInfo: PayResultInfo?) {
        // Cleared before any branch runs, so a failed or cancelled attempt can be started again.
        paying = false
        if (rst != 0 || payResultInfo == null) {
          // Codes 30002, 30005 and -1005 open the result screen for the order, as a verified
          // success does. Code 30000 gets its own short toast, and any other code is shown in the
          // failure toast.
          if (rst != 30002 && rst != 30005 && rst != -1005) {
            if (rst == 30000) {
              Toast.makeText(context, "支付取消", Toast.LENGTH_SHORT).show()
            } else {
              Toast.makeText(context, "支付失败，错误码：=$rst", Toast.LENGTH_SHORT).show()
            }
          } else {
            PayResultActivity.showDetail(context, outTradeNo, null)
          }
        } else {
          // A zero code with a result opens the result screen only if checkSign accepts it with
          // PAY_PUB_KEY; otherwise a toast is shown instead.
          val checkSuccess = PaySignUtil.checkSign(payResultInfo, PAY_PUB_KEY)
          if (checkSuccess) {
            PayResultActivity.showDetail(context, outTradeNo, null)
          } else {
            Toast.makeText(context, "支付失败，签名错误：" + checkSuccess, Toast.LENGTH_SHORT).show()
          }
        }
      }
    })
  }
}
