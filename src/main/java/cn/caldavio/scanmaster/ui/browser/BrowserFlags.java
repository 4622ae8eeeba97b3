/*
 * Packs four display options into one int: the setters set or clear a bit, and the getters test
 * it. BrowserLauncher builds the value and BrowserActivity reads it back.
 */
package cn.caldavio.scanmaster.ui.browser;

/**
 * Mutable bit set of the BrowserConstants options; its int value travels in the launch intent.
 */
public class BrowserFlags implements Cloneable {
    private int flags;

    public BrowserFlags(int flags) {
        this.flags = flags;
    }

    /**
     * Sets or clears every bit of flag together. For example, flags 0b0101 with setFlag(0b0100,
     * false) gives 0b0001.
     */
    public void setFlag(int flag, boolean value) {
        if (value) {
            flags |= flag;
        } else {
            flags &= ~flag;
        }
    }

    public void setFullscreen(boolean fullscreen) {
        setFlag(BrowserConstants.FLAG_FULLSCREEN, fullscreen);
    }

    public boolean isFullscreen() {
        return hasFlag(BrowserConstants.FLAG_FULLSCREEN);
    }

    /**
     * Returns true when any bit of flag is set, not only when all of its bits are.
     */
    public boolean hasFlag(int flag) {
        return (this.flags & flag) != 0;
    }

    public void setProgressVisible(boolean visible) {
        setFlag(BrowserConstants.FLAG_SHOW_PROGRESS_BAR, visible);
    }

    public boolean isProgressVisible() {
        return hasFlag(BrowserConstants.FLAG_SHOW_PROGRESS_BAR);
    }

    public void setLeftButtonVisible(boolean visible) {
        setFlag(BrowserConstants.FLAG_SHOW_LEFT_BUTTON, visible);
    }

    public boolean isLeftButtonVisible() {
        return hasFlag(BrowserConstants.FLAG_SHOW_LEFT_BUTTON);
    }

    /**
     * Implementing Cloneable keeps Object.clone from throwing; the single int field means the copy
     * is fully independent.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public void setRightButtonVisible(boolean visible) {
        setFlag(BrowserConstants.FLAG_SHOW_RIGHT_BUTTON, visible);
    }

    public boolean isRightButtonVisible() {
        return hasFlag(BrowserConstants.FLAG_SHOW_RIGHT_BUTTON);
    }

    public int getFlags() {
        return flags;
    }
}
