/**
 * @author ExampleDev
 * @date Wed Dec 16 11:23:52 UTC 2026
 */

package com.dravotra.sft.fresh;

import com.dravotra.sft.fresh.R.*;
import android.os.*;
import android.view.*;
import android.widget.*;
import android.webkit.*;
import android.content.Context;
import android.app.*;
import android.support.v4.app.*;
import android.support.v4.app.Fragment;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import android.widget.RelativeLayout.LayoutParams;

public interface SS {



	public class FreshItemCoupon {  
 
		public CheckBox mCouponCheckbox;
		public TextView mCouponConditionText;
		public TextView mCouponDisenableText;
		public TextView mCouponEffectiveText;
		public TextView mCouponEnableText;
		public TextView mCouponMoneyText;
		public TextView mCouponTitleText;
		public TextView mCouponUseableText;
		public LinearLayout mLeftLayout;

		public FreshItemCoupon (View convertView) {
			mCouponCheckbox = (CheckBox)convertView.findViewById(R.id.coupon_checkbox);
			mCouponConditionText = (TextView)convertView.findViewById(R.id.coupon_condition_text);
			mCouponDisenableText = (TextView)convertView.findViewById(R.id.coupon_disenable_text);
			mCouponEffectiveText = (TextView)convertView.findViewById(R.id.coupon_effective_text);
			mCouponEnableText = (TextView)convertView.findViewById(R.id.coupon_enable_text);
			mCouponMoneyText = (TextView)convertView.findViewById(R.id.coupon_money_text);
			mCouponTitleText = (TextView)convertView.findViewById(R.id.coupon_title_text);
			mCouponUseableText = (TextView)convertView.findViewById(R.id.coupon_useable_text);
			mLeftLayout = (LinearLayout)convertView.findViewById(R.id.left_layout);
		}
	}
 

	public class FreshActivityOrders {  
 
		public ImageView mFreshNaviBack;
		public TextView mFreshNaviTitle;
		public ProgressBar mProgressBar;
		public TextView mTextError;
		public ListView mListView;

		public FreshActivityOrders(Activity activity) {
			activity.setContentView(R.layout.fresh_activity_orders);

			mFreshNaviBack = (ImageView)activity.findViewById(R.id.fresh_navi_back);
			mFreshNaviTitle = (TextView)activity.findViewById(R.id.fresh_navi_title);
			mProgressBar = (ProgressBar)activity.findViewById(R.id.progress_bar);
			mTextError = (TextView)activity.findViewById(R.id.text_error);
			mListView = (ListView)activity.findViewById(R.id.list_view);
		}
	}
 

	public class FreshActivityOrderDetail {  
 
		public ImageView mFreshNaviBack;
		public ProgressBar mTitleProgressBar;
		public LinearLayout mMainLinearLayout;
		public TextView mOrderStateText;
		public TextView mOrderIdText;
		public TextView mOrderCreatetimeText;
		public TextView mOrderAmountText;
		public LinearLayout mLayoutAddress;
		public TextView mTextUserNick;
		public TextView mTextUserPhone;
		public TextView mTextUserAddress;
		public TextView mOrderPaymentMethodsText;
		public TextView mOrderPaymentZxzfState;
		public TextView mMsg0;
		public LinearLayout mLayoutExpress;
		public TextView mOrderExpressText;
		public TextView mTextExpressState;
		public TextView mTextExpressTime;
		public LinearLayout mLayoutProducts;
		public ListView mListView;
		public LinearLayout mLayoutComment;
		public LinearLayout mGotoPayLayout;
		public ListView mPaylogsListView;
		public Button mBtnGotoPay;
		public Button mBtnCancleOrder;

		public FreshActivityOrderDetail(Activity activity) {
			activity.setContentView(R.layout.fresh_activity_order_detail);

			mFreshNaviBack = (ImageView)activity.findViewById(R.id.fresh_navi_back);
			mTitleProgressBar = (ProgressBar)activity.findViewById(R.id.title_progress_bar);
			mMainLinearLayout = (LinearLayout)activity.findViewById(R.id.main_linear_layout);
			mOrderStateText = (TextView)activity.findViewById(R.id.order_state_text);
			mOrderIdText = (TextView)activity.findViewById(R.id.order_id_text);
			mOrderCreatetimeText = (TextView)activity.findViewById(R.id.order_createtime_text);
			mOrderAmountText = (TextView)activity.findViewById(R.id.order_amount_text);
			mLayoutAddress = (LinearLayout)activity.findViewById(R.id.layout_address);
			mTextUserNick = (TextView)activity.findViewById(R.id.text_user_nick);
			mTextUserPhone = (TextView)activity.findViewById(R.id.text_user_phone);
			mTextUserAddress = (TextView)activity.findViewById(R.id.text_user_address);
			mOrderPaymentMethodsText = (TextView)activity.findViewById(R.id.order_payment_methods_text);
			mOrderPaymentZxzfState = (TextView)activity.findViewById(R.id.order_payment_zxzf_state);
			mMsg0 = (TextView)activity.findViewById(R.id.msg0);
			mLayoutExpress = (LinearLayout)activity.findViewById(R.id.layout_express);
			mOrderExpressText = (TextView)activity.findViewById(R.id.order_express_text);
			mTextExpressState = (TextView)activity.findViewById(R.id.text_express_state);
			mTextExpressTime = (TextView)activity.findViewById(R.id.text_express_time);
			mLayoutProducts = (LinearLayout)activity.findViewById(R.id.layout_products);
			mListView = (ListView)activity.findViewById(R.id.list_view);
			mLayoutComment = (LinearLayout)activity.findViewById(R.id.layout_comment);
			mGotoPayLayout = (LinearLayout)activity.findViewById(R.id.goto_pay_layout);
			mPaylogsListView = (ListView)activity.findViewById(R.id.paylogs_list_view);
			mBtnGotoPay = (Button)activity.findViewById(R.id.btn_goto_pay);
			mBtnCancleOrder = (Button)activity.findViewById(R.id.btn_cancle_order);
		}
	}
 

	public class FreshActivityProductsWithCate {  
 
		public ImageView mBtnRight;
		public ImageView mFilterImg;
		public LinearLayout mFilterLayout;
		public LinearLayout mFooterPagerLayout;
		public TextView mFooterPagerText;
		public ImageView mFreshNaviBack;
		public TextView mFreshNaviTitle;
		public TextView mFreshNaviTitle2;
		public ImageView mImgTitleArrow;
		public LinearLayout mLayoutError;
		public ImageView mImgError;
		public TextView mTextError;
		public ProgressBar mProgressBar;
		public com.dravotra.view.PullDownView mPullDownView;

		public FreshActivityProductsWithCate(Activity activity) {
			activity.setContentView(R.layout.fresh_activity_products_with_cate);

			mBtnRight = (ImageView)activity.findViewById(R.id.btn_right);
			mFilterImg = (ImageView)activity.findViewById(R.id.filter_img);
			mFilterLayout = (LinearLayout)activity.findViewById(R.id.filter_layout);
			mFooterPagerLayout = (LinearLayout)activity.findViewById(R.id.footer_pager_layout);
			mFooterPagerText = (TextView)activity.findViewById(R.id.footer_pager_text);
			mFreshNaviBack = (ImageView)activity.findViewById(R.id.fresh_navi_back);
			mFreshNaviTitle = (TextView)activity.findViewById(R.id.fresh_navi_title);
			mFreshNaviTitle2 = (TextView)activity.findViewById(R.id.fresh_navi_title2);
			mImgTitleArrow = (ImageView)activity.findViewById(R.id.img_title_arrow);
			mLayoutError = (LinearLayout)activity.findViewById(R.id.layout_error);
			mImgError = (ImageView)activity.findViewById(R.id.img_error);
			mTextError = (TextView)activity.findViewById(R.id.text_error);
			mProgressBar = (ProgressBar)activity.findViewById(R.id.progress_bar);
			mPullDownView = (com.dravotra.view.PullDownView)activity.findViewById(R.id.pull_down_view);
		}
	}
 

	public class FreshItemProductDetailTabBasic {  
 
		public ImageView mBtnFavorite;
		public TextView mContentDesc;
		public com.dravotra.view.BannerLayout mContentGallery;
		public TextView mContentPriceCoupon;
		public TextView mContentPriceLabel;
		public TextView mContentPriceOrginal;
		public LinearLayout mContentSkuLayout;
		public LinearLayout mGalleryPagePoint;
		public ImageView mImgIconNew;
		public ImageView mImgProductSaleOut;
		public LinearLayout mLayoutFavorite;
		public View mMaskView;
		public ProgressBar mProgressBar;
		public LinearLayout mSafeLayout;
		public ScrollView mScrollView;
		public TextView mSkuLabel;
		public TextView mTextFavorite;
		public TextView mTextLabels;

		public FreshItemProductDetailTabBasic (View convertView) {
			mBtnFavorite = (ImageView)convertView.findViewById(R.id.btn_favorite);
			mContentDesc = (TextView)convertView.findViewById(R.id.content_desc);
			mContentGallery = (com.dravotra.view.BannerLayout)convertView.findViewById(R.id.content_gallery);
			mContentPriceCoupon = (TextView)convertView.findViewById(R.id.content_price_coupon);
			mContentPriceLabel = (TextView)convertView.findViewById(R.id.content_price_label);
			mContentPriceOrginal = (TextView)convertView.findViewById(R.id.content_price_orginal);
			mContentSkuLayout = (LinearLayout)convertView.findViewById(R.id.content_sku_layout);
			mGalleryPagePoint = (LinearLayout)convertView.findViewById(R.id.gallery_page_point);
			mImgIconNew = (ImageView)convertView.findViewById(R.id.img_icon_new);
			mImgProductSaleOut = (ImageView)convertView.findViewById(R.id.img_product_sale_out);
			mLayoutFavorite = (LinearLayout)convertView.findViewById(R.id.layout_favorite);
			mMaskView = (View)convertView.findViewById(R.id.mask_view);
			mProgressBar = (ProgressBar)convertView.findViewById(R.id.progress_bar);
			mSafeLayout = (LinearLayout)convertView.findViewById(R.id.safe_layout);
			mScrollView = (ScrollView)convertView.findViewById(R.id.scroll_view);
			mSkuLabel = (TextView)convertView.findViewById(R.id.sku_label);
			mTextFavorite = (TextView)convertView.findViewById(R.id.text_favorite);
			mTextLabels = (TextView)convertView.findViewById(R.id.text_labels);
		}
	}
 

	public class FreshItemProductsListitem2 {  
 
		public LinearLayout mLayout1;
		public LinearLayout mLayout2;

		public FreshItemProductsListitem2 (View convertView) {
			mLayout1 = (LinearLayout)convertView.findViewById(R.id.layout1);
			mLayout2 = (LinearLayout)convertView.findViewById(R.id.layout2);
		}
	}
 

	public class FreshItemCart {  
 
		public CheckBox mCheckBox;
		public ImageView mProductIv;
		public TextView mProductTitle;
		public TextView mProductSkuText;
		public TextView mProductPrice;
		public Button mBtnMinus;
		public TextView mNumText;
		public Button mBtnPlus;

		public FreshItemCart (View convertView) {
			mCheckBox = (CheckBox)convertView.findViewById(R.id.check_box);
			mProductIv = (ImageView)convertView.findViewById(R.id.product_iv);
			mProductTitle = (TextView)convertView.findViewById(R.id.product_title);
			mProductSkuText = (TextView)convertView.findViewById(R.id.product_sku_text);
			mProductPrice = (TextView)convertView.findViewById(R.id.product_price);
			mBtnMinus = (Button)convertView.findViewById(R.id.btn_minus);
			mNumText = (TextView)convertView.findViewById(R.id.num_text);
			mBtnPlus = (Button)convertView.findViewById(R.id.btn_plus);
		}
	}
 

	public class FreshItemMenu {  
 
		public TextView mText;

		public FreshItemMenu (View convertView) {
			mText = (TextView)convertView.findViewById(R.id.text);
		}
	}
 

	public class FreshActivitySelectSku {  
 
		public Button mBtnOK;
		public Button mBtnProductAddCart;
		public Button mBtnProductBuy;
		public LinearLayout mContentLayout;
		public ImageView mImgClose;
		public ImageView mImgMinus;
		public ImageView mImgPlus;
		public LinearLayout mLayoutCartUnreadNum;
		public LinearLayout mSku1Layout;
		public LinearLayout mSkuLayout;
		public EditText mTextNum;
		public TextView mTextTotalPrice;
		public TextView mTextUnreadNum;
		public RelativeLayout mTopLayout;

		public FreshActivitySelectSku(Activity activity) {
			activity.setContentView(R.layout.fresh_activity_select_sku);

			mBtnOK = (Button)activity.findViewById(R.id.btn_OK);
			mBtnProductAddCart = (Button)activity.findViewById(R.id.btn_product_add_cart);
			mBtnProductBuy = (Button)activity.findViewById(R.id.btn_product_buy);
			mContentLayout = (LinearLayout)activity.findViewById(R.id.content_layout);
			mImgClose = (ImageView)activity.findViewById(R.id.img_close);
			mImgMinus = (ImageView)activity.findViewById(R.id.img_minus);
			mImgPlus = (ImageView)activity.findViewById(R.id.img_plus);
			mLayoutCartUnreadNum = (LinearLayout)activity.findViewById(R.id.layout_cart_unread_num);
			mSku1Layout = (LinearLayout)activity.findViewById(R.id.sku1_layout);
			mSkuLayout = (LinearLayout)activity.findViewById(R.id.sku_layout);
			mTextNum = (EditText)activity.findViewById(R.id.text_num);
			mTextTotalPrice = (TextView)activity.findViewById(R.id.text_total_price);
			mTextUnreadNum = (TextView)activity.findViewById(R.id.text_unread_num);
			mTopLayout = (RelativeLayout)activity.findViewById(R.id.top_layout);
		}
	}
 

	public class FreshActivityCoupons {  
 
		public ImageView mFreshNaviBack;
		public TextView mFreshNaviTitle;
		public LinearLayout mLayoutError;
		public com.dravotra.view.PullDownView mPullDownView;

		public FreshActivityCoupons(Activity activity) {
			activity.setContentView(R.layout.fresh_activity_coupons);

			mFreshNaviBack = (ImageView)activity.findViewById(R.id.fresh_navi_back);
			mFreshNaviTitle = (TextView)activity.findViewById(R.id.fresh_navi_title);
			mLayoutError = (LinearLayout)activity.findViewById(R.id.layout_error);
			mPullDownView = (com.dravotra.view.PullDownView)activity.findViewById(R.id.pull_down_view);
		}
	}
 

	public class FreshItemProductRecored {  
 
		public TextView mDateAddr;
		public TextView mDatetime;
		public TextView mNick;
		public TextView mProductPurchaseCommentContent;
		public TextView mProductPurchaseInfo;

		public FreshItemProductRecored (View convertView) {
			mDateAddr = (TextView)convertView.findViewById(R.id.date_addr);
			mDatetime = (TextView)convertView.findViewById(R.id.datetime);
			mNick = (TextView)convertView.findViewById(R.id.nick);
			mProductPurchaseCommentContent = (TextView)convertView.findViewById(R.id.product_purchase_comment_content);
			mProductPurchaseInfo = (TextView)convertView.findViewById(R.id.product_purchase_info);
		}
	}
 

	public class FreshItemMallMenuItem {  
 
		public ImageView mMenuImg;
		public TextView mMenuText;

		public FreshItemMallMenuItem (View convertView) {
			mMenuImg = (ImageView)convertView.findViewById(R.id.menu_img);
			mMenuText = (TextView)convertView.findViewById(R.id.menu_text);
		}
	}
 

	public class FreshActivityArticle {  
 
		public ImageView mBtnFavorite;
		public ImageView mFreshNaviBack;
		public TextView mFreshNaviTitle;
		public LinearLayout mLayoutError;
		public ImageView mImgError;
		public TextView mTextError;
		public ProgressBar mProgressBar;
		public WebView mWebView;

		public FreshActivityArticle(Activity activity) {
			activity.setContentView(R.layout.fresh_activity_article);

			mBtnFavorite = (ImageView)activity.findViewById(R.id.btn_favorite);
			mFreshNaviBack = (ImageView)activity.findViewById(R.id.fresh_navi_back);
			mFreshNaviTitle = (TextView)activity.findViewById(R.id.fresh_navi_title);
			mLayoutError = (LinearLayout)activity.findViewById(R.id.layout_error);
			mImgError = (ImageView)activity.findViewById(R.id.img_error);
			mTextError = (TextView)activity.findViewById(R.id.text_error);
			mProgressBar = (ProgressBar)activity.findViewById(R.id.progress_bar);
			mWebView = (WebView)activity.findViewById(R.id.web_view);
		}
	}
 

	public class FreshActivityProductDetail {  
 
		public Button mBtnProductAddCart;
		public Button mBtnProductBuy;
		public LinearLayout mLayoutCartUnreadNum;
		public android.support.v4.view.ViewPager mPager;
		public com.viewpagerindicator.TabPageIndicator mTabs;
		public TextView mTextUnreadNum;

		public FreshActivityProductDetail(Activity activity) {
			activity.setContentView(R.layout.fresh_activity_product_detail);

			mBtnProductAddCart = (Button)activity.findViewById(R.id.btn_product_add_cart);
			mBtnProductBuy = (Button)activity.findViewById(R.id.btn_product_buy);
			mLayoutCartUnreadNum = (LinearLayout)activity.findViewById(R.id.layout_cart_unread_num);
			mPager = (android.support.v4.view.ViewPager)activity.findViewById(R.id.pager);
			mTabs = (com.viewpagerindicator.TabPageIndicator)activity.findViewById(R.id.tabs);
			mTextUnreadNum = (TextView)activity.findViewById(R.id.text_unread_num);
		}
	}
 

	public class FreshItemMallSectionItem {  
 
		public LinearLayout mSectionBottomLayout;
		public ImageView mSectionCover;
		public ImageView mSectionProduct1;
		public ImageView mSectionProduct2;
		public ImageView mSectionProduct3;
		public ImageView mSectionProduct4;
		public ImageView mSectionProduct5;
		public TextView mSectionSubject;
		public TextView mSectionTitle1;
		public TextView mSectionTitle2;
		public TextView mSectionTitle3;
		public TextView mSectionTitle4;
		public TextView mSectionTitle5;
		public LinearLayout mSectionTopLayout;

		public FreshItemMallSectionItem (View convertView) {
			mSectionBottomLayout = (LinearLayout)convertView.findViewById(R.id.section_bottom_layout);
			mSectionCover = (ImageView)convertView.findViewById(R.id.section_cover);
			mSectionProduct1 = (ImageView)convertView.findViewById(R.id.section_product1);
			mSectionProduct2 = (ImageView)convertView.findViewById(R.id.section_product2);
			mSectionProduct3 = (ImageView)convertView.findViewById(R.id.section_product3);
			mSectionProduct4 = (ImageView)convertView.findViewById(R.id.section_product4);
			mSectionProduct5 = (ImageView)convertView.findViewById(R.id.section_product5);
			mSectionSubject = (TextView)convertView.findViewById(R.id.section_subject);
			mSectionTitle1 = (TextView)convertView.findViewById(R.id.section_title1);
			mSectionTitle2 = (TextView)convertView.findViewById(R.id.section_title2);
			mSectionTitle3 = (TextView)convertView.findViewById(R.id.section_title3);
			mSectionTitle4 = (TextView)convertView.findViewById(R.id.section_title4);
			mSectionTitle5 = (TextView)convertView.findViewById(R.id.section_title5);
			mSectionTopLayout = (LinearLayout)convertView.findViewById(R.id.section_top_layout);
		}
	}
 

	public class FreshItemProductsListitem {  
 
		public ImageView mImgIconNew;
		public ImageView mImgProductSaleOut;
		public ImageView mProductImg;
		public TextView mProductTitle;
		public TextView mTextLabels;
		public TextView mTextLeftPrice;
		public TextView mTextRightPrice;

		public FreshItemProductsListitem (View convertView) {
			mImgIconNew = (ImageView)convertView.findViewById(R.id.img_icon_new);
			mImgProductSaleOut = (ImageView)convertView.findViewById(R.id.img_product_sale_out);
			mProductImg = (ImageView)convertView.findViewById(R.id.product_img);
			mProductTitle = (TextView)convertView.findViewById(R.id.product_title);
			mTextLabels = (TextView)convertView.findViewById(R.id.text_labels);
			mTextLeftPrice = (TextView)convertView.findViewById(R.id.text_left_price);
			mTextRightPrice = (TextView)convertView.findViewById(R.id.text_right_price);
		}
	}
 

	public class FreshActivityPayHelp {  
 
		public ImageView mFreshNaviBack;
		public TextView mFreshNaviTitle;
		public ListView mPayListview;
		public ScrollView mPayScroll;

		public FreshActivityPayHelp(Activity activity) {
			activity.setContentView(R.layout.fresh_activity_pay_help);

			mFreshNaviBack = (ImageView)activity.findViewById(R.id.fresh_navi_back);
			mFreshNaviTitle = (TextView)activity.findViewById(R.id.fresh_navi_title);
			mPayListview = (ListView)activity.findViewById(R.id.pay_listview);
			mPayScroll = (ScrollView)activity.findViewById(R.id.pay_scroll);
		}
	}
 

	public class FreshItemMallBrandItem {  
 
		public ImageView mBrandImg;
		public ImageView mBrandImgCover;

		public FreshItemMallBrandItem (View convertView) {
			mBrandImg = (ImageView)convertView.findViewById(R.id.brand_img);
			mBrandImgCover = (ImageView)convertView.findViewById(R.id.brand_img_cover);
		}
	}
 

	public class FreshItemProductsListitem2Item {  
 
		public RelativeLayout mClickLayout;
		public ImageView mProductImg;
		public ImageView mImgIconNew;
		public ImageView mImgProductSaleOut;
		public TextView mProductTitle;
		public TextView mTextLabels;
		public TextView mTextLeftPrice;
		public TextView mTextRightPrice;

		public FreshItemProductsListitem2Item (View convertView) {
			mClickLayout = (RelativeLayout)convertView.findViewById(R.id.click_layout);
			mProductImg = (ImageView)convertView.findViewById(R.id.product_img);
			mImgIconNew = (ImageView)convertView.findViewById(R.id.img_icon_new);
			mImgProductSaleOut = (ImageView)convertView.findViewById(R.id.img_product_sale_out);
			mProductTitle = (TextView)convertView.findViewById(R.id.product_title);
			mTextLabels = (TextView)convertView.findViewById(R.id.text_labels);
			mTextLeftPrice = (TextView)convertView.findViewById(R.id.text_left_price);
			mTextRightPrice = (TextView)convertView.findViewById(R.id.text_right_price);
		}
	}
 

	public class FreshItemPaylog {  
 
		public LinearLayout mBottomLine;
		public TextView mTextNotifyTime;
		public TextView mTextPayStatus;
		public TextView mTextPayType;
		public TextView mTextTotalPay;

		public FreshItemPaylog (View convertView) {
			mBottomLine = (LinearLayout)convertView.findViewById(R.id.bottom_line);
			mTextNotifyTime = (TextView)convertView.findViewById(R.id.text_notify_time);
			mTextPayStatus = (TextView)convertView.findViewById(R.id.text_pay_status);
			mTextPayType = (TextView)convertView.findViewById(R.id.text_pay_type);
			mTextTotalPay = (TextView)convertView.findViewById(R.id.text_total_pay);
		}
	}
 

	public class FreshItemTabMall {  
 
		public com.viewpagerindicator.CirclePageIndicator mBannerIndicator;
		public android.support.v4.view.ViewPager mBannerViewpager;
		public View mBrandBottomSpace;
		public GridView mBrandGridview;
		public Button mBtnPhone;
		public Button mBtnSearch;
		public GridView mCategoryGridview;
		public LinearLayout mLayoutError;
		public ImageView mImgError;
		public TextView mTextError;
		public GridView mMenuGridview;
		public ListView mSectionListview;
		public ScrollView mTabMallContent;
		public ProgressBar mTabMallProgressBar;

		public FreshItemTabMall (View convertView) {
			mBannerIndicator = (com.viewpagerindicator.CirclePageIndicator)convertView.findViewById(R.id.banner_indicator);
			mBannerViewpager = (android.support.v4.view.ViewPager)convertView.findViewById(R.id.banner_viewpager);
			mBrandBottomSpace = (View)convertView.findViewById(R.id.brand_bottom_space);
			mBrandGridview = (GridView)convertView.findViewById(R.id.brand_gridview);
			mBtnPhone = (Button)convertView.findViewById(R.id.btn_phone);
			mBtnSearch = (Button)convertView.findViewById(R.id.btn_search);
			mCategoryGridview = (GridView)convertView.findViewById(R.id.category_gridview);
			mLayoutError = (LinearLayout)convertView.findViewById(R.id.layout_error);
			mImgError = (ImageView)convertView.findViewById(R.id.img_error);
			mTextError = (TextView)convertView.findViewById(R.id.text_error);
			mMenuGridview = (GridView)convertView.findViewById(R.id.menu_gridview);
			mSectionListview = (ListView)convertView.findViewById(R.id.section_listview);
			mTabMallContent = (ScrollView)convertView.findViewById(R.id.tab_mall_content);
			mTabMallProgressBar = (ProgressBar)convertView.findViewById(R.id.tab_mall_progress_bar);
		}
	}
 

	public class FreshItemFavoriteArticle {  
 
		public LinearLayout mLayoutError;
		public TextView mTextError;
		public ListView mListView;

		public FreshItemFavoriteArticle (View convertView) {
			mLayoutError = (LinearLayout)convertView.findViewById(R.id.layout_error);
			mTextError = (TextView)convertView.findViewById(R.id.text_error);
			mListView = (ListView)convertView.findViewById(R.id.list_view);
		}
	}
 

	public class FreshActivityFavorite {  
 
		public ImageView mFreshNaviBack;
		public TextView mFreshNaviTitle;
		public ImageView mBtnRight;
		public Button mBtnTabProduct;
		public Button mBtnTabArticle;
		public android.support.v4.view.ViewPager mPager;

		public FreshActivityFavorite(Activity activity) {
			activity.setContentView(R.layout.fresh_activity_favorite);

			mFreshNaviBack = (ImageView)activity.findViewById(R.id.fresh_navi_back);
			mFreshNaviTitle = (TextView)activity.findViewById(R.id.fresh_navi_title);
			mBtnRight = (ImageView)activity.findViewById(R.id.btn_right);
			mBtnTabProduct = (Button)activity.findViewById(R.id.btn_tab_product);
			mBtnTabArticle = (Button)activity.findViewById(R.id.btn_tab_article);
			mPager = (android.support.v4.view.ViewPager)activity.findViewById(R.id.pager);
		}
	}
 

	public class FreshActivityOrderCreate {  
 
		public Button mBtnHelp;
		public Button mBtnOK;
		public CheckBox mCheckeHDFK;
		public CheckBox mCheckeZXZF;
		public LinearLayout mContentCouponLayout;
		public TextView mCouponLabel;
		public EditText mEditextUserPhone;
		public ImageView mFreshNaviBack;
		public ImageView mImgIconLocation;
		public TextView mLabelTotalCoupon;
		public TextView mLableInfo;
		public LinearLayout mLayoutAddress;
		public ListView mListView;
		public View mMsg0;
		public TextView mOrderPayZXZFDesc2;
		public View mOrderPaymentLine;
		public LinearLayout mOrderPaymentMethodsLayout;
		public LinearLayout mOrderPaymentMethodsLayout2;
		public ScrollView mScrollView;
		public TextView mTextComment;
		public TextView mTextProductsNumber;
		public TextView mTextProductsTotal;
		public TextView mTextTotaMoney;
		public TextView mTextTotalCoupon;
		public TextView mTextUserAddress;
		public TextView mTextUserNick;
		public TextView mTextYunfei;
		public ProgressBar mTitleProgressBar;

		public FreshActivityOrderCreate(Activity activity) {
			activity.setContentView(R.layout.fresh_activity_order_create);

			mBtnHelp = (Button)activity.findViewById(R.id.btn_help);
			mBtnOK = (Button)activity.findViewById(R.id.btn_OK);
			mCheckeHDFK = (CheckBox)activity.findViewById(R.id.checke_HDFK);
			mCheckeZXZF = (CheckBox)activity.findViewById(R.id.checke_ZXZF);
			mContentCouponLayout = (LinearLayout)activity.findViewById(R.id.content_coupon_layout);
			mCouponLabel = (TextView)activity.findViewById(R.id.coupon_label);
			mEditextUserPhone = (EditText)activity.findViewById(R.id.editext_user_phone);
			mFreshNaviBack = (ImageView)activity.findViewById(R.id.fresh_navi_back);
			mImgIconLocation = (ImageView)activity.findViewById(R.id.img_icon_location);
			mLabelTotalCoupon = (TextView)activity.findViewById(R.id.label_total_coupon);
			mLableInfo = (TextView)activity.findViewById(R.id.lable_info);
			mLayoutAddress = (LinearLayout)activity.findViewById(R.id.layout_address);
			mListView = (ListView)activity.findViewById(R.id.list_view);
			mMsg0 = (View)activity.findViewById(R.id.msg0);
			mOrderPayZXZFDesc2 = (TextView)activity.findViewById(R.id.order_pay_ZXZF_desc2);
			mOrderPaymentLine = (View)activity.findViewById(R.id.order_payment_line);
			mOrderPaymentMethodsLayout = (LinearLayout)activity.findViewById(R.id.order_payment_methods_layout);
			mOrderPaymentMethodsLayout2 = (LinearLayout)activity.findViewById(R.id.order_payment_methods_layout2);
			mScrollView = (ScrollView)activity.findViewById(R.id.scroll_view);
			mTextComment = (TextView)activity.findViewById(R.id.text_comment);
			mTextProductsNumber = (TextView)activity.findViewById(R.id.text_products_number);
			mTextProductsTotal = (TextView)activity.findViewById(R.id.text_products_total);
			mTextTotaMoney = (TextView)activity.findViewById(R.id.text_tota_money);
			mTextTotalCoupon = (TextView)activity.findViewById(R.id.text_total_coupon);
			mTextUserAddress = (TextView)activity.findViewById(R.id.text_user_address);
			mTextUserNick = (TextView)activity.findViewById(R.id.text_user_nick);
			mTextYunfei = (TextView)activity.findViewById(R.id.text_yunfei);
			mTitleProgressBar = (ProgressBar)activity.findViewById(R.id.title_progress_bar);
		}
	}
 

	public class FreshItemProductSku {  
 
		public TextView mTextView;

		public FreshItemProductSku (View convertView) {
			mTextView = (TextView)convertView.findViewById(R.id.text_view);
		}
	}
 

	public class FreshItemFavoriteProduct {  
 
		public LinearLayout mFooterPagerLayout;
		public GridView mGridView;
		public LinearLayout mGridViewFooter;
		public LinearLayout mLayoutError;
		public TextView mTextError;
		public View mLineCenter;
		public ListView mListView;

		public FreshItemFavoriteProduct (View convertView) {
			mFooterPagerLayout = (LinearLayout)convertView.findViewById(R.id.footer_pager_layout);
			mGridView = (GridView)convertView.findViewById(R.id.grid_view);
			mGridViewFooter = (LinearLayout)convertView.findViewById(R.id.grid_view_footer);
			mLayoutError = (LinearLayout)convertView.findViewById(R.id.layout_error);
			mTextError = (TextView)convertView.findViewById(R.id.text_error);
			mLineCenter = (View)convertView.findViewById(R.id.line_center);
			mListView = (ListView)convertView.findViewById(R.id.list_view);
		}
	}
 

	public class FreshActivityPayOrder {  
 

		public FreshActivityPayOrder(Activity activity) {
			activity.setContentView(R.layout.fresh_activity_pay_order);

		}
	}
 

	public class FreshActivityExpressInfo {  
 
		public ImageView mFreshNaviBack;
		public ImageView mImgIconCom;
		public ListView mListView;
		public TextView mTextComName;
		public TextView mTextExpressNum;

		public FreshActivityExpressInfo(Activity activity) {
			activity.setContentView(R.layout.fresh_activity_express_info);

			mFreshNaviBack = (ImageView)activity.findViewById(R.id.fresh_navi_back);
			mImgIconCom = (ImageView)activity.findViewById(R.id.img_icon_com);
			mListView = (ListView)activity.findViewById(R.id.list_view);
			mTextComName = (TextView)activity.findViewById(R.id.text_com_name);
			mTextExpressNum = (TextView)activity.findViewById(R.id.text_express_num);
		}
	}
 

	public class FreshItemConfirmDialog {  
 
		public Button mDialogButtonNo;
		public Button mDialogButtonYes;
		public TextView mDialogContentText;

		public FreshItemConfirmDialog (View convertView) {
			mDialogButtonNo = (Button)convertView.findViewById(R.id.dialog_button_no);
			mDialogButtonYes = (Button)convertView.findViewById(R.id.dialog_button_yes);
			mDialogContentText = (TextView)convertView.findViewById(R.id.dialog_content_text);
		}
	}
 

	public class FreshItemExpressinfo {  
 
		public ImageView mImgIconExpressState;
		public ImageView mImgIconExpressStateGray;
		public TextView mTextExpressState;
		public TextView mTextExpressTime;
		public View mTopVLine;

		public FreshItemExpressinfo (View convertView) {
			mImgIconExpressState = (ImageView)convertView.findViewById(R.id.img_icon_express_state);
			mImgIconExpressStateGray = (ImageView)convertView.findViewById(R.id.img_icon_express_state_gray);
			mTextExpressState = (TextView)convertView.findViewById(R.id.text_express_state);
			mTextExpressTime = (TextView)convertView.findViewById(R.id.text_express_time);
			mTopVLine = (View)convertView.findViewById(R.id.top_v_line);
		}
	}
 

	public class FreshActivityProductsFilter {  
 
		public ImageView mFreshNaviBack;
		public TextView mFreshNaviTitle;
		public Spinner mSpinnerCategory;
		public Spinner mSpinnerBrand;
		public Spinner mSpinnerPrice;
		public Button mBtnOK;

		public FreshActivityProductsFilter(Activity activity) {
			activity.setContentView(R.layout.fresh_activity_products_filter);

			mFreshNaviBack = (ImageView)activity.findViewById(R.id.fresh_navi_back);
			mFreshNaviTitle = (TextView)activity.findViewById(R.id.fresh_navi_title);
			mSpinnerCategory = (Spinner)activity.findViewById(R.id.spinner_category);
			mSpinnerBrand = (Spinner)activity.findViewById(R.id.spinner_brand);
			mSpinnerPrice = (Spinner)activity.findViewById(R.id.spinner_price);
			mBtnOK = (Button)activity.findViewById(R.id.btn_OK);
		}
	}
 

	public class FreshActivityTabCart {  
 
		public LinearLayout mBottomLayout;
		public Button mBtnDelete;
		public Button mBtnEdit;
		public Button mBtnGoShop;
		public Button mBtnOK;
		public CheckBox mCheckSelectAll;
		public ImageView mFreshNaviBack;
		public LinearLayout mLayoutEmpty;
		public ListView mListView;
		public TextView mTextTotalNum;

		public FreshActivityTabCart(Activity activity) {
			activity.setContentView(R.layout.fresh_activity_tab_cart);

			mBottomLayout = (LinearLayout)activity.findViewById(R.id.bottom_layout);
			mBtnDelete = (Button)activity.findViewById(R.id.btn_delete);
			mBtnEdit = (Button)activity.findViewById(R.id.btn_edit);
			mBtnGoShop = (Button)activity.findViewById(R.id.btn_go_shop);
			mBtnOK = (Button)activity.findViewById(R.id.btn_OK);
			mCheckSelectAll = (CheckBox)activity.findViewById(R.id.check_select_all);
			mFreshNaviBack = (ImageView)activity.findViewById(R.id.fresh_navi_back);
			mLayoutEmpty = (LinearLayout)activity.findViewById(R.id.layout_empty);
			mListView = (ListView)activity.findViewById(R.id.list_view);
			mTextTotalNum = (TextView)activity.findViewById(R.id.text_total_num);
		}
	}
 

	public class FreshItemProductOrderCreate {  
 
		public TextView mNumText;
		public ImageView mProductIv;
		public TextView mProductPrice;
		public TextView mProductSkuLabel;
		public TextView mProductSkuText;
		public TextView mProductTitle;

		public FreshItemProductOrderCreate (View convertView) {
			mNumText = (TextView)convertView.findViewById(R.id.num_text);
			mProductIv = (ImageView)convertView.findViewById(R.id.product_iv);
			mProductPrice = (TextView)convertView.findViewById(R.id.product_price);
			mProductSkuLabel = (TextView)convertView.findViewById(R.id.product_sku_label);
			mProductSkuText = (TextView)convertView.findViewById(R.id.product_sku_text);
			mProductTitle = (TextView)convertView.findViewById(R.id.product_title);
		}
	}
 

	public class FreshActivitySearch {  
 
		public ImageView mFreshNaviBack;
		public EditText mEditSearch;
		public Button mBtnSearch;

		public FreshActivitySearch(Activity activity) {
			activity.setContentView(R.layout.fresh_activity_search);

			mFreshNaviBack = (ImageView)activity.findViewById(R.id.fresh_navi_back);
			mEditSearch = (EditText)activity.findViewById(R.id.edit_search);
			mBtnSearch = (Button)activity.findViewById(R.id.btn_search);
		}
	}
 

	public class FreshActivityDeliveryAddress {  
 
		public LinearLayout mAddrWvLin;
		public com.dravotra.sft.view.widget.wheel.WheelView mAreaWv;
		public Button mBtnSave;
		public com.dravotra.sft.view.widget.wheel.WheelView mCityWv;
		public ImageView mFreshNaviBack;
		public Button mFreshNaviBtnSave;
		public TextView mFreshNaviTitle;
		public com.dravotra.sft.view.widget.wheel.WheelView mProvinceWv;
		public ScrollView mScrollView;
		public EditText mTelEt;
		public EditText mTextArea;
		public EditText mTextAreaDetail;
		public EditText mTextName;

		public FreshActivityDeliveryAddress(Activity activity) {
			activity.setContentView(R.layout.fresh_activity_delivery_address);

			mAddrWvLin = (LinearLayout)activity.findViewById(R.id.addr_wv_lin);
			mAreaWv = (com.dravotra.sft.view.widget.wheel.WheelView)activity.findViewById(R.id.area_wv);
			mBtnSave = (Button)activity.findViewById(R.id.btn_save);
			mCityWv = (com.dravotra.sft.view.widget.wheel.WheelView)activity.findViewById(R.id.city_wv);
			mFreshNaviBack = (ImageView)activity.findViewById(R.id.fresh_navi_back);
			mFreshNaviBtnSave = (Button)activity.findViewById(R.id.fresh_navi_btn_save);
			mFreshNaviTitle = (TextView)activity.findViewById(R.id.fresh_navi_title);
			mProvinceWv = (com.dravotra.sft.view.widget.wheel.WheelView)activity.findViewById(R.id.province_wv);
			mScrollView = (ScrollView)activity.findViewById(R.id.scroll_view);
			mTelEt = (EditText)activity.findViewById(R.id.tel_et);
			mTextArea = (EditText)activity.findViewById(R.id.text_area);
			mTextAreaDetail = (EditText)activity.findViewById(R.id.text_area_detail);
			mTextName = (EditText)activity.findViewById(R.id.text_name);
		}
	}
 }
 