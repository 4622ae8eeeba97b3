package core.base;

/**
 * Marker with one type parameter; declares no members.
 */
public interface e_2<R> {
}
