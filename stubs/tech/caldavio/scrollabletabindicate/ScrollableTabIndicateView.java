/*
 * Stand-in for the maker's tab bar library (tech.caldavio.scrollabletabindicate, not to be had):
 * a scrollable row of tab views; a click marks the tab selected (when the row keeps a selection)
 * and goes to the listener with the tab view, whose tag names the tab.
 */
package tech.caldavio.scrollabletabindicate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.List;

public class ScrollableTabIndicateView extends HorizontalScrollView {

    private final LinearLayout tabStrip;
    private View.OnClickListener listener;
    private boolean selectable;
    private int selected;

    public ScrollableTabIndicateView(Context context) {
        this(context, null);
    }

    public ScrollableTabIndicateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Puts the tabs in a row; with selectable, the selected tab stands out from the others. */
    public void setTabViews(List<View> tabs, boolean selectable) {
        this.selectable = selectable;
        tabStrip.removeAllViews();
        for (View tab : tabs) {
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ScrollableTabIndicateView.this.selectable) {
                        setTabsDisplay(tabStrip.indexOfChild(v));
                    }
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        setTabsDisplay(selected);
    }

    /** Shows the tab at index as the selected one (also before the tabs are set). */
    public void setTabsDisplay(int index) {
        selected = index;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            tab.setSelected(selectable && i == index);
            tab.setAlpha(!selectable || i == index ? 1f : 0.5f);
        }
    }

    public void setOnTabSelectedListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
