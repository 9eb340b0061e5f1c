/*
 * Builds the "me" tab. It wraps the inflated layout in an SS.IItemTabme whose fields give access
 * to the views, and rewires every click handler and profile field on each resume. While the
 * fragment is started, it listens for a cart-changed broadcast, refreshes the cart badge and posts
 * the whole cached cart to the server. Login state comes from two places: LoginUtils supplies the
 * user that the click listeners capture, and DBCenter's local user fills the texts and images.
 * Logging out clears the stored user through DBCenter and runs initViews again, so the screen
 * switches to its logged-out form.
 */
package com.dravotra.horoscope;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dravotra.horoscope.db.DBCenter;
import com.dravotra.horoscope.model.User;
import com.dravotra.horoscope.utils.DateUtils;
import com.dravotra.horoscope.utils.HelperUtils;
import com.dravotra.horoscope.utils.Logger;
import com.dravotra.horoscope.utils.LoginUtils;
import com.dravotra.sft.fresh.FavoriteActivity;
import com.dravotra.sft.fresh.OrdersActivity;
import com.dravotra.sft.fresh.TabCartActivity;
import com.dravotra.sft.fresh.http.CartsCreateRequest;
import com.dravotra.sft.fresh.http.volley.VoNetCenter;
import com.dravotra.sft.fresh.model.Product;
import com.dravotra.sft.fresh.utils.CacheUtils;
import com.dravotra.sft.fresh.utils.JumpManager;
import com.dravotra.sft.fresh.utils.MiscUtils;
import com.dravotra.sft.fresh.utils.cache.ImageDownloader;
import com.dravotra.sft.fresh.utils.cache.ImageOptions;
import com.umeng.newxp.controller.ExchangeDataService;
import com.umeng.newxp.view.ExchangeViewManager;

import java.util.List;
import java.util.Locale;

public class TabMeFragemnt extends Fragment {
	
	protected static final String TAG = TabMeFragemnt.class.getSimpleName();
	

	/**
	 * View fields used by every method. This is set only in onCreateView, so updateCartProductsNum
	 * and initViews must not run before the view exists.
	 */
	private SS.IItemTabme self;
	
	/**
	 * The filter and onReceive both match against this action, and a matching broadcast triggers
	 * the badge refresh and cart upload below.
	 */
	public static final String ACTION_CART_PROUCTS_CHANGED = "ACTION_CART_PROUCTS_CHANGED"; 
	
	private final IntentFilter mCartFilter = new IntentFilter(ACTION_CART_PROUCTS_CHANGED);
	
	/**
	 * Runs for each matching broadcast. It refreshes the badge first, then sends the full cached
	 * product list rather than a change set, along with the device IMEI and a key read through
	 * MiscUtils.getMetaValue.
	 */
	private final BroadcastReceiver mCartReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (ACTION_CART_PROUCTS_CHANGED.equals(action)) {
				updateCartProductsNum();
				List<Product> products = CacheUtils.getProductsFromCart(context);
				Logger.i(TAG, "onReceive :: products" + products);
				CartsCreateRequest request = new CartsCreateRequest(context);
				request.setDeviceId(MiscUtils.getIMEI(context));
				request.setApi_key(MiscUtils.getMetaValue(context , "aihuo_api_key"));
				request.setProducts(products);
				// The request body is sent form-encoded, so this header is put on the request
				// before it is queued.
				request.getHeaders().put("Content-Type", "application/x-www-form-urlencoded");
				// No listener is passed, so the outcome of the upload is not handled in this
				// class.
				VoNetCenter.doRequest(context, request, null);
			}
		}
	};
	
	@Override  
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.i_item_tabme, null);
		self = new SS.IItemTabme(layout);
		return layout;
	}  
	
	/**
	 * Shows the cart item count as a badge and hides it at zero. For example, 3 shows "3" and 0
	 * sets GONE. It needs self and an attached activity.
	 */
	private void updateCartProductsNum() {
		int productsCount = CacheUtils.getProductsCountInCart(getActivity());
		self.mTextShopCartUnreadNum.setText("" + productsCount);
		self.mTextShopCartUnreadNum.setVisibility(productsCount > 0 ? View.VISIBLE : View.GONE);
		
	}

	@Override
	public void onStart() {
		super.onStart();
		
		// Registration is paired with onStop, so cart broadcasts are handled only between onStart
		// and onStop. The catch blocks swallow failures such as unregistering a receiver that is
		// not registered.
		try {
			getActivity().registerReceiver(mCartReceiver,mCartFilter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		try {
			getActivity().unregisterReceiver(mCartReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * Runs initViews on every resume, so changes made in the login or profile screens appear when
	 * the user returns to this tab.
	 */
	@Override
	public void onResume() {
		initViews();
		super.onResume();
	}
	
	/**
	 * Each call replaces the earlier listeners and texts, which is why logout can simply call it
	 * again to redraw.
	 */
	private void initViews() {
		//初始化事件
		self.mTitle.setText(getString(R.string.i_tab_title_me));
		
		self.mLayoutScore.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// The market: URI opens the store page for this package. The empty catch
					// covers devices that have no activity able to handle it.
					Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
					Logger.i(TAG, "package:" + getActivity().getPackageName());
					Intent i = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(i);
				} catch (Exception e) {
				}
			}
		});
		
		self.mLayoutClearCache.setVisibility(View.GONE);
		self.mLayoutClearCache.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				HelperUtils.getInstance().clearSharedPreCache(getActivity());
				Toast.makeText(getActivity(), "缓存清理成功", Toast.LENGTH_SHORT).show();
			}
		});
		
		self.mLayoutAboutus.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), AboutUSActivity.class);
				startActivity(intent);
			}
		});
		
		self.mLayoutShop.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				JumpManager.openPage(getActivity(), TabCartActivity.class);
			}
		});
		
		self.mLayoutShopOrders.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				JumpManager.openPage(getActivity(), OrdersActivity.class);
			}
		});
		self.mLayoutShopFav.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				JumpManager.openPage(getActivity(), FavoriteActivity.class);
			}
		});
		
		self.mLayoutHotApp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A new service is built on each click, with autofill set to 0 before the view is
				// added.
				ExchangeDataService exchangeDataService = new ExchangeDataService();
				exchangeDataService.autofill = 0;
				new ExchangeViewManager(getActivity(), exchangeDataService).addView(7, null, new Drawable[0]);
			}
		});
		
		// The user is read once here and captured by the listeners below. They act on the login
		// state as of this call until initViews runs again.
		final User user = LoginUtils.getLoinUserInfos(getActivity());
		self.mLayoutLastLoginOut.setVisibility(user != null ? View.VISIBLE : View.GONE);
		
		// Without a user, this row opens login. With a user, the User object travels as the "user"
		// extra, so it must be Parcelable or Serializable for putExtra to accept it.
		self.mLayoutLastLogin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(user == null){
					Intent iLogin = new Intent(getActivity(), LoginActivity.class);
					startActivity(iLogin);
				} else {
					Intent iLastLogin = new Intent(getActivity(), LastLoginActivity.class);
					iLastLogin.putExtra("user", user);
					startActivity(iLastLogin);
				}
			}
		});
		
		self.mLayoutAvartar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(user == null){
					Intent iLogin = new Intent(getActivity(), LoginActivity.class);
					startActivity(iLogin);
				}else{
					Intent iEditProfile = new Intent(getActivity(), EditProfileActivity.class);
					iEditProfile.putExtra("user", user);
					startActivity(iEditProfile);
				}
			}
		});
		
		//退出登录
		self.mBtnLogout.setVisibility(user == null ? View.GONE : View.VISIBLE);
		// The confirmation dialog's positive button logs out through DBCenter, reruns initViews to
		// show the logged-out state and hides the in-layout logout panel. The negative button does
		// nothing.
		self.mBtnLogout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
				mBuilder.setPositiveButton("退出登录", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						DBCenter.connect(getActivity()).getDbUserManger().logout();
						initViews();
						self.mDialogLogout.setVisibility(View.GONE);
					}
				});
				
				mBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {}
				});
				
				mBuilder.setTitle("确定要退出登录吗？");
				mBuilder.create().show();
				
			}
		});
		
		// mDialogLogout is a second, in-layout confirmation. Its cancel button only hides it, and
		// its confirm button repeats the dialog's logout steps.
		self.mBtnCancelLogout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				self.mDialogLogout.setVisibility(View.GONE);
			}
		});
		
		self.mBtnSureLogout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DBCenter.connect(getActivity()).getDbUserManger().logout();
				initViews();
				self.mDialogLogout.setVisibility(View.GONE);
			}
		});
		
		refreshMyInfo(self);
		
		updateCartProductsNum();
	}

	
	/**
	 * Reads the user from DBCenter, not LoginUtils. With no user it shows a red "click to log in"
	 * nick, an empty constellation, the title "我" and the launcher icon in both image views.
	 */
	private void refreshMyInfo(SS.IItemTabme self){
		StringBuffer sb = new StringBuffer();
		
		User user = DBCenter.connect(getActivity()).getDbUserManger().getLocalUser();

		self.mTextUserNick.setText(user == null ? "点击登录" : user.getNick());
		self.mTextUserNick.setTextColor(user == null ? Color.RED : Color.WHITE);
		self.mTextUserConstel.setText(user == null ? "" : user.getConstellation().name);
		self.mTextUserNick.requestFocus();
		
		// A missing signature, or one that is the text "null" in any case after trimming, becomes
		// empty. For example, " NULL " gives "" and " hi " gives "hi".
		String userDesc = user == null || user.getWhatsup() == null || user.getWhatsup().trim().toLowerCase(Locale.CHINA).equals("null") ? "" : user.getWhatsup().trim();
		self.mTextDesc.setText(userDesc);
		
		if(user != null){
			ImageDownloader.download(self.mAvartar, user.getAvartar(),ImageOptions.cacheOnDisk(R.drawable.ic_launcher));
			
			sb.append("昵称："+user.getNick()+"\n");
			sb.append("性别："+user.getGender()+"\n");
			sb.append("星座："+user.getConstellation()+"\n");
			sb.append("生日："+user.getBirthday()+"\n");
			sb.append("账号类型："+user.getType()+"\n");
			sb.append("个性签名："+user.getWhatsup()+"\n");
			sb.append("上次ip："+user.getLast_ip()+"\n");
			sb.append("上次时间：："+user.getLast_time()+"\n");
			sb.append("上次地点："+user.getLast_area()+"\n");
			sb.append("上次设备："+user.getLast_device()+"\n");
			
			self.mTitle.setText(user.getNick());
			
			// The area is dropped when it is missing or the text "null", and the time formatted by
			// DateUtils.getTimeLine follows a space either way.
			String lastLogin = "上次登录: "+(user.getLast_area() == null || user.getLast_area().trim().toLowerCase().equals("null") ? "" : user.getLast_area()) + " " + DateUtils.getTimeLine(user.getLast_time());
			self.mTextLastLogin.setText(lastLogin);
			ImageDownloader.download(self.mIcon, user.getAvartar(),ImageOptions.cacheOnDisk(R.drawable.ic_launcher));
			
		} else {
			self.mTitle.setText("我");
			self.mIcon.setImageResource(R.drawable.ic_launcher);
			self.mAvartar.setImageResource(R.drawable.ic_launcher);
		}
		
		// The update badge follows the "app_has_update_version" preference, which defaults to
		// false and so stays hidden when the preference is unset.
		self.mTextUnreadNum.setVisibility(HelperUtils.getInstance().getPreBoolean(getActivity(), "app_has_update_version", false) ? View.VISIBLE : View.GONE);
	}
	
	@Override
    public View getView() {
        return super.getView();
    }
 
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
    }
 
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
 
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
