/*
 * Shows a screen whose layout holds an ad container. BaseActivity sets the layout and the
 * analytics page name, then onCreate hands the container frame to AdUtil.loadAd. findView caches
 * view lookups by id in a map that is created on first use.
 */
package cn.caldavio.scanmaster.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.ViewIds;
import cn.caldavio.scanmaster.util.AdUtil;

import java.util.HashMap;

public final class AdActivity extends BaseActivity {
    private HashMap<Integer, View> viewCache;

    public View findView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A missing id stores null, so later calls for it look it up again.
        if (view == null) {
            View found = findViewById(id);
            viewCache.put(id, found);
            return found;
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
        // Must follow super.onCreate, which sets the layout; before that the container does not
        // exist.
        AdUtil.loadAd(this, (FrameLayout) findView(ViewIds.ad));
    }
}
