/*
 * Adapts the caption background colour picker's RxJava stream into calls on the editor activity.
 */
package cn.caldavio.scanmaster.ui.activity;

import rx.functions.Action1;

/**
 * Delivers each picked colour to EditActivity.applyCaptionBackgroundColor for the held activity.
 */
final class ApplyCaptionBackgroundColorAction implements Action1<Integer> {
  private final EditActivity activity;

  private ApplyCaptionBackgroundColorAction(EditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Integer color) {
    activity.applyCaptionBackgroundColor(color);
  }

  /**
   * The constructor is private, so this factory is the only way to get one; every call returns a
   * new instance.
   */
  public static Action1<Integer> of(EditActivity activity) {
    return new ApplyCaptionBackgroundColorAction(activity);
  }
}
