/*
 * Stand-in for the about-page library (me.drakeet.support.about, not served): an activity with a
 * header (icon, slogan, version) that it hands to a(ImageView, TextView, TextView), and a list of
 * the items a(Items) adds, shown through multitype in a RecyclerView. A tap on a contributor goes
 * to the listener set with a(i).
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

    private i listener;

    protected abstract void a(ImageView icon, TextView slogan, TextView version);

    protected abstract void a(Items items);

    public void a(i listener) {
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

        a(icon, slogan, version);
        Items items = new Items();
        a(items);
        MultiTypeAdapter adapter = new MultiTypeAdapter(items);
        adapter.register(b_2.class, new TextBinder<b_2>() {
            @Override
            protected void onBindViewHolder(Holder holder, b_2 item) {
                holder.text.setText(item.a);
            }
        });
        adapter.register(a_2.class, new TextBinder<a_2>() {
            @Override
            protected void onBindViewHolder(Holder holder, a_2 item) {
                holder.text.setText(item.a);
            }
        });
        adapter.register(d_2.class, new TextBinder<d_2>() {
            @Override
            protected void onBindViewHolder(Holder holder, d_2 item) {
                holder.text.setCompoundDrawablesWithIntrinsicBounds(item.a, 0, 0, 0);
                holder.text.setText(item.b + "\n" + item.c);
                holder.itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.a(v, item);
                    }
                });
            }
        });
        adapter.register(g.class, new TextBinder<g>() {
            @Override
            protected void onBindViewHolder(Holder holder, g item) {
                holder.text.setText(item.a + " - " + item.b + "\n" + item.c + "\n" + item.d);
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
