/*
 * Shows place suggestions while the user types an address, using AMap input tips limited to one
 * city. The city comes from shared preferences and falls back to a built-in default. Each text
 * change starts an asynchronous query. A wrapper listener drops replies whose keyword no longer
 * matches the field, then hands the rest to this activity's own onGetInputtips. That method turns
 * tips that have coordinates into maps for InputAddressAdapter, or shows an empty-state view when
 * nothing comes back.
 */
package com.cyverio.artisan.ui;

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
import com.cyverio.artisan.adapter.InputAddressAdapter;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InputtipsActivity extends Base_SwipeBackActivity implements TextWatcher, Inputtips.InputtipsListener {
    private ImageView img_back;
    LinearLayout ll_datanull;
    private AutoCompleteTextView mKeywordText;
    private ListView minputlist;

    protected SharePreferenceUtil spUtil;

    /**
     * Default city, used when preferences hold no selected city; initView overwrites it before any
     * query runs.
     */
    private String city = "合肥市";

    InputAddressAdapter inputAddressAdapter = null;
    /**
     * Stays null until the first non-empty success, and the adapter is created at that same point,
     * so a non-null list always has an adapter to notify.
     */
    List<HashMap<String, String>> listString = null;
    TextView tv_isService;
    /**
     * Comes from the intent extra and is passed unchanged to each new adapter; it is null if the
     * extra is absent.
     */
    private String fromPage = "";


    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_inputtip);
    }

    @Override
    public void initView() {
        spUtil = mApplication.getSpUtil();

        minputlist = (ListView) findViewById(R.id.inputlist);
        mKeywordText = (AutoCompleteTextView) findViewById(R.id.input_edittext);

        mKeywordText.addTextChangedListener(this);
        ll_datanull = (LinearLayout) findViewById(R.id.ll_datanull);
        ll_datanull.setVisibility(View.GONE);
        img_back = (ImageView) findViewById(R.id.img_back2);
        tv_isService = (TextView) findViewById(R.id.tv_isService);

        fromPage = getIntent().getStringExtra("fromPage");


        // Needs spUtil, which is set at the top of this method.
        city = spUtil.getSelect_city();

        if (city==null||city.equals("")){
            city = "合肥市";
        }
        // The service hint shows for 2 seconds after opening, and any typing hides it sooner.
        tv_isService.setVisibility(View.VISIBLE);
        tv_isService.postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_isService.setVisibility(View.GONE);
            }
        },2000);

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        final String newText = s.toString().trim();
        tv_isService.setVisibility(View.GONE);
        if (!newText.isEmpty()) {
            InputtipsQuery inputquery = new InputtipsQuery(newText, city);
            // With city limiting on, tips outside the city are excluded instead of merely ranked
            // lower.
            inputquery.setCityLimit(true);
            Inputtips inputTips = new Inputtips(InputtipsActivity.this,
                    inputquery);
            // Replies can arrive out of order: if "ab" is typed and then "abc", a late reply for
            // "ab" fails the equality check and is ignored.
            inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                @Override
                public void onGetInputtips(List<Tip> tipList, int rCode) {
                    // Only the response for the keyword currently in the field is shown.
                    if (newText.equals(mKeywordText.getText().toString().trim())) {
                        InputtipsActivity.this.onGetInputtips(tipList, rCode);
                    }
                }
            });
            inputTips.requestInputtipsAsyn();
        } else {
            // Clearing the field empties the shared list in place, so the existing adapter
            // refreshes to show nothing.
            if (listString != null) {
                listString.removeAll(listString);
                inputAddressAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 输入提示回调
     *
     * @param tipList 提示列表
     */
    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // Any other code shows an error toast and leaves the current list as it is.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            Logger.i("rCode1=" + rCode);
            Logger.i("rCode3 size=" + tipList.size());

            if (tipList.size() > 0) {
                ll_datanull.setVisibility(View.GONE);
                // Each success builds a fresh list and adapter, replacing the previous ones rather
                // than updating them.
                listString = new ArrayList<HashMap<String, String>>();
                for (int i = 0; i < tipList.size(); i++) {

                    // Tips without a point are skipped because latitude and longitude are read
                    // from it below.
                    if(tipList.get(i).getPoint()==null){
                        continue;
                    }

                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("name", tipList.get(i).getName());
                    // The "address" key holds the tip's district, not a street address.
                    map.put("address", tipList.get(i).getDistrict());
                    map.put("districtCode", tipList.get(i).getAdcode());
                    Logger.i("rCode TipType=" + tipList.get(i).getTypeCode());
                    Logger.i("rCode Tip=" + tipList.get(i).getPoint());
                    map.put("latitude", String.valueOf(tipList.get(i).getPoint().getLatitude()));


                    map.put("longitude", String.valueOf(tipList.get(i).getPoint().getLongitude()));

                    listString.add(map);
                    Logger.i("rCode Tip=" + String.valueOf(tipList.get(i)));
                }
                // A new adapter is set every time, so the list view always shows only this reply's
                // entries.
                inputAddressAdapter = new InputAddressAdapter(InputtipsActivity.this, listString,fromPage);
                minputlist.setAdapter(inputAddressAdapter);
                inputAddressAdapter.notifyDataSetChanged();
            } else {
                // With zero tips, the empty-state view appears and any earlier results are cleared
                // through the current adapter.
                ll_datanull.setVisibility(View.VISIBLE);
                if (listString != null) {
                    listString.clear();
                    inputAddressAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // On failure, the error code goes to the toast helper and the previously shown list
            // stays in place.
            ToastUtil.showerror(this.getApplicationContext(), rCode);
            Logger.i("rCode2=" + rCode);
        }
    }

    @Override
    public void initLinstener() {
        // The back image is the only control wired here; it calls the base class's AnimFinsh.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimFinsh();
            }
        });

    }


}
