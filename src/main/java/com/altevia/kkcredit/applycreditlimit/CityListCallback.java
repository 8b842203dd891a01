/*
 * Fills CitySelectedActivity's list from the server's ePayCity array, falling back to the
 * activity's cached support-city list. It then groups the cities, sorts them and passes them to
 * the adapter.
 */
package com.altevia.kkcredit.applycreditlimit;

import com.altevia.kkcredit.entities.FundSecureSupportCity;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.ToastUtils;

import java.util.Collections;

class CityListCallback implements ResponseCallback {

    final CitySelectedActivity activity;

    CityListCallback(CitySelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        String payCityJson = JsonUtils.getValue(s, "ePayCity");
        // 解析服务器返回的城市列表
        activity.cityList = JsonUtils.parseArray(payCityJson, FundSecureSupportCity.class);
        if (activity.cityList == null || activity.cityList.size() == 0) {
            // Covers both a null parse result and an empty array, so an empty server answer still
            // shows the cached cities.
            activity.cityList = activity.supportCityInfo.getePayCity();
        }
        // 对获取的城市详细信息进行分类,A~Z
        activity.sortedCityList = activity.filledData(activity.cityList);
        // 对A~Z排序
        Collections.sort(activity.sortedCityList, activity.cityComparator);
        // The sort happens in place before this call, so the adapter receives the ordered list.
        activity.adapter.updateListView(activity.sortedCityList);
    }

    @Override
    public void onFailure(String s) {
        ToastUtils.showMessage(activity, s);
    }

}
