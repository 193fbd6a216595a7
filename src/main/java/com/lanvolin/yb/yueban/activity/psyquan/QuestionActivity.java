/*
 * Lets a signed-in user write a paid question with up to three photos, create an order for it, pay
 * by balance or WeChat, and then upload the question. onCreate binds views, subscribes to EventBus
 * and loads the price and the user's balance. The submit button checks the text and the agreement
 * box, then calls addorder, whose callback stores orderbean and orderid and swaps the button for
 * the payment panel. Balance payment runs payorder, and its callback calls submitimageData. WeChat
 * payment sends a PayReq, and the upload starts only when onEvent receives a success event with
 * payMethod 1; both paths read orderid, priceBean, tag and the photo list list1.
 */
package com.lanvolin.yb.yueban.activity.psyquan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;
import cn.brisarex.http2.callback.SimpleCommonCallback;
import cn.brisarex.utils.BitmapUtils;

import com.adorkable.iosdialog.IosAlertDialog;
import com.bumptech.glide.Glide;
import com.coorchice.library.SuperTextView;
import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.pay.PayStep2Activity;
import com.lanvolin.yb.yueban.activity.usercenter.AgreeActivity;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.StringUtils;
import com.lanvolin.yb.yueban.http.bean.GetUserInfoBean;
import com.lanvolin.yb.yueban.http.bean.QuesAddOrderBean;
import com.lanvolin.yb.yueban.http.bean.QuestionPaySucessBean;
import com.lanvolin.yb.yueban.http.bean.QuestionPriceBean;
import com.lanvolin.yb.yueban.http.bean.SubmitQuBean;
import com.lanvolin.yb.yueban.http.bean.WxPayBean;
import com.lanvolin.yb.yueban.util.PictureFormatUtil;
import com.lanvolin.yb.yueban.view.MyGridView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuestionActivity extends BaseHeadActivity {

    @BindView(R.id.txt_input_num)
    TextView txtInputNum;
    @BindView(R.id.txt_quprice)
    TextView txtQuprice;

    @BindView(R.id.edit_question)
    EditText editQuestion;

    @BindView(R.id.img_switch)
    ImageView imgSwitch;
    @BindView(R.id.txt_pay)
    TextView txtPay;
    @BindView(R.id.txt_fee)
    TextView txtFee;

    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.agree)
    TextView agree;
    @BindView(R.id.pay_re)
    LinearLayout payRe;
    @BindView(R.id.hotline_step1_price)
    TextView hotlineStep1Price;
    @BindView(R.id.hotline_step2_remaining_balance)
    TextView hotlineStep2RemainingBalance;
    @BindView(R.id.hotline_step2_pay_endtime)
    TextView hotlineStep2PayEndtime;
    @BindView(R.id.hotline_step2_pay_wx)
    RoundTextView hotlineStep2PayWx;
    @BindView(R.id.hotline_step2_pay_zfb)
    RoundTextView hotlineStep2PayZfb;
    @BindView(R.id.hotline_step2_pay_remaining_balance)
    RoundFrameLayout hotlineStep2PayRemainingBalance;
    @BindView(R.id.txt_pay_re)
    RelativeLayout txtPayRe;


    @BindView(R.id.img_detail)
    RelativeLayout imgDetail;



    /**
     * 最大照片数量
     */
    private int MaxImgCount = 10;

    /**
     * Only the character counter shows this limit; nothing in the shown code stops input beyond
     * it.
     */
    final int maxNum = 1200;


    /**
     * Refreshed by submitUseInfo each time it runs, so it holds the account from the most recent
     * balance request.
     */
    UserBean userBean;

    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    public static final int IMAGE_ITEM_ADD = -1;


    private GridAdapter adapter;

    /**
     * Local photo paths; the same list object is passed to GridAdapter, so changes made here and
     * deletes made in the adapter are both seen by the grid and by getFileData.
     */
    private ArrayList<String> list1;
    @BindView(R.id.qu_gridview)
    MyGridView quGridview;

    @BindView(R.id.btn_submit)
    SuperTextView btnSubmit;

    /**
     * Set only when Question.AddOrder succeeds; payorder and submitimageData both send it, so both
     * depend on an order having been created first.
     */
    private String orderid;


    /**
     * Last balance response; AddOrderHttpCallBack shows the balance only if this arrived before
     * the order did.
     */
    GetUserInfoBean yueBean;

    /**
     * Whole order response kept for PayWeiXin; it stays null until an order succeeds, and the pay
     * buttons are shown only after that.
     */
    private QuesAddOrderBean orderbean;

    public static final String APP_ID  = "YOUR_WECHAT_APP_ID";

    private IWXAPI api;

    /**
     * Hide-author flag, 0 or 1, toggled by img_switch and sent as hide_author; the view's own tag
     * is kept equal to it.
     */
    int tag = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("提问", 0);
        setContentView(R.layout.activity_question);
        ButterKnife.bind(this);
        // Registration must come before any payment so the WeChat success event reaches onEvent;
        // onDestroy removes it.
        EventBus.getDefault().register(this);
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts the price and balance requests together; their callbacks may finish in any order,
     * which is why later code checks priceBean and yueBean for null.
     */
    private void initData() {
        HttpX.post()
                .params("service", "Config.GetPrice")
                .params("type", "question")
                .tag(this).execute(new PsyQuPriceHttpCallBack());
        submitUseInfo();
    }


    /**
     * Runs the upload only for payMethod 1; other methods in the event are ignored, so a different
     * payment result never submits the question.
     */
    @Subscribe
    public void onEvent(PayStep2Activity.ThirdPartyPaySuccessBus bean) {

        if (bean.payMethod == 1) {
            //支付成功后提交问题
            submitimageData();

        }
    }

    /**
     * After a login, the balance is requested again so txtFee and yueBean match the new account.
     */
    @Override
    protected void onLoginUserBean(UserBean userBean) {
        super.onLoginUserBean(userBean);
        submitUseInfo();
    }


    private void initView() {
        hotlineStep2PayEndtime.setVisibility(View.GONE);
        imgSwitch.setTag(0);
        list1 = new ArrayList<>();
        adapter = new GridAdapter(this, quGridview, list1);
        quGridview.setAdapter(adapter);
        editQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length against the limit, for example 25 characters gives
                // "25/1200".
                txtInputNum.setText(editable.length() + "/" + maxNum);
            }
        });


        // The message has 11 characters: indices 0 to 7 cover the 7-character agreement phrase in
        // black, and 7 to the end cover the 4-character terms label in orange.
        String msg = "我已知晓并同意服务条款";
        SpannableStringBuilder style = new SpannableStringBuilder(msg);//设置文本
        //设置指定位置文本的颜色(我已知晓并同意)
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置指定位置文本的颜色(服务条款)
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bg_orange)), 7, msg.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        agree.setText(style);
    }


    /**
     * Only results from the image picker with the select request code are handled; the chosen
     * paths are added to the end of list1 and the grid is redrawn.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //回调完成
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {

            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {

                ArrayList<ImageItem> list = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (list1 == null) {
                    list1 = new ArrayList<>();
                }

                // The picker's select limit was set to the remaining free slots, so with no other
                // changes the list stays at three entries or fewer.
                for (int i = 0; i < list.size(); i++) {
                    list1.add(list.get(i).path.toString());
                }

                adapter.notifyDataSetChanged();

            }
        }

    }

    @OnClick({R.id.img_switch, R.id.img_detail, R.id.agree, R.id.btn_submit, R.id.hotline_step2_pay_remaining_balance, R.id.hotline_step2_pay_wx, R.id.hotline_step2_pay_zfb})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.img_switch:
                // Flips the hide flag and the icon together; the first tap sets tag to 1 and shows
                // switch_on.
                if (tag == 0) {
                    imgSwitch.setImageResource(R.mipmap.switch_on);
                    imgSwitch.setTag(1);
                    tag = 1;
                } else {
                    imgSwitch.setImageResource(R.mipmap.switch_off);
                    imgSwitch.setTag(0);
                    tag = 0;
                }

                break;
            case R.id.img_detail:
                Intent duty = new Intent(QuestionActivity.this, DutyActivity.class);
                startActivity(duty);

                break;


            case R.id.agree:

                Intent intent1 = new Intent(QuestionActivity.this, AgreeActivity.class);
                intent1.putExtra("type", 6);
                startActivity(intent1);
                break;

            // An empty question or an unchecked agreement box stops the flow with a toast before
            // any order is created.
            case R.id.btn_submit:
                if (editQuestion.getText().toString().length() == 0) {
                    toast("你还没有提出问题");
                    return;
                }

                if (!checkbox.isChecked()) {
                    toast(getString(R.string.danger_mind_please));
                    return;
                }

                addorder();
                break;

            // Balance payment needs the price only for the confirmation text; the dialog's confirm
            // button is what starts payorder, and cancel does nothing.
            case R.id.hotline_step2_pay_remaining_balance:


                if (priceBean == null) {
                    toast("价格获取失败");
                    break;
                }
                new IosAlertDialog(this).builder().setMsg("确认用余额支付" + priceBean.getInfo() + "元").setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        payorder();

                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();
                break;

            // Available only once the payment panel is visible, which happens after orderbean has
            // been set.
            case R.id.hotline_step2_pay_wx:
                PayWeiXin(orderbean);
                break;
            case R.id.hotline_step2_pay_zfb:
                toast("暂不支持");
                break;
        }
    }


    //提问
    private void addorder() {
        // If no user bean is returned, no order request is sent and the screen stays as it is.
        UserBean userBean = UserBeanUtils.getUserBean(QuestionActivity.this, true);
        if (userBean != null) {
            PostRequest request = HttpX.post()
                    .params("service", "Question.AddOrder")
                    .params("token", userBean.getData().getInfo().getToken())
                    .params("user_id", userBean.getData().getInfo().getUser_id()).params("coupon_id", "")
                    .tag(this);
            request.execute(new AddOrderHttpCallBack().setShowProgress(true));
        }
    }

    //支付
    private void payorder() {

        // Pays the order with balance, using orderid with type 3; on success, PsyQuPayHttpCallBack
        // uploads the question.
        UserBean userBean = UserBeanUtils.getUserBean(QuestionActivity.this, true);
        if (userBean != null) {
            PostRequest request = HttpX.post()
                    .params("service", "Pay.Yue")
                    .params("token", userBean.getData().getInfo().getToken())
                    .params("user_id", userBean.getData().getInfo().getUser_id()).params("order_no", orderid + "")
                    .params("type", "3")
                    .params("note", "心理问答")
                    .tag(this);

            request.execute(new PsyQuPayHttpCallBack().setShowProgress(true));

        }


    }

    /**
     * Asks the server for WeChat prepay data for the order number in payParm; PayCallBack turns
     * the reply into a PayReq.
     */
    private void PayWeiXin(QuesAddOrderBean payParm) {
        UserBean userBean = UserBeanUtils.getUserBean(QuestionActivity.this, true);
        if (userBean != null) {
            HttpX.post()
                    .params("service", "Pay.UnifiedOrder")
                    .params("token", userBean.getData().getInfo().getToken())
                    .params("user_id", userBean.getData().getInfo().getUser_id() + "")
                    .params("out_trade_no", payParm.getData().getInfo().getOrder_no()).execute(new PayCallBack());


        }

    }


    /**
     * Final step after payment: sends the text, price, order number, hide flag and up to three
     * Base64 images. If the price never loaded, "10" is sent as the price.
     */
    private void submitimageData() {


        String[] fileData = getFileData();
        UserBean userBean = UserBeanUtils.getUserBean(QuestionActivity.this, true);


        PostRequest request = HttpX.post()
                .params("service", "Question.Add")
                .params("token", userBean.getData().getInfo().getToken())
                .params("content", editQuestion.getText().toString())
                .params("price", priceBean != null ? priceBean.getInfo() : "10")
                .params("author_id", userBean.getData().getInfo().getUser_id())
                .params("order_no", orderid)
                .params("hide_author", tag + "")
                .params("files[1]", list1 != null && list1.size() >= 1 ? fileData[0] : "")
                .params("files[2]", list1 != null && list1.size() >= 2 ? fileData[1] : "")
                .params("files[3]", list1 != null && list1.size() >= 3 ? fileData[2] : "");
        request.tag(this).execute(new PsySumitHttpCallBack().setShowProgress(true));

    }

    /**
     * Compresses each path and converts it to Base64, keeping the order of list1. It returns null
     * when there are no photos, and a slot stays null when its conversion gives an empty string.
     */
    private String[] getFileData() {

        //将图片压缩后转为Base64
        String[] str = null;
        if (list1 != null && list1.size() > 0) {
            str = new String[list1.size()];
            for (int i = 0; i < list1.size(); i++) {
                File f = null;
                try {
                    f = new File(BitmapUtils.getCompressFile(list1.get(i), QuestionActivity.this));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                String s = PictureFormatUtil.fileToBase64(f);
                log("getFileData() called:" + s);
                if (!s.equals("")) {
                    str[i] = s;
                }
            }
        }
        return str;
    }

    //获取用户信息（余额）
    private void submitUseInfo() {
        // Stores the user bean in the field; if it is null, no balance request is made and txtFee
        // keeps its old text.
        userBean = UserBeanUtils.getUserBean(QuestionActivity.this, true);
        if (userBean != null) {
            HttpX.post()
                    .params("service", "User.GetUserInfo")
                    .params("user_id", userBean.getData().getInfo().getUser_id())
                    .params("token", userBean.getData().getInfo().getToken()).execute(new UseInfoHttpCallBack());
        }
    }

    //创建提问订单
    private class AddOrderHttpCallBack extends HttpCallBack<QuesAddOrderBean> {


        public AddOrderHttpCallBack() {
            super(QuestionActivity.this);
        }

        /**
         * Only code 0 counts as success: it saves the order, hides the submit button, shows the
         * payment panel and fills in the price and balance if they have already loaded. Any other
         * code leaves the screen unchanged with no message.
         */
        @Override
        protected void onSuccess(QuesAddOrderBean bean) {
            if (bean.getData().getCode() == 0) {
                orderbean = bean;
                btnSubmit.setVisibility(View.GONE);
                payRe.setVisibility(View.VISIBLE);
                orderid = bean.getData().getInfo().getOrder_no();

                if (priceBean != null) {
                    hotlineStep1Price.setText("¥ " + priceBean.getInfo());
                }
                if (yueBean != null) {
                    float money = yueBean.getData().getInfo().getMoney();
                    hotlineStep2RemainingBalance.setText("(余额：￥" + StringUtils.getDecimalFormat().format(money) + ")");
                }

            }

        }
    }

    //心理问答价格
    PayStep2Activity.PayParm payParm;
    /**
     * Null until Config.GetPrice succeeds; getInfo is used both as the displayed amount and as the
     * price sent with the question.
     */
    QuestionPriceBean.DataBean priceBean;
    /**
     * A non-zero code shows the server message and leaves priceBean null, which disables the
     * balance dialog and makes submitimageData use its fallback price.
     */
    private class PsyQuPriceHttpCallBack extends HttpCallBack<QuestionPriceBean> {


        public PsyQuPriceHttpCallBack() {
            super(QuestionActivity.this);
        }

        @Override
        protected void onSuccess(QuestionPriceBean bean) {

            if (bean.getData().getCode() != 0) {
                toast(bean.getData().getMsg());
            } else {
                priceBean = bean.getData();
                txtQuprice.setText("¥" + bean.getData().getInfo());
                txtPay.setText("支付金额：¥" + bean.getData().getInfo());
            }

        }
    }

    QuestionPaySucessBean.DataBean.InfoBean infoBean;
    /**
     * On code 0, the question upload starts right away; on failure, a toast appears and the order
     * stays unpaid, so the user can try again from the panel.
     */
    private class PsyQuPayHttpCallBack extends HttpCallBack<QuestionPaySucessBean> {

        public PsyQuPayHttpCallBack() {
            super(QuestionActivity.this);
        }

        @Override
        protected void onSuccess(QuestionPaySucessBean bean) {
            if (bean.getData().getCode() != 0) {
                toast(bean.getResultMsg());
            } else {
                infoBean = bean.getData().getInfo();

                submitimageData();

            }
        }
    }

    private class PsySumitHttpCallBack extends HttpCallBack<SubmitQuBean> {


        public PsySumitHttpCallBack() {
            super(QuestionActivity.this);
        }
        @Override
        protected void onSuccess(SubmitQuBean bean) {
            // The screen closes only on code 0; any other code leaves it open with no message.
            if (bean.getData().getCode() == 0) {
                toast("提交成功");
                finish();
            }
        }
    }

    /**
     * Stores the whole response in yueBean and shows the balance through the shared decimal
     * format; a non-zero code leaves both unchanged.
     */
    private class UseInfoHttpCallBack extends SimpleCommonCallback<GetUserInfoBean> {

        public UseInfoHttpCallBack() {
            super(QuestionActivity.this);
        }

        @Override
        public void onSuccess(GetUserInfoBean getUserInfoBean, Call call, Response response) {

            if (getUserInfoBean.getData().getCode() == 0) {
                yueBean = getUserInfoBean;
                float money = getUserInfoBean.getData().getInfo().getMoney();
                txtFee.setText("余额：￥" + StringUtils.getDecimalFormat().format(money));


            }
        }
    }

    /**
     * Progress is turned on in the constructor, because PayWeiXin builds this callback without
     * setShowProgress.
     */
    private class PayCallBack extends HttpCallBack<WxPayBean> {

        public PayCallBack() {
            super(QuestionActivity.this);
            setShowProgress(true);
        }

        @Override
        protected void onSuccess(WxPayBean bean) {
            if (bean.getData().getCode() == 0) {
                PayReq req = new PayReq();
                req.appId = APP_ID;
                req.partnerId = bean.getData().getInfo().getPartnerid();
                req.prepayId = bean.getData().getInfo().getPrepayid();
                // Fixed package value for an app payment; the other signed fields come from the
                // server unchanged, and appId must be the same one api was created with.
                req.packageValue = "Sign=WXPay";
                req.nonceStr = bean.getData().getInfo().getNoncestr();
                req.timeStamp = bean.getData().getInfo().getTimestamp();
                req.sign = bean.getData().getInfo().getSign();
                api.sendReq(req);
            } else {
                toast(bean.getData().getMsgX());
            }

        }
    }


    /**
     * 图片展示的GridView适配器
     */
    private class GridAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

        private LayoutInflater inflater;
        public static final int REQUEST_CODE_SELECT = 100;
        /**
         * 上下文，通过构造函数传过来，用于打开imagePicker选择图片
         */
        private Activity context;
        /**
         * 图片List
         */
        private ArrayList<String> list1;
        //最大数量
        private int MaxImgCount = 3;

        /**
         * Sets itself as the grid's item click listener, so tapping the add cell opens the picker
         * through the activity, and results return to the activity's onActivityResult.
         */
        public GridAdapter(Activity context, GridView noScrollgridview, ArrayList<String> list1) {
            inflater = LayoutInflater.from(context);

            this.context = context;
            this.list1 = list1;
            noScrollgridview.setOnItemClickListener(this);
        }

        @Override
        public int getCount() {
            // Adds one extra "add" cell until the list is full. For example, 0 photos gives 1
            // cell, 2 photos give 3 cells, and 3 photos give exactly 3 cells with no add cell.
            return list1.size() == MaxImgCount ? list1.size() : list1.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return list1.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_question_gridview, null);
                holder = new ViewHolder();
                holder.image = convertView.findViewById(R.id.img_item);
                holder.img = convertView.findViewById(R.id.img_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // On the last cell, list1.size() being smaller than getCount() means this is the add
            // cell, so it shows the add icon with no delete button; with 3 photos the last cell is
            // the third photo.
            if (position == getCount() - 1) {//当为最后一项的时候

                //判断是否达到最大值
                if (list1.size() < getCount()) {
                    holder.img.setVisibility(View.GONE);
                    Glide.with(context).load(R.mipmap.btn_add_img).into(holder.image);
                } else {
                    holder.img.setVisibility(View.VISIBLE);
                    Glide.with(context).load(list1.get(position)).into(holder.image);
                }

            } else {
                holder.img.setVisibility(View.VISIBLE);
                Glide.with(context).load(list1.get(position)).into(holder.image);
            }

            // item的关闭图片
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes by the position captured when this row was bound;
                    // notifyDataSetChanged then rebinds every cell, so the remaining listeners get
                    // positions that match the shorter list.
                    list1.remove(position);
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
            //最后一个选项
            if (i == adapterView.getCount() - 1) {

                //未达到最大数量时
                if (list1.size() < MaxImgCount) {
                    // Limits the picker to the free slots, for example 1 photo already chosen
                    // allows 2 more; tapping the last cell when 3 photos are chosen does nothing.
                    ImagePicker.getInstance().setSelectLimit(MaxImgCount - list1.size());
                    Intent intent = new Intent(context, ImageGridActivity.class);
                    context.startActivityForResult(intent, REQUEST_CODE_SELECT);
                }

            }


        }

        //图片View的ViewHolder
        private class ViewHolder {
            /**
             * image shows the photo or the add icon; img is the delete button, hidden on the add
             * cell.
             */
            public ImageView image;
            public ImageView img;
        }

    }


}
