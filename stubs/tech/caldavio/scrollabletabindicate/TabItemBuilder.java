/*
 * Stand-in for the maker's tab bar library (tech.caldavio.scrollabletabindicate, not to be had):
 * builds one tab view, an icon over its text, both in the icon colour, carrying its tag.
 */
package tech.caldavio.scrollabletabindicate;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabItemBuilder {

    private Context context;
    private int icon;
    private int iconColor;
    private int text;
    private String tag;

    public static TabItemBuilder create() {
        return new TabItemBuilder();
    }

    public TabItemBuilder context(Context context) {
        this.context = context;
        return this;
    }

    public TabItemBuilder icon(int icon) {
        this.icon = icon;
        return this;
    }

    public TabItemBuilder iconColor(int iconColor) {
        this.iconColor = iconColor;
        return this;
    }

    public TabItemBuilder text(int text) {
        this.text = text;
        return this;
    }

    public TabItemBuilder tag(String tag) {
        this.tag = tag;
        return this;
    }

    public View build() {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER);
        int pad = (int) (6 * density);
        item.setPadding(pad, pad, pad, pad);
        ImageView iconView = new ImageView(context);
        iconView.setImageResource(icon);
        iconView.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        int size = (int) (24 * density);
        item.addView(iconView, new LinearLayout.LayoutParams(size, size));
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(iconColor);
        textView.setTextSize(12);
        item.addView(textView);
        item.setTag(tag);
        return item;
    }
}
