/*
 * Makes a WebView act as a nested-scrolling child. Each NestedScrollingChild method forwards to a
 * NestedScrollingChildHelper, and onTouchEvent drives the gesture. A down event starts a vertical
 * nested scroll. Each move first offers the drag to the parent, then lets the WebView scroll with
 * the event shifted by however far the parent moved the view, and then reports the remainder. Up
 * or cancel stops the nested scroll. nestedOffsetY and lastMotionY carry state from one event of a
 * gesture to the next.
 */
package cn.caldavio.scanmaster.ui.browser.webview;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class NestedWebView extends WebView implements NestedScrollingChild {

    private NestedScrollingChildHelper nestedScrollingHelper;
    /**
     * Filled by the helper during a dispatch with how far this view moved in its window; index 1
     * holds the vertical shift.
     */
    private final int[] scrollOffset = new int[2];
    /**
     * Filled by dispatchNestedPreScroll; index 1 holds how much of the vertical delta the parent
     * consumed.
     */
    private final int[] scrollConsumed = new int[2];
    /**
     * Running total of window shifts in the current gesture. It is reset on each down event and
     * added to every event, so coordinates stay consistent while the parent moves the view.
     */
    private int nestedOffsetY;
    /**
     * Y of the previous event, corrected by any shift the parent applied, so the next move
     * measures only real finger travel.
     */
    private int lastMotionY;

    public NestedWebView(Context context) {
        this(context, null);
    }

    public NestedWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public NestedWebView(Context context, AttributeSet attrs, int styleAttr) {
        super(context, attrs, styleAttr);
        // The helper must exist before setNestedScrollingEnabled, because that method delegates to
        // it.
        nestedScrollingHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollingHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        int[] offsetInWindow) {
        return nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollingHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollingHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean returnValue = false;

        // Works on a copy, so the offsets applied below never change the caller's event; the copy
        // is recycled before returning.
        MotionEvent shiftedEvent = MotionEvent.obtain(event);
        final int action = MotionEventCompat.getActionMasked(shiftedEvent);
        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }
        // Read before the offset is applied, so deltas are computed from raw coordinates.
        int eventY = (int) shiftedEvent.getY();
        shiftedEvent.offsetLocation(0, nestedOffsetY);
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up: lastMotionY 500 and eventY 470 give deltaY
                // 30.
                int deltaY = lastMotionY - eventY;
                // If the parent consumes part of the drag, for example 20 of 30, deltaY drops to
                // 10. Its window shift is then removed from the event and added to the running
                // offset, so the WebView sees no jump.
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1];
                    lastMotionY = eventY - scrollOffset[1];
                    shiftedEvent.offsetLocation(0, -scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }
                returnValue = super.onTouchEvent(shiftedEvent);
                // Offers the leftover deltaY to the parent after the WebView has handled the
                // event. Any further window shift is folded into the event, the running offset and
                // lastMotionY.
                if (dispatchNestedScroll(0, scrollOffset[1], 0, deltaY, scrollOffset)) {
                    shiftedEvent.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                    lastMotionY -= scrollOffset[1];
                }
                break;
            case MotionEvent.ACTION_DOWN:
                returnValue = super.onTouchEvent(shiftedEvent);
                // Stores the raw down position as the reference for the first move.
                lastMotionY = eventY;
                // vertical scroll axis
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                returnValue = super.onTouchEvent(shiftedEvent);
                // Ends the nested scroll so the parent knows the gesture is over.
                stopNestedScroll();
                break;
        }
        shiftedEvent.recycle();

        return returnValue;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollingHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollingHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollingHelper.stopNestedScroll();
    }
}
