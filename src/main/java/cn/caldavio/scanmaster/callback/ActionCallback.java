/*
 * A single callback that takes no arguments, returns nothing and declares no checked exceptions.
 */
package cn.caldavio.scanmaster.callback;

public interface ActionCallback {
    void run();
}
