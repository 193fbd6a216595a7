/*
 * Feeds the address selector level by level from the shop server. Each provide method calls load
 * with that level's endpoint and the parent id, and load posts it as "pid", parses the "data"
 * array into the level's model class, and sends the result to the receiver. Every path ends in
 * exactly one send, so the selector never waits for ever. The street level answers at once with an
 * empty list.
 */
package com.lanvolin.yb.yueban.util;

import android.app.Activity;

import cn.brisarex.http2.HttpX;
import chihane.jdaddressselector.AddressProvider;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lanvolin.yb.yueban.base.ShopBaseUrl;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Provinces, cities and areas from the shop server (data: [{id, name}], the parent id sent as
 * "pid"); there is no street level. A failed request hands on an empty list.
 */
public class MyAddressProvider implements AddressProvider {
    private final Activity activity;

    public MyAddressProvider(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void provideProvinces(AddressReceiver<Province> receiver) {
        // Provinces have no parent, so pid 0 is sent.
        load(ShopBaseUrl.PROVINCE, 0, Province.class, receiver);
    }

    @Override
    public void provideCitiesWith(int provinceId, AddressReceiver<City> receiver) {
        load(ShopBaseUrl.CITY, provinceId, City.class, receiver);
    }

    @Override
    public void provideCountiesWith(int cityId, AddressReceiver<County> receiver) {
        load(ShopBaseUrl.COUNTY, cityId, County.class, receiver);
    }

    @Override
    public void provideStreetsWith(int countyId, AddressReceiver<Street> receiver) {
        // Answered synchronously with an empty list, which ends the selection at the county level.
        receiver.send(new ArrayList<Street>());
    }

    private <T> void load(String path, int pid, final Class<T> type, final AddressReceiver<T> receiver) {
        // The request carries the activity as its tag.
        HttpX.<String>postData(path).params("pid", pid).tag(activity).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Starts empty, so a body that fails to parse or lacks "data" still yields an
                // empty list rather than null.
                List<T> list = new ArrayList<>();
                try {
                    JSONArray data = JSON.parseObject(s).getJSONArray("data");
                    // For example, a body of {"data":[{"id":1,"name":"A"}]} becomes one instance
                    // of the level's class with id 1 and name "A".
                    if (data != null) list = data.toJavaList(type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                receiver.send(list);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network or server failure is reported the same way as no data: an empty list.
                receiver.send(new ArrayList<T>());
            }
        });
    }
}
