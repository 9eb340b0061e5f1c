/*
 * Describes a payment option by key, display name, description and icon resource, and defines a
 * fixed set of static instances. byName searches the all array for an entry whose key contains the
 * given text. filter maps the caller's names onto those entries, dropping unknown names and
 * dropping the weixin entry when Config.isSupportWx reports no support for the context, and
 * all(Context, String[]) simply delegates to filter.
 */
package com.elvavik.model;

import android.content.Context;

import com.elvavik.sdk.Config;
import com.elvavik.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;

public class PayMethod extends BaseModel {
    public String name;
    public String desc;
    public String key;
    public int icon_id;

    public PayMethod(String key, String name, String desc, int icon_id) {
        this.key = key;
        this.name = name;
        this.desc = desc;
        this.icon_id = icon_id;
    }

    /**
     * Compares the given text with this option's key exactly and logs the comparison at info
     * level; a null item gives false.
     */
    public boolean selected(String item) {
        Logger.i("test/test", " selected + " + item + key.equals(item));
        return key.equals(item);
    }

    public static PayMethod alipay = new PayMethod("alipay", "支付宝", "支付宝官方", R.drawable.mi_icon_alipay);
    public static PayMethod wxpay = new PayMethod("weixin", "微信支付", "微信官方", R.drawable.mi_icon_wxpay);
    public static PayMethod kuaiqian_pay = new PayMethod("kuaiqian_pay", "储蓄卡支付", "手机验证支付,无需输入密码", R.drawable.mi_icon_kuaiqian_pay);
    public static PayMethod yeeyk_pay = new PayMethod("yeeyk_pay", "话费充值卡支付", "可到移动、联通、电信营业厅购买", R.drawable.mi_icon_yeeyk_pay);
    public static PayMethod kuaiqian_pay_c = new PayMethod("kuaiqian_pay_c", "信用卡支付", "手机验证支付,无需输入密码", R.drawable.mi_icon_kuanqian_pay_c);
    public static PayMethod huawei_pay = new PayMethod("huawei_pay", "华为钱包安全支付", "有华为账号会自动登录，没有需要先行注册", R.drawable.icon_huawei_pay);

    /**
     * Array order decides which entry byName finds first; huawei_pay is declared but not listed
     * here, so byName and filter never return it.
     */
    public static PayMethod[] all = new PayMethod[]{
            wxpay,
            alipay,
            kuaiqian_pay,
            yeeyk_pay,
            kuaiqian_pay_c
    };

    public static PayMethod byName(String name) {
        for (PayMethod pm : all) {
            // Matches by substring, so the first listed key containing the text wins; e.g.
            // kuaiqian returns kuaiqian_pay, not kuaiqian_pay_c.
            if (pm.key.contains(name)) return pm;
        }
        return null;
    }

    public static PayMethod[] filter(Context context, String[] names) {
        List<PayMethod> list = new ArrayList<PayMethod>();
        for (String name : names) {
            PayMethod pm = byName(name);
            if (pm != null) {
                // weixin is kept only when Config.isSupportWx allows it for this context; the
                // output follows the order of names, and a name given twice yields its entry
                // twice.
                if (pm.key.equals("weixin")) {
                    if (Config.isSupportWx(context)) {
                        list.add(pm);
                    }
                } else {
                    list.add(pm);
                }
            }
        }

        return list.toArray(new PayMethod[list.size()]);
    }

    public static PayMethod[] all(Context context, String[] names) {
        return filter(context, names);
    }
}
