/*
 * Lets the user edit or delete a saved delivery address. initView binds the views, fills the form
 * from the Address passed in the intent, and starts fetching the province-city-district tree,
 * which is either new from the server or taken from a cache keyed by its version. A popup with
 * three linked scroll pickers lets the user choose a region. Its listeners keep the chosen names
 * and ids in shared fields, which initData seeds from the existing address and the save request
 * reads for the district code. A successful save or delete closes the screen and posts an
 * AddAddressEvent on EventBus.
 */
package com.cyverio.artisan.ui;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.cyverio.artisan.model.address.Address;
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

public class MEdit_Address_Activity extends Base_SwipeBackActivity implements View.OnClickListener {
    //1.统计时使用
    private final String mPageName = "MEdit_Address_Activity";
    ImageView img_banck01;

    /**
     * Token read from shared preferences in initView and sent as the "token" header on all three
     * requests in this class.
     */
    private String X_API_KEY;
    @BindView(R.id.et_name)
    EditText etName;
    //性别选择
    @BindView(R.id.check_box0)
    CheckBox checkBox0;
    //性别选择
    @BindView(R.id.check_box1)
    CheckBox checkBox1;
    //手机号码
    @BindView(R.id.tv_yd_phone)
    EditText tvYdPhone;
    //所在地区
    @BindView(R.id.tv_yd_xiaoqu)
    TextView tvYdXiaoqu;
    //详细地址
    @BindView(R.id.tv_lou_number)
    EditText tvLouNumber;

    /**
     * Found with findViewById rather than ButterKnife; its listener in initLinstener switches
     * setDefault between 1 and 0.
     */
    CheckBox check_box03;
    /**
     * Built on the first region tap and reused afterwards, so the pickers keep their state between
     * openings.
     */
    private PopupWindow popRegion;
    protected SharePreferenceUtil spUtil;
    // 自己定义的dialog
    private MyDialog myDialog = null;
    /**
     * Comes from the intent extra "address"; when it is null, initData leaves the form empty, and
     * both network calls read its id.
     */
    Address address = null;
    private String fromPage = "";
    /**
     * 0 means no choice; checkAddressInfo sets it to 1 or 2 from the two boxes and never resets it
     * to 0.
     */
    int sex = 0;
    /**
     * Sent as isDefault; seeded from the address in initData and changed by check_box03.
     */
    int setDefault = 0;
    //省市区数据
    ProvinceCity provinceCity = null;
    //省份选择
    PickerScrollView lv_province;
    //城市选择
    PickerScrollView lv_city;
    /**
     * District column, refilled whenever the province or city listener changes its parent.
     */
    PickerScrollView lv_district;
    /**
     * The three ids are 0 until initData parses the address codes or a picker is used;
     * choiceProvinceCity treats provinceId 0 as "start at the first province".
     */
    int provinceId = 0;
    int cityId = 0;
    int districtId = 0;

    /**
     * The province node whose city list fills the city picker; the city listener searches this
     * node, so it must be set first.
     */
    ProvinceCity.DataBean.ListBean cityListBean = null;
    /**
     * The city node whose district list fills the district picker.
     */
    ProvinceCity.DataBean.ListBean.CityListBean districtListBean = null;
    /**
     * The three names are joined with "-" into the region text when the popup is confirmed.
     */
    String myProvince = "";
    String myCity = "";
    String myDistrict = "";
    /**
     * Picking a province resets the lower levels to their first entries. For example, picking
     * province id 5 whose cities are A(51) and B(52) refills the city picker, sets myCity "A" and
     * cityId 51, then fills districts from A's list and takes its first district.
     */
    PickerScrollView.onSelectListener provinceListener = new PickerScrollView.onSelectListener() {
        @Override
        public void onSelect(Pickers pickers) {
            myProvince = pickers.getShowConetnt();
            // Picker ids were stored as strings (id + ""), so they are parsed back here to compare
            // with the tree's int ids.
            provinceId = Integer.valueOf(pickers.getShowId());
            for (int i = 0; i < provinceCity.getData().getList().size(); i++) {
                // If no province matches, cityListBean keeps its previous node.
                if (provinceId == provinceCity.getData().getList().get(i).getId()) {
                    cityListBean = provinceCity.getData().getList().get(i);
                }
            }
            if (cityListBean != null) {
                List<Pickers> cityList = new ArrayList<Pickers>();
                for (int i = 0; i < cityListBean.getCityList().size(); i++) {
                    int id = cityListBean.getCityList().get(i).getId();
                    cityList.add(new Pickers(cityListBean.getCityList().get(i).getName(), id + ""));
                }
                lv_city.setData(cityList);
                lv_city.setSelected(0);

                myCity = cityListBean.getCityList().get(0).getName();
                cityId = cityListBean.getCityList().get(0).getId();
                // cityId was just set from entry 0, so this search picks that first city's node.
                for (int i = 0; i < cityListBean.getCityList().size(); i++) {
                    if (cityId == cityListBean.getCityList().get(i).getId()) {
                        districtListBean = cityListBean.getCityList().get(i);
                    }
                }
                if (districtListBean != null) {
                    List<Pickers> listDistri = new ArrayList<Pickers>();
                    for (int i = 0; i < districtListBean.getDistrictList().size(); i++) {
                        int id = districtListBean.getDistrictList().get(i).getId();
                        listDistri.add(new Pickers(districtListBean.getDistrictList().get(i).getName(), id + ""));
                    }
                    lv_district.setData(listDistri);
                    lv_district.setSelected(0);

                    myDistrict = districtListBean.getDistrictList().get(0).getName();
                    districtId = districtListBean.getDistrictList().get(0).getId();
                }
            }
        }
    };
    /**
     * Same reset one level down; it searches cityListBean, which was last set by
     * choiceProvinceCity or provinceListener.
     */
    PickerScrollView.onSelectListener cityListener = new PickerScrollView.onSelectListener() {
        @Override
        public void onSelect(Pickers pickers) {
            myCity = pickers.getShowConetnt();
            cityId = Integer.valueOf(pickers.getShowId());
            for (int i = 0; i < cityListBean.getCityList().size(); i++) {
                if (cityId == cityListBean.getCityList().get(i).getId()) {
                    districtListBean = cityListBean.getCityList().get(i);
                }
            }
            if (districtListBean != null) {
                List<Pickers> listDistri = new ArrayList<Pickers>();
                for (int i = 0; i < districtListBean.getDistrictList().size(); i++) {
                    int id = districtListBean.getDistrictList().get(i).getId();
                    listDistri.add(new Pickers(districtListBean.getDistrictList().get(i).getName(), id + ""));
                }
                lv_district.setData(listDistri);
                lv_district.setSelected(0);

                myDistrict = districtListBean.getDistrictList().get(0).getName();
                districtId = districtListBean.getDistrictList().get(0).getId();
            }
        }
    };
    /**
     * A leaf choice only records the name and id; districtId is the region value the save request
     * sends.
     */
    PickerScrollView.onSelectListener districtListener = new PickerScrollView.onSelectListener() {
        @Override
        public void onSelect(Pickers pickers) {
            myDistrict = pickers.getShowConetnt();
            districtId = Integer.valueOf(pickers.getShowId());
        }
    };
    /**
     * Hidden by initData when the address is already the default.
     */
    LinearLayout ll_deleteAddress;
    RelativeLayout ll_setDefault;

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_edit_address);
    }

    @Override
    public void initView() {
        spUtil = mApplication.getSpUtil();
        X_API_KEY = spUtil.getOneyKey();

        // Binding must come before initData and the listener setup below, which use the bound
        // fields.
        ButterKnife.bind(this);
        myDialog = new MyDialog(this, R.style.FullHeightDialog);
        img_banck01 = (ImageView) findViewById(R.id.img_banck01);
        img_banck01.setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        tvYdXiaoqu.setOnClickListener(this);
        ll_setDefault = (RelativeLayout) findViewById(R.id.ll_setDefault);
        check_box03 = (CheckBox) findViewById(R.id.check_box03);
        ll_deleteAddress = (LinearLayout) findViewById(R.id.ll_deleteAddress);
        ll_deleteAddress.setOnClickListener(this);
        // Both extras are read before initData, which depends on address.
        address = (Address) getIntent().getSerializableExtra("address");
        fromPage = getIntent().getStringExtra("fromPage");
        initData();
        // Fetching here means the region data is usually ready by the time the user taps the
        // region field.
        getProvinceCity();
    }

    private void initData() {
        // With no address, the form stays blank and the ids stay 0.
        if (address != null) {
            etName.setText(address.getName());
            tvYdPhone.setText(address.getContactNum());
            // Shown in the same "province-city-district" form that the popup's confirm button
            // writes.
            tvYdXiaoqu.setText(address.getProvinceName() + "-" + address.getCityName() + "-" + address.getDistrictName());
            tvLouNumber.setText(address.getAddrOne());
            // A default address keeps isDefault 1 on save, and its set-default row is hidden.
            if (address.getIsDefault() == 1) {
                ll_setDefault.setVisibility(View.GONE);
                setDefault = 1;
            } else {
                ll_setDefault.setVisibility(View.VISIBLE);
                setDefault = 0;
            }
            myProvince = address.getProvinceName();
            myCity = address.getCityName();
            myDistrict = address.getDistrictName();
            // Codes arrive as strings; Integer.valueOf throws NumberFormatException on a null or
            // non-numeric code.
            provinceId = Integer.valueOf(address.getProvinceCode());
            cityId = Integer.valueOf(address.getCityCode());
            districtId = Integer.valueOf(address.getDistrictCode());
        }
    }

    @Override
    public void onClick(View v) {
        // Views are dispatched by id; each case below registered this activity as its listener in
        // initView.
        switch (v.getId()) {
            case R.id.img_banck01:
                // Back, save and delete each run only when isNotFastDoubleClick() returns true.
                if(isNotFastDoubleClick())
                {
                    AnimFinsh();
                }
                break;
            case R.id.tv_save:
                if(isNotFastDoubleClick())
                {
                    // Validation runs first, and the loading dialog is shown only for a request
                    // that will actually start; modifySerAddress dismisses it on every path.
                    if (checkAddressInfo()) {
                        myDialog.dialogShow();
                        modifySerAddress();
                    }
                }
                break;
            case R.id.tv_yd_xiaoqu:

                // choiceProvinceCity reads provinceCity directly, so while it is null a tap
                // retries the fetch instead of opening the popup. The tree may still be null
                // afterwards if the server sends no data and nothing is cached.
                if (provinceCity == null) {
                    getProvinceCity();
                    break;
                }
                choiceProvinceCity(tvYdXiaoqu);
                break;
            case R.id.ll_deleteAddress:
                if(isNotFastDoubleClick())
                {
                    // Deletion waits for the confirming button in this dialog.
                    showNoticeDialogCancel("确定要删除该地址吗？");
                }
                break;
        }
    }

    //弹出删除确认对话框
    private void showNoticeDialogCancel(String msg) {
        // Builds a two-button dialog: the positive button dismisses it and calls deleteAddress,
        // and the negative button only dismisses it.
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setMessage(msg);
        builder.setTitle("删除提示");
        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteAddress();
                    }
                });
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    //修改收货地址
    private void modifySerAddress() {
        Logger.i("id=" + address.getId()+" contactNum="+tvYdPhone.getText().toString().trim()
        +" addrOne="+tvYdXiaoqu.getText().toString().trim());
        Logger.i("houseNum="+tvLouNumber.getText().toString().trim()+" name="+etName.getText().toString().trim()
        +" isDefault="+String.valueOf(setDefault));
        if (NetUtil.hasNetwork(mContext)) {
            // Sends the id, phone, detailed address, name, isDefault and districtCode; the region
            // is identified only by the district code.
            OkHttpUtils.post()
                    .url(HttpConstant.MODIFY_ADDRINFO)
                    .addHeader("token", X_API_KEY)
                    .addParams("id", address.getId())
                    .addParams("contactNum", tvYdPhone.getText().toString().trim())//联系人号码
                    .addParams("addrOne", tvLouNumber.getText().toString().trim())//详细地址
                    .addParams("name", etName.getText().toString().trim())//联系人姓名
                    .addParams("isDefault", String.valueOf(setDefault))//是否是默认地址
                    .addParams("districtCode",""+districtId)//（三级）区编码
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
                            myDialog.dialogDismiss();
                            // The length check comes first so that substring(0, 1) cannot fail on
                            // an empty body. A body not starting with "{" is treated as a bad
                            // reply, and only code "1" counts as success.
                            if (response.length() > 0) {
                                Logger.i("response=", response.toString());
                                if (response.toString().substring(0, 1).equals("{")) {
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    if (jsonObj.getString("code").equals("1")) {
                                        CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                        // finish only schedules the activity's destruction, so the
                                        // event below is still posted.
                                        finish();
                                        EventBus.getDefault().post(new AddAddressEvent(1));
                                    } else {
                                        CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                    }
                                } else {
                                    CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                }
                            } else {
                                CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
                            }
                        }
                    });

        } else {
            // Without a network no request is made; the dialog shown by onClick is closed here.
            myDialog.dialogDismiss();
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }

    public void deleteAddress() {
        if (NetUtil.hasNetwork(mContext)) {
            // Uses the same token header and response handling as modifySerAddress, but sends only
            // the address id.
            OkHttpUtils.post()
                    .url(HttpConstant.DEL_ADDRINFO)
                    .addHeader("token", X_API_KEY)
                    .addParams("id", address.getId())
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
                                Logger.i("response=", response.toString());
                                if (response.toString().substring(0, 1).equals("{")) {
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    if (jsonObj.getString("code").equals("1")) {
                                        CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                        finish();
                                        EventBus.getDefault().post(new AddAddressEvent(1));
                                    } else {
                                        CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                    }
                                } else {
                                    CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                }
                            } else {
                                CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
                            }
                            // On a response the dialog is dismissed after the reply is handled
                            // rather than before.
                            myDialog.dialogDismiss();
                        }
                    });

        } else {
            myDialog.dialogDismiss();
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }

    //检查输入内容
    public boolean checkAddressInfo() {
        // Checks run in a fixed order; only the first failing check shows a toast, and the method
        // then returns false.
        boolean success = false;
        String phone = tvYdPhone.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String xiaoqu = tvYdXiaoqu.getText().toString().trim();
        String louhao = tvLouNumber.getText().toString().trim();
        // If both boxes were checked, box 1 would win and sex would be 2; the listeners in
        // initLinstener keep the two exclusive.
        if (checkBox0.isChecked()) {
            sex = 1;
        }
        if (checkBox1.isChecked()) {
            sex = 2;
        }
        if (name.equals("")) {
            CustomToast.ImageToast(mContext, "姓名不能为空", Toast.LENGTH_SHORT);
        } else if (sex == 0) {
            CustomToast.ImageToast(mContext, "请选择您的性别", Toast.LENGTH_SHORT);
        } else if (phone.equals("")) {
            CustomToast.ImageToast(mContext, "手机号不能为空", Toast.LENGTH_SHORT);
        } else if (!phone.equals("") && phone.length() != 11) {
            CustomToast.ImageToast(mContext, "手机号格式不正确", Toast.LENGTH_SHORT);
        } else if (xiaoqu.equals("")) {
            CustomToast.ImageToast(mContext, "所在地区不能为空", Toast.LENGTH_SHORT);
        }else if(louhao.equals("")) {
            CustomToast.ImageToast(mContext, "详细地址不能为空", Toast.LENGTH_SHORT);
        }else if (louhao.length() < 5 || louhao.length() > 50) {
            CustomToast.ImageToast(mContext, "详细地址不能少于5个字,不能超过50个字", Toast.LENGTH_SHORT);
        }else {
            success = true;
        }

        return success;
    }

    @Override
    public void initLinstener() {
        // The two boxes mirror each other. Checking box 0 unchecks box 1, whose listener then sets
        // box 0 checked; box 0 is already checked, so setChecked fires no further change and the
        // chain stops. Once one box is set, exactly one stays checked.
        checkBox0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkBox1.setChecked(false);
                } else {
                    checkBox1.setChecked(true);
                }
            }
        });
        checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkBox0.setChecked(false);
                } else {
                    checkBox0.setChecked(true);
                }
            }
        });
        // setDefault follows the box directly and is read when save builds isDefault.
        check_box03.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setDefault = 1;
                } else {
                    setDefault = 0;
                }
            }
        });
        // The three touch listeners make their field focusable and call softinput. Returning false
        // lets the EditText still handle the touch itself.
        tvYdPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tvYdPhone.setFocusableInTouchMode(true);// 获取焦点
                softinput(tvYdPhone, 1);
                return false;
            }
        });
        etName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etName.setFocusableInTouchMode(true);// 获取焦点
                softinput(etName, 1);
                return false;
            }
        });
        tvLouNumber.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tvLouNumber.setFocusableInTouchMode(true);// 获取焦点
                softinput(tvLouNumber, 1);
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity window.
        EventBus.getDefault().unregister(this);
        myDialog.dialogDismiss();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start and end calls use the same page name, so each resume is paired with the pause in
        // onPause.
        MobclickAgent.onPageStart(mPageName); //统计页面
        MobclickAgent.onResume(mContext);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    /**
     * The first call builds the popup, fills all three pickers and preselects the current ids;
     * later calls only reshow it, so the earlier selection is kept.
     */
    private void choiceProvinceCity(View v) {
        if (popRegion == null) {
            //加载布局
            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.pop_choice_province_city_district, null);

            lv_province = (PickerScrollView) view
                    .findViewById(R.id.lv_start_time);
            lv_city = (PickerScrollView) view.findViewById(R.id.lv_end_time);
            lv_district = (PickerScrollView) view.findViewById(R.id.lv_district);

            lv_province.setOnSelectListener(provinceListener);
            lv_city.setOnSelectListener(cityListener);
            lv_district.setOnSelectListener(districtListener);


            // Picker entries pair the display name with the id as a string, which the listeners
            // parse back.
            List<Pickers> provinceList = new ArrayList<Pickers>();
            for (int i = 0; i < provinceCity.getData().getList().size(); i++) {
                provinceList.add(new Pickers(provinceCity.getData().getList().get(i).getName(), provinceCity.getData().getList().get(i).getId() + ""));
            }
            lv_province.setData(provinceList);
            int tag = 0;
            // Example: provinceId 0 (new form) selects index 0. provinceId 11 found at index 3
            // selects index 3. An id that is not found leaves tag 0, and cityListBean keeps any
            // earlier node.
            if (provinceId == 0) {
                cityListBean = provinceCity.getData().getList().get(0);
                tag = 0;
            } else {
                for (int i = 0; i < provinceCity.getData().getList().size(); i++) {
                    if (provinceId == provinceCity.getData().getList().get(i).getId()) {
                        cityListBean = provinceCity.getData().getList().get(i);
                        tag = i;
                    }
                }
            }
            lv_province.setSelected(tag);
            if (cityListBean != null) {
                List<Pickers> cityList = new ArrayList<Pickers>();
                for (int i = 0; i < cityListBean.getCityList().size(); i++) {
                    int id = cityListBean.getCityList().get(i).getId();
                    cityList.add(new Pickers(cityListBean.getCityList().get(i).getName(), id + ""));
                }
                lv_city.setData(cityList);
                // If cityId is not found, index 0 is selected but districtListBean is not set from
                // it, so the district picker may stay unfilled.
                int cityTag = 0;
                for (int i = 0; i < cityListBean.getCityList().size(); i++) {
                    if (cityId == cityListBean.getCityList().get(i).getId()) {
                        districtListBean = cityListBean.getCityList().get(i);
                        cityTag = i;
                    }
                }
                lv_city.setSelected(cityTag);
                if (districtListBean != null) {
                    List<Pickers> listDistri = new ArrayList<Pickers>();
                    for (int i = 0; i < districtListBean.getDistrictList().size(); i++) {
                        int id = districtListBean.getDistrictList().get(i).getId();
                        listDistri.add(new Pickers(districtListBean.getDistrictList().get(i).getName(), id + ""));
                    }
                    lv_district.setData(listDistri);
                    // An unmatched districtId leaves the first district selected.
                    int districtTag = 0;
                    for (int i = 0; i < districtListBean.getDistrictList().size(); i++) {
                        if (districtId == districtListBean.getDistrictList().get(i).getId()) {
                            districtTag = i;
                        }
                    }
                    lv_district.setSelected(districtTag);
                }
            }


            view.findViewById(R.id.tv_confirm).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Only the names are written here; the ids were already updated by the
                            // picker listeners as the user scrolled.
                            tvYdXiaoqu.setText(myProvince + "-" + myCity + "-" + myDistrict);
                            popRegion.dismiss();

                        }
                    });

            // An empty listener still makes this view clickable, so taps on it are consumed there
            // instead of reaching views behind it.
            view.findViewById(R.id.ly_all02).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
            popRegion = PopupWindowUtil.getPopupWindow(
                    getApplicationContext(), view);
            popRegion.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
            // Returning true for ACTION_OUTSIDE consumes outside touches, so the popup is closed
            // through the confirm button.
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
        // Runs on every call, so each opening applies the animation and centres the popup over the
        // anchor's window.
        popRegion.update();
        popRegion.setAnimationStyle(R.style.PopupAnimation);
        popRegion.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    private void getProvinceCity() {
        // The cached version is sent so the server can return data only when its tree differs; no
        // cached version is sent as "".
        String version = mCache.getAsString("city_version");
        Logger.i("version=" + version);
        if (version == null) {
            version = "";
        }
        Logger.i("version=" + version);
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils.post()
                    .url(HttpConstant.ALL_CITY)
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
                                if (response.toString().substring(0, 1).equals("{")) {
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    if (jsonObj.getString("code").equals("1")) {
                                        String data = jsonObj.getString("data");
                                        // A missing or empty "data" means no new tree was returned,
                                        // so the cached "all_city" is used. If nothing is cached,
                                        // provinceCity stays null.
                                        if (data == null || data.equals("") || data.equals("{}")) {
                                            Logger.i("provinceCity3");
                                            ProvinceCity allcity = (ProvinceCity) mCache.getAsObject("all_city");
                                            if (allcity != null) {
                                                provinceCity = allcity;
                                                Logger.i("provinceCity4" + allcity.getData().getVersion());
                                            }
                                        } else {
                                            // The whole response is parsed, not just "data",
                                            // because ProvinceCity wraps the data object; the new
                                            // version and tree are then cached together.
                                            provinceCity = new Gson().fromJson(response, ProvinceCity.class);
                                            if (provinceCity != null) {
                                                Logger.i("provinceCity1");
                                                mCache.put("city_version", provinceCity.getData().getVersion());
                                                mCache.put("all_city", provinceCity);
                                            } else {
                                                Logger.i("provinceCity2");
                                                // If parsing yields null, the cached tree is used
                                                // instead.
                                                ProvinceCity allcity = (ProvinceCity) mCache.getAsObject("all_city");
                                                if (allcity != null) {
                                                    provinceCity = allcity;
                                                }
                                            }
                                        }
                                    } else {
                                        CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                    }
                                } else {
                                    CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                }
                            } else {
                                CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
                            }
                            // The dialog is dismissed after any reply, whichever branch handled
                            // it.
                            myDialog.dialogDismiss();
                        }
                    });
        } else {
            myDialog.dialogDismiss();
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }
}
