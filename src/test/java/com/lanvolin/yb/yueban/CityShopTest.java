/*
 * Walks through the offline-shop screens under Robolectric, starting from the main screen's shop
 * page, against the shops, places, orders and balances the backend holds. Tests move between
 * screens the way a user does, through the helpers at the end. openShop taps a shop in the list,
 * appointment opens its booking screen, tickets picks adult and child counts from popups, and
 * toPay runs the booking, order and pay screens in that order. Balances and check-ins are set
 * straight on the backend.
 */
package com.lanvolin.yb.yueban;

import static com.lanvolin.yb.yueban.Ui.confirm;
import static com.lanvolin.yb.yueban.Ui.page;
import static com.lanvolin.yb.yueban.Ui.popup;
import static com.lanvolin.yb.yueban.Ui.texts;
import static com.lanvolin.yb.yueban.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.lanvolin.yb.yueban.activity.cityshop.CityShopAppointment;
import com.lanvolin.yb.yueban.activity.cityshop.CityShopDetail;
import com.lanvolin.yb.yueban.activity.cityshop.CityShopStep1;
import com.lanvolin.yb.yueban.activity.cityshop.CityShopStep2;
import com.lanvolin.yb.yueban.activity.cityshop.CityShopStep3;
import com.lanvolin.yb.yueban.activity.cityshop.CityShopStep4;
import com.lanvolin.yb.yueban.activity.happycity.MapActivity;
import com.lanvolin.yb.yueban.activity.main.MainActivity;
import com.lanvolin.yb.yueban.activity.usercenter.MyCityShopActivity;
import com.lanvolin.yb.yueban.fragment.main.CityShopFragment;
import com.lanvolin.yb.yueban.fragment.main.MyFragment;
import com.lanvolin.yb.yueban.http.bean.CityShopOrderCreateBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Offline shops — find, view and map, book and pay, my bookings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class CityShopTest {

    @Test
    public void findShopsByCityAndType() {
        View page = page(Ui.main(4), CityShopFragment.class);
        // Shop rows are counted by the texts containing 店). The unfiltered list holds three.
        assertEquals(3, texts(page, "店)").size());
        Ui.click(page.findViewById(R.id.tv_city));
        // Picking a city in the popup narrows the list to that city's two shops.
        tap(popup().findViewById(R.id.city), "北京市", 1);
        assertEquals("北京市", ((TextView) page.findViewById(R.id.tv_city)).getText().toString());
        assertEquals(2, texts(page, "店)").size());
        Ui.click(page.findViewById(R.id.tv_shop));
        // The type popup filters by category. 全部门店 then clears the category while the chosen city
        // stays.
        tap(popup(), "运动健身", 0);
        assertEquals(List.of("吾爱运动(海淀店)"), texts(page, "店)"));
        Ui.click(page.findViewById(R.id.tv_shop));
        tap(popup(), "全部门店", 0);
        assertEquals(2, texts(page, "店)").size());
    }

    @Test
    public void shopDetailAndMap() {
        CityShopDetail detail = openShop("吾爱运动(海淀店)");
        assertEquals("北京市海淀区中关村大街27号", Ui.text(detail, R.id.tv_address));
        assertEquals("客服:赵教练", Ui.text(detail, R.id.hotline_item_name));
        // The map screen gets the shop's name, city and address from the detail screen.
        Ui.click(detail, R.id.rl_map);
        MapActivity map = Ui.next(detail);
        assertEquals("吾爱运动(海淀店)", Ui.text(map, R.id.base_toolbar_title));
        assertEquals("北京市", Ui.text(map, R.id.map_city));
        assertEquals("北京市海淀区中关村大街27号", Ui.text(map, R.id.map_address));
    }

    @Test
    public void bookTwoAdultsOneChildAndPayByBalance() {
        Ui.login("13900000001", "123456");
        // Adds exactly the order total, so the balance payment can go through.
        Backend.start().addMoney("13900000001", 204);
        CityShopStep2 pay = toPay("麦乐盟亲子乐园(朝阳店)", 2, 1);
        assertEquals("¥ 204.00", Ui.text(pay, R.id.hotline_step1_price));
        Ui.click(pay, R.id.hotline_step2_pay_wx); // the WeChat stand-in answers unpaid: nothing moves on
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.isFinishing());
        // A balance payment asks for confirmation twice before the code screen opens.
        Ui.click(pay, R.id.hotline_step2_pay_remaining_balance);
        confirm();
        confirm();
        CityShopStep3 done = Ui.next(pay);
        // Each paid order gets a six-digit code.
        assertTrue(Ui.text(done, R.id.facetoface_code_tv).matches("你的验证码为:\\d{6}"));
        assertEquals("成人:2人", Ui.text(done, R.id.tv_adult_count));
        assertEquals("儿童:1人", Ui.text(done, R.id.tv_children_count));
    }

    @Test
    public void myBookingsPayUseAndRefund() {
        Ui.login("13800000000", "123456");
        // Two adults and a child came to 204 at this shop, so if each ticket costs 68, one of each
        // needs 136.
        Backend.start().addMoney("13800000000", 136);
        // This booking is left unpaid, so the list shows it as awaiting payment.
        toPay("麦乐盟亲子乐园(朝阳店)", 1, 1);
        MyCityShopActivity mine = myBookings();
        assertEquals(List.of("待支付"), texts(mine.findViewById(R.id.mycompany_lr), "待"));
        // Paying from the list opens the same pay screen as booking does.
        tap(mine.findViewById(R.id.mycompany_lr), "立即支付", 0);
        CityShopStep2 pay = Ui.next(mine);
        Ui.click(pay, R.id.hotline_step2_pay_remaining_balance);
        confirm();
        confirm();
        String code = Ui.text(Ui.next(pay), R.id.facetoface_code_tv);

        mine = myBookings();
        View list = mine.findViewById(R.id.mycompany_lr);
        assertEquals(List.of("待使用"), texts(list, "待"));
        tap(list, "立即使用", 0);
        CityShopStep3 use = Ui.next(mine);
        // Using a paid booking shows the same code that was given at payment.
        assertEquals(code, Ui.text(use, R.id.facetoface_code_tv));
        assertEquals(use.getResources().getColor(R.color.bg_orange), ((TextView) use.findViewById(R.id.hotline_step2_order_cancel)).getCurrentTextColor());
        // Finds the refund action by the app's own string resource, so the test follows the app's
        // wording.
        tap(list, mine.getString(R.string.refund_price), 0);
        confirm();
        assertEquals("退款成功，款项已退回余额", Ui.toast());
        assertEquals(List.of("退款中"), texts(list, "退款中"));

        // Funds one adult and one child at the second shop.
        Backend.start().addMoney("13800000000", 240);
        pay = toPay("吾爱运动(海淀店)", 1, 1);
        Ui.click(pay, R.id.hotline_step2_pay_remaining_balance);
        confirm();
        confirm();
        Backend.start().complete(((CityShopOrderCreateBean.InfoBean) pay.getIntent().getParcelableExtra("orderBean")).getOrder_no()); // the shop checks the code in
        mine = myBookings();
        // Switches the list to the used tab, where the checked-in booking shows 已完成.
        Ui.click(mine, R.id.myconpany_use);
        tap(mine.findViewById(R.id.mycompany_lr), "已完成", 0);
        CityShopStep4 done = Ui.next(mine);
        assertEquals("亲子游泳", Ui.text(done, R.id.hotline_item_desc));
    }

    @Test
    public void ticketsOverRemainingPlacesAreRefusedAndPlacesReturnOnCancel() {
        Ui.login("13900000001", "123456");
        CityShopAppointment booking = appointment("吾爱运动(海淀店)");
        // Five adults is more than the shop's remaining places, so nothing is booked.
        tickets(booking, 5, 1);
        Ui.click(booking, R.id.submit);
        assertEquals("票额不足", Ui.toast());
        assertNull(shadowOf(booking).getNextStartedActivity());

        // An unpaid booking of three still holds its places, so a second request for three is
        // refused.
        toPay("吾爱运动(海淀店)", 2, 1);
        booking = appointment("吾爱运动(海淀店)");
        tickets(booking, 1, 2);
        Ui.click(booking, R.id.submit);
        assertEquals("票额不足", Ui.toast());

        MyCityShopActivity mine = myBookings();
        // Cancelling that booking gives its places back, so the same request now reaches the order
        // screen.
        tap(mine.findViewById(R.id.mycompany_lr), "取消订单", 0);
        confirm();
        assertEquals("订单已取消", Ui.toast());
        booking = appointment("吾爱运动(海淀店)");
        tickets(booking, 1, 2);
        Ui.click(booking, R.id.submit);
        assertTrue(Ui.next(booking) instanceof CityShopStep1);
    }

    // ---- helpers ----

    static MyCityShopActivity myBookings() {
        // Opens the 我的 page and its bookings entry each time, so the list is fetched again after a
        // payment, refund or check-in.
        MainActivity main = Ui.main(8);
        Ui.click(page(main, MyFragment.class).findViewById(R.id.ll_appoint));
        return Ui.next(main);
    }

    static CityShopAppointment appointment(String shop) {
        CityShopDetail detail = openShop(shop);
        Ui.click(detail, R.id.hotline_item_date);
        return Ui.next(detail);
    }

    static CityShopDetail openShop(String name) {
        View page = page(Ui.main(4), CityShopFragment.class);
        // The page's context is the hosting main activity, which starts the detail screen.
        MainActivity main = (MainActivity) page.getContext();
        tap(page, name, 0);
        return Ui.next(main);
    }

    /** From the shop list through the booking screen and the order screen to the pay screen. */
    static CityShopStep2 toPay(String shop, int adults, int children) {
        CityShopAppointment booking = appointment(shop);
        tickets(booking, adults, children);
        Ui.click(booking, R.id.submit);
        CityShopStep1 order = Ui.next(booking);
        // Clicks hotline_step1_danger and then submit, after which the pay screen is the next
        // started activity.
        Ui.click(order, R.id.hotline_step1_danger);
        Ui.click(order, R.id.hotline_step1_submit);
        return Ui.next(order);
    }

    static void tickets(Activity booking, int adults, int children) {
        // Each count is picked by its text in the popup, so only counts the popup lists can be
        // chosen.
        Ui.click(booking, R.id.adult_num);
        tap(popup(), String.valueOf(adults), 0);
        Ui.click(booking, R.id.child_num);
        tap(popup(), String.valueOf(children), 0);
    }

}
