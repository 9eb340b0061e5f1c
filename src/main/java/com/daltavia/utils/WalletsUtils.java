/*
 * Converts amounts in fen to yuan strings, formats durations, and gates withdrawal and
 * certification submission on the real-name certification in a CashPreview. Each status check
 * needs a non-null preview and certification and compares the status with one
 * RealNameCertification.Status value, so a null input counts as not refused, not passed and not
 * checking. isCanWithdrawCash runs its checks in a fixed order: all fields filled, then status
 * passed, then amount at least 5000. It shows a toast for the first one that fails.
 * checkSubmitInfo and isSubmited reuse the same status checks to decide whether details may be
 * submitted again.
 */
package com.daltavia.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.daltavia.model.CashPreview;
import com.daltavia.model.RealNameCertification;

import java.math.BigDecimal;

public class WalletsUtils {
    /**
     * An optional leading minus followed by one or more digits; String.matches needs the whole
     * string to match, so spaces or decimal points are rejected.
     */
    private static final String CURRENCY_FEN_REGEX = "\\-?[0-9]+";

    private WalletsUtils() {
    }

    /**
     * Divides by 100 with BigDecimal to avoid float rounding, and dividing by 100 always
     * terminates, so divide without a scale cannot throw; "12345" gives 123.45, "500" gives 5 and
     * "-5" gives -0.05.
     */
    private static String changeF2Y(String amount) throws Exception {
        if (!amount.matches(CURRENCY_FEN_REGEX)) {
            throw new Exception("金额格式有误");
        }
        return BigDecimal.valueOf(Long.valueOf(amount)).
                divide(new BigDecimal(100)).toString();
    }

    public static String getMoney(int fee) {
        try {
            // The decimal text of an int always matches the pattern, so the float fallback in the
            // catch (150 gives "1.5") is only reached if conversion fails.
            return changeF2Y(fee + "");
        } catch (Exception e) {
            e.printStackTrace();
            return (fee * 1.0f / 100) + "";
        }
    }

    /**
     * All four certification fields must be non-empty; TextUtils.isEmpty treats null and "" alike.
     */
    public static boolean isInfoFillCompleted(CashPreview cashPreview) {
        return cashPreview != null && cashPreview.real_name_certification != null
                && (!TextUtils.isEmpty(cashPreview.real_name_certification.id_card_no)
                && !TextUtils.isEmpty(cashPreview.real_name_certification.real_name)
                && !TextUtils.isEmpty(cashPreview.real_name_certification.auth_photo_url)
                && !TextUtils.isEmpty(cashPreview.real_name_certification.alipay_login));
    }

    //验证是否被拒绝
    public static boolean infoIsRefused(CashPreview cashPreview) {
        return cashPreview != null && cashPreview.real_name_certification != null
                && RealNameCertification.Status.REFUSED.value.equals(cashPreview.real_name_certification.status);
    }

    //验证是否已通过
    public static boolean infoIsPassed(CashPreview cashPreview) {
        return cashPreview != null && cashPreview.real_name_certification != null
                && RealNameCertification.Status.AVALIABLE.value.equals(cashPreview.real_name_certification.status);
    }

    //验证是否审核中
    public static boolean infoIsChecking(CashPreview cashPreview) {
        return cashPreview != null && cashPreview.real_name_certification != null
                && RealNameCertification.Status.CHECKING.value.equals(cashPreview.real_name_certification.status);
    }

    //验证金额是否足够
    private static boolean cashIsEnough(Context context, CashPreview cashPreview) {
        if (cashPreview != null) {
            // The amount is compared in fen, so 5000 is the 50-yuan minimum that the caller's
            // toast names.
            return cashPreview.amount >= 5000;
        } else {
            toastShow(context, "操作失败，请检查您的网络等原因");
            return false;
        }
    }

    //判断是否可以提现
    public static boolean isCanWithdrawCash(Context context, CashPreview cashPreview) {
        //判断是否填写必填信息如果没有则叫玩家去填写
        if (!isInfoFillCompleted(cashPreview)) {
            toastShow(context, "请您完整的填写支付宝和身份证信息");
            return false;
        } else if (!infoIsPassed(cashPreview)) {
            //判断认证过程的状态（认证中/被拒绝）
            if (infoIsChecking(cashPreview)) {
                toastShow(context, "您填写的信息正在审核，请审核通过再提现");
            } else if (infoIsRefused(cashPreview)) {
                toastShow(context, "您填写的信息已被拒绝，请重新填写信息");
            }
            // Any status other than passed blocks withdrawal, but only checking and refused get
            // their own message; any other status returns false with no toast.
            return false;
        } else if (!cashIsEnough(context, cashPreview)) {
            //判断金额是否到了下限 如果没有则提示玩家金额低于多少不能提现
            toastShow(context, "单笔低于50元不能执行此操作");
            return false;
        } else {
            return true;
        }
    }

    //判断信息是否已经审核过了
    public static boolean checkSubmitInfo(Context context, CashPreview cashPreview) {
        // Submission is allowed unless the status is checking or passed, so a refused, missing or
        // null certification may be submitted again.
        if (infoIsChecking(cashPreview)) {
            toastShow(context, "您填写的信息正在审核");
            return false;
        } else if (infoIsPassed(cashPreview)) {
            toastShow(context, "您填写的信息已经审核通过");
            return false;
        } else {
            return true;
        }
    }

    //判断是否已经提交了资料（审核通过或者审核中）
    public static boolean isSubmited(CashPreview cashPreview) {
        return infoIsChecking(cashPreview) || infoIsPassed(cashPreview);
    }

    private static void toastShow(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Gives whole hours and leftover minutes, each padded to two digits, and drops the seconds;
     * 3725 gives 01时02分.
     */
    public static String toTimeStr(int second) {
        int H = second / 3600;
        int M = (second % 3600) / 60;
        int S = (second % 3600) % 60;
        return to2Str(H) + "时" + to2Str(M) + "分";
    }

    private static String to2Str(int num) {
        // Pads 0 to 9 with a leading zero; values of 10 or more, such as hours past 99, are
        // returned as they are.
        if (num > 9) {
            return num + "";
        } else {
            return "0" + num;
        }
    }

    public static boolean isNegativeNumber(int number) {
        return number < 0;
    }
}
