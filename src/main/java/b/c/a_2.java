package b.c;

public final class a_2 {

    /**
     * The only instance, since the constructor is private; the field is not final.
     */
    public static a_2 a = new a_2();

    private a_2() {
    }

    // Creates a delegate that has to be assigned before it is read.
    public final <T> c_2<Object, T> a() {
        return new b_2<>();
    }
}
