/*
 * RecyclerView that shows either itself or a separate empty view, depending on whether its adapter
 * has any items. setAdapter moves one EmptyStateObserver from the old adapter to the new one. That
 * observer, setAdapter and setEmptyView all call updateEmptyState, which makes exactly one of the
 * two views visible.
 */
package cn.caldavio.scanmaster.ui.widget.recycle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class RecyclerViewEmptySupport extends RecyclerView {

	private View emptyView;
	
	/**
	 * A single instance is kept so that the same observer can be unregistered from the previous
	 * adapter.
	 */
	private final RecyclerView.AdapterDataObserver emptyObserver = new EmptyStateObserver(this);

	public RecyclerViewEmptySupport(Context context) {
		super(context);
	}

	public RecyclerViewEmptySupport(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RecyclerViewEmptySupport(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setAdapter(RecyclerView.Adapter newAdapter) {

		RecyclerView.Adapter oldAdapter = getAdapter();
		// Unregistering stops the old adapter's changes from toggling this view after it has been
		// replaced.
		if (oldAdapter != null) {
			oldAdapter.unregisterAdapterDataObserver(emptyObserver);
		}

		super.setAdapter(newAdapter);

		if (newAdapter != null) {
			newAdapter.registerAdapterDataObserver(emptyObserver);
		}

		updateEmptyState();
	}

	/**
	 * setEmptyView that will be shown when the RecyclerView is empty
	 * 
	 * @param someView: the view to be shown
	 */
	public void setEmptyView(View someView) {
		emptyView = someView;
		updateEmptyState();
	}

	void updateEmptyState() {

		// Does nothing until both an empty view and an adapter are set, so both views keep their
		// current visibility until then.
		if (emptyView != null && getAdapter() != null) {

			boolean shouldShowEmptyView = getAdapter().getItemCount() == 0;
			emptyView.setVisibility(shouldShowEmptyView ? View.VISIBLE
					: View.GONE);
			setVisibility(shouldShowEmptyView ? View.GONE : View.VISIBLE);
		}
	}
}
