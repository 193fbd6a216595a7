// Stand-in for youth Banner 1.4.9: a looping ViewPager with dot indicator, only the members this app calls.
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * With n images the pager holds n+2 pages (last copy, 1..n, first copy) and starts at page 1.
 * The page-change listener sees raw pager positions; click listeners get the image index.
 */
public class Banner extends FrameLayout implements ViewPager.OnPageChangeListener {
    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ImageView> pages = new ArrayList<>();
    private List<?> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener bannerListener;
    private ViewPager.OnPageChangeListener pageListener;
    private int bannerStyle = BannerConfig.CIRCLE_INDICATOR;
    private boolean autoPlay = true;
    private int count;
    /**
     * The auto-play interval is fixed at 2000 ms in this stub, while the library's Banner uses
     * 2000 ms only as its default and lets setDelayTime change it.
     */
    private final Runnable autoTask = new Runnable() {
        @Override
        public void run() {
            if (count > 1 && autoPlay) {
                int next = viewPager.getCurrentItem() % (count + 1) + 1;
                viewPager.setCurrentItem(next, next != 1);
                handler.postDelayed(this, 2000);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        viewPager.addOnPageChangeListener(this);
        addView(viewPager, new LayoutParams(-1, -1));
        indicator = new LinearLayout(context);
        addView(indicator, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public Banner setImages(List<?> images) {
        this.images = images == null ? new ArrayList<>() : images;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public void updateBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        indicator.setVisibility(bannerStyle == 0 || count <= 1 ? GONE : VISIBLE);
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.bannerListener = listener;
        return this;
    }

    public Banner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageListener = listener;
        return this;
    }

    /** Builds the pages and dots from the current images and shows page 1. */
    public Banner start() {
        handler.removeCallbacks(autoTask);
        count = images.size();
        pages.clear();
        indicator.removeAllViews();
        int dot = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count + 2 && count > 0; i++) {
            final int real = toReal(i);
            ImageView page = imageLoader != null ? imageLoader.createImageView(getContext()) : new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerListener != null) bannerListener.OnBannerClick(real);
                }
            });
            if (imageLoader != null) imageLoader.displayImage(getContext(), images.get(real), page);
            pages.add(page);
        }
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dot, dot);
            lp.setMargins(dot / 2, dot, dot / 2, dot);
            indicator.addView(new View(getContext()), lp);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        updateBannerStyle(bannerStyle);
        if (count > 0) viewPager.setCurrentItem(1, false);
        showDot(0);
        if (autoPlay) handler.postDelayed(autoTask, 2000);
        return this;
    }

    private int toReal(int position) {
        return count == 0 ? 0 : ((position - 1) % count + count) % count;
    }

    private void showDot(int real) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == real ? 0xffffffff : 0x88ffffff);
            indicator.getChildAt(i).setBackground(d);
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        if (pageListener != null) pageListener.onPageScrolled(position, offset, offsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        showDot(toReal(position));
        if (pageListener != null) pageListener.onPageSelected(position);
    }

    /** When the pager settles on a copy page it jumps to the page it copies. */
    @Override
    public void onPageScrollStateChanged(int state) {
        int current = viewPager.getCurrentItem();
        if (state == ViewPager.SCROLL_STATE_IDLE && count > 0) {
            if (current == 0) viewPager.setCurrentItem(count, false);
            else if (current == count + 1) viewPager.setCurrentItem(1, false);
        }
        if (pageListener != null) pageListener.onPageScrollStateChanged(state);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(autoTask);
        if (autoPlay) handler.postDelayed(autoTask, 2000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(autoTask);
    }
}
