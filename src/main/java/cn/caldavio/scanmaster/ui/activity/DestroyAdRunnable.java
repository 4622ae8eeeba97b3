/*
 * Runnable meant to tear down ads; AdUtil.destroy has an empty body, so running it has no visible
 * effect.
 */
package cn.caldavio.scanmaster.ui.activity;

import cn.caldavio.scanmaster.util.AdUtil;

class DestroyAdRunnable implements Runnable {

        final MainActivity activity;

        DestroyAdRunnable(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Only calls AdUtil.destroy; the activity field is not read.
            AdUtil.destroy();
        }
    }
