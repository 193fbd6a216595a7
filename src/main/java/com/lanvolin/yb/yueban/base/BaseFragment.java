/*
 * Shared fragment base that logs with the runtime class name as tag, shows toasts through the host
 * activity and keeps a list page number starting at 1. It cancels OkGo requests tagged with this
 * fragment when destroyed.
 */
package com.lanvolin.yb.yueban.base;

import android.util.Log;
import android.widget.Toast;

import cn.brisarex.base.FragmentCommBase;

import com.lzy.okgo.OkGo;

public class BaseFragment extends FragmentCommBase {

    protected int listDataPage = 1;

    public void setListDataPage(int listDataPage) {
        this.listDataPage = listDataPage;
    }

    public int getListDataPage() {
        return listDataPage;
    }

    @Override
    protected void log(String _msg) {
        Log.d(getClass().getSimpleName(), _msg);
    }

    @Override
    protected void toast(String _msg) {
        Toast.makeText(getActivity(), _msg, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
