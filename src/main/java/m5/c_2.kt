package m5

/** Short name for a coroutine scope. */
typealias c_2 = kotlinx.coroutines.CoroutineScope
