/*
 * Binds GenerateFragment's text field and button to the inflated views and attaches the click and
 * long-click listeners; unbind undoes all of this and may be called only once.
 */
package cn.caldavio.scanmaster.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.caldavio.scanmaster.R;

// Generated code from Butter Knife. Do not modify!
public class GenerateFragmentBinding<T extends GenerateFragment> implements Unbinder {
  protected T target;

  private View generateButtonView;

  public GenerateFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The findRequired lookups throw with the quoted description if the id is absent or has the
    // wrong type, so a layout without these views fails at bind time.
    target.expectText = finder.findRequiredViewAsType(source, R.id.expect_text, "field 'expectText'", EditText.class);
    view = finder.findRequiredView(source, R.id.generate_btn, "field 'generateBtn', method 'onGenerateBtnClick', and method 'onGenerateBtnLongClick'");
    target.generateBtn = finder.castView(view, R.id.generate_btn, "field 'generateBtn'", ImageView.class);
    // The raw view is kept so that unbind can still detach both listeners after the fragment's own
    // field has been nulled.
    generateButtonView = view;
    view.setOnClickListener(new GenerateClickListener(this, target));
    view.setOnLongClickListener(new GenerateLongClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.expectText = null;
    target.generateBtn = null;

    generateButtonView.setOnClickListener(null);
    generateButtonView.setOnLongClickListener(null);
    generateButtonView = null;

    this.target = null;
  }
}
