package y0

import T7.h_2
import v0.g_2
import x0.d_2

class b_2 : h_2, g_2 {
    val a: Any?
    val b: Any?
    val c: d_2

    constructor(a: Any?, b: Any?, c: d_2) : super() {
        this.a = a
        this.b = b
        this.c = c
    }

    /**
     * Size comes from the backing map c, so a and b do not affect it.
     */
    override fun a(): Int = c.b

    override fun contains(element: Any?): Boolean = c.containsKey(element)

    override fun iterator(): Iterator<Any?> = c_2(a, c)

    companion object {
        val d: b_2

        // Empty instance: both ends hold the same marker and the map is empty.
        init {
            // The same marker fills both a and b so the empty instance has no real first or last
            // element.
            val nullSymbol = z0.b_2.a
            d = b_2(nullSymbol, nullSymbol, d_2.c)
        }
    }
}
