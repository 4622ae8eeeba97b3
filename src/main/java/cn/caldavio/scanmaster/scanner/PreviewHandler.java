/*
 * Carries out CameraManager's queued commands on this handler's looper thread, reading and
 * updating the owner's camera, state, autoFocusing and callback fields. Cases that touch the
 * camera first check that it and any callback they need are non-null, and otherwise only log a
 * warning. Focusing repeats because MSG_AUTO_FOCUS_CYCLE starts one autoFocus with an
 * AutoFocusRepeater, and that repeater queues the next MSG_AUTO_FOCUS_CYCLE. MSG_STOP_AUTO_FOCUS
 * clears autoFocusing and removes cycles that are already queued.
 */
package cn.caldavio.scanmaster.scanner;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import cn.caldavio.scanmaster.log.AppLog;

/**
 * Runs CameraManager commands, one per MSG_ constant, on the looper thread it was created on.
 */
class PreviewHandler extends Handler {

	final CameraManager owner;

	PreviewHandler(CameraManager owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case CameraManager.MSG_START_PREVIEW:
				//start preview
				owner.handler.removeMessages(owner.MSG_START_PREVIEW);
				if (owner.camera != null) {
					owner.camera.startPreview();
					owner.state = CameraState.PREVIEW;
				} else {
					AppLog.warn(owner.TAG, "handleMessage:" + "start preview:mCamera = null");
				}

				break;
			case CameraManager.MSG_AUTO_FOCUS_ONCE:
				//auto focus once
				Camera.AutoFocusCallback cb = (Camera.AutoFocusCallback) msg.obj;
				if (owner.camera != null && cb != null) {
					owner.camera.autoFocus(cb);
				} else {
					AppLog.warn(owner.TAG, "handleMessage:" + "auto focus one shot:mCamera = null or AutoFocusCallback = null");
				}
				break;

			case CameraManager.MSG_AUTO_FOCUS_CYCLE:
				//auto focus repeatedly
				owner.autoFocusing = true;
				// Drops any other queued cycle, such as a delayed one from AutoFocusRepeater, so
				// repeated startAutoFocus calls do not pile up focus requests.
				owner.handler.removeMessages(owner.MSG_AUTO_FOCUS_CYCLE);
				if (owner.camera != null && owner.autoFocusCallback != null) {
					// If autoFocus throws, the AutoFocusRepeater is never called, so this cycle
					// queues no successor.
					try {
						owner.camera.autoFocus(new AutoFocusRepeater(this));
					} catch (Exception e) {
						AppLog.warn(owner.TAG, "autoFocus failed");
					}
				} else {
					AppLog.warn(owner.TAG, "handleMessage:" + "auto focus cycle:mCamera = null or mAutoFocusCallback = null");
				}

				break;

			case CameraManager.MSG_STOP_AUTO_FOCUS:
				//stop auto focus
				owner.autoFocusing = false;
				owner.handler.removeMessages(owner.MSG_AUTO_FOCUS_CYCLE);
				break;

			case CameraManager.MSG_ONE_SHOT_PREVIEW:
				//one shot preview
				if (owner.camera != null && owner.previewCallback != null) {
					owner.camera.setOneShotPreviewCallback(owner.previewCallback);
				} else {
					AppLog.warn(owner.TAG, "handleMessage:" + "one shot preview:mCamera = null or mPreviewCallback = null");
				}

				break;

			case CameraManager.MSG_TAKE_PICTURE:
				//take picture
				if (owner.camera != null && owner.pictureCallback != null) {
					// Raw and postview callbacks are null; state becomes STOP because taking a
					// picture stops the preview.
					owner.camera.takePicture(owner.shutterCallback, null, null, owner.pictureCallback);
					owner.state = CameraState.STOP;
				} else {
					AppLog.warn(owner.TAG, "handleMessage:" + "take picture:mCamera = null or mPictureCallback = null");
				}
				break;

			case CameraManager.MSG_STOP_PREVIEW:
				//stop preview
				if (owner.camera != null) {
					owner.camera.stopPreview();
					owner.state = CameraState.STOP;
				} else {
					AppLog.warn(owner.TAG, "handleMessage:" + "stop preview:mCamera = null");
				}
				break;

			case CameraManager.MSG_RELEASE:
				//release
				if (owner.camera != null) {
					owner.camera.release();
					// camera is nulled so later commands log warnings instead of touching a
					// released camera.
					owner.camera = null;
					owner.state = CameraState.RELEASE;
				} else {
					AppLog.warn(owner.TAG, "handleMessage:" + "release:mCamera = null");
				}
				break;
			default:
				break;
		}
	}
}
