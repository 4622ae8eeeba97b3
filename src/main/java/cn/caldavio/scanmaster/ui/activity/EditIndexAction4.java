package cn.caldavio.scanmaster.ui.activity;

import rx.functions.Action1;

/**
 * Delivers each emitted Integer to EditActivity.applyCodeBackgroundColor for the held activity.
 */
final class EditIndexAction4 implements Action1<Integer> {
  private final EditActivity activity;

  private EditIndexAction4(EditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Integer value) {
    activity.applyCodeBackgroundColor(value);
  }

  public static Action1<Integer> of(EditActivity activity) {
    return new EditIndexAction4(activity);
  }
}
