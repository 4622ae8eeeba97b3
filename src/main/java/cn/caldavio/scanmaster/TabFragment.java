/*
 * Fragment showing one text label, taken from a "title" argument, at the bottom centre of a white
 * background.
 */
package cn.caldavio.scanmaster;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.caldavio.scanmaster.ui.fragment.BaseFragment;

/**
 * Tab示例
 *
 */
public class TabFragment extends BaseFragment {
    private String title = "Default";

    @Override public String getPageName() {
        return "TabFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments the label keeps "Default"; with arguments that have no "title" key,
        // getString gives null and the label is empty.
        if (getArguments() != null) {
            title = getArguments().getString("title");
        }

        TextView textView = new TextView(getActivity());
        textView.setTextSize(16);
        // The 20-pixel bottom padding lifts the text off the edge that the gravity pins it to.
        textView.setPadding(0, 0, 0, 20);
        textView.setBackgroundColor(Color.parseColor("#ffffffff"));
        textView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        textView.setText(title);
        return textView;
    }

}
