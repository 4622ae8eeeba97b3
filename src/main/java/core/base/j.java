package core.base;

/**
 * Like i, extends b.b.a.b_2, but pairs it with h instead of g.
 */
public interface j<T, R> extends b.b.a.b_2<T, R>, h<R> {
}
