package cn.caldavio.scanmaster.ui.fragment;

/**
 * Stateless, so one shared instance serves every acknowledgement button.
 */
final class DismissAction implements com.a.b.a.e_2 {
   private static final DismissAction INSTANCE = new DismissAction();

   private DismissAction() {
   }

   public static com.a.b.a.e_2 getInstance() {
      return INSTANCE;
   }

   @Override
   public void a(com.a.b.a.a_2 dialog) {
      ExtensionItemClickListener.dismissDialog(dialog);
   }
}
