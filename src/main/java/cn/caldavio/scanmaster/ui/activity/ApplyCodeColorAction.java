/*
 * Adapts the code colour picker's RxJava stream into calls on the editor activity.
 */
package cn.caldavio.scanmaster.ui.activity;

import rx.functions.Action1;

/**
 * Delivers each picked colour to EditActivity.applyCodeColor for the held activity.
 */
final class ApplyCodeColorAction implements Action1<Integer> {
  private final EditActivity activity;

  private ApplyCodeColorAction(EditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Integer color) {
    activity.applyCodeColor(color);
  }

  /**
   * This is the only way to create one, because the constructor is private.
   */
  public static Action1<Integer> of(EditActivity activity) {
    return new ApplyCodeColorAction(activity);
  }
}
