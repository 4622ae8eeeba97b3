/*
 * RecyclerView adapter that shows saved collections as rows, each with an optional title, content
 * text and a type icon. bindHolder fills a holder from the list and hands it the item and
 * listener. The holder's row click is reported through the adapter's listener with the current
 * adapter position. removeItem deletes a row, animates it out, then reports it. The backing list
 * is static, so every adapter instance shares one list, and setCollections replaces its contents.
 */
package cn.caldavio.scanmaster.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.data.bean.Collection;
import cn.caldavio.scanmaster.ui.widget.recycle.ItemTouchViewHolder;
import cn.caldavio.scanmaster.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionAdapter extends RecyclerView.Adapter {

    private Context context;
    CollectionListener listener;

    /**
     * Static, so it is shared by all instances and outlives any one adapter; two adapters on
     * screen show the same rows.
     */
    static List<Collection> collections = new ArrayList<>();
    /**
     * Maps the collection type code to its icon. Codes 0 to 3 are mapped; bindHolder shows the
     * text icon for any other code.
     */
    private Map<Integer, Integer> typeIconMap;

    public CollectionAdapter(Context context, CollectionListener listener) {
        this.context = context;
        this.listener = listener;
        typeIconMap = new HashMap<>();
        typeIconMap.put(0, R.drawable.ic_type_text);
        typeIconMap.put(1, R.drawable.ic_type_url);
        typeIconMap.put(2, R.drawable.ic_type_wifi);
        typeIconMap.put(3, R.drawable.ic_type_vcard);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public ItemViewHolder inflateHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while
        // still using the parent's layout params.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        bindHolder((ItemViewHolder) viewHolder, position);
    }

    public void bindHolder(ItemViewHolder holder, int position) {
        Collection collection = collections.get(position);
        // Null or empty titles hide the name view. It is set VISIBLE again in the other branch
        // because a recycled holder may have been hidden by an earlier row.
        if (TextUtils.isEmpty(collection.getTitle())) {
            holder.nameView.setVisibility(View.GONE);
        } else {
            holder.nameView.setVisibility(View.VISIBLE);
            holder.nameView.setText(collection.getTitle());
        }
        holder.contentView.setText(collection.getContent());
        int type = collection.getType();
        // For example, type 2 shows the wifi icon, and an unmapped type such as 7 falls back to
        // the text icon.
        if (typeIconMap.containsKey(type))
            holder.iconView.setImageResource(typeIconMap.get(type));
        else
            holder.iconView.setImageResource(R.drawable.ic_type_text);
        CommonUtils.tintIcons(holder.iconView);
        // The holder keeps the bound item so that a later click reports this item without looking
        // it up by position.
        holder.setCollection(collection);
        holder.setListener(listener);
    }

    public void setCollections(List<Collection> collections) {
        // The list is cleared first, then filled with the given elements, and every row is
        // refreshed.
        CollectionAdapter.collections.clear();
        CollectionAdapter.collections.addAll(collections);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return collections.size();
    }

    public void removeItem(int position) {
        // Out-of-range positions are ignored silently. The view is notified before the listener is
        // told, so the removal animation starts even if the listener changes other state.
        if (position >= 0 && position < collections.size()) {
            Collection removed = collections.remove(position);
            if (removed != null) {
                notifyItemRemoved(position);
                listener.onItemRemoved(position, removed);
            }
        }
    }

    /**
     * Row holder that caches its views and switches between a highlighted look and a normal look
     * through onItemSelected and onItemCleared.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder, View.OnClickListener{
        protected TextView contentView;
        protected TextView nameView;
        protected RelativeLayout container;
        protected ImageView iconView;
        protected Collection collection;
        protected CollectionListener listener;

        public ItemViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            nameView = itemView.findViewById(R.id.tvItemName);
            contentView = itemView.findViewById(R.id.tvItemContent);
            iconView = itemView.findViewById(R.id.ivReorder);
            // Row taps go to HolderClickListener, not to this holder's own onClick.
            itemView.setOnClickListener(new HolderClickListener());
        }

        @Override
        public void onClick(View v) {
        }

        @Override
        public void onItemSelected(Context context) {
            // Highlighted look: accent background with a white name and white-tinted icon.
            // onItemCleared restores a white background with textlight tints.
            container.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
            nameView.setTextColor(ContextCompat.getColor(context, R.color.white));
            iconView.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
        }

        @Override
        public void onItemCleared(Context context) {
            container.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            iconView.setColorFilter(ContextCompat.getColor(context, R.color.textlight), PorterDuff.Mode.SRC_IN);
            nameView.setTextColor(ContextCompat.getColor(context, R.color.textlight));
        }

        public void setListener(CollectionListener listener) {
            this.listener = listener;
        }

        public void setCollection(Collection collection) {
            this.collection = collection;
        }

        // Reports clicks through the adapter's listener.
        private class HolderClickListener implements View.OnClickListener {
            @Override
            public void onClick(View view) {
                // The adapter's listener is used here rather than the holder's field.
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
                // removed.
                if (CollectionAdapter.this.listener != null)
                    CollectionAdapter.this.listener.onItemClick(getAdapterPosition(), collection);

            }
        }
    }


}
