package core.base;

/**
 * Combines e_2 and i under one type and adds no members of its own.
 */
public interface f_2<T, R> extends e_2<R>, i<T, R> {
}
