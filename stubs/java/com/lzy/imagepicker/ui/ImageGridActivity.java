// Stand-in for lzy ImagePicker: only the members this app calls; the picker is a plain MediaStore list.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/** Lists the device's images; rows toggle selection up to the limit; OK returns RESULT_CODE_ITEMS. */
public class ImageGridActivity extends Activity {
    private final ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * Selection lives in this activity, where the library keeps it in the shared ImagePicker.
     */
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private final ImagePicker picker = ImagePicker.getInstance();
    private Button ok;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
        // Reads all images synchronously on the main thread, newest first, as one list; the
        // library loads them in the background and groups them into folders.
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = c.getString(0);
                item.name = c.getString(1);
                images.add(item);
            }
        } catch (RuntimeException e) {
            Toast.makeText(this, "无法读取相册", Toast.LENGTH_SHORT).show();
        }
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View row, ViewGroup parent) {
                return bindRow((LinearLayout) row, images.get(position));
            }
        };
        // A plain list replaces the library's grid, with no camera tile or preview screen.
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> toggle(images.get(position)));
        ok = new Button(this);
        ok.setOnClickListener(v -> {
            setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, selected));
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(ok, -1, -2);
        setContentView(root);
        updateOk();
    }

    private View bindRow(LinearLayout row, ImageItem item) {
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        if (row == null) {
            row = new LinearLayout(this);
            row.addView(new ImageView(this), size, size);
            row.addView(new TextView(this), new LinearLayout.LayoutParams(0, -2, 1));
            CheckBox box = new CheckBox(this);
            box.setClickable(false);
            box.setFocusable(false);
            row.addView(box);
        }
        ImageView image = (ImageView) row.getChildAt(0);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (picker.getImageLoader() != null) picker.getImageLoader().displayImage(this, item.path, image, size, size);
        ((TextView) row.getChildAt(1)).setText(item.name);
        ((CheckBox) row.getChildAt(2)).setChecked(selected.contains(item));
        return row;
    }

    private void toggle(ImageItem item) {
        if (selected.contains(item)) {
            selected.remove(item);
        } else if (selected.size() >= picker.getSelectLimit()) {
            Toast.makeText(this, "最多选择" + picker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            selected.add(item);
        }
        adapter.notifyDataSetChanged();
        updateOk();
    }

    private void updateOk() {
        ok.setText("完成(" + selected.size() + "/" + picker.getSelectLimit() + ")");
        ok.setEnabled(!selected.isEmpty());
    }
}
