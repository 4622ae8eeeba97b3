/*
 * Rx subscriber for the call-permission request; it unboxes each emitted value as a Boolean and
 * passes it to the span's permission handler.
 */
package cn.caldavio.scanmaster.ui.widget;

final class CallPermissionAction implements rx.functions.Action1 {
   private final CallPhoneSpan span;

   private CallPermissionAction(CallPhoneSpan span) {
      this.span = span;
   }

   public static rx.functions.Action1 create(CallPhoneSpan span) {
      return new CallPermissionAction(span);
   }

   @Override
   public void call(Object granted) {
      this.span.onPermissionResult((Boolean)granted);
   }
}
