/*
 * Fills HistoryFragment's eight view fields from the inflated layout and clears them again on
 * unbind; no listeners are attached, so unbinding only nulls fields.
 */
package cn.caldavio.scanmaster.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.caldavio.scanmaster.R;

// Generated code from Butter Knife. Do not modify!
public class HistoryFragmentBinding<T extends HistoryFragment> implements Unbinder {
  protected T target;

  public HistoryFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws with its quoted field description if the id is missing or the view is not
    // of the expected class, so the first absent view stops binding and the fields after it stay
    // unset.
    target.rootLayout = finder.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.relativeToolbar = finder.findRequiredViewAsType(source, R.id.relativeToolbar, "field 'relativeToolbar'", RelativeLayout.class);
    target.relativeToday = finder.findRequiredViewAsType(source, R.id.relativeToday, "field 'relativeToday'", RelativeLayout.class);
    target.circleNumberOfItems = finder.findRequiredViewAsType(source, R.id.circleNumberOfItems, "field 'circleNumberOfItems'", RelativeLayout.class);
    target.tvNumber = finder.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvDay = finder.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootLayout = null;
    target.relativeToolbar = null;
    target.relativeToday = null;
    target.circleNumberOfItems = null;
    target.tvNumber = null;
    target.tvDay = null;
    target.tvDate = null;
    target.recyclerView = null;

    // Nulling target last is what marks this binding as used up for the guard above.
    this.target = null;
  }
}
