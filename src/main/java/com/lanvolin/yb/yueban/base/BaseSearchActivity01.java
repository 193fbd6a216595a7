/*
 * Abstract base for a search screen built on activity_search. It binds the search field, refresh
 * layout and list, and forwards every load to loadData(String) with the field's current text. Any
 * change of page number calls loadDataForce at once, so pressing search, even with an empty field,
 * reloads from page 1 with the key as typed.
 */
package com.lanvolin.yb.yueban.base;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;

/**
 * 带搜索的Activity基类
 */
public abstract class BaseSearchActivity01 extends BaseActivity {

    @BindView(R.id.search_et)
    protected EditText editText;

    @BindView(R.id.search_lrl)
    protected ListRefreshLayout lrl;

    @BindView(R.id.search_lrv)
    protected ListRecycleView searchLrv;

    /**
     * Hides BaseActivity's listDataPage; the overridden getter and setter use this copy.
     */
    protected int listDataPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initView();
    }

    public String getSearchKey() {
        // An unbound field yields an empty key.
        return editText == null ? "" : editText.getText().toString();
    }

    protected void initView() {
    }

    // 进入搜索页在进行的搜索操作
    public void goSearch(String keyword) {
        // setListDataPage(1) already triggers loadDataForce, and the next line triggers it again.
        setListDataPage(1); //重置page为1
        loadDataForce();
    }

    /**
     * 搜索页面得到的结果都压到这个Adapter里面
     *
     * @return RecycleView的适配器
     */
    protected BaseQuickAdapter getAdapter() {
        return searchLrv != null && searchLrv.getAdapter() != null ? (BaseQuickAdapter) searchLrv.getAdapter() : null;
    }

    @Override
    protected final void loadData(boolean _hasLoadData) {
        // Final, so subclasses supply loadData(String), which receives the field text read at load
        // time.
        super.loadData(_hasLoadData);
        loadData(getSearchKey());
    }

    /**
     * @param _searchKey 搜索关键字
     */
    protected abstract void loadData(String _searchKey);

    protected final void onSearch(String keyword) {
        setListDataPage(1);
    }

    @Override
    public void setListDataPage(int listDataPage) {
        // Each page change reloads; for example, setting page 2 loads the second page for the same
        // key.
        this.listDataPage = listDataPage;
        loadDataForce();
    }

    @Override
    public int getListDataPage() {
        return listDataPage;
    }

    @OnClick({R.id.back, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                close();
                break;
            case R.id.search:
                onSearch(editText.getText().toString());
                break;
        }
    }
}
