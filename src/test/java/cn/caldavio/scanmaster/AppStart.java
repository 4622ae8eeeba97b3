/*
 * Walks the app from its launcher activity through at most nine started activities under
 * Robolectric with native graphics. Each pass builds the activity the previous one started,
 * records its screen and taps the last button of any dialog still showing. It then turns a
 * permission request into a grant that is fed back as a result. The first activity that starts
 * nothing is treated as the main screen, and its tabs are visited.
 */
package cn.caldavio.scanmaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host as Android would: the host has made ScanApplication, launches the
 * manifest's launcher activity, and then plays the system and the user: it taps the buttons a
 * screen offers to go on, answers a permission request with a grant, and starts each activity the
 * app asks for, until the main screen, whose four tabs it then taps in turn. Each screen's visible
 * texts are printed and its picture written to target/screens/NAME.png. Not a test: run it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class AppStart {

    private final File dir = new File("target/screens");

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        dir.mkdirs();
        // step < 10 stops the walk after nine activities even if screens keep starting new ones.
        for (int step = 1; intent != null && step < 10; step++) {
            // setup() takes the activity through create, start, postCreate, resume and visible, so
            // any dialog opened during start-up already exists.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            ShadowActivity shadow = shadowOf(activity);
            // getLatestDialog may be left over from an earlier screen, so only a dialog still
            // showing is drawn and tapped.
            Dialog dialog = ShadowDialog.getLatestDialog();
            show(step + "-" + activity.getClass().getSimpleName(), activity, dialog != null && dialog.isShowing() ? dialog : null);
            if (dialog != null && dialog.isShowing()) {
                clickLastButton(dialog.getWindow().getDecorView());
                idle();
            }
            // getNextStartedActivity removes the intent it returns, so each start is followed only
            // once.
            intent = shadow.getNextStartedActivity();
            // Activity.requestPermissions starts an intent with this action, so a request shows up
            // as a started activity.
            if (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                String[] names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                System.out.println("permission request: " + String.join(", ", names) + " -> granted");
                shadowOf(app).grantPermissions(names);
                // A new int array holds zeros, and zero is PackageManager.PERMISSION_GRANTED, so
                // every name reads as granted.
                int[] results = new int[names.length];
                shadow.receiveResult(intent, Activity.RESULT_OK, new Intent()
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
                idle();
                intent = shadow.getNextStartedActivity();
            }
            if (intent == null) {
                showTabs(activity);
            }
        }
    }

    /** On a screen with a tab bar, taps each tab and shows the screen after it. */
    private void showTabs(Activity activity) throws Exception {
        for (String tag : new String[] {"edit", "scan", "collection", "setting"}) {
            View tab = activity.getWindow().getDecorView().findViewWithTag(tag);
            if (tab != null) {
                tab.performClick();
                idle();
                show("tab-" + tag, activity, null);
            }
        }
    }

    private void show(String name, Activity activity, Dialog dialog) throws Exception {
        System.out.println("== " + name + (activity.isFinishing() ? " (finishing)" : ""));
        View root = activity.getWindow().getDecorView();
        // Falls back to 540 by 960, the configured 360 by 640 dp at hdpi's 1.5 density, when the
        // decor view has no size yet; createBitmap rejects a zero size.
        int w = root.getWidth() > 0 ? root.getWidth() : 540, h = root.getHeight() > 0 ? root.getHeight() : 960;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Measuring at exactly the picture size forces a layout even when the window has had none,
        // so draw() and the visibility checks have sizes to work with.
        layout(root, w, View.MeasureSpec.EXACTLY, h);
        printTexts(root);
        root.draw(canvas);
        if (dialog != null) {
            System.out.println("-- dialog");
            View panel = dialog.getWindow().getDecorView();
            layout(panel, w, View.MeasureSpec.AT_MOST, h);
            printTexts(panel);
            canvas.drawColor(0x99000000);
            // Shifts the origin so the panel's bottom meets the picture's bottom: a 300 px panel
            // on a 960 px picture is drawn from y 660.
            canvas.translate(0, h - panel.getMeasuredHeight());
            panel.draw(canvas);
        }
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getAbsolutePath());
    }

    private static void layout(View view, int w, int heightMode, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, heightMode));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private static void printTexts(View view) {
        // A hidden or off-screen group returns here, so none of its children are printed either.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Taps the last button shown, where the dialogs keep the one that goes on. */
    private static boolean clickLastButton(View view) {
        if (view instanceof ViewGroup) {
            // Visits children last to first, depth first, and stops at the first successful click.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                if (clickLastButton(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        // performClick returns true only when a click listener ran, so a button without one lets
        // the search go on.
        return view instanceof android.widget.Button && view.isShown() && view.performClick();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, so a click's posted work has happened before
        // the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
