/*
 * Screen where the user sets a service area and a radius and saves them to the server. Tapping the
 * address text opens ServiceInputtipsActivity; the picked address, coordinates and district code
 * come back through a ServiceAddressEvent. The radius comes from a popup list built from the
 * radius_value array. Save first checks that both texts are filled, then shows a progress dialog
 * and posts all values with the stored token. On a reply with code "1" it posts a
 * ServiceAddressEvent of its own and closes.
 */
package com.cyverio.artisan.ui.artisan;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.event.ServiceAddressEvent;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.MyDialog;
import com.cyverio.artisan.view.PopupWindowUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加服务范围界面
 */
public class MAdd_Service_Range_Activity extends Base_SwipeBackActivity implements View.OnClickListener {

	@BindView(R.id.img_banck01)
	 ImageView imgBanck01;// 返回
	@BindView(R.id.tv_service_address)
	 TextView tvServiceAddress;// 服务范围

	@BindView(R.id.tv_banjing)
	 TextView tvBanjing;// 服务半径
	
	@BindView(R.id.btn_save)
	 Button btnSave;

	protected SharePreferenceUtil spUtil;
	/**
	 * Read from SharePreferenceUtil in initView and sent as the "token" header of the save
	 * request.
	 */
	private String X_API_KEY;

	private final String mPageName="MAdd_Service_Range_Activity";
	
	/**
	 * Empty until a ServiceAddressEvent arrives; they are posted as they are, even if still empty.
	 */
	private String submitLatitude = "";
	private String submitLongitude = "";
	private MyDialog myDialog = null;
	String cityName="";
	private ListView lv_radius;
	private PopupWindow popRadius;

	String[] radius;
	/**
	 * Sent as coveringRadius; stays "0" unless an entry is picked in the radius popup.
	 */
	String radiusValue = "0";
	String adcode="";
	@Override
	public void loadLayout() {
		setContentView(R.layout.activity_add_service);
		ButterKnife.bind(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		// onStart runs each time the screen comes back, and registering a subscriber that is
		// already registered makes EventBus throw, hence the check.
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * It stores the address, coordinates and district
	 * code picked on ServiceInputtipsActivity, and addSerAddress later sends them.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ServiceAddressEvent event) {
		tvServiceAddress.setText(event.getAddress());
		submitLatitude = event.getLatitude();
		submitLongitude = event.getLongitude();
		adcode=event.getAdcode();
	}
	
	@Override
	public void initView() {
		spUtil = mApplication.getSpUtil();
		X_API_KEY = spUtil.getOneyKey();
		myDialog =new MyDialog(mContext, R.style.FullHeightDialog);

		tvServiceAddress.setOnClickListener(this);
		tvBanjing.setOnClickListener(this);
		imgBanck01.setOnClickListener(this);
		btnSave.setOnClickListener(this);
		
		// cityName is forwarded to the address picker; radius feeds both the popup list and
		// radiusValue.
		cityName=getIntent().getStringExtra("cityName");
		radius = getResources().getStringArray(R.array.radius_value);
	}

	@Override
	public void initLinstener() {

	}

	// 多个按钮时适用
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_banck01:
			AnimFinsh();
			break;
		case R.id.tv_service_address:
			// The picker opens only when isNotFastDoubleClick returns true.
			if (isNotFastDoubleClick()) {
				Intent intent =new Intent(mContext,ServiceInputtipsActivity.class);
				intent.putExtra("cityName", cityName);
				startActivity(intent);
			}
			break;
		case R.id.tv_banjing: // 选择服务半径		
			choiceRadius(tvBanjing);
			break;
		case R.id.btn_save:
			// The dialog is shown only when the check passes; addSerAddress dismisses it on every
			// path, including no network.
			if (checkAddressInfo()) {
				myDialog.dialogShow();
				addSerAddress();
			}
			break;
		default:
			break;
		}
	}
	private void choiceRadius(View v){
		// The popup and its list are built on the first tap only and reused afterwards, so the
		// same adapter and listeners stay in place.
		if (popRadius == null) {
			View view = LayoutInflater.from(mContext).inflate(R.layout.pop_choice_range, null);
			lv_radius = (ListView) view.findViewById(R.id.lv_pro);
			ProAdapter proAdapter = new ProAdapter(mContext, radius);
			lv_radius.setAdapter(proAdapter);
			lv_radius.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Entry 0 is shown as "全市"; any other entry, for example "5", becomes "半径5KM".
					if (position >= 0 && position <= radius.length) {
						if (position == 0) {
							tvBanjing.setText("全市");
						} else {
							tvBanjing.setText("半径"+radius[position]+"KM");
						}
						// radiusValue takes the raw array entry, for entry 0 as well, not the
						// label shown.
						radiusValue = radius[position];//以千米为单位
					}
					popRadius.dismiss();
				}
			});
			view.findViewById(R.id.ly_all02).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popRadius.dismiss();
				}
			});

			popRadius = PopupWindowUtil.getPopupWindow(getApplicationContext(), view);
			popRadius.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
				}
			});
			// 设置popwindow的触摸事件, 点击popwindow之外区域, 让其消失
			popRadius.setTouchInterceptor(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// A touch outside the popup closes it and consumes the event; other touches
					// pass through.
					if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
						popRadius.dismiss();
						return true;
					}
					return false;
				}
			});
		}
		// Runs on every tap, so a reused popup is refreshed and shown centred on the radius text.
		popRadius.update();
		popRadius.setAnimationStyle(R.style.PopupAnimation);
		popRadius.showAtLocation(v, Gravity.CENTER, 0,0);
	}	
	/**
	 * 保存地址信息到服务器
	 */
	private void addSerAddress() {
		Logger.i("radiusValue="+radiusValue);
		// Without a network no request is made; the dialog is closed and a long toast is shown
		// instead.
		if (NetUtil.hasNetwork(mContext)) {
			// Longitude goes into gpsX and latitude into gpsY; coverageArea is the trimmed address
			// text as displayed.
			OkHttpUtils.post().url(HttpConstant.SAVE_ADDR).
					addHeader("token", X_API_KEY)
					.addParams("coverageArea", tvServiceAddress.getText().toString().trim())
					.addParams("coveringRadius", radiusValue)
					.addParams("gpsX",submitLongitude) 
					.addParams("gpsY",submitLatitude)
					.addParams("districtCode", adcode)
					.build().execute(new StringCallback() {
				@Override
				public void onError(Call call, Exception e, int id) {
					myDialog.dialogDismiss();
					e.printStackTrace();
					CustomToast.ImageToast(mContext,
							mContext.getResources().getString(R.string.exception_hint),
							Toast.LENGTH_SHORT);
				}

				@Override
				public void onResponse(String response, int id) {
					myDialog.dialogDismiss();
					// An empty body, a body not starting with "{", and a JSON body each get their
					// own toast; only JSON with code "1" ends the screen.
					if (response.length() > 0) {
						Logger.i("response=", response.toString());
						// Only the first character is checked: "{\"code\":\"1\"}" is parsed, while
						// "[...]" or plain text shows the data error toast.
						if(response.toString().substring(0,1).equals("{")){
							JSONObject jsonObj = JSONObject.parseObject(response);
							CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
							// On code "1", posts a ServiceAddressEvent built with 1 so that
							// listeners can react to the save, then closes this screen.
							if (jsonObj.getString("code").equals("1")) {
								EventBus.getDefault().post(new ServiceAddressEvent(1));
								finish();
							}
						}else{
							CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
						}
					} else {
						CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
					}
				}
			});
		} else {
			myDialog.dialogDismiss();
			CustomToast.ImageToast(mContext,
					mContext.getResources().getString(R.string.network_is_not_available),
					Toast.LENGTH_LONG);
		}
	}
	/**
	 * 检查地址保存数据
	 */
	public boolean checkAddressInfo() {
		// The address is checked first, so with both empty only the address prompt appears; true
		// only when both trimmed texts are non-empty.
		boolean flag = false;
		String address = tvServiceAddress.getText().toString().trim();
		String banjing = tvBanjing.getText().toString().trim();
		if (address.equals("")) {
			CustomToast.ImageToast(mContext, "请选择您的服务范围", Toast.LENGTH_SHORT);
		} else if (banjing.equals("")) {
			CustomToast.ImageToast(mContext, "请选择您的服务半径", Toast.LENGTH_SHORT);
		} else {
			flag = true;
		}
		return flag;
	}
	
	@Override
	public void onDestroy() {
		// Closes the progress dialog if a save is still pending when the screen is destroyed.
		myDialog.dialogDismiss();
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The page name and context passed here are paired with the matching end and pause calls
		// in onPause.
		MobclickAgent.onPageStart(mPageName); // 统计页面
		MobclickAgent.onResume(mContext); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(mContext);
	}
	/**
	 * Lists the radius array with the same labels the item click writes into tvBanjing, so the
	 * list and the chosen text agree.
	 */
	private class ProAdapter extends BaseAdapter{

		private Context context;
		private String[] datas;
		
		public ProAdapter(Context context,String[] strPro) {
			this.context = context;
			this.datas = strPro;
		}
		@Override
		public int getCount() {
			return datas.length;
		}

		@Override
		public String getItem(int position) {
			return datas[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			try {
				ViewHolder holder = null;
				// A new row gets a holder stored as its tag; a reused row reads the holder back
				// instead of looking up the view again.
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.item_pro, null);
					holder = new ViewHolder();
					try {
						holder.tvName = (TextView) convertView.findViewById(R.id.tv_name1);
						convertView.setTag(holder);
					} catch (Exception e) {
						return null;
					}
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				// Row 0 reads "全市"; every other row shows its entry between "半径" and "KM".
				if(position==0){
					holder.tvName.setText("全市");
				}else{
					holder.tvName.setText("半径"+datas[position]+"KM");
				}
				return convertView;
			} catch (Exception e) {
			}
			return null;
		}
		class ViewHolder {
			TextView tvName;
		}
	}
}
