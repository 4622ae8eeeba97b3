/*
 * Stand-in for the bottom-dialog library (com.a.b.a, not served): the dialog that d_2 builds, a
 * real android Dialog at the bottom of the screen with a title, content or a custom view, and a
 * negative and a positive button.
 */
package com.a.b.a;

import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class a_2 {

    public final Dialog dialog;

    a_2(final d_2 b) {
        dialog = new Dialog(b.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(b.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * b.context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        if (!TextUtils.isEmpty(b.title)) {
            TextView title = new TextView(b.context);
            title.setText(b.title);
            title.setTextColor(Color.BLACK);
            title.setTextSize(18);
            root.addView(title);
        }
        if (!TextUtils.isEmpty(b.content)) {
            TextView content = new TextView(b.context);
            content.setText(b.content);
            content.setTextColor(Color.DKGRAY);
            root.addView(content);
        }
        if (b.customView != null) {
            root.addView(b.customView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        LinearLayout buttons = new LinearLayout(b.context);
        buttons.setGravity(Gravity.END);
        addButton(buttons, b.negativeText, b.negativeColor, b.negativeCallback, b.autoDismiss);
        addButton(buttons, b.positiveText, b.positiveColor, b.positiveCallback, b.autoDismiss);
        if (buttons.getChildCount() > 0) {
            root.addView(buttons);
        }
        dialog.setContentView(root);
        dialog.setCancelable(b.cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void addButton(LinearLayout row, String text, int color, final e_2 callback, final boolean autoDismiss) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Button button = new Button(row.getContext());
        button.setText(text);
        button.setTextColor(color);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.a(a_2.this);
                }
                if (autoDismiss) {
                    b();
                }
            }
        });
        row.addView(button);
    }

    /** Shows the dialog. */
    public void a() {
        dialog.show();
    }

    /** Dismisses the dialog. */
    public void b() {
        dialog.dismiss();
    }
}
