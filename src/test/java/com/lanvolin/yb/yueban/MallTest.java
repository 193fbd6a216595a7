/*
 * Robolectric tests that drive the goods shop through its real screens: browsing and searching
 * goods, product price and freight, packages into the cart, cart editing, ordering with a coupon,
 * paying and sharing. Each test starts from a screen given by Ui.main, clicks views and reads
 * their texts. It takes each screen opened by a click through Ui.next, and hands a finished
 * screen's result back to the screen below it with forward. The helpers names, row and layout lay
 * a RecyclerView out at a fixed size so its rows exist as child views before they are read or
 * clicked. The wallet balance is topped up and read back through Backend.addMoney.
 */
package com.lanvolin.yb.yueban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static java.util.Arrays.asList;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvolin.yb.yueban.activity.happycity.ActivityHappyShopSearch;
import com.lanvolin.yb.yueban.activity.happycity.GoodSpecActivity;
import com.lanvolin.yb.yueban.activity.happycity.PayActivity;
import com.lanvolin.yb.yueban.activity.happycity.PsyArearActivity;
import com.lanvolin.yb.yueban.activity.happycity.PsyArearONActivity;
import com.lanvolin.yb.yueban.activity.happycity.SelectAddrActivity;
import com.lanvolin.yb.yueban.activity.happycity.ShopCarActivity;
import com.lanvolin.yb.yueban.activity.happycity.ShopDetailActivity;
import com.lanvolin.yb.yueban.activity.happycity.ShopOrderActivity;
import com.lanvolin.yb.yueban.activity.login.LoginActivity;
import com.lanvolin.yb.yueban.activity.main.MainActivity;
import com.lanvolin.yb.yueban.activity.pay.PayCouponsSelect;
import com.lanvolin.yb.yueban.activity.usercenter.AgreeActivity;
import com.lanvolin.yb.yueban.activity.usercenter.SelecAddressActivity;
import com.lanvolin.yb.yueban.activity.usercenter.ShopCarBean;
import com.lanvolin.yb.yueban.dialog.ShareDialog;
import com.lanvolin.yb.yueban.fragment.main.ShopFragment;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The goods shop: find goods, product and freight, packages, cart, order and pay, share. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

    /** Recommended goods, a category sorted by price and filtered by age, and a search by name. */
    @Test
    public void findGoods() {
        // The shop page is the ShopFragment's view inside the main screen, found by shopPage.
        MainActivity main = Ui.main(7);
        View shop = shopPage(main);
        // Only laid-out rows that contain the name view are listed, so the banner header row adds
        // nothing.
        assertEquals(asList("宝宝早教绘本套装", "孕妇护腰枕"), names((RecyclerView) shop.findViewById(R.id.shop_rv), R.id.txt_shop_detail));

        Ui.click(shop.findViewById(R.id.ll_good));
        PsyArearActivity area = Ui.next(main);
        assertEquals("育儿好物", Ui.text(area, R.id.base_toolbar_title));
        RecyclerView grid = area.findViewById(R.id.shop_rv);
        // The first tap on the price header sorts the category cheapest first and the second tap
        // reverses it, as the two following assertions show.
        Ui.click(area, R.id.psy_header_price_re);
        assertEquals(asList("儿童益智积木", "宝宝早教绘本套装"), names(grid, R.id.txt_shop_detail));
        Ui.click(area, R.id.psy_header_price_re);
        assertEquals(asList("宝宝早教绘本套装", "儿童益智积木"), names(grid, R.id.txt_shop_detail));
        Ui.click(area, R.id.psy_header_age);
        // The age filter opens a PopupWindow, and Robolectric keeps the most recent one, so its
        // list is read from there.
        ListView ages = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_goodslist_list);
        // Position and id 2 pick the third age entry, which the header then shows as 3—7周岁.
        ages.performItemClick(null, 2, 2);
        Ui.settle();
        // The header text changes to the chosen range, and the grid keeps only the goods in that
        // range.
        assertEquals("3—7周岁", Ui.text(area, R.id.psy_header_age));
        assertEquals(asList("儿童益智积木"), names(grid, R.id.txt_shop_detail));

        Ui.click(shop.findViewById(R.id.ll_psy));
        PsyArearActivity psy = Ui.next(main);
        assertEquals("心理专区", Ui.text(psy, R.id.base_toolbar_title));
        assertEquals(asList("孕妇护腰枕"), names((RecyclerView) psy.findViewById(R.id.shop_rv), R.id.txt_shop_detail)); // the other is off the shelf

        Ui.click(shop.findViewById(R.id.home_search));
        ActivityHappyShopSearch search = Ui.next(main);
        // Typing alone does not search; the search runs from the editor action sent on the next
        // line.
        Ui.type(search, R.id.search_et, "枕");
        ((TextView) search.findViewById(R.id.search_et)).onEditorAction(0);
        Ui.settle();
        RecyclerView hits = search.findViewById(R.id.search_lrv);
        assertEquals(asList("孕妇护腰枕"), names(hits, R.id.txt_shop_detail));
        // The first hit opens its product page on top of the search screen, not the main screen.
        Ui.click(hits.getChildAt(0));
        ShopDetailActivity detail = Ui.next(search);
        assertEquals("孕妇护腰枕", Ui.text(detail, R.id.shop_detail_name));

        PsyArearONActivity placeholder = Ui.start(PsyArearONActivity.class); // reached by no screen
        assertEquals(30, ((RecyclerView) placeholder.findViewById(R.id.shop_rv)).getAdapter().getItemCount());
    }

    /** The device's geocoder names every fix as a street in Urumqi. */
    @Implements(Geocoder.class)
    public static class UrumqiGeocoder {
        /**
         * Replaces Geocoder.getFromLocation: the coordinates and the max count are ignored, and
         * one fixed address is always returned.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address a = new Address(Locale.CHINA);
            a.setAdminArea("新疆维吾尔自治区");
            a.setLocality("乌鲁木齐市");
            a.setSubLocality("天山区");
            // Only admin area, locality and sub-locality appear on the product page, joined with
            // spaces.
            a.setPostalCode("830000");
            a.setAddressLine(0, "新疆维吾尔自治区乌鲁木齐市天山区解放北路1号");
            return Collections.singletonList(a);
        }
    }

    /** A product's prices and its freight for the located address, a saved one and a chosen region. */
    @Test
    @Config(shadows = UrumqiGeocoder.class)
    public void productAndFreight() throws Exception {
        // The permission is granted before anything reads the location, so the product page can
        // use the last known fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(43.8);
        fix.setLongitude(87.6);
        // Any fix will do, because the replaced geocoder never looks at the coordinates.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Ui.login("13800000000", "123456");

        ShopDetailActivity detail = openProduct(Ui.main(7), 0);
        assertEquals("宝宝早教绘本套装", Ui.text(detail, R.id.shop_detail_name));
        assertEquals("¥ 89.00-¥ 159.00", Ui.text(detail, R.id.shop_detail_price));
        assertEquals("0-3岁认知启蒙", Ui.text(detail, R.id.shop_detail_content));
        // The location text stays empty until the fix has been geocoded, so the test polls it with
        // until instead of reading it at once.
        until(() -> !Ui.text(detail, R.id.shop_detail_location_txt).isEmpty());
        assertEquals("新疆维吾尔自治区 乌鲁木齐市 天山区", Ui.text(detail, R.id.shop_detail_location_txt));
        assertEquals("¥ 18.00", Ui.text(detail, R.id.shop_detail_ship_txt)); // 8 + remote area 10

        Ui.click(detail, R.id.shop_detail_location_re);
        SelectAddrActivity select = Ui.next(detail);
        RecyclerView saved = select.findViewById(R.id.select_shop_lr);
        assertEquals("新疆维吾尔自治区乌鲁木齐市天山区解放北路1号", names(saved, R.id.item_shoplist_txt).get(0)); // the location row
        // Choosing the saved Beijing address drops the remote-area surcharge and leaves the base
        // freight of 8.
        Ui.click(row(saved, R.id.item_shoplist_txt, "北京市北京市朝阳区建国路88号1单元101"));
        // The selection screen finishes with its result, and forward hands that result back to the
        // product page.
        forward(select, detail);
        assertEquals("¥ 8.00", Ui.text(detail, R.id.shop_detail_ship_txt));

        Ui.click(detail, R.id.shop_detail_location_re);
        select = Ui.next(detail);
        Ui.click(select, R.id.select_shop_other_addr);
        SelecAddressActivity region = Ui.next(select);
        // The region picker's level list is the second child of the first child inside
        // frameLayout.
        ListView levels = (ListView) ((LinearLayout) ((ViewGroup) region.findViewById(R.id.frameLayout)).getChildAt(0)).getChildAt(1);
        for (String name : new String[]{"新疆维吾尔自治区", "乌鲁木齐市", "天山区"}) {
            int i = 0;
            while (!name.equals(((TextView) levels.getAdapter().getView(i, null, levels)).getText().toString())) i++;
            // Each click moves the same list down one level (province, city, district), so the
            // next name is searched in the refilled list.
            levels.performItemClick(null, i, i);
            Ui.settle();
        }
        // The result goes back twice: region picker to address selection, then address selection
        // to the product page.
        forward(region, select);
        forward(select, detail);
        // A picked region is shown joined without spaces, unlike the located address, and it gets
        // the same 18.00 freight as the located one.
        assertEquals("新疆维吾尔自治区乌鲁木齐市天山区", Ui.text(detail, R.id.shop_detail_location_txt));
        assertEquals("¥ 18.00", Ui.text(detail, R.id.shop_detail_ship_txt));
    }

    /** A guest adding to the cart is sent to log in; the empty cart's 去逛逛 leaves it. One package through the package screen's "add to cart", another chosen first and then added; stock caps the count and none is refused. */
    @Test
    public void addPackagesToCart() {
        // Nobody is logged in yet, so this product page belongs to a guest.
        ShopDetailActivity guest = openProduct(Ui.main(7), 0);
        Ui.click(guest, R.id.shop_detail_specifications_re);
        GoodSpecActivity chosen = Ui.next(guest);
        // Confirming a package finishes the spec screen, which is why forward can run next.
        Ui.click(chosen, R.id.good_spec_buy);
        forward(chosen, guest);
        Ui.click(guest, R.id.shop_detail_add_shopcart);
        assertTrue(Ui.next(guest) instanceof LoginActivity); // a guest is asked to log in first

        Ui.login("13900000001", "123456");
        ShopDetailActivity detail = openProduct(Ui.main(7), 0);
        Ui.click(detail, R.id.shop_detail_shopcart);
        ShopCarActivity empty = Ui.next(detail);
        Ui.click(empty, R.id.btn_shopping); // 去逛逛
        assertTrue(empty.isFinishing());
        Ui.click(detail, R.id.shop_detail_add_shopcart);
        GoodSpecActivity spec = Ui.next(detail);
        assertEquals("加入购物车", Ui.text(spec, R.id.good_spec_buy));
        assertEquals("¥ 89.00", Ui.text(spec, R.id.good_spec_price));
        // The second chip in the flow layout is the second package, priced at 159.
        Ui.click(((ViewGroup) spec.findViewById(R.id.good_spec_flow)).getChildAt(1));
        assertEquals("¥ 159.00", Ui.text(spec, R.id.good_spec_price));
        // Every non-digit is stripped from a stock text such as 库存N件, leaving N.
        int stock = Integer.parseInt(Ui.text(spec, R.id.good_spec_num).replaceAll("\\D", "")); // 库存N件
        // One more than the stock is refused with a toast, and the count resets to 1.
        Ui.type(spec, R.id.good_spec_buy_num, String.valueOf(stock + 1));
        Ui.click(spec, R.id.good_spec_buy);
        assertEquals("此商品已经库存不足", Ui.toast());
        assertEquals("1", Ui.text(spec, R.id.good_spec_buy_num));
        // A count of 0 is refused the same way, and it also resets to 1.
        Ui.type(spec, R.id.good_spec_buy_num, "0");
        Ui.click(spec, R.id.good_spec_buy);
        assertEquals("商品数量不能小于1", Ui.toast());
        assertEquals("1", Ui.text(spec, R.id.good_spec_buy_num));
        // The plus button raises the count from 1 to 2, which shows as X2 in the cart.
        Ui.click(spec, R.id.good_spec_add);
        Ui.click(spec, R.id.good_spec_buy);
        forward(spec, detail);
        assertEquals("20册装", Ui.text(detail, R.id.shop_detail_specifications_txt));

        Ui.click(detail, R.id.shop_detail_specifications_re);
        spec = Ui.next(detail);
        assertEquals("确定", Ui.text(spec, R.id.good_spec_buy));
        Ui.click(spec, R.id.good_spec_buy); // the first package, 10册装
        forward(spec, detail);
        Ui.click(detail, R.id.shop_detail_add_shopcart);
        // The package chosen through 确定 is added by the product page's own button, with the
        // success toast.
        assertEquals("加入购物车成功", Ui.toast());

        Ui.click(detail, R.id.shop_detail_shopcart);
        ShopCarActivity cart = Ui.next(detail);
        RecyclerView lines = cart.findViewById(R.id.shop_car_rv);
        // Both lines appear in the order they were added, each showing its package and its count.
        assertEquals(asList("20册装", "10册装"), names(lines, R.id.txt_shop_car_item_color));
        assertEquals(asList("X2", "X1"), names(lines, R.id.item_shop_num));
    }

    /** The cart's total skips goods off the shelf; a quantity typed past the stock is clamped, another stepped down; lines are deleted; checkout pays what the order shows. */
    @Test
    @Config(qualifiers = "w360dp-h2000dp") // all lines on screen
    public void manageCart() {
        Ui.login("13800000000", "123456");
        ShopDetailActivity detail = openProduct(Ui.main(7), 0);
        Ui.click(detail, R.id.shop_detail_shopcart);
        ShopCarActivity cart = Ui.next(detail);
        RecyclerView lines = cart.findViewById(R.id.shop_car_rv);
        assertEquals(asList("宝宝早教绘本套装", "情绪减压手账", "儿童益智积木"), names(lines, R.id.txt_shop_car_item_name));
        // The second line, 情绪减压手账, is off the shelf, so its check box is disabled.
        assertFalse(lines.getChildAt(1).findViewById(R.id.rb_shopcar_item_check).isEnabled());
        // Checking all leaves the disabled line out, so 296.00 and the count of 4 cover only the
        // other two lines.
        Ui.click(cart, R.id.cb_shopcar_checkall);
        assertEquals("¥ 296.00", Ui.text(cart, R.id.txt_shop_car_total_price));
        assertEquals("去结算（4）", Ui.text(cart, R.id.ac_tv_jiesuan));

        Ui.click(cart, R.id.base_nav_right); // 编辑
        // The first line's stock is read from the adapter's data, because the test cannot see it
        // on screen.
        int stock = ((ShopCarBean.DataBean) ((ShopCarActivity.ShopCarAdapter) lines.getAdapter()).getData().get(0)).getGoods_store_nums();
        // The expected total is the first line at its full stock at 89 each, plus the toy line
        // stepped down to 2 at 69; a stock of 50 gives ¥ 4588.00. Locale.US keeps the decimal
        // point a dot.
        String total = String.format(Locale.US, "¥ %.2f", 89.0 * stock + 69 * 2);
        // The reduce button steps the toy line down by one.
        Ui.click(row(lines, R.id.txt_shop_car_item_name, "儿童益智积木").findViewById(R.id.shop_car_reduce));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // its redraw ends; the row view it replaced is free for reuse
        // The row is looked up again after the add because the click can rebind rows, so an
        // earlier view may now show another line.
        Ui.click(row(lines, R.id.txt_shop_car_item_name, "宝宝早教绘本套装").findViewById(R.id.shop_car_add));
        TextView num = row(lines, R.id.txt_shop_car_item_name, "宝宝早教绘本套装").findViewById(R.id.txt_shop_car_item_num);
        // The text is set past the stock, and the next assertion shows the row clamps it to the
        // stock.
        num.setText("99");
        assertEquals(String.valueOf(stock), num.getText().toString());
        Ui.click(cart, R.id.base_nav_right); // 完成 sends the quantities
        assertEquals(asList("X" + stock, "X1", "X2"), names(lines, R.id.item_shop_num));
        assertEquals(total, Ui.text(cart, R.id.txt_shop_car_total_price));

        Ui.click(cart, R.id.base_nav_right); // 编辑 again
        // The check-all state still applies, so unchecking the toy leaves only the other lines
        // selected, including the off-shelf one.
        Ui.click(row(lines, R.id.txt_shop_car_item_name, "儿童益智积木").findViewById(R.id.rb_shopcar_item_check)); // keep this line
        Ui.click(cart, R.id.ac_tv_jiesuan); // 删除
        // 删除 removes every selected line, so only the toy line with its count of 2 remains.
        assertEquals(asList("儿童益智积木"), names(lines, R.id.txt_shop_car_item_name));
        assertEquals(asList("X2"), names(lines, R.id.item_shop_num));

        Ui.click(cart, R.id.cb_shopcar_checkall);
        // With only the toy line left, checking all and settling gives an order of 2 × 69.
        Ui.click(cart, R.id.ac_tv_jiesuan);
        ShopOrderActivity order = Ui.next(cart);
        // The order's list is laid out first so that its rows, and the total they feed, are bound
        // before reading.
        layout((RecyclerView) order.findViewById(R.id.shoporder_rv));
        assertEquals("¥ 138.00", Ui.text(order, R.id.total_price));
        // The agreement box must be ticked before the pay button goes on, as orderAndPay shows.
        Ui.click(order, R.id.checkbox);
        Ui.click(order, R.id.btn_orderpay);
        PayActivity pay = Ui.next(order);
        // The test treats the value returned as the balance after this top-up, and a later top-up
        // of 0 reads the balance back.
        double before = Backend.start().addMoney("13800000000", 138);
        Ui.click(pay, R.id.shop_pay_balance);
        assertEquals("支付成功", Ui.toast());
        assertEquals(before - 138, Backend.start().addMoney("13800000000", 0), 0.001); // it took the total shown
    }

    /** Buy two of a package now with the saved address and a coupon, then pay: WeChat leaves it unpaid, the filled wallet pays. */
    @Test
    public void orderAndPay() throws Exception {
        Ui.login("13800000000", "123456");
        ShopDetailActivity detail = openProduct(Ui.main(7), 0);
        Ui.click(detail, R.id.shop_detail_buy);
        GoodSpecActivity spec = Ui.next(detail);
        assertEquals("立即购买", Ui.text(spec, R.id.good_spec_buy));
        // The second package at 159 is chosen, and the next click makes it two, so the order comes
        // to 318.00 with free shipping.
        Ui.click(((ViewGroup) spec.findViewById(R.id.good_spec_flow)).getChildAt(1));
        Ui.click(spec, R.id.good_spec_add);
        Ui.click(spec, R.id.good_spec_buy);
        ShopOrderActivity order = Ui.next(spec);
        layout((RecyclerView) order.findViewById(R.id.shoporder_rv));
        assertEquals(asList("X2"), names((RecyclerView) order.findViewById(R.id.shoporder_rv), R.id.item_shop_num));
        assertEquals("北京市北京市朝阳区建国路88号1单元101", Ui.text(order, R.id.order_address));
        assertEquals("免运费", Ui.text(order, R.id.order_ship));
        assertEquals("¥ 318.00", Ui.text(order, R.id.total_price));
        // Two of the user's coupons apply to this order, and the list below shows which ones.
        assertEquals("2张优惠券可用", Ui.text(order, R.id.order_coupon));

        Ui.click(order, R.id.order_quan_re);
        PayCouponsSelect coupons = Ui.next(order);
        RecyclerView rv = coupons.findViewById(R.id.rv);
        assertEquals(asList("新人礼券", "咨询优惠券"), names(rv, R.id.name));
        // The first coupon, 新人礼券, takes 10 off: 318.00 becomes 308.00.
        Ui.click(rv.getChildAt(0));
        forward(coupons, order);
        assertEquals("¥ 308.00", Ui.text(order, R.id.total_price));

        Ui.click(order, R.id.btn_orderpay);
        // Without the agreement ticked, paying is refused with the danger_mind_please text.
        assertEquals(order.getString(R.string.danger_mind_please), Ui.toast());
        Ui.click(order, R.id.agree);
        AgreeActivity terms = Ui.next(order);
        // The agreement link opens AgreeActivity with type 1 in its intent.
        assertEquals(1, terms.getIntent().getIntExtra("type", 0));
        Ui.click(order, R.id.checkbox);
        Ui.click(order, R.id.btn_orderpay);
        PayActivity pay = Ui.next(order);
        assertEquals("¥ 308.00", Ui.text(pay, R.id.shop_pay_price));

        // Clearing the recorded request ensures the next check only sees what this click sent.
        WXAPIFactory.lastReq = null;
        Ui.click(pay, R.id.shop_pay_wx);
        assertTrue(WXAPIFactory.lastReq instanceof PayReq);
        assertFalse(pay.isFinishing()); // WeChat never pays
        Ui.click(pay, R.id.shop_pay_zfb);
        // The Alipay outcome arrives later, so the toast is polled until it appears.
        until(() -> "支付未完成".equals(Ui.toast()));
        assertEquals("支付未完成", Ui.toast()); // nor does Alipay
        Ui.click(pay, R.id.shop_pay_balance);
        // Paying from the wallet before the top-up is refused, and the pay screen stays open.
        assertEquals("余额不足", Ui.toast());
        assertFalse(pay.isFinishing());
        // A top-up of 400 covers the 308, and afterwards the balance must have fallen by exactly
        // 308.
        double before = Backend.start().addMoney("13800000000", 400);
        Ui.click(pay, R.id.shop_pay_balance);
        assertEquals("支付成功", Ui.toast());
        assertTrue(pay.isFinishing());
        assertEquals(before - 308, Backend.start().addMoney("13800000000", 0), 0.001);
    }

    /** Share a product to a WeChat chat; the link opens the product's page. */
    @Test
    public void shareProduct() throws Exception {
        // Index 1 opens the second recommended product, 孕妇护腰枕.
        ShopDetailActivity detail = openProduct(Ui.main(7), 1);
        Ui.click(detail, R.id.iv_share);
        // The share dialog is a fragment found by its tag, productShare.
        ShareDialog dialog = (ShareDialog) detail.getSupportFragmentManager().findFragmentByTag("productShare");
        WXAPIFactory.lastReq = null;
        dialog.getDialog().findViewById(R.id.wx).performClick();
        // The WeChat request is not sent at once, so the test polls until it is recorded.
        until(() -> WXAPIFactory.lastReq != null);
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastReq;
        // WXSceneSession sends the share to a single chat, not to the timeline.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("孕妇护腰枕", req.message.title);
        String url = req.message.mediaObject.webpageUrl;
        assertEquals(cn.brisarex.http2.HttpX.wxUrl + "goods_details?id=201", url);
        // The shared link is fetched with OkHttp, and the page body must name the product.
        String page = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute().body().string();
        assertTrue(page, page.contains("孕妇护腰枕"));
    }

    // ---- helpers ----

    private static View shopPage(MainActivity main) {
        // The first ShopFragment among the main screen's fragments is taken; if there is none the
        // test fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof ShopFragment) return f.getView();
        throw new AssertionError("no shop page");
    }

    private static ShopDetailActivity openProduct(MainActivity main, int index) {
        RecyclerView rv = shopPage(main).findViewById(R.id.shop_rv);
        // Child 0 is the banner header, so product index n is child n + 1.
        Ui.click(rv.getChildAt(index + 1)); // after the banner header
        return Ui.next(main);
    }

    /** The texts of one view in each laid-out row, skipping rows without it. */
    private static List<String> names(RecyclerView rv, int id) {
        // The list is laid out first, so rows that were not yet placed exist as children.
        layout(rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    /** The laid-out row whose view {@code id} shows {@code text}. */
    private static View row(RecyclerView rv, int id, String text) {
        // The texts are read only for the failure message; reading them also lays the list out
        // before the search.
        List<String> texts = names(rv, id);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(id);
            if (t != null && text.equals(t.getText().toString())) return rv.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + texts);
    }

    /** Lays out every row (header and footer too) so their views can be found and read. */
    private static RecyclerView layout(RecyclerView rv) {
        // With an exact 1080 × 4000 size the RecyclerView places enough rows for every list these
        // tests read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /** Delivers the result {@code from} set to {@code to}, as Android does when {@code from} finishes. */
    private static void forward(Activity from, Activity to) {
        // The source screen must already be finishing, meaning its click set a result and closed
        // it.
        assertTrue(from.isFinishing());
        // Robolectric matches the source screen's starting intent to the request code it was
        // started with, then delivers the result code and data to the target's onActivityResult.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        Ui.settle();
    }

    /** Waits (for a background thread or a location fix) until {@code done}, letting the app run meanwhile. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // It waits at most 200 rounds of 10 ms, about two seconds, and returns quietly on timeout,
        // so the assertion that follows reports the failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            Ui.settle();
        }
        // One more settle runs anything the last check or sleep left posted on the main looper.
        Ui.settle();
    }
}
