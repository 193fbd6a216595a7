/*
 * Shows image urls in a ViewPager with one ImageView per page, created when the pager asks for it
 * and removed when it is dropped; Glide fills each view, and a tap on any image finishes the
 * activity.
 */
package com.lanvolin.yb.yueban.activity.classroom;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseActivity;

import java.util.Arrays;

/**
 * Pages through the "list" image urls, starting at "current"; a tap closes it.
 */
public class ImageBrowseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_browse);
        String[] list = getIntent().getStringArrayExtra("list");
        // A missing list becomes an empty array, so getCount returns 0 instead of throwing.
        final String[] urls = list == null ? new String[0] : list;
        ViewPager pager = (ViewPager) findViewById(R.id.image_browse_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity is the
                // right test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(ImageBrowseActivity.this);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                Glide.with(ImageBrowseActivity.this).load(urls[position]).into(iv);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // indexOf gives -1 when current is absent or null, and the max turns that into page 0.
        // With list a, b, c and current b, the pager opens on page 1.
        pager.setCurrentItem(Math.max(0, Arrays.asList(urls).indexOf(getIntent().getStringExtra("current"))));
    }
}
