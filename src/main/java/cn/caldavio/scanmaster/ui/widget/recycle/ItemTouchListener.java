/*
 * Receives drag moves and swipe dismissals from the touch callback as adapter positions.
 */
package cn.caldavio.scanmaster.ui.widget.recycle;

public interface ItemTouchListener {
	public abstract void onItemMove(int fromPosition, int toPosition);
	
	public abstract void onItemDismiss(int position);
}
