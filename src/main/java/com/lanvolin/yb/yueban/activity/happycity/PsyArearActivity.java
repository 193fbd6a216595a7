/*
 * Shows a two-column grid of shop goods, loaded page by page from the server, with a header bar
 * for sorting by newness, sales or price and a popup list for filtering by age. The launching
 * intent's "type" extra picks the goods category. onCreate binds the views, sets up the grid and
 * builds the age popup ahead of time. Header taps update index and sort, and showUI turns them
 * into request fields, resets to page 1 and reloads; the age popup sets right_age and reloads.
 * loadData reads all these fields on every call, so the last chosen filter and sort apply to every
 * page.
 */
package com.lanvolin.yb.yueban.activity.happycity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brisarex.http2.HttpX;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.HttpListCallBack;
import com.lanvolin.yb.yueban.http.RefreshLoadMoreListener;
import com.lanvolin.yb.yueban.http.StringUtils;
import com.lanvolin.yb.yueban.http.bean.ShopPsyBean;
import com.lanvolin.yb.yueban.recycleview.GridItemDecoration;
import com.lanvolin.yb.yueban.view.ChoiceStyle;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/*
*心理专区页面
*/
public class PsyArearActivity extends BaseHeadActivity {
    @BindView(R.id.shop_rv)
    ListRecycleView shopRv;
    @BindView(R.id.shop_lrl)
    ListRefreshLayout shopLrl;
    /**
     * Label of the newness column; showUI recolors it and swaps its right-side arrow icon, as it
     * does for the sales and price labels.
     */
    @BindView(R.id.psy_header_is_new)
    TextView headerIsNew;
    @BindView(R.id.psy_header_is_new_re)
    RelativeLayout headerIsNewRe;
    @BindView(R.id.psy_header_sale_count)
    TextView headerSaleCount;
    @BindView(R.id.psy_header_sale_count_re)
    RelativeLayout headerSaleCountRe;
    @BindView(R.id.psy_header_prices)
    TextView headerPrices;
    @BindView(R.id.psy_header_price_re)
    RelativeLayout headerPricesRe;
    /**
     * Shows the chosen age range; its text also decides which popup row starts checked.
     */
    @BindView(R.id.psy_header_age)
    TextView headerAge;
    /**
     * Anchor bar; the age popup opens directly below it.
     */
    @BindView(R.id.psy_header_top)
    LinearLayout headerTop;
    @BindView(R.id.psy_header_re)
    RelativeLayout psyHeaderRe;




    private PsyARearAdapter shopFragmentAdapter;
    /**
     * Age options in the popup: row 0 clears the filter, and rows 1 to 3 send their own position
     * as right_age.
     */
    private String[] citys = new String[]{"不选择", "0—3周岁", "3—7周岁", "7—10周岁"};
    /**
     * Built once in showPopupWindow during onCreate and reused for every tap on the age label.
     */
    private PopupWindow popupWindow;

    /**
     * Age filter sent with each request: empty for no filter, otherwise "1", "2" or "3" from the
     * chosen popup row.
     */
    private String right_age = "";
    //分类类型判断
    String good_type = "";
    /**
     * by_price, is_new and sale_count act as flags: showUI sets the active column's flag to "1"
     * and clears the other two, so only one sort is requested at a time.
     */
    private String by_price = "";
    private String is_new = "";
    private String sale_count = "";

    /**
     * Direction for the matching flag, "asc" or "desc"; after showUI only the active column's
     * direction is non-empty.
     */
    private String price_type = "";
    private String new_type = "";
    private String sale_type = "";
    /**
     * Active sort column: 1 newness, 2 sales, 3 price. It starts at 1, so the first newness tap
     * flips the direction instead of switching column.
     */
    private int index=1;
    /**
     * Sort state: 0 before any tap, 1 ascending, 2 descending.
     */
    private int sort=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psy_arear1);
        // Binding must come before initView and showPopupWindow, because both read bound fields
        // such as shopRv and headerAge.
        ButterKnife.bind(this);
        initView();
        // Only builds the popup; it is first shown when the age label is tapped.
        showPopupWindow();
    }

    /**
     * Builds the age-filter popup: a full-screen layout holding a single-choice list of the four
     * options. Picking a row updates the label and right_age, reloads, and closes the popup.
     */
    private void showPopupWindow() {
        // 加载总布局
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_goodslist, null);//要显示菜单布局

        // The item listener reads the chosen label from this list by position.
        final List<String> data = new ArrayList<>();
        data.add(citys[0]);
        data.add(citys[1]);
        data.add(citys[2]);
        data.add(citys[3]);

        ListView listView = contentView.findViewById(R.id.pop_goodslist_list);
        // Tapping this part of the layout closes the popup and leaves the filter unchanged.
        contentView.findViewById(R.id.pop_goodslist_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Single choice mode means checking one row unchecks the others, so at most one age stays
        // marked.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        ListAdapter adapter = new ArrayAdapter<String>(this, R.layout.item_goodslist_pop, data) {

            // Reuses a recycled row when one is given; the cast holds because every row this
            // adapter creates is a ChoiceStyle.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ChoiceStyle view;
                if (convertView == null) {
                    view = new ChoiceStyle(PsyArearActivity.this, 0);
                } else {
                    view = (ChoiceStyle) convertView;
                }

                view.setText(getItem(position));
                return view;
            }
        };
        listView.setAdapter(adapter);

        // Checks each row whose text contains the label's current text. In single choice mode the
        // last match wins; if the label is empty, every row matches and row 3 ends up checked.
        for (int i = 0; i < data.size(); i++) {
            if(data.get(i).toString().contains(headerAge.getText().toString())){
                listView.setItemChecked(i,true);
            }

        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                headerAge.setText(data.get(position));
                headerAge.setTextColor(getResources().getColor(R.color.bg_orange));
                // Row 0 clears the filter; for example, row 2 sends right_age "2".
                if(position==0)right_age="";
                else right_age=position+"";
                loadDataForce();
                popupWindow.dismiss();
            }
        });

        // Full screen and focusable, so the popup takes touch and key input while it is open.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        // Outside touches close the popup; the background drawable set next gives it a non-null
        // background, which older platform versions need before they detect such touches.
        popupWindow.setOutsideTouchable(true);
        // 去除默认背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

    }
    /**
     * Puts the icon to the right of the text. setCompoundDrawables draws nothing without bounds,
     * so the bounds are first set to the icon's minimum size.
     */
    private void setDrawable(int id,TextView tv){
        Drawable topDrawable = ContextCompat.getDrawable(this, id);
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, topDrawable, null);
    }

    /**
     * Posts the current page with 8 items per page, plus every filter and sort field, sending
     * empty strings for the inactive ones. The fields are read at call time, so a refresh or
     * load-more reuses the last chosen sort and age.
     */
    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);
        HttpX.postData("yb_shop_wap/getFenlei ").params("PageID", getListDataPage()).params("Perpage", 8)
                .params("goods_type", good_type+"")
                .params("by_price", by_price+"")
                .params("price_type", price_type)
                .params("right_age", right_age+"")
                .params("is_new", is_new+"")
                .params("sale_count", sale_count+"")
                .params("new_type", new_type)
                .params("sale_type", sale_type)
                .tag(this).execute(new HttpListCallBack<ShopPsyBean>(this, shopRv, shopLrl) {
        });

    }

    private void initView() {
        // A "type" extra of 0, or no extra at all, gives goods type "1"; any other value gives
        // "2". Each case sets its own title.
        if(getIntent().getIntExtra("type",0)==0){
            setTitle("育儿好物", 0);
        good_type = "1";}
        else{
            setTitle("心理专区", 0);
            good_type="2";
        }
        shopRv.setLayoutManager(new GridLayoutManager(this, 2));

        shopFragmentAdapter = new PsyARearAdapter(this);
        // Upward fetching is turned off, so only pull-to-refresh and load-more at the bottom fetch
        // data.
        shopFragmentAdapter.setUpFetchEnable(false);
        shopFragmentAdapter.bindToRecyclerView(shopRv);

        // One listener serves both pull-to-refresh on the layout and load-more on the adapter.
        RefreshLoadMoreListener loadMoreListener = new RefreshLoadMoreListener(this);

        shopLrl.addEasyEvent(loadMoreListener);
        shopFragmentAdapter.setOnLoadMoreListener(loadMoreListener);

        // Adds spacing of 5 horizontally and 10 vertically between cells, and none along the outer
        // edges.
        GridItemDecoration imageItemDecoration = new GridItemDecoration(this);
        imageItemDecoration.setContentBgColor(Color.TRANSPARENT)
                .setHorizontalSpan(5)
                .setVerticalSpan(10)
                .setEdgeViewShowSpace(false);
        shopRv.addItemDecoration(imageItemDecoration);


    }

    /**
     * Places the popup just below the anchor. From API 24 on, it computes the screen position
     * itself and uses showAtLocation; older versions use the standard drop-down call.
     */
    public static void showAsDropDown(PopupWindow pw, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= 24) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);


            //适配 android 7.1
            if (Build.VERSION.SDK_INT == 25) {
                WindowManager wm = (WindowManager) pw.getContentView().getContext()
                        .getSystemService(Context.WINDOW_SERVICE);

                int screenHeight = wm.getDefaultDisplay().getHeight();
                // Limits the height to the space below the anchor. For example, on a
                // 1920-pixel-high screen with the anchor top at 300, an anchor height of 100 and
                // yoff 0, the height becomes 1520.
                pw.setHeight(screenHeight - location[1] - anchor.getHeight() - yoff);
            }
            // The y position is the anchor's bottom edge plus yoff; with the numbers above that is
            // 400.
            pw.showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, location[1] + anchor.getHeight() + yoff);
        } else {
            pw.showAsDropDown(anchor, xoff, yoff);
        }
    }

    /**
     * Handles taps on the sort columns and the age label. Switching to another column starts in
     * ascending order; tapping the active column flips between descending and ascending. For
     * example, from the initial state (index 1, sort 0), a first newness tap gives sort 2
     * (descending), and a later sales tap gives index 2 and sort 1 (ascending).
     */
    @OnClick({R.id.psy_header_is_new_re, R.id.psy_header_sale_count_re, R.id.psy_header_price_re, R.id.psy_header_age})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.psy_header_is_new_re:
                if(index!=1){
                    index=1;
                    sort=1;
                }else if(sort==0||sort==1)sort=2;
                else sort=1;
                showUI();
                break;
            case R.id.psy_header_sale_count_re:
                if(index!=2){
                    index=2;
                    sort=1;
                }else if(sort==0||sort==1)sort=2;
                else sort=1;
                showUI();
                break;
            case R.id.psy_header_price_re:
                if(index!=3){
                    index=3;
                    sort=1;
                }else if(sort==0||sort==1)sort=2;
                else sort=1;
                showUI();
                break;
            case R.id.psy_header_age:
                // Opens the age popup under the header bar instead of under the tapped label.
                showAsDropDown(popupWindow, headerTop, 0, 0);
                break;
        }
    }

    /**
     * Applies index and sort: highlights the active label and sets its flag to "1", with direction
     * "asc" for sort 1 and "desc" otherwise. It also clears the other columns' fields, resets
     * their arrows and reloads. right_age is not touched, so the age filter stays in force.
     */
    private void showUI() {
        // Goes back to page 1 before reloading, so the re-sorted list starts from its first page.
        setListDataPage(1);
        switch (index){
            case 1:
                headerIsNew.setTextColor(getResources().getColor(R.color.bg_orange));
                headerPrices.setTextColor(getResources().getColor(R.color.gray_tv));
                headerSaleCount.setTextColor(getResources().getColor(R.color.gray_tv));
                is_new="1";
                by_price="";
                price_type="";
                sale_count="";
                sale_type="";
                // Any sort value other than 1, including 2, is treated as descending.
                if(sort==1) {
                    setDrawable(R.mipmap.icon_screening2,headerIsNew);
                    new_type="asc";
                }
                else {
                    setDrawable(R.mipmap.icon_screening3,headerIsNew);
                    new_type="desc";
                }
                setDrawable(R.mipmap.icon_screening1,headerSaleCount);
                setDrawable(R.mipmap.icon_screening1,headerPrices);
                loadDataForce();
                break;
            case 2:
                headerIsNew.setTextColor(getResources().getColor(R.color.gray_tv));
                headerPrices.setTextColor(getResources().getColor(R.color.gray_tv));
                headerSaleCount.setTextColor(getResources().getColor(R.color.bg_orange));
                is_new="";
                new_type="";
                by_price="";
                price_type="";
                sale_count="1";
                if(sort==1) {
                    setDrawable(R.mipmap.icon_screening2,headerSaleCount);
                    sale_type="asc";
                }
                else {
                    setDrawable(R.mipmap.icon_screening3,headerSaleCount);
                    sale_type="desc";
                }
                setDrawable(R.mipmap.icon_screening1,headerIsNew);
                setDrawable(R.mipmap.icon_screening1,headerPrices);
                loadDataForce();
                break;
            case 3:
                headerIsNew.setTextColor(getResources().getColor(R.color.gray_tv));
                headerPrices.setTextColor(getResources().getColor(R.color.bg_orange));
                headerSaleCount.setTextColor(getResources().getColor(R.color.gray_tv));
                is_new="";
                new_type="";
                by_price="1";
                sale_count="";
                sale_type="";
                if(sort==1) {
                    setDrawable(R.mipmap.icon_screening2,headerPrices);
                    price_type="asc";
                }
                else {
                    setDrawable(R.mipmap.icon_screening3,headerPrices);
                    price_type="desc";
                }
                setDrawable(R.mipmap.icon_screening1,headerIsNew);
                setDrawable(R.mipmap.icon_screening1,headerSaleCount);
                loadDataForce();
                break;
        }
    }

    /**
     * Fills each grid cell from a TableDataBean and opens its detail page on tap; the adapter acts
     * as its own item click listener.
     */
    private class PsyARearAdapter extends BaseQuickAdapter<ShopPsyBean.DataBean.TableDataBean, BaseViewHolder>
            implements BaseQuickAdapter.OnItemClickListener {

        Context context;

        public PsyARearAdapter(Activity context) {
            // Starts with an empty list; the items come from loadData responses.
            super(R.layout.item_shop_list, new ArrayList<ShopPsyBean.DataBean.TableDataBean>());
            setOnItemClickListener(this);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopPsyBean.DataBean.TableDataBean item) {
            TextView textView = (TextView) helper.getView(R.id.txt_shop_oldprice);
            helper.setText(R.id.txt_shop_detail, item.getGoods_name());
            helper.setText(R.id.txt_shop_price, StringUtils.getPriceOrder(item.getGoods_price()));
            helper.setText(R.id.txt_shop_oldprice, StringUtils.getPriceOrder(item.getPrice_market()));
            // Strikes through the market price so it reads as the old price.
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            ImageView img = (ImageView) helper.getView(R.id.img_shop);
            Glide.with(context).load(item.getGoods_img_url()).into(img);
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent(context, ShopDetailActivity.class);
            // Passes the product's pro_id to the detail page under the key "id".
            intent.putExtra("id", ((ShopPsyBean.DataBean.TableDataBean) adapter.getData().get(position)).getPro_id());
            context.startActivity(intent);
        }
    }
}
