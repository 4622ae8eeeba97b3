package cn.caldavio.scanmaster.scanner;

import android.hardware.Camera;

/**
 * Forwards each focus result to the owner's autoFocusCallback, which the MSG_AUTO_FOCUS_CYCLE case
 * checked was non-null, then queues the next cycle.
 */
class AutoFocusRepeater implements Camera.AutoFocusCallback {
	final PreviewHandler owner;

	AutoFocusRepeater(PreviewHandler owner){
		this.owner = owner;
	}
	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		owner.owner.autoFocusCallback.onAutoFocus(success, camera);
		// refocus after a one second pause on success, right away otherwise
		if (success && owner.owner.autoFocusing) {
			owner.owner.handler.sendEmptyMessageDelayed(owner.owner.MSG_AUTO_FOCUS_CYCLE, owner.owner.focusDelay);
		} else {
			owner.owner.handler.sendEmptyMessage(owner.owner.MSG_AUTO_FOCUS_CYCLE);
		}
	}
}
