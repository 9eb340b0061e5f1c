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
 
		public LinearLayout mLeftLayout;
		public TextView mCouponMoneyText;
		public TextView mCouponTitleText;
		public TextView mCouponConditionText;
		public TextView mCouponEffectiveText;
		public TextView mCouponEnableText;
		public TextView mCouponDisenableText;
		public TextView mCouponUseableText;
		public CheckBox mCouponCheckbox;

		public FreshItemCoupon (View convertView) {
			mLeftLayout = (LinearLayout)convertView.findViewById(R.id.left_layout);
			mCouponMoneyText = (TextView)convertView.findViewById(R.id.coupon_money_text);
			mCouponTitleText = (TextView)convertView.findViewById(R.id.coupon_title_text);
			mCouponConditionText = (TextView)convertView.findViewById(R.id.coupon_condition_text);
			mCouponEffectiveText = (TextView)convertView.findViewById(R.id.coupon_effective_text);
			mCouponEnableText = (TextView)convertView.findViewById(R.id.coupon_enable_text);
			mCouponDisenableText = (TextView)convertView.findViewById(R.id.coupon_disenable_text);
			mCouponUseableText = (TextView)convertView.findViewById(R.id.coupon_useable_text);
			mCouponCheckbox = (CheckBox)convertView.findViewById(R.id.coupon_checkbox);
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
 
		public ImageView mFreshNaviBack;
		public TextView mFreshNaviTitle;
		public TextView mFreshNaviTitle2;
		public ImageView mImgTitleArrow;
		public ImageView mBtnRight;
		public LinearLayout mFilterLayout;
		public ImageView mFilterImg;
		public LinearLayout mLayoutError;
		public ImageView mImgError;
		public TextView mTextError;
		public ProgressBar mProgressBar;
		public com.dravotra.view.PullDownView mPullDownView;
		public LinearLayout mFooterPagerLayout;
		public TextView mFooterPagerText;

		public FreshActivityProductsWithCate(Activity activity) {
			activity.setContentView(R.layout.fresh_activity_products_with_cate);

			mFreshNaviBack = (ImageView)activity.findViewById(R.id.fresh_navi_back);
			mFreshNaviTitle = (TextView)activity.findViewById(R.id.fresh_navi_title);
			mFreshNaviTitle2 = (TextView)activity.findViewById(R.id.fresh_navi_title2);
			mImgTitleArrow = (ImageView)activity.findViewById(R.id.img_title_arrow);
			mBtnRight = (ImageView)activity.findViewById(R.id.btn_right);
			mFilterLayout = (LinearLayout)activity.findViewById(R.id.filter_layout);
			mFilterImg = (ImageView)activity.findViewById(R.id.filter_img);
			mLayoutError = (LinearLayout)activity.findViewById(R.id.layout_error);
			mImgError = (ImageView)activity.findViewById(R.id.img_error);
			mTextError = (TextView)activity.findViewById(R.id.text_error);
			mProgressBar = (ProgressBar)activity.findViewById(R.id.progress_bar);
			mPullDownView = (com.dravotra.view.PullDownView)activity.findViewById(R.id.pull_down_view);
			mFooterPagerLayout = (LinearLayout)activity.findViewById(R.id.footer_pager_layout);
			mFooterPagerText = (TextView)activity.findViewById(R.id.footer_pager_text);
		}
	}
 

	public class FreshItemProductDetailTabBasic {  
 
		public ScrollView mScrollView;
		public com.dravotra.view.BannerLayout mContentGallery;
		public ImageView mImgIconNew;
		public ImageView mImgProductSaleOut;
		public View mMaskView;
		public LinearLayout mGalleryPagePoint;
		public LinearLayout mSafeLayout;
		public TextView mContentDesc;
		public TextView mContentPriceLabel;
		public TextView mContentPriceCoupon;
		public TextView mContentPriceOrginal;
		public TextView mTextLabels;
		public LinearLayout mContentSkuLayout;
		public TextView mSkuLabel;
		public LinearLayout mLayoutFavorite;
		public ImageView mBtnFavorite;
		public TextView mTextFavorite;
		public ProgressBar mProgressBar;

		public FreshItemProductDetailTabBasic (View convertView) {
			mScrollView = (ScrollView)convertView.findViewById(R.id.scroll_view);
			mContentGallery = (com.dravotra.view.BannerLayout)convertView.findViewById(R.id.content_gallery);
			mImgIconNew = (ImageView)convertView.findViewById(R.id.img_icon_new);
			mImgProductSaleOut = (ImageView)convertView.findViewById(R.id.img_product_sale_out);
			mMaskView = (View)convertView.findViewById(R.id.mask_view);
			mGalleryPagePoint = (LinearLayout)convertView.findViewById(R.id.gallery_page_point);
			mSafeLayout = (LinearLayout)convertView.findViewById(R.id.safe_layout);
			mContentDesc = (TextView)convertView.findViewById(R.id.content_desc);
			mContentPriceLabel = (TextView)convertView.findViewById(R.id.content_price_label);
			mContentPriceCoupon = (TextView)convertView.findViewById(R.id.content_price_coupon);
			mContentPriceOrginal = (TextView)convertView.findViewById(R.id.content_price_orginal);
			mTextLabels = (TextView)convertView.findViewById(R.id.text_labels);
			mContentSkuLayout = (LinearLayout)convertView.findViewById(R.id.content_sku_layout);
			mSkuLabel = (TextView)convertView.findViewById(R.id.sku_label);
			mLayoutFavorite = (LinearLayout)convertView.findViewById(R.id.layout_favorite);
			mBtnFavorite = (ImageView)convertView.findViewById(R.id.btn_favorite);
			mTextFavorite = (TextView)convertView.findViewById(R.id.text_favorite);
			mProgressBar = (ProgressBar)convertView.findViewById(R.id.progress_bar);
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
 
		public RelativeLayout mTopLayout;
		public TextView mTextTotalPrice;
		public ImageView mImgClose;
		public LinearLayout mLayoutCartUnreadNum;
		public TextView mTextUnreadNum;
		public LinearLayout mContentLayout;
		public LinearLayout mSku1Layout;
		public LinearLayout mSkuLayout;
		public ImageView mImgMinus;
		public EditText mTextNum;
		public ImageView mImgPlus;
		public Button mBtnOK;
		public Button mBtnProductAddCart;
		public Button mBtnProductBuy;

		public FreshActivitySelectSku(Activity activity) {
			activity.setContentView(R.layout.fresh_activity_select_sku);

			mTopLayout = (RelativeLayout)activity.findViewById(R.id.top_layout);
			mTextTotalPrice = (TextView)activity.findViewById(R.id.text_total_price);
			mImgClose = (ImageView)activity.findViewById(R.id.img_close);
			mLayoutCartUnreadNum = (LinearLayout)activity.findViewById(R.id.layout_cart_unread_num);
			mTextUnreadNum = (TextView)activity.findViewById(R.id.text_unread_num);
			mContentLayout = (LinearLayout)activity.findViewById(R.id.content_layout);
			mSku1Layout = (LinearLayout)activity.findViewById(R.id.sku1_layout);
			mSkuLayout = (LinearLayout)activity.findViewById(R.id.sku_layout);
			mImgMinus = (ImageView)activity.findViewById(R.id.img_minus);
			mTextNum = (EditText)activity.findViewById(R.id.text_num);
			mImgPlus = (ImageView)activity.findViewById(R.id.img_plus);
			mBtnOK = (Button)activity.findViewById(R.id.btn_OK);
			mBtnProductAddCart = (Button)activity.findViewById(R.id.btn_product_add_cart);
			mBtnProductBuy = (Button)activity.findViewById(R.id.btn_product_buy);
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
 
		public com.viewpagerindicator.TabPageIndicator mTabs;
		public android.support.v4.view.ViewPager mPager;
		public LinearLayout mLayoutCartUnreadNum;
		public TextView mTextUnreadNum;
		public Button mBtnProductAddCart;
		public Button mBtnProductBuy;

		public FreshActivityProductDetail(Activity activity) {
			activity.setContentView(R.layout.fresh_activity_product_detail);

			mTabs = (com.viewpagerindicator.TabPageIndicator)activity.findViewById(R.id.tabs);
			mPager = (android.support.v4.view.ViewPager)activity.findViewById(R.id.pager);
			mLayoutCartUnreadNum = (LinearLayout)activity.findViewById(R.id.layout_cart_unread_num);
			mTextUnreadNum = (TextView)activity.findViewById(R.id.text_unread_num);
			mBtnProductAddCart = (Button)activity.findViewById(R.id.btn_product_add_cart);
			mBtnProductBuy = (Button)activity.findViewById(R.id.btn_product_buy);
		}
	}
 

	public class FreshItemMallSectionItem {  
 
		public TextView mSectionSubject;
		public LinearLayout mSectionTopLayout;
		public ImageView mSectionCover;
		public ImageView mSectionProduct1;
		public TextView mSectionTitle1;
		public ImageView mSectionProduct2;
		public TextView mSectionTitle2;
		public LinearLayout mSectionBottomLayout;
		public ImageView mSectionProduct3;
		public TextView mSectionTitle3;
		public ImageView mSectionProduct4;
		public TextView mSectionTitle4;
		public ImageView mSectionProduct5;
		public TextView mSectionTitle5;

		public FreshItemMallSectionItem (View convertView) {
			mSectionSubject = (TextView)convertView.findViewById(R.id.section_subject);
			mSectionTopLayout = (LinearLayout)convertView.findViewById(R.id.section_top_layout);
			mSectionCover = (ImageView)convertView.findViewById(R.id.section_cover);
			mSectionProduct1 = (ImageView)convertView.findViewById(R.id.section_product1);
			mSectionTitle1 = (TextView)convertView.findViewById(R.id.section_title1);
			mSectionProduct2 = (ImageView)convertView.findViewById(R.id.section_product2);
			mSectionTitle2 = (TextView)convertView.findViewById(R.id.section_title2);
			mSectionBottomLayout = (LinearLayout)convertView.findViewById(R.id.section_bottom_layout);
			mSectionProduct3 = (ImageView)convertView.findViewById(R.id.section_product3);
			mSectionTitle3 = (TextView)convertView.findViewById(R.id.section_title3);
			mSectionProduct4 = (ImageView)convertView.findViewById(R.id.section_product4);
			mSectionTitle4 = (TextView)convertView.findViewById(R.id.section_title4);
			mSectionProduct5 = (ImageView)convertView.findViewById(R.id.section_product5);
			mSectionTitle5 = (TextView)convertView.findViewById(R.id.section_title5);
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
		public ScrollView mPayScroll;
		public ListView mPayListview;

		public FreshActivityPayHelp(Activity activity) {
			activity.setContentView(R.layout.fresh_activity_pay_help);

			mFreshNaviBack = (ImageView)activity.findViewById(R.id.fresh_navi_back);
			mFreshNaviTitle = (TextView)activity.findViewById(R.id.fresh_navi_title);
			mPayScroll = (ScrollView)activity.findViewById(R.id.pay_scroll);
			mPayListview = (ListView)activity.findViewById(R.id.pay_listview);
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
 
		public TextView mTextPayType;
		public TextView mTextTotalPay;
		public TextView mTextNotifyTime;
		public TextView mTextPayStatus;
		public LinearLayout mBottomLine;

		public FreshItemPaylog (View convertView) {
			mTextPayType = (TextView)convertView.findViewById(R.id.text_pay_type);
			mTextTotalPay = (TextView)convertView.findViewById(R.id.text_total_pay);
			mTextNotifyTime = (TextView)convertView.findViewById(R.id.text_notify_time);
			mTextPayStatus = (TextView)convertView.findViewById(R.id.text_pay_status);
			mBottomLine = (LinearLayout)convertView.findViewById(R.id.bottom_line);
		}
	}
 

	public class FreshItemTabMall {  
 
		public Button mBtnPhone;
		public Button mBtnSearch;
		public LinearLayout mLayoutError;
		public ImageView mImgError;
		public TextView mTextError;
		public ScrollView mTabMallContent;
		public android.support.v4.view.ViewPager mBannerViewpager;
		public com.viewpagerindicator.CirclePageIndicator mBannerIndicator;
		public GridView mMenuGridview;
		public ListView mSectionListview;
		public GridView mCategoryGridview;
		public GridView mBrandGridview;
		public View mBrandBottomSpace;
		public ProgressBar mTabMallProgressBar;

		public FreshItemTabMall (View convertView) {
			mBtnPhone = (Button)convertView.findViewById(R.id.btn_phone);
			mBtnSearch = (Button)convertView.findViewById(R.id.btn_search);
			mLayoutError = (LinearLayout)convertView.findViewById(R.id.layout_error);
			mImgError = (ImageView)convertView.findViewById(R.id.img_error);
			mTextError = (TextView)convertView.findViewById(R.id.text_error);
			mTabMallContent = (ScrollView)convertView.findViewById(R.id.tab_mall_content);
			mBannerViewpager = (android.support.v4.view.ViewPager)convertView.findViewById(R.id.banner_viewpager);
			mBannerIndicator = (com.viewpagerindicator.CirclePageIndicator)convertView.findViewById(R.id.banner_indicator);
			mMenuGridview = (GridView)convertView.findViewById(R.id.menu_gridview);
			mSectionListview = (ListView)convertView.findViewById(R.id.section_listview);
			mCategoryGridview = (GridView)convertView.findViewById(R.id.category_gridview);
			mBrandGridview = (GridView)convertView.findViewById(R.id.brand_gridview);
			mBrandBottomSpace = (View)convertView.findViewById(R.id.brand_bottom_space);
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
 
		public ImageView mFreshNaviBack;
		public ProgressBar mTitleProgressBar;
		public Button mBtnHelp;
		public ScrollView mScrollView;
		public TextView mLableInfo;
		public LinearLayout mLayoutAddress;
		public ImageView mImgIconLocation;
		public TextView mTextUserNick;
		public TextView mTextUserAddress;
		public EditText mEditextUserPhone;
		public ListView mListView;
		public LinearLayout mOrderPaymentMethodsLayout;
		public CheckBox mCheckeHDFK;
		public View mOrderPaymentLine;
		public LinearLayout mOrderPaymentMethodsLayout2;
		public CheckBox mCheckeZXZF;
		public TextView mOrderPayZXZFDesc2;
		public View mMsg0;
		public LinearLayout mContentCouponLayout;
		public TextView mCouponLabel;
		public TextView mTextComment;
		public TextView mTextProductsNumber;
		public TextView mTextProductsTotal;
		public TextView mTextYunfei;
		public TextView mLabelTotalCoupon;
		public TextView mTextTotalCoupon;
		public TextView mTextTotaMoney;
		public Button mBtnOK;

		public FreshActivityOrderCreate(Activity activity) {
			activity.setContentView(R.layout.fresh_activity_order_create);

			mFreshNaviBack = (ImageView)activity.findViewById(R.id.fresh_navi_back);
			mTitleProgressBar = (ProgressBar)activity.findViewById(R.id.title_progress_bar);
			mBtnHelp = (Button)activity.findViewById(R.id.btn_help);
			mScrollView = (ScrollView)activity.findViewById(R.id.scroll_view);
			mLableInfo = (TextView)activity.findViewById(R.id.lable_info);
			mLayoutAddress = (LinearLayout)activity.findViewById(R.id.layout_address);
			mImgIconLocation = (ImageView)activity.findViewById(R.id.img_icon_location);
			mTextUserNick = (TextView)activity.findViewById(R.id.text_user_nick);
			mTextUserAddress = (TextView)activity.findViewById(R.id.text_user_address);
			mEditextUserPhone = (EditText)activity.findViewById(R.id.editext_user_phone);
			mListView = (ListView)activity.findViewById(R.id.list_view);
			mOrderPaymentMethodsLayout = (LinearLayout)activity.findViewById(R.id.order_payment_methods_layout);
			mCheckeHDFK = (CheckBox)activity.findViewById(R.id.checke_HDFK);
			mOrderPaymentLine = (View)activity.findViewById(R.id.order_payment_line);
			mOrderPaymentMethodsLayout2 = (LinearLayout)activity.findViewById(R.id.order_payment_methods_layout2);
			mCheckeZXZF = (CheckBox)activity.findViewById(R.id.checke_ZXZF);
			mOrderPayZXZFDesc2 = (TextView)activity.findViewById(R.id.order_pay_ZXZF_desc2);
			mMsg0 = (View)activity.findViewById(R.id.msg0);
			mContentCouponLayout = (LinearLayout)activity.findViewById(R.id.content_coupon_layout);
			mCouponLabel = (TextView)activity.findViewById(R.id.coupon_label);
			mTextComment = (TextView)activity.findViewById(R.id.text_comment);
			mTextProductsNumber = (TextView)activity.findViewById(R.id.text_products_number);
			mTextProductsTotal = (TextView)activity.findViewById(R.id.text_products_total);
			mTextYunfei = (TextView)activity.findViewById(R.id.text_yunfei);
			mLabelTotalCoupon = (TextView)activity.findViewById(R.id.label_total_coupon);
			mTextTotalCoupon = (TextView)activity.findViewById(R.id.text_total_coupon);
			mTextTotaMoney = (TextView)activity.findViewById(R.id.text_tota_money);
			mBtnOK = (Button)activity.findViewById(R.id.btn_OK);
		}
	}
 

	public class FreshItemProductSku {  
 
		public TextView mTextView;

		public FreshItemProductSku (View convertView) {
			mTextView = (TextView)convertView.findViewById(R.id.text_view);
		}
	}
 

	public class FreshItemFavoriteProduct {  
 
		public LinearLayout mLayoutError;
		public TextView mTextError;
		public ListView mListView;
		public GridView mGridView;
		public View mLineCenter;
		public LinearLayout mGridViewFooter;
		public LinearLayout mFooterPagerLayout;

		public FreshItemFavoriteProduct (View convertView) {
			mLayoutError = (LinearLayout)convertView.findViewById(R.id.layout_error);
			mTextError = (TextView)convertView.findViewById(R.id.text_error);
			mListView = (ListView)convertView.findViewById(R.id.list_view);
			mGridView = (GridView)convertView.findViewById(R.id.grid_view);
			mLineCenter = (View)convertView.findViewById(R.id.line_center);
			mGridViewFooter = (LinearLayout)convertView.findViewById(R.id.grid_view_footer);
			mFooterPagerLayout = (LinearLayout)convertView.findViewById(R.id.footer_pager_layout);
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
 
		public ImageView mFreshNaviBack;
		public Button mBtnEdit;
		public LinearLayout mLayoutEmpty;
		public Button mBtnGoShop;
		public ListView mListView;
		public LinearLayout mBottomLayout;
		public CheckBox mCheckSelectAll;
		public TextView mTextTotalNum;
		public Button mBtnDelete;
		public Button mBtnOK;

		public FreshActivityTabCart(Activity activity) {
			activity.setContentView(R.layout.fresh_activity_tab_cart);

			mFreshNaviBack = (ImageView)activity.findViewById(R.id.fresh_navi_back);
			mBtnEdit = (Button)activity.findViewById(R.id.btn_edit);
			mLayoutEmpty = (LinearLayout)activity.findViewById(R.id.layout_empty);
			mBtnGoShop = (Button)activity.findViewById(R.id.btn_go_shop);
			mListView = (ListView)activity.findViewById(R.id.list_view);
			mBottomLayout = (LinearLayout)activity.findViewById(R.id.bottom_layout);
			mCheckSelectAll = (CheckBox)activity.findViewById(R.id.check_select_all);
			mTextTotalNum = (TextView)activity.findViewById(R.id.text_total_num);
			mBtnDelete = (Button)activity.findViewById(R.id.btn_delete);
			mBtnOK = (Button)activity.findViewById(R.id.btn_OK);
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
 
		public ImageView mFreshNaviBack;
		public TextView mFreshNaviTitle;
		public Button mFreshNaviBtnSave;
		public ScrollView mScrollView;
		public EditText mTextName;
		public EditText mTelEt;
		public EditText mTextArea;
		public EditText mTextAreaDetail;
		public Button mBtnSave;
		public LinearLayout mAddrWvLin;
		public com.dravotra.sft.view.widget.wheel.WheelView mProvinceWv;
		public com.dravotra.sft.view.widget.wheel.WheelView mCityWv;
		public com.dravotra.sft.view.widget.wheel.WheelView mAreaWv;

		public FreshActivityDeliveryAddress(Activity activity) {
			activity.setContentView(R.layout.fresh_activity_delivery_address);

			mFreshNaviBack = (ImageView)activity.findViewById(R.id.fresh_navi_back);
			mFreshNaviTitle = (TextView)activity.findViewById(R.id.fresh_navi_title);
			mFreshNaviBtnSave = (Button)activity.findViewById(R.id.fresh_navi_btn_save);
			mScrollView = (ScrollView)activity.findViewById(R.id.scroll_view);
			mTextName = (EditText)activity.findViewById(R.id.text_name);
			mTelEt = (EditText)activity.findViewById(R.id.tel_et);
			mTextArea = (EditText)activity.findViewById(R.id.text_area);
			mTextAreaDetail = (EditText)activity.findViewById(R.id.text_area_detail);
			mBtnSave = (Button)activity.findViewById(R.id.btn_save);
			mAddrWvLin = (LinearLayout)activity.findViewById(R.id.addr_wv_lin);
			mProvinceWv = (com.dravotra.sft.view.widget.wheel.WheelView)activity.findViewById(R.id.province_wv);
			mCityWv = (com.dravotra.sft.view.widget.wheel.WheelView)activity.findViewById(R.id.city_wv);
			mAreaWv = (com.dravotra.sft.view.widget.wheel.WheelView)activity.findViewById(R.id.area_wv);
		}
	}
 }
 