/*
 * Base list adapter that builds each row through a subclass and then wires click and long-click
 * handlers onto child views of that row. getView calls createItemView, then bindClickListeners
 * with the row's position and item. Each key in clickListeners is a child view id, and its handler
 * captures the row view, position and item. Handlers forward through invokeClick or
 * invokeLongClick to the ItemCallback registered for that id. While clickListeners is null, rows
 * get no handlers.
 */
package cn.caldavio.scanmaster.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public abstract class ClickableListAdapter<E> extends BaseAdapter {
    public Context context;
    public List<E> items;
    public Map<Integer, ItemCallback<E>> clickListeners;
    public LayoutInflater inflater;

    public ClickableListAdapter(Context context, List<E> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Ids missing from this row, and ids mapped to a null callback, are skipped. A new listener is
     * set on every bind, so a recycled row reports its current position and item rather than the
     * one it was first built for.
     */
    private void bindClickListeners(View itemView, Integer itemPosition, E content) {
        if(clickListeners != null) {
            for (Integer id: clickListeners.keySet()) {
                View clickableItem = itemView.findViewById(id);
                ItemCallback<E> clickListener = clickListeners.get(id);

                if(clickableItem != null && clickListener != null) {
                    clickableItem.setOnClickListener(ItemClickListener.create(
                            clickListener, itemView, itemPosition, content));
                    clickableItem.setOnLongClickListener(ItemLongClickListener.create(
                            clickListener, itemView, itemPosition, content));
                }
            }
        }
    }

    static void invokeClick(ItemCallback callback, View parentView, Integer position, Object data, View childView) {
        callback.onItemClick(parentView, childView, position, data);
    }

    static boolean invokeLongClick(ItemCallback callback, View parentView, Integer position, Object data, View childView) {
        callback.onItemLongClick(parentView, childView, position, data);
        // Returning true consumes the long press, so a plain click is not also delivered for the
        // same touch.
        return true;
    }

    public abstract View createItemView(int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public E getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = createItemView(position, convertView, parent);
        // The item passed here is the one the click handlers will report, looked up at the same
        // position as the row.
        bindClickListeners(view, position, items.get(position));
        return view;
    }
}
