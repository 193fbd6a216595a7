// Stand-in for the yanzhenjie swipe RecyclerView (1.1.x) SwipeMenu: the buttons of one side's menu.
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    int width() {
        int w = 0;
        for (SwipeMenuItem i : items) w += i.width;
        return w;
    }
}
