/*
 * First-run guide that shows three local images in a Banner without autoplay, loading each
 * resource id through Glide. When position 3 is selected, the "go next" text is shown and the
 * banner's indicator is hidden by reading its private "indicator" field through reflection. If
 * that fails, it falls back to updateBannerStyle(0). Tapping the text starts MainActivity and
 * three more guide screens, then closes this one.
 */
package com.lanvolin.yb.yueban.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.gonext)
    TextView textView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_glide_layout);
        ButterKnife.bind(this);
        initBanner();


    }
    private void initBanner() {
        // The list holds drawable resource ids, not paths; the loader below casts each item back
        // to int.
        List<Integer> imagesRes = new ArrayList<>();
        imagesRes.add(R.mipmap.page_act1);
        imagesRes.add(R.mipmap.page_act2);
        imagesRes.add(R.mipmap.page_act3);
        banner.setImages(imagesRes);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // path is the Integer from imagesRes, unboxed for Glide to load as a resource.
                onDisplayImage(context, (int) path, imageView);
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The visibility check makes this block run only the first time position 3 is
                // selected.
                if (position == 3 && textView.getVisibility() != View.VISIBLE){
                    textView.setVisibility(View.VISIBLE);
                    try {
                        // Banner does not expose its indicator, so reflection reaches the private
                        // LinearLayout. If the field is missing or the cast fails,
                        // updateBannerStyle(0) is used instead.
                        Field field = banner.getClass().getDeclaredField("indicator");
                        field.setAccessible(true);
                        ((LinearLayout) field.get(banner)).setVisibility(View.INVISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        banner.updateBannerStyle(0);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Autoplay is turned off before start, so pages change only when the user swipes.
        banner.isAutoPlay(false);
        banner.start();
    }

    protected void onDisplayImage(Context context, int path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    protected void onBannerClick(int position, List<Integer> imagesRes) {

        log("onBannerClick() called with: position = [" + position + "], imagesRes = [" + imagesRes + "]");
        // Before the last image, the pager jumps ahead. With three images, position 0 sets item 2
        // and position 1 sets item 3. At position 2 the style is reset to 0 and the button is
        // shown.
        if (position < imagesRes.size() - 1) {
            try {
                Field field = banner.getClass().getDeclaredField("viewPager");
                field.setAccessible(true);
                ViewPager viewPager = (ViewPager) field.get(banner);
                viewPager.setCurrentItem(position + 2, true);
            } catch (Exception e) {
                e.printStackTrace();
                // If reading the private viewPager field fails, the guide is skipped through
                // goNext.
                goNext();
            }
        } else {
            banner.setBannerStyle(0);
            textView.setVisibility(View.VISIBLE);
        }
    }

    private void goNext() {
        // Each startActivity pushes onto the task, so Guide1Activity, started last, appears on
        // top. Back then walks through Guide2Activity, Guide3Activity and finally MainActivity.
        startActivity(new Intent(this, MainActivity.class));
        startActivity(new Intent(this, Guide3Activity.class));
        startActivity(new Intent(this, Guide2Activity.class));
        startActivity(new Intent(this, Guide1Activity.class));
        // Finishing removes the guide from the back stack, so back never returns to it.
        finish();
    }

    @OnClick(R.id.gonext)
    public void onViewClicked() {
        goNext();
    }
}
