/*
 * Binds three views of an EditActivity, a text view, an image view and a tab indicator, into the
 * activity's fields and nulls them again on unbind. The constructor looks up each view by resource
 * id and expected type. unbind clears the held target, so a binder can be unbound only once.
 */
package cn.caldavio.scanmaster.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.caldavio.scanmaster.R;

import tech.caldavio.scrollabletabindicate.ScrollableTabIndicateView;

public class EditActivityBinder<T extends EditActivity> implements Unbinder {
  protected T target;

  public EditActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mTextTv = finder.findRequiredViewAsType(source, R.id.origin_text, "field 'mTextTv'", TextView.class);
    target.mQRIv = finder.findRequiredViewAsType(source, R.id.qrcode_image, "field 'mQRIv'", ImageView.class);
    target.mIndicateSttv = finder.findRequiredViewAsType(source, R.id.tabpage_act_tpi, "field 'mIndicateSttv'", ScrollableTabIndicateView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null from the first call and throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextTv = null;
    target.mQRIv = null;
    target.mIndicateSttv = null;

    this.target = null;
  }
}
