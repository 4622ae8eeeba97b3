/*
 * Stand-in for the bottom-dialog library (com.a.b.a, not served): the builder. Pairs: c (text)
 * and a (callback) make the positive button, d or e (text) and b (callback) the negative one.
 */
package com.a.b.a;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class d_2 {

    final Context context;
    String title;
    String content;
    View customView;
    String positiveText;
    String negativeText;
    int positiveColor = Color.BLACK;
    int negativeColor = Color.DKGRAY;
    e_2 positiveCallback;
    e_2 negativeCallback;
    boolean cancelable = true;
    boolean autoDismiss;

    public d_2(Context context) {
        this.context = context;
    }

    /** Title. */
    public d_2 a(String title) {
        this.title = title;
        return this;
    }

    /** Title from a string resource. */
    public d_2 a(int titleRes) {
        return a(context.getString(titleRes));
    }

    /** Custom view under the content. */
    public d_2 a(View view) {
        this.customView = view;
        return this;
    }

    /** Positive button callback. */
    public d_2 a(e_2 callback) {
        this.positiveCallback = callback;
        return this;
    }

    /** Whether back and outside taps cancel the dialog. */
    public d_2 a(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** Builds the dialog. */
    public a_2 a() {
        return new a_2(this);
    }

    /** Content text. */
    public d_2 b(String content) {
        this.content = content;
        return this;
    }

    /** Positive button colour. */
    public d_2 b(int color) {
        this.positiveColor = color;
        return this;
    }

    /** Negative button callback. */
    public d_2 b(e_2 callback) {
        this.negativeCallback = callback;
        return this;
    }

    /** Whether a button click dismisses the dialog after its callback. */
    public d_2 b(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    /** Builds and shows the dialog. */
    public a_2 b() {
        a_2 dialog = a();
        dialog.a();
        return dialog;
    }

    /** Positive button text from a string resource. */
    public d_2 c(int textRes) {
        return c(context.getString(textRes));
    }

    /** Positive button text. */
    public d_2 c(String text) {
        this.positiveText = text;
        return this;
    }

    /** Negative button text. */
    public d_2 d(String text) {
        this.negativeText = text;
        return this;
    }

    /** Negative button colour. */
    public d_2 d(int color) {
        this.negativeColor = color;
        return this;
    }

    /** Negative button text from a string resource. */
    public d_2 e(int textRes) {
        return d(context.getString(textRes));
    }
}
