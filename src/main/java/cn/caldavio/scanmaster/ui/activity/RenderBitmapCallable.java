/*
 * Deferred source that renders the editor's current QR bitmap when it is called.
 */
package cn.caldavio.scanmaster.ui.activity;

import android.graphics.Bitmap;

import rx.functions.Func0;

/**
 * Defers renderBitmap until call() runs, so rendering happens wherever the Func0 is invoked.
 */
final class RenderBitmapCallable implements Func0<Bitmap> {
  private final EditActivity activity;

  private RenderBitmapCallable(EditActivity activity) {
    this.activity = activity;
  }

  @Override
  public Bitmap call() {
    // Whatever renderBitmap returns or throws passes straight through; nothing is caught here.
    return activity.renderBitmap();
  }

  public static Func0<Bitmap> of(EditActivity activity) {
    return new RenderBitmapCallable(activity);
  }
}
