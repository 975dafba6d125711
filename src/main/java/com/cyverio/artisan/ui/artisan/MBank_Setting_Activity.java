/*
 * Lets the user enter or edit the bank account details and save them together with an SMS
 * verification code. initView fills the form from an optional bankBean extra, then starts three
 * requests: the bank list, the province and city tree, and a set of page links. The last two send
 * a cached version and fall back to the cached copy when the reply carries no data. Province, city
 * and bank are picked in a popup list that choiceBank builds with ProAdapter; each pick records
 * bankId, provinceId or cityId. The save button validates the form first, then submitInfo posts
 * everything; on success it posts an AlipayEvent and closes the screen.
 */
package com.cyverio.artisan.ui.artisan;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.cyverio.artisan.event.AlipayEvent;
import com.cyverio.artisan.model.LinkWap;
import com.cyverio.artisan.model.tixian.AccountInfo;
import com.cyverio.artisan.model.tixian.Bank;
import com.cyverio.artisan.model.tixian.ProvinceCity;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.ui.Guide_Activity;
import com.cyverio.artisan.util.MyCountTimer;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.ContentWithSpaceEditText;
import com.cyverio.artisan.view.CustomDialog;
import com.cyverio.artisan.view.MyDialog;
import com.cyverio.artisan.view.PopupWindowUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 银行卡设置
 */
public class MBank_Setting_Activity extends Base_SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.img_banck01)
    ImageView img_banck01;//返回
    /**
     * Starts the SMS code request. After a successful send it is handed to a 60-count
     * MyCountTimer.
     */
    @BindView(R.id.btn_reg_send)
    TextView btnRegSend;

    /**
     * Page name reported to MobclickAgent in both onResume and onPause, so the start and end of
     * the page match.
     */
    private final String mPageName = "MBank_Setting_Activity";
    protected SharePreferenceUtil spUtil;
    /**
     * Sent as the token header on every request in this screen. It is read once in initView, so it
     * is null until that method runs.
     */
    private String X_API_KEY;

    /**
     * Loading dialog shown before the code and save requests. Every callback and every no-network
     * branch of the requests dismisses it.
     */
    private MyDialog myDialog = null;
    private ListView lv_pro;
    /**
     * choiceBank rebuilds the popup and its list on each call. The field holds only the latest
     * popup, which its own listeners dismiss.
     */
    private PopupWindow popupwindowPro;

    @BindView(R.id.et_sf)
    TextView etSf;//开户行省份
    @BindView(R.id.et_city)
    TextView etCity;//开户行城市
    @BindView(R.id.et_all_bank)
    TextView etAllBank;//开户行总行
    @BindView(R.id.et_zh)
    EditText etZh;//开户支行
    @BindView(R.id.et_Kh)
    ContentWithSpaceEditText etKh;//银行卡卡号
    @BindView(R.id.et_name)
    EditText etName;//持卡人姓名
    @BindView(R.id.tv_shoujihao)
    EditText tvShoujihao;//手机号
    @BindView(R.id.tv_code)
    EditText tvCode;//验证码
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;//银行卡提现注意事项

    @BindView(R.id.btn_save)
    Button btnSave;//保存

    /**
     * Existing account passed in by the caller under the extra key bankBean. When it is null, the
     * form starts empty and the ids keep their defaults.
     */
    AccountInfo.DataBean.BankBean bankBean = null;
    /**
     * Filled by getBank. The list is updated in place rather than replaced, so the same instance
     * is what the bank popup shows.
     */
    List<Bank.DataBean> bankList = new ArrayList<>();
    /**
     * Sent as the bank parameter. It stays empty until a bank is picked or copied from bankBean.
     */
    String bankId = "";//开户银行id
    /**
     * Province and city tree from getProvinceCity or its cache. The province click checks it for
     * null before opening the popup.
     */
    ProvinceCity provinceCity = null;
    /**
     * provinceId and cityId are sent as bankProvince and bankCity. A value of 0 means nothing is
     * chosen, and picking a province resets cityId to 0.
     */
    int provinceId = 0;
    int cityId = 0;
    /**
     * Province picked in the popup; the city popup shows its city list. Only a province pick sets
     * it, so a form prefilled from bankBean still needs a province pick before a city can be
     * chosen.
     */
    ProvinceCity.DataBean.ListBean cityListBean = null;
    /**
     * Page links from getLinkWap or its cache. While it is null, tapping the notes text does
     * nothing.
     */
    LinkWap linkWap = null;

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_bank_setting);
        // Must run after setContentView, so the generated binder finds the views it assigns.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        spUtil = mApplication.getSpUtil();
        // The token is read before the three requests at the end of this method, which all send
        // it.
        X_API_KEY = spUtil.getOneyKey();
        myDialog = new MyDialog(mContext, R.style.FullHeightDialog);
        bankBean = (AccountInfo.DataBean.BankBean) getIntent().getSerializableExtra("bankBean");
        // Colours the notes text from index 8 to the end of the trimmed text. For example, a
        // 12-character text gets characters 8 to 11 coloured. setSpan rejects a start greater than
        // the end, so the text must have at least 8 characters.
        SpannableString spannableString = new SpannableString(tvXieyi.getText().toString().trim());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_buttom_on));
        spannableString.setSpan(colorSpan, 8, tvXieyi.getText().toString().trim().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvXieyi.setText(spannableString);
        etAllBank.setOnClickListener(this);
        etSf.setOnClickListener(this);
        etCity.setOnClickListener(this);
        // Copies every field and all three ids from the existing account. Saving without new picks
        // therefore resubmits the stored province, city and bank.
        if (bankBean != null) {
            etSf.setText(bankBean.getProvinceName());
            etCity.setText(bankBean.getCityName());
            etAllBank.setText(bankBean.getBankName());
            etZh.setText(bankBean.getBackBranch());
            etKh.setText(bankBean.getBankCardnum());
            etName.setText(bankBean.getBankUser());
            tvShoujihao.setText(bankBean.getMobile());
            bankId = bankBean.getBank();
            provinceId = bankBean.getBankProvince();
            cityId = bankBean.getBankCity();
        }
        // The three requests run asynchronously, so a popup can open before its data has arrived.
        getBank();
        getProvinceCity();
        getLinkWap();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_sf:
                // The province popup needs provinceCity. While it is still null, the click starts
                // the load again instead of opening a list.
                if (provinceCity == null) {
                    CustomToast.ImageToast(mContext, "省份数据加载中，请稍后重试", Toast.LENGTH_SHORT);
                    getProvinceCity();
                    break;
                }
                choiceBank(etSf, 1);
                break;
            case R.id.et_city:
                // Requires a province picked in this screen. Province text filled from bankBean
                // does not set cityListBean.
                if (cityListBean == null) {
                    CustomToast.ImageToast(mContext, "请先选择开户省份", Toast.LENGTH_SHORT);
                    break;
                }
                choiceBank(etCity, 2);
                break;
            case R.id.et_all_bank:
                // The bank popup opens even if bankList is still empty; in that case it shows no
                // rows.
                choiceBank(etAllBank, 0);
                break;
            default:
                break;
        }
    }


    /************
     *  系统返回按钮被点击时回调
     *************/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always opens the exit confirmation and is consumed by returning true. Any
        // other key gets the default handling.
        boolean is = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 创建退出对话框
            showExitDialog();
            is = true;

        } else {
            is = super.onKeyDown(keyCode, event);
        }
        return is;
    }

    private void showExitDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setTitle("提示");
        // The positive button, labelled cancel, only closes the dialog. The negative button,
        // labelled exit, closes the activity and discards any unsaved input.
        builder.setMessage("银行卡账户信息尚未保存，是否退出？");

        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mContext.finish();
                // Called right after finish, so this slide-out animation replaces the default
                // closing transition.
                mContext.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }

        });
        builder.create().show();
    }

    /***************
     *
     * 弹出选择列表  type=0:选择开户行  type=1:选择开户省份  type=2:选择开户城市
     *****************/
    private void choiceBank(View ve, final int type) {
        // Inflates a new popup on every call. type selects both the title and the ProAdapter
        // constructor, so the adapter reads the list that matches the field.
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_choice_bank, null);
        lv_pro = (ListView) view.findViewById(R.id.lv_pro);

        TextView title = (TextView) view.findViewById(R.id.tv_title);
        if (type == 0) {
            Logger.i("type=0");
            title.setText("选择开户行");
            ProAdapter proAdapter = new ProAdapter(mContext, bankList, type);
            lv_pro.setAdapter(proAdapter);
        } else if (type == 1) {
            Logger.i("type=1");
            title.setText("选择开户省份");
            // The extra int argument here and the String argument below only select the province
            // or city overload; the constructors never read their values.
            ProAdapter proAdapter = new ProAdapter(mContext, provinceCity.getData().getList(), type, 0);
            lv_pro.setAdapter(proAdapter);
        } else {
            Logger.i("type=2");
            title.setText("选择开户城市");
            ProAdapter proAdapter = new ProAdapter(mContext, cityListBean.getCityList(), type, "1");
            lv_pro.setAdapter(proAdapter);
        }

        lv_pro.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // type again decides which field and id a pick writes to. The position indexes the
                // same list the adapter was built from.
                if (type == 0) {
                    if (position >= 0 && position <= bankList.size()) {
                        etAllBank.setText(bankList.get(position).getBankName());
                        bankId = String.valueOf(bankList.get(position).getId());
                        Logger.i("bankID=" + bankList.get(position).getId());
                    }
                } else if (type == 1) {
                    if (position >= 0 && position <= provinceCity.getData().getList().size()) {
                        // A province pick stores the province for the city popup and records its
                        // id. It also clears the city text and cityId, so a city from the previous
                        // province is not submitted.
                        cityListBean = provinceCity.getData().getList().get(position);
                        etSf.setText(provinceCity.getData().getList().get(position).getName());
                        provinceId = provinceCity.getData().getList().get(position).getId();//省份id
                        etCity.setText("");//清空城市
                        cityId = 0;
                    }
                } else {
                    if (position >= 0 && position <= cityListBean.getCityList().size()) {
                        etCity.setText(cityListBean.getCityList().get(position).getName());
                        cityId = cityListBean.getCityList().get(position).getId();//城市id
                    }
                }
                // Every row click closes the popup, whether or not a value was written.
                popupwindowPro.dismiss();
            }
        });
        // Tapping the ly_all02 view of the popup layout also closes it.
        view.findViewById(R.id.ly_all02).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupwindowPro.dismiss();
            }
        });
        // The new window replaces whatever popup this field held before.
        popupwindowPro = PopupWindowUtil.getPopupWindow(
                getApplicationContext(), view);
        popupwindowPro.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        popupwindowPro.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // An ACTION_OUTSIDE touch closes the popup and is consumed. Every other touch
                // returns false and is left to the popup's normal handling.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupwindowPro.dismiss();
                    return true;
                }
                return false;
            }
        });
        // 刷新状态
        popupwindowPro.update();
        // 设置弹出效果
        popupwindowPro.setAnimationStyle(R.style.PopupAnimation);
        // Centred in the window that holds the clicked field, with no offset.
        popupwindowPro.showAtLocation(ve, Gravity.CENTER, 0, 0);
    }

    /**
     * One adapter serves all three lists. viewType decides whether datas, data2 or data3 supplies
     * the count, the items and the row text; the other two lists stay empty.
     */
    private class ProAdapter extends BaseAdapter {
        List<Bank.DataBean> datas = new ArrayList<Bank.DataBean>();
        int viewType = 0;
        List<ProvinceCity.DataBean.ListBean> data2 = new ArrayList<ProvinceCity.DataBean.ListBean>();
        List<ProvinceCity.DataBean.ListBean.CityListBean> data3 = new ArrayList<ProvinceCity.DataBean.ListBean.CityListBean>();
        private Context context;

        public ProAdapter(Context context, List<Bank.DataBean> strPro,
                          int type) {
            this.context = context;
            this.datas = strPro;
            this.viewType = type;
        }

        public ProAdapter(Context context, List<ProvinceCity.DataBean.ListBean> strPro,
                          int type, int noSet) {
            this.context = context;
            this.data2 = strPro;
            this.viewType = type;
        }

        public ProAdapter(Context context, List<ProvinceCity.DataBean.ListBean.CityListBean> strPro,
                          int type, String noSet) {
            this.context = context;
            this.data3 = strPro;
            this.viewType = type;
        }

        @Override
        public int getCount() {
            if (viewType == 0) {
                return datas.size();
            } else if (viewType == 1) {
                return data2.size();
            } else {
                return data3.size();
            }
        }

        @Override
        public Object getItem(int position) {
            if (viewType == 0) {
                return datas.get(position);
            } else if (viewType == 1) {
                return data2.get(position);
            } else {
                return data3.get(position);
            }
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id. The click handler uses position, not this id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the row and its ViewHolder when convertView is given. An exception while
            // building or filling a row makes it return null instead of a view.
            try {
                final ViewHolder holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.item_pro, null);
                    holder = new ViewHolder();
                    try {
                        holder.tvName = (TextView) convertView
                                .findViewById(R.id.tv_name1);
                        convertView.setTag(holder);
                    } catch (Exception e) {
                        return null;
                    }
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                if (viewType == 0) {
                    holder.tvName.setText(datas.get(position).getBankName());
                } else if (viewType == 1) {
                    holder.tvName.setText(data2.get(position).getName());
                } else {
                    holder.tvName.setText(data3.get(position).getName());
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


    private void getLinkWap() {
        // Sends the cached link_wap_version, or an empty string when none is cached. The server's
        // reply decides whether fresh links replace the cached ones.
        String version = mCache
                .getAsString("link_wap_version");
        Logger.i("version=" + version);
        if (version == null) {
            version = "";
        }
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils.post().url(HttpConstant.GET_HTML5)
                    .addHeader("token", X_API_KEY)
                    .addParams("orgin", "1")
                    .addParams("version", version)
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                            LinkWap mLinkWap = (LinkWap) mCache.getAsObject("linkwap");
                            // On a request error, links from an earlier visit are still used when
                            // they are cached.
                            if (mLinkWap != null) {
                                linkWap = mLinkWap;
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (response.length() > 0) {
                                Logger.i("response1=", response.toString());
                                // Only replies whose first character is { are parsed. Any other
                                // text, such as an array, gets an error toast.
                                if (response.toString().substring(0, 1).equals("{")) { // 判断返回的是数组还是对象
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    // A code of 1 means success; any other code shows the server's
                                    // msg.
                                    if (jsonObj.getString("code").equals("1")) { // 返回的数据不错误开始解析
                                        String data = jsonObj.getString("data");
                                        // Data that is empty or {} means no new links, so the
                                        // cached linkwap object is used instead.
                                        if (!data.equals("") && !data.equals("{}")) {
                                            // Parses the whole reply, not just its data, into
                                            // LinkWap. Both the object and its version are then
                                            // cached, and the next call sends that version.
                                            linkWap = new Gson().fromJson(response, LinkWap.class);
                                            if (linkWap != null) {
                                                Logger.i("linkWap1");
                                                mCache.put("linkwap", linkWap);
                                                mCache.put("link_wap_version", linkWap.getData().getVersion());
                                            } else {
                                                Logger.i("linkWap2");
                                                LinkWap mLinkWap = (LinkWap) mCache
                                                        .getAsObject("linkwap");
                                                if (mLinkWap != null) {
                                                    linkWap = mLinkWap;
                                                }
                                            }
                                        } else {
                                            Logger.i("linkWap3");
                                            LinkWap mLinkWap = (LinkWap) mCache
                                                    .getAsObject("linkwap");
                                            if (mLinkWap != null) {
                                                linkWap = mLinkWap;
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
                        }
                    });
        } else {
            // Without network linkWap stays null, so tapping the notes text does nothing during
            // this visit.
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }


    /**
     * Replaces bankList only when the server returns a non-empty list; an empty list keeps the
     * previous contents. Every outcome dismisses the loading dialog.
     */
    private void getBank() {
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils.post().url(HttpConstant.UTIL_BANKLIST)
                    .addHeader("token", X_API_KEY)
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
                                Logger.i("response1=", response.toString());
                                if (response.toString().substring(0, 1).equals("{")) { // 判断返回的是数组还是对象
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    if (jsonObj.getString("code").equals("1")) { // 返回的数据不错误开始解析
                                        String data = jsonObj.getString("data");
                                        if (!data.equals("")) {
                                            Bank bank = new Gson().fromJson(response, Bank.class);
                                            List<Bank.DataBean> list = bank.getData();
                                            if (list.size() > 0) {
                                                // removeAll with the list itself empties it while
                                                // keeping the same instance.
                                                bankList.removeAll(bankList);
                                                bankList.addAll(list);
                                            }
                                        } else {
                                            CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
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
                            myDialog.dialogDismiss();
                        }
                    });
        } else {
            myDialog.dialogDismiss();
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }

    private void getProvinceCity() {
        // Sends the cached city_version, or an empty string. Empty or {} data, or a null parse,
        // falls back to the cached all_city tree. Unlike getLinkWap, a request error does not read
        // the cache, so provinceCity stays null and the next province click retries the load.
        String version = mCache
                .getAsString("city_version");
        Logger.i("version=" + version);
        if (version == null) {
            version = "";
        }
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils.post().url(HttpConstant.ALL_CITY)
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
                                if (response.toString().substring(0, 1).equals("{")) { // 判断返回的是数组还是对象
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    if (jsonObj.getString("code").equals("1")) { // 返回的数据不错误开始解析
                                        String data = jsonObj.getString("data");
                                        if (!data.equals("") && !data.equals("{}")) {
                                            // Stores the fresh tree and caches it with its
                                            // version, which the next call sends.
                                            provinceCity = new Gson().fromJson(response, ProvinceCity.class);
                                            if (provinceCity != null) {
                                                Logger.i("provinceCity1");
                                                mCache.put("city_version", provinceCity.getData().getVersion());
                                                mCache.put("all_city", provinceCity);
                                            } else {
                                                Logger.i("provinceCity2");
                                                ProvinceCity allcity = (ProvinceCity) mCache
                                                        .getAsObject("all_city");
                                                if (allcity != null) {
                                                    provinceCity = allcity;
                                                }
                                            }
                                        } else {
                                            Logger.i("provinceCity3");
                                            ProvinceCity allcity = (ProvinceCity) mCache
                                                    .getAsObject("all_city");
                                            if (allcity != null) {
                                                provinceCity = allcity;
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
                            myDialog.dialogDismiss();
                        }
                    });
        } else {
            myDialog.dialogDismiss();
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }

    private void submitInfo() {
        // Posts the picked ids and the typed fields. The card number has its spaces removed: "1234
        // 5678 9012" is sent as "123456789012".
        Logger.i("provinceId=" + provinceId + "cityId=" + cityId + "bankId=" + bankId);
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils.post().url(HttpConstant.BIND_BANK)
                    .addHeader("token", X_API_KEY)
                    .addParams("bankProvince", provinceId + "")
                    .addParams("bankCity", cityId + "")
                    .addParams("bank", bankId)
                    .addParams("backBranch", etZh.getText().toString().trim())
                    .addParams("bankCardnum", etKh.getText().toString().trim().replaceAll(" ", ""))
                    .addParams("bankUser", etName.getText().toString().trim())
                    .addParams("code", tvCode.getText().toString().trim())
                    .addParams("phone", tvShoujihao.getText().toString().trim())
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            myDialog.dialogDismiss();
                            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (response.length() > 0) {
                                Logger.i("response=", response.toString());
                                try {
                                    if (response.toString().substring(0, 1).equals("{")) { // 判断返回的是数组还是对象
                                        JSONObject jsonObj = JSONObject.parseObject(response);
                                        if (jsonObj.getString("code").equals("1")) { // 返回的数据不错误开始解析
                                            // Posts the event on the default EventBus before the
                                            // screen finishes, so subscribers are notified when
                                            // the binding succeeds.
                                            EventBus.getDefault().post(new AlipayEvent(1));//绑定成功
                                            CustomToast.ImageToast(MBank_Setting_Activity.this, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                            finish();
                                        } else {
                                            CustomToast.ImageToast(MBank_Setting_Activity.this, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                        }
                                    } else {
                                        CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    CustomToast.ImageToast(mContext, e.getMessage(), Toast.LENGTH_SHORT);
                                }
                            } else {
                                CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
                            }
                            myDialog.dialogDismiss();
                        }
                    });
        } else {
            myDialog.dialogDismiss();
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);

        }
    }

    /**
     * Checks the fields in on-screen order and stops at the first problem, showing a single toast.
     * It returns true only when every field is filled and the code is exactly 6 characters long,
     * so a 4-character code fails. The phone number is checked here only for being non-empty.
     */
    public boolean checkPhone_Code() {
        boolean r = false;
        String name = etName.getText().toString().trim();
        String cardNum = etKh.getText().toString().trim();
        String phone = tvShoujihao.getText().toString().trim();
        String code = tvCode.getText().toString().trim();
        String sf = etSf.getText().toString().trim();
        String city = etCity.getText().toString().trim();
        String allBank = etAllBank.getText().toString().trim();
        String bank = etZh.getText().toString().trim();
        if (sf.equals("")) {
            CustomToast.ImageToast(mContext, "请选择开户行省份", Toast.LENGTH_SHORT);
        } else if (city.equals("")) {
            CustomToast.ImageToast(mContext, "请选择开户行城市", Toast.LENGTH_SHORT);
        } else if (allBank.equals("")) {
            CustomToast.ImageToast(mContext, "请选择开户行", Toast.LENGTH_SHORT);
        } else if (bank.equals("")) {
            CustomToast.ImageToast(mContext, "开户支行不能为空", Toast.LENGTH_SHORT);
        } else if (cardNum.equals("")) {
            CustomToast.ImageToast(mContext, "银行卡卡号不能为空", Toast.LENGTH_SHORT);
        } else if (name.equals("")) {
            CustomToast.ImageToast(mContext, "持卡人姓名不能为空", Toast.LENGTH_SHORT);
        } else if (phone.equals("")) {
            CustomToast.ImageToast(mContext, "手机号不能为空", Toast.LENGTH_SHORT);
        } else if (code.equals("")) {
            CustomToast.ImageToast(mContext, "验证码不能为空", Toast.LENGTH_SHORT);
        } else if (!code.equals("") && code.length() != 6) {
            CustomToast.ImageToast(mContext, "验证码格式不正确", Toast.LENGTH_SHORT);
        } else {
            r = true;
        }
        return r;
    }


    /**
     * Runs before a code is requested. The trimmed phone number must be exactly 11 characters;
     * only its length is tested, not its content.
     */
    public boolean checkPhone() {
        boolean r = false;
        String phone = tvShoujihao.getText().toString().trim();
        if (phone.equals("")) {
            CustomToast.ImageToast(mContext, "手机号不能为空", Toast.LENGTH_SHORT);
        } else if (phone.length() != 11) {
            CustomToast.ImageToast(mContext, "手机号格式不正确", Toast.LENGTH_SHORT);
        } else {
            r = true;
        }
        return r;
    }


    @Override
    public void initLinstener() {
        //获取验证码
        btnRegSend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The loading dialog is shown only after the phone check passes. getCodeFromServer
                // dismisses it on every path.
                if (checkPhone()) {
                    myDialog.dialogShow();
                    getCodeFromServer(tvShoujihao.getText().toString().trim());
                }

            }
        });
        img_banck01.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The back arrow leads to the same confirmation as the system back key, but only
                // when isNotFastDoubleClick allows the tap.
                if (isNotFastDoubleClick()) {
                    showExitDialog();
                }
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // submitInfo runs only after validation. Both its callbacks and its no-network
                // branch dismiss the dialog shown here.
                if (checkPhone_Code()) {
                    myDialog.dialogShow();
                    submitInfo();
                }

            }
        });

        tvXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens Guide_Activity with the withdrawal protocol url from linkWap, under a
                // fixed title. Before getLinkWap or its cache fallback has set linkWap, the tap
                // does nothing.
                if (isNotFastDoubleClick()&&linkWap!=null) {
                    Intent intent = new Intent(mContext, Guide_Activity.class);
                    intent.putExtra("url", linkWap.getData().getWithdraw_money_protocol_url());
                    intent.putExtra("title", "提现注意事项");
                    startActivity(intent);
                }
            }
        });
    }

    // 获取验证码
    private void getCodeFromServer(final String phone) {
        // Requests an SMS code for the given phone with type 7. The loading dialog is dismissed as
        // soon as any reply arrives, before the reply is parsed.
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils.post().url(HttpConstant.SEND_CODE)
                    .addHeader("token", X_API_KEY)
                    .addParams("phone", phone).addParams("type", "7").build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            myDialog.dialogDismiss();
                            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            myDialog.dialogDismiss();
                            if (response.length() > 0) {
                                Logger.i("response=", response.toString());
                                try {
                                    if (response.toString().substring(0, 1).equals("{")) { // 判断返回的是数组还是对象
                                        JSONObject jsonObj = JSONObject.parseObject(response);
                                        if (jsonObj.getString("code").equals("1")) { // 返回的数据不错误开始解析
                                            jsonObj.getString("data");
                                            CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                            // On success the send button loses focus and counts
                                            // down from 60 through MyCountTimer, coloured
                                            // text_white.
                                            btnRegSend.setFocusable(false);
                                            MyCountTimer timeCount = new MyCountTimer(btnRegSend, getResources().getColor(R.color.text_white), getResources().getColor(R.color.text_white), 60);
                                            timeCount.start();
                                        } else {
                                            CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                        }
                                    } else {
                                        CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    CustomToast.ImageToast(mContext, "数据异常请稍后再试", Toast.LENGTH_SHORT);
                                }
                            } else {
                                CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
                            }
                        }
                    });
        } else {
            myDialog.dialogDismiss();
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the page end before the session pause, the reverse of onResume, which reports
        // the page start after resuming the session.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }
}
