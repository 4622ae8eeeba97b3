/*
 * Drives MainActivity's scan tab end to end. The fake preview surface is brought up by hand, the
 * camera is taken from the CameraManager callback, and synthetic preview frames carrying QR codes
 * are fed through the shadow camera. Each test then polls the main looper for the activity the
 * result starts, and checks the vibrator and the collection repository. Setup drains the queue of
 * started activities first, so every intent seen later comes from decoding.
 */
package cn.caldavio.scanmaster.result.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Looper;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.data.bean.Collection;
import cn.caldavio.scanmaster.data.repository.impl.CachedCollectionRepository;
import cn.caldavio.scanmaster.generator.DefaultQRCodeGenerator;
import cn.caldavio.scanmaster.prefs.PrefsUtil;
import cn.caldavio.scanmaster.qrcode.QRCodeOptions;
import cn.caldavio.scanmaster.scanner.CameraManager;
import cn.caldavio.scanmaster.ui.activity.EditActivity;
import cn.caldavio.scanmaster.ui.activity.MainActivity;
import cn.caldavio.scanmaster.ui.browser.BrowserActivity;

/** The scan tab under the host: its camera is the host's, its frames are made from QR codes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DecodeCallbackTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Taken from the CameraManager callback during setup; showFrame sends frames through it.
     */
    private Camera camera;

    @Before
    public void openScanTab() {
        // Starting an activity that nothing resolves now fails, so only real targets are recorded.
        shadowOf(app).checkActivities(true);
        Intent intent = new Intent(app, MainActivity.class).putExtra("INTENT_TAB_KEY", 1);
        View root = Robolectric.buildActivity(MainActivity.class, intent).setup().get().getWindow().getDecorView();
        // Robolectric never creates the surface, so each registered callback gets surfaceCreated
        // by hand, and the camera is read from the CameraManager once it has been called.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(findPreview(root)).getFakeSurfaceHolder();
        // A copy of the list is iterated, so callbacks that change the holder's list during the
        // call do not break the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
            if (callback instanceof CameraManager) {
                camera = ((CameraManager) callback).getCamera();
            }
        }
        // The size change is reported after creation, in the order a real surface reports them.
        holder.emitSurfaceChanged(PixelFormat.RGBA_8888, 320, 470);
        // Empties the queue of intents the main screen started while setting up.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what the main screen started
        }
    }

    @Test
    public void webUrlFrameOpensInAppBrowserAndIsCollected() throws Exception {
        String url = "https://example.com/scan?page=1";
        // Vibration is switched on for this test only; the other test expects it off.
        PrefsUtil.putValue(app, app.getString(R.string.vibrate_when_scan_key), true);
        showFrame(url);
        Intent started = waitForStart();
        assertTrue(shadowOf(vibrator()).getMilliseconds() > 0);
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra("INTENT_URL"));
        // The entry can arrive after the browser has started, so the repository is polled for up
        // to 100 rounds of 50 ms.
        for (int i = 0; i < 100 && !collected(url); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, collected(url));
    }

    @Test
    public void frameWithoutCodeAsksForNextAndPlainTextOpensEditor() throws Exception {
        // A blank frame decodes to nothing, and after half a second of idling no activity has
        // started.
        showFrame(null);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(shadowOf(app).getNextStartedActivity());
        // This frame is still decoded, so the failed decode left the callback ready for another
        // frame.
        showFrame("hello scan");
        Intent started = waitForStart();
        assertEquals(EditActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("hello scan", started.getStringExtra("INTENT_STR"));
        // the vibrate switch is off
        assertEquals(0, shadowOf(vibrator()).getMilliseconds());
    }

    /**
     * Builds a YUV 4:2:0 frame: width * height luminance bytes plus half that again for chroma,
     * all 255, so the image is white. The code, sized to the preview height, is copied into the
     * top-left of the luminance plane. Each pixel's green channel gives its byte, and for a
     * black-and-white image that channel equals the grey level.
     */
    private void showFrame(String text) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        if (text != null) {
            Bitmap code = new DefaultQRCodeGenerator().generate(
                    QRCodeOptions.builder().setContent(text).setSize(size.height).build());
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    frame[y * size.width + x] = (byte) Color.green(code.getPixel(x, y));
                }
            }
        }
        // Hands the frame to the registered preview callback as if the camera had delivered it.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    /**
     * Polls up to 200 times every 50 ms, idling the main looper so posted results run. Returns
     * null if nothing started.
     */
    private Intent waitForStart() throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < 200 && started == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        return started;
    }

    private Vibrator vibrator() {
        return (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Takes the last value getAll emits and looks for an entry with exactly this content.
     */
    private static boolean collected(String text) {
        List<Collection> all = CachedCollectionRepository.getInstance().getAll().toBlocking().last();
        for (Collection c : all) {
            if (text.equals(c.getContent())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first search that returns the first SurfaceView under the given view, or null.
     */
    private static SurfaceView findPreview(View view) {
        if (view instanceof SurfaceView) {
            return (SurfaceView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SurfaceView found = findPreview(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
