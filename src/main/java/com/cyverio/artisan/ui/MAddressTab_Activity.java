/*
 * Address picker screen. It shows the logged-in user's saved service addresses fetched from the
 * server, gets a device location from AMap, and lists POIs within 5 km of that fix.
 * onLocationChanged fills the shared fields myLat, myLong, keyWord, currentAddre, city,
 * districtCode and lp. doSearchQuery, the current-address tap and the nearby-search intent all
 * read those fields. Tapping the current position posts an AddAddressEvent on EventBus and closes
 * the screen. Other taps open the city picker, add-address, login, input-tips or nearby-search
 * screens. The location client starts in initView, stops after the first good fix, and is
 * destroyed in onDestroy.
 */
package com.cyverio.artisan.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.AddressAdapter;
import com.cyverio.artisan.adapter.NearlyAddrAdapter;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.event.AddAddressEvent;
import com.cyverio.artisan.model.address.Address;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.util.ToastUtil;
import com.cyverio.artisan.view.MyDialog;
import com.cyverio.artisan.view.MyListView;
import com.umeng.analytics.MobclickAgent;
import com.zaaach.citypicker.CityPickerActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class MAddressTab_Activity extends Base_SwipeBackActivity implements
		View.OnClickListener, AMapLocationListener, PoiSearch.OnPoiSearchListener {
	/**
	 * Page name passed to MobclickAgent, starting in onResume and ending in onPause.
	 */
	private final String mPageName = "MAddressTab_Activity";
	private MyDialog myDialog = null;
	private TextView tvCity;
	private String X_API_KEY;
	// 定位变量定义
	private AMapLocationClient locationClient = null;
	private AMapLocationClientOption locationOption = null;
	// 声明检索对象，并设置检索监听
	private PoiSearch poiSearch;
	/**
	 * Kept so onPoiSearched can ignore results that belong to a query other than the latest one.
	 */
	private PoiSearch.Query query;// Poi查询条件类
	private PoiResult poiResult; // poi返回的结果
	ImageView img_banck01;// 返回
	MyListView lv_fuwulist; // 服务地址列表
	MyListView lv_nearbylist; // 周边地址列表
	LinearLayout ll_jiangren01, ll_jiangzuo01;// 装载服务地址，周边地址列表的布局

	/**
	 * Both stay 0 until the first successful fix, and the nearby-search intent sends them even
	 * then.
	 */
	double myLat = 0;// 纬度
	double myLong = 0;// 经度
	String currentAddre = "";// 当前位置
	String keyWord = ""; // 我的位置
	/**
	 * Overwritten by loc.getCity() on each good fix; used as the POI search region and sent as the
	 * searchCity extra.
	 */
	private String city = "合肥市";// 初始默认查询地址
	TextView tv_currentAddre;// 我的当前位置
	/**
	 * Reset to 0 by doSearchQuery, so only the first page of results is requested.
	 */
	private int currentPage = 0; // 当前页面，从0开始计数
	/**
	 * Stays null until a good fix, so doSearchQuery runs no search and the current-address tap
	 * does nothing.
	 */
	private LatLonPoint lp = null;// 周边搜索中心点
	private List<PoiItem> poiItems; // poi数据
	NearlyAddrAdapter nearlyAddrAdapter = null;// 周边地址
	AddressAdapter addressAdapter;// 服务地址列表
	/**
	 * Shared with AddressAdapter; cleared and refilled on reload, and its size decides isFrist.
	 */
	final ArrayList<Address> myList = new ArrayList<Address>();// 服务地址
	TextView tv_reposition;// 重新定位
	ImageView img_dingwei;// 定位图标
	private static final int REQUEST_CODE_PICK_CITY = 233;// 搜索定位城市回调
	ProgressBar pbLocate;// 定位进度

	/**
	 * Set to 1 when the user has no saved addresses, for example myList.size() == 0, and sent as
	 * an extra to the add-address screen.
	 */
	int isFrist = 0;// 是否为第一次添加地址
	private String districtCode = "";
	/**
	 * Set when the user is sent to login from here. It stays set, so every later resume while
	 * logged in reloads the list.
	 */
	boolean isRefresh = false;
	/**
	 * Sent as the "fromPage" extra to the screens opened from here.
	 */
	private String Tag = "homeTab";

	@Override
	public void loadLayout() {
		// Adds this activity to the static addressActivity collection held by SharePreferenceUtil.
		SharePreferenceUtil.addressActivity.add(this);
		setContentView(R.layout.activity_addresstab);
	}

	@Override
	public void initView() {
		// The token read here is sent as the "token" header on address list requests; onResume
		// reads it again before a reload.
		spUtil = mApplication.getSpUtil();
		X_API_KEY = spUtil.getOneyKey();
		myDialog = new MyDialog(this, R.style.FullHeightDialog);
		img_banck01 = (ImageView) findViewById(R.id.img_banck01);
		img_banck01.setOnClickListener(this);
		TextView tv_add_address = (TextView) findViewById(R.id.tv_add_address);// 增加地址
		tv_add_address.setOnClickListener(this);

		lv_fuwulist = (MyListView) findViewById(R.id.lv_fuwulist);
		lv_nearbylist = (MyListView) findViewById(R.id.lv_nearbylist);
		TextView tv_fuwudz = (TextView) findViewById(R.id.tv_fuwudz);// 选择服务地址
		tv_fuwudz.setOnClickListener(this);
		// 选择城市
		tvCity = (TextView) findViewById(R.id.txt_spxq);
		tvCity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(MAddressTab_Activity.this,
						CityPickerActivity.class), REQUEST_CODE_PICK_CITY);
			}
		});
		// Shows the stored selected city, which is separate from the city field used for the POI
		// search.
		tvCity.setText(spUtil.getSelect_city());
		RelativeLayout rl_nearby = (RelativeLayout) findViewById(R.id.rl_nearby);
		rl_nearby.setOnClickListener(this);

		tv_currentAddre = (TextView) findViewById(R.id.tv_currentAddre);
		tv_currentAddre.setOnClickListener(this);
		ll_jiangren01 = (LinearLayout) findViewById(R.id.ll_jiangren01);
		ll_jiangzuo01 = (LinearLayout) findViewById(R.id.ll_jiangzuo01);
		pbLocate = (ProgressBar) findViewById(R.id.pbLocate);

		// 重新定位
		tv_reposition = (TextView) findViewById(R.id.tv_yd_type);
		tv_reposition.setOnClickListener(this);
		img_dingwei = (ImageView) findViewById(R.id.img_dingwei);
		img_dingwei.setVisibility(View.GONE);
		// The progress bar shows until the first location callback hides it and shows the locate
		// icon.
		pbLocate.setVisibility(View.VISIBLE);
		// Location starts before the login check, so the nearby list also loads for guests.
		initLocationView();
		if (spUtil.isLogin()) {
			// The dialog is dismissed on every path of getAddreList, including the no-network
			// branch.
			myDialog.dialogShow();
			getAddreList();
		} else {
			ll_jiangren01.setVisibility(View.GONE);
		}
	}

	@Override
	public void initLinstener() {
	}

	/**
	 * 获取服务地址
	 * */
	private void getAddreList() {
		// The request carries the token header. A reply must be non-empty, start with "{", and
		// have code "1" with non-empty data before it is parsed into Address objects. Any other
		// case shows a toast.
		if (NetUtil.hasNetwork(mContext)) {
			OkHttpUtils.post().url(HttpConstant.SHOW_ADDRINFO)
					.addHeader("token", X_API_KEY).build()
					.execute(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int id) {
							myDialog.dialogDismiss();
							e.printStackTrace();
							CustomToast.ImageToast(mContext, (mContext
									.getResources()
									.getString(R.string.exception_hint)), Toast.LENGTH_SHORT);
						}

						@Override
						public void onResponse(String response, int id) {
							// Checking the length first keeps substring(0, 1) from throwing on an
							// empty body.
							if (response.length() > 0) {
								Logger.i("response=", response.toString());
								if ((response.toString()).substring(0, 1)
										.equals("{")) {
									JSONObject jsonObj = JSONObject
											.parseObject(response);
									if (jsonObj.getString("code").equals("1")) {
										String data = jsonObj
												.getString("data");
										if (!data.equals("")) {
											ArrayList<Address> list = Address
													.parseJSONArrray(data);
											// A non-empty list replaces myList and gets a new
											// adapter. An empty list hides the section and empties
											// myList, so the next add is flagged as the first.
											if (list.size() > 0) {
												ll_jiangren01
														.setVisibility(View.VISIBLE);
												// 重新加载时先清空旧数据，避免重复
												myList.clear();
												myList.addAll(list);
												addressAdapter = new AddressAdapter(
														mContext, myList);
												lv_fuwulist
														.setAdapter(addressAdapter);
											} else {
												ll_jiangren01
														.setVisibility(View.GONE);
												myList.clear();
											}

										} else {
											CustomToast.ImageToast(mContext,
													"返回数据出错，请重试", Toast.LENGTH_SHORT);
										}
									} else {
										CustomToast.ImageToast(mContext,
												jsonObj.getString("msg"), Toast.LENGTH_SHORT);
									}
								} else {
									CustomToast.ImageToast(mContext,
											"返回数据出错，请重试", Toast.LENGTH_SHORT);
								}
							} else {
								CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
							}
							// Runs after every branch of the response, so the dialog closes
							// whatever the outcome.
							myDialog.dialogDismiss();
						}
					});
		} else {
			myDialog.dialogDismiss();
			CustomToast.ImageToast(mContext, mContext.getResources()
					.getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
		}
	}

	/**
	 * 高德定位初始化
	 * */
	private void initLocationView() {
		// Continuous low-power mode with a 2000 ms interval. Updates keep coming until
		// onLocationChanged stops the client after a good fix.
		locationClient = new AMapLocationClient(getApplicationContext());
		locationOption = new AMapLocationClientOption();
		// 设置定位模式为低功耗模式
		locationOption
				.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
		// 设置定位监听
		locationClient.setLocationListener(this);
		// 设置定位间隔
		locationOption.setInterval(2000);
		// 设置定位参数
		locationClient.setLocationOption(locationOption);
		// 启动定位
		locationClient.startLocation();
	}

	// 高德定位
	@Override
	public void onLocationChanged(AMapLocation loc) {
		if (null != loc) {
			// Error code 0 is success. On error the client is not stopped, so later continuous
			// updates can still succeed.
			if (loc.getErrorCode() == 0) {

				Logger.i("dddd", "lat=" + loc.getLatitude() + "  long="
						+ loc.getLongitude());
				myLat = loc.getLatitude();// 纬度
				myLong = loc.getLongitude();// 经度
				// Joins district, street, street number and POI name with no separators. This goes
				// only to the nearby-search intent, while the POI name alone becomes keyWord.
				currentAddre = loc.getDistrict() + loc.getStreet()
						+ loc.getStreetNum() + loc.getPoiName();
				keyWord = loc.getPoiName();
				districtCode = loc.getAdCode();
				tv_currentAddre.setText(keyWord);
				// Set before doSearchQuery so the search uses the city just located.
				city = loc.getCity();
				lp = new LatLonPoint(myLat, myLong);
				Logger.i("currentAddre", currentAddre);
				Logger.i("loc", loc.toString());
				// 开始搜索
				doSearchQuery();

				// Stopping here keeps repeated fixes from re-running the POI search.
				locationClient.stopLocation();
				pbLocate.setVisibility(View.GONE);
				img_dingwei.setVisibility(View.VISIBLE);
			} else {
				// This text is also the marker that the current-address tap checks to refuse
				// posting. lp keeps any earlier fix.
				keyWord = "定位失败";
				tv_currentAddre.setText(keyWord);
				pbLocate.setVisibility(View.GONE);
				img_dingwei.setVisibility(View.VISIBLE);
				Logger.e("AmapError", "location Error, ErrCode:"
						+ loc.getErrorCode() + ", errInfo:"
						+ loc.getErrorInfo());
			}
		}
	}

	/**
	 * 开始进行poi搜索
	 */
	protected void doSearchQuery() {
		Logger.i("开始搜索", keyWord);
		currentPage = 0;
		// Searches keyWord within city, returning 20 items per page, starting at page 0.
		query = new PoiSearch.Query(keyWord, "", city);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
		query.setPageSize(20);// 设置每页最多返回多少条poiitem
		query.setPageNum(currentPage);// 设置查第一页

		// The query field is replaced even when lp is null, so any results from an earlier query
		// are ignored.
		if (lp != null) {
			poiSearch = new PoiSearch(this, query);
			poiSearch.setOnPoiSearchListener(this);
			// Limits the search to a 5000 m circle centred on lp.
			poiSearch.setBound(new PoiSearch.SearchBound(lp, 5000, true));
			// 设置搜索区域为以lp点为圆心，其周围5000米范围
			poiSearch.searchPOIAsyn();// 异步搜索
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_banck01:// 返回
			AnimFinsh();
			break;
		// Logged-in users go to the add-address screen. Guests go to login, and isRefresh makes
		// onResume fetch the list on return.
		case R.id.tv_add_address:
			if (spUtil.isLogin()) {
				if (myList.size() == 0) {
					isFrist = 1;
				} else {
					isFrist = 0;
				}
				Intent intent = new Intent(mContext, MAdd_Address_Activity.class);
				intent.putExtra("isFrist", isFrist);
				intent.putExtra("fromPage", Tag);
				startActivity(intent);
			} else {
				isRefresh = true;
				Intent intent = new Intent(mContext, MLogin_Activity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.activity_open01,
						R.anim.activity_close01);
			}
			break;
		case R.id.tv_fuwudz:
			Intent intent = new Intent(mContext, InputtipsActivity.class);
			intent.putExtra("fromPage", Tag);
			startActivity(intent);
			break;
		case R.id.tv_currentAddre:// 我的当前位置
			// The failure text is excluded here, and nothing is posted before the first good fix
			// sets lp.
			if (lp != null && !(keyWord.equals("定位失败"))) {
				// Sends the located POI name, coordinates, district code and 1 to EventBus
				// subscribers, then closes this screen.
				EventBus.getDefault().post(
						new AddAddressEvent(keyWord, myLat, myLong, districtCode,1));
				mContext.finish();
			}
			break;
		case R.id.tv_yd_type:// 重新定位
			img_dingwei.setVisibility(View.GONE);
			pbLocate.setVisibility(View.VISIBLE);
			// Switches the client to a single fix. The change stays in locationOption for any
			// later start on this screen.
			locationOption.setOnceLocation(true);// 设置为单次定位
			locationClient.setLocationOption(locationOption);
			locationClient.startLocation();
			break;
		case R.id.rl_nearby:// 周边地址
			// Passes the current fix data. Before any fix these are 0 coordinates, empty strings
			// and the default or last city.
			Intent intent2 = new Intent(mContext,
					PoiAroundSearchActivity.class);
			intent2.putExtra("fromActivity", "addAddress");
			intent2.putExtra("currentAddre", currentAddre);
			intent2.putExtra("keyWord", keyWord);
			intent2.putExtra("latitude", myLat);
			intent2.putExtra("longitude", myLong);
			intent2.putExtra("fromPage", Tag);
			intent2.putExtra("searchCity", city);
			intent2.putExtra("districtCode", districtCode);
			startActivity(intent2);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_PICK_CITY && resultCode == RESULT_OK) {
			if (data != null) {
				// This local city shadows the field. The pick updates only the label and the
				// stored selection, not the POI search region.
				String city = data.getStringExtra("picked_city");
				tvCity.setText(city);
				// A null or empty pick is still set on the label but is not stored.
				if (city != null && !city.equals("")) {
					spUtil.setSelect_city(city);
				}

			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName); // 统计页面
		MobclickAgent.onResume(mContext);
		// The token is re-read because a login from this screen may have changed it.
		if (spUtil.isLogin() && isRefresh) {
			X_API_KEY = spUtil.getOneyKey();
			myDialog.dialogShow();
			getAddreList();
		}
	}

	@Override
	public void onDestroy() {
		myDialog.dialogDismiss();
		// Stops and destroys the client so it releases its location updates with the activity.
		if (null != locationClient) {
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(mContext);
	}

	@Override
	public void onPoiItemSearched(PoiItem poiItem, int i) {

	}

	@Override
	public void onPoiSearched(PoiResult result, int rcode) {
		// Only successful searches for the current query are used. The order is POI list first,
		// then suggested cities, then a no-result toast. Failures show the error code through
		// ToastUtil.showerror.
		if (rcode == AMapException.CODE_AMAP_SUCCESS) {
			if (result != null && result.getQuery() != null) {
				if (result.getQuery().equals(query)) {
					poiResult = result;
					poiItems = poiResult.getPois();
					List<SuggestionCity> suggestionCities = poiResult
							.getSearchSuggestionCitys();
					if (poiItems != null && poiItems.size() > 0) {
						Logger.i("地址条数=", "" + poiItems.size());
						ll_jiangzuo01.setVisibility(View.VISIBLE);
						nearlyAddrAdapter = new NearlyAddrAdapter(mContext,
								poiItems);
						lv_nearbylist.setAdapter(nearlyAddrAdapter);
						nearlyAddrAdapter.notifyDataSetChanged();
					} else if (suggestionCities != null
							&& suggestionCities.size() > 0) {
						// The nearby section is hidden only when suggestions replace results. An
						// empty result with no suggestions leaves it as it was.
						ll_jiangzuo01.setVisibility(View.GONE);
						showSuggestCity(suggestionCities);
					} else {
						ToastUtil.show(getApplicationContext(),
								R.string.no_result);
					}
				}
			} else {
				ToastUtil
						.show(getApplicationContext(), R.string.no_result);
			}
		} else {
			ToastUtil.showerror(getApplicationContext(), rcode);
		}
	}

	/**
	 * poi没有搜索到数据，返回一些推荐城市的信息
	 */
	private void showSuggestCity(List<SuggestionCity> cities) {
		// Builds one text with a header and one line per city (name, city code, adcode), then
		// shows it in a single toast.
		String infomation = "推荐城市\n";
		for (int i = 0; i < cities.size(); i++) {
			infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:"
					+ cities.get(i).getCityCode() + "城市编码:"
					+ cities.get(i).getAdCode() + "\n";
		}
		ToastUtil.show(this, infomation);
	}
}
