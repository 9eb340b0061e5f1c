/*
 * Lets the user edit and save a delivery address made of an area, an area detail, a name and a
 * phone number, pre-filled from an object cached under the "21_DELIVERY_ADDRESS" key. The area
 * comes from a three-level province, city and district wheel picker, filled from AddressSQLHelper
 * queries. A province change reloads the city wheel, and a city change reloads the district wheel.
 * Each wheel change rebuilds addressProvince, addressCity and addressArea and writes them into the
 * area field. Saving copies the fields into mDeliveryAddress, caches it under the same key and
 * finishes with RESULT_OK. A picker result for request code 200 and a successful order-address
 * update response also update the same object.
 */
package com.dravotra.sft.fresh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dravotra.sft.fresh.base.BaseActivity;
import com.dravotra.sft.fresh.db.AddressSQLHelper;
import com.dravotra.sft.fresh.http.OrdersAddrUpdateRequest;
import com.dravotra.sft.fresh.http.OrdersAddrUpdateResponse;
import com.dravotra.sft.fresh.http.volley.FreshResponse;
import com.dravotra.sft.fresh.http.volley.VoListener;
import com.dravotra.sft.fresh.http.volley.VoNetCenter;
import com.dravotra.sft.fresh.model.Address;
import com.dravotra.sft.fresh.model.DeliveryAddress;
import com.dravotra.sft.fresh.umeng.impl.AgentImpl;
import com.dravotra.sft.fresh.utils.CacheUtils;
import com.dravotra.sft.fresh.utils.JumpManager;
import com.dravotra.sft.fresh.utils.Logger;
import com.dravotra.sft.fresh.utils.MiscUtils;
import com.dravotra.sft.fresh.utils.TextUtils;
import com.dravotra.sft.view.widget.wheel.ArrayWheelAdapter;
import com.dravotra.sft.view.widget.wheel.OnWheelChangedListener;
import com.dravotra.sft.view.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class DeliveryAddressActivity extends BaseActivity implements VoListener {
    protected static final String TAG = DeliveryAddressActivity.class.getSimpleName();

    /**
     * 收货地址填写完毕以后需退回到上一步
     */
    public static final String ACTION_FINISH_ADDR_TO_CREATE_ORDER = "action.finish.address.to.create.order";
    public static final int REQUEST_CODE_FINISH_ADDR_TO_CREATE_ORDER = 256;

    /**
     * View holder built from this activity in onCreate; every widget access goes through it, so it
     * must exist before initWidgetWheel or any listener runs.
     */
    private SS.FreshActivityDeliveryAddress self;

    /**
     * Taken from the "order_id" intent extra and used only as the suffix of the per-order cache
     * key in onRequestFinished, so it is null when the extra is absent.
     */
    private String order_id = "";

    private DeliveryAddress mDeliveryAddress;

    /**
     * 3级地址选择器
     */
    private Context context;
    /**
     * Mirror the Address entries behind the city and district wheels, so that a wheel index can be
     * mapped back to an id and a full name; they are cleared and refilled whenever the matching
     * wheel gets a new adapter.
     */
    private List<Address> currentCityList = new ArrayList<Address>();
    private List<Address> currentCountysList = new ArrayList<Address>();
    /**
     * Kept so the province listener can call the city listener directly when a province has one
     * city and the index does not change.
     */
    private OnWheelChangedListener mCityChangedListener;
    /**
     * Full, untruncated names of the current selection, concatenated by refreshTextArea; the
     * wheels show shortened labels instead.
     */
    private String addressProvince = "";
    private String addressCity = "";
    private String addressArea = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = new SS.FreshActivityDeliveryAddress(this);
        context = this;
        order_id = getIntent().getStringExtra("order_id");

        // 创建订单时需要用到此页面，设置为确定
        if (ACTION_FINISH_ADDR_TO_CREATE_ORDER.equals(getIntent().getAction())) {
            self.mFreshNaviTitle.setText("请完善收货信息");
            self.mFreshNaviBtnSave.setText("确定");
            self.mBtnSave.setText("确  定");
        }
        self.mFreshNaviBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.i(TAG, "onClick ::");
                JumpManager.finishPage(DeliveryAddressActivity.this);
            }
        });

        // The wheel panel stays hidden until the area field is tapped or focused.
        self.mAddrWvLin.setVisibility(View.GONE);
        // Runs before the cached fields are written, so any text the wheel setup puts into the
        // area field is replaced by the statements below.
        initWidgetWheel();

        mDeliveryAddress = CacheUtils.getFreshObjectFromDB(this, "21_DELIVERY_ADDRESS",
                DeliveryAddress.class);
        Logger.i(TAG, "onClick address =" + mDeliveryAddress);
        // Falls back to an empty object so the setters in the save and result handlers always have
        // a target.
        mDeliveryAddress = (mDeliveryAddress != null) ? mDeliveryAddress : new DeliveryAddress();

        String cacheArea = mDeliveryAddress.getArea();
        String cacheAreaDetail = mDeliveryAddress.getAreaDetail();
        String cacheName = mDeliveryAddress.getUserName();
        String cachePhone = mDeliveryAddress.getUserPhone();

        // Overwrites the area text produced by the wheel defaults, so a cached area string is
        // shown as saved; with no cached area the field ends up empty even though the wheels show
        // a selection.
        if (!TextUtils.isEmpty(cacheArea)) {
            self.mTextArea.setText("");
            self.mTextArea.append(cacheArea);
        } else {
            self.mTextArea.setText("");
        }
        self.mTextAreaDetail.setText("");
        self.mTextAreaDetail.append(TextUtils.isEmpty(cacheAreaDetail) ? "" : cacheAreaDetail);
        self.mTextName.setText("");
        self.mTextName.append(TextUtils.isEmpty(cacheName) ? "" : cacheName);
        self.mTelEt.setText("");
        self.mTelEt.append(TextUtils.isEmpty(cachePhone) ? "" : cachePhone);

        self.mTextArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				// Clears focus from the other fields and hides the keyboard, so the area field
				// behaves as a picker trigger rather than a text input.
				self.mTextName.clearFocus();
				self.mTelEt.clearFocus();
				self.mTextAreaDetail.clearFocus();
				self.mTextArea.requestFocus();
				//隐藏输入法
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				self.mAddrWvLin.setVisibility(View.VISIBLE);
            }
        });

        self.mTextArea.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {

                    //使用Handler进行延时操作 
                    new Handler().postDelayed(new Runnable() { 
                  
                        public void run() { 
                            InputMethodManager imm = (InputMethodManager) getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(self.mTextArea.getWindowToken(), 0); 
                        } 
                    }, 100); //延时100毫秒 
                    self.mAddrWvLin.setVisibility(View.VISIBLE);
                }
            }
        });
		TextUtils.isEmpty(cacheArea);

        self.mTextAreaDetail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) { 
                // Fires on both gaining and losing focus, so the wheel panel closes whenever focus
                // moves on or off this field.
                self.mAddrWvLin.setVisibility(View.GONE);
            }
        });

        self.mTextAreaDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the form down and refocuses this field after a delay; see
                // scrollViewDown.
                scrollViewDown();
                self.mAddrWvLin.setVisibility(View.GONE);
            }
        });

        self.mTextName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) { 
                self.mAddrWvLin.setVisibility(View.GONE);
            }
        });

        self.mTextName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                self.mAddrWvLin.setVisibility(View.GONE);
            }
        });

        self.mTelEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) { 
                self.mAddrWvLin.setVisibility(View.GONE);
            }
        });

        self.mTelEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                self.mAddrWvLin.setVisibility(View.GONE);
            }
        });

        self.mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Short-circuits left to right, so only the first failing check shows its toast;
                // checkArea(false), checkPhone and checkAreaDetail all return true, so here only
                // checkName can block the save.
                if (checkName() && checkPhone() && checkArea(false) && checkAreaDetail()) {
                    mDeliveryAddress.setAreaDetail(self.mTextAreaDetail.getText().toString());
					mDeliveryAddress.setArea(self.mTextArea.getText().toString());
					// Province, city and district come from the wheel state, not from the text,
					// and are stored only when the area text is non-empty. Their values are
					// whatever the last wheel change or the restore in initWidgetWheel left.
					mDeliveryAddress.setAreaProvince(TextUtils.isEmpty(self.mTextArea.getText().toString()) ? ""
							: addressProvince);
					mDeliveryAddress.setAreaCity(TextUtils.isEmpty(self.mTextArea.getText().toString()) ? ""
							: addressCity);
					mDeliveryAddress.setAreaDistrict(TextUtils.isEmpty(self.mTextArea.getText().toString()) ? ""
							: addressArea);
					mDeliveryAddress.setUserName(self.mTextName.getText().toString());
					mDeliveryAddress.setUserPhone(self.mTelEt.getText().toString());
					// Same key that onCreate and initWidgetWheel read, so the next visit restores
					// these values.
					CacheUtils.saveFreshObjectToDB(DeliveryAddressActivity.this,
							"21_DELIVERY_ADDRESS", mDeliveryAddress);
					Toast.makeText(DeliveryAddressActivity.this, "收货地址保存成功", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
					finish();
				}
			}
		});

        self.mFreshNaviBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 同底部保存按钮一致的操作
                self.mBtnSave.performClick();
			}
		});
	}

    /**
     * Fills the province wheel, wires the province-to-city-to-district cascade, selects a default
     * province and then tries to restore the cached selection by name. When the province query
     * returns null, nothing is wired and mCityChangedListener stays null.
     */
    private void initWidgetWheel() {
        final List<Address> provincesList = AddressSQLHelper.getInstance(context).queryProvince();
        // Reset first, so that text built by refreshTextArea only reflects selections made during
        // this setup.
        addressProvince = "";
        addressCity = "";
        addressArea = "";
        if (provincesList != null) {
            final String[] countries = convertAddressListToStringArray(provincesList, "province");
            self.mProvinceWv.setVisibleItems(5);// 显示item
            self.mCityWv.setVisibleItems(5);// 显示item
            self.mAreaWv.setVisibleItems(5);// 显示item

            // 设置adapter
            self.mProvinceWv.setAdapter(new ArrayWheelAdapter<String>(countries));
			self.mProvinceWv.addChangingListener(new OnWheelChangedListener() {
                
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
					// Cleared before the reload so city indexes keep matching the new city
					// adapter; the district wheel is emptied until the city listener refills it.
					currentCityList.clear();
                    self.mAreaWv.setAdapter(new ArrayWheelAdapter<String>(new String[] {}));
					addressProvince = provincesList.get(newValue).getName();
					addressCity = "";
					addressArea = "";
					List<Address> citysList = AddressSQLHelper.getInstance(context).queryCitys(
							provincesList.get(newValue).getId());
					if (citysList != null) {
						currentCityList.addAll(citysList);
						final String[] citys = convertAddressListToStringArray(citysList, "city");
                        self.mCityWv.setAdapter(new ArrayWheelAdapter<String>(citys));
                        // Moving to the middle item and then to 0 makes the second call a real
                        // index change even when the wheel already sat at 0, so a change-only
                        // listener still fires. For example, with 7 cities it goes 3, then 0. With
                        // one city both calls use 0, so the city listener is also called directly.
                        self.mCityWv.setCurrentItem(citys.length / 2);
                        self.mCityWv.setCurrentItem(0);
                        if (citys.length == 1) {
                            mCityChangedListener.onChanged(self.mCityWv, 0, 0);
                        }
						// Sets the first city name directly, which also covers the case where
						// moving to index 0 did not fire the city listener.
						if (citysList.size() > 0) {
							addressCity = citysList.get(0).getName();
						}
					} else {
                        self.mCityWv.setAdapter(new ArrayWheelAdapter<String>(new String[] {}));
					}
					refreshTextArea();//设置所在地区文本框的值为所在省市
				}
			});
			// The assignment inside the call stores the listener in mCityChangedListener at the
			// moment it is registered.
			self.mCityWv.addChangingListener(mCityChangedListener = new OnWheelChangedListener() {
                
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
					currentCountysList.clear();
					List<Address> countysList = AddressSQLHelper.getInstance(context).queryDistricts(
							currentCityList.get(newValue).getId());
					addressCity = currentCityList.get(newValue).getName();
					addressArea = "";
					if (countysList != null) {
						currentCountysList.addAll(countysList);
						final String[] areas = convertAddressListToStringArray(countysList, "districta");
                        self.mAreaWv.setAdapter(new ArrayWheelAdapter<String>(areas));
                        // If the district wheel was already at 0, no change event may fire, so the
                        // first district name is also set directly below.
                        self.mAreaWv.setCurrentItem(0);
						if (countysList.size() > 0) {
							addressArea = countysList.get(0).getName();
						}
					} else {
                        self.mAreaWv.setAdapter(new ArrayWheelAdapter<String>(new String[] {}));
					}
					refreshTextArea();//设置所在地区文本框的值为所在省市县
				}
			});
			self.mAreaWv.addChangingListener(new OnWheelChangedListener() {
                
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
					// Relies on currentCountysList matching the district adapter built by the city
					// listener.
					addressArea = currentCountysList.get(newValue).getName();
					refreshTextArea();//设置所在地区文本框的值为所在省市县
				}
			});

			// Moving to index 2 fires the province listener, which cascades through cities and
			// districts and fills all three name fields.
			self.mProvinceWv.setCurrentItem(2);// 默认选中第三个省份
			// Read again from cache here, separately from onCreate, and used only when province,
			// city and district are all non-empty.
			DeliveryAddress cacheDeliveryAddress = CacheUtils.getFreshObjectFromDB(this, "21_DELIVERY_ADDRESS", DeliveryAddress.class);
			// 按缓存的收货地址恢复省市县选择
			if(cacheDeliveryAddress!=null && !TextUtils.isEmpty(cacheDeliveryAddress.getAreaProvince()) 
					&& !TextUtils.isEmpty(cacheDeliveryAddress.getAreaCity())
					&& !TextUtils.isEmpty(cacheDeliveryAddress.getAreaDistrict())){
				Logger.d(TAG, " ");
				int indexProvinceId = -1;
				int indexCityId = -1;
				int indexDistrictId = -1;
				// Matches full names; if no province matches, the default province chosen above
				// stays and city and district are not restored.
				for (int i = 0; i < provincesList.size(); i++) {
					if (cacheDeliveryAddress.getAreaProvince().equals(provincesList.get(i).getName())) {
						indexProvinceId = i;
						break;
					}
				}
				if (indexProvinceId >= 0) {
                    // Setting the province resets the city wheel to 0 through the listener, so the
                    // city must be selected after this call.
                    self.mProvinceWv.setCurrentItem(indexProvinceId);
				}
				// Queries the same city list the listener just loaded, so the index found here
				// lines up with currentCityList.
				List<Address> citysList = indexProvinceId >= 0 ? AddressSQLHelper.getInstance(context).queryCitys(provincesList.get(indexProvinceId).getId()) : null;
				if(citysList!=null && citysList.size() >=1){
					for (int i = 0; i < citysList.size(); i++) {
						if (cacheDeliveryAddress.getAreaCity().equals(citysList.get(i).getName())) {
							indexCityId = i;
							break;
						}
					}
					if (indexCityId >= 0) {
                        // Selecting the city makes the listener reload the districts, so the
                        // district index is applied only after this.
                        self.mCityWv.setCurrentItem(indexCityId);
					}

					List<Address> countysList = indexCityId >= 0 ? AddressSQLHelper.getInstance(context).queryDistricts(citysList.get(indexCityId).getId()) : null;
					if(countysList!=null && countysList.size() >=1 ){
						for (int i = 0; i < countysList.size(); i++) {
							if (cacheDeliveryAddress.getAreaDistrict().equals(countysList.get(i).getName())) {
								indexDistrictId = i;
								break;
							}
						}
						if (indexDistrictId >= 0) {
                            self.mAreaWv.setCurrentItem(indexDistrictId);
						}
					}
				}
			}
		}
	}

	/** 设置所在地区文本框的值为所在省市县 */
	private void refreshTextArea() {
		// Concatenates without separators, and empty parts disappear; for example, a province with
		// a null city list gives just the province name.
		self.mTextArea.setText("");
		self.mTextArea.append(addressProvince + addressCity + addressArea);
	}

	/**
	 * 将地址列表转换为滚轮显示用的名称数组：省名取前2个字（内蒙古、黑龙江取前3个字），
	 * 其他名称超过5个字时截取前4个字并加上"..."
	 * 
	 * @param addresses
	 * @param addresType
	 * @return 显示名称数组，出错时为空数组
	 */
	private String[] convertAddressListToStringArray(List<Address> addresses, String addresType) {
		// Province labels keep their first 2 characters, or 3 when the name contains either listed
		// name. Other labels longer than 5 characters keep 4 characters plus "...", so a
		// 7-character name becomes 7 characters, while a 5-character name is kept whole. Any
		// exception, such as a null or too-short province name, is logged and yields an empty
		// array.
		String[] strings;
		try {
			strings = new String[addresses.size()];
			for (int i = 0; i < addresses.size(); i++) {
				if ("province".equals(addresType)) {
					strings[i] = addresses.get(i).getName().substring(0, 2);
					if ((addresses.get(i).getName().contains("内蒙古") || addresses.get(i).getName().contains("黑龙江"))) {
						strings[i] = addresses.get(i).getName().substring(0, 3);
					}
				} else {
					strings[i] = addresses.get(i).getName() != null && addresses.get(i).getName().length() > 5 ? addresses.get(i).getName()
							.substring(0, 4) + "..." : addresses.get(i).getName();
				}
			}
		} catch (Exception e) {
			Logger.e(TAG, "convertAddressListToStringArray" + e.getMessage());
			e.printStackTrace();
			strings = new String[] {};
		}
		return strings;
	}

	/**
	 * Sends the address, the device IMEI and the order id; passing this as listener routes the
	 * result to onRequestFinished.
	 */
	protected void apiupdateorderaddr(String orderid, DeliveryAddress deliveryAddress) {
		Logger.i(TAG, "apiupdateorderaddr:: orderid = " + orderid);
		OrdersAddrUpdateRequest request = new OrdersAddrUpdateRequest(context);
		request.setDeliveryAddress(deliveryAddress);
		request.setDeviceId(MiscUtils.getIMEI(context));
		request.setOrder_id(orderid);
		VoNetCenter.doRequest(this, request, this);
	}

	private void scrollViewDown() {
		// Waits 800 ms before scrolling to the bottom, then another 100 ms before focusing the
		// detail field, so the focus request comes after the scroll.
		new Handler().postDelayed(new Runnable() {
			public void run() {
                self.mScrollView.fullScroll(View.FOCUS_DOWN);
				new Handler().postDelayed(new Runnable() {
					public void run() {
                        self.mTextAreaDetail.requestFocus();
					}
				}, 100);
			}
		}, 800);
	}

	public static void showInputMethod(Context context, View view) {
		Logger.i(TAG, "showInputMethod ::");

		InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Focus is requested first because the soft keyboard is shown for the focused view.
		view.requestFocus();
		im.showSoftInput(view, 0);
	}

	private boolean checkArea(boolean realCheck) {
		boolean result = false;
		// With realCheck false the area is not inspected and the result is always true. With true,
		// an empty area or the literal placeholder "所在地区" fails and shows a toast.
		if (realCheck) {
			boolean isEmpty = TextUtils.isEmpty(self.mTextArea.getText().toString().trim())
					|| "所在地区".equals(self.mTextArea.getText().toString().trim());
			if (isEmpty) {
				Toast.makeText(DeliveryAddressActivity.this, "所在地区不能为空，请选择", Toast.LENGTH_SHORT).show();
			}
			result = isEmpty ? false : true;
		} else {
			result = true;
		}
		return result;
	}

	private boolean checkAreaDetail() {
		return true;
	}

	private boolean checkName() {
		boolean isEmpty = TextUtils.isEmpty(self.mTextName.getText().toString());
		// The name passes only when it is non-empty by TextUtils and has at least one character;
		// failing either shows the same toast.
		boolean lengthOK = (self.mTextName.getText().toString().length() >= 1) ? true : false;
		if (isEmpty || !lengthOK) {
			Toast.makeText(DeliveryAddressActivity.this, "收货人姓名不能为空", Toast.LENGTH_SHORT).show();
		}
		return (isEmpty || !lengthOK) ? false : true;
	}

	private boolean checkPhone() {
		// Returns true for every input, so the phone field never blocks saving.
		return true;
	}

	/**
	 * 处理地区选择的返回结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.i(TAG, "onActivityResult :: requestCode = " + requestCode + " data = " + data);

		// Only request code 200 with non-null data is handled; "cash_on_delivery" defaults to
		// false when the extra is missing. Nothing is cached here, and a later save overwrites the
		// province, city and district set here with the wheel values whenever the area text is
		// non-empty.
		if (requestCode == 200 && null != data) {
			try {
				mDeliveryAddress.setArea(data.getStringExtra("area"));
				mDeliveryAddress.setAreaProvince(data.getStringExtra("province"));
				mDeliveryAddress.setAreaCity(data.getStringExtra("city"));
				mDeliveryAddress.setAreaDistrict(data.getStringExtra("districta"));
				mDeliveryAddress.setDelivery(data.getBooleanExtra("cash_on_delivery", false));
				
				self.mTextArea.setText("");
				self.mTextArea.append(data.getStringExtra("area"));
				
				//调出详细地址输入框
				showInputMethod(this, self.mTextAreaDetail);
			} catch (Exception e) {
				// Any failure while copying extras is printed and otherwise ignored, leaving the
				// fields set so far in place.
				e.printStackTrace();
			}
		}
	}

    /**
     * True only until the first onResume, so the delayed keyboard hiding runs on returns to this
     * page and not on first display.
     */
    boolean firstInit = true;
	@Override
	protected void onPause() {
		super.onPause();
		AgentImpl.getAgentImpl().onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AgentImpl.getAgentImpl().onResume(this);
        if(!firstInit) {
	        //返回本页面时隐藏输入法，使用Handler进行延时操作
	        new Handler().postDelayed(new Runnable() { 
	            @Override
	            public void run() { 
	                InputMethodManager imm = (InputMethodManager) getSystemService(
	                        Context.INPUT_METHOD_SERVICE);
	                imm.hideSoftInputFromWindow(self.mTextArea.getWindowToken(), 0); 
	             } 
	        }, 100); //延时100毫秒 
        }
        firstInit = false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		// Back goes through the same JumpManager.finishPage path as the navigation back button,
		// and the event is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			JumpManager.finishPage(this);
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	public void onRequestFinished(FreshResponse response) {
		Logger.i(TAG, "onResponse :: response = " + response);
		// Only a successful OrdersAddrUpdateResponse has an effect; it caches the address under
		// both the per-order key and the general key. Other results and failures are only logged.
		if(response != null) {
			if(response instanceof OrdersAddrUpdateResponse) {
				if (response.getResultType() == VoListener.ResultType.SUCCESS) {
					CacheUtils.saveFreshObjectToDB(this, "23_ORDER_DELIVERY_ADDRESS" + order_id,
							mDeliveryAddress);
					CacheUtils.saveFreshObjectToDB(this,
							"21_DELIVERY_ADDRESS", mDeliveryAddress);
					Toast.makeText(DeliveryAddressActivity.this, "收货地址保存成功", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

}
