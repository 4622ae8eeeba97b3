/*
 * Ordered log severities, each with a priority that sinks compare against their threshold and a
 * short code that AbstractLogSink puts into each line.
 */
package cn.caldavio.scanmaster.log;

public enum LogLevel {
    /**
     * REMOTE has the highest priority, so it passes any threshold.
     */
    TRACE(0, "V"), DEBUG(1, "D"), INFO(2, "I"), WARN(3, "W"), ERROR(4, "E"), REMOTE(5, "REMOTE");

    private int priority;
    private String code;

    LogLevel(int p, String c) {
        setPriority(p);
        setCode(c);
    }

    public String getCode() {
        return code;
    }

    public void setPriority(int p) {
        priority = p;
    }

    public void setCode(String c) {
        code = c;
    }

    public int getPriority() {
        return priority;
    }
}
