/*
 * Handles a tap in the browser-extension list. The tapped entry names an extension, its download
 * URL is looked up in SearchConfig, and a second bottom dialog describes it. With a URL, that
 * dialog's button goes through OpenBrowserAction back to openInBrowser, which closes the button's
 * dialog and opens the link. Without one, DismissAction just closes it. The list dialog passed in
 * is closed once the follow-up dialog is shown.
 */
package cn.caldavio.scanmaster.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.github.javiersantos.bottomdialogs.BottomDialog;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.data.SearchConfig;
import cn.caldavio.scanmaster.ui.browser.BrowserLauncher;
import cn.caldavio.scanmaster.util.CommonUtils;
import cn.caldavio.scanmaster.util.ThemeUtil;

import java.util.List;

class ExtensionItemClickListener implements AdapterView.OnItemClickListener {
   final SettingFragment fragment;
   /**
    * Entries are read by the clicked position and used both as lookup keys and as the format
    * argument of the content text.
    */
   final List list;
   final BottomDialog dialog;

   ExtensionItemClickListener(SettingFragment fragment, List list, BottomDialog dialog) {
      this.fragment = fragment;
      this.list = list;
      this.dialog = dialog;
   }

   /**
    * Called from OpenBrowserAction with the dialog whose button fired, so it dismisses that dialog,
    * not the list dialog held here.
    */
   final void openInBrowser(String url, BottomDialog dialog) {
      dialog.dismiss();
      BrowserLauncher.launch(url, this.fragment.getActivity());
   }

   static void dismissDialog(BottomDialog dialog) {
      dialog.dismiss();
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      String url = SearchConfig.browserExtensions.get(this.list.get(position));
      // Without a known download link only an acknowledgement button is offered
      if(TextUtils.isEmpty(url)) {
         new BottomDialog.Builder(this.fragment.getActivity()).setContent(String.format(CommonUtils.getString(R.string.browser_extension_content), this.list.get(position))).setPositiveTextColor(ThemeUtil.getThemeColorPrimary(this.fragment.getActivity())).setPositiveText(R.string.sure).onPositive(DismissAction.getInstance()).show();
      } else {
         new BottomDialog.Builder(this.fragment.getActivity()).setContent(String.format(CommonUtils.getString(R.string.browser_extension_content), this.list.get(position))).setPositiveText(R.string.browser_extension_open_btn).setPositiveTextColor(ThemeUtil.getThemeColorPrimary(this.fragment.getActivity())).onPositive(OpenBrowserAction.create(this, url)).show();
      }

      // Null is allowed here; the list dialog is closed only after the follow-up dialog is already
      // showing.
      if(this.dialog != null) {
         this.dialog.dismiss();
      }

   }
}
