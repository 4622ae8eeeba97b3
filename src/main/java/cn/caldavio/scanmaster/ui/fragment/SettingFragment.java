/*
 * Runs the settings screen as a preference list: onCreate points it at the app's preferences file,
 * inflates the XML, fills the dynamic titles and the cache size, and removes support entries that
 * cannot be used. Taps are routed in onPreferenceTreeClick by comparing the preference key with
 * string resources, which opens bottom dialogs, launches other screens or starts background work.
 * Small helper classes call back into the package-private methods: CacheRefreshAction into
 * onCacheCleaned, UpdateInfoAction into showUpdateDialog and UpdateErrorAction into
 * onUpdateFailed. Because it extends PreferenceFragment rather than BaseFragment, it reports
 * analytics page start and end itself.
 */
package cn.caldavio.scanmaster.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.adapter.ColorsAdapter;
import cn.caldavio.scanmaster.data.SearchConfig;
import cn.caldavio.scanmaster.data.bean.UpdateInfo;
import cn.caldavio.scanmaster.file.FileUtils;
import cn.caldavio.scanmaster.prefs.AppSettings;
import cn.caldavio.scanmaster.rxtransform.IoTransformer;
import cn.caldavio.scanmaster.ui.ActivityNavigator;
import cn.caldavio.scanmaster.ui.update.UpdateDownloader;
import cn.caldavio.scanmaster.util.AdUtil;
import cn.caldavio.scanmaster.util.AlipayHelper;
import cn.caldavio.scanmaster.util.AppHolder;
import cn.caldavio.scanmaster.util.CommonUtils;
import cn.caldavio.scanmaster.util.ThemeUtil;
import cn.caldavio.scanmaster.log.AppLog;
import cn.caldavio.scanmaster.config.ConstantConfig;
import tech.caldavio.analytics.Analytics;

import com.github.javiersantos.bottomdialogs.BottomDialog;
import com.jenzz.materialpreference.PreferenceCategory;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SettingFragment extends PreferenceFragment {

    /**
     * Formats sizes with at most two decimals and no trailing zeros, so 1.50 prints as 1.5 and
     * 2.00 as 2.
     */
    DecimalFormat sizeFormat = new DecimalFormat("#.##");
    /**
     * A single instance serves both the update check and any download that check leads to.
     */
    UpdateDownloader updateChecker = new UpdateDownloader();

    public String getPageName() {
        return "SettingFragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The file is named first, so the inflated preferences read and write it. The title and
        // cache refreshes below look preferences up by key, so they run after the XML is inflated.
        // Each refresh skips a preference that is missing.
        getPreferenceManager().setSharedPreferencesName(AppSettings.getInstance().getPreferencesName());
        addPreferencesFromResource(R.xml.prefs);
        refreshSearchEngineTitle();
        refreshLaunchSelectTitle();
        refreshCacheSize();

        hideUnavailablePreferences();
    }

    @Override
    public void onPause() {
        super.onPause();

        Analytics.INSTANCE.onPageEnd();
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, final Preference preference) {
        // For a non-null preference, the key is counted as one analytics event before it is
        // matched; keys that match no branch still fall through to the superclass call at the end.
        if (preference != null) {
            String key = preference.getKey();
            Analytics.INSTANCE.onEvent(key, 1);
            if (TextUtils.equals(key, getString(R.string.give_favor_key))) {
                ActivityNavigator.openInMarket(getActivity());
            } else if (TextUtils.equals(key, getString(R.string.search_engine))) {
                ListView listView = new ListView(getActivity());
                // The dialog rows are the search-engine map's keys, copied into a list in the
                // map's key-set iteration order.
                ArrayList<String> engines = new ArrayList<>(SearchConfig.searchEngines.keySet());
                listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, engines));

                final BottomDialog dialog = new BottomDialog.Builder(getActivity()).setTitle(getString(R.string.choose_search_engine))
                        .setCustomView(listView)
                        .build();

                // The listener receives the same list instance the adapter shows, so a row
                // position refers to the same entry in both.
                listView.setOnItemClickListener(new SearchEngineSelectListener(this, engines, dialog));

                dialog.show();
            } else if (TextUtils.equals(key, getString(R.string.launch_select))) {
                ListView listView = new ListView(getActivity());
                List<String> tabTitles = new ArrayList<>();
                // Positions 0 to 3 get the titles getTabTitle returns for the same numbers, so a
                // row's position equals the tab index it names; for example, row 2 is the
                // collection tab.
                for (int i = 0; i <= 3; i++) {
                    tabTitles.add(getTabTitle(i));
                }
                listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, tabTitles));

                final BottomDialog dialog = new BottomDialog.Builder(getActivity()).setTitle(getString(R.string.choose_launch_select))
                        .setCustomView(listView)
                        .build();

                listView.setOnItemClickListener(new LaunchTabSelectListener(this, dialog));

                dialog.show();
            } else if (TextUtils.equals(key, getString(R.string.browser_extension_key))) {
                ListView listView = new ListView(getActivity());
                ArrayList<String> extensions = new ArrayList<>(SearchConfig.browserExtensions.keySet());
                listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, extensions));

                final BottomDialog dialog = new BottomDialog.Builder(getActivity()).setTitle(getString(R.string.browser_extension_value))
                        .setCustomView(listView)
                        .build();

                listView.setOnItemClickListener(new ExtensionItemClickListener(this, extensions, dialog));

                dialog.show();
            } else if (TextUtils.equals(key, getString(R.string.clean_cache_key))) {
                CommonUtils.showProgressDialog(getActivity());
                // CleanCacheAction runs clearCacheSync for the subscription, which empties the
                // cache directory and then emits one null followed by completion.
                // CacheRefreshAction takes that null and calls onCacheCleaned, which closes the
                // progress dialog shown above and recomputes the size.
                rx.Observable.create(CleanCacheAction.getInstance()).compose(new IoTransformer()).subscribe(CacheRefreshAction.create(this));
            } else if (TextUtils.equals(key, getString(R.string.about_key))) {
                ActivityNavigator.openAbout(getActivity());
            } else if (TextUtils.equals(key, getString(R.string.change_theme_key))) {
                // Swatch order matters: setSelectedPosition below marks the swatch at the current
                // theme's index, so index 2 highlights the blue one.
                List<Integer> res = java.util.Arrays.asList(
                        R.drawable.red_round,
                        R.drawable.brown_round,
                        R.drawable.blue_round,
                        R.drawable.blue_grey_round,
                        R.drawable.yellow_round,
                        R.drawable.deep_purple_round,
                        R.drawable.pink_round,
                        R.drawable.green_round
                );

                ColorsAdapter adapter = new ColorsAdapter(getActivity(), res);
                adapter.setSelectedPosition(ThemeUtil.getCurrentTheme().getIndex());

                // The panel layout's root view must be a GridView, or this cast throws.
                GridView gridView = (GridView) LayoutInflater.from(getActivity()).inflate(R.layout.colors_panel_layout, null);
                gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                gridView.setCacheColorHint(Color.TRANSPARENT);
                gridView.setAdapter(adapter);

                final BottomDialog dialog = new BottomDialog.Builder(getActivity()).setTitle(getString(R.string.change_theme))
                        .setCustomView(gridView)
                        .build();

                gridView.setOnItemClickListener(new ThemeSelectListener(this, dialog));

                dialog.show();
            } else if (TextUtils.equals(key, getString(R.string.feedback_key))) {
                Intent it = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + "support@feedback.example"));

                // If the log path cannot be resolved, the exception is printed and the list stays
                // empty, so the message is still offered without an attachment.
                ArrayList<Uri> uris = new ArrayList<>();
                try {
                    uris.add(Uri.fromFile(new File(FileUtils.getLogFilePath())));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                it.putExtra(Intent.EXTRA_STREAM, uris);
                it.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feed_back_title) + " version: 53 (mi)");

                // Only activities matching MATCH_DEFAULT_ONLY are counted; when none are found, a
                // toast is shown instead of a launch.
                List<ResolveInfo> resolveInfos = getActivity().getPackageManager().queryIntentActivities(it,
                        PackageManager.MATCH_DEFAULT_ONLY);

                if (resolveInfos != null && resolveInfos.size() > 0) {
                    ActivityNavigator.startActivitySafely(getActivity(), it);
                } else {
                    CommonUtils.showToast(getActivity(), getString(R.string.feed_back_no_email_app));
                }
            } else if (TextUtils.equals(key, getString(R.string.check_update_key))) {
                // Results reach showUpdateDialog and errors reach onUpdateFailed through the two
                // small action wrappers.
                updateChecker.loadUpdates(UpdateInfoAction.create(this), UpdateErrorAction.create(this));
            } else if (key.equals(getString(R.string.support_watch_ad_key))) {
                AdUtil.preload(getActivity());
            } else if (key.equals(getString(R.string.get_a_red_envelope_key))) {
                // The value is copied before the launch, so it stays on the clipboard even if
                // opening the other app fails; any exception from that launch is ignored.
                CommonUtils.copyToClipboard(ConstantConfig.getCopyValue());
                try {
                    startActivity(getActivity().getPackageManager().getLaunchIntentForPackage("com.eg.android.AlipayGphone"));
                } catch (Exception ex) {
                    //打开支付宝失败不处理
                }
            } else if (key.equals(getString(R.string.support_donate_alipay_key))) {
                try {
                    // Installation is checked against the application context. If the app is
                    // missing, only a toast is shown, and any exception while checking or opening
                    // is logged and reported with a failure toast.
                    if (AlipayHelper.isAlipayInstalled(AppHolder.getApplication())) {
                        AlipayHelper.openAlipayQr(getActivity(), ConstantConfig.getAlipayCode());
                    } else {
                        CommonUtils.showToast(getActivity(), getString(R.string.uninstall_alipay));
                    }
                } catch (Exception ex) {
                    AppLog.warnException("SettingFragment", ex);
                    CommonUtils.showToast(getActivity(), getString(R.string.open_alipay_failed));
                }
            }
        }
        // The superclass result is returned for every tap, whether a branch above matched or not.
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    @Override
    public void onResume() {
        super.onResume();

        Analytics.INSTANCE.onPageStart(getActivity(), getPageName());

        // The size is recomputed on every resume, so the title and enabled state match the cache
        // as it is now rather than as it was at onCreate.
        refreshCacheSize();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }



    /**
     * Maps a tab index to its title: 0 to 3 each have their own string, and any other value falls
     * back to the scan title, the same one index 1 gets.
     */
    private String getTabTitle(int i) {
        switch (i) {
            case 0:
                return getString(R.string.tab_icon_set_scan);
            case 1:
                return getString(R.string.tab_icon_scan);
            case 2:
                return getString(R.string.tab_icon_collection);
            case 3:
                return getString(R.string.tab_icon_setting);
            default:
                return getString(R.string.tab_icon_scan);
        }
    }

    /**
     * Puts the stored launch tab into the title; for example, a stored 3 gives the choose-launch
     * label, then " : ", then the settings tab title.
     */
    final void refreshLaunchSelectTitle() {
        Preference preference = getPreferenceManager().findPreference(getString(R.string.launch_select));
        if (preference != null) {
            preference.setTitle(getString(R.string.choose_launch_select) + " : "
                    + getTabTitle(AppSettings.getInstance().getLaunchSelect()));
        }
    }

    /**
     * Appends the stored search-engine name to the label in the same "label : value" form; nothing
     * happens if the preference is absent.
     */
    final void refreshSearchEngineTitle() {
        Preference preference = getPreferenceManager().findPreference(getString(R.string.search_engine));
        if (preference != null) {
            preference.setTitle(getString(R.string.search_engine_value) + " : " + AppSettings.getInstance().getSearchEngine());
        }
    }

    /**
     * An id of -1 from enqueueDownload is treated as not queued and shows the failure toast; any
     * other id counts as queued.
     */
    final void downloadUpdate(UpdateInfo result, final BottomDialog dialog) {
        long id = updateChecker.enqueueDownload(result);
        if (id != -1) {
            CommonUtils.showToast(getActivity(), getString(R.string.check_update_download));
        } else {
            CommonUtils.showToast(getActivity(), getString(R.string.check_update_download_failed));
        }
    }

    /**
     * The argument is the null that clearCacheSync emits, and it is ignored; only the call itself
     * matters.
     */
    void onCacheCleaned(Object object) {
        CommonUtils.dismissProgressDialog();
        refreshCacheSize();
    }

    private void refreshCacheSize() {
        // Worked example: 500 shows as 500bytes, 1536 gives 1536 / 1024.0 = 1.5 and so 1.5kb, and
        // 3145728 gives exactly 3 and so 3mb.
        long length = FileUtils.calculateSize(FileUtils.getCacheDirectory());
        String result = "";
        if (length < 1024) {
            result = length + "bytes";
        } else if (length < 1024 * 1024) {
            result = sizeFormat.format(length / 1024.0) + "kb";
        } else if (length < 1024 * 1024 * 1024) {
            result = sizeFormat.format(length / 1024.0 / 1024.00) + "mb";
        } else if (length < 1024L * 1024 * 1024 * 1024) {
            result = sizeFormat.format(length / 1024.0 / 1024.0 / 1024.0) + "gb";
        }

        Preference preference = getPreferenceManager().findPreference(getString(R.string.clean_cache_key));
        if (preference != null) {
            preference.setTitle(getString(R.string.clean_cache_value) + " (" + result + ")");
            // A size of zero or less disables the entry because there is nothing to clear; any
            // positive size enables it again.
            if (length <= 0) {
                preference.setEnabled(false);
            } else {
                preference.setEnabled(true);
            }
        }
    }

    /**
     * Runs synchronously inside the subscription and emits only after clearing returns, so the
     * size recomputed in onCacheCleaned sees the emptied directory.
     */
    static void clearCacheSync(rx.Subscriber subscriber) {
        FileUtils.clearDirectory(FileUtils.getCacheDirectory());
        subscriber.onNext(null);
        subscriber.onCompleted();
    }

    void showUpdateDialog(UpdateInfo result) {
        // Only a version number above 53 counts as newer; a null result, or a version of 53 or
        // lower, shows the no-update toast instead of a dialog.
        if (result == null || result.getAppVersion() <= 53) {
            CommonUtils.showToast(getActivity(), getString(R.string.check_update_no_update));
        } else {
            // The positive button hands this fragment and the result to UpdateAction.
            new BottomDialog.Builder(getActivity()).setTitle(R.string.check_update_title).setContent(result.getDescription())
                    .setPositiveText(R.string.check_update_positive_text)
                    .setPositiveTextColor(ThemeUtil.getThemeColorPrimary(getActivity()))
                    .onPositive(UpdateAction.create(this, result))
                    .show();
        }
    }

    void onUpdateFailed(Throwable throwable) {
        // Errors are logged and then reported with the same no-update toast, so the user sees no
        // difference between a failed check and an app that is already up to date.
        AppLog.warnException("Update", throwable);
        CommonUtils.showToast(getActivity(), getString(R.string.check_update_no_update));
    }

    /**
     * Runs after the XML is inflated, since it looks entries up by key. The watch-ad entry is
     * always removed, and both payment entries are removed when AlipayHelper reports the app as
     * not installed.
     */
    private void hideUnavailablePreferences() {
        PreferenceCategory supportCategory = (PreferenceCategory) getPreferenceScreen()
                .findPreference(getString(R.string.support_group_key));

        supportCategory.removePreference(getPreferenceManager().findPreference(getString(R.string.support_watch_ad_key)));
        if (!AlipayHelper.isAlipayInstalled(getActivity())) {
            supportCategory.removePreference(getPreferenceManager().findPreference(getString(R.string.get_a_red_envelope_key)));
            supportCategory.removePreference(getPreferenceManager().findPreference(getString(R.string.support_donate_alipay_key)));
        } else {
            // With the app installed, the red-envelope entry stays only if there is a non-empty
            // value to copy.
            String copyValue = ConstantConfig.getCopyValue();
            if (TextUtils.isEmpty(copyValue)) {
                supportCategory.removePreference(getPreferenceManager().findPreference(getString(R.string.get_a_red_envelope_key)));
            }
        }
    }

}
