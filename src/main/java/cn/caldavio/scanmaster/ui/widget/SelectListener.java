/*
 * Callback receiving the integer a NumberSelectDialog's seek bar is moved to.
 */
package cn.caldavio.scanmaster.ui.widget;

interface SelectListener {
    void onValueSelected(int value);
}
