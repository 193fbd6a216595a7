/*
 * Robolectric tests of the user's goods orders: tabs by state, cancelling, paying and refunding,
 * confirming receipt, following a shipment and reviewing goods. Orders are placed beforehand
 * through the shop's HTTP calls by buy and post, and shipped through Backend. The order list is
 * then driven on screen. tab selects a state tab and returns its page; find and row look an order
 * up there by its number. A page shown after a change made elsewhere is refreshed with Ui.pull
 * before it is read.
 */
package com.lanvolin.yb.yueban;

import static com.lanvolin.yb.yueban.Ui.confirm;
import static com.lanvolin.yb.yueban.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.brisarex.app.UserBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvolin.yb.yueban.activity.happycenter.OrderDetailActivity;
import com.lanvolin.yb.yueban.activity.happycenter.OrderListActivity;
import com.lanvolin.yb.yueban.activity.happycenter.OrderLogisticsActivity;
import com.lanvolin.yb.yueban.activity.happycenter.OrderReviewActivity;
import com.lanvolin.yb.yueban.activity.happycenter.order.BaseShopOrderFragment;
import com.lanvolin.yb.yueban.activity.happycity.PayActivity;
import com.lanvolin.yb.yueban.activity.happycity.ShopCarActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** My goods orders by state and their actions, a shipment followed, goods reviewed. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * The account that logs in, and the one whose wallet buy and the tests top up.
     */
    static final String ME = "13800000000";
    /**
     * One client is shared by every post call.
     */
    static final OkHttpClient HTTP = new OkHttpClient();

    /** An unpaid and a shipped order under their tabs; the unpaid one cancelled, the shipped one received, then bought again. */
    @Test
    public void ordersByState() throws Exception {
        UserBean me = Ui.login(ME, "123456");
        // Product 101 stays unpaid, while 201 is paid so it can be shipped next.
        String unpaid = buy(me, 101, false), shipped = buy(me, 201, true);
        Backend.start().ship(shipped);
        OrderListActivity list = myOrders();
        // Tab 0 lists every order, whatever its state.
        assertEquals("待付款", state(row(list, 0, unpaid)));
        assertEquals("已发货", state(row(list, 0, shipped)));
        // Each call on its own is a check: row fails unless the order is under that tab.
        row(list, 1, unpaid);
        row(list, 3, shipped);
        assertNull(find(list, 1, shipped));

        // The row's click opens the order's detail page over the list.
        Ui.click(row(list, 1, unpaid));
        OrderDetailActivity detail = Ui.next(list);
        layout((RecyclerView) detail.findViewById(R.id.rv));
        assertEquals("待付款", Ui.text(detail, R.id.order_detail_state));
        assertTrue(Ui.text(detail, R.id.tv_hint).endsWith("之前完成支付"));
        // This check reads the detail's own list, which is why that list is laid out first.
        assertEquals("共计1件商品  实付：¥97.0", Ui.text(detail, R.id.order_detail_desc)); // 89 + freight 8
        Ui.click(detail, R.id.order_list_item_cancel); // 取消订单
        // Cancelling asks first, and confirm accepts the dialog.
        confirm();
        assertEquals("已取消", Ui.text(detail, R.id.order_detail_state));
        detail.finish();
        // The unpaid tab does not see the cancellation until its list is pulled to refresh.
        Ui.pull(tab(list, 1).findViewById(R.id.order_lrl));
        assertNull(find(list, 1, unpaid));
        assertEquals("已取消", state(row(list, 4, unpaid)));

        Ui.click(row(list, 3, shipped).findViewById(R.id.order_list_item_submit)); // 确认收货
        confirm();
        assertEquals("确认收货成功", Ui.toast());
        // Confirming receipt moves the order off the shipped tab and onto tab 4.
        assertNull(find(list, 3, shipped));
        View done = row(list, 4, shipped);
        assertEquals("已完成", state(done));
        // Entries 3 to 5 of the row's texts are its action labels once the order is completed.
        assertEquals(List.of("评价", "查看物流", "再次购买"), texts(done, "").subList(3, 6));
        Ui.click(done.findViewById(R.id.order_list_item_submit)); // 再次购买
        // Buying again asks for confirmation too, then opens the cart holding the product.
        confirm();
        ShopCarActivity cart = Ui.next(list);
        assertEquals(List.of("孕妇护腰枕"), texts(layout((RecyclerView) cart.findViewById(R.id.shop_car_rv)), "孕妇护腰枕"));
    }

    /** Pay and refund: the unpaid order paid by balance from its row moves to 待发货; a refund asked there waits for review and can't be asked twice. */
    @Test
    public void payThenAskRefund() throws Exception {
        UserBean me = Ui.login(ME, "123456");
        String no = buy(me, 102, false);
        OrderListActivity list = myOrders();
        Ui.click(row(list, 1, no).findViewById(R.id.order_list_item_submit)); // 去付款
        confirm();
        PayActivity pay = Ui.next(list);
        // Product 102 costs 159, and the wallet is topped up by exactly that.
        assertEquals("¥ 159.00", Ui.text(pay, R.id.shop_pay_price));
        Backend.start().addMoney(ME, 159);
        Ui.click(pay, R.id.shop_pay_balance);
        assertEquals("支付成功", Ui.toast());
        // A paid order moves to tab 2, where its state reads 未发货.
        View row = row(list, 2, no);
        assertEquals("未发货", state(row));

        TextView refund = row.findViewById(R.id.order_list_item_cancel);
        assertEquals("申请退款", refund.getText().toString());
        Ui.click(refund);
        confirm();
        row = row(list, 2, no);
        assertEquals("退款审核中", state(row));
        refund = row.findViewById(R.id.order_list_item_cancel);
        // Once a refund is asked, the button turns grey.
        assertEquals(list.getResources().getColor(R.color.bg_grey_font), refund.getCurrentTextColor());
        Ui.click(refund); // asks nothing a second time
        // The latest dialog is the one confirmed earlier, so no new dialog has been shown.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        try {
            Backend.start().ship(no); // the back office ships no order under refund review
            throw new AssertionError("shipped");
        } catch (RuntimeException refused) {
            assertEquals("订单不是待发货状态", refused.getMessage());
        }
    }

    /** A shipped order's waybill and scans, newest first, then signed for once received. */
    @Test
    public void followShipment() throws Exception {
        UserBean me = Ui.login(ME, "123456");
        String no = buy(me, 201, true);
        Backend.start().ship(no);
        OrderListActivity list = myOrders();
        Ui.click(row(list, 3, no).findViewById(R.id.order_list_item_cancel)); // 查看物流
        OrderLogisticsActivity track = Ui.next(list);
        assertEquals("物流状态  在途中", Ui.text(track, R.id.state));
        assertEquals("承运来源  顺丰速运", Ui.text(track, R.id.company));
        // The waybill number is SF followed by the order number without its first character.
        assertEquals("运单编号  SF" + no.substring(1), Ui.text(track, R.id.no));
        // Scans are listed newest first, so the dispatch line comes above the pickup line.
        assertEquals(List.of("快件已发往 北京市", "悦伴商城仓库 已揽件"), scans(track));

        Ui.click(row(list, 3, no).findViewById(R.id.order_list_item_submit));
        confirm();
        // After receipt the order is under tab 4, and its logistics button opens the tracking
        // screen again.
        Ui.click(row(list, 4, no).findViewById(R.id.order_list_item_cancel));
        track = Ui.next(list);
        assertEquals("物流状态  已签收", Ui.text(track, R.id.state));
        // Signing for the order adds a newest scan, which is listed at the top.
        assertEquals("已签收，签收人：小悦妈妈", scans(track).get(0));
    }

    /** A received order reviewed (a missing rating is asked for first) and the review read back. */
    @Test
    public void reviewGoods() throws Exception {
        UserBean me = Ui.login(ME, "123456");
        String no = buy(me, 101, true);
        Backend.start().ship(no);
        OrderListActivity list = myOrders();
        Ui.click(row(list, 3, no).findViewById(R.id.order_list_item_submit));
        confirm();
        Ui.click(row(list, 4, no).findViewById(R.id.tv_review)); // 评价
        OrderReviewActivity review = Ui.next(list);
        assertEquals("发表评价", Ui.text(review, R.id.base_toolbar_title));
        // Child 0 of the goods list is the first and only good in this order.
        View good = layout((RecyclerView) review.findViewById(R.id.order_lr)).getChildAt(0);
        ((TextView) good.findViewById(R.id.et_review)).setText("孩子很喜欢");
        Ui.click(review, R.id.base_nav_right); // 发布
        // Text without a rating is refused, and the toast names the good by its position.
        assertEquals("请给第1件商品选择评价等级", Ui.toast());
        ((RatingBar) good.findViewById(R.id.ratingBar)).setRating(4);
        Ui.click(review, R.id.base_nav_right);
        assertEquals("发布成功", Ui.toast());
        assertTrue(review.isFinishing());

        // The completed tab learns of the review only after it is pulled to refresh.
        Ui.pull(tab(list, 4).findViewById(R.id.order_lrl));
        View row = row(list, 4, no);
        assertEquals("查看评价", ((TextView) row.findViewById(R.id.tv_review)).getText().toString());
        Ui.click(row.findViewById(R.id.tv_review));
        review = Ui.next(list);
        assertEquals("评价详情", Ui.text(review, R.id.base_toolbar_title));
        good = layout((RecyclerView) review.findViewById(R.id.order_lr)).getChildAt(0);
        assertEquals("孩子很喜欢", ((TextView) good.findViewById(R.id.et_review)).getText().toString());
        // The rating is compared exactly, with a delta of 0.
        assertEquals(4, ((RatingBar) good.findViewById(R.id.ratingBar)).getRating(), 0);
    }

    // ---- helpers ----

    /** A purchase made earlier through the shop's own calls: one package to the saved address, paid from a topped-up wallet if asked. */
    static String buy(UserBean u, int proId, boolean pay) throws Exception {
        // The logged-in user's id is sent as user_id, while the token only goes with the payment
        // call.
        String uid = String.valueOf(u.getData().getInfo().getUser_id());
        // The order goes to saved address 1 with one unit, no coupon and no remark.
        JSONObject o = post("order/ordersubmit", "user_id", uid, "pro_id", String.valueOf(proId), "goods_num", "1", "address_id", "1", "coupon_id", "", "user_remark", "");
        // The response's desc holds the order id used for paying, while the order number returned
        // at the end is what the screens show.
        String id = o.getString("desc");
        if (pay) {
            // The wallet is topped up by exactly the order amount so the payment cannot fail for
            // lack of money.
            Backend.start().addMoney(ME, o.getJSONObject("data").getDoubleValue("order_amount"));
            post("order/orderPaysubmit", "order_id", id, "user_id", uid, "token", u.getData().getInfo().getToken());
        }
        return o.getJSONObject("data").getString("order_no");
    }

    static JSONObject post(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // kv holds key, value pairs; an odd count makes kv[i + 1] run past the end and throw.
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        // Every call goes to the shop's yb_shop_wap path under the running Backend's base URL.
        Request req = new Request.Builder().url(Backend.start().url() + "yb_shop_wap/" + path).post(form.build()).build();
        JSONObject o = JSON.parseObject(HTTP.newCall(req).execute().body().string());
        // Any error code other than 0 fails the test, with the response's desc as the message.
        assertEquals(o.getString("desc"), 0, o.getIntValue("error"));
        return o;
    }

    static OrderListActivity myOrders() {
        // The order list is opened from the main screen's ll_order entry.
        Activity main = Ui.main(8);
        Ui.click(main, R.id.ll_order);
        return Ui.next(main);
    }

    /** The page under tab {@code tab}, selected as a user taps it. */
    static View tab(OrderListActivity list, int tab) {
        ((TabLayout) list.findViewById(R.id.orderlist_tab_tl)).getTabAt(tab).select();
        // Settling first lets the selected page be created and loaded.
        Ui.settle();
        // The page taken is the order fragment whose user-visible hint is true, meaning the tab
        // selected above.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) if (f instanceof BaseShopOrderFragment && f.getUserVisibleHint()) return f.getView();
        throw new AssertionError("no page " + tab);
    }

    /** The row of this order under tab {@code tab}, or null. */
    static View find(OrderListActivity list, int tab, String orderNo) {
        // Rows are laid out 8000 pixels tall so that every order on the page has a child view.
        RecyclerView rv = layout((RecyclerView) tab(list, tab).findViewById(R.id.order_lr));
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView no = rv.getChildAt(i).findViewById(R.id.order_list_item_no);
            // An order number is matched only as the whole text 订单编号: followed by the number.
            if (no != null && no.getText().toString().equals("订单编号:" + orderNo)) return rv.getChildAt(i);
        }
        // Returning null lets tests assert that an order is absent from a tab.
        return null;
    }

    static View row(OrderListActivity list, int tab, String orderNo) {
        View row = find(list, tab, orderNo);
        // The failure names the order and the tab it was looked for in.
        if (row == null) throw new AssertionError("no " + orderNo + " under tab " + tab);
        return row;
    }

    static RecyclerView layout(RecyclerView rv) {
        // This layout is taller than the shop tests' one, because order rows and a tracking list
        // can run longer.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv;
    }

    /** The scans the tracking screen lists, top down. */
    static List<String> scans(OrderLogisticsActivity track) {
        RecyclerView rv = layout((RecyclerView) track.findViewById(R.id.rv));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Rows without the address view, such as a header, are skipped.
            TextView t = rv.getChildAt(i).findViewById(R.id.address);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    static String state(View row) {
        // Each order row shows its state in order_list_item_state, which the tests compare
        // against.
        return ((TextView) row.findViewById(R.id.order_list_item_state)).getText().toString();
    }
}
