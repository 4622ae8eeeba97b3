/*
 * Binds and unbinds the two annotated views of CollectionFragment. The constructor finds the list
 * and the empty-state text by id and fails if either is missing or has the wrong type. unbind sets
 * both fields back to null. unbind may run only once: a second call throws IllegalStateException
 * because target has already been cleared.
 */
package cn.caldavio.scanmaster.ui.collection;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.ui.widget.recycle.RecyclerViewEmptySupport;

public class CollectionFragmentUnbinder<T extends CollectionFragment> implements Unbinder {
  protected T target;

  public CollectionFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rl_collection_main, "field 'mRecyclerView'", RecyclerViewEmptySupport.class);
    target.mNoContentView = finder.findRequiredViewAsType(source, R.id.no_content_tv, "field 'mNoContentView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mNoContentView = null;

    this.target = null;
  }
}
