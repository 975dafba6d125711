// Stand-in for AMap search's PoiSearch: no map server here; searches the stand-in POI table by keyword
// (name or address contains it; an empty keyword matches all) and city, within the bound if one is set
// (nearest first when asked), and hands the requested page (page numbers from 0) to the listener on the
// main thread with code 1000. The POI type is not filtered. When the city has no match, the cities
// that have one come back as suggestions.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.PoiTable;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String keyword;
        final String city;
        int pageSize = 20;
        int pageNum;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;
        final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        List<PoiTable.Row> found = new ArrayList<>();
        Map<String, SuggestionCity> otherCities = new LinkedHashMap<>();
        for (PoiTable.Row row : PoiTable.rows()) {
            if (!row.matches(query.keyword)
                    || (bound != null && PoiTable.distance(bound.center, row.point) > bound.radius)) {
                continue;
            }
            if (row.inCity(query.city)) {
                found.add(row);
            } else if (!otherCities.containsKey(row.city)) {
                otherCities.put(row.city, new SuggestionCity(row.city, row.cityCode, row.cityAdCode));
            }
        }
        if (bound != null && bound.distanceSort) {
            Collections.sort(found, new Comparator<PoiTable.Row>() {
                @Override
                public int compare(PoiTable.Row a, PoiTable.Row b) {
                    return Double.compare(PoiTable.distance(bound.center, a.point), PoiTable.distance(bound.center, b.point));
                }
            });
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        int from = Math.max(0, query.pageNum) * query.pageSize;
        for (int i = from; i < found.size() && i < from + query.pageSize; i++) {
            page.add(found.get(i).toPoiItem());
        }
        List<SuggestionCity> suggestions = found.isEmpty()
                ? new ArrayList<>(otherCities.values()) : new ArrayList<SuggestionCity>();
        final PoiResult result = new PoiResult(query, page, suggestions);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }
}
