/*
 * Lets the user delete a collection row by swiping it left, and paints what lies behind the row
 * while it slides. onMove refuses dragging, a completed left swipe asks the fragment's adapter to
 * remove the row, and onChildDraw paints a background strip, the delete icon and a hint text into
 * the uncovered space. While the slide is under half the row width the strip is grey with the keep
 * hint; from half the width on it is red with the delete hint. The paints and the icon bitmap are
 * created once in the constructor and reused for every frame.
 */
package cn.caldavio.scanmaster.ui.collection;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.log.AppLog;

class SwipeDeleteCallback extends ItemTouchHelper.SimpleCallback {

    /**
     * Supplies resources, strings, the page name for logging, and the adapter that removes rows.
     */
    final CollectionFragment fragment;

    private Paint fillPaint;
    private Paint textPaint;
    private Bitmap deleteIcon;

    /**
     * Reads resources and colours from the fragment and its activity, so the fragment must already
     * be attached when this is constructed.
     */
    SwipeDeleteCallback(CollectionFragment fragment, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        this.fragment = fragment;
        fillPaint = new Paint();
        textPaint = new Paint();
        deleteIcon = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.item_collection_delete);
        textPaint.setStrokeWidth(3);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(ContextCompat.getColor(fragment.getActivity(), R.color.black));
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(fragment.getActivity().getResources().getDimensionPixelSize(R.dimen.bottom_text_size));
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false means rows never move by dragging, which matches the zero drag
        // directions passed in.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Only LEFT is enabled by CollectionFragment, so every completed swipe reaches removeItem
        // with the row's current adapter position.
        int position = viewHolder.getAdapterPosition();
        if (direction == ItemTouchHelper.LEFT) {
            fragment.adapter.removeItem(position);
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Logs on every draw frame, under the fragment's page name.
        AppLog.info(fragment.getPageName(), "actionState = " + actionState + " isCurrentlyActive = " + isCurrentlyActive);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            View itemView = viewHolder.itemView;
            // Sizes come from the row's bounds. margin is a third of the height, so a 90 px row
            // gives a margin of 30.
            float itemHeight = (float) itemView.getBottom() - itemView.getTop();
            float itemWidth = itemView.getRight() - itemView.getLeft();
            float margin = itemHeight / 3;
            // dX is negative while sliding left, and zero or positive offsets draw nothing extra.
            // The half-width test picks the branch: on a 1000 px row, a 300 px slide shows the
            // grey keep hint and a 600 px slide shows the red delete hint.
            if (dX <= 0) {
                // slide to left
                if (itemWidth / 2 > Math.abs(dX)) {
                    String tip = fragment.getString(R.string.item_collection_delete_keep_tip);
                    fillPaint.setColor(Color.parseColor("#FF999999"));
                    // The strip runs from the row's current right edge, getRight() + dX, to its
                    // resting right edge, so it widens as the row slides.
                    c.drawRect(new RectF(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom()), fillPaint);
                    // The icon box is a square with side margin, placed one margin in from the
                    // right and centred vertically: with height 90 and right edge 1000 it spans x
                    // 940 to 970 and y top+30 to top+60.
                    RectF desRectF = new RectF(itemView.getRight() - 2 * margin, itemView.getTop() + margin, itemView.getRight() - margin, itemView.getBottom() - margin);
                    c.drawBitmap(deleteIcon, null, desRectF, fillPaint);
                    float tipWidth = textPaint.measureText(tip);
                    Rect rect = new Rect();
                    textPaint.getTextBounds(tip, 0, tip.length() - 1, rect);
                    Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
                    // This baseline centres the text vertically in the row; top is negative. With
                    // top -20, bottom 5 and height 90 it is (90 - 5 - 20) / 2 + 20 = 52.5.
                    float baseline = (itemHeight - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
                    // The text ends 20 px to the left of the icon box.
                    c.drawText(tip, desRectF.left - tipWidth - 20, itemView.getTop() + baseline, textPaint);
                } else {
                    // Uses the same layout as the grey branch; only the hint string and the fill
                    // colour differ.
                    String tip = fragment.getString(R.string.item_collection_delete_tip);
                    fillPaint.setColor(Color.parseColor("#D32F2F"));
                    c.drawRect(new RectF(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom()), fillPaint);
                    RectF desRectF = new RectF(itemView.getRight() - 2 * margin, itemView.getTop() + margin, itemView.getRight() - margin, itemView.getBottom() - margin);
                    c.drawBitmap(deleteIcon, null, desRectF, fillPaint);
                    float tipWidth = textPaint.measureText(tip);
                    Rect rect = new Rect();
                    textPaint.getTextBounds(tip, 0, tip.length() - 1, rect);
                    Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
                    float baseline = (itemHeight - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
                    c.drawText(tip, desRectF.left - tipWidth - 20, itemView.getTop() + baseline, textPaint);
                }
            }
        }
        // The default ItemTouchHelper drawing then translates the row by dX, on top of the
        // background painted above.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
