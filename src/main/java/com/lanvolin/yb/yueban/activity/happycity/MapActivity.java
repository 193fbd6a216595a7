package com.lanvolin.yb.yueban.activity.happycity;

import android.os.Bundle;
import android.widget.TextView;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;

/**
 * Shows where a shop is: its name as the title, then its city and address (no map SDK here).
 */
public class MapActivity extends BaseHeadActivity {
    public static final String ADDRESS = "address";
    public static final String NAME = "name";
    public static final String CITY_NAME = "city_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_map);
        setTitle(getIntent().getStringExtra(NAME), 0);
        ((TextView) findViewById(R.id.map_city)).setText(getIntent().getStringExtra(CITY_NAME));
        ((TextView) findViewById(R.id.map_address)).setText(getIntent().getStringExtra(ADDRESS));
    }
}
