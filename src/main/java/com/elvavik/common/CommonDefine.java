/*
 * Gathers the app's shared names and codes as constants on one interface, so that other classes
 * use a single spelling of each value. The top-level fields hold stored-preference keys, intent
 * keys and values, a few fixed strings and numbers, and a map from numeric result codes to Chinese
 * messages. Nested interfaces group intent actions, intent field names, request and result codes,
 * time spans and two sets of statistics event names, and two annotations mark persisted classes
 * and fields. Every field except the map is a compile-time constant, so its value is copied into
 * each class that uses it, and reading it does not initialise this interface. The map is filled
 * once, by an instance initializer, when the interface is first initialised.
 */
package com.elvavik.common;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.HashMap;

/**
 * Fields declared in an interface are implicitly public, static and final, and nested interfaces
 * and annotation types are implicitly static. A class that implements CommonDefine can use every
 * name here without qualification. Because constant values are compiled into the classes that use
 * them, editing a literal here only takes effect in classes that are recompiled.
 */
public interface CommonDefine {
    String MI_INTERFACE_NAME = "Mi";

    int TAB_VERSION_VALUE = 132;

    /**
     * Holds the same text as APP_PREF_FILE, but the two are separate constants, so editing one
     * leaves the other unchanged.
     */
    String INTENT_ACTION_APP_TYPE = "daltavia";

    /**
     * Keys for stored values are matched as exact, case-sensitive strings. If the literal of a key
     * that already has data stored under it is edited, reads with the new text find nothing, and
     * the old entry stays under the old text.
     */
    String PREF_KEY_FEMALE_LIKE_MALE_TIMES = "female_like_times";
    String USER_ID = "user_id";
    String SHOW_BIG_AVATAR = "show_big_avatar";
    /**
     * The whole literal, including its trailing part, is the key, so a different ending would be
     * read as a separate entry that starts out absent.
     */
    String PREF_KEY_CITY_CHANNEL_BLACK = "is_city_channel_blackv10";
    String PREF_KEY_TAB_ME_UPLOAD = "tab_me_upload";
    String PREF_KEY_TAB_ME_UPLOAD_SUCCESS = "tab_me_upload_success";

    String RESPONESE_IMG_URL = "responese_img_url";
    /**
     * These four constants, like WX_PAY_APP_ID, each hold their own name as their value. They are
     * therefore names to look something up by, not the identifiers or keys themselves; the real
     * values come from wherever those names are resolved.
     */
    String MI_WX_APP_ID = "MI_WX_APP_ID";
    String MI_WX_APP_SECRET = "MI_WX_APP_SECRET";
    String MI_API_KEY = "MI_API_KEY";
    String MI_APP_STYLE = "MI_APP_STYLE";
    String PREF_KEY_EXPREIENCE_CARD_DATE = "experience_card_date";
    String PREF_KEY_EXPREIENCE_CARD_COUNT = "experience_card_count";
    String PREF_KEY_CONFIGURATION = "configuration";
    String PREF_KEY_H5_PROVINCE = "province";
    String MI_H5_99BILL = "www.99bill.com";
    String PREF_KEY_TORTURE_QUESTION = "torture_question";

    String PREF_KEY_GETUI_CID = "getui_cid";// 个推cid
    String PREF_KEY_GETUI_UPLOADED = "getui_cid_uploaded";// 个推cid是否已上传
    String PREF_KEY_UNIQUE_ID = "unique_id";

    String USER_TOKEN = "user_token";
    String USER_FIRST_PAID_AT = "user_first_paid_at";
    String USER_BUCKET = "user_bucket";
    String USER_REGISTER_AT = "user_register_at";
    /**
     * The value is the name of a metadata entry, not the channel value itself, so a caller still
     * has to look the entry up by this name.
     */
    String META_NAME_UMENG_CHANNEL = "UMENG_CHANNEL";
    String PREF_KEY_SHOW_UPLOAD_AVATAR_AT_DETAIL = "show_upload_avatar_at_detail";
    String PREF_KEY_NEW_OPEN_FRAGMENT = "new_open_fragment";

    String PREF_KEY_NETEASE_IM_KICK_OUT_TIME = "netease_im_kick_out_time";
    String PREF_KEY_NETEASE_IM_KICK_OUT = "netease_im_kick_out";
    String PREF_KEY_NETEASE_IM_NEED_LOGIN = "netease_im_need_login";

    /**
     * Holds its own name as its value, like the MI_ lookup names above.
     */
    String WX_PAY_APP_ID = "WX_PAY_APP_ID";
    String PREF_KEY_VIDEO_THEME = "video_theme";
    String PREF_KEY_LATEST_PRE_INSTALL_ADV_ID = "latest_pre_install_adv";

    /**
     * Begins with a separator, so it can be appended directly to a directory path: a base of
     * "/data/app" plus this constant gives "/data/app/webcache" with no extra slash.
     */
    String APP_CACHE_DIRNAME = "/webcache";

    /**
     * TEAM has the same value as INTENT_KEY_TEAM, and VIDEO_ROOM the same as
     * INTENT_KEY_VIDEO_ROOM. Equal strings act as one key in any map or bundle, so writing both
     * constants to the same container keeps only the second value.
     */
    String TEAM = "team";
    String VIDEO_ROOM = "video_room";

    // 网易云信返回码
    HashMap<Integer, String> NIM_CODES = new HashMap<Integer, String>() {{
        // NIM_CODES is an anonymous HashMap subclass whose instance initializer runs these puts
        // once, when the interface is initialised. The final modifier fixes only the reference:
        // the map itself can still be changed by any caller, and HashMap has no synchronisation of
        // its own. Lookups box the int key, so NIM_CODES.get(302) returns the stored text, while
        // an unlisted code such as 600 returns null. A caller therefore needs a fallback before it
        // shows the result.
        put(200, "操作成功");
        put(201, "客户端版本不对，需升级sdk");
        put(301, "被封禁");
        put(302, "用户名或密码错误");
        put(315, "IP限制");
        put(403, "非法操作或没有权限");
        put(404, "对象不存在");
        put(405, "参数长度过长");
        put(406, "对象只读");
        put(408, "客户端请求超时");
        put(413, "验证失败(短信服务)");
        put(414, "参数错误");
        put(415, "客户端网络问题");
        put(416, "频率控制");
        put(417, "重复操作");
        put(418, "通道不可用(短信服务)");
        put(419, "数量超过上限");
        put(422, "账号被禁用");
        put(431, "HTTP重复请求");
        put(500, "服务器内部错误");
        put(503, "服务器繁忙");
        put(508, "消息撤回时间超限");
        put(509, "无效协议");
        put(514, "服务不可用");
        put(998, "解包错误");
        put(999, "打包错误");

        // The codes from 801 to 810 form their own group. 808 and 810 describe successful
        // outcomes, as 200 does, so finding a code in this map does not by itself mean the
        // operation failed.
        put(801, "群人数达到上限");
        put(802, "没有权限");
        put(803, "群不存在");
        put(804, "用户不在群");
        put(805, "群类型不匹配");
        put(806, "创建群数量达到限制");
        put(807, "群成员状态错误");
        put(808, "申请成功");
        put(809, "已经在群内");
        put(810, "邀请成功");

        // Keys are not added in numeric order, and 1000 is added last. This has no effect on
        // lookups, but iterating the HashMap does not give insertion or numeric order. All 53 keys
        // are distinct; a repeated put would silently replace the earlier text.
        put(9102, "通道失效");
        put(9103, "已经在他端对这个呼叫响应过了");
        put(11001, "通话不可达，对方离线状态");
        put(13001, "IM主连接状态异常");
        put(13002, "聊天室状态异常");
        put(13003, "账号在黑名单中,不允许进入聊天室");
        put(13004, "在禁言列表中,不允许发言");
        put(10431, "输入email不是邮箱");
        put(10432, "输入mobile不是手机号码");
        put(10433, "注册输入的两次密码不相同");
        put(10434, "企业不存在");
        put(10435, "登陆密码或账号不对");
        put(10436, "app不存在");
        put(10437, "email已注册");
        put(10438, "手机号已注册");
        put(10441, "app名字已经存在");
        // Unlike the other entries, this text contains a prompt to retry, so it reads as an
        // instruction to the user rather than a plain status description.
        put(1000, "登录过期，点击重试");
    }};

    // keys in intent or bundle
    String INTENT_KEY_LIVE_ROOM_ID = "live_room_id";
    /**
     * Values stored in an Intent or Bundle are found only by the exact key string they were stored
     * under. The sender and the receiver must therefore use the same constant, or at least the
     * same literal.
     */
    String INTENT_KEY_MEMBER_ID = "member_id";
    String INTENT_KEY_PAGE_FROM = "page_from";
    String INTENT_KEY_CUPID_APPLY_INFO = "cupid_apply_info";
    String INTENT_KEY_URL = "url";
    /**
     * This key is "video_room", while IntentField.VIDEO_ROOM is "videoRoom". A value put under one
     * of them cannot be read back through the other.
     */
    String INTENT_KEY_VIDEO_ROOM = "video_room";
    String INTENT_KEY_APP_TYPE = "app_type";
    /**
     * This key is "video_room_msg", while IntentField.VIDEO_ROOM_MSG is "videoRoomMsg". The two
     * keys are distinct, so they must not be mixed between sender and receiver.
     */
    String INTENT_KEY_VIDEO_ROOM_MSG = "video_room_msg";
    String INTENT_KEY_LOAD_JS = "load_js";
    String INTENT_KEY_VIDEO_TYPE = "video_type";
    String INTENT_KEY_VIDEO_NAME = "video_name";
    String INTENT_KEY_CALL_STATUS = "call_status";
    String INTENT_KEY_VIDEO_INVITE_MODEL = "video_invite_model";
    String INTENT_KEY_VIDEO_ROOM_MODEL = "video_room_model";
    String INTENT_KEY_NOTIFICATION_MSG_ID = "notification_msg_id";
    String INTENT_KEY_AVALIABLE_CASH = "avaliable_cash";
    String INTENT_KEY_CASH_PREVIEW = "cash_preview";
    String INTENT_KEY_UPLOAD_AVATAR_FROM = "upload_avatar_from";
    String INTENT_KEY_WX_H5_PAY = "wx_h5_pay";
    String INTENT_KEY_NOTIFY_FROM = "notify_from";
    String INTENT_KEY_PUSH_MSG = "push_msg";
    String INTENT_KEY_TAB_INDEX = "tab_index";
    String INTENT_KEY_OPERATE_OBJECT = "operate_object";
    String INTENT_KEY_TEAM_EDIT = "team_edit";
    String INTENT_KEY_TEAM_LEAVE = "team_leave";
    /**
     * Equal in value to the top-level TEAM, so both names refer to the same entry in a bundle.
     */
    String INTENT_KEY_TEAM = "team";

    String INTENT_KEY_PRODUCT_ID = "product_id";
    String INTENT_KEY_ENTERED_UPLOAD = "entered_upload";

    String INTENT_KEY_CONVERSATION = "conversation";
    String INTENT_KEY_TEAM_ID = "team_id";
    String INTENT_KEY_ACTION_FROM = "action_from";
    String INTENT_KEY_CUPID = "cupid";
    String INTENT_KEY_FAVOURABLE_COMMENT = "favourable_comment";
    String INTENT_KEY_LOGIN_TYPE = "login_type";

    /**
     * These action strings are short plain words. "login" is also the value of
     * DaltaviaStatAction.PAGE_LOGIN, so an equals() check cannot tell which of the two constants
     * produced it.
     */
    String INTENT_ACTION_SHOW_GETUI_PUSH = "show_getui_push";
    String INTENT_ACTION_PHONE_VALIDATE = "validate";
    String INTENT_ACTION_PHONE_LOGIN = "login";
    String INTENT_ACTION_GETUI_PUSH_MSG = "getui_push_msg";
    String INTENT_ACTION_VIDEO_GROUP_CALL = "video_group_call";
    String INTENT_ACTION_VIDEO_INVITE = "video_invite";
    String INTENT_ACTION_LIVE_GET_REWARD = "live_get_reward";
    String INTENT_ACTION_RELOAD_TAB = "reload_tab";
    String INTENT_ACTION_SHOW_PAY_REUSLT = "show_pay_result";
    String INTENT_ACTION_PAGE_FROM = "me_page";
    String INTENT_ACTION_UPLOAD_AVATAR_FROM = "register";
    /**
     * These three constants are values, not keys, and they are distinct strings. A receiver can
     * compare an extra against each with equals() to choose a branch, and an unmatched or null
     * extra falls through every comparison.
     */
    String INTENT_VALUE_NORMAL_VIDEO_ROOM = "normal_video_room";
    String INTENT_VALUE_TEAM_VIDEO_ROOM = "team_video_room";
    String INTENT_VALUE_TEAM_VIDEO_INVITE = "team_video_invite";

    String PREF_KEY_TAB_INDEX_MSG = "tab_index_msg";
    String PREF_KEY_IMEI = "imei";
    String PREF_KEY_MATCH_MAKER_RECEPTION = "match_maker_reception";
    /**
     * The trailing underscore works as a separator for whatever is appended. For example,
     * "action_count_" followed by "click_like" gives the single key "action_count_click_like".
     */
    String PREF_KEY_ACTION_COUNT_PREFIX = "action_count_";
    String PREF_KEY_REFRESH_TEAM = "refresh_team";
    String PREF_KEY_REFRESH_ME_WEBVIEW = "refresh_me_webview";
    String PREF_KEY_REFRESH_TABME = "refresh_tabme";
    String PREF_KEY_FILLED_IN_CODE = "filled_in_invite_code";
    String MI_CUSTOM_SERVICE_URL =
            "https://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYS_NUM&source=2";
    /**
     * The string ends with an open query parameter, so whatever is concatenated onto it becomes
     * that parameter's value. Different suffixes give different URL strings for the same image
     * path.
     */
    String BANNER_URL = "http://img.cdn.example/zc/20180914154431.jpg?t=";

    String MI_SECRETARY_MEMBER_ID = "3db47d4488709ef3a9703ca1d1bae9c5";

    /**
     * As a width-to-height ratio of 6.0, a banner 1080 pixels wide would be 1080 / 6.0 = 180
     * pixels high. Dividing an int width by this float produces a float, which must be rounded or
     * cast back to an int for a pixel size.
     */
    float MI_BANNER_WIDTH_HEIGHT_RATE = 6.0f; // 注意这里的宽高比。

    // 头像上传类型
    String UPLOAD_IMG_TYPE = "upload_img_type";

    // 弹窗显示时间、次数、间隔设置
    String PREF_KEY_UPLOAD_DIALOG_SHOW_TIME = "upload_dialog_show_time";
    String PREF_KEY_PROMPT_UPLOAD_PHOTO_DATE = "prompt_upload_photo_date";
    String PREF_KEY_RECOMMEND_INVITE_TIME = "recommend_invite_time";
    // 已上传的安装列表
    String PREF_KEY_UPLOADED_INSTALL_LIST = "uploaded_install_list";
    // 视频相亲邀请弹窗日期
    String PREF_KEY_VIDEO_INVITE_DATE = "video_invite_date";
    // 视频相亲邀请居间费提示
    String PREF_KEY_VIDEO_INVITE_RATE = "video_invite_rate";
    // 视频相亲邀请累计次数
    String PREF_KEY_VIDEO_INVITE_COUNT = "video_invite_count";
    // 关闭每日视频相亲邀请弹窗
    String PREF_CLOSE_VIDEO_INVITE = "close_video_invite";

    String PREF_KEY_SHOW_INVITE_DIALOG_DATE = "show_invite_dialog_date";

    String PREF_KEY_SHOW_SUITOR_LIMITED_DATE = "show_suitor_limited_date";
    String PREF_KEY_MOMENT_FIRST = "moment_first";

    /**
     * 易遇自定义intent action、key
     */
    interface IntentAction {
        /**
         * Actions are compared as exact strings. Most of these use a dotted lower-case form, while
         * ACTION_DOWNLOAD_APK uses a package-style prefix, so a receiver's filter has to list the
         * literal exactly as written here.
         */
        String ACTION_SEND_IMAGE_MSG = "action.send.image.msg";
        String ACTION_FROM_CHAT = "action.from.chat";
        String ACTION_COM_FROM_NOTIFY = "action.com.from.notify";
        String ACTION_PHOTO_AUTH = "action.photo.auth";
        String ACTION_DOWNLOAD_APK = "com.daltavia.download_apk";
        String ACTION_EDIT_MEMBER_BASIC = "edit.member.basic";
        String ACTION_EDIT_MEMBER_CONDITION = "edit.member.relationProposal";
        String ACTION_FROM_DUIDUI_BUMP = "action.from.duiduibump";
    }

    interface IntentField {
        /**
         * These keys mix snake_case and camelCase spellings. Bundle keys are case-sensitive, so
         * each key must be read with exactly the same constant that was used to write it.
         */
        String QUESTION_BANK_ID = "question_bank_id";
        String INTENT_KEY_VIDEO_BLIND_DATA_REQUEST = "video_blind_data_request";
        String STATUSBAR_HEIGHT = "statusbar_height";
        String SUITOR = "suitor";
        String VIDEO_IMAGE_BG = "video_image_bg";
        String SCREEN_HEIGHT = "screen_height";
        String SCREEN_WIDTH = "screen_width";
        String VIDEO_CALL_MODE = "videoCallMode";
        String ID_CARD = "id_card";
        String VIDEO_ROOM_MSG = "videoRoomMsg";
        String ROOM = "room";
        String VIDEO_ROOM = "videoRoom";
        String FEATURES = "features";
        String URI = "uri";
        String CUSTOM_MSG = "customMsg";
        String IMAGES = "images";
        String TITLE = "title";
        String VALIDATED_PHONE = "validated_phone";
        String APK_URL = "apk_url";
        String CAMERA_TYPE = "camera_type";
        String IMAGE_URI = "image_uri";
        String VIDEO_PATH = "video_path";
        /**
         * Like APP_CACHE_DIRNAME, this value starts with a separator so it can be appended to a
         * directory path. A directory "/cache" gives "/cache/laughter.mp3".
         */
        String LAUGHTER_FILE_NAME = "/laughter.mp3";

        String VIDEO_CALL = "videoCall";
        String VIDEO_INVITE_CALL = "videoInviteCall";
        String NEW_VIDEO_INVITE = "newVideoInvite";
        String VIDEO_INVITE_ID = "videoInviteId";
        /**
         * "imgList" and "images" are separate keys, so a list written under IMAGES_LIST is not
         * visible through IMAGES.
         */
        String IMAGES_LIST = "imgList";
        String IMAGES_POSITION = "position";
        String CUPID_ID = "cupid_id";
    }

    /**
     * Intent请求码
     */
    interface RequestCode {
        /**
         * All the request codes here are distinct, so a result handler can tell them apart, and a
         * switch over them compiles without duplicate case labels. A new code must not reuse one
         * of these values.
         */
        int REQUEST_CODE_PERMISSION = 200;
        int REQUEST_CODE_PERMISSION_STORAGE = 202;
        int REQUEST_CODE_PERMISSIONS = 203;
        int REQUEST_CODE_BIG_PICTURE = 204;
        int REQUEST_CODE_CAMERA = 205;
        int REQUEST_CODE_ROSE_PACKET = 206;
        int REQUEST_CODE_CONVERSATION_DETAIL = 207;
        int REQUEST_CODE_MOMENT_DETAIL = 208;
        int REQUEST_CODE_EDIT_MSG = 209;
        int REQUEST_CODE_COMMENT_DETAIL = 210;
        int REQUEST_CODE_UPLOAD_IMAGE = 300;
        int REQUEST_CODE_TEAM_DETAIL = 301;
    }

    /**
     * Intent结果码
     */
    interface ResultCode {
        /**
         * These values continue the numbering after REQUEST_CODE_TEAM_DETAIL at 301. They are
         * result codes, a separate set from the request codes above.
         */
        int RESULT_CODE_LEAVE_TEAM = 302;
        int RESULT_CODE_EDIT_MSG = 303;
    }

    /**
     * Marks a class whose instances are persisted in the given table.
     */
    @Documented
    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    @interface Persistent {
        String table();
    }

    /**
     * Marks a field of a {@link Persistent} class that is persisted in the given column.
     */
    @Documented
    @Target(ElementType.FIELD)
    @Retention(RetentionPolicy.RUNTIME)
    @interface Property {
        String column();

        String type();
    }

    /**
     * 保存到SharePref的文件名
     */
    String APP_PREF_FILE = "daltavia";

    interface TimeExtra {
        /**
         * All four values are in milliseconds, and each one is built from the one before it, so
         * all of them are compile-time constants.
         */
        int ONE_SECOND = 1000;
        int ONE_MINUTE = 60 * ONE_SECOND;
        int ONE_HOUR = 60 * ONE_MINUTE;
        /**
         * ONE_DAY is 24 × 60 × 60 × 1000 = 86,400,000, which fits in an int. In int arithmetic, 24
         * * ONE_DAY is 2,073,600,000, but 25 * ONE_DAY would be 2,160,000,000, which exceeds
         * Integer.MAX_VALUE (2,147,483,647) and wraps to a negative number. Spans of more than 24
         * days need a long operand first, as in 25L * ONE_DAY.
         */
        int ONE_DAY = 24 * ONE_HOUR;
    }

    // Member
    String PREF_KEY_SAVE_ALIPAY_ID = "save_alipay_id"; // 存储支付宝id

    String PREF_KEY_MOMENT_ID = "moment_id";

    // Member------End

    // Live
    String PREF_KEY_LIVE_ROOM = "live_room";
    String PREF_KEY_AUDIO_PLAYING = "audio_playing";

    String PREF_KEY_LOCAL_MUSIC = "local_music";

    // Live------End

    // 直播下的交友
    String PREF_KEY_APPLY_MIC = "apply_mic";

    // Team
    String PREF_KEY_TEAM_UNREAD_COUNT = "TeamsUnread";
    // 直播下的交友------End

    String PREF_KEY_HAS_PUSH_MESSAGE = "has_push_message";
    // 当前界面是否是首页
    String PREF_KEY_CURRENT_IS_MAIN_ACTIVITY = "current_is_main_activity";

    String PREF_KEY_VOICE_PATH = "voice_path";
    String PREF_KEY_IS_SAVE_UNFINISH_IFNO = "is_save_unfinish_info"; // 是否保存未填写完资料
    String PREF_KEY_INPUT_EDIT_TEXT = "input_edit_text";
    String PREF_KEY_SAVE_ID_CARD_IMG_URI = "save_id_card_img_uri";
    String PREF_KEY_SAVE_ID_CARD_NAME = "save_id_card_name";
    String PREF_KEY_SAVE_ID_CARD_TEXT_ID = "save_id_card_text_id";
    String PREF_KEY_OUT_TRADE_NO = "out_trade_no";
    String PREF_KEY_CELLINFO_ADDRESS = "cellinfo_address";

    String PREF_KEY_KICKED_OUT_TIME = "kicked_out_time"; // 上次被T掉时间
    String PREF_KEY_UP_AVATAR_SUCCESS = "up_avatar_success";// 是否上传头像成功
    String PREF_KEY_REGISTER_DATE = "register_date";
    String PREF_KEY_AVATAR_STATUS = "avatar_status";
    String PREF_KEY_FINISH_BASE_INFOS = "finish_base_infos";
    String PREF_KEY_FINISH_TAGS_INFOS = "finish_tags_infos";
    String PREF_KEY_FIRST_INTO = "first_into";
    String PREF_KEY_HIGH_PRAISE_COUNTS = "high_praise_counts"; // 好评人数

    String PREF_KEY_LIVE_ROOMS_CACHE = "live_rooms_cache";

    /**
     * Several of these event names follow an "action@page" pattern: an action word, an at sign,
     * then one of the page constants declared above. Concatenating string constants is itself a
     * compile-time constant, so each combined value is fixed at compile time.
     */
    interface StatAction {
        String ACTION_STAT_KEY_UPLOAD_AVATAR = "upload_avatar";

        String ACTION_STAT_KEY_PHONE_VALIDATE = "phone_validate";

        String ACTION_STAT_KEY_NOTIFY = "receive_notify";
        String ACTION_STAT_KEY_CREATE_ORDER = "sure_pay_btn_click";

        String ACTION_STAT_KEY_CLICK_NOTIFY = "click_notify";

        String ACTION_STAT_HELP = "help_page";
        String ACTION_STAT_MEMBER_DETAIL = "member_detail_page";
        String ACTION_STAT_PRODUCT_VIPS = "product_vips_page";
        String ACTION_STAT_PRODUCT_MSGS = "product_msgs_page";
        String ACTION_STAT_TAB_HOME = "tab_home_page";
        String ACTION_STAT_PAY_CALLBACK_PAGE = "pay_callback_page";

        // 联系客服qq
        String ACTION_STAT_31 = "click_contact_qq@";
        /**
         * ACTION_STAT_31 ends at the "@" with no page after it. This one appends ACTION_STAT_HELP,
         * giving "click_contact_qq@help_page"; the next two give
         * "click_contact_qq@product_vips_page" and "click_contact_qq@product_msgs_page".
         */
        String ACTION_STAT_32 = "click_contact_qq@" + ACTION_STAT_HELP;
        String ACTION_STAT_33 = "click_contact_qq@" + ACTION_STAT_PRODUCT_VIPS;
        String ACTION_STAT_34 = "click_contact_qq@" + ACTION_STAT_PRODUCT_MSGS;

        // banner点击
        String ACTION_STAT_77 = "click_banner@";
        /**
         * Evaluates to "click_banner@tab_home_page". ACTION_STAT_77 is the bare prefix with no
         * page after the "@".
         */
        String ACTION_STAT_78 = "click_banner@" + ACTION_STAT_TAB_HOME;

        // 用户详情页上传相关埋点
        String ACTION_STAT_83 = "view_upload@" + ACTION_STAT_MEMBER_DETAIL;
        /**
         * Evaluates to "ignore_upload@member_detail_page". The three neighbouring constants share
         * the same page suffix and differ only in the action before the "@".
         */
        String ACTION_STAT_84 = "ignore_upload@" + ACTION_STAT_MEMBER_DETAIL;
        String ACTION_STAT_85 = "click_upload@" + ACTION_STAT_MEMBER_DETAIL;
        String ACTION_STAT_97 = "click_photo@" + ACTION_STAT_MEMBER_DETAIL;

        // 购买产品确认
        String ACTION_STAT_111 = ACTION_STAT_KEY_CREATE_ORDER + "@" + ACTION_STAT_PRODUCT_MSGS;
        /**
         * ACTION_STAT_111 builds "sure_pay_btn_click@product_msgs_page" from
         * ACTION_STAT_KEY_CREATE_ORDER. This one builds "sure_pay_btn_click@product_vips_page".
         * Their action part therefore changes whenever ACTION_STAT_KEY_CREATE_ORDER changes.
         */
        String ACTION_STAT_112 = ACTION_STAT_KEY_CREATE_ORDER + "@" + ACTION_STAT_PRODUCT_VIPS;

        // 直接点击购买产品
        String ACTION_STAT_114 = "buy_product_btn_click" + "@" + ACTION_STAT_PRODUCT_MSGS;
        /**
         * The action word here is an inline literal rather than a constant, so ACTION_STAT_114 and
         * ACTION_STAT_115 evaluate to "buy_product_btn_click@product_msgs_page" and
         * "buy_product_btn_click@product_vips_page".
         */
        String ACTION_STAT_115 = "buy_product_btn_click" + "@" + ACTION_STAT_PRODUCT_VIPS;
    }

    /**
     * Consumers see only the literal values, not the constant names, and in several places the two
     * are spelled differently. Renaming a constant leaves recorded events unchanged, while editing
     * a literal produces a new event string that will not match earlier data.
     */
    interface DaltaviaStatAction {
        String PAGE_LOGIN = "login";
        String PAGE_BASIC_INFO_REGISTER = "basic_info_register";
        String PAGE_INFO_TAGS = "info_tags";
        String PAGE_MAIN = "com/daltavia/utils/main";
        String PAGE_RECOMMENDS = "recommends";
        String PAGE_MEMBER_DETAIL = "member_detail";
        String PAGE_PRIVATE_LIVE_VIDEO_CALL = "page_private_live_video_call";
        String PAGE_CONVERSATIONS = "conversations";
        String PAGE_CONVERSATIONS_DETAIL = "conversation_detail";
        String PAGE_QUESTIONS = "questions";
        String PAGE_MINE = "mine";
        String PAGE_VIP = "vip";
        String PAGE_PAYMETHODS = "paymethods";
        String PAGE_ROSE = "rose";
        String PAGE_PAY_RESULT = "pay_result";
        String PAGE_FIRST_MAIN = "page_first_main";
        String PAGE_FRIEND = "page_friend";
        String PAGE_FRIEND_REQUEST_OUT = "page_friend_request_out";
        String PAGE_FRIEND_REQUEST_IN = "page_friend_request_in";
        String PAGE_FRIEND_CONVERSATION = "page_friend_conversation";
        String PAGE_MATCHMAKER_RECEPTION = "page_match_maker_reception"; // 媒婆接待页
        String PAGE_LIVE_LOVE = "page_live_love";
        String PAGE_LIVE_LOVE_ROOM = "page_live_love_room";
        String PAGE_LIVE_VIDEO_ROOM = "page_live_video_room";
        String PAGE_LIVE_VIDEO_CALL = "page_live_video_call";
        String PAGE_LIVE_VIDEO = "page_live_video";
        String PAGE_SUITOR = "suitor_activity";

        String PAGE_MY_FRIEND = "page_my_friend";
        String PAGE_LIKE_PEOPLE = "page_like_people";
        String PAGE_LIKED_ME = "page_liked_me";
        String PAGE_TEAM_SEARCH = "page_team_search";
        String PAGE_TEAM_INVITE = "page_team_invite";
        String PAGE_RECOMMEND_TEAM = "page_recommend_team";
        String PAGE_JOIN_TEAM_VIDEO = "page_join_team_video";
        String PAGE_TEAM_CONVERSATIONS = "page_team_conversations";
        String PAGE_TEAM_DETAIL = "page_team_detail";
        String PAGE_TEAM_CREAT = "page_team_creat";
        String PAGE_TEAM_MEMBERS = "page_team_members";
        String PAGE_TEAM_ACTIVE_MEMBER = "page_team_active_member";

        String PAGE_CUPID_LIST = "page_cupid_list";
        String PAGE_CUPID_DETAIL = "page_cupid_detail";
        String PAGE_CUPID_RING = "page_cupid_ring";

        String PAGE_SPLASH = "page_splash";
        String PAGE_GUIDE = "page_guide";
        /**
         * Has the same value, "upload_avatar", as StatAction.ACTION_STAT_KEY_UPLOAD_AVATAR, so the
         * text alone cannot show which of the two constants recorded it.
         */
        String PAGE_UPLOAD_AVATAR = "upload_avatar";
        String PAGE_APPLY_CUPID = "page_apply_cupid";
        String PAGE_GUEST_INFO = "page_guest_info";
        String PAGE_BIG_PICTURE = "page_big_picture";

        String PAGE_GIFT_LIST = "page_gift_list";

        String PAGE_BLACK_LIST = "page_black_list";

        String PAGE_EMPTY_LIVE_DIALOG = "page_empty_live_dialog"; //空的直播间确认弹窗

        String PAGE_BILL_DETAIL = "page_bill_detail"; //账单明细页面

        String PAGE_BIND_PHONE = "bind_phone";

        String PAGE_BINDING_ALIPY = "page_binding_alipy"; //绑定支付宝

        String PAGE_WALLET = "page_wallet"; //钱包

        String PAGE_WITHDRAW = "page_withdraw"; //提现页面

        String PAGE_WITHDRAW_DESC = "page_withdraw_desc"; //提现细节页面

        String PAGE_WITHDRAW_AGREEMENT = "page_withdraw_agreement"; //提现协议页面

        String PAGE_VISITOR_RECORD = "page_visitor_record"; //我的访客页面

        String PAGE_MY_INVITE_CODE = "page_my_invite_code";

        String PAGE_INPUT_INVITE_CODE = "page_input_invite_code";

        String PAGE_HIGH_PRAISE_DIALOG = "page_high_praise_dialog"; // 好评弹窗

        String PAGE_AUTH = "page_auth"; // 认证页面

        String PAGE_FEMALE_INVITE_MALE = "page_female_invite_male"; // 女生显示男生列表

        String PAGE_RECEIVE_FEMALE_INVITE = "page_receive_female_invite"; // 男生收到女生邀请页面

        String PAGE_PRIVATE_VIDEO_APPLY = "page_private_video_apply"; // 私密房直播邀请页面

        String PAGE_CHOOSE_GIFTS_VIEW = "page_choose_gifts_view"; // 选择礼物

        String PAGE_PARISE_EACH_OTHER = "page_praise_each_other"; // 好评互推弹窗

        String PAGE_ROSE_CONSUME_RECORD = "page_rose_consume_record"; // 送过的玫瑰列表

        String PAGE_NOTICE_GIFT = "page_notice_gift"; // 礼物检查弹窗

        String PAGE_ASK_GIFT = "page_ask_gift"; // 索要礼物弹窗

        String PAGE_MOMENT = "page_moment"; // 动态

        String PAGE_MOMENT_DETAIL = "page_moment_detail"; // 动态详情

        String PAGE_PRIVATE_LIVE_DIALOG = "page_private_live_dialog"; // 私密房详情弹窗

        String PAGE_CUPID_VIDEO = "page_cupid_video"; // 红娘视频主页

        String PAGE_CUPID_EDIT_INFO = "page_cupid_edit_info"; // 红娘编辑页面

        String PAGE_BLIND_DATE_MOMENT = "page_blind_date_moment"; // 盲约最新动态

        String PAGE_BLIND_DATE_RECORD = "page_blind_date_record"; // 盲约记录

        String PAGE_MEMBER_MOMENT = "page_member_moment"; // 用户发布的动态

        String PAGE_BLINDDATE_FLOAT_VIEW = "page_blinddate_float_view"; // 盲约悬浮窗

        String PAGE_COMMENT_DETAIL = "page_comment_detail"; // 动态评价详情

        String PAGE_COMMENT_REPLY = "page_comment_reply"; // 动态回复详情

        String PAGE_CUPID_VIDEO_INVITE = "page_cupid_video_invite"; // 作媒视频邀请弹窗

        String PAGE_CUPID_VIDEO_INVITE_RECOMMEND = "page_cupid_video_invite_recommend"; // 推荐列表

        String PAGE_RELEASE_SWEETHEAR = "page_release_sweethear"; // 解除关系列表

        String PAGE_CREATE_ROSE_PACKET = "page_create_rose_packet";

        String PAGE_GET_ROSE_PACKET = "page_get_rose_packet";

        String PAGE_RED_BAG_DETAIL = "page_red_bag_detail";

        String PAGE_RED_BAG_LIVE_VIDEO = "page_red_bag_live_video";

        String PAGE_FEMALE_HOME_FAV = "female_home_fav";

        String PAGE_SHARE_POPUP = "page_share_popup";

        String PAGE_FEMALE_HOME_FOLLOW = "female_home_follow";

        String PAGE_SHARE_GET_REWARD = "page_share_get_reward";

        String PAGE_CHAT_VIDEO_INVITE = "page_chat_video_invite";

        /**
         * Ends with an underscore, like SHOW_COMPLATE_DIALOG and SHOW_COMPLETE_MSG, so a suffix
         * can be joined to it. Without a suffix, the string is just the prefix itself.
         */
        String ON_SHOW_MEMBER = "on_show_member_";

        String PAGE_NEW_FEMALE_HOME = "new_female_home";

        /**
         * Nested one level deeper, so it is reached as DaltaviaStatAction.Member.MATCH.
         */
        interface Member {
            String MATCH = "match";
        }

        /**
         * These SHOW_ and RECEIVE_ values carry neither the page_ nor the click_ prefix, so they
         * form a separate group of event names.
         */
        String RECEIVE_INVITE = "receive_invite";

        String SHOW_FOLLOW = "show_follow";

        String SHOW_HINT = "show_hint";

        String SHOW_MSG = "show_msg";

        /**
         * The constant name and its value are spelled differently. Only the value,
         * "show_complete_dialog_", ending with an underscore for a suffix, is what a consumer
         * sees.
         */
        String SHOW_COMPLATE_DIALOG = "show_complete_dialog_";

        String SHOW_COMPLETE_MSG = "show_complete_msg_";

        String SHOW_VIDEO_CHAT_APPLY_DIALOG = "show_video_chat_apply_dilaog";

        String FLOAT_VIEW = "float_view";

        String CLICK_MEMBER_DETAIL_SEND_GIFTS = "click_member_detail_send_gifts"; // 用户详情页送礼

        String CLICK_LEAVE_TEAM = "click_leave_team"; // 房间消息界面点击离开房间

        String CLICK_TEAM_CREAT = "click_team_creat"; // 创建房间

        String CLICK_TEAM_KETWORD = "click_team_keyword"; // 创建房间关键字

        String CLICK_JOIN_TEAM = "click_join_team"; // 加入相亲房

        String CLICK_REJECT_TEAM = "click_reject_team"; // 拒绝相亲房

        String CLICK_RELEASE_TEAM = "click_release_team"; // 解散相亲房

        String CLICK_EDIT_TEAM_INFO = "click_edit_team_info"; // 编辑相亲房信息

        String CLICK_INVITE_FRIENDS = "click_invite_friends"; // 邀请好友

        String CLICK_SHOW_REMOVE_DIALOG = "click_show_remove_dialog"; // 弹出移除好友框

        String CLICK_CONFIRM_REMOVE_CONVERSATION = "click_confirm_remove_conversation"; // 点击移除好友框上确认

        String CLICK_SEE_ALL_TEAM_MEMBER = "click_see_all_team_member"; // 点击查看全部成员

        String CLICK_MEMBER_DETAIL = "click_member_detail"; // 相亲房点击用户详情

        String CLICK_DELETE = "click_delete"; // 删除

        String CLICK_SEND_GIFT = "click_send_gift"; // 相亲房送礼

        String CLICK_UPLOAD_PHOTOS = "click_upload_photos"; // 相亲房上传图片

        String CLICK_SEND_WECHAT = "click_send_wechat"; // 相亲房发送微信

        String CLICK_UPLOAD_VIDEO = "click_uopload_video"; // 相亲房上传视频

        String CLICK_SHOW_GIFT = "click_show_gift"; // 相亲房展示礼物

        String CLICK_TEAM_INVITE_VIDEO = "click_team_invite_video"; // 相亲房邀请视频聊天

        String CLICK_APPLY_VIDEO = "click_apply_video"; // 发起视频邀请

        String CLICK_JOIN_VIDEO_INVITE = "click_join_video_invite"; // 加入视频邀请

        String CLICK_START_VIDEO = "click_start_video"; // 开始视频聊天

        String CLICK_REJECT_VIDEO_INVITE = "click_reject_video_invite"; // 拒绝视频相亲

        String CLICK_CLOSE_VIDEO_INVITE = "click_close_video_invite"; // 关闭视频相亲

        String CLICK_INVITE_FREE_VIDEO = "click_invite_free_video"; // 相亲房免费模式进入视频房

        String CLICK_INVITE_FEMALE_VIDEO = "click_invite_female_video"; // 相亲房女生初次进入邀请

        String CLICK_INVITE_PAY_VIDEO = "click_invite_pay_video"; // 相亲房付费模式进入视频房

        String CLICK_ACCEPT_VIDEO_INVITE = "click_accept_video_invite"; // 接受视频相亲

        /**
         * The no-rose variants on this and the next three constants are four distinct strings,
         * each separate from CLICK_ACCEPT_VIDEO_INVITE, so each situation is recorded under its
         * own name.
         */
        String CLICK_ACCEPT_VIDEO_INVITE_NO_ROSE = "click_accept_video_invite_no_rose";

        String CLICK_ACEEPT_VIDEO_CALL_NO_ROSE = "click_accept_video_call_no_rose";

        String CLICK_ACCEPT_INVITE_NO_ROSES = "click_accept_invite_no_roses";

        String CLICK_INVITE_LIVE_NO_ROSES = "click_invite_live_no_roses";

        String CLICK_ACCEPT_BUTTON = "click_accept_button";

        String CLICK_REJECT_BUTTON = "click_reject_button";

        String CLICK_ACCEPT_FRIEND = "click_accept_friend";

        String CLICK_ADD_TIME_USING_ROSES = "click_add_time_using_roses";

        String CLICK_APPLY_LIVE_MIC = "click_apply_live_mic";

        String CLICK_ASKING_QUESTION = "click_asking_question";

        String CLICK_SEND_QUESTIOND = "click_send_question";

        String CLICK_BLACK = "click_black";

        String CLICK_BLINDDATE_FLOAT_VIEW = "click_blinddate_float_view";

        String CLICK_BLINDDATE_LIVE = "click_blinddate_live";

        String CLICK_LIVE_BOTTOM_SEND_GIFTS = "click_live_bottom_send_gifts"; // 直播间最下面送礼物

        String CLICK_LIVE_DIALOG_SEND_GIFTS = "click_live_dialog_send_gifts"; // 直播间用户详情弹窗

        String CLICK_CONVERSATION_DETAIL = "click_conversation_detail"; // 进去用户详情

        String CLICK_CONTACT_CUSTOMER = "click_contact_customer"; // 联系客服

        String CLICK_BOTTOM_CHAT_INVITE_BUTTON = "click_bottom_chat_invite_button"; // 点击底部聊天邀请按钮

        String CLICK_GUARD = "click_guard"; // 点击聊天底部守护

        String CLICK_MEMBER_MOMENT = "click_member_moment"; // 点击用户发布的动态

        String CLICK_CAN_NOT_APPLY_CUPID_ = "click_can_not_apply_cupid";
        String CLICK_APPLY_CUPID = "click_apply_cupid";
        String CLICK_CHANGE_OTHRES = "click_change_others";

        String CLICK_BIG_PICTURE_SEND_GIFTS = "click_big_picture_send_gifts"; // 直播间大图界面点击送礼

        String CLICK_MSG = "click_msg";

        String CLICK_CHAT_MSG = "click_chat_msg"; // 点击聊天底部发消息按钮

        String CLICK_CANCEL = "click_cancel"; // 确认弹窗取消

        String CLICK_SEND_GIFT_CHAT = "click_send_gift_chat"; // 聊天界面立即赠送按钮

        String CLICK_CONVERSATION_SEND_GIFTS = "click_conversation_send_gifts"; // 聊天界面用户详情弹窗送礼物

        String CLICK_IGNORE_GIFT = "click_ignore_gift"; // 聊天界面忽略按钮

        String CLICK_PRIOMPT_SEND_GIFT = "click_prompt_send_gift";

        String CLICK_TEAM_SEE_DETAIL = "click_team_see_detail"; // 进入房管的详情

        String CLICK_PRAISE = "click_praise"; // 直播间的点赞

        String CLICK_SEND_ROSE_PACKET = "click_send_rose_packet";

        String CLICK_SEND_SINGLE_ROSE = "click_send_single_rose";

        String CLICK_SEND_SINGLE_ROSE_SUCCESS = "click_send_single_rose_success";

        String CLICK_CREAT_MOMENT = "click_creat_moment";

        String CLICK_OPEN_RED_BAG = "click_open_red_bag";

        String CLICK_SMASH_BAD_EGGS_SUCCESS = "click_smash_bad_eggs_success";

        String CLICK_SMASH_EGGS_NO_ROSES = "click_smash_eggs_no_roses";

        String CLICK_TEAM_ACTIVE_MEMBER = "click_team_active_member"; // 相亲房活跃用户头像点击

        String CLICK_TEAM_MEMBER_AVATAR = "click_team_member_avatar"; // 房管列表点击用户头像

        String CLICK_REMOVE_CONVERSATION = "click_remove_conversation"; // 点击移除好友

        String CLICK_CONFIRM_CANCEL_FRIEND = "click_confirm_cancel_friend"; // 确认取消好友

        String CLICK_TEAM_ACTIVE_MORE = "click_team_active_more"; // 相亲房查看更多活跃用户详情

        String CLICK_TOP_CHAT_INVITE_BUTTON = "click_top_chat_invite_button"; // 点击头部聊天邀请按钮

        String CLICK_MEMBER_INFO = "click_member_info"; // 重要用户信息提交

        String CLICK_COMMIT_GUEST_INFO = "click_commit_guest_info"; // 用户填写的重要信息

        String CLICK_MEMBER_INFO_DETAIL = "click_member_info_detail"; // 查看用户信息

        String CLICK_CONFIRM = "click_confirm"; // 确认

        String CLICK_GO_BACK = "click_go_back"; // 用户填写信息时点击返回键退出

        String CLICK_EMPTY_LIVE_CONFIRM = "click_empty_live_confirm";

        String CLICK_BILL_DETAIL = "click_bill_detail";

        String CLICK_BINDING_ALIPY = "click_binding_alipy";

        String CLICK_COMMIT_APILY = "click_commit_alipy";

        String CLICK_ALL_EXCHANGE_ROSE = "click_all_exchange_rose";

        String CLICK_COMMIT_WITHDRAW = "click_commit_withdraw";

        String CLICK_WITHDRAW_AGREEMENT = "click_withdraw_agreement";

        String CLICK_WITHDRAW_DESC = "click_withdraw_desc";

        String CLICK_INTO_ROOM = "click_into_room";

        String CLICK_RECEIVE_REWARD_BUTTON = "click_receive_reward_button";

        String CLICK_COPY_INVITE_CODE_BUTTON = "click_copy_invite_code_button";

        String CLICK_USE_ROSES_BUTTON = "click_use_roses_button";

        String CLICK_BIND = "click_bind";

        String CLICK_ADD_ROSES = "click_add_roses";

        String CLICK_SUPER_LIKE_GIFT_SUCCESS = "click_super_like_gift_success";

        String CLICK_LIKE_GIFT = "click_like_gift";

        String CLICK_BUY_ROSE = "click_buy_rose";

        String CLICK_ANSWER_QUESTION = "click_answer_question"; //点击答题页面的选项按钮

        String CLICK_QUEUE_ITEM = "click_queue_item"; // 排队客人的点击

        String CLICK_PHONE_VALIDATE = "click_phone_validate"; // 手机号一键绑定入口

        String CLICK_MATCH_MAKER_VIDEO = "click_match_maker_video"; // 点击媒婆视频

        String CLICK_HANG_UP_VIDEO = "click_hang_up_video"; // 点击挂断

        String CLICK_AUTH_VIDEO = "click_auth_video";

        String CLICK_PHOTOS = "click_photos"; // 点击相册

        String CLICK_ENTER_VIDEO_ROOM = "click_enter_viedo_room"; // 进入视频房

        String CLICK_EXIT_VIDEO_ROOM = "click_exit_video_room"; // 退出视频房

        String CLICK_GUARD_INFO = "click_guard_info"; // 守护信息

        String CLICK_VIDEO_ITEM = "click_video_item"; // 视频列表小窗口点击

        String CLICK_WECHAT_AUTH_SUCCESS = "click_wechat_auth_success";

        String CLICK_WECHAT_LOGIN_SUCCESS = "click_wechat_login_success";

        String CLICK_WECHAT_REGISTER_SUCCESS = "click_wechat_register_success";

        String CLICK_GUARDIAN_ANGEL = "click_guardian_angel"; //守护天使

        String CLICK_HIGH_PRAISE = "click_high_praise"; // 高分评价

        String CLICK_CUPID_VIDEO_OPEN_CARAMA = "click_cupid_video_open_carama"; // 开摄像头

        String CLICK_CUPID_VIDEO_CLOSE_CARAMA = "click_cupid_video_close_carama"; // 关摄像头

        String CLICK_CUPID_VIDEO_BAD = "click_cupid_video_bad"; // 评价-差评

        String CLICK_CUPID_VIDEO_GOOD = "click_cupid_video_good"; // 评价-好评

        String CLICK_CUPID_VIDEO_INVITE = "click_cupid_video_invite";

        String CLICK_CUPID_AVATAR = "click_cupid_avatar"; // 进入作媒头像

        String CLICK_SWEETHEAR_AVATAR = "click_sweethear_avatar"; // 进入佳偶头像

        String CLICK_MY_LIKE_MEMBER = "click_my_like_member"; // 我心仪的人点击次数

        String CLICK_CUPID_PLAY_VIDEO = "click_cupid_play_video";

        String CLICK_LOGIN = "click_login";

        String CLICK_PHONE_LOGIN = "click_phone_login";

        String CLICK_REQUIRE_CAPTCHA = "click_require_captcha"; // 点击发送验证码

        String CLICK_PHONE_LOGIN_SUCCESS = "click_phone_login_success"; // 点击手机登录成功

        String CLICK_PHONE_REGISTER_SUCCESS = "click_phone_register_success";

        String CLICK_ROSE_CONSUME_RECORD = "click_rose_consume_record";

        String CLICK_CUPID_GO_BUY_ROSE = "click_cupid_go_buy_rose"; // 送玫瑰不足跳转充值页面

        String CLICK_CUPID_CONFIRM_BUY_ROSE = "click_cupid_confirm_buy_rose"; // 送玫瑰不足确认框-确定

        String CLICK_CUPID_CANCEL_BUY_ROSE = "click_cupid_cancel_buy_rose"; // 送玫瑰不足跳转取消

        String CLICK_CUPID_CLOSE_VIDEO = "click_cupid_close_video"; // 关闭视频

        String CLICK_CUPID_CONFIRM_EXIT_VIDEO = "click_cupid_confirm_exit_video"; // 作媒视频聊天挂断确认按钮

        String CLICK_CUPID_CANCEL_EXIT_VIDEO = "click_cupid_cancel_exit_video"; // 作媒视频聊天挂断取消按钮

        String CLICK_CUPID_CANCEL_VIDEO = "click_cupid_cancel_video"; // 作媒视频聊天邀请取消按钮

        String CLICK_CUPID_CLOSE_SCORE_DIALOG = "click_cupid_close_score_dialog"; // 作媒视频聊天评价框取消按钮

        String CLICK_RELATION_PROPOSAL = "click_relation_proposal"; // 恋爱需求编辑确认按钮

        String CLICK_RELEASE_SWEETHEAR = "click_release_sweethear";

        String CLICK_CONFIRM_RELEASE_SWEETHEAR = "click_confirm_release_sweethear";

        String CLICK_SHARE_BUTTON = "click_share_button";

        String CLICK_WX_CIRCLE_MENU = "click_wx_circle_menu";

        String CLICK_WX_FRIEND_MENU = "click_wx_friend_menu";

        String CLICK_VIDEO_AGREEMENT = "click_video_agreement";

        String CLICK_MORE = "click_more";

        String ON_ENTER_INFO_FAILD = "on_enter_info_faild";

        String CLICK_PAY_VIDEO = "click_pay_video"; // 点击视频聊天收费按钮

        String CLICK_PAY = "click_pay";

        String CLICK_WECHAT = "click_wechat";

        String SHOW_EXCHANGE_ROSE_DIALOG = "show_exchange_rose_dialog";

        String CLICK_REQUEST_FRIEND = "click_request_friend";

        String CLICK_CANCEL_FRIEND = "click_cancel_friend";

        String CLICK_CANCEL_BLACK = "click_cancel_black";

        String CLICK_MY_FRIENDS = "click_my_friends";

        String CLICK_LIKE_ME = "click_like_me";

        String CLICK_LIST_MEMBER_DETAIL = "click_list_member_detail"; //点击关注列表成员

        String CLICK_BUY_VIP = "click_buy_vip";

        String CLICK_EXCHANGE_ROSE = "click_exchange_rose";

        String CLICK_WITHDRAW = "click_widthdraw";

        String CLICK_WITHDRAW_HISTORY = "click_widthdraw_history";

        String CLICK_SEE_TEAM_MEMBER = "click_see_team_member";

        String CLICK_FREE_CHAT = "click_free_chat"; //点击免费聊天按钮

        String ON_ENTER_CONVERSATION = "on_enter_conversation";

        String ON_FINISH_QUESTIONS = "on_finish_questions";

        String ON_REICEVE_PUSH = "on_receive_push";

        String CLICK_VIDEO_REWARD_DETAIL = "click_video_reward_detail"; //点击视频相亲页面的奖励详情

        String CLICK_EDIT_MALE_INFO = "click_edit_male_info";

        String CLICK_EDIT_FEMALE_INFO = "click_edit_female_info";

        String CLICK_COMMIT_EDIT_INFO = "click_commit_edit_info";

        String CLICK_SEND_MESSAGE = "click_send_message";

        String CLICK_SEND_MSG = "click_send_msg";

        String CLICK_FRIEND_CONVERSATION_ITEM = "click_friend_conversation_item";

        String CLICK_INFO_BASE = "click_info_base";

        String CLICK_INFO_TAG = "click_info_tag";

        String ON_ASK_QUESTIONS = "on_ask_questions";

        String CLICK_SKIP = "click_skip";

        String CLICK_SAVE = "click_save";

        /**
         * The trailing underscore leaves room for a suffix. For example, "click_complete_"
         * followed by "base" becomes "click_complete_base", which is counted separately from every
         * other suffix.
         */
        String CLICK_COMPLETE = "click_complete_"; //注册填完资料的点击次数用

        String CLICK_TEAM_REMOVE = "click_team_remove";

        String CLICK_TEAM_REMOVE_AND_REPORT = "click_team_remove_and_report";

        String CLICK_TEAM_MANAGE_MEMBERS = "click_team_manager_members";

        String CLICK_TEAM_GAG = "click_team_gag";

        String CLICK_TEAM_CANCEL_GAG = "click_team_cancel_gag";

        String CLICK_TEAM_SET_MANAGER = "click_team_set_manager";

        String CLICK_TEAM_CANCEL_MANAGER = "click_team_cancel_manager";

        String CLICK_TEAM_VIDEO_ITEM = "click_team_video_item";

        String CLICK_TEAM_SEND_GIFT = "click_team_send_gift";

        String CLICK_LAUGHTER = "click_laughter";

        String CLICK_INCOME_DETAIL = "click_income_detail";

        String CLICK_TODAY_INCOME = "click_today_income";

        String CLICK_DISLIKE = "click_dislike";

        String CLICK_FOLLOW = "click_follow";

        String CLICK_WAITING_MONEY = "click_waiting_money";

        String CLICK_PRODUCT = "click_product";

        String CLICK_UPLOAD_AVATAR = "click_upload_avatar";

        String CLICK_INTERESTED = "click_interested";

        /**
         * Unlike the CLICK_ and PAGE_ values, these OPTION_ values are bare words such as "cancel"
         * and "camera". They do not by themselves identify the screen or the control they came
         * from.
         */
        String OPTION_CANCEL = "cancel";

        String OPTION_CAMERA = "camera";

        String OPTION_ALBUM = "album";

        String OPTION_PHONE = "phone";

        String OPTION_NICKNAME = "nickname";

        String OPTION_LOCATION = "location";

        String OPTION_AGE = "age";

        String OPTION_HEIGHT = "height";

        String OPTION_MARRIGE = "marriage";

        String OPTION_SALARY = "salary";

        String OPTION_MEMBER_CONDITION = "member_condition";

        String OPTION_INFO = "info";

        String OPTION_PHOTO_AUTH = "photo_auth";

        String OPTION_VIDEO_AUTH = "video_auth";

        String OPTION_AVATAR = "avatar";

        /**
         * The "_success" values on this and the next constant are distinct from CLICK_SEND_GIFT
         * and CLICK_LIKE_GIFT, so an attempt and its completion are recorded as two separate
         * events.
         */
        String CLICK_SEND_GIFT_SUCCESS = "click_send_gift_success";

        String CLICK_LIKE_GIFT_SUCCESS = "click_like_gift_success";

        String CLICK_SUPER_LIKE_GIFT = "click_super_like_gift";

        String CLICK_COMMENT = "click_comment";

        String CLICK_LIKE = "click_like";

        String CLICK_UN_PRAISE = "click_un_praise";

        String CLICK_SYSTEM_MESSAGE = "click_system_message";

        String CLICK_UPLOAD_PHOTO = "click_upload_picture";

        String CLICK_REPORT = "click_report"; // 点击视频相亲页面的举报按钮
        String CLICK_CANCEL_BUTTON = "click_cancel_button"; // 点击视频相亲页面的挂断按钮
        String CLICK_CONTRIBUTION = "click_contribution"; // 魅力榜点击用户
        String CLICK_CONTRIBUTION_MEMBER_DETAIL = "click_contribution_member_detail"; // 点击用户头像进入详情

        String CLICK_VIDEO_EVALUATE_SEND_GIFTS = "click_video_evaluate_send_gifts"; // 视频相亲送礼物评价页"送出"按钮

        String CLICK_VIDEO_AGREE_ASK_GIFTS = "click_video_agree_ask_gifts"; // 视频相亲查看礼物栏"同意"按钮

        String CLICK_VIDEO_DIALOG_SEND_GIFTS = "click_video_dialog_send_gifts"; // 视频相亲问候弹出"送TA一朵玫瑰"按钮

        /**
         * The constant name contains a lower-case k. Java identifiers are case-sensitive, so
         * references must use this exact spelling, while the value itself is entirely lower case.
         */
        String CLICk_VIDEO_BOTTOM_SEND_GIFTS = "click_video_bottom_send_gifts"; // 视频相亲底部菜单"送礼"按钮

        String CLICK_VIDEO_BLIND_SEND_GIFTS = "click_video_blind_send_gifts"; // 视频相亲页面"送TA一朵玫瑰"按钮

        String CLICK_TEAM_DIALOG_SEND_GIFTS = "click_team_dialog_send_gifts"; //相亲房--用户详情弹窗--送礼按钮

        String CLICK_TEAM_BOTTOM_SEND_GIFTS = "click_team_bottom_send_gifts"; //相亲房--底部菜单栏--送礼按钮

        /**
         * "click_join_conversation" is distinct from ON_ENTER_CONVERSATION
         * ("on_enter_conversation"), so the two constants record separate events and are not
         * interchangeable.
         */
        String CLICK_JOIN_CONVERSATION = "click_join_conversation";

    }

}
