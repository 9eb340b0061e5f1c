/*
 * Gates features on a locally stored user. Both performUserLogin forms read the user through
 * DBCenter, and when none fits they open LoginActivity over the calling Activity with a
 * scale-alpha transition. Their return value only reports whether a user was already stored, not
 * what happens on the login screen. isOwnServer compares a URL's host with the hosts of the
 * configured API and app URLs.
 */
package com.dravotra.horoscope.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dravotra.horoscope.LoginActivity;
import com.dravotra.horoscope.R;
import com.dravotra.horoscope.db.DBCenter;
import com.dravotra.horoscope.model.LoginType;
import com.dravotra.horoscope.model.User;

public class LoginUtils {
    /**
     * ctx must be an Activity for the login screen to open; any other Context fails the cast,
     * which is caught, and nothing opens.
     */
    public static boolean performUserLogin(Context ctx) {
        boolean islogin = false;

        try {
            islogin = DBCenter.connect(ctx).getDbUserManger().getLocalUser() != null;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (!islogin) {
            try {
                Activity a = (Activity) ctx;
                a.startActivity(new Intent(ctx, LoginActivity.class));
                a.overridePendingTransition(R.anim.i_scale_alpha_in, R.anim.i_hold);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return islogin;
    }

    /**
     * Also opens login when the stored user's type differs from loginType, passing it as the
     * "login_type" extra. It still returns true in that case.
     */
    public static boolean performUserLogin(Context ctx, LoginType loginType) {
        boolean flag = false;
        User userEntity = null;
        try {
            userEntity =DBCenter.connect(ctx).getDbUserManger().getLocalUser();
                    flag = userEntity!=null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // || short-circuits, so getType is only called on a non-null user.
            if (!flag||loginType!=userEntity.getType()) {
                Intent i = new Intent(ctx, LoginActivity.class);
                i.putExtra("login_type", loginType);

                Activity a = (Activity) ctx;
                a.startActivity(i);
                a.overridePendingTransition(R.anim.i_scale_alpha_in, R.anim.i_hold);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Returns null when no user is stored or the database read throws.
     */
    public static User getLoinUserInfos(Context ctx) {
        User userEntity = null;
        try {
            userEntity =DBCenter.connect(ctx).getDbUserManger().getLocalUser();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userEntity;
    }

    /**
     * Whether the address is on the app's own servers (its api or app host), the only ones that
     * get the login token.
     */
    public static boolean isOwnServer(String url) {
        String host = Uri.parse(url).getHost();
        return TextUtils.equals(host, Uri.parse(CommonDefine.API_SERVER_URL).getHost())
                || TextUtils.equals(host, Uri.parse(System.getProperty("play.app.url", "http://app.example")).getHost());
    }
}
