package core.base;

/**
 * Declares no members beyond those of a_2.
 */
public interface g<R> extends a_2<R> {
}
