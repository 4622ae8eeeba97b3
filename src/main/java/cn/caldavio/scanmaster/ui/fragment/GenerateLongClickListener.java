/*
 * Long-click handler for the generate button that returns the fragment's onGenerateBtnLongClick
 * result, which tells Android whether the long press was consumed.
 */
package cn.caldavio.scanmaster.ui.fragment;

import android.view.View;

class GenerateLongClickListener implements View.OnLongClickListener {
  final GenerateFragmentBinding binding;
  final GenerateFragment fragment;

  GenerateLongClickListener(
    GenerateFragmentBinding binding,
    GenerateFragment fragment
  ) {
    this.binding = binding;

    this.fragment = fragment;
  }

  @Override
  public boolean onLongClick(View view) {
    return fragment.onGenerateBtnLongClick();
  }
}
