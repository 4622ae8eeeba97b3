/*
 * Receives results from the zxing library's bitmap analysis. A failure shows a parsing-error
 * toast. A success gives vibration and beep feedback according to the settings, then wraps the
 * text as a ScanResult and dispatches it through the shared ScanCenter, opening the editor when no
 * handler accepts it.
 */
package cn.caldavio.scanmaster.result.handler;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

import com.uuzuche.lib_zxing.activity.CodeUtils;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.log.AppLog;
import cn.caldavio.scanmaster.prefs.AppSettings;
import cn.caldavio.scanmaster.ui.ActivityNavigator;
import cn.caldavio.scanmaster.util.CommonUtils;

public class DecodeCallback implements CodeUtils.AnalyzeCallback {

    final ScanCenter scanCenter;
    final Activity activity;
    /**
     * Created on the first beep and reused for later scans that go through this callback.
     */
    private ToneGenerator toneGenerator;

    public DecodeCallback(ScanCenter scanCenter, Activity activity) {
        this.scanCenter = scanCenter;
        this.activity = activity;
    }

    @Override
    public void onAnalyzeFailed() {
        CommonUtils.showToast(activity, R.string.parsing_error);
    }

    @Override
    public void onAnalyzeSuccess(Bitmap bitmap, String text) {
        // Errors in feedback, such as a missing vibrator service, are only logged, so they never
        // stop the result from being dispatched.
        try {
            if (AppSettings.getInstance().isVibrateWhenScan()) {
                ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
            }
            if (!AppSettings.getInstance().isMuteWhenScan()) {
                if (toneGenerator == null) {
                    toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
                }
                toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            }
        } catch (Exception e) {
            AppLog.warnException("DecodeCallback", e);
        }
        ScanResult result = new ScanResult(1, text);
        boolean dispatched = ScanCenter.getInstance().dispatchResult(activity, result);
        // When no handler accepts the text, it opens in the editor so the user still sees it.
        if (!dispatched) {
            ActivityNavigator.openEditor(text, activity);
        }
    }
}
