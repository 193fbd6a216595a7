/*
 * Shows a four-tab drop-down menu over a two-column goods grid whose items come from getData, not
 * from the server. initView builds one popup view per header, in the same order, and passes them
 * to DropDownMenu together with the content view from initconView. Only the first tab has a list,
 * with three age ranges; choosing one sets the tab text and closes the menu. Refresh and load-more
 * only end their spinners after one second, and tapping a cell opens ShopDetailActivity with no
 * extras.
 */
package com.lanvolin.yb.yueban.activity.happycity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.recycleview.GridItemDecoration;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;
import com.yyydjk.library.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PsyArearONActivity extends BaseHeadActivity {

    /**
     * Tab titles; DropDownMenu pairs them by index with popupViews, so both lists hold four
     * entries.
     */
    private String[] headers = {"新品", "销量", "适龄", "价格"};
    /**
     * Options for the first tab's list; unlike the age popup in PsyArearActivity, there is no row
     * that clears the choice.
     */
    private String[] citys = new String[]{"0—3周岁", "3—7周岁", "7—10周岁"};
    private List<View> popupViews = new ArrayList<>();
    private GirdDropDownAdapter cityAdapter;

    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;

    /**
     * Not bound by ButterKnife: these views live in the content view and are set in initconView.
     */
    ListRecycleView shopRv;
    ListRefreshLayout shopLrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain a view with id dropDownMenu, or the bind fails.
        setContentView(R.layout.pop_dropmenu);
        ButterKnife.bind(this);
        setTitle("心理专区", 0);
        initView();


    }

    private void initView() {
        //init city menu
        ListView cityView = new ListView(this);
        cityAdapter = new GirdDropDownAdapter(this, Arrays.asList(citys));
        cityView.setAdapter(cityAdapter);
        cityView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityAdapter.setCheckItem(position);
                // Row 0 labels the tab with headers[0] rather than its own text, while any other
                // row uses its own option; for example, row 1 sets the tab to citys[1].
                mDropDownMenu.setTabText(position == 0 ? headers[0] : citys[position]);
                mDropDownMenu.closeMenu(0);
            }
        });

        // The other three tabs open empty views; only view3, under the price tab, closes the menu
        // when tapped.
        View view1 = new View(this);
        View view2 = new View(this);
        View view3 = new View(this);
        view3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDropDownMenu.closeMenu(0);
            }
        });


        //init popupViews
        popupViews.add(cityView);
        popupViews.add(view1);
        popupViews.add(view2);
        popupViews.add(view3);

        //init context view
        View contentView = initconView();

        //init dropdownview
        List<String> list = Arrays.asList(headers);
        mDropDownMenu.setDropDownMenu(list, null, popupViews, contentView);

    }

    private View initconView() {
        // Reuses PsyArearActivity's grid layout, inflated with no parent so that DropDownMenu can
        // place it.
        View view = getLayoutInflater().inflate(R.layout.activity_psy_arear1, null);

        shopRv = (ListRecycleView) view.findViewById(R.id.shop_rv);
        shopLrl = (ListRefreshLayout) view.findViewById(R.id.shop_lrl);
        shopRv.setLayoutManager(new GridLayoutManager(this, 2));

        shopLrl.addEasyEvent(new HomeEventType());
        GridItemDecoration imageItemDecoration = new GridItemDecoration(this);
        // Same spacing as PsyArearActivity, except the vertical gap between cells is 20 instead of
        // 10.
        imageItemDecoration.setContentBgColor(Color.TRANSPARENT)
                .setHorizontalSpan(5)
                .setVerticalSpan(20)
                .setEdgeViewShowSpace(false);
        shopRv.addItemDecoration(imageItemDecoration);

        // The adapter is filled from getData at construction, so the grid shows 30 cells at once.
        PsyARearAdapter psyARearAdapter = new PsyARearAdapter();
        psyARearAdapter.bindToRecyclerView(shopRv);
        psyARearAdapter.setAutoLoadRefresh();
        return view;


    }

    /**
     * Ends each refresh or load-more one second later without changing the data. Each Handler is
     * created on the main thread, so the Runnable runs there too.
     */
    private class HomeEventType implements EasyRefreshLayout.EasyEvent {
        @Override
        public void onLoadMore() {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    shopLrl.loadMoreComplete();
                }
            }, 1 * 1000);
        }

        @Override
        public void onRefreshing() {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    shopLrl.refreshComplete();
                }
            }, 1 * 1000);
        }
    }

    /**
     * Returns 30 new plain Objects; the adapter shows one cell per entry.
     */
    public static List<Object> getData() {
        List<Object> data = new ArrayList<>();
        int size = 30;
        for (int i = 0; i < size; i++) {
            data.add(new Object());
        }
        return data;
    }

    private class PsyARearAdapter extends BaseQuickAdapter<Object, BaseViewHolder>
            implements BaseQuickAdapter.OnItemClickListener {
        public PsyARearAdapter() {
            super(R.layout.item_shop_list, PsyArearONActivity.getData());
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {

        }



        public void setAutoLoadRefresh() {

        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Starts the detail page with no "id" extra, unlike PsyArearActivity's adapter.
            startActivity(new Intent(PsyArearONActivity.this, ShopDetailActivity.class));
        }
    }


}
