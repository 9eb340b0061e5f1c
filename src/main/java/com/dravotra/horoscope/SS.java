package com.dravotra.horoscope;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;

/**
 * View holders of the i_* layouts, one class per layout, in the form SModel writes: a field per view
 * id, named m + the id in camel case, found in the activity (i_activity_*) or in the item's view.
 */
public interface SS {

	class IActivityAboutUs {
		ImageView mIcon;
		ImageView mIconBack;
		ImageView mImgMemu;
		LinearLayout mLayoutCheckupdate;
		LinearLayout mLayoutFeedback;
		LinearLayout mLayoutHelp;
		TextView mTextUnreadNum;
		TextView mTextVersion;
		TextView mTitle;

		public IActivityAboutUs(Activity activity) {
			// Step1.setContentView:
			activity.setContentView(R.layout.i_activity_about_us);
			//  Step2.initlize the property views;
			mIcon=(ImageView)activity.findViewById(R.id.icon);
			mIconBack=(ImageView)activity.findViewById(R.id.icon_back);
			mImgMemu=(ImageView)activity.findViewById(R.id.img_memu);
			mLayoutCheckupdate=(LinearLayout)activity.findViewById(R.id.layout_checkupdate);
			mLayoutFeedback=(LinearLayout)activity.findViewById(R.id.layout_feedback);
			mLayoutHelp=(LinearLayout)activity.findViewById(R.id.layout_help);
			mTextUnreadNum=(TextView)activity.findViewById(R.id.text_unread_num);
			mTextVersion=(TextView)activity.findViewById(R.id.text_version);
			mTitle=(TextView)activity.findViewById(R.id.title);
		}
	}

	class IActivityDriftStarInfo {
		Button mBtnKeyShare;
		Button mButSend;
		EditText mEditReplyContent;
		ImageView mImgX;
		LinearLayout mLayoutDSContent;
		ListView mListDSReplys;
		LinearLayout mProgressLayout;

		public IActivityDriftStarInfo(Activity activity) {
			// Step1.setContentView:
			activity.setContentView(R.layout.i_activity_drift_star_info);
			//  Step2.initlize the property views;
			mBtnKeyShare=(Button)activity.findViewById(R.id.btn_key_share);
			mButSend=(Button)activity.findViewById(R.id.but_send);
			mEditReplyContent=(EditText)activity.findViewById(R.id.edit_reply_content);
			mImgX=(ImageView)activity.findViewById(R.id.img_x);
			mLayoutDSContent=(LinearLayout)activity.findViewById(R.id.layout_DS_content);
			mListDSReplys=(ListView)activity.findViewById(R.id.list_DS_replys);
			mProgressLayout=(LinearLayout)activity.findViewById(R.id.progress_layout);
		}
	}

	class IActivityEditProfile {
		ImageView mIcon;
		ImageView mIconBack;
		ImageView mImgMemu;
		ProgressBar mImgRightProgress;
		LinearLayout mLayoutBirthdate;
		LinearLayout mProgressLayout;
		TextView mTextAccountType;
		TextView mTextArea;
		TextView mTextBirthdate;
		TextView mTextConstel;
		EditText mTextDesc;
		TextView mTextGender;
		TextView mTextNick;
		TextView mTitle;

		public IActivityEditProfile(Activity activity) {
			// Step1.setContentView:
			activity.setContentView(R.layout.i_activity_edit_profile);
			//  Step2.initlize the property views;
			mIcon=(ImageView)activity.findViewById(R.id.icon);
			mIconBack=(ImageView)activity.findViewById(R.id.icon_back);
			mImgMemu=(ImageView)activity.findViewById(R.id.img_memu);
			mImgRightProgress=(ProgressBar)activity.findViewById(R.id.img_right_progress);
			mLayoutBirthdate=(LinearLayout)activity.findViewById(R.id.layout_birthdate);
			mProgressLayout=(LinearLayout)activity.findViewById(R.id.progress_layout);
			mTextAccountType=(TextView)activity.findViewById(R.id.text_account_type);
			mTextArea=(TextView)activity.findViewById(R.id.text_area);
			mTextBirthdate=(TextView)activity.findViewById(R.id.text_birthdate);
			mTextConstel=(TextView)activity.findViewById(R.id.text_constel);
			mTextDesc=(EditText)activity.findViewById(R.id.text_desc);
			mTextGender=(TextView)activity.findViewById(R.id.text_gender);
			mTextNick=(TextView)activity.findViewById(R.id.text_nick);
			mTitle=(TextView)activity.findViewById(R.id.title);
		}
	}

	class IActivityGuid {
		Gallery mGallery;
		LinearLayout mLayoutPagePoint;

		public IActivityGuid(Activity activity) {
			// Step1.setContentView:
			activity.setContentView(R.layout.i_activity_guid);
			//  Step2.initlize the property views;
			mGallery=(Gallery)activity.findViewById(R.id.gallery);
			mLayoutPagePoint=(LinearLayout)activity.findViewById(R.id.layout_page_point);
		}
	}

	class IActivityHoroscope {
		LinearLayout mRootLayout;
		ImageView mIconBack;
		ImageView mIcon;
		TextView mTitle;
		ImageView mImgShare;
		ImageView mImgMemu;
		ProgressBar mProgressBar1;
		android.support.v4.view.ViewPager mViewPager;
		android.support.v4.view.PagerTabStrip mPagerTabStrip;
		View mAdview;

		public IActivityHoroscope(Activity activity) {
			// Step1.setContentView:
			activity.setContentView(R.layout.i_activity_horoscope);
			//  Step2.initlize the property views;
			mRootLayout=(LinearLayout)activity.findViewById(R.id.root_layout);
			mIconBack=(ImageView)activity.findViewById(R.id.icon_back);
			mIcon=(ImageView)activity.findViewById(R.id.icon);
			mTitle=(TextView)activity.findViewById(R.id.title);
			mImgShare=(ImageView)activity.findViewById(R.id.img_share);
			mImgMemu=(ImageView)activity.findViewById(R.id.img_memu);
			mProgressBar1=(ProgressBar)activity.findViewById(R.id.progress_bar1);
			mViewPager=(android.support.v4.view.ViewPager)activity.findViewById(R.id.viewPager);
			mPagerTabStrip=(android.support.v4.view.PagerTabStrip)activity.findViewById(R.id.pager_tab_strip);
			mAdview=(View)activity.findViewById(R.id.adview);
		}
	}

	class IActivityLastLogin {
		ImageView mIcon;
		ImageView mIconBack;
		ImageView mImgMemu;
		TextView mTextLoginArea;
		TextView mTextLoginDevice;
		TextView mTextLoginIp;
		TextView mTextLoginTime;
		TextView mTitle;

		public IActivityLastLogin(Activity activity) {
			// Step1.setContentView:
			activity.setContentView(R.layout.i_activity_last_login);
			//  Step2.initlize the property views;
			mIcon=(ImageView)activity.findViewById(R.id.icon);
			mIconBack=(ImageView)activity.findViewById(R.id.icon_back);
			mImgMemu=(ImageView)activity.findViewById(R.id.img_memu);
			mTextLoginArea=(TextView)activity.findViewById(R.id.text_login_area);
			mTextLoginDevice=(TextView)activity.findViewById(R.id.text_login_device);
			mTextLoginIp=(TextView)activity.findViewById(R.id.text_login_ip);
			mTextLoginTime=(TextView)activity.findViewById(R.id.text_login_time);
			mTitle=(TextView)activity.findViewById(R.id.title);
		}
	}

	class IActivityLogin {
		Button mBtnQQLogin;
		Button mBtnWeiboLogin;
		Button mBtnWeichatLogin;
		ImageView mImgX;

		public IActivityLogin(Activity activity) {
			// Step1.setContentView:
			activity.setContentView(R.layout.i_activity_login);
			//  Step2.initlize the property views;
			mBtnQQLogin=(Button)activity.findViewById(R.id.btn_QQ_login);
			mBtnWeiboLogin=(Button)activity.findViewById(R.id.btn_weibo_login);
			mBtnWeichatLogin=(Button)activity.findViewById(R.id.btn_weichat_login);
			mImgX=(ImageView)activity.findViewById(R.id.img_x);
		}
	}

	class IActivityMyDriftStar {
		ImageView mImgX;
		FrameLayout mRealtabcontent;

		public IActivityMyDriftStar(Activity activity) {
			// Step1.setContentView:
			activity.setContentView(R.layout.i_activity_my_drift_star);
			//  Step2.initlize the property views;
			mImgX=(ImageView)activity.findViewById(R.id.img_x);
			mRealtabcontent=(FrameLayout)activity.findViewById(R.id.realtabcontent);
		}
	}

	class IActivityPluginChat {
		Button mBtnKeyboard;
		Button mBtnMenu;
		Button mButtonSend;
		ImageView mIcon;
		ImageView mIconBack;
		ImageView mImgMemu;
		ImageView mImgShare;
		LinearLayout mLayoutMenu;
		ListView mListView;
		LinearLayout mProgressLayout;
		EditText mTextContent;
		TextView mTitle;

		public IActivityPluginChat(Activity activity) {
			// Step1.setContentView:
			activity.setContentView(R.layout.i_activity_plugin_chat);
			//  Step2.initlize the property views;
			mBtnKeyboard=(Button)activity.findViewById(R.id.btn_keyboard);
			mBtnMenu=(Button)activity.findViewById(R.id.btn_menu);
			mButtonSend=(Button)activity.findViewById(R.id.button_send);
			mIcon=(ImageView)activity.findViewById(R.id.icon);
			mIconBack=(ImageView)activity.findViewById(R.id.icon_back);
			mImgMemu=(ImageView)activity.findViewById(R.id.img_memu);
			mImgShare=(ImageView)activity.findViewById(R.id.img_share);
			mLayoutMenu=(LinearLayout)activity.findViewById(R.id.layout_menu);
			mListView=(ListView)activity.findViewById(R.id.list_view);
			mProgressLayout=(LinearLayout)activity.findViewById(R.id.progress_layout);
			mTextContent=(EditText)activity.findViewById(R.id.text_content);
			mTitle=(TextView)activity.findViewById(R.id.title);
		}
	}

	class IActivityPluginInfo {
		Button mBtnFollow;
		Button mBtnViewMsg;
		ImageView mIcon;
		ImageView mIconBack;
		ImageView mImageAvartar;
		ImageView mImgMemu;
		LinearLayout mProgressLayout;
		TextView mTextDesc;
		TextView mTextFollowNum;
		TextView mTextPluginName;
		TextView mTitle;

		public IActivityPluginInfo(Activity activity) {
			// Step1.setContentView:
			activity.setContentView(R.layout.i_activity_plugin_info);
			//  Step2.initlize the property views;
			mBtnFollow=(Button)activity.findViewById(R.id.btn_follow);
			mBtnViewMsg=(Button)activity.findViewById(R.id.btn_view_msg);
			mIcon=(ImageView)activity.findViewById(R.id.icon);
			mIconBack=(ImageView)activity.findViewById(R.id.icon_back);
			mImageAvartar=(ImageView)activity.findViewById(R.id.image_avartar);
			mImgMemu=(ImageView)activity.findViewById(R.id.img_memu);
			mProgressLayout=(LinearLayout)activity.findViewById(R.id.progress_layout);
			mTextDesc=(TextView)activity.findViewById(R.id.text_desc);
			mTextFollowNum=(TextView)activity.findViewById(R.id.text_follow_num);
			mTextPluginName=(TextView)activity.findViewById(R.id.text_plugin_name);
			mTitle=(TextView)activity.findViewById(R.id.title);
		}
	}

	class IActivityPluginWebPage {
		Button mBtnNext;
		Button mBtnPre;
		Button mBtnRefresh;
		ImageView mIcon;
		ImageView mIconBack;
		ImageView mImgMemu;
		ImageView mImgShare;
		LinearLayout mProgressLayout;
		TextView mProgressText;
		TextView mTitle;
		WebView mWebView;

		public IActivityPluginWebPage(Activity activity) {
			// Step1.setContentView:
			activity.setContentView(R.layout.i_activity_plugin_web_page);
			//  Step2.initlize the property views;
			mBtnNext=(Button)activity.findViewById(R.id.btn_next);
			mBtnPre=(Button)activity.findViewById(R.id.btn_pre);
			mBtnRefresh=(Button)activity.findViewById(R.id.btn_refresh);
			mIcon=(ImageView)activity.findViewById(R.id.icon);
			mIconBack=(ImageView)activity.findViewById(R.id.icon_back);
			mImgMemu=(ImageView)activity.findViewById(R.id.img_memu);
			mImgShare=(ImageView)activity.findViewById(R.id.img_share);
			mProgressLayout=(LinearLayout)activity.findViewById(R.id.progress_layout);
			mProgressText=(TextView)activity.findViewById(R.id.progress_text);
			mTitle=(TextView)activity.findViewById(R.id.title);
			mWebView=(WebView)activity.findViewById(R.id.web_view);
		}
	}

	class IActivitySearchPlugin {
		ImageView mIcon;
		ImageView mIconBack;
		ImageView mImgMemu;
		ListView mListViewPlugins;
		LinearLayout mProgressLayout;
		TextView mTitle;

		public IActivitySearchPlugin(Activity activity) {
			// Step1.setContentView:
			activity.setContentView(R.layout.i_activity_search_plugin);
			//  Step2.initlize the property views;
			mIcon=(ImageView)activity.findViewById(R.id.icon);
			mIconBack=(ImageView)activity.findViewById(R.id.icon_back);
			mImgMemu=(ImageView)activity.findViewById(R.id.img_memu);
			mListViewPlugins=(ListView)activity.findViewById(R.id.list_view_plugins);
			mProgressLayout=(LinearLayout)activity.findViewById(R.id.progress_layout);
			mTitle=(TextView)activity.findViewById(R.id.title);
		}
	}

	class IActivityShareContent {
		ImageView mBtnShare;
		ImageView mImgX;
		EditText mTextContent;
		TextView mTextHint;

		public IActivityShareContent(Activity activity) {
			// Step1.setContentView:
			activity.setContentView(R.layout.i_activity_share_content);
			//  Step2.initlize the property views;
			mBtnShare=(ImageView)activity.findViewById(R.id.btn_share);
			mImgX=(ImageView)activity.findViewById(R.id.img_x);
			mTextContent=(EditText)activity.findViewById(R.id.text_content);
			mTextHint=(TextView)activity.findViewById(R.id.text_hint);
		}
	}

	class IActivityStarSymbol {
		ImageView mIcon;
		ImageView mImgFlipper;
		ImageView mImgMemu;
		ImageView mImgShare;
		LinearLayout mMainContent;
		ProgressBar mProgressBar;
		LinearLayout mRootLayout;
		TextView mSTitle;
		TextView mTitle;
		TextView mTvBoronTime;
		TextView mTvCharacters;
		TextView mTvLabelCharacters;
		TextView mTvLabelLover;
		TextView mTvLover;
		TextView mTvNoData;
		TextView mTvProperty;
		TextView mTvQuardian;
		TextView mTvRepresent;
		TextView mTvSymbol;

		public IActivityStarSymbol(Activity activity) {
			// Step1.setContentView:
			activity.setContentView(R.layout.i_activity_star_symbol);
			//  Step2.initlize the property views;
			mIcon=(ImageView)activity.findViewById(R.id.icon);
			mImgFlipper=(ImageView)activity.findViewById(R.id.img_flipper);
			mImgMemu=(ImageView)activity.findViewById(R.id.img_memu);
			mImgShare=(ImageView)activity.findViewById(R.id.img_share);
			mMainContent=(LinearLayout)activity.findViewById(R.id.main_content);
			mProgressBar=(ProgressBar)activity.findViewById(R.id.progress_bar);
			mRootLayout=(LinearLayout)activity.findViewById(R.id.root_layout);
			mSTitle=(TextView)activity.findViewById(R.id.s_title);
			mTitle=(TextView)activity.findViewById(R.id.title);
			mTvBoronTime=(TextView)activity.findViewById(R.id.tv_boron_time);
			mTvCharacters=(TextView)activity.findViewById(R.id.tv_characters);
			mTvLabelCharacters=(TextView)activity.findViewById(R.id.tv_label_characters);
			mTvLabelLover=(TextView)activity.findViewById(R.id.tv_label_lover);
			mTvLover=(TextView)activity.findViewById(R.id.tv_lover);
			mTvNoData=(TextView)activity.findViewById(R.id.tv_no_data);
			mTvProperty=(TextView)activity.findViewById(R.id.tv_property);
			mTvQuardian=(TextView)activity.findViewById(R.id.tv_quardian);
			mTvRepresent=(TextView)activity.findViewById(R.id.tv_represent);
			mTvSymbol=(TextView)activity.findViewById(R.id.tv_symbol);
		}
	}

	class IActivityThrowDriftStar {
		Button mBtnSend;
		CheckBox mCheckSyncWeibo;
		EditText mDriftstarContent;
		ImageView mImgX;
		LinearLayout mProgressLayout;
		LinearLayout mRemainLayout;
		TextView mTextError;
		TextView mTextHint;
		TextView mTextRemain;

		public IActivityThrowDriftStar(Activity activity) {
			// Step1.setContentView:
			activity.setContentView(R.layout.i_activity_throw_drift_star);
			//  Step2.initlize the property views;
			mBtnSend=(Button)activity.findViewById(R.id.btn_send);
			mCheckSyncWeibo=(CheckBox)activity.findViewById(R.id.check_sync_weibo);
			mDriftstarContent=(EditText)activity.findViewById(R.id.driftstar_content);
			mImgX=(ImageView)activity.findViewById(R.id.img_x);
			mProgressLayout=(LinearLayout)activity.findViewById(R.id.progress_layout);
			mRemainLayout=(LinearLayout)activity.findViewById(R.id.remain_layout);
			mTextError=(TextView)activity.findViewById(R.id.text_error);
			mTextHint=(TextView)activity.findViewById(R.id.text_hint);
			mTextRemain=(TextView)activity.findViewById(R.id.text_remain);
		}
	}

	public class IItemChatMsg {
		public LinearLayout mLayoutMsg;
		public ImageView mImgAvartar;
		public TextView mTextFrom;
		public TextView mTextContent;
		public ImageView mImgPic;
		public TextView mTextTime;

		public IItemChatMsg(View convertView) {
			mLayoutMsg=(LinearLayout)convertView.findViewById(R.id.layout_msg);
			mImgAvartar=(ImageView)convertView.findViewById(R.id.img_avartar);
			mTextFrom=(TextView)convertView.findViewById(R.id.text_from);
			mTextContent=(TextView)convertView.findViewById(R.id.text_content);
			mImgPic=(ImageView)convertView.findViewById(R.id.img_pic);
			mTextTime=(TextView)convertView.findViewById(R.id.text_time);
		}
	}

	public class IItemDriftstarReply {
		public ImageView mImgUserAvartar;
		public ImageView mImageGender;
		public TextView mTextArea;
		public TextView mTextContent;
		public TextView mTextCreateTime;

		public IItemDriftstarReply(View convertView) {
			mImgUserAvartar=(ImageView)convertView.findViewById(R.id.img_user_avartar);
			mImageGender=(ImageView)convertView.findViewById(R.id.image_gender);
			mTextArea=(TextView)convertView.findViewById(R.id.text_area);
			mTextContent=(TextView)convertView.findViewById(R.id.text_content);
			mTextCreateTime=(TextView)convertView.findViewById(R.id.text_create_time);
		}
	}

	public class IItemDriftstarinfoHeader {
		public ImageView mClickUserAvartar;
		public ImageView mImageGender;
		public ImageView mImgPengyouquan;
		public ImageView mImgQQ;
		public ImageView mImgQwei;
		public ImageView mImgSina;
		public ImageView mImgUserAvartar;
		public ImageView mImgWeixin;
		public ImageView mImgZone;
		public LinearLayout mLayoutUserAvartar;
		public TextView mTextArea;
		public TextView mTextContent;
		public TextView mTextCreateTime;
		public TextView mTextReplyNum;
		public TextView mTextScanNum;

		public IItemDriftstarinfoHeader(View convertView) {
			mClickUserAvartar=(ImageView)convertView.findViewById(R.id.click_user_avartar);
			mImageGender=(ImageView)convertView.findViewById(R.id.image_gender);
			mImgPengyouquan=(ImageView)convertView.findViewById(R.id.img_pengyouquan);
			mImgQQ=(ImageView)convertView.findViewById(R.id.img_QQ);
			mImgQwei=(ImageView)convertView.findViewById(R.id.img_qwei);
			mImgSina=(ImageView)convertView.findViewById(R.id.img_sina);
			mImgUserAvartar=(ImageView)convertView.findViewById(R.id.img_user_avartar);
			mImgWeixin=(ImageView)convertView.findViewById(R.id.img_weixin);
			mImgZone=(ImageView)convertView.findViewById(R.id.img_zone);
			mLayoutUserAvartar=(LinearLayout)convertView.findViewById(R.id.layout_user_avartar);
			mTextArea=(TextView)convertView.findViewById(R.id.text_area);
			mTextContent=(TextView)convertView.findViewById(R.id.text_content);
			mTextCreateTime=(TextView)convertView.findViewById(R.id.text_create_time);
			mTextReplyNum=(TextView)convertView.findViewById(R.id.text_reply_num);
			mTextScanNum=(TextView)convertView.findViewById(R.id.text_scan_num);
		}
	}

	public class IItemDsatme {
		public ListView mListView1;
		public LinearLayout mProgressLayout;

		public IItemDsatme(View convertView) {
			mListView1=(ListView)convertView.findViewById(R.id.list_view1);
			mProgressLayout=(LinearLayout)convertView.findViewById(R.id.progress_layout);
		}
	}

	public class IItemDsmine {
		public ListView mListView1;
		public LinearLayout mProgressLayout;

		public IItemDsmine(View convertView) {
			mListView1=(ListView)convertView.findViewById(R.id.list_view1);
			mProgressLayout=(LinearLayout)convertView.findViewById(R.id.progress_layout);
		}
	}

	public class IItemGuid {
		public ImageView mImageView1;

		public IItemGuid(View convertView) {
			mImageView1=(ImageView)convertView.findViewById(R.id.image_view1);
		}
	}

	public class IItemHeader {
		public ImageView mImgSelected;
		public TextView mText;

		public IItemHeader(View convertView) {
			mImgSelected=(ImageView)convertView.findViewById(R.id.img_selected);
			mText=(TextView)convertView.findViewById(R.id.text);
		}
	}

	public class IItemListviewFooter {
		public LinearLayout mFooterLayout;
		public ProgressBar mProgressBar;
		public TextView mTextLoadMore;
		public TextView mTextLoading;

		public IItemListviewFooter(View convertView) {
			mFooterLayout=(LinearLayout)convertView.findViewById(R.id.footer_layout);
			mProgressBar=(ProgressBar)convertView.findViewById(R.id.progress_bar);
			mTextLoadMore=(TextView)convertView.findViewById(R.id.text_load_more);
			mTextLoading=(TextView)convertView.findViewById(R.id.text_loading);
		}
	}

	public class IItemMenu {
		public TextView mText;

		public IItemMenu(View convertView) {
			mText=(TextView)convertView.findViewById(R.id.text);
		}
	}

	public class IItemMydriftstar {
		public TextView mTextContent;
		public TextView mTextReplyNum;
		public TextView mTextTime;

		public IItemMydriftstar(View convertView) {
			mTextContent=(TextView)convertView.findViewById(R.id.text_content);
			mTextReplyNum=(TextView)convertView.findViewById(R.id.text_reply_num);
			mTextTime=(TextView)convertView.findViewById(R.id.text_time);
		}
	}

	public class IItemMydriftstarAtme {
		public ImageView mImageGender;
		public ImageView mImgUserAvartar;
		public TextView mTextAboutContent;
		public TextView mTextArea;
		public TextView mTextContent;
		public TextView mTextReplyTime;

		public IItemMydriftstarAtme(View convertView) {
			mImageGender=(ImageView)convertView.findViewById(R.id.image_gender);
			mImgUserAvartar=(ImageView)convertView.findViewById(R.id.img_user_avartar);
			mTextAboutContent=(TextView)convertView.findViewById(R.id.text_about_content);
			mTextArea=(TextView)convertView.findViewById(R.id.text_area);
			mTextContent=(TextView)convertView.findViewById(R.id.text_content);
			mTextReplyTime=(TextView)convertView.findViewById(R.id.text_reply_time);
		}
	}

	public class IItemPluginBottomMenu {
		public TextView mTextName;

		public IItemPluginBottomMenu(View convertView) {
			mTextName=(TextView)convertView.findViewById(R.id.text_name);
		}
	}

	public class IItemPluginBottomMenuPopLayout {
		public ListView mListView;

		public IItemPluginBottomMenuPopLayout(View convertView) {
			mListView=(ListView)convertView.findViewById(R.id.list_view);
		}
	}

	public class IItemPluginpage {
		public GridView mGridView;

		public IItemPluginpage(View convertView) {
			mGridView=(GridView)convertView.findViewById(R.id.grid_view);
		}
	}

	public class IItemSearchPlugin {
		public ImageView mImgAvartar;
		public TextView mTextFollowNum;
		public TextView mTextName;

		public IItemSearchPlugin(View convertView) {
			mImgAvartar=(ImageView)convertView.findViewById(R.id.img_avartar);
			mTextFollowNum=(TextView)convertView.findViewById(R.id.text_follow_num);
			mTextName=(TextView)convertView.findViewById(R.id.text_name);
		}
	}

	public class IItemStars {
		public ImageView mImgIcon;
		public TextView mText;

		public IItemStars(View convertView) {
			mImgIcon=(ImageView)convertView.findViewById(R.id.img_icon);
			mText=(TextView)convertView.findViewById(R.id.text);
		}
	}

	public class IItemTabMonth {
		public ProgressBar mProgressBar;
		public TextView mTvNoData;
		public ScrollView mScrollView;
		public LinearLayout mContentLayout;
		public TextView mTitle;
		public TextView mTvHealthDesc;
		public TextView mTvLoveDesc;
		public TextView mTvOverviewDesc;
		public TextView mTvWealthDesc;
		public TextView mTvWorkDesc;

		public IItemTabMonth(View convertView) {
			mProgressBar=(ProgressBar)convertView.findViewById(R.id.progress_bar);
			mTvNoData=(TextView)convertView.findViewById(R.id.tv_no_data);
			mScrollView=(ScrollView)convertView.findViewById(R.id.scroll_view);
			mContentLayout=(LinearLayout)convertView.findViewById(R.id.content_layout);
			mTitle=(TextView)convertView.findViewById(R.id.title);
			mTvHealthDesc=(TextView)convertView.findViewById(R.id.tv_health_desc);
			mTvLoveDesc=(TextView)convertView.findViewById(R.id.tv_love_desc);
			mTvOverviewDesc=(TextView)convertView.findViewById(R.id.tv_overview_desc);
			mTvWealthDesc=(TextView)convertView.findViewById(R.id.tv_wealth_desc);
			mTvWorkDesc=(TextView)convertView.findViewById(R.id.tv_work_desc);
		}
	}

	public class IItemTabRec {
		public TextView mTextView;

		public IItemTabRec(View convertView) {
			mTextView=(TextView)convertView.findViewById(R.id.text_view);
		}
	}

	public class IItemTabToday {
		public ProgressBar mProgressBar;
		public TextView mTvNoData;
		public ScrollView mScrollView;
		public LinearLayout mContentLayout;
		public ImageView mIcon;
		public ImageView mRbHealthIndex;
		public ImageView mRbLoveIndex;
		public ImageView mRbOverviewIndex;
		public ImageView mRbWealthIndex;
		public ImageView mRbWorkIndex;
		public TextView mTitle;
		public TextView mTvFastMatch;
		public TextView mTvHealthIndex;
		public TextView mTvLabelDescription;
		public TextView mTvLoveIndex;
		public TextView mTvLuckyColor;
		public TextView mTvLuckyNumber;
		public TextView mTvOverviewIndex;
		public TextView mTvWealthIndex;
		public TextView mTvWorkIndex;

		public IItemTabToday(View convertView) {
			mProgressBar=(ProgressBar)convertView.findViewById(R.id.progress_bar);
			mTvNoData=(TextView)convertView.findViewById(R.id.tv_no_data);
			mScrollView=(ScrollView)convertView.findViewById(R.id.scroll_view);
			mContentLayout=(LinearLayout)convertView.findViewById(R.id.content_layout);
			mIcon=(ImageView)convertView.findViewById(R.id.icon);
			mRbHealthIndex=(ImageView)convertView.findViewById(R.id.rb_health_index);
			mRbLoveIndex=(ImageView)convertView.findViewById(R.id.rb_love_index);
			mRbOverviewIndex=(ImageView)convertView.findViewById(R.id.rb_overview_index);
			mRbWealthIndex=(ImageView)convertView.findViewById(R.id.rb_wealth_index);
			mRbWorkIndex=(ImageView)convertView.findViewById(R.id.rb_work_index);
			mTitle=(TextView)convertView.findViewById(R.id.title);
			mTvFastMatch=(TextView)convertView.findViewById(R.id.tv_fast_match);
			mTvHealthIndex=(TextView)convertView.findViewById(R.id.tv_health_index);
			mTvLabelDescription=(TextView)convertView.findViewById(R.id.tv_label_description);
			mTvLoveIndex=(TextView)convertView.findViewById(R.id.tv_love_index);
			mTvLuckyColor=(TextView)convertView.findViewById(R.id.tv_lucky_color);
			mTvLuckyNumber=(TextView)convertView.findViewById(R.id.tv_lucky_number);
			mTvOverviewIndex=(TextView)convertView.findViewById(R.id.tv_overview_index);
			mTvWealthIndex=(TextView)convertView.findViewById(R.id.tv_wealth_index);
			mTvWorkIndex=(TextView)convertView.findViewById(R.id.tv_work_index);
		}
	}

	public class IItemTabView {
		public ImageView mTabItemIcon;
		public TextView mTextUnreadNum;

		public IItemTabView(View convertView) {
			mTabItemIcon=(ImageView)convertView.findViewById(R.id.tab_item_icon);
			mTextUnreadNum=(TextView)convertView.findViewById(R.id.text_unread_num);
		}
	}

	public class IItemTabYear {
		public ProgressBar mProgressBar;
		public TextView mTvNoData;
		public ScrollView mScrollView;
		public LinearLayout mContentLayout;
		public TextView mTitle;
		public TextView mTvHealthDesc;
		public TextView mTvLoveDesc;
		public TextView mTvOverviewDesc;
		public TextView mTvWealthDesc;
		public TextView mTvWorkDesc;

		public IItemTabYear(View convertView) {
			mProgressBar=(ProgressBar)convertView.findViewById(R.id.progress_bar);
			mTvNoData=(TextView)convertView.findViewById(R.id.tv_no_data);
			mScrollView=(ScrollView)convertView.findViewById(R.id.scroll_view);
			mContentLayout=(LinearLayout)convertView.findViewById(R.id.content_layout);
			mTitle=(TextView)convertView.findViewById(R.id.title);
			mTvHealthDesc=(TextView)convertView.findViewById(R.id.tv_health_desc);
			mTvLoveDesc=(TextView)convertView.findViewById(R.id.tv_love_desc);
			mTvOverviewDesc=(TextView)convertView.findViewById(R.id.tv_overview_desc);
			mTvWealthDesc=(TextView)convertView.findViewById(R.id.tv_wealth_desc);
			mTvWorkDesc=(TextView)convertView.findViewById(R.id.tv_work_desc);
		}
	}

	public class IItemTabdraftstar {
		public TextView mTitle;
		public FrameLayout mLayoutStars;
		public Button mBtnThrow;
		public Button mBtnMine;
		public TextView mTextUnreadNum;

		public IItemTabdraftstar(View convertView) {
			mTitle=(TextView)convertView.findViewById(R.id.title);
			mLayoutStars=(FrameLayout)convertView.findViewById(R.id.layout_stars);
			mBtnThrow=(Button)convertView.findViewById(R.id.btn_throw);
			mBtnMine=(Button)convertView.findViewById(R.id.btn_mine);
			mTextUnreadNum=(TextView)convertView.findViewById(R.id.text_unread_num);
		}
	}

	public class IItemTabme {
		public ImageView mAvartar;
		public Button mBtnCancelLogout;
		public Button mBtnLogout;
		public Button mBtnSureLogout;
		public LinearLayout mDialogLogout;
		public ImageView mIcon;
		public LinearLayout mLayoutAboutus;
		public LinearLayout mLayoutAvartar;
		public LinearLayout mLayoutClearCache;
		public LinearLayout mLayoutHotApp;
		public LinearLayout mLayoutLastLogin;
		public LinearLayout mLayoutLastLoginOut;
		public LinearLayout mLayoutScore;
		public LinearLayout mLayoutShop;
		public LinearLayout mLayoutShopFav;
		public LinearLayout mLayoutShopOrders;
		public TextView mTextDesc;
		public TextView mTextLastLogin;
		public TextView mTextShopCartUnreadNum;
		public TextView mTextUnreadNum;
		public TextView mTextUserConstel;
		public TextView mTextUserNick;
		public TextView mTitle;

		public IItemTabme(View convertView) {
			mAvartar=(ImageView)convertView.findViewById(R.id.avartar);
			mBtnCancelLogout=(Button)convertView.findViewById(R.id.btn_cancel_logout);
			mBtnLogout=(Button)convertView.findViewById(R.id.btn_logout);
			mBtnSureLogout=(Button)convertView.findViewById(R.id.btn_sure_logout);
			mDialogLogout=(LinearLayout)convertView.findViewById(R.id.dialog_logout);
			mIcon=(ImageView)convertView.findViewById(R.id.icon);
			mLayoutAboutus=(LinearLayout)convertView.findViewById(R.id.layout_aboutus);
			mLayoutAvartar=(LinearLayout)convertView.findViewById(R.id.layout_avartar);
			mLayoutClearCache=(LinearLayout)convertView.findViewById(R.id.layout_clear_cache);
			mLayoutHotApp=(LinearLayout)convertView.findViewById(R.id.layout_hot_app);
			mLayoutLastLogin=(LinearLayout)convertView.findViewById(R.id.layout_last_login);
			mLayoutLastLoginOut=(LinearLayout)convertView.findViewById(R.id.layout_last_login_out);
			mLayoutScore=(LinearLayout)convertView.findViewById(R.id.layout_score);
			mLayoutShop=(LinearLayout)convertView.findViewById(R.id.layout_shop);
			mLayoutShopFav=(LinearLayout)convertView.findViewById(R.id.layout_shop_fav);
			mLayoutShopOrders=(LinearLayout)convertView.findViewById(R.id.layout_shop_orders);
			mTextDesc=(TextView)convertView.findViewById(R.id.text_desc);
			mTextLastLogin=(TextView)convertView.findViewById(R.id.text_last_login);
			mTextShopCartUnreadNum=(TextView)convertView.findViewById(R.id.text_shop_cart_unread_num);
			mTextUnreadNum=(TextView)convertView.findViewById(R.id.text_unread_num);
			mTextUserConstel=(TextView)convertView.findViewById(R.id.text_user_constel);
			mTextUserNick=(TextView)convertView.findViewById(R.id.text_user_nick);
			mTitle=(TextView)convertView.findViewById(R.id.title);
		}
	}

	public class IItemTabplugin {
		public ImageView mImgFlipper;
		public ImageView mImgMemu;
		public ImageView mImgShare;
		public LinearLayout mLayoutPagePoint;
		public Gallery mPager;
		public LinearLayout mProgressLayout;
		public TextView mTitle;

		public IItemTabplugin(View convertView) {
			mImgFlipper=(ImageView)convertView.findViewById(R.id.img_flipper);
			mImgMemu=(ImageView)convertView.findViewById(R.id.img_memu);
			mImgShare=(ImageView)convertView.findViewById(R.id.img_share);
			mLayoutPagePoint=(LinearLayout)convertView.findViewById(R.id.layout_page_point);
			mPager=(Gallery)convertView.findViewById(R.id.pager);
			mProgressLayout=(LinearLayout)convertView.findViewById(R.id.progress_layout);
			mTitle=(TextView)convertView.findViewById(R.id.title);
		}
	}

	public class IItemWindowStars {
		public ListView mStarsListView;

		public IItemWindowStars(View convertView) {
			mStarsListView=(ListView)convertView.findViewById(R.id.stars_list_view);
		}
	}
}
