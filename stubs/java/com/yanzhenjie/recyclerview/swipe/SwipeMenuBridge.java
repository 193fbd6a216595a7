// Stand-in for the yanzhenjie swipe RecyclerView (1.1.x) SwipeMenuBridge: which menu button of which row was tapped.
package com.yanzhenjie.recyclerview.swipe;

public class SwipeMenuBridge {
    private final int adapterPosition, position;

    SwipeMenuBridge(int adapterPosition, int position) {
        this.adapterPosition = adapterPosition;
        this.position = position;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    /** Index of the tapped button in the menu. */
    public int getPosition() {
        return position;
    }
}
