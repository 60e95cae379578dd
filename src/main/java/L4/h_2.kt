package L4

/** Short name for kotlin.Pair. */
typealias h_2<A, B> = Pair<A, B>
