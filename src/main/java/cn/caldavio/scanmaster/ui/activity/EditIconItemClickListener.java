/*
 * Item-click listener for the image list that starts the matching image pick on the editor.
 */
package cn.caldavio.scanmaster.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * The image list: position 0 picks the logo, 1 the background image.
 */
final class EditIconItemClickListener implements AdapterView.OnItemClickListener {
  private final EditActivity activity;

  EditIconItemClickListener(EditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    // Any position other than 0 or 1 matches no case and is ignored.
    switch (position) {
      case 0:
        activity.pickLogo();
        break;
      case 1:
        activity.pickBackgroundImage();
        break;
    }
  }
}
