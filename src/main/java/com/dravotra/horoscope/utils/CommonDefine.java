/*
 * Collects the app's shared constants in one interface, so every class that references
 * CommonDefine reads the same storage paths, preference keys, intent extras, request field names
 * and server paths. Time spans are built from the nested TimeExtra millisecond units, and many
 * request paths carry positional %1$s or %2$s slots to be filled with String.format. Three
 * annotations mark persistent classes, their columns and listener calls. All fields are implicitly
 * static and final; the storage folder and the API base URL are computed once, when the interface
 * is first initialized.
 */
package com.dravotra.horoscope.utils;

import android.os.Environment;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public interface CommonDefine {

	/**
	 * Evaluated once at interface initialization from the device's external storage root, so the
	 * folder is fixed for the life of the process, e.g. "<external root>/ashome".
	 */
	String APP_SDCARD_FOLDER = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ashome";
	String APP_PREF_FILE = "asconf";
	/**
	 * Patterns in SimpleDateFormat syntax, where MM is month, mm is minute and HH is the 0-23
	 * hour, so 6:01 pm formats as "18:01:00".
	 */
	String DATEFORMAT_YYYYMMDD_HHMMSS = "yyyy-MM-dd HH:mm:ss";
	String DATEFORMAT_YYYYMMDD = "yyyy-MM-dd";

	int SEARCH_HISTORY_SHOW_NUM = 9;
	int SEARCH_HOT_SHOW_NUM = 15;
	/**
	 * Read together with the next constant, these give the time 18:01; the hour must stay within
	 * 0-23 and the minute within 0-59.
	 */
	int NOTIFICATION_FETCHING_HOUR_OF_DAY = 18;
	int NOTIFICATION_FETCHING_MIN_OF_HOUR = 1;
	/**
	 * Posting a notification with a reused id replaces the earlier one instead of adding another.
	 */
	int MSG_REMIND_NOTIFICATION_ID = 99; // 通知id
	int MD5_FLAG = 0xFFB485;
	/**
	 * Values are milliseconds: 60 * 1000 = 60,000 here, 2 * 3,600,000 = 7,200,000 on the next
	 * line, and 24 * 3,600,000 = 86,400,000 for the coupon expiry.
	 */
	long MSG_RECEIVE_PERIOD = 60 * TimeExtra.ONE_SECOND; // 每分钟接收消息
	long MSG_REMIND_PERIOD = 2 * TimeExtra.ONE_HOUR; // 每两小时通知
	long COUPON_EXPRITED_TIME = 24 * TimeExtra.ONE_HOUR;
	float COUPON_SHIPPING = 20.0f;
	float COUPON_THRESHOLD = 50.0f;

	/**
	 * Float literals keep the division fractional; 1 / 3 in int would be 0. A width of 900 gives a
	 * height of 300.
	 */
	float BANNER_IMAGE_SCALE = 1.0f / 3.0f;

	String TAOBAO_APP_KEY = "YOUR_TAOBAO_APP_KEY";
	String APP_CAPTIAL_UNION = "xqzr";

	/**
	 * Key of an extra whose value is one of the two strings that follow.
	 */
	String KEY_PULSECONN_SERV_TYPE = "pulseconn_serv_type";
	String VALUE_RTC_PULSE = "rtc_pulse";
	String VALUE_NETCONN_STAT_CHG = "net_conn_state_chg";

	String ORDER_UPLOAD_FILEPARTNAME = "audio";
	String ORDER_UPLOAD_FILEPATH = "filePath";

	/**
	 * Two distinct integer codes, so a payment type can be compared with ==.
	 */
	int PAY_TYPE_CASH_ON_DELIVERY = 1;
	int PAY_TYPE_REMITTANCE = 2;

	/**
	 * Each unit is derived from the previous one in int milliseconds, so ONE_DAY is 86,400,000.
	 * Products are computed in int before widening to long; more than 24 days (2,147,483,647 ms is
	 * about 24.8 days) would overflow unless one factor is cast to long first.
	 */
	public interface TimeExtra {
		int ONE_SECOND = 1000;
		int ONE_MINUTE = 60 * ONE_SECOND;
		int ONE_HOUR = 60 * ONE_MINUTE;
		int ONE_DAY = 24 * ONE_HOUR;
	}

	// 微信
	String SNS_WEICHAT_APPID = "YOUR_WECHAT_APPID";

	// qq
	String SNS_QQ_APPID = "YOUR_QQ_APPID";

	// weibo
	String SNS_WEIBO_APPKEY = "YOUR_WEIBO_APPKEY";

	/**
	 * Parameter names sent with requests. LOGIN_TYPE and TYPE share the string "type", so putting
	 * both into one parameter map keeps only the value written last.
	 */
	public interface HttpField {
		String OPEN_ID = "openid";
		String QQ_OPENID = "qq_openid";
		String OAUTH_CONSUMER_KEY = "oauth_consumer_key";
		String NODE_ID = "node_id";
		String NODE_NAME = "node_name";
		String BIRTHDAY = "birthday";
		String DRIFTSTAR_ID = "driftstar_id";
		String FORMAT = "format";
		String LOGIN_TYPE = "type";
		String FROM = "from";
		String ACCESS_TOEKN = "access_token";
		String TYPE = "type";
		String PIC = "pic";
		String ID = "id";
		String PRODUCT_ID = "product_id";
		String ARTICLE_ID = "article_id";
		String VER = "ver";
		String NUM_IID = "num_iid";
		String STATUS = "status";
		String WHATSUP = "whatsup";
		String PAGE = "page";
		String PER = "per";
		String TAG = "tag";
		String PRODUCT = "product";
		String FILTER = "filter";
		String ORDER = "order";
		String PRICE_MIN = "min_price";
		String PRICE_MAX = "max_price";
		String FAVORITE = "favorite";
		String TB_ORDERS = "orderlist";
		String TB_PAY_ORDER_ID = "payOrderId";
		String TB_CONTACT_DETAIL = "contactDetail";
		String TB_MY_TAOBAO = "mytaobao";
		String DEVICE_ID = "device_id";
		String SYNC_SNS = "syncSns";
		String TO_USER_ID = "to_user_id";
		String TO_REPLY_ID = "to_reply_id";
		String CONTENT = "content";
	}

	/**
	 * Keys for remotely fetched parameters; each _TMP key differs from its partner only by that
	 * suffix.
	 */
	public interface UmengOnlineParamsKey {
		String UMENG_ONLINE_PARAM_KEY_CATEGORY_CLOSE = "category_close";
		String UMENG_ONLINE_PARAM_KEY_CHANNEL_CLOSE = "channel_close";

		String UMENG_ONLINE_PARAM_KEY_CATEGORY_CLOSE_TMP = "category_close_tmp";
		String UMENG_ONLINE_PARAM_KEY_CHANNEL_CLOSE_TMP = "channel_close_tmp";
	
		String UMENG_ONLINE_PARAM_KEY_SERVER_URL_API = "api";
		String UMENG_ONLINE_PARAM_KEY_SERVER_URL_IMG = "img";
	}

	/**
	 * Each constant carries its request value in nativeString; because the constant names are
	 * lowercase, name() currently returns the same text, e.g. all.nativeString is "all".
	 */
	enum PurchaseFilter {
		all("all"), comments("comments");
		public final String nativeString;

		private PurchaseFilter(String nativeString) {
			this.nativeString = nativeString;
		}
	}

	/**
	 * Action strings must match the receivers' intent filters character for character, or the
	 * broadcast is not delivered to them.
	 */
	public interface IntentAction {
		// Action for star filter settings
		String ACTION_STAR_FILTER_CHANGE = "com.horoscope.blsm.changed";
		// Action for star share shot
		String ACTION_STAR_SHARE_SHOT = "com.horoscope.blsm.starshareshot";

		String ACTION_MSG_NOTIFY = "actionmsgnotify.blsm.horoscope";

		String ACTION_NEWUSER_EDIT_PROFILE = "actionnewusereditprofile";
		// share to sina
		String ACTION_SHARE_SINAWEIBO = "actionsharesinaweibo";
		// share to tencent weibo
		String ACTION_SHARE_TENCENTWEIBO = "actionsharetencentweibo";
	}

	/**
	 * Flag value 0, used to tell which screen started a flow.
	 */
	public interface ActivityFlag {
		public static final int CouponsActivity = 0x0000;
	}

	// PREF KEYs
	String PREF_KEY_NEED_USER_PWD = "need_user_pwd";
	/**
	 * Preference keys are stored by their string value, not their Java name; changing a value
	 * makes data saved under the old key unreachable. Each value must stay unique, or two settings
	 * overwrite each other.
	 */
	String PREF_KEY_TOPFUN_USER_PWD = "topfun_user_pwd";
	String PREF_KEY_IS_APP_RUNNING = "is_app_running";
	String PREF_KEY_ORDER_RESET_PAGE = "order_reset_page";

	String PREF_KEY_TOPFUN_CART_LIST = "topfun_cart_list";
	String PREF_KEY_TOPFUN_COUPON_LIST = "topfun_coupon_list";
	String PREF_KEY_PERIODIC_CONN_HOUR_OF_DAY = "periodic_conn_hour_of_day";
	String PREF_KEY_PERIODIC_CONN_MIN_OF_HOUR = "periodic_conn_min_of_hour";
	String PREF_KEY_EULA_CONFIRMED = "eula_confirmed";
	/**
	 * Stored under "appinfo_analysised", which differs from the constant name.
	 */
	String PREF_KEY_APPINFO_SYNCED = "appinfo_analysised";
	String PREF_KEY_MAIN_GUIDE = "mall_main_guide";
	String PREF_KEY_LASTEST_PULSE_FAILED = "lastest_pulse_failed";
	String PREF_KEY_LASTEST_PULSE_FAILED_TIMESTAMP = "lastest_pulse_failed_timestamp";
	String PREF_KEY_IS_LOCK_CHECKED = "is_lock_checked";
	/**
	 * Stored as "latest_notify_message"; the value, not the name, is what is persisted.
	 */
	String PREF_KEY_LAST_NOTIFY_MESSAGE = "latest_notify_message";
	String PREF_KEY_APP_FIRST_LOAD_DATE = "app_first_load_date";
	String PREF_KEY_APP_NOT_FIRST_START = "app_not_first_start";
	String PREF_KEY_SHOW_DEL_MSG = "delete_msg";
	String PREF_KEY_APP_NOT_FIRST_SEND_APPINFO = "app_not_first_send_appinfo";
	String PREF_KEY_SHAKE = "shake";
	String PREF_KEY_APP_HAS_UPDATE = "app_has_update_version";
	String PREF_KEY_SHOW_DELETE_ORDER_TOAST = "show_delete_order_toast";

	// 获取UmengOnlineParam代表的Preference Key
	String PREF_KEY_UMENG_ONLINE_PARAM_CATEGORY = "umeng_online_param_category";
	/**
	 * Local preference names for the remotely fetched parameters; each ends with the suffix of the
	 * key it holds, e.g. server_url_api.
	 */
	String PREF_KEY_UMENG_ONLINE_PARAM_CHANNEL = "umeng_online_param_channel";
	String PREF_KEY_UMENG_ONLINE_PARAM_ORDER_PHONE_NUMBER = "umeng_online_param_order_phone_number";
	String PREF_KEY_UMENG_ONLINE_PARAM_MARKING_QQ_URL = "umeng_online_param_marketing_qq_url";
	String PREF_KEY_UMENG_ONLINE_PARAM_SERVER_URL_API = "umeng_online_param_server_url_api";
	String PREF_KEY_UMENG_ONLINE_PARAM_SERVER_URL_IMG = "umeng_online_param_server_url_img";

	String PREF_KEY_TBODERS = "tborders";
	String PREF_KEY_TBCONTACT_DETAIL = "tbcontactdetail";
	String PREF_KEY_TAOBAO_TOKEN = "taobao_token";
	String PREF_KEY_COPY_ADDRESS = "copy_address";
	String PREF_KEY_TBCONTACT_DOWNLOADED = "tbcontact_downloaded";
	String PREF_KEY_TBCONTACT_ONEORDERID = "tbcontact_oneorderid";
	String PREF_KEY_USER_NICK = "user_nick";
	String PREF_KEY_TBCONTACT_SYNCED = "tbcontact_synced";

	String PREF_KEY_TOPFUN_CACHE_HOT_TAG = "topfun_cache_datas_hot_tags";
	String PREF_KEY_TOPFUN_CACHE_HISTORY_TAG = "topfun_cache_datas_search_history";
	String PREF_KEY_TOPFUN_CACHE_BUYER_MSG = "topfun_cache_datas_buyer_msg";
	String PREF_KEY_MALL_ARTICLE_CACHE_CATEGORY = "mall_article_cache_category";
	String PREF_KEY_MALL_ARTICLE_CACHE_BANNER = "mall_article_cache_banner";
	String PREF_KEY_TOPFUN_MALL_PRODUCT_CACHE_BANNER = "topfun_mall_product_cache_banner";

	/**
	 * One key covers both banners and coupons, as its value shows.
	 */
	String PREF_KEY_HAS_GET = "banners_coupons_has_get";

	/**
	 * Extra keys are case-sensitive, so STAR_NAME, BITMAP and SHARE_CONTENT must be read with the
	 * same uppercase strings they were written with.
	 */
	public interface IntentField {
		String TAB_INDEX = "tab_index";
		String DRIFTSTAR = "driftstar";
		String STAR_NAME = "STAR_NAME";
		String USER = "user";
		String BUNDLE = "bundle";
		String ID = "id";
		String TYPE = "type";
		String PLUGIN = "plugin";
		String LOGIN_TYPE = "login_type";
		String ACCESS_TOKEN = "access_token";
		String BITMAP = "BITMAP";
		String BITMAP_SCALED = "BITMAP_SCALED";
		String LOGIN_SUCCESS = "login_scuccess";
		String LOGIN_HINT = "login_hint";
		String SHARE_CONTENT = "SHARE_CONTENT";
		String URL = "url";
	}

	/**
	 * Inline style strings; every declaration ends in a semicolon, so two strings can be
	 * concatenated into one style attribute.
	 */
	public interface HtmlCss {
		String CSS_CONTENT_TEXT = "clear: both;font-size: 18px;line-height: 1.5em;text-indent: 2em;color: #333;";
		String CSS_IMG = "max-width: 100%;display: block;margin: 0 auto 10px auto;border-radius: 5px;-moz-border-radius: 5px;-webkit-border-radius: 5px;box-shadow: 0px 0px 3px 3px #E0E0E0;-moz-box-shadow: 0px 0px 3px 3px #E0E0E0;-webkit-box-shadow: 0px 0px 3px 3px #E0E0E0;";
		String CSS_SEPERATOR = "margin-top: 10px;padding-top: 10px;border-top: 1px dashed #e67fb2;";
		String CSS_DIV_IMAGE = "margin-bottom: 10px;text-align: center;border-bottom: 1px dashed #e67fb2;";
	}

	/**
	 * 需要持久化的Java对象、或者与数据库发生交互的Java对象加此标注
	 */
	@Documented
	@Target({ ElementType.TYPE })
	@Retention(RetentionPolicy.RUNTIME)
	public @interface Persistent {
		// Has no default, so each @Persistent class must name its table; RUNTIME retention lets
		// reflection read it while the app runs.
		String table();
	}

	/**
	 * 持久化类的属性加此标注
	 */
	@Documented
	@Target({ ElementType.FIELD })
	@Retention(RetentionPolicy.RUNTIME)
	public @interface Property {
		// Both column and type are required on each annotated field and are readable by reflection
		// at runtime.
		String column();

		String type();
	}

	/**
	 * 以监听为名称结尾的类，如果有listener的方法调用，需要加此标注
	 */
	@Documented
	@Target({ ElementType.METHOD })
	@Retention(RetentionPolicy.SOURCE)
	public @interface MethodOfListener {
		// SOURCE retention means the compiler discards this annotation; it cannot be read by
		// reflection and serves only readers and source tools.
		Class<? extends Object> name();
	}

	// 消息发送、接受回调
	String ACTION_SENT_SMS = "com.dravotra.topfun.sent";
	/**
	 * Two distinct action strings so the sent and delivered callbacks can be told apart.
	 */
	String ACTION_DELIVERED_SMS = "com.dravotra.topfun.delivered";
	String ADDRESS_CITY = "city";
	String ADDRESS_AREA = "area";
	String ADDRESS_PROVINCE = "province";
	String ADDRESS_ZIP = "zip";
	String ADDRESS_DISTRICTA = "districta";
	String ADDRESS_DELIVERY = "cash_on_delivery";
	/**
	 * Name of the address database file; the ADDRESS_ constants above hold its field names.
	 */
	String ADDRESS_DB = "topfun_address.db";

	/**
	 * Values equal ADDRESS_CITY, ADDRESS_DISTRICTA and ADDRESS_PROVINCE, so either set matches the
	 * same strings.
	 */
	public interface AddressType {
		final String CITY = "city";
		final String DISTRICTA = "districta";
		final String PROVINCE = "province";
	}

	/**
	 * Recording state as an int: 0 stopped, 1 recording.
	 */
	public interface RecordState {
		int STOP = 0;
		int RECORDING = 1;
	}

	// 密码验证画面用的枚举型
	public enum PwdInputType {
		SET_PWD, RESET_PWD, LOAD_PWD
	}

	public enum PwdInputStatus {
		ENTER_NEW, CONFIRM_OLD, CONFIRM_NEW
	}

	/**
	 * Conditions a coupon can carry; switch statements over it must handle all four.
	 */
	enum CouponCondition {
		ONLY,
		EXCEPT,
		INCLUDE,
		EXCEED
	}

	/**
	 * 商城分类相关
	 */
	public interface ProductClassified {
		String CLASSI = "category";
		String PRICE = "price";
		String BRAND = "brand";
	}

	/**
	 * HTTP请求方法URL
	 */

	// base URL
	String API_SERVER_URL = System.getProperty("play.api.url", "http://api.example");
	// 用户登录
	String API_LOGIN = "/enter.php/Api/User/login";

	/**
	 * Relative paths below /enter.php; %1$s is the first argument to String.format.
	 */
	String API_UPDATE_PROFILE = "/enter.php/Api/User/updateProfile";

	/**
	 * String.format(API_UPDATE_TIMELINE, "123") yields ".../type/driftstar_about/time/123".
	 */
	String API_UPDATE_TIMELINE = "/enter.php/Api/User/updateTimeline/type/driftstar_about/time/%1$s";

	String API_HOROSCOPE = "/enter.php/Api/Horoscope/%1$s";
	String API_SYMBOL = "/enter.php/Api/Star/symbol/id/%1$s";

	String API_DRIFT_STARS = "/enter.php/Api/DriftStar/stars";

	String API_DRIFT_STAR = "/enter.php/Api/DriftStar/star";
	String API_PLUGIN_CHAT = "/enter.php/Api/SmartAnswer/chat";
	String API_WEB_MSG_INFO = "/enter.php/Mobile/Message/message/id/%1$s";
	String API_THROW_DRIFT_STAR = "/enter.php/Api/DriftStar/makeStar";

	String API_REPLY_DRIFTSTAR = "/enter.php/Api/DriftStar/replyDriftStar";

	String API_ATME_DRIFTSTAR_REPLY = "/enter.php/Api/AtMe/driftstarReply";
	String API_ATME_MSG = "/enter.php/Api/AtMe/msg";

	/**
	 * Takes two positional arguments: String.format(API_PLUGIN_INFO, "7", "chat") gives
	 * "/enter.php/Api/Plugin/plugin/id/7/name/chat".
	 */
	String API_PLUGIN_INFO = "/enter.php/Api/Plugin/plugin/id/%1$s/name/%2$s";
	String API_PLUGIN_FOLLOW = "/enter.php/Api/Plugin/follow/id/%1$s";
	String API_PLUGIN_UNFOLLOW = "/enter.php/Api/Plugin/unfollow/id/%1$s";
	String API_PLUGINS = "/enter.php/Api/Plugin/plugins";
	String API_PLUGIN_MESSAGE_GET = "/enter.php/Api/Message/random";
	String API_CREATESHARE = "/enter.php/Api/App/createShare";

	/**
	 * Absolute URLs, unlike the relative paths around them, so they are used as they stand.
	 */
	String API_PULISH_TENCENT_WEIBO = "https://graph.qq.com/t/add_pic_t";
	String API_PULISH_SINA_WEIBO = "https://upload.api.weibo.com/2/statuses/upload.json";
	// mall 请求
	// mall namespace
	String API_METHOD_HOME = "/home";
	/**
	 * Mall paths start with "/" and hold %1$s where an id is inserted.
	 */
	String API_METHOD_HOME_ARTICLES = "/article_home";
	String API_METHOD_HOT_TAGS = "/tags";
	String API_METHOD_PRODUCTS = "/products";
	String API_METHOD_PRODUCTS_LIST = "/products/list";
	/**
	 * String.format(API_METHOD_PRODUCT_DETAIL, "42") yields "/products/detail/42".
	 */
	String API_METHOD_PRODUCT_DETAIL = "/products/detail/%1$s";
	String API_METHOD_PRODUCT_LIKE = "/products/%1$s/like";
	String API_METHOD_PRODUCT_UNLIKE = "/products/%1$s/unlike";
	String API_METOD_MESSAGES = "/messages/list";
	String API_METOD_MESSAGES_CREATE = "/messages";
	String API_METOD_MESSAGE_DETAIL = "/messages/%1$s/show_v2";
	String API_METHOD_PRODUCT_CHECKLIST = "/products/check_list";
	String API_METHOD_BLOCK_USER = "/nodes/%1$s/block_user";
	String API_METOD_ORDERS = "/orders";
	String API_METHOD_PRODUCT = "/products/%1$s";
	String API_METHOD_CLASSIFIED_TAGS = "/tags/get_category";
	String API_METOD_MESSAGE_UPDATE = "/messages/%1$s";
	String API_METOD_CART_CREATE = "/carts";
	/**
	 * Absolute page URLs rather than relative paths.
	 */
	String API_METOD_TB_ORDERS = "http://tm.m.taobao.com/list.htm";
	// 收货人
	String API_METOD_TB_CONTACT = "http://tm.m.taobao.com/order/order_detail.htm";
	String API_METOD_COMMENTS_CREATE = "/comments";
	String API_METOD_ORDER_CREATE = "/orders";
	// 淘宝评论
	String API_METHOD_PRODUCT_ORDERS = "/products/detail/%1$s/orders";
	/**
	 * The id goes into the query and the #description fragment stays at the end.
	 */
	String API_METHOD_TB_ITEM_PRE = "http://item.taobao.com/item.htm?id=%1$s#description";
	String API_METHOD_TB_ITEM_AFTER = "http://dsc.taobaocdn.com";
	String API_METHOD_ARTICLES = "/articles";
	/**
	 * Already contains "?mobile=1", so any further parameter must be joined with "&".
	 */
	String API_METHOD_ARTICLE = "/articles/%1$s?mobile=1";

	String API_METOD_ORDERS_UPDATE_AUDIO = "/orders/%1$s/update_audio";
	/**
	 * Same path as API_METOD_CHANGE_PASSWORD below; both constants name one endpoint.
	 */
	String API_METOD_MY_TAOBAO = "/devices/change_password";
	// 优惠券
	String API_METOD_COUPONS = "/coupons";
	String API_METOD_ORDER_DETAIL = "/orders/%1$s";
	/**
	 * Ends in "article_id=" with no slot, so the id is appended by concatenation rather than
	 * String.format.
	 */
	String API_METHOD_ARTICLE_MORE = "app://api/v1/products?article_id=";
	String API_METOD_CHANGE_PASSWORD = "/devices/change_password";
	// devices namespace
	String API_METOD_DEVICE_CHECK = "/devices/check";
	/**
	 * Relative device paths; "/devices" is also the prefix of the favorites path further down.
	 */
	String API_METOD_DEVICE_ANALY = "/devices";
	String API_METOD_DEVICE_UPDATE = "/devices/update";

	// topic namespace
	String API_METHOD_TOPICS = "/topics";
	/**
	 * API_METHOD_TOPIC_DETAIL and API_METHOD_TOPIC_DELETE are the same string, as are
	 * API_METHOD_TOPICS and API_METHOD_TOPIC_CREATE.
	 */
	String API_METHOD_TOPIC_DETAIL = "/topics/%1$s";
	String API_METHOD_TOPIC_LIKE = "/topics/%1$s/like";
	String API_METHOD_TOPIC_UNLIKE = "/topics/%1$s/unlike";
	String API_METHOD_TOPIC_CREATE = "/topics";
	String API_METHOD_TOPIC_DELETE = "/topics/%1$s";
	String API_METHOD_TOPIC_REPLIES = "/replies";
	String API_METHOD_TOPIC_REPLIE_DELETE = "/replies/%1$s";

	String API_METHOD_ANALYSIS = "/analysis";
	String API_METHOD_ANALYSIS_FAVORITE = "/devices/favorites";
	String API_METHOD_ANALYSIS_REAL_BUY = "/products/real_buy";
	String API_METHOD_DEVICE_INFO = "/device_info/show";
	String API_METHOD_DEVICE_INFO_POST = "/device_info/update";
	/**
	 * Relative paths with no slots, used without formatting.
	 */
	String API_METHOD_NOTIFICATION = "/notification";
	String API_METHOD_NODES = "/nodes";
}
