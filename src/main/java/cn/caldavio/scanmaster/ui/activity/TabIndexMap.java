/*
 * Fixed lookup from tab tag to pager position, with edit 0, scan 1, collection 2 and setting 3,
 * matching MainActivity's tab tags.
 */
package cn.caldavio.scanmaster.ui.activity;

import java.util.HashMap;

class TabIndexMap extends HashMap<String, Integer> {

        final MainActivity activity;

        TabIndexMap(MainActivity activity) {
            this.activity = activity;

            put("edit", 0);
            put("scan", 1);
            put("collection", 2);
            put("setting", 3);
        }
    }
