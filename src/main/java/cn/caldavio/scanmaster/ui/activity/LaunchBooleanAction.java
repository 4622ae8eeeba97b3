/*
 * Adapts an RxJava permission-result stream to LaunchActivity.
 */
package cn.caldavio.scanmaster.ui.activity;

import rx.functions.Action1;

/**
 * Passes each emitted Boolean to the held activity's onPermissionResult.
 */
final class LaunchBooleanAction implements Action1<Boolean> {
  private final LaunchActivity activity;

  private LaunchBooleanAction(LaunchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Boolean granted) {
    activity.onPermissionResult(granted);
  }

  /**
   * The constructor is private, so this factory is the only way in, and it returns a new wrapper
   * on each call.
   */
  public static Action1<Boolean> of(LaunchActivity activity) {
    return new LaunchBooleanAction(activity);
  }
}
