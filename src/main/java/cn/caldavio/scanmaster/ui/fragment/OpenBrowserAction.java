package cn.caldavio.scanmaster.ui.fragment;

/**
 * Keeps the looked-up URL so the browser opens only when the dialog button is pressed, not on the
 * list click itself.
 */
final class OpenBrowserAction implements com.a.b.a.e_2 {
   private final ExtensionItemClickListener listener;
   private final String url;

   private OpenBrowserAction(ExtensionItemClickListener listener, String url) {
      this.listener = listener;
      this.url = url;
   }

   public static com.a.b.a.e_2 create(ExtensionItemClickListener listener, String url) {
      return new OpenBrowserAction(listener, url);
   }

   @Override
   public void a(com.a.b.a.a_2 dialog) {
      this.listener.openInBrowser(this.url, dialog);
   }
}
