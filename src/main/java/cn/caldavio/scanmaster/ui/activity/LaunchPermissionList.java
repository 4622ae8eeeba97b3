/*
 * A list preloaded with the camera permission and the external storage read and write permissions,
 * in that order.
 */
package cn.caldavio.scanmaster.ui.activity;

import android.Manifest;

import java.util.ArrayList;

class LaunchPermissionList extends ArrayList<String> {

    final LaunchActivity activity;

    LaunchPermissionList(LaunchActivity activity) {
        this.activity = activity;

        add(Manifest.permission.CAMERA);
        add(Manifest.permission.READ_EXTERNAL_STORAGE);
        add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
