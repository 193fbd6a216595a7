// Stand-in for the yanzhenjie swipe RecyclerView (1.1.x) SwipeMenuCreator: fills an item type's menus once.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
