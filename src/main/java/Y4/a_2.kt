// Short names for the Kotlin function types the low-level files implement.
package Y4

interface a_2<R> : () -> R

/** A Kotlin function as an a_2, for the Java files' callback fields. */
fun <R> a_2(block: () -> R): a_2<R> = object : a_2<R> {
    override fun invoke() = block()
}
interface c_2<P, R> : (P) -> R
interface e<P1, P2, R> : (P1, P2) -> R
/** Function3 whose implementations name their body b. */
interface f_2<P1, P2, P3, R> : (P1, P2, P3) -> R {
    fun b(p1: P1, p2: P2, p3: P3): R
    override fun invoke(p1: P1, p2: P2, p3: P3): R = b(p1, p2, p3)
}
interface g_2<P1, P2, P3, P4, R> : (P1, P2, P3, P4) -> R {
    fun c(p1: P1, p2: P2, p3: P3, p4: P4): R
    override fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R = c(p1, p2, p3, p4)
}
