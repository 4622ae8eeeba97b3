/*
 * Stand-in for the bottom-dialog library (com.github.javiersantos.bottomdialogs, not served): a
 * real android Dialog at the bottom of the screen with a title, content or a custom view, and a
 * negative and a positive button, made by its Builder.
 */
package com.github.javiersantos.bottomdialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomDialog {

    public final Dialog dialog;

    BottomDialog(final Builder b) {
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

    private void addButton(LinearLayout row, String text, int color, final ButtonCallback callback, final boolean autoDismiss) {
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
                    callback.onClick(BottomDialog.this);
                }
                if (autoDismiss) {
                    dismiss();
                }
            }
        });
        row.addView(button);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Told of a click on a button. */
    public interface ButtonCallback {
        void onClick(BottomDialog dialog);
    }

    public static class Builder {

        final Context context;
        String title;
        String content;
        View customView;
        String positiveText;
        String negativeText;
        int positiveColor = Color.BLACK;
        int negativeColor = Color.DKGRAY;
        ButtonCallback positiveCallback;
        ButtonCallback negativeCallback;
        boolean cancelable = true;
        /**
         * Starts false here, so a button click leaves the dialog open unless autoDismiss(true) is
         * called, while the library's builder starts with auto-dismiss on.
         */
        boolean autoDismiss;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int titleRes) {
            return setTitle(context.getString(titleRes));
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /** Custom view under the content. */
        public Builder setCustomView(View view) {
            this.customView = view;
            return this;
        }

        public Builder setPositiveText(String text) {
            this.positiveText = text;
            return this;
        }

        public Builder setPositiveText(int textRes) {
            return setPositiveText(context.getString(textRes));
        }

        public Builder setPositiveTextColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder onPositive(ButtonCallback callback) {
            this.positiveCallback = callback;
            return this;
        }

        public Builder setNegativeText(String text) {
            this.negativeText = text;
            return this;
        }

        public Builder setNegativeText(int textRes) {
            return setNegativeText(context.getString(textRes));
        }

        public Builder setNegativeTextColor(int color) {
            this.negativeColor = color;
            return this;
        }

        public Builder onNegative(ButtonCallback callback) {
            this.negativeCallback = callback;
            return this;
        }

        /** Whether back and outside taps cancel the dialog. */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Whether a button click dismisses the dialog after its callback. */
        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public BottomDialog build() {
            return new BottomDialog(this);
        }

        public BottomDialog show() {
            BottomDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
