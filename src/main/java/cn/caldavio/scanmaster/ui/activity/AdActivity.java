package cn.caldavio.scanmaster.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.ViewIds;
import cn.caldavio.scanmaster.util.AdUtil;

import java.util.HashMap;

public final class AdActivity extends BaseActivity {
    private HashMap _$_findViewCache;

    /**
     * Caches lookups by id. A null result is stored too, but it counts as a miss, so the next call
     * searches again.
     */
    public View findView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ad;
    }

    @Override
    protected String getPageName() {
        return "AdActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must follow super.onCreate, which sets the layout that holds the ad container.
        AdUtil.loadAd((Activity) this, (FrameLayout) findView(ViewIds.ad));
    }
}
