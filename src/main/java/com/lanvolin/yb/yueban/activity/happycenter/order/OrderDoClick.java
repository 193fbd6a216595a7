/*
 * Carries out the action behind an order card's buttons. onClick reads the order from the tapped
 * view's tag, picks the action from the view id and the order's total status, and then either
 * opens a screen at once or asks for confirmation first. Network actions post the order id to shop
 * endpoints; on success they update the item's status fields in place and notify the OnCallBack. A
 * listener set after a request succeeds does not hear about that success.
 */
package com.lanvolin.yb.yueban.activity.happycenter.order;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;
import cn.brisarex.http2.callback.SimpleCommonCallback;

import com.adorkable.iosdialog.IosAlertDialog;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.happybean.OrderListBean;
import com.lanvolin.yb.yueban.activity.happybean.SimpleShopBean;
import com.lanvolin.yb.yueban.activity.happycenter.OrderDetailActivity;
import com.lanvolin.yb.yueban.activity.happycenter.OrderLogisticsActivity;
import com.lanvolin.yb.yueban.activity.happycenter.OrderReviewActivity;
import com.lanvolin.yb.yueban.activity.happycity.PayActivity;
import com.lanvolin.yb.yueban.activity.happycity.ShopCarActivity;
import com.lanvolin.yb.yueban.activity.happycity.ShopOrderActivity;
import com.lanvolin.yb.yueban.activity.usercenter.ShopCarBean;
import com.lanvolin.yb.yueban.base.BaseActivity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.StringUtils;
import com.lzy.okgo.convert.StringConvert;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.Call;
import okhttp3.Response;

public class OrderDoClick implements View.OnClickListener {
    BaseActivity context;
    /**
     * Status written into both status fields after a cancel. It is none of 1 to 4, so
     * setDoBarVisible hides every button for that order.
     */
    public static int CODE = 100;

    public OrderDoClick(BaseActivity context) {
        this.context = context;
    }

    private BaseQuickAdapter adapter;
    private int position;

    /**
     * Returns this so that onClick can be chained right after it.
     */
    public OrderDoClick listActivityData(BaseQuickAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        return this;
    }

    private OnCallBack onCallBack;

    public OrderDoClick setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
        return this;
    }

    /**
     * Routes a tap. The review button opens review at once. The cancel button on status 3 or 4
     * opens logistics at once. The cancel button on status 2 with a refund already requested does
     * nothing. Everything else goes through a confirmation dialog. Example: the submit button on
     * status 1 shows the dialog, then PayActivity.
     */
    @Override
    public void onClick(View myView) {
        final OrderListBean.TableData item = (OrderListBean.TableData) myView.getTag();
        final int orderState = item.getOrder_total_status();
        final int id = myView.getId();
        if(id == R.id.tv_review){
            doReview(item);
        }else if (id == R.id.order_list_item_cancel && orderState > 2) {//查看物流
            doViewLogical(item);
        }else if (id == R.id.order_list_item_cancel && orderState == 2 && item.getStatus_order() == -1) {//已经申请了退款
        } else {//其他操作
            //询问操作
            new IosAlertDialog(context).builder()
                    .setMsg("确定操作吗?")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The cancel button reaches this on status 1 (取消订单) or status 2
                            // (申请退款), and both use the cancellation endpoint. Combinations not
                            // matched here do nothing after 确定.
                            if (id == R.id.order_list_item_cancel && orderState <= 2) {//取消订单
                                doOrderCancel(item);
                            }else if (id == R.id.order_list_item_submit && orderState == 1) {//马上付款
                                doPay(item);
                            }else if (id == R.id.order_list_item_submit && orderState == 3) {//确认收货
                                doSubmitReceive(item);
                            }else if (id == R.id.order_list_item_submit && orderState == 4) {//再次购买
                                doReplyBuy(item);
                            }
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            }).show();
        }
    }

    /**
     * Asks the server to buy the order again. A resultCode of 0 opens the cart; any other code
     * shows the server's message.
     */
    private void doReplyBuy(OrderListBean.TableData item) {
        HttpX.postData("yb_shop_wap/order/buyAgain")
                .params("order_id", item.getOrder_id())
                .execute(new SimpleCommonCallback<SimpleShopBean>(context) {
                    @Override
                    public void onSuccess(SimpleShopBean bean, Call call, Response response) {
                        if (bean.getResultCode() == 0) {
                            goShopCart();
                        } else {
                            toast(bean.getResultMsg());
                        }
                    }
                });
    }

    private void doReplyBuy1(OrderListBean.TableData item) throws ExecutionException {
        final UserBean userBean = UserBeanUtils.getUserBean(context, true);
        if (userBean != null) {

            ExecutorService threadPool = Executors.newCachedThreadPool();
            List<Future<SimpleShopBean>> futures = new ArrayList<>();
            for (int i = 0, size = item.getGoodsList().size(); i < size; i++) {
                final OrderListBean.GoodsListBean goodItem = item.getGoodsList().get(i);
                Future<SimpleShopBean> future = threadPool.submit(new Callable<SimpleShopBean>() {
                    @Override
                    public SimpleShopBean call() throws Exception {
                        com.lzy.okgo.adapter.Call<String> call = HttpX.postData("yb_shop_wap/cart/addsubmit")
                                .params("user_id", userBean.getData().getInfo().getUser_id())
                                .params("goods_num", goodItem.getGoods_num())
                                .params("pro_id", goodItem.getGoods_id())
                                .getCall(new StringConvert() {
                                });
                        com.lzy.okgo.model.Response<String> result = call.execute();
                        String body = result.body();
                        SimpleShopBean simpleShopBean = JSONObject.parseObject(body, SimpleShopBean.class);
                        return simpleShopBean;
                    }
                });
                futures.add(future);
            }
            int allGood = 0;
            for (int i = 0, size = futures.size(); i < size; i++) {
                Future<SimpleShopBean> future = futures.get(i);
                try {
                    SimpleShopBean object = future.get();
                    if (object.getError() != 0) {
                        allGood++;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
            if (allGood > 0) {
                toast(allGood + "条商品添加购物车失败");
            }
            goShopCart();
        }
    }

    private void goShopCart() {
        context.startActivity(new Intent(context, ShopCarActivity.class));
    }

    private void toast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Confirms receipt. On success the local item is set to total status 4 before the callback
     * runs, so a listener sees the order as complete.
     */
    private void doSubmitReceive(final OrderListBean.TableData item) {
        HttpX.postData("yb_shop_wap/order/receiptOrder")
                .params("order_id", item.getOrder_id())
                .execute(new HttpCallBack<SimpleShopBean>(context) {
                    @Override
                    protected void onSuccess(SimpleShopBean bean) {
                        item.setOrder_total_status(4);
                        Toast.makeText(OrderDoClick.this.context, "确认收货成功", Toast.LENGTH_SHORT).show();
                        onDoSuccess(item);
                    }
                }.setShowProgress(true));
    }

    /**
     * The review screen receives the whole order under the "order" key.
     */
    private void doReview(OrderListBean.TableData item) {
        Intent intent = new Intent(context, OrderReviewActivity.class);
        intent.putExtra("order", item);
        context.startActivity(intent);
    }

    /**
     * Order and coupon ids are turned into strings by appending "". The price uses the shared
     * decimal format, and address and remark are passed empty.
     */
    private void doPay(final OrderListBean.TableData item) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("order_id", item.getOrder_id() + "");
        intent.putExtra("coupon_id", item.getCoupon_id() + "");
        intent.putExtra("address_id", "");
        intent.putExtra("price", StringUtils.getDecimalFormat().format(item.getOrder_amount()));
        intent.putExtra("user_remark", "");
        context.startActivity(intent);
    }

    private void goCreateOrder(OrderListBean.TableData item) {
        Intent intent = new Intent(context, ShopOrderActivity.class);
        intent.putExtra("order_id", item.getOrder_id());
        intent.putParcelableArrayListExtra("shopcardata", getCartList(item));
        context.startActivity(intent);
    }

    private ArrayList<ShopCarBean.DataBean> getCartList(OrderListBean.TableData item) {
        ArrayList<ShopCarBean.DataBean> dataBeen = new ArrayList<>();
        for (int i = 0, size = item.getGoodsList().size(); i < size; i++) {
            OrderListBean.GoodsListBean goodItem = item.getGoodsList().get(i);
            ShopCarBean.DataBean cartBean = getCartBean(goodItem);
            dataBeen.add(cartBean);
        }
        return dataBeen;
    }

    private ShopCarBean.DataBean getCartBean(OrderListBean.GoodsListBean goodItem) {
        ShopCarBean.DataBean result = new ShopCarBean.DataBean();
        return result;
    }


    /**
     * Cancels with a fixed reason text. On success both status fields become CODE before the
     * listener is called.
     */
    private void doOrderCancel(final OrderListBean.TableData item) {
        HttpX.postData("yb_shop_wap/order/cancellationOrder")
                .params("order_id", item.getOrder_id())
                .params("msg", "不想买了")
                .execute(new HttpCallBack<SimpleShopBean>(context) {
                    @Override
                    protected void onSuccess(SimpleShopBean bean) {
                        item.setStatus_order(CODE);
                        item.setOrder_total_status(CODE);
                        onDoSuccess(item);
                    }
                }.setShowProgress(true));
    }

    /**
     * With no callback set, the only effect of a success is the change to the item object.
     */
    private void onDoSuccess(OrderListBean.TableData item) {
        //操作成功后通知回调
        if (onCallBack != null) {
            onCallBack.onCallBack(item);
        }
    }

    /**
     * Logistics uses the same extra key as the detail screen.
     */
    private void doViewLogical(OrderListBean.TableData item) {
        Intent intent = new Intent(context, OrderLogisticsActivity.class);
        intent.putExtra(OrderDetailActivity.ExtraOrder, item);
        context.startActivity(intent);
    }

    /**
     * Called after a successful network action with the updated order item.
     */
    public interface OnCallBack {
        void onCallBack(OrderListBean.TableData item);
    }
}
