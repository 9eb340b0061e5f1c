/*
 * Collects the names and values the rest of the app shares: stored-setting keys, intent extra and
 * action names, REST path templates, HTTP parameter names, analytics event names, timing
 * constants, and a few enums and annotations. It holds no state and runs no logic; other classes
 * read these values, so each storage key and wire name is spelled in one place. Templates
 * containing %1$s are meant for String.format with one argument. Most paths are relative and begin
 * with a slash, so a host must be put in front, while a few entries are full http URLs. The three
 * annotations differ in retention: MethodOfListener is dropped at compile time, while Persistent
 * and Property can be read by reflection at run time.
 */
package com.dravotra.sft.fresh.utils;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * DO NOT MODIFY any constant in this interface
 */
public interface CommonDefine {
	/**
	 * Fields of an interface are implicitly public, static and final, and each initialiser here is
	 * a compile-time constant, so javac copies the value into every class that uses it; a changed
	 * value only reaches those classes once they are recompiled.
	 */
	String APP_PREF_FILE = "asconf";
	String APP_PREF_FILE_CACHE = "fresh_cache";
	
	String CACHE_DIR = "sqsx";
	String DATA_CACHE_DIR = "data";
	int ENCRYPT_ID_LENGTH = 32;
	String PREF_KEY_MEMBER = "com.dravotra.topfun.member"; 
	
	String TAOBAO_APP_KEY = "21114363";
	
	String ACTION_SENT_SMS = "com.dravotra.sft.sent";
	String ACTION_DELIVERED_SMS = "com.dravotra.sft.delivered";
	
	String PREF_KEY_PERIODIC_CONN_HOUR_OF_DAY = "periodic_conn_hour_of_day";
	String PREF_KEY_PERIODIC_CONN_MIN_OF_HOUR = "periodic_conn_min_of_hour";	
	
	String VALUE_RTC_PULSE = "rtc_pulse";	
	String VALUE_NETCONN_STAT_CHG = "net_conn_state_chg";

	String PREF_KEY_LAST_NOTIFY_MESSAGE = "latest_notify_message";

	String PREF_KEY_HAS_GET = "banners_coupons_has_get";


	/**
	 * Names of the standard conditional-GET pair: a client sends a saved ETag value back in
	 * If-None-Match, and under HTTP the server may then answer 304 Not Modified with no body.
	 */
	interface HttpHeaderField{
		String IF_NONE_MATCH = "If-None-Match";
		String ETAG = "ETag";
	}

	/**
	 * Keys for Intent extras. A sender and its receiver have to use the same string, because
	 * Bundle lookups compare keys exactly. The naming styles are mixed: COUPON and COUPON_ID are
	 * upper case, and MINUS_PRICE maps to mMinusPrice, so the value is what matters, not the
	 * constant's name.
	 */
	interface IntentField {
		String USER = "com.dravotra.sft.fresh.user";

		String SHOW_BACK = "com.dravotra.sft.fresh.show.back";

		String PRODUCT = "product";
		String TOPIC = "topic";
		String TOPIC_ID = "topic_id";
		String REPLY = "reply";
		String COMMENT = "order_comment";
		String TITLE = "title";
		String ORDER = "order";
		String ORDER_ID = "order_id";
		String TYPE = "type";
		String HAS_NEXT = "has_next";
		String PRODUCTS_TOTAL = "products_total";
		String ORDER_TOTAL = "order_total";
		String MESSAGE = "message";
		String NODE_ID = "node_id";
		String PRODUCT_ID = "product_id";
		String ARTICLE_ID = "article_id";
		String CONTENT = "content";
		String ARTICLE = "article";
		String ORDER_ITEM = "order_item";
		String COOKIE = "Cookie";

		String URL = "url";
		String XMPP_USER = "xmpp_user";
		String XMPP_IN_MSG = "xmpp_in_msg";
		String XMPP_OFFLINE_MSGS = "xmpp_offline_msgs";
		String XMPP_VIEW_IN_MSGS = "xmpp_view_in_msgs";
		String NICK_NAME = "nick_name";

		String AFTERCOMMITORDER_COMPLETEADDR = "aftercommitorder_completeaddr";
		String DRAWABLE_ID = "drawable_id";
		String FROM_PRODUCT = "from_product";
		String VIEW = "view";

    String NODE_NAME = "node_name";
		String FROM_PRODUCT_ORDER = "from_product_order";
		String PARENT_ID = "parent_id";

		String DEVICE_ID = "device_id";

		String NODE = "node";
		
		String SCREEN_HEIGHT = "screen_height";
		String SCREEN_WIDTH = "screen_width";

		String TAG = "tag";
		String CATEGORY = "category";

		String OLD_USER = "old_user";

    String FROM_NOTIFICATION = "from_notification";
		String ADV_VAL = "adv_value";
    String TAB_INDEX = "tab_index";
		String UNREAD_MSG_COUNT = "unread_msg_count";

		String RECEIVER_ID = "receiver_id";
		
		String FROM_FAVORITES = "from_favorites";

		String SHARE_SHOPPING_LIST = "share_shopping_list";
		
		String PRODUCT_CATGORY = "product_category";
		String ATSOMEONE = "ATSOMEONE";
		String COUPON = "COUPON";

		String COUPON_ID = "COUPON_ID";

		String BANNER = "banner";

		String MINUS_PRICE = "mMinusPrice";

		String PAY_TYPE_INT = "PAY_TYPE_INT";

		/**
		 * The key string is payment, which is unrelated to the constant name SAVING; a reader of
		 * this extra has to use this constant or that exact string.
		 */
		String SAVING = "payment";

		String MINUS_STRING = "mMinusString";
		String BILLNUM = "billNum";
		String SEND_PM = "send_pm";
	}
	
	/**
	 * Action strings for broadcasts and intents. An IntentFilter matches an action by exact string
	 * comparison, so each value must differ from every other action that one receiver listens for.
	 * The package-like prefixes differ between groups but play no part in matching.
	 */
	interface IntentAction {

		String ACTION_INIT_TOPFUN_DATA = "com.dravotra.topfun.init.topfun.data";
		String ACTION_INIT_TOPFUN_UMENGSAE_DATA = "com.dravotra.topfun.init.topfun.uemngsae.data";
		String ACTION_INIT_GETUI_SET_DEVICETAGS = "com.dravotra.topfun.init.getui.set.devicetags";
		String ACTION_INIT_GETUI_UPLOAD_DEVICEINFO = "com.dravotra.topfun.init.getui.upload.deviceinfo";
		String ACTION_XMPP_CURRENT_TASK = "com.dravotra.topfun.xmpp.current.task";

		String ACTION_VIEW_FAVO_CONTENT = "com.dravotra.sft.fresh.favo.content";
		String ACTION_VIEW_FAVO_PRODUCT = "com.dravotra.sft.fresh.favo.product";
		String ACTION_VIEW_FAVO_ARTICLE = "com.dravotra.sft.fresh.favo.article";
		String ACTION_XMPP_RECEIVE_MSG = "com.dravotra.sft.fresh.xmpp.receive.msg";
		String ACTION_XMPP_OFFLINE_MESSAGES = "com.dravotra.sft.fresh.xmpp.offline.messages";
		String ACTION_XMPP_PRESENCE_CHANGED = "com.dravotra.sft.fresh.xmpp.presence_changed";		
		String ACTION_SENSOR_ORIENTION = "com.dravotra.sft.sensororiention.action";
		String ACTION_MSG_ADD = "com.dravotra.blsm.msg.add.action";
		String ACTION_MSG_CLEAR = "com.dravotra.blsm.msg.clear.action";
		String ACTION_UPDATE_COUPONS = "com.dravotra.blsm.update.coupon";
		String ACTION_MSG_PRIVATE_REQUEST = "com.dravotra.blsm.msg.push.private.action";
		String ACTION_MSG_SYSTEM_REQUEST = "com.dravotra.blsm.msg.push.system.action";
		String ACTION_TOPIC_REPLY = "com.dravotra.blsm.topic.reply";
		/**
		 * Differs from ACTION_TOPIC_REPLY only by the trailing @, so the two are separate actions
		 * under exact matching; a startsWith test on ACTION_TOPIC_REPLY would accept both.
		 */
		String ACTION_TOPIC_REPLY_AT = "com.dravotra.blsm.topic.reply@";
		String ACTION_TOPIC_CREATE = "com.dravotra.blsm.topic.create";
		String ACTION_MSG_PUBLIC_CREATE = "com.dravotra.blsm.message.public.create";
		String ACTION_MSG_PRIVATE_CREATE = "com.dravotra.blsm.message.private.create";
		String ACTION_MSG_SYSTEM_CREATE = "com.dravotra.blsm.message.system.create";

		String ACTION_MSG_REPLY = "com.dravotra.blsm.message.reply";
		String ACTION_MSG_QUESTION_CREATE = "com.dravotra.blsm.message.question.create";
		String ACTION_MSG_QUESTION_REPLY= "com.dravotra.blsm.message.question.reply";


		String ACTION_FROM_SETTING = "com.dravotra.blsm.setting.action";
		String ACTION_FROM_ARTICLE = "com.dravotra.blsm.article.action";
		String ACTION_FROM_PRODUCT = "com.dravotra.blsm.product.action";
		String ACTION_PRODUCT_ORDER = "com.dravotra.blsm.product.order";
		String ACTION_ADV = "com.dravotra.blsm.adv";
		String ACTION_VIEW_APK_IMAGES = "com.dravotra.blsm.view.apk.images.action";

		String ACTION_TBORDERS_GET = "com.dravotra.mm.tbordersget.action";
		String ACTION_TBOCONTACT_DETAIL_GET = "com.dravotra.mm.tbcontactdetailget.action";

		String ACTION_NOTIFICATION_SCHEDULE = "com.dravotra.sft.fresh.notification.schedule";
		String ACTION_NOTIFICATION_TASK_TIME_UP = "com.dravotra.sft.fresh.notification.task.time.up";	
		
		String ACTION_NOTIFICATION_SHOW_BACKGROUND_RUNNIG_AD = "com.dravotra.sft.fresh.notification.show.backgroud.running.ad";
		String ACTION_NOTIFICATION_INSTALL_APP = "com.dravotra.sft.fresh.notification.install.app";


	}
	
	/**
	 * Keys for stored settings. Any lookup matches the exact key string, so renaming a value here
	 * leaves data saved under the old string unread.
	 */
	String PREF_KEY_USER_NICK = "user_nick";
	String PREF_KEY_USER_PWD = "user_pwd";
	String PREF_KEY_APPINFO_SYNCED = "appinfo_synced";
	String PREF_KEY_DEVICE_UPLOADED = "device_uploaded";
	String PREF_KEY_DEVICE_REGISTER_DATE  = "device_register_date";
	String PREF_KEY_LAST_GET_ADV_DATE  = "last_get_adv_date";
	String PREF_KEY_EULA_CONFIRMED = "eula_confirmed";
	String PREF_KEY_CART_LIST  = "cart_list";
	String PREF_KEY_COUPON_LIST = "coupon_list";
	String PREF_KEY_COPY_ADDRESS = "copy_address";
	String PREF_KEY_SHAKE = "shake";
	String PREF_KEY_NEED_USER_PWD = "need_user_pwd";
	String PREF_KEY_TBODERS = "tborders";
	String PREF_KEY_TBCONTACT_DETAIL = "tbcontactdetail";
	String PREF_KEY_TBCONTACT_SYNCED = "tbcontact_synced";
	String PREF_KEY_TBCONTACT_DOWNLOADED = "tbcontact_downloaded";
	String PREF_KEY_TBCONTACT_ONEORDERID = "tbcontact_oneorderid";
	String PREF_KEY_APP_FIRST_LOAD_DATE = "app_first_load_date";
	String PREF_KEY_APP_NOT_FIRST_START = "app_not_first_start";
	String PREF_KEY_IS_APP_RUNNING = "is_app_running";
	String PREF_KEY_CACHE_BUYER_MSG = "cache_datas_buyer_msg";
	String PREF_KEY_CACHE_HISTORY_TAG = "cache_datas_search_history";
	String PREF_KEY_CACHE_HOT_TAG = "cache_datas_hot_tags";
	String PREF_KEY_XMPP_CS_USER = "xmpp_cs_user";

	String  PREF_KEY_LASTEST_PULSE_FAILED = "lastest_pulse_failed";
	String  PREF_KEY_LASTEST_PULSE_FAILED_TIMESTAMP = "lastest_pulse_failed_timestamp";
	String PREF_KEY_APP_NOT_FIRST_SEND_APPINFO = "app_not_first_send_appinfo";
	String PREF_KEY_HAS_UNREAD_MSG = "has_unread_msg";
	String PREF_KEY_IS_LOCK_CHECKED = "is_lock_checked";
	String PREF_KEY_LAST_NOTIFICATION_DATE = "last_notification_date";

	/**
	 * These long local keys are separate from the short remote names in UmengOnlineParamsKey
	 * below, such as api and img; the two sets hold different strings and cannot stand in for each
	 * other.
	 */
	String PREF_KEY_UMENG_ONLINE_PARAM_SERVER_URL_API = "umeng_online_param_server_url_api";
	String PREF_KEY_UMENG_ONLINE_PARAM_SERVER_URL_IMG = "umeng_online_param_server_url_img";
	String PREF_KEY_UMENG_ONLINE_PARAM_CATEGORY = "umeng_online_param_category";
	String PREF_KEY_UMENG_ONLINE_PARAM_CHANNEL = "umeng_online_param_channel";
	String PREF_KEY_UMENG_ONLINE_PARAM_MARKING_QQ_URL = "umeng_online_param_marketing_qq_url";
	String PREF_KEY_UMENG_ONLINE_PARAM_ORDER_PHONE_NUMBER = "umeng_online_param_order_phone_number";

    String PREF_KEY_SHOW_DEL_MSG = "delete_msg";
	
	interface UmengOnlineParamsKey
	{
		String UMENG_ONLINE_PARAM_KEY_SERVER_URL_API = "api";
		String UMENG_ONLINE_PARAM_KEY_SERVER_URL_IMG = "img";
		String UMENG_ONLINE_PARAM_KEY_CATEGORY_CLOSE = "category_close";
		String UMENG_ONLINE_PARAM_KEY_CHANNEL_CLOSE = "channel_close";
	}
	
	 /**
	  * Millisecond counts held as int. ONE_DAY is 86,400,000, which fits, but int arithmetic
	  * overflows past 2,147,483,647: 25 * ONE_DAY is 2,160,000,000 and wraps to a negative number.
	  * Longer spans need a long operand first, as COUPON_EXPRITED_TIME does with its l suffix.
	  */
	 interface TimeExtra {
		int ONE_SECOND = 1000;
		int ONE_MINUTE = 60 * 1000;
		int ONE_HOUR = 60 * 60 * 1000;
		int ONE_DAY = 24 * 60 * 60 * 1000;
	}

	interface ActivityFlag {
		int CouponsActivity = 0;
	}

	int SEARCH_HISTORY_SHOW_NUM = 9;
	int SEARCH_HOT_SHOW_NUM = 15;

	/**
	 * Read together with the minute below, this gives 18:01 as the fetch time of day.
	 */
	int NOTIFICATION_FETCHING_HOUR_OF_DAY = 18;
	int NOTIFICATION_FETCHING_MIN_OF_HOUR = 1;
	
	String APP_ID = "28";
	String APP_CAPTIAL_UNION = "xqzr";

	String XMPP_DATA_REGEX = "^.*(view:\\/\\/(product|article)\\?id=\\d{1,9}).*$";
	/**
	 * The product and article prefixes are the two alternatives in XMPP_DATA_REGEX.
	 * XMPP_ORDER_SCHEMA is not among them, so a message whose only link is an order link fails
	 * that regex.
	 */
	String XMPP_PRODUCT_SCHEMA = "view://product";
	String XMPP_ARTICLE_SCHEMA = "view://article";
	String XMPP_ORDER_SCHEMA = "view://order";
	/**
	 * Same parameter name that the regex expects after the question mark, as in ?id=123.
	 */
	String XMPP_PARAM_ID = "id";

	/**
	 * Relative API paths with no host, joined to a base URL by their callers; the slash at the
	 * start means the base should not end in one.
	 */
	String API_METHOD_NODES = "/nodes";
	String API_METHOD_HOME = "/home";

	String API_METHOD_HOME_ARTICLES = "/article_home";


	String API_METHOD_TOPICS = "/topics";
	String API_METHOD_CLASSIFIED_TAGS = "/tags/get_category";
	String API_METHOD_HOT_TAGS = "/tags";

	String API_METHOD_ARTICLES = "/articles";

	String API_METHOD_ANALYSIS = "/analysis";
	String API_METHOD_ANALYSIS_FAVORITE = "/devices/favorites";
	String API_METHOD_ANALYSIS_REAL_BUY = "/products/real_buy";

	String API_METHOD_DEVICE_INFO = "/device_info/show";
	String API_METHOD_DEVICE_INFO_POST = "/device_info/update";
	
	interface CommuFilter {
		String HOT= "hot";
		String NEW = "new";
		String BEST = "best";
		String CHECKING = "checking";
		String FOLLOWED = "followed";
		String MINE = "mine";
	}
	
	/**
	 * The value is 7/16 = 0.4375; multiplied by a width of 1080 it gives 472.5.
	 */
	float BANNER_IMAGE_SCALE = 7.0f / 16.0f;
	float COUPON_SHIPPING = 20.0f;
	float COUPON_THRESHOLD = 50.0f;
	
	/**
	 * The product is 1000 * 60 * 60 * 24 * 1 = 86,400,000 ms. Because of the l suffix on 1000, the
	 * arithmetic runs in long, so a larger day factor would not overflow the way TimeExtra values
	 * can.
	 */
	long COUPON_EXPRITED_TIME = 1000l * 60 * 60 * 24 * 1;
	
	int PER_PAGE = 10;
	
	String API_METOD_DEVICE_ANALY = "/devices";
	String API_METOD_MESSAGES = "/messages/list";
	String API_METOD_MESSAGES_CREATE = "/messages";
	String API_METOD_DEVICE_CHECK = "/devices/check";
	String API_METOD_DEVICE_UPDATE = "/devices/update";
	/**
	 * Positional template: String.format(API_METOD_MESSAGE_DETAIL, 42) gives /messages/42/show_v2,
	 * and any extra arguments are ignored.
	 */
	String API_METOD_MESSAGE_DETAIL = "/messages/%1$s/show_v2";
	String API_METOD_MESSAGE_UPDATE = "/messages/%1$s";
	String API_METOD_CHANGE_PASSWORD = "/devices/change_password";
	String API_METOD_MY_TAOBAO = "/devices/change_password";

	/**
	 * Unlike the relative paths, these two are complete http URLs and must not have a base URL put
	 * in front.
	 */
	String API_METOD_TB_ORDERS = "http://tm.m.taobao.com/list.htm";
	String API_METOD_TB_CONTACT = "http://tm.m.taobao.com/order/order_detail.htm";

	String API_METOD_COMMENTS_CREATE = "/comments";

	String API_METOD_COUPONS = "/coupons";

	/**
	 * Both products are computed in int and then widened to long: 60,000 ms and 7,200,000 ms, well
	 * inside int range.
	 */
	long MSG_RECEIVE_PERIOD = 1 * 60 * 1000; 
	long MSG_REMIND_PERIOD = 2 * 60 * 60 * 1000; 
	/**
	 * The Android NotificationManager replaces a posted notification that has the same id, so
	 * posting with this fixed id updates a single reminder instead of stacking new ones.
	 */
	int MSG_REMIND_NOTIFICATION_ID = 99;
	

	int MD5_FLAG = 16757893;
	
	interface ProductClassified {
		String CLASSI = "category";
		String BRAND = "brand";
		String PRICE = "price";
	}
	
	enum PwdInputStatus {
		ENTER_NEW, CONFIRM_OLD, CONFIRM_NEW
	}
	
	/**
	 * Request codes for activity results. The values 2 to 7 are distinct, so a result handler can
	 * tell from the code which launch has returned.
	 */
	interface RequestCode {
		int TopicCreateActivity = 2;
		int TopicDetailActivity = 3;
		int ProductsFilterActivity = 4;
		int ContentShareActivity = 5;
		int ContentDetailActivity = 6;
		int SelectImage = 7;
	}

	interface AddressType {
		String PROVINCE = "province";
		String CITY = "city";
		String DISTRICTA = "districta";
	}
	
	/**
	 * SOURCE retention means the compiler discards this annotation, so it cannot be seen by
	 * reflection at run time; it only marks listener methods in source, and name takes a Class.
	 */
	@Documented
	@Retention(RetentionPolicy.SOURCE)
	@Target({ ElementType.METHOD })
	public @interface MethodOfListener {
		Class<? extends Object> name();
	}
	
	String API_METHOD_PRODUCTS = "/products";
	
	String API_METHOD_PRODUCTS_LIST = "/products/list";
	/**
	 * String.format(API_METHOD_PRODUCT, 42) gives /products/42. API_METHOD_PRODUCT_DETAIL and
	 * API_METHOD_PRODUCT_ORDERS below put the same single argument in the middle of the path, for
	 * example /products/detail/42/orders.
	 */
	String API_METHOD_PRODUCT = "/products/%1$s";

	String API_METHOD_PRODUCT_DETAIL = "/products/detail/%1$s";
	
	String API_METHOD_PRODUCT_ORDERS = "/products/detail/%1$s/orders";
	String API_METOD_ORDERS = "/orders";
	String API_METOD_ORDERS_UPDATE_AUDIO = "/orders/%1$s/update_audio";
	
	String API_METOD_ORDER_CREATE = "/orders";
	String API_METOD_ORDER_DETAIL = "/orders/%1$s";
	String API_METOD_CART_CREATE = "/carts";
	String KEY_PULSECONN_SERV_TYPE = "pulseconn_serv_type";
	
	int MIN_EXPAND_COUNT = 3;

	/**
	 * Plain int states rather than an enum, so any int is accepted wherever one is expected; only
	 * 0 and 1 are named.
	 */
	interface RecordState {
		int STOP = 0;
		int RECORDING = 1;
	}
	
	String ORDER_UPLOAD_FILEPATH = "filePath";//文件路径
	String ORDER_UPLOAD_FILEPARTNAME ="audio"; //语音文件名字（传给服务器
	
	interface UmengKeys {
		String PRODUCT_ID = "product_id";
		String SHARE_TYPE = "share_type";
		String CATEGORY_NAME = "category_name";
		String CONTENT_ID = "content_id";
		String PUSH_MSG_TYPE = "push_msg_type";

		String LIST_TYPE ="list_type";
		String ARTICLE_ID = "article_id";
	}
	
	interface UmengEvent {
		String FROM_SPLASH_TO_SKIN= "from_splash_to_skin";
		String FROM_SPLASH_TO_SHOP= "from_splash_to_shop";
		
		String FROM_PRODUCTLIST_TO_FILTER= "from_productlist_to_filter";
		String FROM_PRODUCTLIST_CHANGE_VIEWTYPE= "from_productlist_change_viewtype";
		String FROM_PRODUCTLIST_TO_PRODUCTDETAIL= "from_productlist_to_productdetail";
		
		String FROM_SEARCH_TO_PRODUCTLIST= "from_search_to_productlist";
		
		String FROM_CART_GOSHOPPING_TO_PRODUCTLIST= "from_cart_goshopping_to_productlist";
		String FROM_CART_VIEWFAV_TO_PRODUCTLIST= "from_cart_viewfav_to_productlist";
		String FROM_CART_TO_ORDERCREATE= "from_cart_to_ordercreate";
		
		String FROM_HOME_BANNER_TO_PRODUCTDETAIL= "from_home_banner_to_productdetail";
		String FROM_HOME_TOPIC_TO_PRODUCTDETAIL= "from_home_topic_to_productdetail";
		String FROM_HOME_SALES_TO_PRODUCTDETAIL= "from_home_sales_to_productdetail";
		
		String FROM_HOME_BANNER_TO_ARTICLEDETAIL= "from_home_banner_to_articledetail";
		String FROM_HOME_TOPIC_TO_ARTICLEDETAIL= "from_home_topic_to_articledetail";
		
		String FROM_HOME_BRAND_TO_PRODUCTLIST= "from_home_brand_to_productlist";
		String FROM_HOME_CATEGORY_TO_PRODUCTLIST= "from_home_category_to_productlist";
		String FROM_HOME_TOPIC_TO_PRODUCTLIST= "from_home_topic_to_productlist";
		String FROM_HOME_SALES_TO_PRODUCTLIST= "from_home_sales_to_productlist";
		String FROM_HOME_TO_SEARCH= "from_home_to_search";		
		
		String FROM_COMMU_TO_TOPICDETAIL= "from_commu_to_topicdetail";

		/**
		 * This entry and the one after it differ only by the underscore in article_detail, so an
		 * analytics backend keyed on the string counts them as two separate events.
		 */
		String FROM_ARTICLELIST_TO_ARTICLEDETAIL= "from_articlelist_to_articledetail";
		String FROM_ARTICLELIST_TO_ARTICLE_DETAIL = "from_articlelist_to_article_detail";
		String FROM_ARTICLEDETAIL_ADDFAV= "from_articledetail_addfav";
		String FROM_ARTICLEDETAIL_TO_PRODUCTDETAIL= "from_articledetail_to_productdetail";
		
		String FROM_USERINFO_TO_PRICAVY= "from_userinfo_to_pricavy";
		String FROM_USERINFO_TO_COUPON= "from_userinfo_to_coupon";
		String FROM_USERINFO_TO_IM= "from_userinfo_to_im";
		String FROM_USERINFO_TO_MYFAV= "from_userinfo_to_myfav";
		String FROM_USERINFO_TO_MYADDR= "from_userinfo_to_myaddr";
		String FROM_USERINFO_TO_MYORDER= "from_userinfo_to_myorder";
		
		String FROM_MYFAV_TO_PRODUCTDETAIL= "from_myfav_to_productdetail";
		String FROM_MYFAV_TO_ARTICLEDETAIL= "from_myfav_to_articledetail";
		
		String FROM_PRODUCTDETAIL_TO_ORDERCREATE= "from_productdetail_to_ordercreate";
		String FROM_PRODUCTDETAIL_ADDTOFAV= "from_productdetail_addtofav";
		String FROM_PRODUCTDETAIL_ADDTOCART= "from_productdetail_addtocart";
		String FROM_PRODUCTDETAIL_GOTOCART= "from_productdetail_gotocart";
		
		String FROM_ORDERCREATE_PAYINCASH= "from_ordercreate_payincash";
		String FROM_ORDERCREATE_USECOUPON= "from_ordercreate_usecoupon";
		String FROM_ORDERCREATE_FAILEDOFZERO= "from_ordercreate_failedofzero";
		String FROM_ORDERCREATE_PAYONLINE= "from_ordercreate_payonline";
		String FROM_ORDERCREATE_COMMIT= "from_ordercreate_commit";
		String FROM_ORDERCREATE_SEND_REQUEST= "from_ordercreate_send_request";
		String FROM_ORDERCREATE_SUCCESS_FROM_SERVER= "from_ordercreate_success_from_server";
		String FROM_ORDERCREATE_FAILED_FROM_SERVER= "from_ordercreate_failed_from_server";

		String FROM_ORDERDETAIL_CANCLE_ORDER="from_orderdetail_cancle_order";
		String FROM_ORDERDETAIL_CANCLE_ORDER_SUCCESS="from_orderdetail_cancle_order_success";
		String FROM_ORDERDETAIL_DELETE_ORDER="from_orderdetail_delete_order";
		String FROM_ORDERDETAIL_DELETE_ORDER_SUCCESS="from_orderdetail_delete_order_success";

		String FROM_HOME_CALL_PHONE= "from_home_call_phone";
		
		String FROM_BDPUSH_TO_PRODUCTDETAIL= "from_bdpush_to_productdetail";
		String FROM_BDPUSH_TO_ARTICLEDETAIL= "from_bdpush_to_articledetail";
		
		String CONTENT_SHARE= "content_share";
		String CONTENT_SHARE_ITEM= "content_share_item";
		String FROM_CONTENTLIST_TO_CONTENTDETAIL= "from_contentlist_to_contentdetail";
		String FROM_IM_TO_PRODUCTDETAIL= "from_im_to_productdetail";
		String FROM_IM_TO_ARTICLEDETAIL= "from_im_to_articledetail";
		String FROM_IM_REPLY_MSG= "from_im_reply_msg";

		String NOTIFICATION_APP_CLICK= "notification_app_click";
		String NOTIFICATION_APP_DOWNLOAD_FINISH= "notification_app_download_finish";
		String PUSH_MEAAGES = "push_meaages";
	}
	
	enum PwdInputType {
		SET_PWD, RESET_PWD, LOAD_PWD
	}
	
	/**
	 * Request parameter names. MIN_PRICE and PRICE_MIN both hold min_price, and MAX_PRICE and
	 * PRICE_MAX both hold max_price, so either name of each pair produces the same parameter.
	 */
	interface HttpField {
		String FAVORITE = "favorite";
		String MIN_PRICE = "min_price";
		String MAX_PRICE = "max_price";
		String PRICE_MAX = "max_price";
		String PRICE_MIN = "min_price";
		String API_KEY = "api_key";
		String PAGE = "page";
		String PAGE_PER = "per_page";
		String DEVICE_ID = "device_id";
		String FROM = "from";
		String TYPE = "type";
		String ORDER = "order";
		String CATEGORY = "category";
		String FILTER = "filter";
		String PRODUCTS_TOTAL = "products_total";
		String TAG = "tag";
		String VER = "ver";
		String BRAND = "brand";
		String BY = "by";
		String PER = "per";
		String NUM_IID = "num_iid";
		String PRODUCT_ID = "product_id";
		String ID = "id";
		String NODE_ID = "node_id";
		String SDK_VER = "sdk_ver";
		String ARTICLE = "article";
		String PRODUCT = "product";
		String REGISTER_DATE = "register_date";
		String ARTICLE_ID = "article_id";
		/**
		 * TAGS_ARRAY and TAGS_BRAND hold the same tags[] name, so values added under either one
		 * end up in a single repeated array parameter.
		 */
		String TAGS_ARRAY = "tags[]";
		String TAGS_BRAND = "tags[]";
		String PRICE = "price";
		String PWD = "pwd";

		String TB_CONTACT_DETAIL = "contactDetail";

		String TB_MY_TAOBAO = "mytaobao";
		String TB_ORDERS = "orderlist";
		String TB_PAY_ORDER_ID = "payOrderId";
	}
	
	/**
	 * Inline style strings. Each one ends in a semicolon, so two can be joined into one style
	 * attribute with no separator added.
	 */
	interface HtmlCss {
		String CSS_DIV_IMAGE = "margin-bottom: 10px;text-align: center;border-bottom: 1px dashed #e67fb2;";
		String CSS_IMG = "max-width: 100%;display: block;margin: 0 auto 10px auto;border-radius: 5px;-moz-border-radius: 5px;-webkit-border-radius: 5px;box-shadow: 0px 0px 3px 3px #E0E0E0;-moz-box-shadow: 0px 0px 3px 3px #E0E0E0;-webkit-box-shadow: 0px 0px 3px 3px #E0E0E0;";
		String CSS_CONTENT_TEXT = "clear: both;font-size: 18px;line-height: 1.5em;text-indent: 2em;color: #333;";
		String CSS_SEPERATOR= "margin-top: 10px;padding-top: 10px;border-top: 1px dashed #e67fb2;";
	}

	/**
	 * RUNTIME retention on types keeps this annotation visible to reflection, so a class's table
	 * name can be read with getAnnotation(Persistent.class) while the app runs.
	 */
	@Documented
	@Retention(RetentionPolicy.RUNTIME)
	@Target({ ElementType.TYPE })
	public @interface Persistent {
		public abstract String table();
	}

	/**
	 * Also kept at run time, but allowed only on fields. Each annotated field carries a column
	 * name and a type string, which reflection can read alongside the class-level Persistent
	 * table.
	 */
	@Documented
	@Retention(RetentionPolicy.RUNTIME)
	@Target({ ElementType.FIELD})
	public @interface Property {

		public abstract String column();

		public abstract String type();

	}
	
	/**
	 * nativeString is set once in the constructor and is final, giving each constant a fixed wire
	 * value. Here it equals name(), but code that sends nativeString would keep working if a
	 * constant were renamed.
	 */
	enum PurchaseFilter {
		all("all"),
		comments("comments");
		
		public final String nativeString;
		private PurchaseFilter(String string) {
			nativeString = string;
		}
	}
	
	enum CouponCondition {
		ONLY,
		EXCEPT,
		INCLUDE,
		EXCEED
	}
	
	String API_METHOD_ARTICLE_MORE = "app://api/v1/products?article_id=";
	
	String API_METHOD_TOPIC_CREATE = "/topics";
	/**
	 * TOPIC_DETAIL and TOPIC_DELETE produce the same path for the same id; nothing in these
	 * strings tells the two requests apart.
	 */
	String API_METHOD_TOPIC_DETAIL = "/topics/%1$s";
	String API_METHOD_TOPIC_DELETE = "/topics/%1$s";
	String API_METHOD_TOPIC_REPLIES = "/replies";
	String API_METHOD_TOPIC_REPLIE_DELETE = "/replies/%1$s";
	String API_METHOD_BLOCK_USER = "/nodes/%1$s/block_user";
	String API_METHOD_TOPIC_LIKE = "/topics/%1$s/like";
	String API_METHOD_TOPIC_UNLIKE = "/topics/%1$s/unlike";
	String API_METHOD_PRODUCT_LIKE = "/products/%1$s/like";
	String API_METHOD_PRODUCT_UNLIKE = "/products/%1$s/unlike";
	/**
	 * The template already contains the query ?mobile=1, so further parameters must be added with
	 * & rather than ?.
	 */
	String API_METHOD_ARTICLE = "/articles/%1$s?mobile=1";
	
	String API_METHOD_TB_ITEM_PRE = "http://item.taobao.com/item.htm?id=%1$s#description";
	String API_METHOD_TB_ITEM_AFTER = "http://dsc.taobaocdn.com";
	
	String API_METHOD_NOTIFICATION = "/notification";
	
	String ADDRESS_DB3 = "address3.db";
	String ADDRESS_ZIP = "zip";
	String ADDRESS_PROVINCE = "province";
	String ADDRESS_CITY = "city";
	String ADDRESS_AREA = "area";
	String ADDRESS_DISTRICTA = "districta";
	String ADDRESS_DELIVERY = "cash_on_delivery";
}
