/*
 * Builds divider-less ListViews backed by ListDropDownAdapter for use as drop-down menus. One
 * overload shows a fixed array of strings. The other fills its rows from a server service
 * response. In both, tapping a row marks it checked in the adapter before the caller's listener
 * runs.
 */
package com.lanvolin.yb.yueban.drop;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.brisarex.http2.HttpX;

import com.lanvolin.yb.yueban.base.BaseActivity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.bean.CityShopTypeBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListDropUtils {

    /**
     * Rows come straight from the given array, and the caller's standard AdapterView listener
     * receives the raw click.
     */
    public static ListView getListView(final Activity context, String[] lists, final AdapterView.OnItemClickListener itemClickListener){
        final ListView typeView = new ListView(context);
        typeView.setDividerHeight(0);
        final ListDropDownAdapter sexAdapter = new ListDropDownAdapter(context, Arrays.asList(lists));
        typeView.setAdapter(sexAdapter);
        typeView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListDropDownAdapter adapter = (ListDropDownAdapter) typeView.getAdapter();
                // The row is checked before forwarding, so the caller's listener already sees the
                // new selection.
                adapter.setCheckItem(position);
                itemClickListener.onItemClick(parent, view, position, id);
            }
        });
        return typeView;
    }


    /**
     * Returns the ListView at once with an empty adapter, and the rows appear when the response
     * arrives. No click listener is attached until the response succeeds, so taps before then do
     * nothing.
     */
    public static ListView getListView(final Activity context, String service,final OnItemClickListener itemClickListener){

        final ListView typeView = new ListView(context);
        typeView.setDividerHeight(0);
        final ListDropDownAdapter sexAdapter = new ListDropDownAdapter(context,new ArrayList<String>());
        typeView.setAdapter(sexAdapter);

        // setShowProgress(true) shows the callback's progress indicator while the request runs.
        HttpX.post().params("service",service)
                .execute(new HttpCallBack<CityShopTypeBean>((BaseActivity) context){

                    @Override
                    protected void onSuccess(final CityShopTypeBean bean) {
                        List<String> data = new ArrayList<>();
                        // Names are added in response order, so row position equals the index into
                        // getData().getInfo() that the click handler reads.
                        for (int i = 0; i < bean.getItems().size(); i++) {
                            data.add(bean.getData().getInfo().get(i).getName());
                        }
                        sexAdapter.setNewData(data);

                        typeView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                ListDropDownAdapter adapter = (ListDropDownAdapter) typeView.getAdapter();
                                adapter.setCheckItem(position);
                                // The clicked position is used directly as the index into the same
                                // info list the rows were built from.
                                CityShopTypeBean.InfoBean info = bean.getData().getInfo().get(position);

                                itemClickListener.onItemClick(view,info,position);

                            }
                        });


                    }
                }.setShowProgress(true));



        return typeView;


    }

    /**
     * Gives callers the full InfoBean for the tapped row rather than just its display string.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, CityShopTypeBean.InfoBean infoBean, int position);
    }
}
