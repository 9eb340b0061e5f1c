/*
 * Caches app data in two stores. The first is the SharedPreferences file "fresh_cache", which
 * holds JSON arrays, plain strings and per-topic like or dislike flags. The second is the SQLite
 * `cache` table reached through FreshSQLHelper, where each row is keyed by name and holds the
 * Base64 of an object's JSON text. The generic DB methods turn a FreshObject into its json string
 * and rebuild it with a no-arg instance plus initWithJson. The product methods build keys from a
 * prefix plus ids, merge quantities with an existing row, and re-attach the "sku" object after
 * reading. Cart writes send the "ACTION_CART_PROUCTS_CHANGED" broadcast, and most methods catch
 * and print exceptions, returning null, false or a default instead of throwing.
 */
package com.dravotra.sft.fresh.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.dravotra.sft.fresh.db.FreshSQLHelper;
import com.dravotra.sft.fresh.model.FreshObject;
import com.dravotra.sft.fresh.model.Product;
import com.dravotra.sft.fresh.model.ProductProp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CacheUtils {
    public static final String KEY_FAVORITE_CONTENT = "FAVORITE_CONTENT_";
    public static final String KEY_PRODUCTS_VIEW_TYPE = "6_products_view_type";
    public static final String KEY_MARK_DELETE_REPLY = "MARK_DELETE_REPLY_";
    public static final String KEY_FAVORITE_TOPIC = "FAVORITE_TOPIC_";
    public static final String KEY_TOPIC_LIKE_DISLIKE = "4_TOPIC_LIKE_DISLIKE";
    /**
     * Prefix for a single product's DB row; the product id is appended directly, so id "42" gives
     * the key "9_PRODUCT_42".
     */
    public static final String KEY_PRODUCT = "9_PRODUCT_";
    /**
     * Prefix for cart rows, keyed as prefix + product id + sku id with no separator, so product
     * "7" with sku "3" gives "13_CARTS73"; cart list queries match it with LIKE "13_CARTS%".
     */
    public static final String KEY_CARTS = "13_CARTS";
    /**
     * Prefix for want-to-buy rows; removeFreshObjectsFromDB with this prefix clears every
     * want-to-buy row, including the "_onlyone" entry.
     */
    public static final String KEY_PRODUCT_WANTTO_BUY = "14_PRODUCT_WANTTO_BUY";
    public static final String KEY_HOME_CATEGORYS = "18_HOME_CATEGORYS";
    public static final String KEY_FAVORITE_ARTICLE = "19_FAVORITE_ARTICLE_";
    public static final String KEY_FAVORITE_PRODUCT = "20_FAVORITE_PRODUCT_";
    public static final String KEY_DELIVERY_ADDRESS = "21_DELIVERY_ADDRESS";
    public static final String KEY_EXPRESS_INFO = "22_EXPRESS_INFO";
    public static final String KEY_ORDER_DELIVERY_ADDRESS = "23_ORDER_DELIVERY_ADDRESS";
    public static final String KEY_LAST_HOME_TAB_INDEX = "32_LAST_HOME_TAB_INDEX";
    private static final String TAG = CacheUtils.class.getSimpleName();
    public CacheUtils() {
    }

    /**
     * Replaces the value under keyPrefix with one JSON array built from each object's json string.
     * An object whose json does not parse is skipped by the inner catch, so the stored array can
     * be shorter than the list. commit writes synchronously.
     */
    public static void saveFreshObjectsToPrefs(Context ctx, String keyPrefix,
                                               List<? extends FreshObject> sObjects) {
        SharedPreferences prefs = ctx.getSharedPreferences("fresh_cache", Context.MODE_PRIVATE);
        try {
            JSONArray jArray = new JSONArray();
            for (FreshObject sObj : sObjects) {
                try {
                    jArray.put(new JSONObject(sObj.json));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(keyPrefix, jArray.toString());
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns null rather than an empty list when the key is missing or empty, or when any element
     * fails to build, because one exception abandons the whole list. A stored "[]" gives an empty
     * list. clazz needs a public no-arg constructor for newInstance.
     */
    public static <E extends FreshObject> List<E> getFreshObjectsFromPrefs(
            Context ctx, String keyPrefix, Class<E> clazz) {
        SharedPreferences prefs = ctx.getSharedPreferences("fresh_cache",
                Context.MODE_PRIVATE);

        try {
            List<E> sObjList = new ArrayList<E>();
            // The "" default makes a missing key and an empty stored string take the same null
            // path.
            String objListStr = prefs.getString(keyPrefix, "");
            Logger.d(TAG, "getFreshObjects:" + objListStr);
            if (!TextUtils.isEmpty(objListStr)) {
                JSONArray jsonArr = new JSONArray(objListStr);
                for (int i = 0; i < jsonArr.length(); i++) {
                    E obj = clazz.newInstance();
                    obj.initWithJson(jsonArr.getJSONObject(i));
                    sObjList.add(obj);
                }
                return sObjList;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Upsert by key: a lookup decides between insert and update. The insert writes key, encoded
     * value and the current time in milliseconds as a string. The update sets only keyvalue, so
     * the time written at insert is kept on later saves. Returns true even when the inner insert
     * or update throws; false only when encoding or the lookup fails.
     */
    public static boolean saveFreshObjectToDB(Context cxt, String key, FreshObject obj) {
        SQLiteDatabase db = FreshSQLHelper.getHelper(cxt)
                .getReadableDatabase();
        try {
            String keyValue = Base64.encodeToString(obj.json.getBytes(), Base64.DEFAULT);
            Logger.i(TAG, "saveFreshObject,"+key+",keyValue:"+obj.json);
            Cursor cursor = db.rawQuery("select * from `cache` where `keyname`=?",
                    new String[]{key});
            try {
                if (!cursor.moveToNext()) {
                    db.execSQL("insert into `cache` values(?,?,?) ",
                            new Object[]{key, keyValue, String.valueOf(System.currentTimeMillis())});
                } else {
                    db.execSQL("update `cache` set `keyvalue`=? where `keyname`=?",
                            new Object[]{keyValue, key});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Closed after the inner try, whose catch swallows write errors, so the cursor is
            // released even when the insert or update fails.
            cursor.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Yields null when no row matches: value stays empty, decodes to empty text, and the
     * JSONObject constructor throws, which is caught. Callers such as addOrUpdateProductToCart use
     * this null to mean "not cached yet".
     */
    @SuppressWarnings("unchecked")
    public static <E extends FreshObject> E getFreshObjectFromDB(Context ctx, String key,
                                                                 Class<E> clazz) {

        SQLiteDatabase db = FreshSQLHelper.getHelper(ctx).getReadableDatabase();

        E sObj = null;
        try {
            Cursor cursor = db.rawQuery(
                    "select * from `cache` where `keyname`=?", new String[]{key});
            String value = "";
            if (cursor.moveToNext()) {
                value = cursor.getString(cursor.getColumnIndex("keyvalue"));
            }
            cursor.close();
            Logger.i(TAG, "getFreshObjectByKey :: value ="+value);
            // Reverses the Base64 encoding applied in saveFreshObjectToDB and reads the bytes as
            // UTF-8 JSON text.
            value = new String(Base64.decode(value.getBytes(), Base64.DEFAULT), "utf-8");
            Logger.i(TAG, "getFreshObjectByKey,"+key+",keyValue:"+value);
            JSONObject json = new JSONObject(value);
            // sObj is assigned before initWithJson runs, so if that call throws, the caller gets
            // this partly initialized instance, not null.
            sObj = clazz.newInstance();
            sObj.initWithJson(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sObj;
    }

    //获取keyPrefix开头的数据
    @SuppressWarnings("unchecked")
    public static <E extends FreshObject> List<E> getFreshObjectListFromDB(Context ctx, String keyPrefix,
                                                                           Class<E> clazz, int offset, int limit) {

        // Rows come back newest first by update_time. "limit offset,count" is SQLite's
        // offset-then-count form, so offset 0 with limit 9999999, as the callers here pass,
        // returns every row. A row that fails to decode is skipped. An empty match gives an empty
        // list; null comes back only when the query itself fails.
        SQLiteDatabase db = FreshSQLHelper.getHelper(ctx).getReadableDatabase();
        List<E> sObjList = null;
        try {
            // offset and limit are ints joined into the SQL text, while the prefix is bound as a
            // parameter. Any "_" in the prefix is a LIKE wildcard for one character, and "%" is
            // appended for "starts with".
            Cursor cursor = db.rawQuery(
                    "select * from `cache` where `keyname` like ?" +" order by `update_time` desc limit "+offset+","+limit,
                    new String[]{keyPrefix + "%"});
            sObjList = new ArrayList<E>();
            while (cursor.moveToNext()) {
                try {
                    String keyValue = cursor.getString(cursor.getColumnIndex("keyvalue"));
                    keyValue = new String(Base64.decode(keyValue.getBytes(), Base64.DEFAULT), "utf-8");
                    JSONObject json = new JSONObject(keyValue);
                    E sObj = clazz.newInstance();
                    sObj.initWithJson(json);
                    sObjList.add(sObj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return sObjList;
    }


    /**
     * Deletes the exact key and returns true even when no row matched; false only when execSQL
     * throws.
     */
    public static boolean removeFreshObjectFromDB(Context ctx, String key) {
        SQLiteDatabase db = FreshSQLHelper.getHelper(ctx).getReadableDatabase();
        try {
            db.execSQL("delete from `cache` where `keyname`=?", new Object[]{key});
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Prefix delete using the same LIKE matching as getFreshObjectListFromDB, including "_" acting
     * as a single-character wildcard.
     */
    public static void removeFreshObjectsFromDB(Context ctx, String keyPerfix) {
        SQLiteDatabase db = FreshSQLHelper.getHelper(ctx).getReadableDatabase();
        try {
            db.execSQL("delete from `cache` where `keyname` like ?", new Object[]{keyPerfix + "%"});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites the "sku" field of the product's json with the sku object the product currently
     * holds, or with {} when it has none. This ensures the stored row carries that sku, then saves
     * it under KEY_PRODUCT + id.
     */
    public static void saveProductToDB(Context ctx, Product product) {
        Logger.d(TAG, "saveAProductToDB sku:" + (product.getSku() != null ? product.getSku().getQuantity() : 0));
        try {

            JSONObject oldJson = new JSONObject(product.json);
            oldJson.put("sku",new JSONObject(product.getSku() != null ? product.getSku().json : "{}"));
            Product newProduct = new Product(oldJson);
            saveFreshObjectToDB(ctx, KEY_PRODUCT + newProduct.getId(), newProduct);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When no row exists, product is null, product.json throws inside the try, and null is
     * returned. Otherwise the sku is rebuilt from the stored "sku" field that saveProductToDB
     * wrote.
     */
    public static Product getProuctFromDB(Context ctx, String productid) {
        Product product = getFreshObjectFromDB(ctx, KEY_PRODUCT + productid, Product.class);

        try {
            JSONObject oldJson = new JSONObject(product.json);
            JSONObject skuJson = oldJson.optJSONObject("sku");
            product.setSku(new ProductProp(skuJson));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return product;
    }

    /**
     * Stores the raw string under the exact key given; commit writes synchronously.
     */
    public static void saveCacheToPrefs(Context ctx, String keyPrefix, String keyValue) {
        Logger.d(TAG, "saveCache:" + keyPrefix + "," + keyValue);
        SharedPreferences prefs = ctx.getSharedPreferences("fresh_cache", Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(keyPrefix, keyValue);
            editor.commit();
        } catch (Exception e) {
            Logger.e(TAG, "saveCache " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Returns defaultValue when the key is missing, or when the read throws, for example when
     * SharedPreferences holds a non-string value under that key.
     */
    public static String getCacheFromPrefs(Context ctx, String keyPrefix, String defaultValue) {
        SharedPreferences prefs = ctx.getSharedPreferences("fresh_cache", Context.MODE_PRIVATE);
        try {
            Logger.d(TAG, "getCache:" + keyPrefix + "," + prefs.getString(keyPrefix, defaultValue));
            return prefs.getString(keyPrefix, defaultValue);
        } catch (Exception e) {
            Logger.e(TAG, "getCache " + e.getMessage());
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Like and dislike share one key per topic, KEY_TOPIC_LIKE_DISLIKE + "_" + tid, so tid "42"
     * uses "4_TOPIC_LIKE_DISLIKE_42". Writing "like" overwrites an earlier "dislike", which keeps
     * a topic in at most one state.
     */
    public static void likeTopicToPrefs(Context cxt, String tid) {
        Logger.d(TAG, "likeTopic:" + tid);
        SharedPreferences prefs = cxt.getSharedPreferences("fresh_cache", Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(KEY_TOPIC_LIKE_DISLIKE + "_" + tid, "like");
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A missing key reads as "", so an unrated topic returns false.
     */
    public static boolean isMeLikeTopicFromPrefs(Context cxt, String tid) {
        SharedPreferences prefs = cxt.getSharedPreferences("fresh_cache", Context.MODE_PRIVATE);
        try {
            return "like".equals(prefs.getString(KEY_TOPIC_LIKE_DISLIKE + "_" + tid, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Writes "dislike" to the same key that likeTopicToPrefs uses, replacing any "like".
     */
    public static void dislikeTopicToPrefs(Context cxt, String tid) {
        Logger.d(TAG, "dislikeTopic:" + tid);
        SharedPreferences prefs = cxt.getSharedPreferences("fresh_cache", Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(KEY_TOPIC_LIKE_DISLIKE + "_" + tid, "dislike");
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the shared key holds exactly "dislike".
     */
    public static boolean isMeDisLikeTopicFromPrefs(Context cxt, String tid) {
        SharedPreferences prefs = cxt.getSharedPreferences("fresh_cache", Context.MODE_PRIVATE);
        try {
            return "dislike".equals(prefs.getString(KEY_TOPIC_LIKE_DISLIKE + "_" + tid, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Removing the shared key returns the topic to the unrated state. There is no try here, so any
     * exception reaches the caller.
     */
    public static void clearMeCommentedTopicFromPrefs(Context cxt, String tid) {
        SharedPreferences prefs = cxt.getSharedPreferences("fresh_cache", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(KEY_TOPIC_LIKE_DISLIKE + "_" + tid);
        editor.commit();
    }

    /**
     * True when either flag is set; both checks read the same key.
     */
    public static boolean isMeCommentedTopicFromPrefs(Context cxt, String tid) {
        return isMeDisLikeTopicFromPrefs(cxt, tid) || isMeLikeTopicFromPrefs(cxt, tid);
    }

    /**
     * Adds to the cart row keyed by product id + sku id, summing quantities when that row already
     * exists. For example, stored 2 plus incoming 3 saves 5.
     */
    public static void addOrUpdateProductToCart(final Context cxt, Product product) {
        // Requires a non-null sku: this log call and the key built below sit outside any try, so a
        // missing sku throws to the caller.
        Logger.d(TAG, "addOrUpdateProductToCart:" + product.getSku().getQuantity());
        final String key = KEY_CARTS + product.getId() + product.getSku().getId();

        try {
            Product sameProduct = getFreshObjectFromDB(cxt, key, Product.class);
            JSONObject oldJson = new JSONObject(product.json);
            JSONObject skuJson = new JSONObject(product.getSku().json);
            if (sameProduct != null) {
                //相同的商品已经存在，只需要更新购买数量
                skuJson.put("quantity", product.getSku().getQuantity() + sameProduct.getSku().getQuantity());
            }
            oldJson.put("sku", skuJson);
            Product newProduct = new Product(oldJson);
            Logger.i(TAG, "addOrUpdateProductToCart:" + newProduct.getSku().getQuantity());
            // The broadcast below is in its own try and is sent even when this save or the merge
            // above fails.
            saveFreshObjectToDB(cxt, KEY_CARTS + newProduct.getId() + newProduct.getSku().getId(), newProduct);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            cxt.sendBroadcast(new Intent("ACTION_CART_PROUCTS_CHANGED"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void addProductToWantToBuy(Context cxt, Product product) {
        Logger.d(TAG, "addProductToWantToBuy:" + product.getSku().getQuantity());

        // Clears every want-to-buy row first, so afterwards the "_onlyone" row holds just this
        // product.
        removeFreshObjectsFromDB(cxt, KEY_PRODUCT_WANTTO_BUY);
        try {
            Product sameProduct = getFreshObjectFromDB(cxt, KEY_PRODUCT_WANTTO_BUY + "_onlyone", Product.class);
            JSONObject oldJson = new JSONObject(product.json);
            JSONObject skuJson = new JSONObject(product.getSku().json);
            if (sameProduct != null) {
                //相同的商品已经存在，只需要更新购买数量
                skuJson.put("quantity", product.getSku().getQuantity() + sameProduct.getSku().getQuantity());
            }
            oldJson.put("sku", skuJson);
            Product newProduct = new Product(oldJson);
            Logger.i(TAG, "addProductToWantToBuy:" + newProduct.getSku().getQuantity());
            saveFreshObjectToDB(cxt, KEY_PRODUCT_WANTTO_BUY + "_onlyone", newProduct);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A null list leaves stored rows untouched. Otherwise all want-to-buy rows are cleared, then
     * each product is saved under the prefix + id + sku id. Two list entries with the same id and
     * sku merge because the second lookup finds the first one just saved, so quantities 1 and 2
     * give 3. A product that fails is skipped and the loop continues.
     */
    public static void addProductsToWantToBuy(Context cxt, List<Product> porducts) {
        Logger.d(TAG, "addProductsToWantToBuy:" + porducts);
        if (porducts != null) {
            removeFreshObjectsFromDB(cxt, KEY_PRODUCT_WANTTO_BUY);
            for (Product product : porducts) {
                try {
                    Product sameProduct = getFreshObjectFromDB(cxt, KEY_PRODUCT_WANTTO_BUY + product.getId() + product.getSku().getId(), Product.class);
                    JSONObject oldJson = new JSONObject(product.json);
                    JSONObject skuJson = new JSONObject(product.getSku().json);
                    if (sameProduct != null) {
                        //相同的商品已经存在，只需要更新购买数量
                        skuJson.put("quantity", product.getSku().getQuantity() + sameProduct.getSku().getQuantity());
                    }
                    oldJson.put("sku", skuJson);
                    Product newProduct = new Product(oldJson);
                    Logger.i(TAG, "addProductToWantToBuy:" + newProduct.getSku().getQuantity());
                    saveFreshObjectToDB(cxt, KEY_PRODUCT_WANTTO_BUY + product.getId() + product.getSku().getId(), newProduct);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Overwrites the cart row's quantity with the given one, unlike addOrUpdateProductToCart,
     * which sums. The row is saved first and then deleted when the quantity is 0 or less, so
     * setting a quantity of 0 removes the item. Receivers are notified in both cases.
     */
    public static void updateProductFromCart(Context ctx, Product product) {
        Logger.d(TAG, "updateProductFromCart:" + product.getSku().getQuantity());

        try {

            JSONObject oldJson = new JSONObject(product.json);
            oldJson.put("sku", new JSONObject(product.getSku().json));
            Product newProduct = new Product(oldJson);
            Logger.i(TAG, "updateProductFromCart:" + newProduct.getSku().getQuantity());
            saveFreshObjectToDB(ctx, KEY_CARTS + newProduct.getId() + newProduct.getSku().getId(), newProduct);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (product.getSku().getQuantity() <= 0) {
            removeFreshObjectFromDB(ctx, KEY_CARTS + product.getId() + product.getSku().getId());
        }

        try {
            ctx.sendBroadcast(new Intent("ACTION_CART_PROUCTS_CHANGED"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns every cart row, newest first, with its sku rebuilt from the stored "sku" field. The
     * result is empty when the cart is empty and null when the query fails. Both branches return
     * the same list.
     */
    public static List<Product> getProductsFromCart(Context ctx) {

        // 9999999 serves as the row count so the query effectively has no limit.
        List<Product> products = getFreshObjectListFromDB(ctx, KEY_CARTS, Product.class, 0, 9999999);
        if (products != null && products.size() > 0) {

            for (int i = 0; i < products.size(); i++) {
                try {
                    Product product = products.get(i);
                    JSONObject oldJson = new JSONObject(product.json);
                    JSONObject skuJson = oldJson.optJSONObject("sku");
                    product.setSku(new ProductProp(skuJson));
                    products.set(i, product);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return products;
        } else {
            return products;
        }
    }

    public static void clearAllProductsFromCart(Context ctx) {
        removeFreshObjectsFromDB(ctx, KEY_CARTS);
        Logger.i(TAG, "clearAllProductsFromCart");

        try {
            ctx.sendBroadcast(new Intent("ACTION_CART_PROUCTS_CHANGED"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as getProductsFromCart, but over the want-to-buy rows matched by their prefix.
     */
    public static List<Product> getProductsInWantToBuy(Context ctx) {

        List<Product> products = getFreshObjectListFromDB(ctx, KEY_PRODUCT_WANTTO_BUY, Product.class, 0, 9999999);

        if (products != null && products.size() > 0) {

            for (int i = 0; i < products.size(); i++) {
                try {
                    Product product = products.get(i);
                    JSONObject oldJson = new JSONObject(product.json);
                    JSONObject skuJson = oldJson.optJSONObject("sku");
                    product.setSku(new ProductProp(skuJson));
                    products.set(i, product);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return products;
        } else {
            return products;
        }

    }

    /**
     * Sums sku quantities rather than counting rows, so two rows with quantities 2 and 3 give 5. A
     * row that fails to parse adds nothing, and an empty cart or a failed query gives 0.
     */
    public static int getProductsCountInCart(Context ctx) {

        List<Product> products = getFreshObjectListFromDB(ctx, KEY_CARTS, Product.class, 0, 9999999);
        int productQtyCount = 0;
        if (products != null && products.size() > 0) {

            for (int i = 0; i < products.size(); i++) {
                try {
                    Product product = products.get(i);
                    JSONObject oldJson = new JSONObject(product.json);
                    JSONObject skuJson = oldJson.optJSONObject("sku");
                    product.setSku(new ProductProp(skuJson));
                    products.set(i, product);
                    productQtyCount += product.getSku().getQuantity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return productQtyCount;
        } else {
            return productQtyCount;
        }

    }

    /**
     * Same sum as getProductsCountInCart, limited to rows whose getRetail_price() is 0. Rows
     * (price 0, quantity 2) and (price 5, quantity 1) give 2.
     */
    public static int get0ygProductsCountInCart(Context ctx) {

        List<Product> products = getFreshObjectListFromDB(ctx, KEY_CARTS, Product.class, 0, 9999999);
        int productQtyCount = 0;
        if (products != null && products.size() > 0) {

            for (int i = 0; i < products.size(); i++) {
                try {
                    Product product = products.get(i);
                    JSONObject oldJson = new JSONObject(product.json);
                    JSONObject skuJson = oldJson.optJSONObject("sku");
                    product.setSku(new ProductProp(skuJson));
                    products.set(i, product);
                    if (product.getRetail_price() == 0){
                        productQtyCount += product.getSku().getQuantity();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return productQtyCount;
        } else {
            return productQtyCount;
        }
    }

}
