/*
 * Configures ItemTouchHelper so rows can be dragged up or down and swiped toward the end edge, and
 * forwards both gestures to an ItemTouchListener as adapter positions. While a row is swiped to
 * the right, it paints a red strip and a delete icon behind the row. Row holders must implement
 * ItemTouchViewHolder, because selection and clearing cast to that interface and notify it with
 * the stored context. Long-press drag is off, so a drag begins only when ItemTouchHelper.startDrag
 * is called.
 */
package cn.caldavio.scanmaster.ui.widget.recycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.util.CommonUtils;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {
	
	/**
	 * Used to load the delete icon and the red color, and passed to row holders when they are
	 * selected and cleared.
	 */
	private Context context;
	
	private ItemTouchListener listener;
	
	Paint paint;

	@Override
	public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
		// A row must travel 90% of its width before the swipe counts and onSwiped fires.
		return 0.9f;
	}

	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

		// 3 is ItemTouchHelper.UP (1) combined with DOWN (2), so rows drag only vertically, while
		// swiping is limited to END.
		final int dragFlags = 3;

		return makeMovementFlags(dragFlags, ItemTouchHelper.END);
	}

	@Override
	public long getAnimationDuration(RecyclerView recyclerView, int animationType,
			float animateDx, float animateDy) {

		// Drag settle animations take 200 ms; every other animation, such as a swipe finishing or
		// returning, takes 350 ms.
		if (animationType == ItemTouchHelper.ANIMATION_TYPE_DRAG) {
			return 200;
		}

		return 350;
	}

	/**
	 * Draw delete icon when swiping
	 */
	@Override
	public void onChildDraw(Canvas c, RecyclerView recyclerView,
			RecyclerView.ViewHolder viewHolder, float dX, float dY,
			int actionState, boolean isCurrentlyActive) {

		super.onChildDraw(c, recyclerView, viewHolder, dX, dY,
				actionState, isCurrentlyActive);

		// The overlay is drawn only while swiping with positive dX. Other states and negative dX get
		// only the default drawing from super.
		if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

			View itemView = viewHolder.itemView;

			if (dX > 0.0) {
				
				// The icon is decoded on every draw frame while swiping and recycled right after
				// it is drawn.
				Bitmap iconBmp = BitmapFactory.decodeResource(
						context.getResources(), R.drawable.ic_delete_white_24dp);
				
				paint.setColor(ContextCompat.getColor(context,
						R.color.red500));

				// The red rectangle spans from the row's left edge to x = dX, so it grows with the
				// swipe; with left 0 and dX 120 it covers x 0 to 120.
				c.drawRect(itemView.getLeft() + CommonUtils.dpToPx(0),
						itemView.getTop(), dX
								+ CommonUtils.dpToPx(0), itemView.getBottom(),
						paint);

				// The icon sits 16 dp in from the row's left and is centered vertically; for a row
				// from y 100 to 172 and a 48 px icon, y = 100 + (72 - 48) / 2 = 112.
				c.drawBitmap(iconBmp, itemView.getLeft() + CommonUtils.dpToPx(16),
						itemView.getTop()
								+ ((float) itemView.getBottom() - itemView.getTop() - iconBmp.getHeight())
								/ 2.0f, paint);
				
				iconBmp.recycle();
			}
		}
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
		// The listener receives the holder's adapter position, which reflects pending adapter
		// updates, unlike the layout position.
		listener.onItemDismiss(viewHolder.getAdapterPosition());
	}

	@Override
	public boolean isLongPressDragEnabled() {
		return false;
	}

	@Override
	public float getMoveThreshold(RecyclerView.ViewHolder viewHolder) {
		// A dragged row only needs to overlap a neighbour by 10% before onMove is tried against
		// it.
		return .1f;
	}

	@Override
	public void onChildDrawOver(Canvas c, RecyclerView recyclerView,
			RecyclerView.ViewHolder viewHolder, float dX, float dY,
			int actionState, boolean isCurrentlyActive) {

		super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY,
				actionState, isCurrentlyActive);
	}

	@Override
	public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

		// The viewHolder is null when the state is idle, so only drag and swipe starts notify the
		// holder; the end is reported later in clearView.
		if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
			ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
			itemViewHolder.onItemSelected(context);
		}

		super.onSelectedChanged(viewHolder, actionState);
	}

	@Override
	public boolean isItemViewSwipeEnabled() {
		return true;
	}

	@Override
	public boolean onMove(RecyclerView recyclerView,
			RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

		// Moves between holders whose view types differ are refused and never reach the listener.
		if (viewHolder.getItemViewType() != target.getItemViewType()) {
			return false;
		}

		// Returning true makes ItemTouchHelper treat the row as now sitting at the target's
		// position.
		listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());

		return true;
	}

	@Override
	public int getBoundingBoxMargin() {
		return super.getBoundingBoxMargin();
	}

	@Override
	public void clearView(RecyclerView recyclerView,
			RecyclerView.ViewHolder viewHolder) {
		// Runs once the interaction and its animation are done; the cast fails with
		// ClassCastException for a holder that does not implement ItemTouchViewHolder.
		super.clearView(recyclerView, viewHolder);

		ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
		itemViewHolder.onItemCleared(context);
	}
}
