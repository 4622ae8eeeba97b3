/*
 * Stand-in for the about-page library (me.drakeet.support.about, not served): an activity with a
 * header (icon, slogan, version) that it hands to onCreateHeader, and a list of the items
 * onItemsCreated adds, shown through multitype in a RecyclerView. A tap on a contributor goes
 * to the listener set with setOnContributorClickedListener.
 */
package me.drakeet.support.about;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public abstract class AbsAboutActivity extends Activity {

    private OnContributorClickedListener listener;

    protected abstract void onCreateHeader(ImageView icon, TextView slogan, TextView version);

    protected abstract void onItemsCreated(Items items);

    public void setOnContributorClickedListener(OnContributorClickedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(this);
        int iconSize = dp(72);
        root.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
        TextView slogan = new TextView(this);
        TextView version = new TextView(this);
        root.addView(slogan);
        root.addView(version);
        RecyclerView list = new RecyclerView(this);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        onCreateHeader(icon, slogan, version);
        Items items = new Items();
        onItemsCreated(items);
        MultiTypeAdapter adapter = new MultiTypeAdapter(items);
        adapter.register(Category.class, new TextBinder<Category>() {
            @Override
            protected void onBindViewHolder(Holder holder, Category item) {
                holder.text.setText(item.title);
            }
        });
        adapter.register(Card.class, new TextBinder<Card>() {
            @Override
            protected void onBindViewHolder(Holder holder, Card item) {
                holder.text.setText(item.content);
            }
        });
        adapter.register(Contributor.class, new TextBinder<Contributor>() {
            @Override
            protected void onBindViewHolder(Holder holder, Contributor item) {
                holder.text.setCompoundDrawablesWithIntrinsicBounds(item.avatarResId, 0, 0, 0);
                holder.text.setText(item.name + "\n" + item.desc);
                holder.itemView.setOnClickListener(v -> {
                    // The listener's return value is ignored and nothing else happens on a tap,
                    // unlike the library, which opens the contributor's url when no listener
                    // handles the tap.
                    if (listener != null) {
                        listener.onContributorClicked(v, item);
                    }
                });
            }
        });
        adapter.register(License.class, new TextBinder<License>() {
            @Override
            protected void onBindViewHolder(Holder holder, License item) {
                holder.text.setText(item.name + " - " + item.author + "\n" + item.type + "\n" + item.url);
            }
        });
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    /** One padded text row per item. */
    abstract class TextBinder<T> extends ItemViewBinder<T, Holder> {
        @Override
        protected Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            TextView text = new TextView(parent.getContext());
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            text.setPadding(dp(16), dp(8), dp(16), dp(8));
            text.setCompoundDrawablePadding(dp(8));
            return new Holder(text);
        }
    }
}
