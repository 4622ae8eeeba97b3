/*
 * Robolectric tests for the launch screen's permission gate over the camera and external storage
 * permissions. With all three granted it shows the intro view, starts MainActivity and finishes
 * without any dialog. Without them it first shows an explanation dialog and stays open; only that
 * dialog's OK button leads to the permission request, and a reply denying any one permission
 * finishes the screen without starting another activity.
 */
package cn.caldavio.scanmaster.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void withPermissionsGoesOnToMainAndFinishes() {
        // Granting before setup means the permission check at creation already passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.introduce.getVisibility());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Robolectric resets dialog state between tests, so null here means this launch showed no
        // dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutPermissionsExplainsThenClosesOnDenial() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());

        ArrayList<View> ok = new ArrayList<>();
        // The OK button is found by its visible text, so changing the ok string changes what is
        // clicked.
        dialog.getWindow().getDecorView().findViewsWithText(ok, activity.getString(cn.caldavio.scanmaster.R.string.ok),
                View.FIND_VIEWS_WITH_TEXT);
        ((Button) ok.get(0)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        Intent request = shadowOf(activity).getNextStartedActivity();
        // The framework's permission request is itself a started activity, and all three
        // permissions are asked for together.
        String[] asked = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(3, asked.length);
        // The reply pairs each name with a result in order; read storage is denied while the
        // others are granted, and that one denial is enough to finish without opening
        // MainActivity.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                        new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
