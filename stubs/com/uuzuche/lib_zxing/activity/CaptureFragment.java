// Stands in for the unserved scan library's (com.uuzuche.lib_zxing) capture page: a camera preview
// with the project's scan frame over it, run by the project's scanner package (CameraManager,
// BarcodeDecoder on ZXing core).
package com.uuzuche.lib_zxing.activity;

import android.app.Fragment;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import cn.caldavio.scanmaster.adapter.QRCodeScanFrameView;
import cn.caldavio.scanmaster.scanner.BarcodeDecoder;
import cn.caldavio.scanmaster.scanner.CameraManager;
import cn.caldavio.scanmaster.scanner.DecodeCallback;

/**
 * Each preview frame is decoded whole; a decoded one goes to the callback with its text, one
 * that does not asks the camera for the next frame.
 */
public class CaptureFragment extends Fragment implements Camera.PreviewCallback, DecodeCallback,
        SurfaceHolder.Callback {

    private final Executor executor = Executors.newSingleThreadExecutor();
    private CameraManager cameraManager;
    private CodeUtils.AnalyzeCallback callback;

    public void setCallback(CodeUtils.AnalyzeCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        SurfaceView preview = new SurfaceView(getActivity());
        root.addView(preview);
        root.addView(new QRCodeScanFrameView(getActivity()));
        cameraManager = new CameraManager(getActivity(), preview.getHolder());
        cameraManager.setPreviewCallback(this);
        cameraManager.setAutoFocusCallback((success, camera) -> { });
        cameraManager.setSurfaceCallback(this);
        return root;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point size = cameraManager.getPreviewResolution();
        BarcodeDecoder.decodeAsync(executor, getActivity(), data, size.x, size.y, 0, 0, size.x, size.y, this);
    }

    @Override
    public void onSuccess(BarcodeFormat result, String text) {
        if (callback != null) {
            // The bitmap is always null in this stub, unlike the library, which passes the bitmap
            // of the decoded frame along with the text.
            callback.onAnalyzeSuccess(null, text);
        }
    }

    @Override
    public void onFailure() {
        cameraManager.requestOneShotPreview(0);
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        cameraManager.startAutoFocus();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
