package com.ixtadex.missu.match.slide;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Direction codes differ between calls: onSwiped uses 1/4, onSwiping uses 4/8, with 1 for no
 * movement.
 */
public interface SwipeListener<T> {
    /**
     * 移除
     *
     * @param direction 1 = left, 4 = right
     */
    void onSwiped(RecyclerView.ViewHolder viewHolder, T t, int direction);

    /**
     * 拖动时
     *
     * @param value      -1 ~ 1
     * @param direction 4 = left, 8 = right, 1 = none
     */
    void onSwiping(RecyclerView.ViewHolder viewHolder, float value, int direction);

    /**
     * 剩余数量
     *
     * @param itemCount 剩余数量
     */
    void onItemCountChanged(int itemCount);

    /**
     * 空值
     */
    void onEmpty();
}
