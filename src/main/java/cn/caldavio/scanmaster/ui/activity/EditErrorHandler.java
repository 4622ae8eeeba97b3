package cn.caldavio.scanmaster.ui.activity;

import rx.functions.Action1;

/**
 * Passes the throwable together with the activity to EditActivity.access$1100.
 */
final class EditErrorHandler implements Action1<Throwable> {
  private final EditActivity activity;

  private EditErrorHandler(EditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Throwable throwable) {
    EditActivity.access$1100(activity, throwable);
  }

  public static Action1<Throwable> of(EditActivity activity) {
    return new EditErrorHandler(activity);
  }
}
