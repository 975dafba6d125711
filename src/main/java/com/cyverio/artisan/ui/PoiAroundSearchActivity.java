/*
 * Runs an asynchronous place search around a position passed in the intent and fills the list when
 * the answer arrives. initView reads all extras and then starts an empty-keyword search, and the
 * search button repeats it with the typed keyword. Each search replaces query, and onPoiSearched
 * builds a fresh adapter only for the answer that matches it.
 */
package com.cyverio.artisan.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.PoiItemAdapter;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.util.ToastUtil;
import com.cyverio.artisan.view.HeaderLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 周边地址：在当前位置（extra latitude/longitude）5 公里内、extra searchCity 城市中按关键字搜地点。
 * 第一行是当前位置本身（extra keyWord / currentAddre / districtCode），点一行即选定地址（PoiItemAdapter 发 AddAddressEvent）。
 */
public class PoiAroundSearchActivity extends Base_SwipeBackActivity implements PoiSearch.OnPoiSearchListener {

    private EditText etKeyword;
    private ListView lvPoi;
    private PoiSearch.Query query;
    private double latitude, longitude;
    private String keyWord, currentAddre, districtCode, fromPage, searchCity;

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_poi_around);
    }

    @Override
    public void initView() {
        HeaderLayout common_actionbar = (HeaderLayout) findViewById(R.id.common_actionbar);
        common_actionbar.init(HeaderLayout.HeaderStyle.TITLE_LIFT_IMAGEBUTTON);
        common_actionbar.setTitleAndLeftImageButton("周边地址", R.drawable.ic_left, new OnLeftButtonClickListener() {
            @Override
            public void onClick() {
                AnimFinsh();
            }
        });
        etKeyword = (EditText) findViewById(R.id.et_poi_keyword);
        lvPoi = (ListView) findViewById(R.id.lv_poi);
        // A missing coordinate reads as 0, and the search is still centred there.
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);
        keyWord = text("keyWord");
        currentAddre = text("currentAddre");
        districtCode = text("districtCode");
        fromPage = text("fromPage");
        searchCity = text("searchCity");
        search("");
    }

    /**
     * Returns the string extra, or an empty string when it is absent, so these fields never hold
     * null.
     */
    private String text(String key) {
        String value = getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }

    @Override
    public void initLinstener() {
        findViewById(R.id.tv_poi_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces at either end are trimmed, so a keyword of only spaces searches like the
                // initial empty one.
                search(etKeyword.getText().toString().trim());
            }
        });
    }

    /** An empty keyword lists every place in range, nearest first. */
    private void search(String keyword) {
        query = new PoiSearch.Query(keyword, "", searchCity);
        // Only the first page of 20 results is requested; no later page is ever fetched.
        query.setPageSize(20);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // 5000 is the radius in metres around the passed position.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 5000, true));
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        if (rcode != AMapException.CODE_AMAP_SUCCESS) {
            // On an error code the previous list stays as it was.
            ToastUtil.showerror(getApplicationContext(), rcode);
            return;
        }
        // A late answer to an older search is dropped.
        if (result == null || result.getQuery() != query) {
            return;
        }
        // Row 0 of the adapter shows the current location from the extras and never reads its
        // item, so a placeholder takes its place ahead of the places found.
        List<PoiItem> rows = new ArrayList<>();
        rows.add(null);
        rows.addAll(result.getPois());
        // With no places found, the list still holds the current-location row: 0 results give one
        // row, and 3 results give four.
        if (result.getPois().isEmpty()) {
            ToastUtil.show(getApplicationContext(), R.string.no_result);
        }
        lvPoi.setAdapter(new PoiItemAdapter(this, rows, keyWord, latitude, longitude, currentAddre, districtCode, fromPage));
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
    }
}
