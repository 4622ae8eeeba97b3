/*
 * Base span holding a URL and a context for subclasses' click handlers, and drawing its text blue
 * and underlined.
 */
package cn.caldavio.scanmaster.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class ClickableLinkSpan extends ClickableSpan {

    protected String url;
    protected Context context;

    public ClickableLinkSpan(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Called first so the default link styling is applied and then overridden by the fixed
        // color and underline.
        super.updateDrawState(ds);
        ds.setColor(Color.BLUE);
        ds.setUnderlineText(true);
    }
}
