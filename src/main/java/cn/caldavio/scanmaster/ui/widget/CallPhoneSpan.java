/*
 * Clickable phone-number span. A tap asks for the CALL_PHONE permission through RxPermissions, and
 * the result comes back via CallPermissionAction to onPermissionResult, which either dials the
 * stored number directly or shows a toast.
 */
package cn.caldavio.scanmaster.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tbruyelle.rxpermissions.RxPermissions;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.ui.ActivityNavigator;
import cn.caldavio.scanmaster.util.CommonUtils;

public class CallPhoneSpan extends ClickableLinkSpan {
    public CallPhoneSpan(String url, Context context) {
        super(url, context);
    }

    final void onPermissionResult(Boolean granted) {
        if(granted.booleanValue()) {
            Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + this.url));
            ActivityNavigator.startActivitySafely(this.context, intent);
        } else {
            CommonUtils.showToast(this.context, R.string.permission_no_call);
        }

    }

    @Override
    public void onClick(View view) {
        // The context must be an Activity here, since RxPermissions is built from it by a cast.
        new RxPermissions((Activity)this.context).request(new String[]{"android.permission.CALL_PHONE"}).subscribe(CallPermissionAction.create(this));
    }
}
