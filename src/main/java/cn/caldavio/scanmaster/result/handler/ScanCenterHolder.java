/*
 * Holds the single ScanCenter, created when this class is first loaded.
 */
package cn.caldavio.scanmaster.result.handler;

class ScanCenterHolder {
    static ScanCenter instance = new ScanCenter();
}
