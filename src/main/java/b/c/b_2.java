package b.c;

import core.base.h;
import app.props.g;

final class b_2<T> implements c_2<Object, T> {

    private T a;

    public b_2() {
    }

    @Override
    public T a(Object thisRef, g<?> property) {
        h.b(property, "property");
        T value = this.a;
        // A null field means no value has been set yet, so reading before the first set throws.
        if (value != null) {
            return value;
        } else {
            throw new IllegalStateException("Property " + property.c() + " should be initialized before get.");
        }
    }

    @Override
    public void a(Object thisRef, g<?> property, T value) {
        h.b(property, "property");
        h.b(value, "value");
        this.a = value;
    }
}
