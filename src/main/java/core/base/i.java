package core.base;

public interface i<T, R> extends b.b.a.b_2<T, R>, g<R> {

    /**
     * Takes exactly one T, unlike the variadic a inherited through g.
     */
    R b(T param1);

    /**
     * Returns a j with the same type arguments T and R.
     */
    j<T, R> g();

}
