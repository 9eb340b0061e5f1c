/*
 * Gathers app-wide helpers behind one lazily created shared instance: reflective lookup of
 * resource ids by name, setter-name building, phone number checks, date and relative-time
 * formatting, and copying a bundled address database into the app's databases folder. Most other
 * methods keep state in the private preferences file "asconf", either as plain booleans, ints and
 * strings or as Java-serialized objects stored as Base64 text through getSpBase64Data and
 * updateSpBase64Data. Those two helpers back the hot tag, buyer order, cart, coupon and member
 * caches, so every object written through them must be Serializable. The cart, coupon and
 * home-flag methods and updateSpBase64Data are synchronized, so on the shared instance they never
 * run at the same time as one another.
 */
package com.dravotra.sft.fresh.utils;

import android.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.dravotra.sft.fresh.http.OrderCreateRequest;
import com.dravotra.sft.fresh.model.Coupon;
import com.dravotra.sft.fresh.model.Member;
import com.dravotra.sft.fresh.model.Order;
import com.dravotra.sft.fresh.model.Product;
import com.dravotra.sft.fresh.model.Tag;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SdCardPath is suppressed for the hard-coded "/data/data/" path built in isAddressDBExist.
 */
@SuppressLint("SdCardPath")
public class HelperUtils {
    private final static String TAG = HelperUtils.class.getSimpleName();
    /**
     * The single instance handed out by getInstance; the class has no other instance fields, so
     * all its state lives in preferences and files.
     */
    private static HelperUtils mHelperUtils;

    /**
     * Builds the instance on the first call and returns that same object afterwards; it is also
     * the lock taken by the synchronized methods.
     */
    public static HelperUtils getInstance() {
        if (mHelperUtils == null) {
            mHelperUtils = new HelperUtils();
        }
        return mHelperUtils;
    }

    /**
     * 根据名称获取图片资源id
     *
     * @param context 上下文对象
     * @param name    例如R.drawable.icon中需要传入的名称是icon
     * @return 根据name在R.drawable文件中的资源id
     */
    public int getDrawableIdByName(Context context, String name) {
        // Field.getInt ignores its object argument for static fields such as the generated R
        // constants, so this instance only fills that slot.
        R.drawable draw = new R.drawable();
        // Scans the app's own R.drawable fields for an exact, case-sensitive name match; the break
        // stops at the first match.
        Field[] fields = com.dravotra.sft.fresh.R.drawable.class.getDeclaredFields();
        // Stays -1 when no field has that name or reading the matching field throws.
        int resourceId = -1;
        for (Field field : fields) {
            if (field.getName().equals(name)) {
                try {
                    resourceId = field.getInt(draw);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        return resourceId;
    }

    /**
     * 根据名称获取图片资源id，找不到时返回defaultId
     *
     * @param context
     * @param name
     * @param defaultId
     * @return
     */
    public int getDrawableIdByName(Context context, String name, int defaultId) {
        R.drawable draw = new R.drawable();
        Field[] fields = com.dravotra.sft.fresh.R.drawable.class.getDeclaredFields();
        // Unlike the two-argument form, both a missing name and a failed read return defaultId
        // instead of -1.
        int resourceId = defaultId;
        for (Field field : fields) {
            if (field.getName().equals(name)) {
                try {
                    resourceId = field.getInt(draw);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        return resourceId;
    }

    /**
     * 根据名称获取数组资源id
     *
     * @param context 上下文对象
     * @param name    例如R.array.names中需要传入的名称是names
     * @return 根据name在R.array文件中的资源id
     */
    public int getArrayIdByName(Context context, String name) {
        R.array draw = new R.array();
        // Same reflective scan as getDrawableIdByName, but over the app's R.array fields,
        // returning -1 when nothing matches.
        Field[] fields = com.dravotra.sft.fresh.R.array.class.getDeclaredFields();
        int resourceId = -1;
        for (Field field : fields) {
            if (field.getName().equals(name)) {
                try {
                    resourceId = field.getInt(draw);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        return resourceId;
    }

    /**
     * Lower-cases the whole name, then upper-cases its first character: "userName" becomes
     * "username", then "Username", giving "setUsername". A null or empty name throws inside the
     * try and the method returns null.
     */
    public String getSetterMethodName(String sourceName) {
        String methodName = null;
        try {
            String firstChar = String.valueOf(sourceName.charAt(0));
            methodName = "set" + sourceName.toLowerCase(Locale.ENGLISH).replaceFirst(firstChar, firstChar.toUpperCase(Locale.ENGLISH));
        } catch (Exception e) {
        }
        return methodName;
    }

    /**
     * 手机号码验证
     *
     * @param a_strphonenum
     * @return
     */
    public boolean isPhoneNumberValid(String a_strphonenum) {
        boolean isValid = false;
        CharSequence inputStr = a_strphonenum;
        /**
         * 判断电话号码段 电话号码第一位为1（第一位也只能为1），第二位可能为3、4、5、8，其他位置为任意数（0-9）；电话号码共有11位数字。
         */
        String mobilePhone = "^((\\+86)|(86))?((13[0-9])|(145|147)|(15[^4,\\D])|(18[^4,\\D]))\\d{8}$";
        // An optional "+86" or "86" prefix may precede the eleven digits, and matches() requires
        // the whole input to fit, so "13800000000" and "+8613800000000" pass while text with
        // spaces or extra digits fails.
        Pattern mobilePattern = Pattern.compile(mobilePhone);
        Matcher mobileMatcher = mobilePattern.matcher(inputStr);
        if (mobileMatcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * @param context
     * @return true 第一次加载商品 false 已加载过
     */
    public boolean isTheFirstTimeToLoadProduct(Context context) {
        // True until commitFirstTimeLoadingProduct stores false under the same key; nothing in
        // this class sets it back to true.
        SharedPreferences sp = context.getSharedPreferences("asconf",
                Context.MODE_PRIVATE);
        return sp.getBoolean("fisttimeloadproduct", true);
    }

    public void commitFirstTimeLoadingProduct(Context context) {
        SharedPreferences sp = context.getSharedPreferences("asconf",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = sp.edit();
        // commit writes synchronously, so a following isTheFirstTimeToLoadProduct call already
        // sees false.
        mEditor.putBoolean("fisttimeloadproduct", false);
        mEditor.commit();
    }

    /**
     * @param context
     * @return 上一次支付类型默认货到付款
     */
    public int getLastPayType(Context context) {
        SharedPreferences sp = context.getSharedPreferences("asconf",
                Context.MODE_PRIVATE);
        // 默认货到付款
        return sp.getInt("last_pay_type", OrderCreateRequest.PayType.HDFK.value);
    }

    /**
     * Overwrites the value returned by getLastPayType; the int is stored exactly as given.
     */
    public void saveLastPayType(Context context, int paytype) {
        SharedPreferences sp = context.getSharedPreferences("asconf",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = sp.edit();
        mEditor.putInt("last_pay_type", paytype);
        mEditor.commit();
    }

    /**
     * 保存热门标签
     */
    public void saveCacheDatas_HotTag(Context context, List<Tag> tags) {
        // Goes through Java serialization, so the list and every Tag in it must be Serializable or
        // nothing is stored and the old cache stays.
        updateSpBase64Data(context, "cache_datas_hot_tags", tags);
    }

    /**
     * 获取热门标签
     *
     * @param context   上下文对象
     * @return List<Tag>  缓存的热门标签，没有时返回null
     */
    @SuppressWarnings("unchecked")
    public List<Tag> getCacheDatas_HotTag(Context context) {
        try {
            Object obj = getSpBase64Data(context, "cache_datas_hot_tags");
            // Any stored List is accepted and cast unchecked without looking at its elements, so
            // after cleanCacheDatas_HotTag this returns an empty list, not null.
            if (obj != null && obj instanceof List) {
                return (List<Tag>) obj;
            }
        } catch (Exception e) {
        }
        // Reached when the key is missing or the stored data cannot be deserialized.
        return null;
    }


    /**
     * 清除热门标签缓存
     */

    public void cleanCacheDatas_HotTag(Context context) {
        // Writes an empty list rather than removing the key, so the hot tag cache reads back as
        // empty instead of null.
        List<String> historys = new ArrayList<String>();
        updateSpBase64Data(context, "cache_datas_hot_tags", historys);
    }

    public Order getBuyerMsg(Context context) {
        Object obj = getSpBase64Data(context, "cache_datas_buyer_msg");
        // A missing key, an unreadable value or a stored object of another type all give null.
        if (obj != null && obj instanceof Order) {
            obj = (Order) obj;
        } else {
            obj = null;
        }
        return (Order) obj;
    }

    public void updateBuyerMsg(Context context, Order order) {
        // Replaces the stored order as a whole; a null order is serialized as null and reads back
        // as null.
        updateSpBase64Data(context, "cache_datas_buyer_msg", order);
    }

    /**
     * 读取对象(从SharedPreferences)
     *
     * @param sharedprefrence_key_name 存储键名
     * @return Object
     */
    private Object getSpBase64Data(Context context, String sharedprefrence_key_name) {
        Object result = null;
        try {
            SharedPreferences sharedPref = context.getSharedPreferences("asconf", Context.MODE_PRIVATE);
            // For a missing key the decoded stream holds no object, so reading fails and the catch
            // below returns null.
            String objBase64 = sharedPref.getString(sharedprefrence_key_name, "");
            // Decodes with the same DEFAULT flags used when encoding in updateSpBase64Data, so the
            // line breaks that mode inserts are accepted.
            byte[] base64Bytes = Base64.decode(objBase64.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
            ObjectInputStream ois = new ObjectInputStream(bais);
            // readObject rebuilds the object with its stored class; callers cast the result to the
            // type they expect.
            result = ois.readObject();
            ois.close();
            bais.close();
        } catch (Exception e) {
            // Every failure, from malformed Base64 to a stored class that no longer matches, is
            // logged as a warning and returned as null instead of thrown.
            Logger.w(TAG, "" + e.getMessage());
            result = null;
        }
        return result;
    }

    /**
     * 存储对象 (如果原来存在直接覆盖，如果不存在则新增)
     *
     * @param sharedprefrence_key_name 存储键名
     * @param object 数据对象
     */
    private synchronized void updateSpBase64Data(Context context, String sharedprefrence_key_name, Object object) {
        // Serializes the object, Base64-encodes the bytes and commits them under the key,
        // replacing any earlier value.
        SharedPreferences sharedPref = context.getSharedPreferences("asconf", Context.MODE_PRIVATE);
        ByteArrayOutputStream baos;
        baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            // A non-serializable object throws NotSerializableException, an IOException, so the
            // catch logs it and the previously stored value is kept.
            oos.writeObject(object); // write the object
            SharedPreferences.Editor editor = sharedPref.edit();
            String objBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            editor.putString(sharedprefrence_key_name, objBase64);
            // commit finishes writing before it returns, so a getSpBase64Data call right after
            // sees the new value.
            editor.commit();
            oos.close();
            baos.close();
        } catch (IOException e) {
            Logger.w(TAG, "" + e.getMessage());
        }
    }

    /**
     * @description 日期格式化 yyyy-MM-dd
     * @param dateTime
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public String getFormatedDate(String dateTime) {
        String formatedDate = "";
        // Null, empty and the literal text "null" all give empty text without parsing.
        if (dateTime == null || dateTime.length() == 0 || dateTime.equals("null")) {
            formatedDate = "";
        } else {
            try {
                // The 'Z' is quoted, so it is matched as a letter, not read as a zone; parsing and
                // formatting both use the default zone, so the yyyy-MM-dd part of the input comes
                // out unchanged.
                SimpleDateFormat dateFormat = new SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss'Z'");
                SimpleDateFormat newDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date = dateFormat.parse(dateTime);
                formatedDate = newDateFormat.format(date);
            } catch (Exception e) {
                // Input in any other shape fails to parse and gives empty text.
                e.printStackTrace();
                formatedDate = "";
            }
        }
        return formatedDate;
    }

    /**
     * @description 日期格式化 style
     * @param dateTime
     * @param style
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public String getFormatedDate(String dateTime, String style) {
        String formatedDate = "";
        try {
            // Null, or "null" in any letter case around spaces, gives empty text; blank text
            // passes this test and ends as empty text only after both parse attempts fail.
            if (dateTime == null || dateTime.trim().length() < 0
                    || dateTime.trim().toLowerCase(Locale.ENGLISH).equals("null")) {
                formatedDate = "";
            } else {
                // First attempt expects input ending in the literal letter Z.
                SimpleDateFormat dateFormat = new SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss'Z'");
                SimpleDateFormat newDateFormat = new SimpleDateFormat(style);
                Date date = dateFormat.parse(dateTime);
                formatedDate = newDateFormat.format(date);
            }
        } catch (Exception e) {
            // Any failure in the first attempt, including a style the formatter rejects, leads to
            // this retry with a literal "+08:00" suffix.
            if (dateTime != null && dateTime.trim().length() >= 0
                    && !dateTime.trim().toLowerCase(Locale.ENGLISH).equals("null")) {
                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ss+08:00");
                    SimpleDateFormat newDateFormat = new SimpleDateFormat(style);
                    Date date = dateFormat.parse(dateTime);
                    formatedDate = newDateFormat.format(date);
                } catch (Exception ee) {
                    // When both attempts fail, both stack traces are printed and the result is
                    // empty text.
                    e.printStackTrace();
                    ee.printStackTrace();
                    formatedDate = "";
                }
            } else {
                formatedDate = "";
            }
        }
        return formatedDate;
    }

    @SuppressLint("SimpleDateFormat")
    public String getFormatedDate(Date date, String style) {
        // Any failure, such as an invalid style pattern or a null date, is printed and gives empty
        // text.
        String formatedDate = "";
        try {
            SimpleDateFormat newDateFormat = new SimpleDateFormat(style);
            formatedDate = newDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            formatedDate = "";
        }
        return formatedDate;
    }

    @SuppressLint("SimpleDateFormat")
    public String getFormatedDate(long dateTime, String style) {
        String formatedDate = "";
        try {
            // dateTime is milliseconds since the epoch, formatted in the device's default zone; an
            // invalid style gives empty text.
            SimpleDateFormat newDateFormat = new SimpleDateFormat(style);
            Date date = new Date(dateTime);
            formatedDate = newDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            formatedDate = "";
        }
        return formatedDate;
    }

    /**
     * 保存是否需要输入密码的开关
     *
     * @param context   context
     * @param isNeed    isNeed
     */
    public void saveIsNeedInputUserPwd(Context context, boolean isNeed) {
        SharedPreferences sharedPref = context
                .getSharedPreferences("asconf", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // isNeedInputUserPwd reads this back, treating a value never saved as false.
        editor.putBoolean("need_user_pwd", isNeed);
        editor.commit();
    }
    public void saveUserNick(Context context, String userNick) {
        SharedPreferences sharedPref = context
                .getSharedPreferences("asconf", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // A null nickname removes the key, so getUserNick then returns empty text.
        editor.putString("user_nick", userNick);
        editor.commit();
    }
    public String getUserNick(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("asconf", Context.MODE_PRIVATE);
        // Empty text when no nickname has been saved.
        String nick = sharedPref.getString("user_nick", "");
        return nick;
    }
    /**
     * 获取是否需要输入密码的开关
     *
     * @param context context
     * @return true 需要输入 false 不需要输入
     */
    public boolean isNeedInputUserPwd(Context context) {
        SharedPreferences sharedPref = context
                .getSharedPreferences("asconf", Context.MODE_PRIVATE);
        // False until saveIsNeedInputUserPwd stores true.
        return sharedPref.getBoolean("need_user_pwd", false);
    }

    // 时间轴显示长格式
    @SuppressLint("SimpleDateFormat")
    public String getTimeline(String timestamp) {
        String result = "";
        // Null or empty input returns empty text at once.
        if (timestamp == null || "".equals(timestamp)) {
            return result;
        }
        try {
            // The text must be epoch milliseconds; anything that does not parse as a long lands in
            // the catch and shows "刚刚".
            long _timestamp = Long.parseLong(timestamp);
            // Timestamps under a minute old, and future ones whose difference is negative, show
            // "刚刚".
            if (System.currentTimeMillis() - _timestamp < 60000L) {
                result = "刚刚";
            } else if (System.currentTimeMillis()
                    - _timestamp < 3600000L) {
                // Whole minutes by integer division: a difference of 150000 ms gives 150000 /
                // 60000 = 2, so "2分钟前".
                result = (System.currentTimeMillis() - _timestamp)
                        / 60000L + "分钟前";
            } else if (System.currentTimeMillis()
                    - _timestamp < 86400000L) {
                // Whole hours below one day: a difference of 7500000 ms gives 7500000 / 3600000 =
                // 2, so "2小时前".
                result = (System.currentTimeMillis() - _timestamp)
                        / 3600000L + "小时前";
            } else {
                // Past 24 hours the calendar fields are compared with today and with a clone moved
                // back one day, so Calendar handles month and year boundaries for "yesterday".
                Calendar now = Calendar.getInstance();
                Calendar yesterday = (Calendar) now.clone();
                yesterday.add(Calendar.DATE, -1);

                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(_timestamp);
                if (c.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                        && c.get(Calendar.MONTH) == now.get(Calendar.MONTH)
                        && c.get(Calendar.DATE) == now.get(Calendar.DATE)) {
                    SimpleDateFormat sdf = new SimpleDateFormat("今天 HH:mm");
                    result = sdf.format(c.getTime());
                } else if (c.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                        && c.get(Calendar.MONTH) == yesterday.get(Calendar.MONTH)
                        && c.get(Calendar.DATE) == yesterday.get(Calendar.DATE)) {
                    SimpleDateFormat sdf = new SimpleDateFormat("昨天 HH:mm");
                    result = sdf.format(c.getTime());
                } else if (c.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                    SimpleDateFormat sdfDate = new SimpleDateFormat("M/d");
                    SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm:ss");

                    result = sdfDate.format(c.getTime()) + "\n"
                            + sdfTime.format(c.getTime());
                } else {
                    SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy/M/d");
                    SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm:ss");
                    result = sdfDate.format(c.getTime()) + "\n"
                            + sdfTime.format(c.getTime());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = "刚刚";
        }
        return result;
    }

    /**
     * @param context
     * @return true exist false not exist
     */
    public boolean isAddressDBExist(Context context) {
        // Looks for address3.db under a fixed "/data/data/" root plus the package name, while
        // copyAddress2Databases asks Context.getDatabasePath for the same file name.
        String db_path = "/data/data/" + context.getPackageName() + "/databases/";
        File file = new File(db_path, "address3.db");
        if (file.exists()) {
            Logger.d(TAG, "address.db exist!!");
            return true;
        } else {
            Logger.d(TAG, "address.db not exist!!");
            return false;
        }
    }

    public boolean copyAddress(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                "asconf",
                Context.MODE_PRIVATE);
        // False until setCopyAddressSuccess records a finished copy.
        return sp.getBoolean("copy_address", false);
    }

    /**
     * Called only after copyAddress2Databases has written and closed the whole database file.
     */
    public void setCopyAddressSuccess(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                "asconf",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("copy_address", true);
        editor.commit();
    }

    /**
     * 获取省市对应的地址库
     *
     * @param context
     * @return
     */
    public boolean copyAddress2Databases(Context context) {
        File file = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            file = context.getDatabasePath("address3.db");
            // Skips the copy only when the file exists and the success flag is set; a file present
            // without the flag is rewritten from the raw resource.
            if (file.exists() && copyAddress(context)) {
                return true;
            } else {
                Logger.d(TAG, "copyAddress2Databases :: address.db not exist!!");
                // The databases directory is created first if it does not exist yet.
                file.getParentFile().mkdirs();
                // createNewFile does nothing if the file already exists; the FileOutputStream
                // below truncates it either way.
                file.createNewFile();
            }
            in = context.getResources().openRawResource(com.dravotra.sft.fresh.R.raw.fresh_address);
            out = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(out);
            // Copies the raw resource in 1024-byte chunks until read reports no more bytes.
            byte[] buff = new byte[1024];
            int len = 0;
            while ((len = in.read(buff)) > 0) {
                bos.write(buff, 0, len);
            }
            bos.flush();
            bos.close();
            out.close();
            in.close();
            // The flag is stored only after every byte has been flushed and the streams closed, so
            // a copy cut short by an IOException is never marked as done.
            setCopyAddressSuccess(context);
            if (file.exists()) {
                return true;
            }
        } catch (IOException e) {
            // On an IOException both streams are closed, the partial file is deleted and false is
            // returned, so the next call copies from the start.
            Logger.e(TAG, "copyAddress2Databases :: " + e.getMessage());
            closeQuietly(in);
            closeQuietly(out);
            if (file != null) {
                file.delete();
            }
        }
        return false;
    }


    /**
     * Null-tolerant close that swallows IOException, used on the failure path where the first
     * error is already logged.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
            }
        }
    }

    public synchronized List<Product> getCartList(Context context) {
        // Null when no cart is stored, including after saveCartList received an empty list.
        List<Product> products = (List<Product>) getSpBase64Data(context,
                "cart_list");
        return products;
    }

    @SuppressWarnings("unchecked")
    public synchronized void saveCartList(Context context, List<Product> products) {
        // Null or empty lists remove the key instead of storing an empty list, so getCartList
        // returns null afterwards.
        if (products == null || products.size() == 0) {
            Logger.w(TAG, "saveCartList :: cart list size is 0");
            clearCartList(context);
        } else {
            updateSpBase64Data(context, "cart_list", products);
        }
    }

    public synchronized void clearCartList(Context context) {
        SharedPreferences sp = context.getSharedPreferences("asconf",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = sp.edit();
        mEditor.remove("cart_list");
        mEditor.commit();
    }


    public synchronized List<Coupon> getCouponList(Context context) {
        List<Coupon> coupons = null;
        // Unlike getCartList, a missing or unreadable list is replaced below by a new empty list,
        // so this never returns null.
        coupons = (List<Coupon>) getSpBase64Data(context, "coupon_list");
        if (coupons == null) {
            coupons = new ArrayList<Coupon>();
        }
        return coupons;
    }

    @SuppressWarnings("unchecked")
    public synchronized void saveCouponList(Context context, List<Coupon> coupons) {
        // Null or empty lists remove the key; getCouponList then hands back a fresh empty list.
        if (coupons == null || coupons.size() == 0) {
            Logger.w(TAG, "saveCouponList :: coupon list size is 0");
            clearCouponList(context);
        } else {
            updateSpBase64Data(context, "coupon_list", coupons);
        }
    }

    public synchronized void clearCouponList(Context context) {
        SharedPreferences sp = context.getSharedPreferences("asconf",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = sp.edit();
        mEditor.remove("coupon_list");
        mEditor.commit();
    }

    /**
     * isHomeHasGet reads false both before any save and after clearHomeHasGet removes the key.
     */
    public synchronized void saveHomeHasGet(Context context, boolean value) {
        SharedPreferences sp = context.getSharedPreferences("asconf",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = sp.edit();
        mEditor.putBoolean("banners_coupons_has_get", value);
        mEditor.commit();
    }

    public synchronized boolean isHomeHasGet(Context context) {
        SharedPreferences sp = context.getSharedPreferences("asconf",
                Context.MODE_PRIVATE);
        return sp.getBoolean("banners_coupons_has_get", false);
    }

    public synchronized void clearHomeHasGet(Context context) {
        SharedPreferences sp = context.getSharedPreferences("asconf",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = sp.edit();
        mEditor.remove("banners_coupons_has_get");
        mEditor.commit();
    }

    /**
     * Only logs: a null cart and a stored cart lead to different debug messages, and nothing is
     * counted or saved.
     */
    public synchronized void analyzeCartCount(Context context) {
        List<Product> products = getCartList(context);
        if (products == null) {
            Logger.d(TAG, "analyzeCartCount :: Cart count plus one");
        } else {
            Logger.d(TAG, "analyzeCartCount :: Cart count is >= 0");
        }
    }

    /**
     * Only writes a debug log line; no count is kept.
     */
    public synchronized void analyzeOrderCount(Context context) {
        Logger.d(TAG, "analyzeOrderCount :: Order count plus one");
    }


    public String getFirstLoadDate(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                "asconf",
                Context.MODE_PRIVATE);
        // Empty text when nothing has been stored under this key.
        String loadDate = sp.getString(
                "app_first_load_date", "");
        return loadDate;
    }

    /**
     * 转换所有字符为utf8编码
     *
     * @param str
     * @return
     */
    public static String changeCharsetToUtf8(String str) {
        String newString = "";
        // Null or empty input returns empty text.
        if (android.text.TextUtils.isEmpty(str)) {
            return newString;
        }
        byte[] datas;
        try {
            // getBytes uses the platform default charset and the bytes are decoded as UTF-8, so
            // the text comes back unchanged whenever the default charset is UTF-8.
            datas = str.getBytes();
            newString = new String(datas, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // This exception is impossible for UTF-8
            e.printStackTrace();
        }
        return newString;
    }

    public Member getMemberFromPref(Context context) {
        // Null when no member is stored or it cannot be deserialized, since getSpBase64Data turns
        // errors into null.
        Member member = (Member) getSpBase64Data(context, "com.dravotra.topfun.member");
        return member;
    }

    public void setMemberToPref(Context context, Member member) {
        // Overwrites the whole stored member; passing null stores a serialized null that reads
        // back as null.
        updateSpBase64Data(context, "com.dravotra.topfun.member", member);
    }
}
