package cn.caldavio.scanmaster.ui.activity;

import rx.functions.Action1;

/**
 * Delivers each emitted Integer to EditActivity.applyCaptionBackgroundColor for the held activity.
 */
final class EditIndexAction2 implements Action1<Integer> {
  private final EditActivity activity;

  private EditIndexAction2(EditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Integer value) {
    activity.applyCaptionBackgroundColor(value);
  }

  public static Action1<Integer> of(EditActivity activity) {
    return new EditIndexAction2(activity);
  }
}
