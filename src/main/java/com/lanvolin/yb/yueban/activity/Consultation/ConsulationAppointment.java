/*
 * Lets the user pick a consultation day, a time slot and a consultation mode for one counselor,
 * then opens ConsultationStep1 with that choice. initView builds a seven-column grid of the next
 * seven days and a three-column slot grid. loadData fetches the counselor's schedule and details,
 * and loadBuildData spreads the schedule over the days and preselects the first day that has
 * slots. Date and slot clicks go through loadSetTypeBarView, which refreshes the mode buttons and
 * the summary; the summary's tag later travels to the next screen. The activity closes itself when
 * a PaySuccessBus event arrives.
 */
package com.lanvolin.yb.yueban.activity.Consultation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.pay.PayStep2Activity;
import com.lanvolin.yb.yueban.base.BaseActivity;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.StringUtils;
import com.lanvolin.yb.yueban.http.bean.ConsultScheduleBean;
import com.lanvolin.yb.yueban.http.bean.ConsultationListBean;
import com.lanvolin.yb.yueban.recycleview.GridItemDecoration;
import com.lanvolin.yb.yueban.view.ListRecycleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预约界面
 */

public class ConsulationAppointment extends BaseHeadActivity {

    /**
     * Bound by the generated view binding when ButterKnife.bind runs in onCreate; null before that
     * and after unbind.
     */
    @BindView(R.id.consulation_detail_fragment_rv)
    ListRecycleView recycleView;
    @BindView(R.id.consulation_detail_fragment_rv2)
    ListRecycleView recycleView2;
    @BindView(R.id.type1)
    RadioButton type1;
    @BindView(R.id.type2)
    RadioButton type2;
    @BindView(R.id.summary)
    TextView summary;
    /**
     * Holds the mode buttons and the summary; it stays hidden until a day with slots is selected.
     */
    @BindView(R.id.consulation_appointment_temp_bar_layout)
    View barGroup;
    /**
     * Counselor read from the "indo" extra; its id keys both requests, and it is forwarded under
     * the same key to the next screen.
     */
    private ConsultationListBean.InfoBean infoBean;
    /**
     * Details from Consult.GetInfo; null until that request succeeds. submit reads the price from
     * here, so it does nothing before then.
     */
    private ConsultationListBean.InfoBean info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultation_appointment);
        // Binding must come before initView, because initView uses the bound views.
        ButterKnife.bind(this);
        initView();
        // Registered so onPaySuccess can close this screen; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread, so finish is called from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PayStep2Activity.PaySuccessBus paySuccess) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        setTitle("选择咨询时间及方式", 0);
        barGroup.setVisibility(View.GONE);
        // Seven columns, so the seven generated days fit in one row.
        recycleView.setLayoutManager(new GridLayoutManager(this, 7));
        DateAdapter dateAdapter = new DateAdapter();
        // bindToRecyclerView installs the adapter. Later code gets it back by casting
        // getAdapter(), so each grid must keep this adapter type.
        dateAdapter.bindToRecyclerView(recycleView);

        recycleView2.setLayoutManager(new GridLayoutManager(this, 3));
        recycleView2.addItemDecoration(new GridItemDecoration(this));
        TimeAdapter timeAdapter = new TimeAdapter();
        timeAdapter.bindToRecyclerView(recycleView2);
    }

    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);
        infoBean = getIntent().getParcelableExtra("indo");
        UserBean userBean = UserBeanUtils.getUser(this, true);
        // The schedule request needs a login token and is skipped when no user is returned;
        // onLoginUserBean reloads after a login. The details request below runs either way.
        if (userBean != null)
            HttpX.post().params("service", "Consult.GetSchedule").params("token", userBean.getData().getInfo().getToken())
                    .params("counselor_id", infoBean.getId()).tag(ConsulationAppointment.this)
                    .execute(new HttpCallBack<ConsultScheduleBean>(this) {
                        @Override
                        protected void onSuccess(ConsultScheduleBean bean) {
                            loadBuildData(bean);
                        }
                    }.setShowProgress(true));

        // Runs independently of the schedule request, so the two may complete in either order.
        HttpX.post().params("service", "Consult.GetInfo").params("id", infoBean.getId())
                .tag(ConsulationAppointment.this)
                .execute(new HttpCallBack<ConsultationListBean>(this) {
                    @Override
                    protected void onSuccess(ConsultationListBean bean) {
                        info = bean.getData().getInfo();
                    }
                }.setShowProgress(true));
    }

    @Override
    protected void onLoginUserBean(UserBean loginBean) {
        super.onLoginUserBean(loginBean);
        // Repeats both requests now that a token is available.
        loadDataForce();
    }

    /**
     * Rebuilds the selection from a fresh schedule. It clears the date choice, empties the slot
     * grid and hides the mode bar, then attaches each day's slots and reselects a day.
     */
    private void loadBuildData(ConsultScheduleBean bean) {
        DateAdapter dateAdapter = (DateAdapter) recycleView.getAdapter();
        TimeAdapter timeAdapter = (TimeAdapter) recycleView2.getAdapter();
        dateAdapter.checkPosition = -1;
        timeAdapter.setNewData(null);
        barGroup.setVisibility(View.GONE);

        // The payload is expected to be an object keyed by yyyy-MM-dd strings, each holding a
        // "time" array; any other JSON shape gives every day an empty slot list.
        JSON json = bean.getData().getInfo();
        List<DateAdapterBean> list = dateAdapter.getData();
        if (json instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) bean.getData().getInfo();
            //动态数据设置的某一天中的时间安排
            for (int i = 0, size = list.size(); i < size; i++) {
                List<TimeAdapterBean> timeItemBeanList = new ArrayList<>();
                // Days are matched through getYMd, so a day whose formatted date is absent from
                // the object ends with an empty list.
                String key = list.get(i).getYMd();
                if (jsonObject.containsKey(key)) {
                    JSONArray timeJson = jsonObject.getJSONObject(key).getJSONArray("time");
                    for (int j = 0, size2 = timeJson.size(); j < size2; j++) {
                        JSONObject target = timeJson.getJSONObject(j);
                        // Each slot is re-parsed into TimeAdapterBean, with fastjson matching the
                        // fields type, start, end, id and price by name.
                        TimeAdapterBean itemBean = JSONObject.parseObject(target.toJSONString(), TimeAdapterBean.class);
                        timeItemBeanList.add(itemBean);
                    }
                    // Only the first day with at least one slot becomes checked. For example, if
                    // days 0 and 1 are empty and days 2 and 4 have slots, checkPosition ends at 2.
                    if (timeItemBeanList.size() > 0)
                        if (dateAdapter.checkPosition < 0)
                            dateAdapter.checkPosition = i;

                }
                // Every day gets a list, even an empty one, so convert can tell a day loaded with
                // no slots from one still unloaded (null).
                list.get(i).setItemBeen(timeItemBeanList);
            }
        } else {
            for (int i = 0, size = list.size(); i < size; i++) {
                list.get(i).setItemBeen(new ArrayList<TimeAdapterBean>());
            }
        }
        dateAdapter.notifyDataSetChanged();
        // With no day preselected, the bar stays hidden and the slot grid stays empty.
        if (dateAdapter.checkPosition > -1) {
            timeAdapter = (TimeAdapter) recycleView2.getAdapter();
            DateAdapterBean item = dateAdapter.getItem(dateAdapter.checkPosition);
            List<TimeAdapterBean> itemBeen = item.getItemBeen();
            timeAdapter.setNewData(itemBeen);
            barGroup.setVisibility(View.VISIBLE);
            loadSetTypeBarView(item.getDate(), itemBeen.get(0));
        }
    }

    // type 中 "2" 为面对面咨询，"1" 为视频咨询
    private void loadSetTypeBarView(Date date, TimeAdapterBean itemBeen) {

        // type is tested by substring, so a value holding both "1" and "2" shows both buttons,
        // with face-to-face checked.
        String type = itemBeen.getType();
        boolean hasType1 = type.contains("2");
        boolean hasType2 = type.contains("1");

        type1.setVisibility(hasType1 ? View.VISIBLE : View.GONE);
        type2.setVisibility(hasType2 ? View.VISIBLE : View.GONE);

        // On later calls, the listener attached earlier may fire from these setChecked calls, but
        // the summary is rewritten just below anyway.
        type1.setChecked(hasType1);
        // type2 starts checked only when type1 is absent, so at most one button starts checked.
        type2.setChecked(!hasType1 && hasType2);
        String text = StringUtils.getMdW(date) + " " + itemBeen.getStart() + "-" + itemBeen.getEnd();
        summary.setText(text + "\n" + (hasType1 ? "面对面咨询" : "视频咨询"));
        // The tag keeps the date and time text without the mode line. The listener rebuilds the
        // summary from it, and submit passes it on as "data".
        summary.setTag(text);
        // Attached after the checks above and replaces any listener from an earlier call.
        TypeCheckedChangeListener typeCheckedChangeListener = new TypeCheckedChangeListener();
        type1.setOnCheckedChangeListener(typeCheckedChangeListener);
        type2.setOnCheckedChangeListener(typeCheckedChangeListener);
    }

    /**
     * Rewrites the summary's mode line when a button becomes checked. Uncheck events are ignored,
     * so switching between the buttons updates the text once.
     */
    private class TypeCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        private String getCounselorType(boolean isVideo) {
            return isVideo ? "视频咨询" : "面对面咨询";
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                // Only the type2 button means video; any other id is treated as face-to-face.
                boolean isType2 = buttonView.getId() == R.id.type2;
                summary.setText(summary.getTag() + "\n" + getCounselorType(isType2));
            }
        }
    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        // Waits for Consult.GetInfo, since the price comes from info.
        if (info == null) {
            return;
        }
        TimeAdapter timeAdapter = (TimeAdapter) recycleView2.getAdapter();
        // Uses the slot grid's current checkPosition; a date click resets it to 0 and a slot click
        // moves it.
        TimeAdapterBean timeItem = timeAdapter.getItem(timeAdapter.checkPosition);
        Intent intent = new Intent(this, ConsultationStep1.class);
        intent.putExtra("data", ((String) summary.getTag()));
        // Copies every extra from the launching intent; the puts after it override keys of the
        // same name.
        intent.putExtras(getIntent());
        // "2" when the face-to-face button is checked, otherwise "1".
        intent.putExtra("type", type1.isChecked() ? "2" : "1");
        intent.putExtra("time", timeItem.getId());
        intent.putExtra("priceFloat", info.getPrice());
        intent.putExtra("indo", infoBean);
        startActivity(intent);

    }

    /**
     * Grid of the next seven days. checkPosition is the selected day, or -1 for none; both
     * loadBuildData and date clicks set it.
     */
    private class DateAdapter extends BaseQuickAdapter<DateAdapterBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {


        int checkPosition = -1;
        BaseActivity context = ConsulationAppointment.this;

        public DateAdapter() {
            super(R.layout.fragment_consultation_data_adapter_item);
            setOnItemChildClickListener(this);
            List list = initData();
            setNewData(list);
        }

        /**
         * Adds one day before each item, so the list runs from tomorrow to seven days ahead and
         * today is never shown. Calendar.add rolls over month and year ends.
         */
        private List initData() {
            List<DateAdapterBean> list = new ArrayList<>();
            Calendar cd = Calendar.getInstance();
            for (int i = 0, size = 7; i < size; i++) {
                cd.add(Calendar.DATE, 1);
                list.add(new DateAdapterBean(cd.getTime()));
            }
            return list;
        }

        @Override
        protected void convert(BaseViewHolder helper, DateAdapterBean item) {
            helper.setText(R.id.service_time_week, item.getWeek());
            helper.setText(R.id.service_time_month, item.getDay());
            // The state marker shows only for a day whose schedule loaded with no slots. Before
            // loading, itemBeen is null and the marker stays hidden.
            helper.setVisible(R.id.service_state, item.getItemBeen() != null && item.getItemBeen().size() == 0);
            CheckedTextView timeCb = helper.getView(R.id.service_time_month);

            // Days that are empty or not yet loaded are disabled, which keeps their date from
            // being clicked.
            timeCb.setEnabled(!item.isEmpty());
            timeCb.setChecked(helper.getAdapterPosition() == checkPosition);

            helper.addOnClickListener(R.id.service_time_month);
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.service_time_month:
                    TimeAdapter timeAdapter = (TimeAdapter) recycleView2.getAdapter();
                    // Each newly chosen day starts with its first slot selected, matching the
                    // itemBeen.get(0) passed to the mode bar.
                    timeAdapter.checkPosition = 0;
                    DateAdapterBean item = (DateAdapterBean) getItem(position);
                    timeAdapter.setNewData(item.getItemBeen());
                    loadSetTypeBarView(item.getDate(), item.getItemBeen().get(0));
                    // Both the new and the previous date rows are redrawn, so only one shows as
                    // checked.
                    int _oldCheckPosition = checkPosition;
                    checkPosition = position;
                    notifyItemChanged(checkPosition);
                    if (_oldCheckPosition >= 0) {
                        notifyItemChanged(_oldCheckPosition);
                    }

                    break;
            }
        }
    }

    /**
     * Slots of the selected day, three per row. checkPosition is the chosen slot and starts at 0.
     */
    private class TimeAdapter extends BaseQuickAdapter<TimeAdapterBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

        int checkPosition = 0;

        public TimeAdapter() {
            super(R.layout.fragment_consultation_time_adapter_item);
            setOnItemChildClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, TimeAdapterBean item) {
            helper.addOnClickListener(R.id.simple_text_tv);
            helper.setText(R.id.simple_text_tv, item.getStart() + "-" + item.getEnd());
            helper.setChecked(R.id.simple_text_tv, helper.getAdapterPosition() == checkPosition);

        }


        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            TimeAdapterBean item = getItem(position);
            log("onItemChildClick() called with: item = [" + item + "]");
            DateAdapter dateAdapter = (DateAdapter) recycleView.getAdapter();
            // Reads the selected day from the date grid to pair this slot with its date in the
            // summary.
            DateAdapterBean dataItem = dateAdapter.getItem(dateAdapter.checkPosition);
            loadSetTypeBarView(dataItem.getDate(), getItem(position));

            // Redraws the new and the old slot rows, so the checked state moves to the tapped
            // slot.
            int _oldCheckPosition = checkPosition;
            checkPosition = position;
            notifyItemChanged(checkPosition);
            if (_oldCheckPosition >= 0) {
                notifyItemChanged(_oldCheckPosition);
            }
        }
    }

    /**
     * One slot as parsed from the schedule JSON. type holds the mode codes offered, start and end
     * are the displayed times, and id is sent on as "time".
     */
    public static class TimeAdapterBean {
        private String type;
        private String end;
        private String start;
        private String id;

        private float price;

        /**
         * Only exactly "1" counts as video; any other value, such as "12", maps to face-to-face.
         */
        public static String getCounselorType(String type) {
            boolean isVideo = type.equals("1");
            return isVideo ? "视频咨询" : "面对面咨询";
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

    /**
     * One day in the date grid, with its own formatters. itemBeen is null until a schedule is
     * applied, then holds a list that may be empty.
     */
    private class DateAdapterBean {
        private final SimpleDateFormat ymd;
        private final SimpleDateFormat d;
        private List<TimeAdapterBean> itemBeen;
        private final SimpleDateFormat w;

        public DateAdapterBean(Date date) {
            this.date = date;
            // The formatters use the default locale; the yyyy-MM-dd form must match the schedule's
            // JSON keys.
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
            // True for both an unloaded day (null) and a loaded day with no slots.
            return itemBeen == null || itemBeen.size() < 1;
        }

        private Date date;

        public Date getDate() {
            return date;
        }

        public String getWeek() {
            String w1 = w.format(date);
            // Keeps only the last character of the short weekday name; for "周一" that is "一".
            return w1.substring(w1.length() - 1);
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

        public List<TimeAdapterBean> getItemBeen() {
            return itemBeen;
        }

        public void setItemBeen(List<TimeAdapterBean> itemBeen) {
            this.itemBeen = itemBeen;
        }
    }

}
