/*
 * Stateless button callback that closes whichever bottom dialog fired it, so one shared instance
 * can serve every dialog because it keeps no fields.
 */
package cn.caldavio.scanmaster.ui.fragment;

import com.github.javiersantos.bottomdialogs.BottomDialog;

final class DismissAction implements BottomDialog.ButtonCallback {
   private static final DismissAction INSTANCE = new DismissAction();

   private DismissAction() {
   }

   public static BottomDialog.ButtonCallback getInstance() {
      return INSTANCE;
   }

   @Override
   public void onClick(BottomDialog dialog) {
      ExtensionItemClickListener.dismissDialog(dialog);
   }
}
