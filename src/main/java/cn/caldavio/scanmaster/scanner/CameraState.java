/*
 * Life-cycle stages of the camera, recorded in CameraManager.state.
 */
package cn.caldavio.scanmaster.scanner;

public enum CameraState {
	UNKNOWN, OPENED, PREVIEW, STOP, RELEASE
}
