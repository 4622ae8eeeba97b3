/*
 * Item-click adapter that sends clicks on the extra-tools list to the editor activity.
 */
package cn.caldavio.scanmaster.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Routes item clicks to EditActivity.onToolSelected, passing parent, view, position and id unchanged.
 */
final class EditMoreItemClickListener implements AdapterView.OnItemClickListener {
  private final EditActivity activity;

  private EditMoreItemClickListener(EditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    activity.onToolSelected(parent, view, position, id);
  }

  /**
   * The constructor is private, so this factory is the only way to create one; each call returns a
   * new listener.
   */
  public static AdapterView.OnItemClickListener of(EditActivity activity) {
    return new EditMoreItemClickListener(activity);
  }
}
