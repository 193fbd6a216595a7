/*
 * Reacts to AppBarLayout scroll offsets for a screen that has a refresh layout and an optional
 * drop-down menu. On each offset change, pull-to-refresh is enabled only while the bar is fully
 * expanded. When a menu was given and the bar is fully expanded, the bar's current height becomes
 * the bottom margin of a frame nested inside the menu.
 */
package com.lanvolin.yb.yueban.appbar;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.util.Log;
import android.widget.FrameLayout;

import com.ajguan.library.EasyRefreshLayout;
import com.yyydjk.library.DropDownMenu;

/**
 * 监听AppBarLayout滑动的情况,需要做的动作在下方实现
 */
public class AppBarOffsetChangeListener implements AppBarLayout.OnOffsetChangedListener {

    private EasyRefreshLayout refreshLayout;
    private DropDownMenu dropDownMenu;

    /**
     * The refresh layout is required; with a null menu, only the refresh toggle runs on each
     * offset change.
     */
    public AppBarOffsetChangeListener(@NonNull EasyRefreshLayout refreshLayout, @Nullable DropDownMenu dropDownMenu) {
        this.refreshLayout = refreshLayout;
        this.dropDownMenu = dropDownMenu;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        log("onOffsetChanged() called with: appBarLayout = [" + "verticalOffset = [" + verticalOffset + "]");
        // AppBarLayout reports 0 when fully expanded and negative values as it collapses, so an
        // offset of -40 on a 200 px bar turns pull-to-refresh off.
        final boolean fullExpanded = verticalOffset == 0;
        refreshLayout.setEnablePullToRefresh(fullExpanded); // 下拉刷新
        if (dropDownMenu != null){
            final int appBarLayoutHeight = appBarLayout.getHeight();
            log("onOffsetChanged() called with: appBarLayout.getHeight() = [" + appBarLayoutHeight + "]");
            if (fullExpanded) { //appbar完全展开的时候
                // 设置dropDown选择菜单的底部间距
                setDropMenuChildPad(appBarLayoutHeight);
            } else if (Math.abs(verticalOffset) >= appBarLayoutHeight) { //appbar完全闭合的时候
            }
        }
    }

    /**
     * 设置DropDownMenu垂直方向上的间距
     *
     * @param bottom 底部间距
     */
    public void setDropMenuChildPad(int bottom) {
        try {
            // Walks the menu's view tree by position: its third child, and that child's third
            // child, must both be FrameLayouts; any other tree throws, and the catch below leaves
            // the margin unchanged.
            FrameLayout frameLayout = (FrameLayout) ((FrameLayout) dropDownMenu.getChildAt(2)).getChildAt(2);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) frameLayout.getLayoutParams();
            params.bottomMargin = bottom;
            // Setting the params back makes the view lay out again with the new margin.
            frameLayout.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void log(String s) {
        Log.d(getClass().getSimpleName(), "log() called with: s = [" + s + "]");
    }

}
