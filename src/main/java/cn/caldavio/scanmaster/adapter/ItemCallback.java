/*
 * Receives taps and long presses on a row's child view, with the row view, the tapped child view,
 * the position and the item.
 */
package cn.caldavio.scanmaster.adapter;

import android.view.View;

public interface ItemCallback<T> {
    void onItemClick(View parentView, View childView, Integer position, T data);
    void onItemLongClick(View parentView, View childView, Integer position, T data);
}
