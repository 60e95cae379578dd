package M4

/** Short name for kotlin.collections.ArrayDeque. */
typealias l_2<E> = kotlin.collections.ArrayDeque<E>
