package b.b.b

abstract class i(private val a: Int) : f_2() {

    override fun b(): Int {
        return a
    }

    // Renders the first generic interface this class implements
    override fun toString(): String {
        return javaClass.genericInterfaces[0].toString()
    }
}
