/*
 * Holds a type code and the decoded text; only the text has a getter.
 */
package cn.caldavio.scanmaster.result.handler;

public class ScanResult {
    private int type;
    private String text;

    public ScanResult(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
