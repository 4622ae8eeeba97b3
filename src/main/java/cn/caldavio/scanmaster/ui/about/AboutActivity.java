/*
 * Builds the about screen on top of AbsAboutActivity: a header with icon, app name and version
 * label, then an ordered list of sections (introduction, an optional developer entry, open-source
 * licenses). The theme is applied before the base class's onCreate runs. Page views are reported
 * to Analytics between onResume and onPause. Tapping the developer entry goes to
 * AboutDeveloperClickListener, which opens its link in a full-screen browser. The static start
 * hands off to the shared AboutLauncher.
 */
package cn.caldavio.scanmaster.ui.about;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.config.ConstantConfig;
import cn.caldavio.scanmaster.util.ThemeUtil;
import tech.caldavio.analytics.Analytics;

import me.drakeet.multitype.Items;
import me.drakeet.support.about.AbsAboutActivity;
import me.drakeet.support.about.Card;
import me.drakeet.support.about.Category;
import me.drakeet.support.about.Contributor;
import me.drakeet.support.about.License;

public final class AboutActivity extends AbsAboutActivity {

    /**
     * One shared launcher; the null marker only selects the public constructor, which chains to
     * the private one.
     */
    public static final AboutLauncher Companion = new AboutLauncher(null);

    /**
     * Lets callers open this screen without a launcher instance; it sends an explicit intent for
     * AboutActivity from the given context.
     */
    public static final void start(Context context) {
        Companion.start(context);
    }

    @Override
    protected void onCreateHeader(ImageView icon, TextView slogan, TextView version) {
        // Only the icon is null-checked, so the slogan and version views must be non-null here.
        if (icon != null) {
            icon.setImageResource(R.drawable.ic_launcher_transparent);
        }
        slogan.setText(R.string.app_name);
        // The label is built from fixed literals and gives "v5.3.0(53)", so it must be edited by
        // hand to change.
        version.setText("v" + "5.3.0" + "(" + 53 + ")");
    }

    @Override
    protected void onItemsCreated(Items items) {
        items.add(new Category(getString(R.string.about_introduce_title)));
        items.add(new Card(getString(R.string.about_card_content)));
        // The developer section and its clickable Contributor entry appear only when
        // ConstantConfig.isShowAd() returns false.
        if (!ConstantConfig.isShowAd()) {
            items.add(new Category(getString(R.string.about_developer)));
            items.add(new Contributor(R.drawable.caldavio, "example-dev", "Developer", "https://example-dev.example"));
        }
        // The order of the add calls is the order shown on screen, so each License follows this
        // heading.
        items.add(new Category(getString(R.string.about_open_source_licenses)));
        items.add(new License("Daffodil", "example-dev", "Apache Software License 2.0", "https://github.com/example-dev/Daffodil"));
        items.add(new License("RxJava", "ReactiveX", "Apache Software License 2.0", "https://github.com/ReactiveX/RxJava"));
        items.add(new License("RxAndroid", "ReactiveX", "Apache Software License 2.0", "https://github.com/ReactiveX/RxAndroid"));
        items.add(new License("butterknife", "JakeWharton", "Apache Software License 2.0", "https://github.com/JakeWharton/butterknife"));
        items.add(new License("okhttp", "square", "Apache Software License 2.0", "https://github.com/square/okhttp"));
        items.add(new License("BottomDialogs", "javiersantos", "Apache Software License 2.0", "https://github.com/javiersantos/BottomDialogs"));
        items.add(new License("RxPermissions", "tbruyelle", "Apache Software License 2.0", "https://github.com/tbruyelle/RxPermissions"));
        items.add(new License("about-page", "drakeet", "Apache Software License 2.0", "https://github.com/drakeet/about-page"));

        // Only Contributor items fire this listener, so clicks do something only when the
        // developer entry was added above.
        setOnContributorClickedListener(new AboutDeveloperClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate so the views the base class builds pick up this theme.
        ThemeUtil.applyThemeTo(this, false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible stretch is reported as one page view.
        Analytics.INSTANCE.onPageStart(this, "AboutActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.INSTANCE.onPageEnd();
    }
}
