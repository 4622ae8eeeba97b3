/*
 * Click listener that captures a row view, position and item when it is created. On each click it
 * passes them, plus the clicked child view, to ClickableListAdapter.invokeClick. The values are
 * fixed, so a listener reports the row it was bound for.
 */
package cn.caldavio.scanmaster.adapter;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {

    private final ItemCallback callback;

    private final View view;
    private final Integer position;
    private final Object data;

    private ItemClickListener(
            ItemCallback callback,
            View view,
            Integer position,
            Object data) {

        this.callback = callback;

        this.view = view;
        this.position = position;
        this.data = data;
    }

    public static View.OnClickListener create(
            ItemCallback callback,
            View view,
            Integer position,
            Object data) {

        return new ItemClickListener(callback, view, position, data);
    }

    @Override
    public void onClick(View v) {
        ClickableListAdapter.invokeClick(callback, view, position, data, v);
    }
}
