/*
 * Sets its layout and calls finish in onCreate, so the activity closes as soon as it starts.
 */
package cn.caldavio.scanmaster.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.caldavio.scanmaster.R;

public final class AutoFinishActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_finish);
        finish();
    }
}
