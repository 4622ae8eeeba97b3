/*
 * Theme-colored frame holding one message text. It is built through the make factories, which
 * inflate the layout and set the message from a string resource or a plain string.
 */
package cn.caldavio.scanmaster.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.util.ThemeUtil;

public class ToastLayout extends FrameLayout {

    /**
     * Inflating with attachToRoot true returns the root, so this holds the layout itself rather
     * than the inflated child.
     */
    private View view;
    private TextView messageView;

    public ToastLayout(Context context) {
        super(context);
        initView();
    }

    public ToastLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public static ToastLayout make(Context context, int resId) {
        ToastLayout toastLayout = new ToastLayout(context);
        toastLayout.setMessage(resId);
        return toastLayout;
    }

    public static ToastLayout make(Context context, String message) {
        ToastLayout toastLayout = new ToastLayout(context);
        toastLayout.setMessage(message);
        return toastLayout;
    }

    private void initView() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.toast_layout, this, true);
        messageView = (TextView) view.findViewById(R.id.toast_message);
        // The background uses the current theme's primary color, read once at construction.
        setBackgroundColor(ThemeUtil.getThemeColorPrimary(getContext()));
    }

    /**
     * Both setters return this so calls can be chained after make.
     */
    public ToastLayout setMessage(int resId) {
        messageView.setText(getContext().getString(resId));
        return this;
    }

    public ToastLayout setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
}
