package app.coroutines

import kotlinx.coroutines.CoroutineScope

typealias D_2 = CoroutineScope

/** Short names for kotlinx.coroutines' top-level functions: i is delay. */
object F {
    @JvmStatic suspend fun i(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
}
