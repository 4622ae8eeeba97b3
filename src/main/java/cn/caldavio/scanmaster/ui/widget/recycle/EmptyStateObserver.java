/*
 * Adapter observer that asks its owning RecyclerViewEmptySupport to recheck the empty state
 * whenever the data changes as a whole or items are removed.
 */
package cn.caldavio.scanmaster.ui.widget.recycle;

import android.support.v7.widget.RecyclerView;

class EmptyStateObserver extends RecyclerView.AdapterDataObserver {

	final RecyclerViewEmptySupport recyclerView;

	EmptyStateObserver(RecyclerViewEmptySupport recyclerView) {
		this.recyclerView = recyclerView;
	}

	@Override
	public void onChanged() {
		recyclerView.updateEmptyState();
	}

	@Override
	public void onItemRangeRemoved(int positionStart, int itemCount) {
		recyclerView.updateEmptyState();
	}
}
