package b.b.a;

/**
 * A function from T to R; declares no members.
 */
public interface b_2<T, R> {
}
