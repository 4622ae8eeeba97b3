/*
 * Base for screens whose subclasses give a layout id and a page name. onCreate applies the theme
 * before super, sets the content view and binds ButterKnife fields. onResume and onPause bracket
 * an Analytics page view under that name.
 */
package cn.caldavio.scanmaster.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import cn.caldavio.scanmaster.util.ThemeUtil;
import tech.caldavio.analytics.Analytics;

public abstract class BaseActivity extends AppCompatActivity {
    protected abstract int getLayoutId();

    protected abstract String getPageName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeUtil.applyTheme(this);
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come after this, since the bound views exist only once the layout
        // is inflated.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        ButterKnife.setDebug(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.INSTANCE.onPageStart(this, getPageName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.INSTANCE.onPageEnd();
    }
}
