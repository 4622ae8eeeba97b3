/*
 * Owns an android.hardware.Camera whose life follows a SurfaceHolder: surfaceCreated opens the
 * camera and attaches the preview, surfaceChanged picks a preview size and restarts the preview,
 * and surfaceDestroyed stops and releases the camera. Each of these events is passed on to an
 * optional surfaceCallback. Other commands are sent as MSG_ messages to a PreviewHandler, which
 * reads and writes the package-private camera, state, autoFocusing and callback fields. Set
 * previewCallback before the surface is created, because surfaceCreated registers it for a
 * one-shot frame.
 */
package cn.caldavio.scanmaster.scanner;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import cn.caldavio.scanmaster.log.AppLog;

import java.io.IOException;
import java.util.List;

public class CameraManager implements
		SurfaceHolder.Callback {

	final String TAG = CameraManager.class.getSimpleName();

	/**
	 * Milliseconds that AutoFocusRepeater waits before the next focus cycle after a successful
	 * focus while autoFocusing is true.
	 */
	final int focusDelay = 1000;

	Camera camera = null;

	/**
	 * With -1, surfaceCreated opens the default camera through Camera.open(); any other value goes
	 * to Camera.open(int).
	 */
	private int cameraId = -1;
	/**
	 * Degrees passed to setDisplayOrientation in surfaceCreated.
	 */
	private int displayOrientation = 90;
	private Point previewResolution = null;
	private int previewFormat;
	/**
	 * surfaceCreated sets OPENED, and PreviewHandler sets PREVIEW, STOP and RELEASE;
	 * surfaceChanged and surfaceDestroyed leave it unchanged.
	 */
	CameraState state = CameraState.UNKNOWN;

	private Context context;
	private SurfaceHolder holder;

	Camera.AutoFocusCallback autoFocusCallback;
	Camera.PreviewCallback previewCallback;
	Camera.PictureCallback pictureCallback;
	Camera.ShutterCallback shutterCallback;

	private SurfaceHolder.Callback surfaceCallback;
	/**
	 * MSG_AUTO_FOCUS_CYCLE sets it and MSG_STOP_AUTO_FOCUS clears it; AutoFocusRepeater reads it
	 * to choose a delayed or an immediate next cycle.
	 */
	boolean autoFocusing = false;

	public static final int MSG_START_PREVIEW = 1;
	public static final int MSG_AUTO_FOCUS_ONCE = 2;
	public static final int MSG_AUTO_FOCUS_CYCLE = 3;
	public static final int MSG_STOP_AUTO_FOCUS = 4;
	public static final int MSG_ONE_SHOT_PREVIEW = 5;
	public static final int MSG_TAKE_PICTURE = 6;
	public static final int MSG_STOP_PREVIEW = 7;
	public static final int MSG_RELEASE = 8;

	/**
	 * Created during construction, so it binds to the looper of the thread that constructs this
	 * CameraManager, and all MSG_ commands run on that thread.
	 */
	Handler handler = new PreviewHandler(this);

	/**
	 * 选择最适合当前设备的预览尺寸。此方法必须在surfaceCreated之后调用，否则无效。
	 */
	private void findBestPreviewResolution() {
		if (camera != null) {
			WindowManager windowManager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			Camera.Parameters p = camera.getParameters();

			previewFormat = p.getPreviewFormat();

			List<Camera.Size> previewSizes = p.getSupportedPreviewSizes();

			previewResolution = new Point();
			// previewResolution starts at (0,0), so difference starts at the display width plus
			// height. Each size's width is compared with the display height and its height with
			// the display width. Example: a display 720 wide and 1280 high starts at 2000; size
			// 1280x720 scores 0 and size 640x480 scores 880, so 1280x720 is chosen.
			int difference = Math.abs((previewResolution.x - display.getWidth()))
					+ Math.abs((previewResolution.y - display.getHeight()));
			int width = 0;
			int height = 0;

			for (int i = 0; i < previewSizes.size(); i++) {
				Camera.Size size = previewSizes.get(i);
				int newDist = Math.abs((size.width - display.getHeight()))
						+ Math.abs((size.height - display.getWidth()));
				// The strict comparison keeps the first of several equally close sizes.
				if (difference > newDist) {
					width = size.width;
					height = size.height;
					difference = newDist;
				}
			}

			previewResolution.x = width;
			previewResolution.y = height;

			AppLog.info(TAG, "setBestPreviewResolution:" + "mPreviewResolution.x = "
					+ previewResolution.x + ";" + "mPreviewResolution.y = " + previewResolution.y);

			p.setPreviewSize(previewResolution.x, previewResolution.y);

			camera.setParameters(p);
		} else {
			AppLog.warn(TAG, "findBestPreviewResolution:mCamera = null");
		}
	}

	/**
	 * Starts the repeating focus loop; the handler focuses only when both camera and
	 * autoFocusCallback are non-null.
	 */
	public void startAutoFocus() {
		handler.sendEmptyMessage(MSG_AUTO_FOCUS_CYCLE);
	}

	/**
	 * Arms setOneShotPreviewCallback after delay milliseconds, so previewCallback receives only
	 * the next frame; call again for each further frame.
	 */
	public void requestOneShotPreview(long delay) {
		handler.sendEmptyMessageDelayed(MSG_ONE_SHOT_PREVIEW, delay);
	}

	public void setAutoFocusCallback(Camera.AutoFocusCallback callback) {
		autoFocusCallback = callback;
	}

	public void setPreviewCallback(Camera.PreviewCallback callback) {
		previewCallback = callback;
	}

	public void setSurfaceCallback(SurfaceHolder.Callback callback) {
		surfaceCallback = callback;
	}

	public void stopPreview() {
		handler.sendEmptyMessage(MSG_STOP_PREVIEW);
	}

	/**
	 * Null until surfaceChanged has run with an open camera.
	 */
	public Point getPreviewResolution() {
		return previewResolution;
	}

	public Camera getCamera(){
		return camera;
	}
	/**
	 * Only registers for surface events; the camera is opened when surfaceCreated fires.
	 */
	public CameraManager(Context context, SurfaceHolder holder) {
		this.context = context;
		this.holder = holder;
		this.holder.addCallback(this);
		this.holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
							   int height) {
		AppLog.info(TAG, "surfaceChanged, camera is " + camera);

		if (camera != null) {
			// The preview size is set before startPreview because it cannot change while the
			// preview runs, so a preview that already runs is stopped first.
			camera.stopPreview();
			findBestPreviewResolution();
			camera.startPreview();
			if (surfaceCallback != null) {
				surfaceCallback.surfaceChanged(holder, format, width, height);
			}
		} else {
			AppLog.warn(TAG, "surfaceChanged:mCamera = null");
		}

	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		AppLog.info(TAG, "surfaceCreated, camera is " + camera);
		try {
			if (cameraId == -1) {
				camera = Camera.open();
			} else {
				camera = Camera.open(cameraId);
			}
			camera.setPreviewDisplay(this.holder);
			camera.setDisplayOrientation(displayOrientation);
			// This gives previewCallback the first frame, but only if it was set before this
			// point.
			camera.setOneShotPreviewCallback(previewCallback);
			state = CameraState.OPENED;

			if (surfaceCallback != null) {
				surfaceCallback.surfaceCreated(holder);
			}
		} catch (IOException ex) {
			Log.e(TAG, "IOException:" + ex.toString());
			// On failure the camera is released and stays null, surfaceCallback is not told, and
			// later commands only log warnings.
			if (camera != null) {
				camera.release();
			}
			camera = null;

		} catch (Exception ex) {
			Log.e(TAG, "Exception:" + ex.toString());
			if (camera != null) {
				camera.release();
			}
			camera = null;
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		AppLog.info(TAG, "surfaceDestroyed, camera is " + camera);
		if (camera != null) {
			// The preview callback is cleared before the camera is stopped and released; camera is
			// then nulled so later handler commands only log warnings.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera=null;
		} else {
			AppLog.info(TAG, "surfaceDestroyed:mCamera = null");
		}

		if (surfaceCallback != null) {
			surfaceCallback.surfaceDestroyed(holder);
		}
	}
}
