/*
 * Button callback that binds one URL to the list listener that created it; on click it hands the
 * URL and the clicked dialog to openInBrowser, so the dialog that fired is the one dismissed.
 */
package cn.caldavio.scanmaster.ui.fragment;

import com.github.javiersantos.bottomdialogs.BottomDialog;

final class OpenBrowserAction implements BottomDialog.ButtonCallback {
   private final ExtensionItemClickListener listener;
   private final String url;

   private OpenBrowserAction(ExtensionItemClickListener listener, String url) {
      this.listener = listener;
      this.url = url;
   }

   public static BottomDialog.ButtonCallback create(ExtensionItemClickListener listener, String url) {
      return new OpenBrowserAction(listener, url);
   }

   @Override
   public void onClick(BottomDialog dialog) {
      this.listener.openInBrowser(this.url, dialog);
   }
}
