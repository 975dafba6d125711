/*
 * Screen for entering a new delivery address: a name, a sex, a phone number, a
 * province-city-district region, a detail line and an optional default flag. initView binds the
 * views, reads the token and the isFrist extra, and starts loading the region tree. Tapping the
 * region field opens a popup of three linked pickers whose listeners keep the chosen names and ids
 * in shared fields. On save, checkAddressInfo validates the input, then addSerAddress posts it
 * with districtId and setDefault; reply code "1" posts an AddAddressEvent and closes the screen.
 * Leaving by the back key or the back image goes through an exit confirmation dialog.
 */
package com.cyverio.artisan.ui;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.event.AddAddressEvent;
import com.cyverio.artisan.model.tixian.ProvinceCity;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.CustomDialog;
import com.cyverio.artisan.view.MyDialog;
import com.cyverio.artisan.view.PopupWindowUtil;
import com.cyverio.artisan.view.pickerscrollview.PickerScrollView;
import com.cyverio.artisan.view.pickerscrollview.Pickers;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnClickListener so that one onClick can route the back image, the save text and the
 * region field by view id.
 */
public class MAdd_Address_Activity extends Base_SwipeBackActivity implements
		View.OnClickListener {
	/**
	 * Page name given to the analytics page start and end calls in onResume and onPause.
	 */
	private final String mPageName = "MAdd_Address_Activity";
	@BindView(R.id.et_name)
	EditText etName;
	@BindView(R.id.check_box0)
	CheckBox checkBox0;
	@BindView(R.id.check_box1)
	CheckBox checkBox1;

	@BindView(R.id.tv_yd_phone)
	EditText tvYdPhone;
	@BindView(R.id.tv_yd_xiaoqu)
	TextView tvYdXiaoqu;
	@BindView(R.id.tv_lou_number)
	EditText tvLouNumber;

	/**
	 * Found with findViewById in initView instead of by annotation. ll_setDefault is hidden when
	 * the screen opens for the first address, and check_box03 drives setDefault.
	 */
	ImageView img_banck01;
	RelativeLayout ll_setDefault;
	CheckBox check_box03;
	
	private MyDialog myDialog = null;

	
	/**
	 * Token read from the shared preferences in initView and sent as the token header on both
	 * requests.
	 */
	private String X_API_KEY;

	
	/**
	 * sex stays 0 until checkAddressInfo reads the two sex boxes. It is used only for validation
	 * and is not one of the request parameters.
	 */
	int sex = 0;// 性别 1男2女
	int isFrist = 0;// 0不是 1是
	/**
	 * Sent as isDefault. initView sets it from the isFrist extra, and check_box03 changes it
	 * afterwards.
	 */
	int setDefault = 0;// 0不设置 1设置
	private String fromPage ="";
	/**
	 * Cap enforced by the name TextWatcher while typing; checkAddressInfo checks the same 15 as
	 * its upper bound.
	 */
	int numName =15;//姓名字数限制

	/**************地址选择 **************/
	PickerScrollView lv_province;
	PickerScrollView lv_city;
	PickerScrollView lv_district;
	/**
	 * Created on the first region tap in choiceProvinceCity and reused on later taps.
	 */
	private PopupWindow popRegion;


	protected SharePreferenceUtil spUtil;
	
	/**
	 * Region tree from the ALL_CITY reply or the cache. While it is null, tapping the region field
	 * retries the load instead of opening the popup.
	 */
	ProvinceCity provinceCity= null;
	int provinceId = 0;//用户选择的省ID
	int cityId = 0;//用户选择的市ID
	int districtId = 0;//用户选择的区县ID
	/**
	 * Province entry whose city list fills lv_city, and city entry whose district list fills
	 * lv_district. The popup setup and the picker listeners both read and replace them.
	 */
	ProvinceCity.DataBean.ListBean cityListBean = null;
	ProvinceCity.DataBean.ListBean.CityListBean districtListBean = null;
	String myProvince ="";//用户选择的省
	String myCity = "";//用户选择的市
	/**
	 * District name chosen together with districtId by the popup setup and the picker listeners;
	 * the confirm button joins it with myProvince and myCity.
	 */
	String myDistrict ="";

	@Override
	public void loadLayout() {
		setContentView(R.layout.activity_add_address);
	}
	@Override
	public void initView() {
		spUtil = mApplication.getSpUtil();
		X_API_KEY = spUtil.getOneyKey();
		// The annotated fields are bound here, so initLinstener, which uses etName, the sex boxes
		// and the other bound fields, must run after this.
		ButterKnife.bind(this);
		myDialog = new MyDialog(this,R.style.FullHeightDialog);
		img_banck01 = (ImageView) findViewById(R.id.img_banck01);
		img_banck01.setOnClickListener(this);
		
		((TextView) findViewById(R.id.tv_save)).setOnClickListener(this);//确定提交
		tvYdXiaoqu.setOnClickListener(this);//选择小区
		
		
		ll_setDefault = (RelativeLayout) findViewById(R.id.ll_setDefault);
		check_box03 = (CheckBox) findViewById(R.id.check_box03);
		
		// isFrist 1 hides the default row and forces setDefault to 1, so the first saved address
		// becomes the default. Any other value, including 0 when the extra is missing, shows the
		// row with setDefault 0.
		isFrist = getIntent().getIntExtra("isFrist",0);
		fromPage =getIntent().getStringExtra("fromPage");
		
		if(isFrist == 1){
			ll_setDefault.setVisibility(View.GONE);
			setDefault = 1 ;//自动设置成默认地址
		}else{
			ll_setDefault.setVisibility(View.VISIBLE);
			setDefault = 0 ;//默认不用设置为默认地址
		}
		// Starts the region request at once; the popup can open only after provinceCity has been
		// set.
		getProvinceCity();//获取城市列表

		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_banck01://返回键
				if (isNotFastDoubleClick()) {
					showExitDialog();
				}
				break;
			case R.id.tv_save://添加地址
				if (isNotFastDoubleClick()) {
					// The progress dialog is shown only after validation passes. Each path in
					// addSerAddress dismisses it: error, response, or no network.
					if(checkAddressInfo()){
						 myDialog.dialogShow();
						 addSerAddress();
					}
				}
				break;
			case R.id.tv_yd_xiaoqu://选择小区
				choiceProvinceCity(tvYdXiaoqu);
			break;
		}
	}

	

	/***********************保存地址接口**************************/

	private void addSerAddress() {

		// With no network the request is skipped, and the dialog shown in onClick is dismissed
		// here.
		if (NetUtil.hasNetwork(mContext)) {
					// Form fields are trimmed before sending. The region goes only as
					// districtCode, the id of the district last chosen in the picker, so the
					// region text itself is not sent.
					OkHttpUtils
							.post()
							.url(HttpConstant.SAVE_ADDRINFO)//用户地址提交
							.addHeader("token", X_API_KEY)
							.addParams("contactNum", tvYdPhone.getText().toString().trim())
							.addParams("addrOne", tvLouNumber.getText().toString().trim())
							.addParams("name", etName.getText().toString().trim())
							.addParams("isDefault", String.valueOf(setDefault))
							.addParams("districtCode", ""+districtId)
							.build()
							.execute(new StringCallback() {
								@Override
								public void onError(Call call, Exception e, int id) {
									myDialog.dialogDismiss();
									e.printStackTrace();
									CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
								}

								@Override
								public void onResponse(String response, int id) {
									// Dismissed before the body is inspected, so the dialog closes
									// whatever the reply holds.
									myDialog.dialogDismiss();
									if (response.length() > 0) {
										Logger.i("response=", response.toString());
										// The length check above lets substring(0,1) run without
										// error. A reply starting with "{" shows its msg; only code
										// "1" posts the event and closes the screen.
										if(response.toString().substring(0,1).equals("{")) {
													JSONObject jsonObj = JSONObject.parseObject(response);
													CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
													// Any other code leaves the screen open with the
													// server's msg already shown, so the user can
													// correct the form and save again.
													if (jsonObj.getString("code").equals("1")) {
														// Notifies EventBus subscribers with an
														// AddAddressEvent carrying 1, then closes the
														// screen.
														EventBus.getDefault().post(new AddAddressEvent(1));
														finish();
													}
										}else{
											CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
										}
									} else {
										CustomToast.ImageToast(mContext, "请求无结果",Toast.LENGTH_SHORT);
									}
								}
							});
		} else {
			myDialog.dialogDismiss();
			CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
		}
	}
	/*
 * 检测地址信息
 */
	public boolean checkAddressInfo() {
		// Checks run in a fixed order and only the first failure is shown. tag becomes true only
		// when every check passes.
		boolean tag = false;

		String phone = tvYdPhone.getText().toString().trim();
		String name = etName.getText().toString().trim();
		String xiaoqu = tvYdXiaoqu.getText().toString().trim();
		String louhao = tvLouNumber.getText().toString().trim();

		// The sex boxes are kept mutually exclusive by their listeners. If neither is checked, sex
		// keeps its earlier value, which is 0 before any selection.
		if (checkBox0.isChecked()) {
			sex = 1;
		}
		if (checkBox1.isChecked()) {
			sex = 2;
		}
		if(sex ==0){//检测性别
			CustomToast.ImageToast(mContext,"请选择您的性别", Toast.LENGTH_SHORT);
		}else if (name.equals("")) {//检测联系人
			CustomToast.ImageToast(mContext,"姓名不能为空", Toast.LENGTH_SHORT);
		}else if (!name.equals("")&&(name.length()<2||name.length()>15)) {//检测联系人
			CustomToast.ImageToast(mContext,"姓名为2~15个汉字", Toast.LENGTH_SHORT);
		}else if (phone.equals("")) {//检测联系电话
			CustomToast.ImageToast(mContext,"手机号不能为空", Toast.LENGTH_SHORT);
		} else if (!phone.equals("")
				&& phone.length() != 11) {
			CustomToast.ImageToast(mContext,"手机号格式不正确", Toast.LENGTH_SHORT);
		}else if (xiaoqu.equals("")) {//检测小区
			CustomToast.ImageToast(mContext,"所在地区不能为空", Toast.LENGTH_SHORT);
		} else if (louhao.equals("")) {//检测详细地址
			CustomToast.ImageToast(mContext,"详细地址不能为空", Toast.LENGTH_SHORT);
		} else if (!(louhao.length()>=5&&louhao.length()<=50)) {//检测详细地址
			CustomToast.ImageToast(mContext,"详细地址不能少于5个字,不能超过50个字", Toast.LENGTH_SHORT);
		}else {
			tag = true;
		}
		return tag;
	}

	@Override
	public void initLinstener() {
		// 点击男
		checkBox0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					checkBox1.setChecked(false);
				} else {
					checkBox1.setChecked(true);
				}
			}
		});
		// 点击女
		checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					checkBox0.setChecked(false);
				} else {
					checkBox0.setChecked(true);
				}
			}
		});

		// 设置默认地址
		check_box03.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					setDefault = 1;
				} else {
					setDefault = 0;
				}
			}
		});
		//可以获取焦点
		tvYdPhone.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				tvYdPhone.setFocusableInTouchMode(true);
				softinput(tvYdPhone, 1);
				return false;
			}
		});
		//可以获取焦点
		etName.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				etName.setFocusableInTouchMode(true);
				softinput(etName, 1);
				return false;
			}
		});
		//可以获取焦点
		tvLouNumber.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				tvLouNumber.setFocusableInTouchMode(true);
				softinput(tvLouNumber, 1);
				return false;
			}
		});
		// Limits the name to numName characters while typing. When the new text is longer, it
		// deletes from one before the cursor start up to the cursor end, writes the text back and
		// restores the cursor position.
		etName.addTextChangedListener(new TextWatcher() {

			// Full text after the latest change, kept so that afterTextChanged can compare its
			// length with numName.
			private CharSequence temp;//变化后的文本
			private int selectionStart;
			private int selectionEnd;
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				temp = s;
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void afterTextChanged(Editable s) {
				//获取光标的位置
				selectionStart = etName.getSelectionStart();
				selectionEnd = etName.getSelectionEnd();
				if(temp.length() > numName){
					//删除掉超出部分
					s.delete(selectionStart-1,selectionEnd);
					int tempSelection=selectionStart;
					etName.setText(s);
					etName.setSelection(tempSelection);
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		// Dismisses the progress dialog and cancels any custom toast before the base teardown
		// runs.
		myDialog.dialogDismiss();
		CustomToast.cancleMyToast();
		super.onDestroy();
	}
	/**
	 * 界面恢复时
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Pairs with the onPageEnd and onPause calls in onPause, so time on this page is counted
		// under mPageName.
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(mContext);
	}

	/**
	 * 界面暂停时
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);//统计页面
		MobclickAgent.onPause(mContext);
		// The custom toast is cancelled on pause as well as in onDestroy.
		CustomToast.cancleMyToast();
	}
	/**
	 * 返回键时提示是否退出
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ifSu;
		// The confirm dialog may open; the back key is consumed here, so only the dialog's exit
		// button closes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			if (isNotFastDoubleClick()) {
				showExitDialog();
			}
			ifSu = true;
		} else {
			// Keys other than back keep the default handling.
			ifSu = super.onKeyDown(keyCode, event);
		}
		return ifSu;

	}
	/**
	 * 显示未保存退出确认框
	 */
	private void showExitDialog() {
		// The positive button is labelled cancel and only dismisses the dialog; the negative
		// button is the one that exits.
		CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
		builder.setTitle("提示");
		builder.setMessage("收货地址信息尚未保存，是否退出？");
		builder.setPositiveButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

					}
				});
		builder.setNegativeButton("退出",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Closes the screen with a left-in, right-out transition.
						mContext.finish();
						mContext.overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);

					}
				});
		builder.create().show();
	}

	/***********************省市区选择************************/
	private void choiceProvinceCity(View v) {
		// Without the region tree the tap only retries the load; the user must tap again once the
		// data arrives.
		if (provinceCity == null) {
			getProvinceCity();
			return;
		}
		if (popRegion == null) {
			View view = LayoutInflater.from(mContext).inflate(R.layout.pop_choice_province_city_district, null);
			lv_province = (PickerScrollView) view.findViewById(R.id.lv_start_time);
			lv_city = (PickerScrollView) view.findViewById(R.id.lv_end_time);
			lv_district = (PickerScrollView) view.findViewById(R.id.lv_district);

			lv_province.setOnSelectListener(provinceListener);
			lv_city.setOnSelectListener(cityListener);
			lv_district.setOnSelectListener(districtListener);

			/**************默认显示省**************/
			List<Pickers> provinceList = new ArrayList<Pickers>();

			// Each Pickers item pairs a display name with its id as a string, which the listeners
			// turn back into a number with Integer.valueOf.
			for (int i = 0; i < provinceCity.getData().getList().size(); i++) {
				provinceList.add(new Pickers(provinceCity.getData().getList().get(i).getName(), ""+provinceCity.getData().getList().get(i).getId()));
			}
			lv_province.setData(provinceList);
			lv_province.setSelected(0);

			// Preselects the first province, so its name and id become the current choice.
			if(provinceCity.getData().getList().size() >0) {
				myProvince = provinceCity.getData().getList().get(0).getName();//用户选择的省
				provinceId = provinceCity.getData().getList().get(0).getId();//用户选择的省ID
			}
			if(provinceId == 0){//没有选中的省时，默认取第一个省
				cityListBean = provinceCity.getData().getList().get(0);
			}else{//否则遍历找到选中的省
				for(int i=0;i<provinceCity.getData().getList().size();i++){
					if(provinceId==provinceCity.getData().getList().get(i).getId()){
						cityListBean = provinceCity.getData().getList().get(i);
					}
				}
			}
			/**************默认显示市**************/
			if(cityListBean != null){//遍历市

				List<Pickers> cityList = new ArrayList<Pickers>();
				for (int i = 0; i < cityListBean.getCityList().size(); i++) {
					int id = cityListBean.getCityList().get(i).getId();//id
					cityList.add(new Pickers(cityListBean.getCityList().get(i).getName(), ""+id));
				}
				lv_city.setData(cityList);
				lv_city.setSelected(0);

				// The first city and then its first district are preselected, so confirming
				// without scrolling gives the first province, city and district.
				myCity = cityListBean.getCityList().get(0).getName();//默认选择第一个市
				cityId = cityListBean.getCityList().get(0).getId();//默认选择第一个市的ID
				/**************默认显示区**************/
				for(int i=0;i<cityListBean.getCityList().size();i++){//遍历市
					if(cityId==cityListBean.getCityList().get(i).getId()){
						districtListBean = cityListBean.getCityList().get(i);//选中市的区县列表
					}
				}
				if(districtListBean != null){//遍历区县
					List<Pickers> listDistri = new ArrayList<Pickers>();

					for(int i=0;i<districtListBean.getDistrictList().size();i++){
						int id = districtListBean.getDistrictList().get(i).getId();//id
						listDistri.add(new Pickers(districtListBean.getDistrictList().get(i).getName(), ""+id));
					}
					lv_district.setData(listDistri);
					lv_district.setSelected(0);
					myDistrict = districtListBean.getDistrictList().get(0).getName();//默认选择第一个区县
					districtId = districtListBean.getDistrictList().get(0).getId();//默认选择第一个区县的ID
				}
			}


			// Writes the current names into the region field as province-city-district, e.g.
			// A-B-C, which checkAddressInfo then sees as non-empty.
			view.findViewById(R.id.tv_confirm).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							tvYdXiaoqu.setText(myProvince+"-"+myCity+"-"+myDistrict);
							popRegion.dismiss();
						}
					});

			// The empty click handler makes ly_all02 clickable, so taps on it are consumed there.
			view.findViewById(R.id.ly_all02).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});

			popRegion = PopupWindowUtil.getPopupWindow(getApplicationContext(), view);
			popRegion.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
				}
			});
			// Returns true for ACTION_OUTSIDE touches, so the popup's own handling of them is
			// skipped; all other touches pass through.
			popRegion.setTouchInterceptor(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
						return true;
					}
					return false;
				}
			});
		}
		// Runs on every tap, whether the popup was just built or reused.
		popRegion.update();//刷新pop窗口
		popRegion.setAnimationStyle(R.style.PopupAnimation);
		popRegion.showAtLocation(v, Gravity.CENTER, 0, 0);
	}

	/**************省监听 **************/
	PickerScrollView.onSelectListener provinceListener = new PickerScrollView.onSelectListener() {
		@Override
		public void onSelect(Pickers pickers) {
			myProvince = pickers.getShowConetnt();//用户选择的省的名字
			// The id comes from the string stored in the Pickers item when the province list was
			// built.
			provinceId = Integer.valueOf(pickers.getShowId());//用户选择的省的ID
			for(int i=0;i<provinceCity.getData().getList().size();i++){//遍历省
				if(provinceId==provinceCity.getData().getList().get(i).getId()){
					cityListBean = provinceCity.getData().getList().get(i);//选中省的城市列表
				}
			}
			if(cityListBean != null) {//遍历市
				List<Pickers> cityList = new ArrayList<Pickers>();

				for (int i = 0; i < cityListBean.getCityList().size(); i++) {
					int id = cityListBean.getCityList().get(i).getId();
					cityList.add(new Pickers(cityListBean.getCityList().get(i).getName(), "" + id));
				}
				lv_city.setData(cityList);
				lv_city.setSelected(0);

				myCity = cityListBean.getCityList().get(0).getName();//默认选择第一个市
				cityId = cityListBean.getCityList().get(0).getId();//默认选择第一个市的ID
				/**************默认显示区**************/
				for(int i=0;i<cityListBean.getCityList().size();i++){
					if(cityId==cityListBean.getCityList().get(i).getId()){
						districtListBean = cityListBean.getCityList().get(i);
					}
				}
				if(districtListBean != null){
					List<Pickers> listDistri = new ArrayList<Pickers>();

					for(int i=0;i<districtListBean.getDistrictList().size();i++){
						int id = districtListBean.getDistrictList().get(i).getId();
						listDistri.add(new Pickers(districtListBean.getDistrictList().get(i).getName(), ""+id));
					}
					lv_district.setData(listDistri);
					lv_district.setSelected(0);
					myDistrict = districtListBean.getDistrictList().get(0).getName();//默认选择第一个区县
					districtId = districtListBean.getDistrictList().get(0).getId();//默认选择第一个区县的ID
				}
			}
		}
	};
	/**************市监听 **************/
	PickerScrollView.onSelectListener cityListener = new PickerScrollView.onSelectListener() {
		@Override
		public void onSelect(Pickers pickers) {
			// Looks the city up inside the current province's cityListBean, then refills the
			// district picker and resets the district to its first entry.
			myCity = pickers.getShowConetnt();
			cityId = Integer.valueOf(pickers.getShowId());

			for(int i=0;i<cityListBean.getCityList().size();i++){//遍历所选择的省的城市
				if(cityId==cityListBean.getCityList().get(i).getId()){
					districtListBean = cityListBean.getCityList().get(i);//选中市的区县列表
				}
			}
			if(districtListBean != null){//遍历所选择市的区县

				List<Pickers> listDistri = new ArrayList<Pickers>();

				for(int i=0;i<districtListBean.getDistrictList().size();i++){
					int id = districtListBean.getDistrictList().get(i).getId();
					listDistri.add(new Pickers(districtListBean.getDistrictList().get(i).getName(), ""+id));
				}
				lv_district.setData(listDistri);
				lv_district.setSelected(0);
				myDistrict = districtListBean.getDistrictList().get(0).getName();//默认选择第一个区县
				districtId = districtListBean.getDistrictList().get(0).getId();//默认选择第一个区县的ID
			}
		}
	};

	/**************区县监听 **************/
	PickerScrollView.onSelectListener districtListener = new PickerScrollView.onSelectListener() {
		@Override
		public void onSelect(Pickers pickers) {
			// Leaf of the chain: the districtId set here is the value sent as districtCode on
			// save.
			myDistrict =pickers.getShowConetnt();
			districtId = Integer.valueOf(pickers.getShowId());
		}
	};
	/***********************获取城市信息****************************/
	private void getProvinceCity() {
		// The cached city_version goes with the request. A missing version is sent as an empty
		// string, and an empty data field in a code "1" reply makes the cached all_city list the
		// one used.
		String version = mCache.getAsString("city_version");
		Logger.i("version="+version);
		if(version == null){
			version = "";
		}
		Logger.i("version="+version);
		if (NetUtil.hasNetwork(mContext)) {
			OkHttpUtils
					.post()
					.url(HttpConstant.ALL_CITY)//获取所有城市信息
					.addHeader("token", X_API_KEY)
					.addParams("version", version)
					.build()
					.execute(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int id) {
							myDialog.dialogDismiss();
							e.printStackTrace();
							CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
						}

						@Override
						public void onResponse(String response, int id) {
							if (response.length() > 0) {
								Logger.i("cityresponse1=", response.toString());
								if(response.toString().substring(0,1).equals("{")) {
									JSONObject jsonObj = JSONObject.parseObject(response);
									if(jsonObj.getString("code").equals("1")){//请求成功
										String data =jsonObj.getString("data");
										// Missing or empty data falls back to the list cached under
										// "all_city". If that is absent too, provinceCity stays
										// null.
										if(data == null||data.equals("")||data.equals("{}")) {//无新数据时使用缓存
											Logger.i("provinceCity3");
											ProvinceCity allcity = (ProvinceCity) mCache.getAsObject("all_city");
											if (allcity != null) {
												provinceCity = allcity;
												Logger.i("provinceCity4" + allcity.getData().getVersion());
											}
										} else {
											// On new data the whole response is parsed, not only
											// the data field. Both the version and the list are
											// then cached for the next request.
											Gson gson = new Gson();
											provinceCity = gson.fromJson(response, ProvinceCity.class);
											if(provinceCity != null){
												Logger.i("provinceCity1");
												mCache.put("city_version",provinceCity.getData().getVersion());
												mCache.put("all_city",provinceCity);
											} else {
												Logger.i("provinceCity2");
												ProvinceCity allcity = (ProvinceCity) mCache.getAsObject("all_city");
												if (allcity != null) {
													provinceCity = allcity;
												}
											}
										}
									}else{
										CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
									}

								}else{
									CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
								}
							} else {
								CustomToast.ImageToast(mContext, "请求无结果",Toast.LENGTH_SHORT);
							}
							// Runs after every branch that reaches onResponse, whether or not the
							// list was loaded.
							myDialog.dialogDismiss();
						}
					});
		} else {
			myDialog.dialogDismiss();
			// Without a network, provinceCity stays unchanged; if it is still null, the next
			// region tap tries again.
			CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
		}
	}

}
