/*
 * Stand-in for the progress dialog library (a.a.a, not served): the dialog that e_2 builds, a real
 * android Dialog showing an indeterminate progress indicator in a coloured box.
 */
package a.a.a;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class b_2 extends Dialog {

    b_2(e_2 b) {
        super(b.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int px = (int) (b.size * b.context.getResources().getDisplayMetrics().density);
        ProgressBar progress = new ProgressBar(b.context);
        progress.setIndeterminate(true);
        progress.setIndeterminateTintList(ColorStateList.valueOf(b.indicatorColor));
        FrameLayout box = new FrameLayout(b.context);
        box.setBackgroundColor(b.backgroundColor);
        box.addView(progress, new FrameLayout.LayoutParams(px, px));
        setContentView(box);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }
}
