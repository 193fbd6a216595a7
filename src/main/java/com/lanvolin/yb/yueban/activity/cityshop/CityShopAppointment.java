/*
 * Lets a user pick a shop course session on one of the next seven days, choose how many adults and
 * children to book, and pass that choice to the next booking step. Courses for the shop id in the
 * "detailinfo" extra are fetched, grouped by date, and drive three chained lists: dates in the
 * header, time slots in the main grid, and course types in the footer. Choosing a date fills the
 * slots, choosing a slot fills the types, and choosing a type stores it in itemBeen and rewrites
 * the summary bar, whose tag the submit handler reads. Headcounts are kept in
 * typeOneNUm/typeTwoNUm for the summary text and in the tags of the two count views for
 * submission.
 */
package com.lanvolin.yb.yueban.activity.cityshop;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brisarex.app.UserBean;
import cn.brisarex.http2.HttpX;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.pay.PayStep2Activity;
import com.lanvolin.yb.yueban.base.BaseActivity;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.StringUtils;
import com.lanvolin.yb.yueban.http.bean.CityShopCourseListBean;
import com.lanvolin.yb.yueban.http.bean.CityShopDetailBean;
import com.lanvolin.yb.yueban.popw.ListPopupWindow;
import com.lanvolin.yb.yueban.recycleview.GridItemDecoration;
import com.lanvolin.yb.yueban.recycleview.GridLayoutManagerPlus;
import com.lanvolin.yb.yueban.view.ListRecycleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CityShopAppointment extends BaseHeadActivity {
    @BindView(R.id.consulation_detail_fragment_rv2)
    ListRecycleView recycleView2;
    @BindView(R.id.summary)
    TextView summary;
    @BindView(R.id.bar_layout_temp)
    View barGroup;
    /**
     * These footer views are assigned in initFooter, so they stay null until initView has run.
     */
    TextView adultNum;
    TextView childNum;
    TextView typedesc;
    ListRecycleView recycleView;
    RecyclerView recycleView3;
    private ListPopupWindow mListPopupWindow;
    /**
     * Adult headcount shown in the summary; it starts at 1 to match the initial footer text set by
     * setTicketNum.
     */
    private int typeOneNUm = 1;
    private int typeTwoNUm = 1;
    /**
     * Assigned in initFooter; loadBuildData shows or hides it together with barGroup.
     */
    View footer;
    /**
     * The currently selected course, set by PlayTypeAdapter.doItemClick and reused to redraw the
     * summary when a headcount changes.
     */
    private CityShopCourseListBean.InfoBean itemBeen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cityshop_appointment);
        ButterKnife.bind(this);
        initView();
        // Pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }


    /**
     * Closes this page when a payment success event is posted; the event is delivered on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PayStep2Activity.PaySuccessBus bus) {
        finish();
    }

    private void initView() {
        setTitle("选择预约时间", 0);

        recycleView2.setLayoutManager(new GridLayoutManager(this, 3));
        recycleView2.addItemDecoration(new GridItemDecoration(this));
        TimeAdapter adapter2 = new TimeAdapter();
        // Header and footer are initialised before the adapter is bound, so every list and count
        // view exists before loadBuildData can run.
        View header = getLayoutInflater().inflate(R.layout.activity_cityshop_appointment_header, null);
        // This local shadows the footer field; initFooter copies it into the field.
        View footer = getLayoutInflater().inflate(R.layout.activity_cityshop_appointment_footer, null);
        adapter2.addHeaderView(header);
        adapter2.addFooterView(footer);
        initHeader(header);
        initFooter(footer);
        adapter2.bindToRecyclerView(recycleView2);
    }

    private void initFooter(View footer) {
        recycleView3 = footer.findViewById(R.id.play_type);
        adultNum = footer.findViewById(R.id.adult_num);
        childNum = footer.findViewById(R.id.child_num);
        typedesc = footer.findViewById(R.id.typedesc);
        AppoinNumPicker onClickListener = new AppoinNumPicker(this);
        adultNum.setOnClickListener(onClickListener);
        childNum.setOnClickListener(onClickListener);

        recycleView3.setLayoutManager(new GridLayoutManagerPlus(this, 3));
        recycleView3.addItemDecoration(new GridItemDecoration(this));
        PlayTypeAdapter adapter = new PlayTypeAdapter();
        adapter.bindToRecyclerView(recycleView3);
        // Seeds both count views with 1 and sets their tags, which onViewClicked later unboxes as
        // Integer.
        setTicketNum(1, 1);
        setTicketNum(2, 1);

        this.footer = footer;
        // Footer and bar stay hidden until loadBuildData finds a date with bookable courses.
        this.footer.setVisibility(View.GONE);
        barGroup.setVisibility(View.GONE);
    }

    private void initHeader(View header) {
        recycleView = header.findViewById(R.id.consulation_detail_fragment_rv);
        // Seven columns hold the seven dates that the DateAdapter constructor builds.
        recycleView.setLayoutManager(new GridLayoutManager(this, 7));
        DateAdapter adapter = new DateAdapter();
        adapter.bindToRecyclerView(recycleView);
    }

    /**
     * Type 1 writes the adult view and type 2 the child view; any other type changes nothing. The
     * span starts at index 2 so the two-character label keeps its own colour and the rest is
     * coloured. For example, num 3 gives "成人 3人" with " 3人" coloured.
     */
    private void setTicketNum(int type, int num) {
        String more =   (type == 1 ? "成人" : "儿童") + " " + num + "人";
        SpannableString spannableString = new SpannableString(more);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.bg_black));
        spannableString.setSpan(colorSpan, 2, more.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if(type == 1){
            adultNum.setText(spannableString);
            adultNum.setTag(num);
        }else if(type == 2){
            childNum.setText(spannableString);
            childNum.setTag(num);
        }
    }

    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);
        // The launching intent must carry this extra; its id selects the shop whose courses are
        // loaded.
        CityShopDetailBean.InfoBean detailBean = getIntent().getParcelableExtra("detailinfo");
        HttpX
                .post()
                .params("service", "Shop.GetCourseList")
                .params("shop_id", detailBean.getId())
                .tag(this)
                .execute(new HttpCallBack<CityShopCourseListBean>(this) {
                    @Override
                    protected void onSuccess(CityShopCourseListBean data) {
                        log("onSuccess() called with: bean = [" + data + "]");
                        // A null item list is treated as empty, so loadBuildData then gives every
                        // date an empty bucket.
                        List<CityShopCourseListBean.InfoBean> datas =
                                data.getItems() == null ? new ArrayList<>() : data.getItems();
                        loadBuildData(datas);
                    }
                }.setShowProgress(true));
    }

    @Override
    protected void onLoginUserBean(UserBean data) {
        super.onLoginUserBean(data);
        // Forces a reload once the logged-in user arrives.
        loadDataForce();

    }

    /**
     * Rebuilds the date buckets from a fresh course list and selects the first date that has any
     * courses. All earlier selections are cleared and the slot and type lists are emptied first,
     * so stale sessions never stay shown after a reload.
     */
    private void loadBuildData(@NonNull List<CityShopCourseListBean.InfoBean> datas) {
        DateAdapter dateAdapter = (DateAdapter) recycleView.getAdapter();
        dateAdapter.checkPosition = -1;
        ((TimeAdapter) recycleView2.getAdapter()).setNewData(null);
        ((PlayTypeAdapter) recycleView3.getAdapter()).setNewData(null);
        barGroup.setVisibility(View.GONE);
        footer.setVisibility(View.GONE);
        List<DateAdapterBean> dateAdapterBeans = dateAdapter.getData();
        for (int i = 0, size = dateAdapterBeans.size(); i < size; i++) {
            DateAdapterBean dateAdapterBean = dateAdapterBeans.get(i);
            String _ymd = dateAdapterBean.getYMd();
            List<CityShopCourseListBean.InfoBean> itemBeen = new ArrayList<>();
            // Matching uses the yyyy-MM-dd string of the date cell. Courses with remain 0 or less
            // are dropped, so a date that has only sold-out courses ends up empty and disabled.
            for (CityShopCourseListBean.InfoBean bean : datas) {
                //如果日期相同则添加
                if (_ymd.equals(bean.getDate()) && bean.getRemain() > 0) {
                    itemBeen.add(bean);
                }
            }
            dateAdapterBean.setItemBeen(itemBeen);

            // Only the first date with courses is chosen. For example, if tomorrow is empty and
            // the next day has two courses, checkPosition becomes 1.
            if (itemBeen.size() > 0 && dateAdapter.checkPosition < 0) {
                dateAdapter.checkPosition = i;
            }
        }
        dateAdapter.notifyDataSetChanged();
        // When no date has courses, checkPosition stays -1 and the bar and footer stay hidden.
        if (dateAdapter.checkPosition > -1) {
            // Starts the cascade from date to time slots to course types to summary.
            dateAdapter.doItemClick(dateAdapter.checkPosition);
            barGroup.setVisibility(View.VISIBLE);
            footer.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Shows one cell per distinct time slot of the selected date.
     */
    private class TimeAdapter extends BaseQuickAdapter<CityShopCourseListBean.InfoBean, BaseViewHolder>
            implements BaseQuickAdapter.OnItemChildClickListener {
        /**
         * This is an index into the data list, not an adapter position. Cells on screen are offset
         * by the header count, which convert and onItemChildClick add back.
         */
        int checkPosition = 0;
        public TimeAdapter() {
            super(R.layout.fragment_consultation_time_adapter_item);
            setOnItemChildClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, CityShopCourseListBean.InfoBean item) {
            helper.addOnClickListener(R.id.simple_text_tv);
            helper.setText(R.id.simple_text_tv, StringUtils.getHM(item.getStart_time()) + "-" + StringUtils
                    .getHM(item.getEnd_time()));
            helper.setChecked(R.id.simple_text_tv,
                    helper.getAdapterPosition() == checkPosition + getHeaderLayoutCount());
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            int _oldCheckPosition = checkPosition;
            checkPosition = position;
            // Repaints both the new cell and the previous one so that only one slot shows as
            // checked.
            notifyItemChanged(checkPosition + getHeaderLayoutCount());
            if (_oldCheckPosition >= 0) {
                notifyItemChanged(getHeaderLayoutCount() + _oldCheckPosition);
            }
            doItemClick(position);
        }

        /**
         * Collects every course on the selected date whose time matches the chosen slot, loads
         * them into the type list and selects the first. It relies on DateAdapter.checkPosition
         * already pointing at a date, which every caller sets first.
         */
        protected void doItemClick(int position) {
            DateAdapter adapter1 = (DateAdapter) recycleView.getAdapter();
            DateAdapterBean selectData = adapter1.getItem(adapter1.checkPosition);
            List<CityShopCourseListBean.InfoBean> selectDataItems = selectData.getItemBeen();
            CityShopCourseListBean.InfoBean selectItem = getItem(position);
            List<CityShopCourseListBean.InfoBean> adapterValue = new ArrayList<>();
            for (int i = 0, size = selectDataItems.size(); i < size; i++) {
                CityShopCourseListBean.InfoBean _temp = selectDataItems.get(i);
                if (_temp.sameTime(selectItem)) {
                    adapterValue.add(_temp);
                }
            }
            PlayTypeAdapter adapter = (PlayTypeAdapter)recycleView3.getAdapter();
            adapter.checkPosition = 0;
            adapter.setNewData(adapterValue);
            adapter.doItemClick(0);

            // Joins course names with ".". For example, names A and B give "A.B" and a count of 2
            // in the description.
            String str = "";
            for(int i = 0 ,size=adapterValue.size();i<size;i++){
                str += adapterValue.get(i).getName();
                if(i!=size-1){
                    str += ".";
                }
            }
            typedesc.setText("该时段【 " + str + " 】"+adapterValue.size() + "种活动课程供您选择");
        }
    }

    /**
     * Holds one day of the date strip plus the bookable courses that loadBuildData buckets into
     * it; itemBeen stays null until the first load.
     */
    private class DateAdapterBean {
        private Date date;
        private final SimpleDateFormat ymd;
        private final SimpleDateFormat d;
        private final SimpleDateFormat w;
        private List<CityShopCourseListBean.InfoBean> itemBeen;

        public DateAdapterBean(Date date) {
            this.date = date;
            // Uses the default locale. getYMd must match the format of the course dates, or
            // bucketing finds nothing.
            ymd = new SimpleDateFormat("yyyy-MM-dd");
            d = new SimpleDateFormat("d");
            w = new SimpleDateFormat("E");
        }

        @Override
        public String toString() {
            return "DateAdapterBean{" +
                    "date=" + date +
                    ", itemBeen=" + itemBeen +
                    '}';
        }

        public boolean isEmpty() {
            // Null and empty both count as empty, and convert disables the date cell in either
            // case.
            return itemBeen == null || itemBeen.size() < 1;
        }

        public Date getDate() {
            return date;
        }

        /**
         * Keeps only the last character of the day-of-week name; convert puts "周" in front of it.
         */
        public String getWeek() {
            String ww = w.format(date);
            return ww.substring(ww.length() - 1);
        }

        public String getDay() {
            return d.format(date);
        }

        public String getYMd() {
            return ymd.format(date);
        }

        public void setDate(Date date) {
            this.date = date;
        }

        public List<CityShopCourseListBean.InfoBean> getItemBeen() {
            return itemBeen;
        }

        public void setItemBeen(List<CityShopCourseListBean.InfoBean> itemBeen) {
            this.itemBeen = itemBeen;
        }
    }

    private class DateAdapter extends BaseQuickAdapter<DateAdapterBean, BaseViewHolder>
            implements BaseQuickAdapter.OnItemChildClickListener {

        /**
         * -1 means no date is chosen. This adapter has no header, so the value compares directly
         * with adapter positions.
         */
        int checkPosition = -1;
        BaseActivity context = CityShopAppointment.this;

        public DateAdapter() {
            super(R.layout.fragment_consultation_data_adapter_item);
            setOnItemChildClickListener(this);
            List dates = initData();
            setNewData(dates);
        }

        private List initData() {
            List<DateAdapterBean> list = new ArrayList<>();
            // The day is advanced before each add, so the strip starts tomorrow and covers seven
            // consecutive days.
            Calendar cd = Calendar.getInstance();
            for (int i = 0,
                 size = 7; i < size; i++) {
                cd.add(Calendar.DAY_OF_MONTH, 1);
                list.add(new DateAdapterBean(cd.getTime()));
            }
            return list;
        }

        @Override
        protected void convert(BaseViewHolder helper, DateAdapterBean item) {
            helper.setText(R.id.service_time_week, "周" + item.getWeek());
            helper.setText(R.id.service_time_month, item.getDay());
            // The no-course marker appears only after a load has assigned an empty list, not while
            // itemBeen is still null. The cell is disabled in both cases.
            boolean visible = item.getItemBeen() != null && item.getItemBeen().size() == 0;
            helper.setVisible(R.id.service_state, visible);
            CheckedTextView timeCb = helper.getView(R.id.service_time_month);
            timeCb.setEnabled(!item.isEmpty());
            timeCb.setChecked(helper.getAdapterPosition() == checkPosition);
            helper.addOnClickListener(R.id.service_time_month);
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            if (view.getId() == R.id.service_time_month) {
                int _oldCheckPosition = checkPosition;
                checkPosition = position;
                notifyItemChanged(checkPosition);
                if (_oldCheckPosition >= 0) {
                    notifyItemChanged(_oldCheckPosition);
                }
                doItemClick(position);
            }
        }

        /**
         * Reduces the date's courses to one entry per time slot, keeping the first course of each.
         * For example, A at 9-10, B at 9-10 and C at 14-15 yield the slots A and C. The slot list
         * then selects index 0 and cascades to the types.
         */
        protected void doItemClick(int position) {
            List<CityShopCourseListBean.InfoBean> selectData = getItem(position).getItemBeen();
            List<CityShopCourseListBean.InfoBean> adapterValue = new ArrayList<>();
            for (int i = 0, size = selectData.size(); i < size; i++) {
                CityShopCourseListBean.InfoBean _temp = selectData.get(i);
                boolean exit = false;
                for (int j = 0, size2 = adapterValue.size(); j < size2; j++) {
                    CityShopCourseListBean.InfoBean _temp2 = adapterValue.get(j);
                    //如果时间相同
                    if (_temp2.sameTime(_temp)) {
                        exit = true;
                        break;
                    }
                }
                if (!exit) {
                    adapterValue.add(_temp);
                }
            }
            TimeAdapter adapter2 = (TimeAdapter) recycleView2.getAdapter();
            adapter2.checkPosition = 0;
            adapter2.setNewData(adapterValue);
            adapter2.doItemClick(0);
        }
    }


    /**
     * Lists the courses that share the chosen slot; picking one updates itemBeen and the summary
     * bar.
     */
    private class PlayTypeAdapter extends BaseQuickAdapter<CityShopCourseListBean.InfoBean, BaseViewHolder>
            implements BaseQuickAdapter.OnItemClickListener {
        /**
         * Compared directly with adapter positions because this adapter has no header.
         */
        int checkPosition = 0;
        public PlayTypeAdapter() {
            super(R.layout.fragment_consultation_time_adapter_item);
            setOnItemClickListener(this);
        }

        protected void doItemClick(int position) {
            itemBeen = getItem(position);
            loadSetTypeBarView(getItem(position));
        }

        @Override
        protected void convert(BaseViewHolder helper, CityShopCourseListBean.InfoBean item) {
            CheckedTextView textView = (CheckedTextView) helper.itemView;
            textView.setText("【" + item.getName() + "】");
            textView.setChecked(helper.getAdapterPosition() == checkPosition);
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            int _oldCheckPosition = checkPosition;
            checkPosition = position;
            notifyItemChanged(checkPosition);
            if (_oldCheckPosition >= 0) {
                notifyItemChanged(_oldCheckPosition);
            }
            doItemClick(position);
        }
    }


    /**
     * Builds two lines: the course's date and time, then its name with the current adult and child
     * counts. Tagging the summary view with the course is how onViewClicked learns what to book.
     */
    private void loadSetTypeBarView(CityShopCourseListBean.InfoBean infoBean) {
        String summaryF =  StringUtils.getMdW(infoBean.getDate()) + " " + StringUtils
                .getHM(infoBean.getStart_time()) + "-" + StringUtils
                .getHM(infoBean.getEnd_time());
        String summaryS = "【" + infoBean.getName()
                + "】成人"
                + typeOneNUm + "人 儿童" + typeTwoNUm + "人";
        String summaryAll = summaryF + "\n" + summaryS;
        summary.setText(summaryAll);
        summary.setTag(infoBean);
    }

    private class AppoinNumPicker implements View.OnClickListener {
        BaseActivity context;

        public AppoinNumPicker(BaseActivity context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            onTicketNumClicked(v);
        }

        /**
         * Each tap opens a new popup offering 1 to 5, and the chosen row index plus one becomes
         * the count. For example, the third row gives 3.
         */
        public void onTicketNumClicked(View view) {
            log("onTicketNumClicked() called with: view = [" + view + "]");
            int id = view.getId();
            final int ticketType;
            switch (id) {
                case R.id.adult_num:
                    ticketType = 1;
                    break;
                case R.id.child_num:
                    ticketType = 2;
                    break;
                default:
                    ticketType = 0;
            }
            final List<String> itmes = new ArrayList<>();
            for (int i = 0, size = 5; i < size; i++) {
                itmes.add(i + 1 + "");
            }
            // The field keeps only the latest popup, and onDestroy dismisses that one.
            mListPopupWindow = new ListPopupWindow(context, null);
            // Sets the popup to 60% of the screen width in pixels.
            mListPopupWindow.setWidth((int) (getResources().getDisplayMetrics().widthPixels * 0.6f));
            mListPopupWindow.setData(itmes);
            View popContenView = mListPopupWindow.getContentView();
            popContenView.setBackground(getResources().getDrawable(R.drawable.bg_corner_pop));
            popContenView.setPadding(30, 30, 30, 30);
            mListPopupWindow.setOnItemClick(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    log("onItemClick() called with: arg0 = [" + parent + "], arg1 = [" + view + "], position = [" + position + "], arg3 = [" + id + "]");
                    if (ticketType == 1) {
                        typeOneNUm = position + 1;
                    } else {
                        typeTwoNUm = position + 1;
                    }
                    // Updates the summary text first, then the matching footer view and its tag.
                    loadSetTypeBarView(itemBeen);
                    setTicketNum(ticketType, position + 1);
                }
            });
            mListPopupWindow.show();
        }
    }


    @OnClick(R.id.submit)
    public void onViewClicked() {
        // Booking data comes from view tags: the course from the summary, the counts from the two
        // count views.
        CityShopCourseListBean.InfoBean summaryBean = (CityShopCourseListBean.InfoBean) summary.getTag();
         Integer num1 = (Integer) adultNum.getTag();
         Integer num2 = (Integer) childNum.getTag();
        // The total headcount must fit the course's remaining places. For example, 2 adults and 1
        // child against 2 remaining shows the shortage toast.
        if(num1+num2>summaryBean.getRemain()){
            toast("票额不足");
        }else{
            Intent intent = new Intent(this, CityShopStep1.class);
            intent.putExtra("coureseInfo", summaryBean);
            intent.putExtra("num1", num1);
            intent.putExtra("num2", num2);
            // The total price is headcount times unit price. For example, 3 people at 50 gives
            // 150.
            intent.putExtra("priceFloat",(num1+num2) * summaryBean.getPrice());
            // Passes the incoming extras, such as "detailinfo", onward; any extra with the same
            // key as those above replaces it.
            intent.putExtras(getIntent());
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the last popup so it does not outlive the window.
        EventBus.getDefault().unregister(this);
        if (mListPopupWindow != null) {
            mListPopupWindow.dismiss();
        }
    }
}
