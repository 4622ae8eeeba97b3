/*
 * Launch screen that requires the permissions in requiredPermissions before continuing. If all are
 * already granted, onGranted runs at once. Otherwise a non-cancelable bottom dialog explains the
 * request, and its positive button leads to requestAll. onPermissionResult then finishes the
 * activity on denial or runs onGranted on approval. permissionHelper must exist before any of
 * this, so onCreate creates it first.
 */
package cn.caldavio.scanmaster.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.caldavio.scanmaster.R;

import com.github.javiersantos.bottomdialogs.BottomDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;

public class LaunchActivity extends BaseActivity {

    @BindView(R.id.introduce) ViewGroup introduce;
    @BindView(R.id.ad) FrameLayout adLayout;

    RxPermissions permissionHelper;
    /**
     * The list is built from this activity and is used both to check and to request the
     * permissions.
     */
    List<String> requiredPermissions = new LaunchPermissionList(this);
    private Runnable onGranted = new LaunchIntroduceRunnable(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    protected String getPageName() {
        return "LaunchActivity";
    }

    /**
     * The dialog argument is unused. RxPermissions emits one Boolean that is true only when every
     * requested permission is granted.
     */
    void requestAll(BottomDialog dialog) {
        permissionHelper
            .request(requiredPermissions.toArray(new String[requiredPermissions.size()]))
            .subscribe(LaunchBooleanAction.of(this));
    }
    void onPermissionResult(Boolean granted) {
        // A single denial closes the launch screen without running onGranted.
        if (!granted) {
            finish();
        } else {
            onGranted.run();
        }
    }

    /**
     * Returns true for an empty list, which skips the dialog entirely.
     */
    private boolean allPermissionsGranted() {
        for (String permission : requiredPermissions) {
            if (!permissionHelper.isGranted(permission)) {
                return false;
            }
        }
        return true;
    }

    private void requestPermissions() {
        if (!allPermissionsGranted()) {
            new BottomDialog.Builder(this)
            .setTitle(getString(R.string.permission_request))
            .setContent(getString(R.string.permission_request_content))
            .setPositiveText(getString(R.string.ok))
            .setCancelable(false)
            .autoDismiss(true)
            .onPositive(LaunchPermissionCallback.of(this))
            .build()
            .show();
       } else {
            onGranted.run();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be created before requestPermissions, which queries it right away.
        permissionHelper = new RxPermissions(this);
        requestPermissions();
    }
}
