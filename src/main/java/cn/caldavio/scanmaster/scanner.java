package cn.caldavio.scanmaster;

/**
 * Declares no members and cannot be subclassed.
 */
public final class scanner {
}
