/*
 * Item-click adapter that sends caption list clicks to the editor activity.
 */
package cn.caldavio.scanmaster.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Routes item clicks to EditActivity.onCaptionItemSelected with parent, view, position and id
 * unchanged.
 */
final class EditCaptionItemClickListener implements AdapterView.OnItemClickListener {
  private final EditActivity activity;

  private EditCaptionItemClickListener(EditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    activity.onCaptionItemSelected(parent, view, position, id);
  }

  /**
   * The constructor is private, so this factory is the only way to create one; every call returns
   * a new listener.
   */
  public static AdapterView.OnItemClickListener of(EditActivity activity) {
    return new EditCaptionItemClickListener(activity);
  }
}
