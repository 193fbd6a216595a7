/*
 * Lets the user pick one coupon from a list handed in by the calling screen and hands the choice
 * back as an activity result. initView reads two extras: the coupon list, and the coupon already
 * chosen, which starts out checked. The inner adapter holds the current choice. Tapping an
 * unchecked row returns that coupon at once and closes the screen. Tapping the checked row only
 * unchecks it. Going back with nothing checked returns an empty RESULT_OK intent. Going back with
 * a coupon still checked sets no result, so the caller gets RESULT_CANCELED.
 */
package com.lanvolin.yb.yueban.activity.pay;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.bean.CouponsListBean;
import com.lanvolin.yb.yueban.view.ListRecycleView;

import java.util.ArrayList;

public class PayCouponsSelect extends BaseHeadActivity {

    /**
     * Intent key used both ways: the caller puts the coupon list under it, and the single chosen
     * coupon comes back under the same key.
     */
    public static final String ExtraCounpons = "coupons";
    /**
     * Intent key for the coupon already chosen on the calling screen; when it is absent, no row
     * starts checked.
     */
    public static final String ExtraCounponsSelect = "ExtraCounponsSelect";

    @BindView(R.id.rv)
    ListRecycleView listRecycleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_coupons);
        ButterKnife.bind(this);
        setTitle("选择优惠券", 0);
        initView();
    }

    @Override
    protected void onBackClick() {
        // The cast holds only because initView bound a CouponsAdapter to this list; initView must
        // run first.
        CouponsAdapter adapter = (CouponsAdapter) listRecycleView.getAdapter();
        // 未选中优惠券时回传空结果，让上一页清除已选优惠券
        if (adapter.getSelectInfo() == null) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Must run in onCreate after ButterKnife.bind, because listRecycleView is null until then.
     */
    private void initView() {
        listRecycleView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.list_divider_line5);
        dividerItemDecoration.setDrawable(drawable);
        listRecycleView.addItemDecoration(dividerItemDecoration);

        Parcelable parcelableExtra = getIntent().getParcelableExtra(PayCouponsSelect.ExtraCounponsSelect);
        CouponsAdapter adapter = new CouponsAdapter(parcelableExtra == null ? null : (CouponsListBean.InfoBean) parcelableExtra);
        // Attaches the adapter to the list, which lets onBackClick fetch it again through
        // getAdapter().
        adapter.bindToRecyclerView(listRecycleView);

        ArrayList<CouponsListBean.InfoBean> arrayListExtra = this.getIntent().getParcelableArrayListExtra(PayCouponsSelect.ExtraCounpons);
        adapter.setNewData(arrayListExtra);
    }

    /**
     * Renders each coupon row and keeps the one checked coupon; it handles its own row clicks as
     * the item click listener.
     */
    private class CouponsAdapter extends BaseQuickAdapter<CouponsListBean.InfoBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        public CouponsAdapter(CouponsListBean.InfoBean infoBean) {
            super(R.layout.activity_pay_coupons_item);
            setOnItemClickListener(this);
            this.selectInfo = infoBean;
        }

        @Override
        protected void convert(BaseViewHolder helper, CouponsListBean.InfoBean item) {
            helper.setVisible(R.id.coupon_check, true);
            helper.setVisible(R.id.state, false);
            helper.setText(R.id.name, item.getTitle());
            helper.setText(R.id.desc, item.getContents());
            helper.setText(R.id.date, "有效期至:" + item.getEnd_time());
            helper.setText(R.id.price, "¥" + item.getValue());
            // Shows the check mark only on the row whose id equals the current choice; all other
            // rows hide it.
            helper.setVisible(R.id.coupon_check, isSelect(item));
        }

        /**
         * Compares by id, not by reference, so a chosen coupon unparcelled from its own extra
         * still matches its entry in the list.
         */
        private boolean isSelect(CouponsListBean.InfoBean item) {
            return selectInfo != null && selectInfo.getId().equals(item.getId());
        }

        /**
         * The current choice, or null when none; only onItemClick changes it after construction.
         */
        private CouponsListBean.InfoBean selectInfo;

        public CouponsListBean.InfoBean getSelectInfo() {
            return this.selectInfo;
        }

        /**
         * A tap does one of two things: it unchecks the current choice and redraws that row while
         * the screen stays open, or it returns the tapped coupon to the caller and finishes.
         */
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            CouponsListBean.InfoBean infoBean = getItem(position);
            if (isSelect(infoBean)) {
                this.selectInfo = null;
                notifyItemChanged(position);
            } else {
                // The result carries one coupon under ExtraCounpons, which onActivityResult of the
                // caller reads.
                Intent intent = new Intent();
                intent.putExtra(ExtraCounpons, (CouponsListBean.InfoBean) infoBean);
                setResult(RESULT_OK, intent);
                finish();
            }
        }

    }

}
