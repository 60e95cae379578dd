// Short names for the Kotlin function types the low-level files implement.
package Y4

interface a_2<R> : () -> R
interface c_2<P, R> : (P) -> R
interface e<P1, P2, R> : (P1, P2) -> R
interface f_2<P1, P2, P3, R> : (P1, P2, P3) -> R
interface g_2<P1, P2, P3, P4, R> : (P1, P2, P3, P4) -> R
