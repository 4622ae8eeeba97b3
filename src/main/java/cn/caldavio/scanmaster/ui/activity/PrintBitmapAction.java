/*
 * RxJava action that sends a rendered bitmap to the editor's print step.
 */
package cn.caldavio.scanmaster.ui.activity;

import android.graphics.Bitmap;

import rx.functions.Action1;

/**
 * Hands each emitted Bitmap to EditActivity.printBitmap for the held activity.
 */
final class PrintBitmapAction implements Action1<Bitmap> {
  private final EditActivity activity;

  private PrintBitmapAction(EditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Bitmap bitmap) {
    activity.printBitmap(bitmap);
  }

  /**
   * The constructor is private, so this factory is the only way to create one.
   */
  public static Action1<Bitmap> of(EditActivity activity) {
    return new PrintBitmapAction(activity);
  }
}
