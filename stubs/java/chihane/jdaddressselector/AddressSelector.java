// Stand-in for JDAddressSelector's AddressSelector: a province/city/county/street picker built in code over an AddressProvider.
package chihane.jdaddressselector;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs show the chosen name per level; the list shows the current level. Choosing an entry asks the
 * provider for the next level; when that level is empty (or a street was chosen) the listener gets
 * the choice. Tapping an earlier tab goes back to that level.
 */
public class AddressSelector {
    private static final int LEVELS = 4;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final LinearLayout root, tabs;
    private final ListView listView;
    private final List<List<?>> lists = new ArrayList<>();
    private final Object[] chosen = new Object[LEVELS];
    private int level, request;
    private AddressProvider provider;
    private OnAddressSelectedListener listener;

    public AddressSelector(Context context) {
        this.context = context;
        float d = context.getResources().getDisplayMetrics().density;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        tabs = new LinearLayout(context);
        root.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * d)));
        for (int i = 0; i < LEVELS; i++) {
            TextView tab = new TextView(context);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding((int) (12 * d), 0, (int) (12 * d), 0);
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show(index);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            lists.add(new ArrayList<>());
        }
        listView = new ListView(context);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (300 * d)));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(lists.get(level).get(position));
            }
        });
    }

    public View getView() {
        return root;
    }

    public void setAddressProvider(AddressProvider provider) {
        this.provider = provider;
        request(0, 0);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    private void choose(Object item) {
        chosen[level] = item;
        for (int i = level + 1; i < LEVELS; i++) chosen[i] = null;
        if (level == LEVELS - 1) done(); else request(level + 1, idOf(item));
    }

    /** Asks the provider for one level's entries; answers to superseded requests are dropped. */
    @SuppressWarnings("unchecked")
    private void request(final int lvl, int parentId) {
        final int token = ++request;
        AddressProvider.AddressReceiver receiver = new AddressProvider.AddressReceiver() {
            @Override
            public void send(final List data) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (token != request) return;
                        if (lvl > 0 && (data == null || data.isEmpty())) {
                            done();
                            return;
                        }
                        lists.set(lvl, data == null ? new ArrayList<>() : new ArrayList<Object>(data));
                        show(lvl);
                    }
                });
            }
        };
        if (lvl == 0) provider.provideProvinces(receiver);
        else if (lvl == 1) provider.provideCitiesWith(parentId, receiver);
        else if (lvl == 2) provider.provideCountiesWith(parentId, receiver);
        else provider.provideStreetsWith(parentId, receiver);
    }

    private void show(int lvl) {
        if (lvl > 0 && chosen[lvl - 1] == null) return;
        level = lvl;
        for (int i = 0; i < LEVELS; i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            boolean reached = i == 0 || chosen[i - 1] != null && (i <= lvl || chosen[i] != null);
            tab.setVisibility(reached ? View.VISIBLE : View.GONE);
            tab.setText(chosen[i] != null ? nameOf(chosen[i]) : "请选择");
            tab.setTextColor(i == lvl ? 0xFFFF6600 : Color.DKGRAY);
        }
        adapter.notifyDataSetChanged();
        listView.setSelection(0);
    }

    private void done() {
        if (listener != null) listener.onAddressSelected((Province) chosen[0], (City) chosen[1], (County) chosen[2], (Street) chosen[3]);
    }

    private static int idOf(Object o) {
        return o instanceof Province ? ((Province) o).id : o instanceof City ? ((City) o).id : o instanceof County ? ((County) o).id : ((Street) o).id;
    }

    private static String nameOf(Object o) {
        return o instanceof Province ? ((Province) o).name : o instanceof City ? ((City) o).name : o instanceof County ? ((County) o).name : ((Street) o).name;
    }

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return lists.get(level).size();
        }

        @Override
        public Object getItem(int position) {
            return lists.get(level).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad, pad, pad);
            Object item = getItem(position);
            tv.setText(nameOf(item));
            tv.setTextColor(item == chosen[level] ? 0xFFFF6600 : Color.DKGRAY);
            return tv;
        }
    };
}
