/*
 * Main screen with four pages in a NoScrollViewPager: edit, scan, collection and setting. onCreate
 * sets up the pager and its start page, then the tab views, then the tab click listener.
 * MainPagerAdapter fills fragmentCache lazily. TabClickListener turns a tab's tag into a page
 * index through tabIndexByTag, so the tags given to the tabs must match TabIndexMap's keys.
 */
package cn.caldavio.scanmaster.ui.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;
import android.view.View;

import butterknife.BindView;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.ScanApplication;
import cn.caldavio.scanmaster.prefs.AppSettings;
import cn.caldavio.scanmaster.ui.widget.NoScrollViewPager;
import cn.caldavio.scanmaster.util.AppHolder;
import cn.caldavio.scanmaster.util.ThemeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tech.caldavio.scrollabletabindicate.ScrollableTabIndicateView;
import tech.caldavio.scrollabletabindicate.TabItemBuilder;

public class MainActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.tabpage_act_tpi)
    ScrollableTabIndicateView mTabPageIndicator;

    FragmentPagerAdapter pagerAdapter;

    /**
     * Filled by MainPagerAdapter.getItem and keyed by page position 0 to 3, so each page's
     * fragment is built once per activity.
     */
    Map<Integer, Fragment> fragmentCache = new HashMap<>();
    /**
     * Maps each tab tag to its page; a tag missing here yields null in TabClickListener.
     */
    Map<String, Integer> tabIndexByTag = new TabIndexMap(this);


    /**
     * Sets no extras, so the start page falls back to AppSettings.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected String getPageName() {
        return "MainActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViewPager();
        setupTabs();
        setupTabSelection();
        ThemeUtil.applyThemeTo(AppHolder.getApplication(), false);

        // Runs DestroyAdRunnable after 2000 ms, which calls AdUtil.destroy.
        ScanApplication.getInstance().postDelayed(new DestroyAdRunnable(this), 2000);
    }

    private void setupViewPager() {
        pagerAdapter = new MainPagerAdapter(this, getFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // The start page comes from the INTENT_TAB_KEY extra, otherwise from
        // AppSettings.getLaunchSelect. With a count of 4, values 0 to 3 pass unchanged, while -1
        // or 5 become 1, the scan page.
        int launchSelect = getIntent().getIntExtra("INTENT_TAB_KEY", AppSettings.getInstance().getLaunchSelect());
        if (launchSelect < 0 || launchSelect >= pagerAdapter.getCount()) {
            // fall back to the scan tab
            launchSelect = 1;
        }
        mViewPager.setCurrentItem(launchSelect);
        mTabPageIndicator.setTabsDisplay(launchSelect);
        // A limit equal to the page count keeps every page's fragment alive off screen, so
        // switching tabs does not rebuild it.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount());
    }

    private void setupTabSelection() {
        mTabPageIndicator.setOnTabSelectedListener(new TabClickListener(this));
    }


    private void setupTabs() {
        // Every tab icon is tinted with the theme's primary color.
        final int primaryColor = ThemeUtil.getThemeColorPrimary(this);
        List<View> tabs = new ArrayList<>();
        // Tabs are added in page order, and their tags are the keys that TabIndexMap maps to pages
        // 0 to 3.
        tabs.add(TabItemBuilder.create()
                .context(this)
                .icon(R.drawable.tab_setscan_unselect_icon)
                .iconColor(primaryColor)
                .text(R.string.tab_icon_set_scan)
                .tag("edit")
                .build());
        tabs.add(TabItemBuilder.create()
                .context(this)
                .icon(R.drawable.tab_scan_unselect_icon)
                .iconColor(primaryColor)
                .text(R.string.tab_icon_scan)
                .tag("scan")
                .build());
        tabs.add(TabItemBuilder.create()
                .context(this)
                .icon(R.drawable.tab_collection_unselect_icon)
                .iconColor(primaryColor)
                .text(R.string.tab_icon_collection)
                .tag("collection")
                .build());
        tabs.add(TabItemBuilder.create()
                .context(this)
                .icon(R.drawable.tab_setting_unselect_icon)
                .iconColor(primaryColor)
                .text(R.string.tab_icon_setting)
                .tag("setting")
                .build());

        mTabPageIndicator.setTabViews(tabs, true);
    }

}
