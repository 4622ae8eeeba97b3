/*
 * Opens AboutActivity with an explicit intent from any given context; AboutActivity keeps one
 * shared instance and forwards its static start here.
 */
package cn.caldavio.scanmaster.ui.about;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AboutLauncher {

    private AboutLauncher() {
    }

    public AboutLauncher(DefaultConstructorMarker marker) {
        this();
    }

    public final void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }
}
