/*
 * Stand-in for the progress dialog library (cc.cloudist.acplibrary, not served): a real android
 * Dialog showing an indeterminate progress indicator in a coloured box, made by its Builder.
 */
package cc.cloudist.acplibrary;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class ACProgressFlower extends Dialog {

    /** The direction in which the indicator turns as the platform draws it. */
    private static final int DIRECT_CLOCKWISE = 100;

    ACProgressFlower(Builder b) {
        super(b.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int px = (int) (64 * b.context.getResources().getDisplayMetrics().density);
        ProgressBar progress = new ProgressBar(b.context);
        progress.setIndeterminate(true);
        progress.setIndeterminateTintList(ColorStateList.valueOf(b.themeColor));
        // the other direction is the mirror image
        progress.setScaleX(b.direction == DIRECT_CLOCKWISE ? 1 : -1);
        FrameLayout box = new FrameLayout(b.context);
        // The box gets the fade colour as its background, while in the library the petals fade
        // from the theme colour into this colour over a separate background colour.
        box.setBackgroundColor(b.fadeColor);
        box.addView(progress, new FrameLayout.LayoutParams(px, px));
        setContentView(box);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    public static class Builder {

        final Context context;
        int direction = DIRECT_CLOCKWISE;
        int themeColor = Color.WHITE;
        int fadeColor = Color.DKGRAY;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder direction(int direction) {
            this.direction = direction;
            return this;
        }

        /** Colour of the indicator. */
        public Builder themeColor(int color) {
            this.themeColor = color;
            return this;
        }

        /** Colour the indicator fades into: the box behind it. */
        public Builder fadeColor(int color) {
            this.fadeColor = color;
            return this;
        }

        public ACProgressFlower build() {
            return new ACProgressFlower(this);
        }
    }
}
