/*
 * Butter Knife entry point for GenerateFragment: each bind call builds a new
 * GenerateFragmentBinding, which is the Unbinder handed back to the caller.
 */
package cn.caldavio.scanmaster.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class GenerateFragment_ViewBinder implements ViewBinder<GenerateFragment> {
  @Override
  public Unbinder bind(Finder finder, GenerateFragment target, Object source) {
    return new GenerateFragmentBinding<>(target, finder, source);
  }
}
