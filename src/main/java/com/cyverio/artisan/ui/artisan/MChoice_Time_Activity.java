/*
 * Lets the user pick an order type and a start and end date, then returns them to the calling
 * screen as an activity result. initView seeds the range from MTimeUtil and takes the lowest wheel
 * year from the createdDate extra. The two checkbox listeners keep the boxes in opposite states
 * once either one changes. Tapping a date row opens choiceTime's wheel popup, whose OK button
 * writes the chosen date into startTime or endTime and into its label. The detail button checks
 * the range with MTimeUtil.isDateOneBigger, and only if that passes does it return startTime,
 * endTime and orderType and close the screen.
 */
package com.cyverio.artisan.ui.artisan;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.util.MTimeUtil;
import com.cyverio.artisan.view.PopupWindowUtil;
import com.cyverio.artisan.view.wheel.ScreenInfo;
import com.cyverio.artisan.view.wheel.WheelMainDate;
import com.umeng.analytics.MobclickAgent;

public class MChoice_Time_Activity extends Base_SwipeBackActivity implements View.OnClickListener {

    /**
     * Shared by onResume and onPause so that the MobclickAgent page start and page end events
     * carry the same name.
     */
    private final String mPageName = "MChoice_Time_Activity";
    @BindView(R.id.check_box0)
    CheckBox checkBox0;
    @BindView(R.id.check_box1)
    CheckBox checkBox1;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.rl_start_time)
    LinearLayout rlStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.rl_end_time)
    LinearLayout rlEndTime;
    @BindView(R.id.img_banck01)
    ImageView img_banck01;
    TextView tv_detail;
    String status = "1";//作为 orderType 返回
    /**
     * startTime and endTime hold the dates currently shown in tvStartTime and tvEndTime, and the
     * detail button returns exactly these strings.
     */
    String startTime = "";
    String endTime = "";
    String initialStartDate = "";
    String initialEndDate = "";

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_choice_time);
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void initView() {
        // The extra may be absent, which leaves createdDate null. TextUtils.isEmpty below treats
        // null and empty alike, and both take the fixed-year branch.
        createdDate=getIntent().getStringExtra("createdDate");
        Logger.i("createdDate="+createdDate);
        tv_detail = (TextView) findViewById(R.id.tv_detail);
        rlStartTime.setOnClickListener(this);
        rlEndTime.setOnClickListener(this);
        img_banck01.setOnClickListener(this);

        startTime = MTimeUtil.getOldDate(-7);
        endTime = MTimeUtil.getToday();
        // initialStartDate and initialEndDate are set only here. Picking a date changes startTime and endTime
        // but not these, so the wheel bounds in choiceTime always come from this initial range.
        initialStartDate=startTime;
        initialEndDate=endTime;
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);
        // createdDate needs at least three '-'-separated integer parts, or the array index or
        // Integer.valueOf throws. For example, a month part of 03 gives initMonth 2 after the
        // decrement.
        if (!TextUtils.isEmpty(createdDate)) {
            String[] temp = createdDate.split("-");
            initYear = Integer.valueOf(temp[0]);
            initMonth = Integer.valueOf(temp[1]);//减一次，因为获取的月份默认加了一次；
            initDay = Integer.valueOf(temp[2]);
            initMonth--;
        }
        else
        {
            // Without createdDate the lowest selectable year is fixed at 2017, because choiceTime
            // passes initYear to setSTART_YEAR for both pickers.
            initYear=2017;
        }

    }

    @Override
    public void initLinstener() {
        // Each listener also sets the other box, which fires that box's listener. That listener
        // applies the same state again, and CompoundButton only notifies on a real change, so the
        // chain stops there. Example: tapping checkBox0 while it is checked unchecks it, so status
        // becomes 2 and checkBox1 turns checked and blue; checkBox1's listener then sees true and
        // leaves that state as it is.
        checkBox0.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    status = "1";
                    checkBox0.setChecked(true);
                    checkBox0.setTextColor(mContext.getResources().getColor(R.color.text_blue));
                    checkBox1.setChecked(false);
                    checkBox1.setTextColor(mContext.getResources().getColor(R.color.text_black));

                } else {
                    status = "2";
                    checkBox0.setChecked(false);
                    checkBox0.setTextColor(mContext.getResources().getColor(R.color.text_black));
                    checkBox1.setChecked(true);
                    checkBox1.setTextColor(mContext.getResources().getColor(R.color.text_blue));
                }
            }
        });
        // Mirrors checkBox0's listener: checkBox1 checked means status 2 and unchecked means
        // status 1, so toggling either box flips the order type.
        checkBox1.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    status = "2";
                    checkBox0.setChecked(false);
                    checkBox0.setTextColor(mContext.getResources().getColor(R.color.text_black));
                    checkBox1.setChecked(true);
                    checkBox1.setTextColor(mContext.getResources().getColor(R.color.text_blue));
                } else {
                    status = "1";
                    checkBox0.setChecked(true);
                    checkBox0.setTextColor(mContext.getResources().getColor(R.color.text_blue));
                    checkBox1.setChecked(false);
                    checkBox1.setTextColor(mContext.getResources().getColor(R.color.text_black));
                }
            }
        });
        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNotFastDoubleClick()) {
                    // The range is checked only here, at submit time, because both pickers take
                    // their bounds from the initial range and do not stop the start from passing
                    // the end. On success the result code MTransaction_Statistics_Activity.DATATAG
                    // carries the three extras. On failure a toast is shown and the screen stays
                    // open with nothing changed.
                    if (MTimeUtil.isDateOneBigger(endTime, startTime)) {
                        Intent intent = new Intent();
                        intent.putExtra("startTime", startTime);
                        intent.putExtra("endTime", endTime);
                        intent.putExtra("orderType", status);
                        setResult(MTransaction_Statistics_Activity.DATATAG, intent);
                        AnimFinsh();
                    } else {
                        CustomToast.ImageToast(mContext, "结束时间必须晚于开始时间", Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The back image closes the screen. Each date row opens the picker, with type 1 for the
        // start date and type 2 for the end date.
        switch (view.getId()) {
            case R.id.img_banck01:
                if (isNotFastDoubleClick()) {  AnimFinsh();}
                break;
            case R.id.rl_start_time:
                choiceTime(rlStartTime, 1);
                break;
            case R.id.rl_end_time:
                choiceTime(rlEndTime, 2);
                break;
        }
    }

    /**
     * Picker state shared between choiceTime and its listeners. Each call replaces wheelMain and
     * popupwindow, and the OK and dismiss handlers read these fields, not locals.
     */
    WheelMainDate wheelMain;
    private PopupWindow popupwindow;
    TextView tv_dialog_title;
    private Button btn_ok;
    String createdDate = "";
    int initYear = 0;
    int initMonth = 0;
    int initDay = 0;

    /**
     * @Title: choiceTime
     * @Description:选择开始时间（type 为 1）或结束时间（type 为 2）
     * @param: @param v
     * @param: @param type
     * @return: void
     */
    private void choiceTime(View v, final int type) {
        // Every call inflates a fresh view and a fresh WheelMainDate. The wheel opens at the
        // initial start or end date, not at the last value chosen into startTime or endTime.
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_dialog_time, null);
        ScreenInfo screenInfo = new ScreenInfo(mContext);
        wheelMain = new WheelMainDate(view, false, false);
        wheelMain.screenheight = screenInfo.getHeight();
       int year, month, day;
        if (type == 1) {
             // Start picker: years run from initYear to the initial end year, while the month
             // and day caps come from the initial end date. Example: initialStartDate "2017-05-13" and
             // initialEndDate "2017-05-20" give END_YEAR 2017, end month 5 and end day 20, and preselect
             // 2017, 4, 13.
             String[] temp = initialStartDate.split("-");
            year = Integer.valueOf(temp[0]);
            month = Integer.valueOf(temp[1]);
            day = Integer.valueOf(temp[2]);
            month--;//减一次，因为获取的月份默认加了一次；
            wheelMain.setSTART_YEAR(initYear);
            String[] tempTwo = initialEndDate.split("-");
            wheelMain.setEND_YEAR(Integer.valueOf(tempTwo[0]));
            int monthTwo = Integer.valueOf(tempTwo[1]);
            int dayTwo = Integer.valueOf(tempTwo[2]);
            wheelMain.setEndMonth(monthTwo);
            wheelMain.setEndDay(dayTwo);
        }
        else
        {
            // The end picker opens at the initial end date and also uses that date as its upper
            // bound. The month is decremented for initDateTimePicker, while setEndMonth gets month
            // + 1, which is the same undecremented value the start branch passes as monthTwo. For
            // example, a month part of 05 gives 4 to initDateTimePicker and 5 to setEndMonth.
            String[] temp = initialEndDate.split("-");
            year = Integer.valueOf(temp[0]);
            month = Integer.valueOf(temp[1]);
            day = Integer.valueOf(temp[2]);
            month--;//减一次，因为获取的月份默认加了一次；
            wheelMain.setSTART_YEAR(initYear);
            wheelMain.setEND_YEAR(year);
            wheelMain.setEndMonth(month + 1);
            wheelMain.setEndDay(day);

        }
        wheelMain.initDateTimePicker(year, month, day);
        btn_ok = (Button) view.findViewById(R.id.btn_ok01);
        tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        if (type == 1)
            tv_dialog_title.setText("选择开始时间");
        else
            tv_dialog_title.setText("选择结束时间");
        // Cancel and a tap on ly_all01 both only dismiss, leaving startTime and endTime unchanged.
        view.findViewById(R.id.btn_cancle01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupwindow.dismiss();
            }
        });
        view.findViewById(R.id.ly_all01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupwindow.dismiss();
            }
        });


        // The final type parameter tells the listener which field and label receive the wheel's
        // current value.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 1) {
                    startTime = wheelMain.getTime();
                    tvStartTime.setText(startTime);

                } else {
                    endTime = wheelMain.getTime();
                    tvEndTime.setText(endTime);

                }
                popupwindow.dismiss();
            }
        });

        // Built with the application context. The interceptor below dismisses the popup on a touch
        // outside its window and consumes that touch. Any other touch returns false, so the
        // popup's views handle it normally.
        popupwindow = PopupWindowUtil.getPopupWindow(getApplicationContext(), view);
        popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        popupwindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupwindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        popupwindow.update();
        popupwindow.setAnimationStyle(R.style.PopupAnimation);
        // Centred on screen. v only supplies the window the popup attaches to, and both offsets
        // are zero.
        popupwindow.showAtLocation(v, Gravity.CENTER, 0, 0);

    }


}
