/*
 * Shows class-room search results as a paged list, with the search text coloured in each title and
 * summary. The base search activity supplies the list view, the refresh layout, the edit field and
 * the search flow. initView binds this screen's adapter, gives one RefreshLoadMoreListener both
 * load-more and pull-to-refresh, and sends the keyboard action to goSearch. loadData posts a
 * HeartClass.GetList request for the current page, eight items at a time, and passes the reply to
 * HttpListCallBack together with the list and refresh views. Tapping a row opens
 * ClassRoomDetailActivity with that item's id.
 */
package com.lanvolin.yb.yueban.activity.other;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.brisarex.http2.HttpX;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.classroom.ClassRoomDetailActivity;
import com.lanvolin.yb.yueban.base.BaseSearchActivity;
import com.lanvolin.yb.yueban.http.HttpListCallBack;
import com.lanvolin.yb.yueban.http.RefreshLoadMoreListener;
import com.lanvolin.yb.yueban.http.bean.ClassRoomListBean;

public class ActivityHomeSearch extends BaseSearchActivity {
    @Override
    protected BaseQuickAdapter getAdapter() {
        // An adapter already held by the base class wins; this screen's own adapter is built only
        // when the base returns null.
        BaseQuickAdapter adapter = super.getAdapter();
        if (adapter == null) {
            return new HomeSearchAdapter();
        }
        return adapter;
    }

    @Override
    protected void initView() {
        super.initView();
        searchLrv.setLayoutManager(new LinearLayoutManager(this));
        searchLrv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        BaseQuickAdapter adapter = getAdapter();
        adapter.bindToRecyclerView(searchLrv);
        adapter.setUpFetchEnable(false);
        adapter.setEnableLoadMore(true);
        // The same listener object serves both the adapter's load-more trigger and the refresh
        // layout's events, so paging state lives in one place.
        RefreshLoadMoreListener listener = new RefreshLoadMoreListener(this);
        adapter.setOnLoadMoreListener(listener);
        lrl.addEasyEvent(listener);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action starts a search with the field's current text, not only the
                // search key, and returning true consumes the action.
                goSearch(v.getText().toString());
                return true;
            }
        });
    }

    @Override
    protected void loadData(String searchKey) {
        // A null or empty key sends no request, so the list keeps what it last showed. The request
        // itself reads getSearchKey() rather than this parameter.
        if (!TextUtils.isEmpty(searchKey)) {
            log("loadData() called with: searchKey = [" + searchKey + "]");
            HttpX.post()
                    .params("service", "HeartClass.GetList")
                    .params("page", getListDataPage())
                    .params("count", 8)
                    .params("keyword", getSearchKey())
                    .tag(this)
                    .execute(new HttpListCallBack<ClassRoomListBean>(this, searchLrv, lrl) {
                    });
        }
    }

    private class HomeSearchAdapter extends BaseQuickAdapter<ClassRoomListBean.ItemsBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        public HomeSearchAdapter() {
            super(R.layout.activity_home_search_item);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassRoomListBean.ItemsBean item) {
            TextView tvTitle = helper.getView(R.id.search_item_title);
            TextView tvInfo = helper.getView(R.id.search_item_content);
            // Title and summary both go through the same highlighter with the current search key.
            setItemTitleText(tvTitle, getSearchKey(), item.getName());
            setItemTitleText(tvInfo, getSearchKey(), item.getSummary());
        }

        private void setItemTitleText(TextView textView, String keyStr, String titleStr) {
            // Strip HTML and line breaks, then highlight every occurrence of the search key
            String temp = Html.fromHtml(titleStr).toString()
                    .replaceAll("\n\n|\n", "");
            SpannableStringBuilder ssb = new SpannableStringBuilder(temp);
            if (!TextUtils.isEmpty(keyStr)) {
                // Matches do not overlap. For temp "abcab" and key "ab", spans cover 0–2 and 3–5,
                // and the next search from 5 returns -1. For "aaa" with key "aa" only 0–2 is
                // coloured.
                int idx = temp.indexOf(keyStr);
                while (idx >= 0) {
                    // A fresh span is needed for each match, because setting the same span object
                    // again on a Spannable moves it instead of adding a second one.
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.bg_orange));
                    ssb.setSpan(foregroundColorSpan, idx, idx + keyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    idx = temp.indexOf(keyStr, idx + keyStr.length());
                }
            }
            textView.setText(ssb);
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            log("onItemClick() called with: adapter = [" + adapter + "], view = [" + view + "], position = [" + position + "]");
            Intent intent = new Intent(ActivityHomeSearch.this, ClassRoomDetailActivity.class);
            // The position indexes the adapter's own data list, so the id comes from the row that
            // was tapped.
            intent.putExtra("extraIndex", getData().get(position).getId());
            startActivity(intent);
        }
    }
}
