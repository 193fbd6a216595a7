/*
 * Holds the five bottom-tab titles with their normal and selected icons, and applies them to a
 * TabLayoutView through a lazily created single instance. The three arrays are parallel: each
 * index is the same tab in all of them, so a new tab must be added at the same position in each.
 */
package com.lanvolin.yb.yueban.activity.main;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.TabLayoutView;

/**
 * tablayout的管理类
 */

public class TabBarUtils {
    private static TabBarUtils instance;
    private String[] titles = {
            "首页",
            "陪伴",
            "咨询",
            "悦购",
            "我的",
    };
    private int[] imgs = {
            R.mipmap.tab_home,
            R.mipmap.tab_company,
            R.mipmap.tab_consulting,
            R.mipmap.tab_shop,
            R.mipmap.tab_my
    };
    private int[] imgsselect = {
            R.mipmap.tab_act_home,
            R.mipmap.tab_act_company,
            R.mipmap.tab_act_consulting,
            R.mipmap.tab_act_shop,
            R.mipmap.tab_act_my
    };
    private TabBarUtils(){
    }
    /**
     * Created on the first call and reused after that.
     */
    public static TabBarUtils instance(){
        if (instance==null){
            instance = new TabBarUtils();
        }
        return instance;
    }


    public void init(TabLayoutView tabLayoutView) {
        tabLayoutView.setDataSource(titles, imgs, imgsselect);
        // Icons are 25 by 25 and text is size 12, with color resources for the normal and selected
        // text.
        tabLayoutView.setImageStyle(25, 25);
        tabLayoutView.setTextStyle(12, R.color.bg_grey_font, R.color.bg_font_select);
        // Called last, after the titles, icons and styles are set, so the tabs are built from
        // them.
        tabLayoutView.initDatas();

    }
}
