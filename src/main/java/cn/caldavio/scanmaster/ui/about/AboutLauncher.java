package cn.caldavio.scanmaster.ui.about;

import android.content.Context;
import android.content.Intent;

import core.base.e_2;

public final class AboutLauncher {

    private AboutLauncher() {
    }

    /**
     * The argument is ignored and only selects this public constructor.
     */
    public AboutLauncher(e_2 marker) {
        this();
    }

    public final void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }
}
