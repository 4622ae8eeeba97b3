/*
 * Turns a bottom dialog button click into a call on the activity, passing along the dialog that
 * was clicked.
 */
package cn.caldavio.scanmaster.ui.activity;

import com.github.javiersantos.bottomdialogs.BottomDialog;

/**
 * Forwards the dialog to LaunchActivity.requestAll, holding only the activity.
 */
final class LaunchPermissionCallback implements BottomDialog.ButtonCallback {
  private final LaunchActivity activity;

  private LaunchPermissionCallback(LaunchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(BottomDialog dialog) {
    activity.requestAll(dialog);
  }

  /**
   * The constructor is private, so instances come only from here, with a new one on each call.
   */
  public static BottomDialog.ButtonCallback of(LaunchActivity activity) {
    return new LaunchPermissionCallback(activity);
  }
}
