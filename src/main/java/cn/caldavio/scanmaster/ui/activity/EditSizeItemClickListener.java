/*
 * Item-click adapter that sends size list clicks to the editor activity.
 */
package cn.caldavio.scanmaster.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Routes item clicks to EditActivity.onSizeSelected with parent, view, position and id unchanged.
 */
final class EditSizeItemClickListener implements AdapterView.OnItemClickListener {
  private final EditActivity activity;

  private EditSizeItemClickListener(EditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    activity.onSizeSelected(parent, view, position, id);
  }

  /**
   * The constructor is private, so this factory is the only way to create one; each call returns a
   * new listener.
   */
  public static AdapterView.OnItemClickListener of(EditActivity activity) {
    return new EditSizeItemClickListener(activity);
  }
}
