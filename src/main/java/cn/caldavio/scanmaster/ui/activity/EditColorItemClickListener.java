/*
 * Item-click listener for the colour list that opens the chosen colour picker on the editor.
 */
package cn.caldavio.scanmaster.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * The colour list: position 0 picks the code colour, 1 the code's background colour.
 */
final class EditColorItemClickListener implements AdapterView.OnItemClickListener {
  private final EditActivity activity;

  /**
   * Package-private constructor, unlike the of() factories of the sibling listeners.
   */
  EditColorItemClickListener(EditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    // Any position other than 0 or 1 matches no case and is ignored.
    switch (position) {
      case 0:
        activity.showCodeColorPicker();
        break;
      case 1:
        activity.showCodeBackgroundColorPicker();
        break;
    }
  }
}
