package core.base;

/**
 * Callable shape: any number of arguments in, one R out.
 */
public interface a_2<R> {
    R a(Object... args);
    String c();
}
