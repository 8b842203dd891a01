/*
 * Builds one sorted list of SortCity items and shows it through CityAdapter. On the promote route
 * the list comes from a getenums request answered by CityListCallback; otherwise it comes from the
 * stored system enums. A tap maps the list position straight back into sortedCityList, so the
 * adapter must show that same list in the same order; the local route passes sortedCityList itself
 * to updateListView. filledData turns server entries into SortCity items. Any pending request is
 * cancelled in onDestroy.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.entities.CityInfo;
import com.altevia.kkcredit.entities.FundSecureSupportCity;
import com.altevia.kkcredit.entities.SysEnumInfo;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.util.MoneyFormatter;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 城市选择: lists the cities in A~Z order and returns the tapped one as the "cityName" and
 * "cityCode" extras. With extra currActivity "promote" (housing fund, social security) the list is
 * the supported pay cities (ePayCity) read from getenums; otherwise it is the stored eCity list.
 */
public class CitySelectedActivity extends BaseActicity implements AdapterView.OnItemClickListener {

    ListView listView;

    private ApiClient apiClient;

    /**
     * 服务器返回的城市列表
     */
    List<FundSecureSupportCity> cityList;
    /**
     * 本地保存的系统枚举，服务器列表为空时使用其中的城市
     */
    SysEnumInfo supportCityInfo;
    /**
     * This list backs both the adapter and onItemClick: row n in the list view is index n here.
     */
    List<SortCity> sortedCityList = new ArrayList<>();
    Comparator<SortCity> cityComparator = new CityComparator();
    CityAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cityselected_activity_layout);
        listView = findViewById(R.id.citySelected_listView);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleText("选择城市");
        apiClient = new ApiClient(this);
        supportCityInfo = MoneyFormatter.getSysEnumInfo();
        adapter = new CityAdapter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        listView.setAdapter(adapter);
        if ("promote".equals(getIntent().getStringExtra("currActivity"))) {
            Map<String, Object> params = new HashMap<>();
            params.put("appName", "KKCredit");
            // The reply goes to CityListCallback, which holds this activity. Until it fills the
            // list, the adapter starts empty and shows no rows.
            apiClient.post(apiClient.getUrl("getenums"), params, new CityListCallback(this));
        } else {
            // The local route makes no request; each stored city keeps its name and code.
            for (CityInfo city : supportCityInfo.geteCity()) {
                sortedCityList.add(new SortCity(city.getCityName(), city.getCityCode()));
            }
            // The list is sorted before the adapter gets it, so the display order and the tap
            // index stay the same.
            Collections.sort(sortedCityList, cityComparator);
            adapter.updateListView(sortedCityList);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        listView.setOnItemClickListener(this);
    }

    /**
     * 将城市列表转换为排序用的列表
     */
    List<SortCity> filledData(List<FundSecureSupportCity> cities) {
        List<SortCity> list = new ArrayList<>();
        for (FundSecureSupportCity city : cities) {
            list.add(new SortCity(city.getCityName(), city.getCityCode()));
        }
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes sortedCityList, which matches what is on screen only while the adapter
        // holds that same list.
        SortCity city = sortedCityList.get(position);
        Intent data = new Intent();
        data.putExtra("cityName", city.cityName);
        data.putExtra("cityCode", city.cityCode);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancelAll drops any unanswered request when the screen goes away.
        if (apiClient != null)
            apiClient.cancelAll();
    }

    static class SortCity {
        final String cityName;
        final String cityCode;

        SortCity(String cityName, String cityCode) {
            this.cityName = cityName;
            this.cityCode = cityCode;
        }
    }

    /**
     * A~Z: Chinese collation orders the names by their pinyin.
     */
    static class CityComparator implements Comparator<SortCity> {
        /**
         * A Collator for Locale.CHINA orders Chinese names by pinyin, e.g. 北京 (beijing) comes
         * before 上海 (shanghai).
         */
        private final Collator collator = Collator.getInstance(Locale.CHINA);

        @Override
        public int compare(SortCity lhs, SortCity rhs) {
            return collator.compare(lhs.cityName, rhs.cityName);
        }
    }

    class CityAdapter extends BaseAdapter {
        private List<SortCity> cities = new ArrayList<>();

        void updateListView(List<SortCity> list) {
            // Keeps the caller's list instance rather than a copy, so later changes to it show
            // after the next notify.
            cities = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused when one is given; only its text is set again.
            if (convertView == null) {
                convertView = LayoutInflater.from(CitySelectedActivity.this)
                        .inflate(android.R.layout.simple_list_item_1, parent, false);
            }
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(cities.get(position).cityName);
            return convertView;
        }
    }
}
