package cn.caldavio.scanmaster.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.caldavio.scanmaster.R;

import com.a.b.a.a_2;
import com.a.b.a.d_2;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;

/**
 * Start screen. It runs onGranted at once when every required permission is held, and otherwise
 * explains the request before asking.
 */
public class LaunchActivity extends BaseActivity {

    @BindView(R.id.introduce) ViewGroup introduce;
    @BindView(R.id.ad) FrameLayout adLayout;

    RxPermissions permissionHelper;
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

    void requestAll(a_2 _err) {
        permissionHelper
            .b(requiredPermissions.toArray(new String[requiredPermissions.size()]))
            .subscribe(LaunchBooleanAction.of(this));
    }
    /**
     * A denial closes the screen and offers no retry.
     */
    void onPermissionResult(Boolean granted) {
        if (!granted) {
            finish();
        } else {
            onGranted.run();
        }
    }

    /**
     * An empty permission list counts as all granted.
     */
    private boolean allPermissionsGranted() {
        for (String permission : requiredPermissions) {
            if (!permissionHelper.a(permission)) {
                return false;
            }
        }
        return true;
    }

    private void requestPermissions() {
        if (!allPermissionsGranted()) {
            new d_2(this)
            .a(getString(R.string.permission_request))
            .b(getString(R.string.permission_request_content))
            .c(getString(R.string.ok))
            .a(false)
            .b(true)
            .a(LaunchPermissionCallback.of(this))
            .a()
            .a();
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
