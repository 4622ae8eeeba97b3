package core.base;

/**
 * Declares no members; R appears only as the type parameter.
 */
public interface h<R> extends d_2 {
}
