package cn.caldavio.scanmaster.result.handler;

import android.app.Activity;
import android.graphics.Bitmap;

import com.uuzuche.lib_zxing.activity.k;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.ui.ActivityNavigator;
import cn.caldavio.scanmaster.util.CommonUtils2;

public class DecodeCallback implements k {

    final ScanCenter scanCenter;
    final Activity activity;

    public DecodeCallback(ScanCenter scanCenter, Activity activity) {
        this.scanCenter = scanCenter;
        this.activity = activity;
    }

    @Override
    public void a() {
        CommonUtils2.showToast(activity, R.string.parsing_error);
    }

    @Override
    public void a(Bitmap bitmap, String text) {
        ScanResult result = new ScanResult(1, text);
        boolean dispatched = ScanCenter.getInstance().dispatchResult(activity, result);
        if (!dispatched) {
            ActivityNavigator.openEditor(text, activity);
        }
    }
}
