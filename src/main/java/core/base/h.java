package core.base;

/**
 * Declares only the static null check b; R appears only as the type parameter.
 */
public interface h<R> extends d_2 {

    /**
     * Throws when a parameter declared non-null is given null; name is the parameter's name.
     */
    static void b(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException("Parameter specified as non-null is null: parameter " + name);
        }
    }
}
