package cn.caldavio.scanmaster.ui.activity;

import com.a.b.a.a_2;
import com.a.b.a.e_2;

/**
 * Forwards the dialog to LaunchActivity.requestAll, holding only the activity.
 */
final class LaunchPermissionCallback implements e_2 {
  private final LaunchActivity activity;

  private LaunchPermissionCallback(LaunchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(a_2 result) {
    activity.requestAll(result);
  }

  public static e_2 of(LaunchActivity activity) {
    return new LaunchPermissionCallback(activity);
  }
}
