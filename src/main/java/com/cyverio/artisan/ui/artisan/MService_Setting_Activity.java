/*
 * Shows and saves an artisan's service settings: working hours, seven weekday check boxes and a
 * list of service ranges. initView loads the hour arrays, sets the default span, shows the loading
 * dialog and calls getServiceInfo, whose reply is parsed and passed as message 6 to handler, which
 * fills the list adapter, the hours label and the check boxes. The popup pickers write
 * pickStartTime and pickEndTime, and only confirm copies them into myStartTime and myEndTime.
 * Saving runs checkInfo to turn unchecked boxes into dateOff, then saveServiceSetting posts hours,
 * days off and the city taken from serviceRang, finishing the screen on success. Deleting a range
 * goes through a confirm dialog, then deleteAddress.
 */
package com.cyverio.artisan.ui.artisan;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.artisan.ServiceRangeAdapter;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.event.ServiceAddressEvent;
import com.cyverio.artisan.model.service.ServiceRange;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.CustomDialog;
import com.cyverio.artisan.view.MyDialog;
import com.cyverio.artisan.view.MyListView;
import com.cyverio.artisan.view.PopupWindowUtil;
import com.cyverio.artisan.view.pickerscrollview.PickerScrollView;
import com.cyverio.artisan.view.pickerscrollview.Pickers;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//我的-服务设置
public class MService_Setting_Activity extends Base_SwipeBackActivity implements View.OnClickListener, ServiceRangeAdapter.ConvertViewClickInterface {
    /**
     * Page name passed to MobclickAgent.onPageStart in onResume and onPageEnd in onPause, so both
     * reports use the same string.
     */
    private final String mPageName = "MService_Setting_Activity";
    @BindView(R.id.img_banck01)
    ImageView imgBanck01;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.check_box1)
    CheckBox checkBox1;
    @BindView(R.id.check_box2)
    CheckBox checkBox2;
    @BindView(R.id.check_box3)
    CheckBox checkBox3;
    @BindView(R.id.check_box4)
    CheckBox checkBox4;
    @BindView(R.id.check_box5)
    CheckBox checkBox5;
    @BindView(R.id.check_box6)
    CheckBox checkBox6;
    @BindView(R.id.check_box7)
    CheckBox checkBox7;
    @BindView(R.id.tv_choice_time)
    TextView tvChoiceTime;
    /**
     * Created by the first choiceTime call and reused afterwards; while it is null the picker
     * views lv_startTime and lv_endTime are not built either.
     */
    private PopupWindow popTime;
    @BindView(R.id.img_add_service)
    ImageView imgAddService;
    @BindView(R.id.list_service)
    MyListView listService;
    /**
     * Loading dialog; only initView shows it, and each request's error handler, the end of each
     * response handler and each no-network branch dismiss it.
     */
    private MyDialog myDialog = null;
    /**
     * Read once in initView from preferences and sent as the token header on all three requests.
     */
    private String X_API_KEY;
    protected SharePreferenceUtil spUtil;
    /**
     * Day numbers "1" to "7" of the unchecked boxes, rebuilt by checkInfo on each save and joined
     * with commas by saveServiceSetting.
     */
    List<String> dateOff = new ArrayList<>();
    /**
     * Each holds its day number once checkInfo has seen that box unchecked; the save request reads
     * dateOff, not these.
     */
    String day1 = "", day2 = "", day3 = "", day4 = "", day5 = "", day6 = "", day7 = "";
    /**
     * Last data object received by handler; null until a load succeeds, and while null both saving
     * and opening the add-range screen do nothing.
     */
    ServiceRange.DataBean serviceRang = null;
    ServiceRangeAdapter serviceRangeAdapter = null;
    /**
     * The same list object the adapter shows, so removing an entry from it and notifying the
     * adapter removes the row.
     */
    List<ServiceRange.DataBean.ListBean> mylist = new ArrayList<>();
    /**
     * Hour labels from resources; startTime[0] and endTime[11] are the default span, and each
     * picker item carries its index into these arrays.
     */
    String[] startTime;
    String[] endTime;
    String myStartTime = "", myEndTime = "";
    /**
     * Pending picker values; choiceTime resets them from myStartTime and myEndTime on each
     * opening, so confirming without scrolling keeps the current span.
     */
    String pickStartTime = "", pickEndTime = "";
    PickerScrollView lv_startTime;
    PickerScrollView lv_endTime;

    /**
     * Stores the start time on every picker selection, before confirm is tapped. Only confirm
     * copies it into myStartTime.
     */
    PickerScrollView.onSelectListener pickerListenerd = new PickerScrollView.onSelectListener() {
        @Override
        public void onSelect(Pickers pickers) {
            pickStartTime = pickers.getShowConetnt();
        }
    };
    /**
     * Same as pickerListenerd for the end wheel, writing pickEndTime.
     */
    PickerScrollView.onSelectListener pickerListenerd1 = new PickerScrollView.onSelectListener() {
        @Override
        public void onSelect(Pickers pickers) {
            pickEndTime = pickers.getShowConetnt();
        }
    };

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_service_setting);
        // Binding must follow setContentView so the ids are found in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        //反注册EventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        //注册EventBus。包括订阅事件和接受事件
        if (!EventBus.getDefault().isRegistered(this)) {
            // Registration pairs with the unregister in onStop, so range events arrive only while
            // the screen is started; the isRegistered check avoids EventBus's exception on a
            // second register.
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void initView() {
        spUtil = mApplication.getSpUtil();
        X_API_KEY = spUtil.getOneyKey();
        myDialog = new MyDialog(mContext, R.style.FullHeightDialog);
        tvSave.setOnClickListener(this);
        tvChoiceTime.setOnClickListener(this);
        imgAddService.setOnClickListener(this);
        imgBanck01.setOnClickListener(this);
        // Both arrays must be loaded before setDefaultTime, which reads startTime[0] and
        // endTime[11].
        startTime = getResources().getStringArray(R.array.starttime);
        endTime = getResources().getStringArray(R.array.endtime);
        setDefaultTime();
        // The dialog is shown before the request so the dismiss calls in getServiceInfo's
        // callbacks and in its no-network branch close it.
        myDialog.dialogShow();
        getServiceInfo();
    }

    /**
     * Shows startTime[0]-endTime[11] until handler replaces it with server hours; endTime needs at
     * least 12 entries or the index 11 read throws ArrayIndexOutOfBoundsException.
     */
    private void setDefaultTime() {
        myStartTime = startTime[0];
        myEndTime = endTime[11];
        tvChoiceTime.setText(myStartTime + "-" + myEndTime);

    }

    /**
     * 订阅事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ServiceAddressEvent event) {
        // Only isRefresh == 1 reloads, which rebuilds
        // the range adapter and resets hours and day boxes from the server.
        if (event.getIsRefresh() == 1) {
            getServiceInfo();
        }
    }

    /**
     * Back and add-range act only when isNotFastDoubleClick returns true.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_banck01:
                if (isNotFastDoubleClick()) {
                    showExitDialog();
                }
                break;
            case R.id.tv_save:
                // checkInfo has only one return, true, so save always follows after dateOff is
                // rebuilt from the boxes.
                if (checkInfo())
                    saveServiceSetting();
                break;
            case R.id.tv_choice_time:
                choiceTime(tvChoiceTime);
                break;
            case R.id.img_add_service:
                // serviceRang supplies the cityName extra, so the add screen opens only after a
                // successful load.
                if (isNotFastDoubleClick() && serviceRang != null) {
                    Intent intent = new Intent(mContext, MAdd_Service_Range_Activity.class);
                    intent.putExtra("cityName", serviceRang.getCityName());
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isBack = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isNotFastDoubleClick())
                    showExitDialog();
                // Back is consumed here, so leaving happens only through the dialog.
                isBack = true;
                break;
            default:
                // Keys other than back keep the default handling and its result.
                isBack = super.onKeyDown(keyCode, event);
                break;
        }
        return isBack;
    }

    /**
     * 显示退出对话框
     */
    private void showExitDialog() {
        // The positive button only closes the dialog; the negative button closes it and leaves
        // through AnimFinsh without saving.
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("服务设置尚未保存，是否退出？");
        builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("退出", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                AnimFinsh();

            }
        });
        builder.create().show();
    }

    /**
     * 选择时间
     */
    private void choiceTime(View v) {
        // The popup and its pickers are built once and reused. Each opening moves the wheels to
        // the kept times. Each picker item carries its array index as a string.
        if (popTime == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.pop_choice_starttime, null);
            lv_startTime = (PickerScrollView) view.findViewById(R.id.lv_start_time);
            lv_endTime = (PickerScrollView) view.findViewById(R.id.lv_end_time);
            lv_startTime.setOnSelectListener(pickerListenerd);
            lv_endTime.setOnSelectListener(pickerListenerd1);
            List<Pickers> listStartTime = new ArrayList<>();
            for (int i = 0; i < startTime.length; i++) {
                listStartTime.add(new Pickers(startTime[i], i + ""));
            }
            lv_startTime.setData(listStartTime);
            // Initial wheel positions match setDefaultTime, indices 0 and 11, though the lines
            // after this block move both wheels to the kept times on every opening anyway.
            lv_startTime.setSelected(0);

            List<Pickers> listEndTime = new ArrayList<>();
            for (int i = 0; i < endTime.length; i++) {
                listEndTime.add(new Pickers(endTime[i], i + ""));
            }
            lv_endTime.setData(listEndTime);
            lv_endTime.setSelected(11);

            view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the wheels were not scrolled, the listeners never fired and these are the
                    // values copied in when the popup opened, so the span stays unchanged.
                    myStartTime = pickStartTime;
                    myEndTime = pickEndTime;
                    tvChoiceTime.setText(myStartTime + "-" + myEndTime);
                    popTime.dismiss();
                }
            });
            view.findViewById(R.id.ly_all02).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popTime.dismiss();
                }
            });
            // Built with the application context rather than the activity.
            popTime = PopupWindowUtil.getPopupWindow(getApplicationContext(), view);
            popTime.setOnDismissListener(new PopupWindow.OnDismissListener() {
                public void onDismiss() {
                }
            });
            // Touches outside the popup close it and are consumed; other touches pass through
            // unchanged.
            popTime.setTouchInterceptor(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        popTime.dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
        pickStartTime = myStartTime;
        pickEndTime = myEndTime;
        // indexOf returns -1 when a kept time, for example one loaded from the server, is not in
        // the array, and that -1 is passed to setSelected as is.
        lv_startTime.setSelected(Arrays.asList(startTime).indexOf(myStartTime));
        lv_endTime.setSelected(Arrays.asList(endTime).indexOf(myEndTime));
        popTime.update();
        popTime.setAnimationStyle(R.style.PopupAnimation);
        popTime.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    /**
     * 检查数据
     */
    private boolean checkInfo() {
        // Cleared first so repeated saves do not collect days twice. Unchecked boxes are days off,
        // added in order 1 to 7: with boxes 6 and 7 unchecked, dateOff becomes ["6", "7"].
        dateOff.clear();
        if (!checkBox1.isChecked()) {
            day1 = "1";
            dateOff.add(day1);
        }
        if (!checkBox2.isChecked()) {
            day2 = "2";
            dateOff.add(day2);
        }
        if (!checkBox3.isChecked()) {
            day3 = "3";
            dateOff.add(day3);
        }
        if (!checkBox4.isChecked()) {
            day4 = "4";
            dateOff.add(day4);
        }
        if (!checkBox5.isChecked()) {
            day5 = "5";
            dateOff.add(day5);
        }
        if (!checkBox6.isChecked()) {
            day6 = "6";
            dateOff.add(day6);
        }
        if (!checkBox7.isChecked()) {
            day7 = "7";
            dateOff.add(day7);
        }
        // No check in this method can fail.
        return true;
    }

    @Override
    public void initLinstener() {
        // Each listener recolours its box, blue when checked and black when not; state changes
        // made by handler's setChecked calls also pass through these once they are set, so loaded
        // days get matching colours.
        checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setCheckBoxColor(isChecked, checkBox1);
            }
        });
        checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setCheckBoxColor(isChecked, checkBox2);
            }
        });
        checkBox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setCheckBoxColor(isChecked, checkBox3);
            }
        });
        checkBox4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setCheckBoxColor(isChecked, checkBox4);
            }
        });
        checkBox5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setCheckBoxColor(isChecked, checkBox5);
            }
        });
        checkBox6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setCheckBoxColor(isChecked, checkBox6);
            }
        });
        checkBox7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setCheckBoxColor(isChecked, checkBox7);
            }
        });
    }

    /**
     * 设置checkBox颜色
     */
    private void setCheckBoxColor(boolean isCheck, CheckBox mCheckBox) {
        // setChecked with the state just reported makes no change, so CompoundButton does not call
        // the listener again and there is no loop.
        if (isCheck) {
            mCheckBox.setChecked(true);
            mCheckBox.setTextColor(mContext.getResources().getColor(R.color.text_blue));
        } else {
            mCheckBox.setChecked(false);
            mCheckBox.setTextColor(mContext.getResources().getColor(R.color.text_black));
        }
    }

    /**
     * 获取服务设置信息
     */
    private void getServiceInfo() {
        // The reply must be non-empty, start with "{", have code "1" and a non-empty data field
        // before Gson parses the whole body into ServiceRange; every other case shows a toast. The
        // data object reaches handler as message 6.
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils.post()
                    .url(HttpConstant.SERVICE_INFO)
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
                                // substring(0, 1) needs at least one character, which the length
                                // check above guarantees.
                                if (response.toString().substring(0, 1).equals("{")) {
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    if (jsonObj.getString("code").equals("1")) {//成功
                                        if (!jsonObj.getString("data").equals("")) {
                                            ServiceRange serviceRange = new Gson().fromJson(response, ServiceRange.class);
                                            if (serviceRange != null) {
                                                ServiceRange.DataBean dataBean = serviceRange.getData();
                                                // Views are updated in handler rather than in this
                                                // callback, so all UI changes from a load happen in
                                                // one place.
                                                Message msg = handler.obtainMessage();
                                                msg.obj = dataBean;
                                                msg.what = 6;
                                                msg.sendToTarget();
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
                            // Dismissed after every reply that reaches this handler, whether
                            // accepted or rejected.
                            myDialog.dialogDismiss();
                        }
                    });
        } else {
            myDialog.dialogDismiss();
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }


    /**
     * Handles only what == 6: replaces serviceRang, rebuilds the adapter over the new list, copies
     * server hours when both are non-empty, and sets the seven boxes from the dateOff string.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 6://服务设置信息
                    serviceRang = (ServiceRange.DataBean) msg.obj;
                    if (serviceRang != null) {
                        mylist = serviceRang.getList();
                        if (mylist != null) {
                            // A new adapter is made on every reload, and deleteAddress notifies
                            // whichever adapter is current.
                            serviceRangeAdapter = new ServiceRangeAdapter(mContext, mylist);
                            serviceRangeAdapter.setConvertViewClickInterface(MService_Setting_Activity.this);
                            listService.setAdapter(serviceRangeAdapter);
                            serviceRangeAdapter.notifyDataSetChanged();
                        }
                        if (!TextUtils.isEmpty(serviceRang.getStartTime()) && !TextUtils.isEmpty(serviceRang.getEndTime())) {
                            tvChoiceTime.setText(serviceRang.getStartTime() + "-" + serviceRang.getEndTime());
                            myStartTime = serviceRang.getStartTime();
                            myEndTime = serviceRang.getEndTime();
                        }

                        // dateOff cases: an empty string checks all seven days; null checks 1 to 5
                        // and clears 6 and 7, as does "-1"; any other value checks all and then
                        // clears each listed day, for example "2,5" leaves boxes 2 and 5
                        // unchecked.
                        if (serviceRang.getDateOff() == null || serviceRang.getDateOff().equals("")) {
                            if (serviceRang.getDateOff() != null) {//全部选中
                                checkBox1.setChecked(true);
                                checkBox2.setChecked(true);
                                checkBox3.setChecked(true);
                                checkBox4.setChecked(true);
                                checkBox5.setChecked(true);
                                checkBox6.setChecked(true);
                                checkBox7.setChecked(true);
                            } else {
                                checkBox1.setChecked(true);
                                checkBox2.setChecked(true);
                                checkBox3.setChecked(true);
                                checkBox4.setChecked(true);
                                checkBox5.setChecked(true);
                                checkBox6.setChecked(false);
                                checkBox7.setChecked(false);
                            }
                        } else {
                            if (serviceRang.getDateOff().equals("-1")) {//第6、7天休
                                checkBox1.setChecked(true);
                                checkBox2.setChecked(true);
                                checkBox3.setChecked(true);
                                checkBox4.setChecked(true);
                                checkBox5.setChecked(true);
                                checkBox6.setChecked(false);
                                checkBox7.setChecked(false);
                            } else {//单独几天休
                                checkBox1.setChecked(true);
                                checkBox2.setChecked(true);
                                checkBox3.setChecked(true);
                                checkBox4.setChecked(true);
                                checkBox5.setChecked(true);
                                checkBox6.setChecked(true);
                                checkBox7.setChecked(true);
                                // Tokens are compared as they are, so one that is not exactly "1"
                                // to "7", such as " 5" with a space, matches no box and is
                                // ignored.
                                String[] strings = serviceRang.getDateOff().split(",");

                                for (int i = 0; i < strings.length; i++) {
                                    if (strings[i].equals("1")) {
                                        checkBox1.setChecked(false);
                                    } else if (strings[i].equals("2")) {
                                        checkBox2.setChecked(false);
                                    } else if (strings[i].equals("3")) {
                                        checkBox3.setChecked(false);
                                    } else if (strings[i].equals("4")) {
                                        checkBox4.setChecked(false);
                                    } else if (strings[i].equals("5")) {
                                        checkBox5.setChecked(false);
                                    } else if (strings[i].equals("6")) {
                                        checkBox6.setChecked(false);
                                    } else if (strings[i].equals("7")) {
                                        checkBox7.setChecked(false);
                                    }
                                }
                            }
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        // The page end is reported with the same mPageName used for the start in onResume.
        super.onPause();
        /**
         * 页面统计
         */
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        /**
         * 页面统计
         */
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    /**
     * 删除服务地址
     */
    @Override
    public void deleteService(final int id, final int position) {
        // Called by the adapter for a row's delete action; id is the server id sent to the API and
        // position the row in mylist, and nothing is removed until the dialog is confirmed.
        showNoticeDialogCancel(id, position, "删除该服务范围您将不能在该范围提供服务，是否确认删除？");
    }

    /**
     * 显示删除提示对话框
     */
    private void showNoticeDialogCancel(final int id, final int position, String msg) {
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setMessage(msg);
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The delete request is sent only from this confirm button.
                deleteAddress(id, position);
            }
        });
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 删除服务地址接口
     */
    public void deleteAddress(final int id, final int index) {
        if (NetUtil.hasNetwork(mContext)) {
            // mylist.get throws IndexOutOfBoundsException if index is outside the list, before any
            // request is sent.
            final ServiceRange.DataBean.ListBean item = mylist.get(index);
            OkHttpUtils.post()
                    .url(HttpConstant.DEL_SERVICE_RANGE)
                    .addHeader("token", X_API_KEY)
                    .addParams("id", String.valueOf(id))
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
                                    if (jsonObj.getString("code").equals("1")) {//成功
                                        // The row taken at request time is removed, so a reload or
                                        // shifted rows do not change which entry goes.
                                        mylist.remove(item);
                                        // The adapter shows mylist itself, so this redraw leaves
                                        // out the removed row.
                                        serviceRangeAdapter.notifyDataSetChanged();
                                        CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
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

    /**
     * 保存服务设置接口
     */
    public void saveServiceSetting() {
        // City name and id come from serviceRang, so nothing is sent before a load succeeds.
        if (serviceRang == null)
            return;
        Logger.i("myStartTime=" + myStartTime + " myEndTime=" + myEndTime);
        String temp = "";
        // Joins dateOff with commas, for example ["1", "6", "7"] gives "1,6,7"; with every box
        // checked it sends an empty string, which the load path reads back as all days checked.
        if (dateOff.size() > 0) {
            for (int i = 0; i < dateOff.size(); i++) {
                if (i == 0)
                    temp = dateOff.get(i);
                else
                    temp += "," + dateOff.get(i);
            }
        }
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils.post()
                    .url(HttpConstant.SAVE_SERVICE)
                    .addHeader("token", X_API_KEY)
                    .addParams("cityName", serviceRang.getCityName())
                    .addParams("startTime", myStartTime)
                    .addParams("endTime", myEndTime)
                    .addParams("dateOff", temp)
                    .addParams("cityId", serviceRang.getCityId() + "")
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
                                    if (jsonObj.getString("code").equals("1")) {//成功
                                        CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                        // Only a successful save closes the screen; any other
                                        // reply leaves it open so the user can try again.
                                        mContext.finish();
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
}
