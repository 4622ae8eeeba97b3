package app.props;

/**
 * A property; c() gives its name.
 */
public interface g<R> {
    String c();
}
