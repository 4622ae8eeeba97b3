/*
 * Implemented by row holders so they can react when a drag or swipe starts and when it ends.
 */
package cn.caldavio.scanmaster.ui.widget.recycle;

import android.content.Context;

public interface ItemTouchViewHolder {
	public abstract void onItemSelected(Context context);

	public abstract void onItemCleared(Context context);
}
