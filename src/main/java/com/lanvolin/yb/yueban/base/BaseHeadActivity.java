/*
 * Activity base that wraps every subclass layout in a shared frame holding a toolbar (back icon,
 * title, two right-hand actions) and an empty-state panel. onCreate installs the frame and looks
 * up its views; after that, a subclass's setContentView call inflates into the frame's content
 * area instead of replacing it. Clicks on the toolbar views and on the empty-state button are
 * forwarded to overridable hooks. Both the back key and the back icon end in close().
 */
package com.lanvolin.yb.yueban.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.coorchice.library.SuperTextView;
import com.lanvolin.yb.yueban.R;

public class BaseHeadActivity extends BaseActivity {

    private RelativeLayout emptyView;
    private ImageView emptyPic;
    private TextView emptyTxt;
    protected TextView titleRight;
    protected TextView titleRight2;
    private SuperTextView emptybtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calling super skips the override below, so the frame itself becomes the window content;
        // this has to happen before initBaseView looks up the frame's ids.
        super.setContentView(R.layout.activity_baseactivity);
        initBaseView();

    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Inflates into base_content, so a subclass must call this after super.onCreate; if it is
        // called earlier, the container is not found and the inflated view is not attached.
        View.inflate(this, layoutResID, (ViewGroup) findViewById(R.id.base_content));
    }

    protected TextView titleTv;
    private ImageView titleBack;

    private void initBaseView() {
        setSupportActionBar((Toolbar) findViewById(R.id.base_tool_bar));
        titleTv = (TextView) findViewById(R.id.base_toolbar_title);
        titleBack = (ImageView) findViewById(R.id.base_nav_back);
        titleRight = (TextView) findViewById(R.id.base_nav_right);
        titleRight2 = (TextView) findViewById(R.id.base_nav_right2);
        emptyView = (RelativeLayout) findViewById(R.id.empty_view);
        emptyPic = (ImageView) findViewById(R.id.empty_pic);
        emptyTxt = (TextView) findViewById(R.id.empty_txt);
        emptyTxt = (TextView) findViewById(R.id.empty_txt);
        emptybtn = (SuperTextView) findViewById(R.id.empty_btn);


        // The toolbar's own title and up arrow are turned off, leaving the custom title view and
        // back icon as the only ones shown.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);   // 使用自定义toolbar导航
        actionBar.setDisplayShowTitleEnabled(false);

        BaseTitleClick baseTitleClick = new BaseTitleClick();
        titleBack.setOnClickListener(baseTitleClick);

        RightTitleClick rightTitleClick = new RightTitleClick();
        titleRight.setOnClickListener(rightTitleClick);

        RightTitle2Click rightTitle2Click = new RightTitle2Click();
        titleRight2.setOnClickListener(rightTitle2Click);

        TitleClick titleClick = new TitleClick();
        titleTv.setOnClickListener(titleClick);

        EmptyBtnClickListen emptyBtnClickListen = new EmptyBtnClickListen();
        emptybtn.setOnClickListener(emptyBtnClickListen);
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so that only close() runs; every other key takes
        // the default path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void setTitle(String title, int img) {
        if (title != null) {
            if (titleTv != null) {
                titleTv.setText(title);
            }
        }
        // An img of 0 means no icon. setCompoundDrawables draws nothing without bounds, so the
        // drawable is sized to its minimum width and height and placed to the right of the title,
        // 10 px away.
        if (img != 0) {
            Drawable drawable = getResources().getDrawable(img);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            titleTv.setCompoundDrawablePadding(10);
            titleTv.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * When isempty is false, only the panel is hidden, and its image, text and button keep their
     * last values. For example, (true, text, icon, false) shows the panel with the picture and
     * text and hides the button.
     */
    public void setEmptyView(boolean isempty, String text, int resId, boolean isShowBtn) {
        if (isempty) {
            emptyView.setVisibility(View.VISIBLE);
            emptyPic.setImageResource(resId);
            emptyTxt.setText(text);
            if (isShowBtn) {
                emptybtn.setVisibility(View.VISIBLE);
            } else {
                emptybtn.setVisibility(View.GONE);
            }
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the back icon; nothing in this class makes it visible again.
     */
    public void setTitleBackVisible() {
        titleBack.setVisibility(View.GONE);
    }

    /**
     * Passing null for both arguments hides the right action. Text sets the background to
     * transparent, but a drawable is applied afterwards and empties the text, so passing both
     * shows only the drawable.
     */
    public void setTitleRight(String rightName, Drawable resId) {
        if (titleRight != null) {
            if (rightName != null || resId != null) {
                titleRight.setEnabled(true);
                titleRight.setVisibility(View.VISIBLE);
            } else {
                titleRight.setVisibility(View.GONE);
            }
            if (rightName != null) {
                titleRight.setText(rightName);
                titleRight.setBackgroundResource(R.color.bg_transparent);
            }
            if (resId != null) {
                titleRight.setBackgroundDrawable(resId);
                titleRight.setText("");
            }
        }
    }

    /**
     * Sets only the background and shows the view; any text already set stays.
     */
    public void setNewTitleRight(int resId) {
        if (titleRight != null) {
            titleRight.setBackgroundResource(resId);
            titleRight.setVisibility(View.VISIBLE);
        }
    }

    public void setNewTitleRight2(int resId) {
        if (titleRight2 != null) {
            titleRight2.setBackgroundResource(resId);
            titleRight2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hooks for toolbar and empty-state clicks. They are empty so that a subclass overrides only
     * the ones it uses; onBackClick alone defaults to close().
     */
    protected void onRightClick() {
    }

    protected void onRight2Click() {
    }

    protected void onTitleClick() {
    }

    protected void onBackClick() {
        close();
    }

    protected void emptyClick() {
    }

    private class RightTitle2Click implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onRight2Click();
        }
    }

    private class TitleClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onTitleClick();
        }
    }

    private class RightTitleClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onRightClick();
        }
    }

    private class BaseTitleClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackClick();
        }
    }

    private class EmptyBtnClickListen implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            emptyClick();
        }
    }

    @Override
    protected void toast(String _msg) {
        Toast.makeText(this, _msg, Toast.LENGTH_SHORT).show();
    }
}
