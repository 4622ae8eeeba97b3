/*
 * Unchecked exception that optionally carries a cause, so checked failures can pass through
 * methods that declare none.
 */
package cn.caldavio.scanmaster.error;

/**
 * Runtime exception that can wrap another throwable.
 */

public class WrappedException extends RuntimeException {
    public WrappedException() {
    }

    public WrappedException(Throwable throwable) {
        super(throwable);
    }
}
