/*
 * Shows one classroom's details in a header (cover, title, like count, visit count, price, author,
 * publish time and an HTML summary in a WebView) above a paged list of comments. loadData always
 * requests the detail and a comment page, and also requests like and collection state when a user
 * is logged in. The detail callback stores the result in info, which the view-all, share,
 * like-count and payment paths then read. flag mirrors the server's collection state for the
 * title-bar toggle, and loginFor records which action to resume once onLoginUserBean reports a
 * login. Viewing chapters goes straight to the chapter list for a free class; a paid one first
 * asks the server whether an order exists and then opens a payment step or the chapters.
 */
package com.lanvolin.yb.yueban.activity.classroom;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;
import cn.brisarex.http2.callback.SimpleCommonCallback;
import cn.brisarex.utils.GsonTools;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.pay.PayStep2Activity;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.dialog.ShareDialog;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.HttpListCallBack;
import com.lanvolin.yb.yueban.http.RefreshLoadMoreListener;
import com.lanvolin.yb.yueban.http.StringUtils;
import com.lanvolin.yb.yueban.http.bean.AddCollectionBean;
import com.lanvolin.yb.yueban.http.bean.ClassRoomDetailBean;
import com.lanvolin.yb.yueban.http.bean.ClassRoomIsBuy;
import com.lanvolin.yb.yueban.http.bean.ClassRoomNodeListBean;
import com.lanvolin.yb.yueban.http.bean.ClassRoomOrderInfo;
import com.lanvolin.yb.yueban.http.bean.ClassRoomPayCreateBean;
import com.lanvolin.yb.yueban.http.bean.ClassRoomReplyListBean;
import com.lanvolin.yb.yueban.http.bean.ClassRoomStartBean;
import com.lanvolin.yb.yueban.http.bean.ShareModel;
import com.lanvolin.yb.yueban.http.bean.SimpleBaseBean;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 课堂详情
 */
public class ClassRoomDetailActivity extends BaseHeadActivity {
    /**
     * Intent key under which the caller passes the classroom id string; onCreate reads it into
     * roomId, and getChapters forwards it to the single-chapter screen with putExtras.
     */
    public static final String ExtraClassRoomListItemBean = "extraIndex";

    /**
     * Key for passing the loaded info bean to the chapter list and to both payment steps.
     */
    public static final String ExtraDetailInfoBean = "roombean";

    /**
     * Key for passing the one chapter item when a class has exactly one chapter.
     */
    public static final String ExtraNodeListInfoBean = "bean";

    @BindView(R.id.lrv)
    ListRecycleView listRecycleView;

    @BindView(R.id.lrl)
    ListRefreshLayout listRefreshLayout;
    /**
     * Kept from the header WebView so zoom and text size are set once in initHeaderView.
     */
    private WebSettings settings;
    /**
     * True when the server reports this class as collected; isCollection, addCollection and
     * delCollection set it, and onRightClick reads it to choose add or delete.
     */
    private boolean flag;
    /**
     * Null until a GetInfo response with result code 0 arrives, so every user action that reads it
     * must check for null or come after that load.
     */
    private ClassRoomDetailBean.InfoBean info;
    /**
     * 去除标签、空格和换行
     */
    private String regMatchEnter = "\\s*|\t|\r|\n";
    /**
     * Matches any HTML tag so the share description becomes plain text.
     */
    private String regMatchTag = "<[^>]*>";
    ImageView homeItemIv;
    TextView homeItemContent;
    CheckedTextView homeStar;
    TextView homeVisit;
    TextView classroomDetailPrice;
    TextView classroomDetailName;
    TextView classroomDetailPublishDate;
    WebView webView;
    EditText replyEt;
    CheckBox replyShowNameCb;
    TextView replySubmit;
    /**
     * Class id taken from the launching intent and sent as class_id or collection_id in every
     * request here.
     */
    private String roomId;

    /**
     * Pending action to resume after login: 1 means view all chapters, 2 means submit a reply, 0
     * means nothing.
     */
    private int loginFor;

    /**
     * Created on the first share click and reused after that.
     */
    private ShareDialog shareDialog;


    /**
     * Order matters: the layout must be set before ButterKnife binds lrv and lrl, and initView
     * needs those bound views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classroom);
        roomId = getIntent().getStringExtra(ExtraClassRoomListItemBean);
        ButterKnife.bind(this);
        initView();
        setTitle("心理课堂", 0);
        setNewTitleRight(R.mipmap.btn_collect);
        setNewTitleRight2(R.mipmap.share);
    }

    /**
     * Puts the detail header inside the comment adapter so it scrolls with the comments, and
     * shares one RefreshLoadMoreListener between pull-to-refresh and load-more.
     */
    private void initView() {
        listRecycleView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.list_divider_line_1));
        listRecycleView.addItemDecoration(itemDecoration);
        ClassRoomReplyAdapter adapter = new ClassRoomReplyAdapter();

        // Inflated with no parent because the adapter attaches the header itself.
        final View header = getLayoutInflater().inflate(R.layout.activity_classroom_header, null);
        initHeaderView(header);
        adapter.addHeaderView(header);

        // Binding happens after the header is added, so the first layout already shows it.
        adapter.bindToRecyclerView(listRecycleView);
        RefreshLoadMoreListener loadMoreListener = new RefreshLoadMoreListener(this);
        listRefreshLayout.addEasyEvent(loadMoreListener);
        adapter.setOnLoadMoreListener(loadMoreListener);
    }

    /**
     * Looks up the header widgets by hand because ButterKnife was bound only to the activity
     * layout, not to this separately inflated view.
     */
    private void initHeaderView(View header) {
        homeItemIv = (ImageView) header.findViewById(R.id.home_item_iv);
        homeItemContent = (TextView) header.findViewById(R.id.home_item_content);
        homeStar = (CheckedTextView) header.findViewById(R.id.home_star);
        homeVisit = (TextView) header.findViewById(R.id.home_visit);
        classroomDetailPrice = (TextView) header.findViewById(R.id.classroom_detail_price);
        classroomDetailName = (TextView) header.findViewById(R.id.classroom_detail_name);
        classroomDetailPublishDate = (TextView) header.findViewById(R.id.classroom_detail_publish_date);
        webView = (WebView) header.findViewById(R.id.webView);

        settings = webView.getSettings();
        settings.setSupportZoom(true);
        // Smaller text and zoom make the summary HTML readable on a phone screen.
        settings.setTextSize(WebSettings.TextSize.SMALLER);

        replyEt = (EditText) header.findViewById(R.id.reply_et);
        replyShowNameCb = (CheckBox) header.findViewById(R.id.reply_show_name);
        replySubmit = (TextView) header.findViewById(R.id.reply_submit);
        // The three header listeners feed the reply, view-all and like flows below.
        replySubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitReplyClick();
            }
        });
        RoundTextView roundTextView = (RoundTextView) header.findViewById(R.id.classroom_detail_viewall);
        roundTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewAllChapter();
            }
        });
        homeStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStartClick();
            }
        });
    }

    /**
     * Posts a comment for roomId. With no user, it sets loginFor to 2 so onLoginUserBean resubmits
     * after login. Input is trimmed, so an all-space entry counts as empty and shows a toast.
     */
    private void onSubmitReplyClick() {
        UserBean userBean = UserBeanUtils.getUserBean(this, true);
        if (userBean == null) {
            loginFor = 2;
            return;
        }
        String replyContent = replyEt.getText().toString().trim();
        if (TextUtils.isEmpty(replyContent)) {
            toast("请输入内容");
            return;
        }
        UserBean.DataBean.InfoBean infoBean = userBean.getData().getInfo();
        // A checked box sends hide_author "1", which the adapter later shows as an anonymous name
        // with a blank avatar.
        String showName = replyShowNameCb.isChecked() ? "1" : "0";
        HttpX.post()
                .params("service", "HeartClass.AddComment")
                .params("class_id", roomId)
                .params("token", infoBean.getToken())
                .params("user_id", infoBean.getUser_id())
                .params("content", replyContent)
                .params("hide_author", showName)
                .tag(this).execute(new HttpCallBack<SimpleBaseBean>(this) {
            @Override
            protected void onSuccess(SimpleBaseBean simpleBaseBean) {
                // After success the input and the checkbox are reset, and loadDataForce runs so
                // the new comment can appear.
                replyEt.setText("");
                replyShowNameCb.setChecked(false);
                loadDataForce();
            }
        });
    }

    /**
     * With no detail yet it shows a toast and reloads instead of going on. With no user it stores
     * loginFor 1 for resuming. A price of 0 opens chapters directly; any other price, for example
     * 9.9, goes through the IsBuy check first.
     */
    private void onViewAllChapter() {
        if (info == null) {
            toast("详情获取失败");
            loadDataForce();
            return;
        }
        UserBean userBean = UserBeanUtils.getUserBean(this, true);
        if (userBean == null) {
            loginFor = 1;
            return;
        }
        float price = info.getPrice();
        // Exact float comparison: only a price of exactly 0 counts as free.
        if (price != 0) {
            doCheckHasOrder(info, userBean);
            return;
        }

        getChapters(info);
    }

    /**
     * Toggles the like: a checked star sends "down", otherwise "up". The star and the count change
     * only in ClassRoomStartCallBack after the server succeeds.
     */
    private void onStartClick() {
        UserBean userBean = UserBeanUtils.getUserBean(this, true);
        if (userBean == null) {
            // loginFor is cleared here, so a like is not resumed after login.
            loginFor = 0;
            return;
        }
        HttpX.post()
                .params("service", "HeartClass.Zan")
                .params("token", userBean.getData().getInfo().getToken())
                .params("user_id", userBean.getData().getInfo().getUser_id())
                .params("class_id", roomId)
                .params("action", homeStar.isChecked() ? "down" : "up")
                .tag(this).execute(new ClassRoomStartCallBack());
    }

    /**
     * Asks HeartClass.IsBuy whether this user already bought or ordered the class;
     * ClassRoomCheckOrderCallBack acts on the result code.
     */
    private void doCheckHasOrder(ClassRoomDetailBean.InfoBean infoBean, UserBean userBean) {
        HttpX.post()
                .params("service", "HeartClass.IsBuy")
                .params("token", userBean.getData().getInfo().getToken())
                .params("class_id", infoBean.getId())
                .params("user_id", userBean.getData().getInfo().getUser_id())
                .tag(this).execute(new ClassRoomCheckOrderCallBack().setShowProgress(true));
    }

    /**
     * 获取课程列表
     */
    private void getChapters(ClassRoomDetailBean.InfoBean infoBean) {
        // Without a user the call stops silently, even though both callers check for a user first.
        UserBean userBean1 = UserBeanUtils.getUserBean(this, true);
        if (userBean1 == null) {
            return;
        }
        HttpX.post().params("service", "HeartClass.GetChapters")
                .params("token", userBean1.getData().getInfo().getToken())
                .params("class_id", infoBean.getId())
                .tag(this).execute(new HttpCallBack<ClassRoomNodeListBean>(this) {
            @Override
            protected void onSuccess(ClassRoomNodeListBean classRoomNodeListBean) {
                // A nonzero result code shows the server message. Otherwise the item count
                // decides: more than one opens the chapter list, exactly one opens that chapter,
                // and zero does nothing.
                if (classRoomNodeListBean.getResultCode() != 0) {
                    toast(classRoomNodeListBean.getResultMsg());
                } else if (classRoomNodeListBean.getData().getItems().size() > 1) {
                    Intent intent = new Intent(ClassRoomDetailActivity.this, ClassRoomNodeListActivity.class);
                    // Passes the field info, not the infoBean argument; both callers pass info, so
                    // they match.
                    intent.putExtra(ExtraDetailInfoBean,
                            info);
                    startActivity(intent);
                } else if (!classRoomNodeListBean.getData().getItems().isEmpty()) {
                    Intent intent = new Intent(ClassRoomDetailActivity.this, ClassRoomNodeActivity.class);
                    intent.putExtra(ExtraNodeListInfoBean,
                            (Parcelable) classRoomNodeListBean.getData().getItems().get(0));

                    // Copies this activity's extras, including the class id under "extraIndex",
                    // onto the chapter intent.
                    intent.putExtras(getIntent());
                    startActivity(intent);
                }
            }
        }.setShowProgress(true));
    }

    /**
     * 添加或取消收藏
     */
    @Override
    protected void onRightClick() {
        // Deletes when flag says collected and adds otherwise; the icon and flag change only after
        // the server answers.
        if (flag) {
            delCollection();
        } else {
            addCollection();
        }

    }

    /**
     * Needs the loaded detail for title, cover and summary, so with no detail it shows a toast and
     * reloads like onViewAllChapter.
     */
    @Override
    protected void onRight2Click() {
        if (info == null) {
            toast("详情获取失败");
            loadDataForce();
            return;
        }

        if (shareDialog == null) {
            shareDialog = new ShareDialog();
        }
        ShareModel shareModel = new ShareModel();
        // Whitespace, tags and &nbsp; are stripped from the summary to give plain text for the
        // share description.
        shareModel.description = info.getSummary().replaceAll(regMatchEnter, "").
                replaceAll(regMatchTag, "").replaceAll("&nbsp;", "");
        shareModel.title = info.getName();
        shareModel.thumbnail = info.getCover_image();
        // The share link is the service's web base URL plus the classroom_details page with roomId
        // as id.
        shareModel.url = HttpX.wxUrl + "classroom_details?id=" + roomId;
        shareDialog.showDialog(this.getSupportFragmentManager(), "productShare", shareModel);
    }


    /**
     * 取消收藏
     */
    private void delCollection() {
        // Sends Ucenter.DelCollection with type 4, the same type used by the add and check calls.
        // A data code of 0 means success and resets the icon and flag; any other code shows a
        // failure toast.
        UserBean user = UserBeanUtils.getUserBean(this, true);
        if (user == null) {
            loginFor = 0;
            return;
        }
        // This local info holds the user's data and hides the classroom info field inside this
        // method.
        UserBean.DataBean.InfoBean info = user.getData().getInfo();
        final String user_id = info.getUser_id();
        String token = info.getToken();
        HttpX.post()
                .params("service", "Ucenter.DelCollection")
                .params("collection_id", roomId)
                .params("token", token)
                .params("user_id", user_id)
                .params("type", 4)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        AddCollectionBean addCollectionBean = GsonTools.changeGsonToBean(json, AddCollectionBean.class);
                        if (addCollectionBean.getData().getCode() == 0) {
                            toast("取消收藏成功");
                            setNewTitleRight(R.mipmap.btn_collect);
                            flag = false;
                        } else {
                            toast("取消收藏失败");
                        }
                    }
                });

    }

    /**
     * 添加收藏
     */
    private void addCollection() {
        // Mirror of delCollection: a data code of 0 from Ucenter.AddCollection sets the collected
        // icon and flag to true.
        UserBean user = UserBeanUtils.getUserBean(this, true);
        if (user == null) {
            loginFor = 0;
            return;
        }
        UserBean.DataBean.InfoBean info = user.getData().getInfo();
        final String user_id = info.getUser_id();
        String token = info.getToken();
        HttpX.post()
                .params("service", "Ucenter.AddCollection")
                .params("token", token)
                .params("collection_id", roomId)
                .params("user_id", user_id)
                .params("type", 4)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        AddCollectionBean addCollectionBean = GsonTools.changeGsonToBean(json, AddCollectionBean.class);
                        if (addCollectionBean.getData().getCode() == 0) {
                            toast("添加收藏成功");
                            setNewTitleRight(R.mipmap.btn_click_collect);
                            flag = true;
                        } else {
                            toast("添加收藏失败");
                        }
                    }
                });

    }

    /**
     * loginFor is read and cleared before dispatch. Clearing it first means a resumed action that
     * needs login again can set it anew, and a later login does not replay the same action.
     */
    @Override
    protected void onLoginUserBean(UserBean userBean) {
        super.onLoginUserBean(userBean);
        int pending = loginFor;
        loginFor = 0;
        if (pending == 1) {
            onViewAllChapter();
        } else if (pending == 2) {
            onSubmitReplyClick();
        }
    }

    /**
     * Sends up to four requests: the detail, one page of 8 comments, and, for a logged-in user,
     * like state and collection state.
     */
    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);
        HttpX.post()
                .params("service", "HeartClass.GetInfo")
                .params("class_id", roomId)
                .tag(this)
                .execute(new ClassRoomDetailCallBack().setShowProgress(true));

        // The page number comes from getListDataPage, so refresh and load-more reuse this request;
        // the empty view is turned off because the header must stay visible.
        HttpX.post()
                .params("service", "HeartClass.GetCommentList")
                .params("class_id", roomId)
                .params("page", getListDataPage())
                .params("count", 8)
                .tag(this)
                .execute(new HttpListCallBack<ClassRoomReplyListBean>(this,
                        listRecycleView, listRefreshLayout) {
                }.setNoDataShowEmptyView(false));

        /**
         * 已登录时查询点赞状态
         */
        UserBean loginUserBean = UserBeanUtils.getUserBean(this, false);
        // The false argument is also used by isCollection for this passive check, while the
        // user-triggered actions pass true.
        if (loginUserBean != null) {
            UserBean userBean = UserBeanUtils.getUser(this, false);
            HttpX.post()
                    .params("service", "HeartClass.IsZan")
                    .params("token", userBean.getData().getInfo().getToken())
                    .params("class_id", roomId)
                    .params("user_id", userBean.getData().getInfo().getUser_id())
                    .tag(this).execute(new SimpleCommonCallback<AddCollectionBean>(this) {
                @Override
                public void onSuccess(AddCollectionBean addCollectionBean, Call call, Response response) {
                    // Only ret 200 with data code 1 marks the star; any other answer leaves it as
                    // it was and never unchecks it.
                    if (addCollectionBean.getRet() == 200 &&
                            addCollectionBean.getData().getCode() == 1) {
                        homeStar.setChecked(true);
                    }
                }
            }.setShowProgress(false));
        }
        isCollection();
    }

    /**
     * 调用是否收藏接口
     */
    private void isCollection() {
        // The meaning of data code 0 is reversed here compared with add and delete: 0 means not
        // collected, and any other code is treated as collected.
        UserBean user = UserBeanUtils.getUserBean(this, false);
        if (user == null) {
            return;
        }
        UserBean.DataBean.InfoBean info = user.getData().getInfo();
        final String user_id = info.getUser_id();
        String token = info.getToken();
        HttpX.post()
                .params("service", "Ucenter.IsCollection")
                .params("token", token)
                .params("collection_id", roomId)
                .params("user_id", user_id)
                .params("type", 4)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        AddCollectionBean addCollectionBean = GsonTools.changeGsonToBean(json, AddCollectionBean.class);
                        if (addCollectionBean.getData().getCode() == 0) {
                            flag = false;
                            setNewTitleRight(R.mipmap.btn_collect);
                        } else {
                            setNewTitleRight(R.mipmap.btn_click_collect);
                            flag = true;
                        }
                    }
                });

    }

    /**
     * Fills the header from HeartClass.GetInfo and sets info.
     */
    private class ClassRoomDetailCallBack extends HttpCallBack<ClassRoomDetailBean> {
        public ClassRoomDetailCallBack() {
            super(ClassRoomDetailActivity.this);
        }

        @Override
        protected boolean onErrorCode(int resultCode) {
            // A result code of 1 closes the screen, and the base handling still runs and its value
            // is returned.
            if (resultCode == 1) {
                finish();
            }
            return super.onErrorCode(resultCode);
        }

        @Override
        public void onSuccess(ClassRoomDetailBean classRoomDetailBean) {
            // Nothing is stored unless the result code is 0, so info stays null after a failed
            // load.
            if (classRoomDetailBean.getResultCode() == 0) {
                info = classRoomDetailBean.getData().getInfo();
                Glide.with(ClassRoomDetailActivity.this)
                        .load(info.getCover_image())
                        .placeholder(R.mipmap.img_default)
                        .into(homeItemIv);

                // The name can contain markup, so it is rendered with Html.fromHtml and not as raw
                // text.
                homeItemContent.setText(Html.fromHtml(info.getName()));
                homeStar.setText(info.getUp_amount() + "赞");
                homeVisit.setText(info.getView_amount() + "人参与");

                classroomDetailPrice.setText(StringUtils.getPriceOrder(info.getPrice()));
                // The summary goes through getNewContent so images fit the screen, and is loaded
                // with no base URL.
                webView.loadDataWithBaseURL(null,
                        getNewContent(info.getSummary().toString()), "text/html", "utf-8", null);
                String authorName = info.getAuthor_name();
                // An empty or null author name hides the author line instead of showing a blank
                // one.
                if (TextUtils.isEmpty(authorName)) {
                    classroomDetailName.setVisibility(View.GONE);
                } else {
                    classroomDetailName.setText(authorName);
                }
                classroomDetailPublishDate.setText("发布时间：" + info.getCreate_time());
            } else {
                toast(classRoomDetailBean.getResultMsg());
            }
        }
    }

    /**
     * Acts on the IsBuy result: 0 opens ClassRoomPayStep1 with the detail and price, 2 opens the
     * chapters, and 1 fetches the existing order and opens ClassRoomPayStep2. Other codes do
     * nothing.
     */
    private class ClassRoomCheckOrderCallBack extends HttpCallBack<ClassRoomIsBuy> {
        public ClassRoomCheckOrderCallBack() {
            super(ClassRoomDetailActivity.this);
        }

        @Override
        protected boolean onErrorCode(int resultCode) {
            // Returns true for every result code and never calls the base implementation.
            return true;
        }

        @Override
        protected void onSuccess(ClassRoomIsBuy classRoomIsBuy) {
            int resultCode = classRoomIsBuy.getResultCode();
            if (resultCode == 0) {
                Intent intent = new Intent(getActivity(), ClassRoomPayStep1.class);
                intent.putExtra(ExtraDetailInfoBean,
                        info);
                intent.putExtra("priceFloat", info.getPrice());
                startActivity(intent);
            } else if (resultCode == 2) {
                getChapters(info);
            } else if (resultCode == 1) {
                goPay(classRoomIsBuy);
            }
        }

        /**
         * Loads full order data for the order number that IsBuy returned. The user comes from
         * getUserBean with false; the flow reaches here only after onViewAllChapter found a user.
         */
        private void goPay(ClassRoomIsBuy classRoomIsBuy) {
            UserBean userBean1 = UserBeanUtils.getUserBean(ClassRoomDetailActivity.this, false);
            UserBean.DataBean.InfoBean infoBean = userBean1.getData().getInfo();

            HttpX.post()
                    .params("service", "HeartClass.GetOrderInfo")
                    .params("token", infoBean.getToken())
                    .params("user_id", infoBean.getUser_id())
                    .params("order_no", classRoomIsBuy.getData().getInfo().getOrder_no()).execute(new HttpCallBack<ClassRoomOrderInfo>(ClassRoomDetailActivity.this) {
                @Override
                protected void onSuccess(ClassRoomOrderInfo classRoomOrderInfo) {
                    goPay2(classRoomOrderInfo);
                }
            }.setShowProgress(true));
        }

        /**
         * Sends both the minimal order bean and the payment parameters to the second payment step,
         * along with the classroom detail.
         */
        private void goPay2(ClassRoomOrderInfo classRoomOrderInfo) {
            Intent intent = new Intent(getActivity(), ClassRoomPayStep2.class);
            intent.putExtra(ExtraDetailInfoBean, info);
            intent.putExtra("orderBean", getOrderBean(classRoomOrderInfo.getData().getInfo()));
            intent.putExtra("payBean", getPayBean(classRoomOrderInfo.getData().getInfo()));
            startActivity(intent);
        }

        /**
         * Only the order number is copied into the order bean.
         */
        private ClassRoomPayCreateBean.Info getOrderBean(ClassRoomOrderInfo.InfoBean infoBean) {
            ClassRoomPayCreateBean.Info info = new ClassRoomPayCreateBean.Info();
            info.setOrder_no(infoBean.getOrder_no());
            return info;
        }

        /**
         * Builds the payment parameters from the user's token and id and the order's total price,
         * discount price and order number, plus the fixed values "2" and "心理课堂".
         */
        private PayStep2Activity.PayParm getPayBean(ClassRoomOrderInfo.InfoBean infoBean) {
            UserBean infoUser = UserBeanUtils.getUserBean(ClassRoomDetailActivity.this, false);
            UserBean.DataBean.InfoBean userInfo = infoUser.getData().getInfo();
            PayStep2Activity.PayParm payParm = new PayStep2Activity.PayParm(userInfo.getToken(),
                    userInfo.getUser_id(),
                    infoBean.getTotal_price(),
                    infoBean.getDiscount_price(),
                    infoBean.getOrder_no(),
            "2","心理课堂");
            return payParm;
        }
    }

    /**
     * Runs after a successful like or unlike request and updates the star locally instead of
     * reloading the detail.
     */
    private class ClassRoomStartCallBack extends HttpCallBack<ClassRoomStartBean> {
        public ClassRoomStartCallBack() {
            super(ClassRoomDetailActivity.this);
        }

        @Override
        protected void onSuccess(ClassRoomStartBean classRoomStartBean) {
            // The new checked state is the opposite of the current one, and the count moves by one
            // in the same direction.
            boolean curChecked = !homeStar.isChecked();
            homeStar.setChecked(curChecked);
            int oldStartNum = 0;
            try {
                if (info != null) {
                    // Example: up_amount "12" with the star unchecked becomes checked and shows
                    // 13. A count that will not parse, or a missing info, starts from 0, giving 1
                    // or -1.
                    oldStartNum = Integer.parseInt(info.getUp_amount());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            int newStartNum = oldStartNum + (curChecked ? 1 : -1);
            homeStar.setText(newStartNum + "赞");
            // Stores the new count in info so a later toggle builds on it.
            if (info != null) {
                info.setUp_amount("" + newStartNum);
            }
        }
    }

    /**
     * Binds each comment row: avatar, name, text and formatted time.
     */
    private class ClassRoomReplyAdapter extends BaseQuickAdapter<ClassRoomReplyListBean.Item,
            BaseViewHolder> {

        public ClassRoomReplyAdapter() {
            super(R.layout.activity_classroom_reply_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassRoomReplyListBean.Item item) {
            // An anonymous comment, with hide_author "1", loads an empty path so only the
            // placeholder icon shows.
            ImageView iv = helper.getView(R.id.iv);
            //匿名用户空白头像
            Glide.with(ClassRoomDetailActivity.this)
                    .load("1".equals(item.getHide_author()) ? "" : item.getAuthor_avatar())
                    .dontAnimate()
                    .placeholder(R.mipmap.icon_user)
                    .into(iv);
            // The name check uses hide_author.equals, so a null hide_author would throw, while the
            // avatar check above uses the constant-first form.
            helper.setText(R.id.name, item.getHide_author().equals("1") ? "匿名" : item.getNickname());
            helper.setText(R.id.content, item.getContent());
            // The raw create time is formatted by StringUtils.getMdHM.
            helper.setText(R.id.date, StringUtils.getMdHM(item.getCreate_time()));
        }
    }

    /**
     * 图片放大适合手机屏幕
     */
    private String getNewContent(String htmltext) {
        // Jsoup wraps the summary fragment in a full html document, and doc.toString returns that
        // whole document.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            // Each img is set to full width with auto height, so wide pictures shrink to fit the
            // WebView and keep their aspect ratio.
            element.attr("width", "100%").attr("height", "auto");
        }

        return doc.toString();
    }

}
