/*
 * Adapts the code background colour picker's RxJava stream into calls on the editor activity.
 */
package cn.caldavio.scanmaster.ui.activity;

import rx.functions.Action1;

/**
 * Delivers each picked colour to EditActivity.applyCodeBackgroundColor for the held activity.
 */
final class ApplyCodeBackgroundColorAction implements Action1<Integer> {
  private final EditActivity activity;

  private ApplyCodeBackgroundColorAction(EditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Integer color) {
    activity.applyCodeBackgroundColor(color);
  }

  /**
   * The constructor is private, so this factory is the only way to build one; each call returns a
   * new instance.
   */
  public static Action1<Integer> of(EditActivity activity) {
    return new ApplyCodeBackgroundColorAction(activity);
  }
}
