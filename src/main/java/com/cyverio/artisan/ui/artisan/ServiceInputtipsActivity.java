/*
 * Address search screen that suggests places as the user types, limited to one city. initView
 * takes the city from the "cityName" extra, shows the out-of-range notice for two seconds, and
 * registers the activity as the text watcher. Each non-empty edit sends an asynchronous AMap
 * input-tips query. Its reply is forwarded to onGetInputtips only if the field still holds that
 * text, and onGetInputtips turns the tips that have coordinates into row maps shown through a
 * fresh adapter. Clearing the field empties the current list.
 */
package com.cyverio.artisan.ui.artisan;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.artisan.ServiceInputAddressAdapter;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 服务地址输入提示界面
 */
public class ServiceInputtipsActivity extends Base_SwipeBackActivity implements TextWatcher, Inputtips.InputtipsListener {
    private ImageView img_back;
    LinearLayout ll_datanull;
    private AutoCompleteTextView mKeywordText;
    private ListView minputlist;
    // 当前输入提示查询城市默认为合肥市
    private String city = "合肥市";
    //SharePreferenceUtil
    protected SharePreferenceUtil spUtil;
    /**
     * Created together with listString in onGetInputtips, so whenever listString is non-null this
     * adapter is too. Both clearing branches rely on that.
     */
    ServiceInputAddressAdapter inputAddressAdapter = null;
    /**
     * Each map holds "name", "address" (the tip's district), "adcode", "latitude" and "longitude"
     * as strings. It stays null until the first non-empty successful reply.
     */
    List<HashMap<String,String>> listString=null;
    TextView tv_isService;//服务范围外显示

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_service_inputtip);
    }

    @Override
    public void initView() {
        spUtil=mApplication.getSpUtil();

        minputlist = (ListView) findViewById(R.id.inputlist);
        mKeywordText = (AutoCompleteTextView) findViewById(R.id.input_edittext);
        mKeywordText.addTextChangedListener(this);// 添加文本输入框监听事件
        img_back = (ImageView) findViewById(R.id.img_back2);
        ll_datanull = (LinearLayout) findViewById(R.id.ll_datanull);
        ll_datanull .setVisibility(View.GONE);
        tv_isService=(TextView)findViewById(R.id.tv_isService);

        // Overrides the field's default. A null or "" extra restores 合肥市.
        city=getIntent().getStringExtra("cityName");
        if(city==null||city.equals("")){
            city = "合肥市";
        }
        //显示服务范围不及
        tv_isService.setVisibility(View.VISIBLE);
        // Hides the notice after 2000 ms. Typing hides it earlier through onTextChanged.
        tv_isService.postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_isService.setVisibility(View.GONE);
            }
        },2000);
    }


    @Override
    public void initLinstener() {
        img_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AnimFinsh();
            }
        });
    }
    /**
     * 输入提示结果的回调
     *
     * @param rCode
     *            错误码
     */
    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // Any other code is passed to ToastUtil.showerror.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
           Logger.i("rCode1="+rCode);
            Logger.i("rCode3 size="+tipList.size());
            // Tips exist but may all lack a point. In that case the adapter gets an empty list
            // while ll_datanull stays hidden.
            if(tipList.size()>0){
                ll_datanull.setVisibility(View.GONE);
                listString  = new ArrayList<HashMap<String, String>>();

                for(int i=0;i<tipList.size();i++){
                    Logger.i("rCode Tip="+tipList.get(i));
                    // Tips without a point are skipped, so every row carries coordinates for the
                    // caller.
                    if(tipList.get(i).getPoint()!=null){
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("name",tipList.get(i).getName());
                        map.put("address",tipList.get(i).getDistrict());
                        Logger.i("rCode TipType="+tipList.get(i).getTypeCode());//获取Typecode
                        Logger.i("rCode Tip="+tipList.get(i).getPoint());
                        Logger.i("adcode="+tipList.get(i).getAdcode());
                        map.put("adcode",tipList.get(i).getAdcode());
                        //纬度latitude
                        map.put("latitude", String.valueOf(tipList.get(i).getPoint().getLatitude()));
                        //经度longitude
                        map.put("longitude",String.valueOf(tipList.get(i).getPoint().getLongitude()));
                            listString.add(map);
                            Logger.i("rCode Tip="+String.valueOf(tipList.get(i)));
                    }
                }
                // Each successful reply replaces the previous adapter instead of updating it in
                // place.
                inputAddressAdapter=new ServiceInputAddressAdapter(this,listString);
                minputlist.setAdapter(inputAddressAdapter);
                inputAddressAdapter.notifyDataSetChanged();
            }else{
                ll_datanull .setVisibility(View.VISIBLE);
                // listString is still null before the first non-empty reply, and then there is
                // nothing to clear.
                if (listString != null) {
                    listString.clear();
                    inputAddressAdapter.notifyDataSetChanged();
                }
            }
        } else {
            ToastUtil.showerror(getApplicationContext(), rCode);
        }
    }

    /**
     * Left empty; TextWatcher requires it, and only onTextChanged acts on edits.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        final String newText = s.toString().trim();
        // Any edit hides the out-of-range notice before its two-second timer runs out.
        tv_isService.setVisibility(View.GONE);
        if (!newText.isEmpty()) {
            InputtipsQuery inputquery = new InputtipsQuery(newText, city);
            // The city limit keeps suggestions inside the chosen city instead of returning matches
            // nationwide.
            inputquery.setCityLimit(true);
            Inputtips inputTips = new Inputtips(this, inputquery);
            inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                @Override
                public void onGetInputtips(List<Tip> tipList, int rCode) {
                    // Only the response for the keyword currently in the field is shown.
                    if (newText.equals(mKeywordText.getText().toString().trim())) {
                        ServiceInputtipsActivity.this.onGetInputtips(tipList, rCode);
                    }
                }
            });
            // Every non-empty change starts a new async request.
            inputTips.requestInputtipsAsyn();
        }else{//输入为空时清空列表
            if (listString != null) {
                // Removing the list from itself empties it, and the notify asks the shown adapter
                // to redraw with no rows.
                listString.removeAll( listString);
                inputAddressAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Left empty for the same reason as beforeTextChanged.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

}
