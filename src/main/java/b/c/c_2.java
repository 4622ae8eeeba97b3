package b.c;

import app.props.g;

/**
 * A delegate that reads and writes the value of a property of thisRef.
 */
public interface c_2<R, T> {
    T a(R thisRef, g<?> property);

    void a(R thisRef, g<?> property, T value);
}
