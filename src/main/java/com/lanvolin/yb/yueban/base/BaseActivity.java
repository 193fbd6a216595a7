/*
 * Shared activity base that shows short toasts and keeps a list page number starting at 1. It
 * cancels OkGo requests tagged with the activity when the activity is destroyed. It can also show
 * a dialog saying the login has expired, whose confirm button opens the login screen.
 */
package com.lanvolin.yb.yueban.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import cn.brisarex.base.ActivityCommBase;

import com.adorkable.iosdialog.IosAlertDialog;
import com.lzy.okgo.OkGo;

public class BaseActivity extends ActivityCommBase {

    private IosAlertDialog offLineDialog;
    protected int listDataPage = 1;

    public void setListDataPage(int listDataPage) {
        this.listDataPage = listDataPage;
    }

    public int getListDataPage() {
        return listDataPage;
    }


    @Override
    protected void toast(String _msg) {
        Toast.makeText(this, _msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only requests tagged with this activity instance are cancelled, so their callbacks do
        // not run after the activity is gone.
        OkGo.getInstance().cancelTag(this);
    }

    public void showOffLineDialog() {
        // A dialog already on screen is dismissed before a new one is built, so repeated calls
        // leave only one visible.
        if (offLineDialog != null && offLineDialog.isShowing())
            removeOffLineDialog();

        offLineDialog = new IosAlertDialog(this).builder().setMsg("登录状态已失效，请重新登录！").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login screen is found by its action; setPackage limits matching to this app,
                // and CATEGORY_DEFAULT is added because startActivity requires it when matching
                // implicit intent filters.
                Intent intent = new Intent("com.hj.yueban.login");
                intent.setPackage(getPackageName());
                intent.putExtra("IntentType", 0);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivity(intent);
            }
        })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        offLineDialog.show();
    }

    public void removeOffLineDialog() {
        if (offLineDialog != null) offLineDialog.dismiss();
    }
}
