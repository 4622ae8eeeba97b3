package b.b.b;

/**
 * Base of the function classes: b() gives the number of arguments they take.
 */
public abstract class f_2 {
    public abstract int b();
}
