// Short names for kotlinx.coroutines: D_2 is CoroutineScope; F.i is delay.
package app.coroutines

typealias D_2 = kotlinx.coroutines.CoroutineScope

object F {
    suspend fun i(millis: Long) = kotlinx.coroutines.delay(millis)
}
