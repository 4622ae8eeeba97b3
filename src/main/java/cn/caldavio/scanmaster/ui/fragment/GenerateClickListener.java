/*
 * Click handler for the generate button: DebouncingOnClickListener drops rapid repeat clicks, and
 * each click it lets through calls the fragment's onGenerateBtnClick.
 */
package cn.caldavio.scanmaster.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GenerateClickListener extends DebouncingOnClickListener {
  final GenerateFragmentBinding binding;
  final GenerateFragment fragment;

  GenerateClickListener(
    GenerateFragmentBinding binding,
    GenerateFragment fragment
  ) {
    this.binding = binding;

    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onGenerateBtnClick();
  }
}
