/*
 * Long-click listener that captures a row view, position and item when it is created. On each long
 * press it forwards them, plus the pressed view, to ClickableListAdapter.invokeLongClick. The
 * event is then reported as consumed.
 */
package cn.caldavio.scanmaster.adapter;

import android.view.View;

final class ItemLongClickListener implements View.OnLongClickListener {

    private final ItemCallback callback;

    private final View view;
    private final Integer position;
    private final Object data;

    private ItemLongClickListener(
            ItemCallback callback,
            View view,
            Integer position,
            Object data) {

        this.callback = callback;
        this.view = view;
        this.position = position;
        this.data = data;
    }

    public static View.OnLongClickListener create(
            ItemCallback callback,
            View view,
            Integer position,
            Object data) {

        return new ItemLongClickListener(callback, view, position, data);
    }

    @Override
    public boolean onLongClick(View v) {
        return ClickableListAdapter.invokeLongClick(callback, view, position, data, v);
    }
}
