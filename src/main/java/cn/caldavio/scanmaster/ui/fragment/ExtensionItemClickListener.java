package cn.caldavio.scanmaster.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.data.SearchConfig;
import cn.caldavio.scanmaster.ui.browser.BrowserLauncher;
import cn.caldavio.scanmaster.util.CommonUtils;
import cn.caldavio.scanmaster.util.ThemeUtil;

import java.util.List;

/**
 * List entries are keys into SearchConfig.browserExtensions; the clicked one is described in a
 * second dialog built on the fragment's activity.
 */
class ExtensionItemClickListener implements AdapterView.OnItemClickListener {
   final SettingFragment fragment;
   final List list;
   final com.a.b.a.a_2 dialog;

   ExtensionItemClickListener(SettingFragment fragment, List list, com.a.b.a.a_2 dialog) {
      this.fragment = fragment;
      this.list = list;
      this.dialog = dialog;
   }

   /**
    * Called from OpenBrowserAction with the dialog whose button fired, so b() runs on that dialog,
    * not the list dialog held here.
    */
   final void openInBrowser(String url, com.a.b.a.a_2 dialog) {
      dialog.b();
      BrowserLauncher.launch(url, this.fragment.getActivity());
   }

   /**
    * Static so the shared DismissAction instance can use it without holding a listener.
    */
   static void dismissDialog(com.a.b.a.a_2 dialog) {
      dialog.b();
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // A missing key and an empty value both fail TextUtils.isEmpty below and lead to the
      // acknowledgement-only dialog.
      String url = SearchConfig.browserExtensions.get(this.list.get(position));
      // Without a known download link only an acknowledgement button is offered
      if(TextUtils.isEmpty(url)) {
         (new com.a.b.a.d_2(this.fragment.getActivity())).b(String.format(CommonUtils.getString2(R.string.browser_extension_content), this.list.get(position))).b(ThemeUtil.getThemeColorPrimary((Context) this.fragment.getActivity())).c(R.string.sure).a(DismissAction.getInstance()).b();
      } else {
         (new com.a.b.a.d_2(this.fragment.getActivity())).b(String.format(CommonUtils.getString2(R.string.browser_extension_content), this.list.get(position))).c(R.string.browser_extension_open_btn).b(ThemeUtil.getThemeColorPrimary((Context) this.fragment.getActivity())).a(OpenBrowserAction.create(this, url)).b();
      }

      // Runs after the detail dialog is built, in both branches; a null list dialog only skips
      // this step.
      if(this.dialog != null) {
         this.dialog.b();
      }

   }
}
