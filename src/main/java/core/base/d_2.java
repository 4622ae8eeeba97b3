package core.base;

/**
 * Marker; declares no members.
 */
public interface d_2 {
}
