/*
 * Keys a context element subtype: safeCast narrows a matched element to E, and topKey resolves
 * chained ContextKey bases to their innermost plain key.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext

class ContextKey<E : CoroutineContext.Element>(
    baseKey: CoroutineContext.Key<*>,
    @JvmField val safeCast: (element: CoroutineContext.Element) -> E?
) : CoroutineContext.Key<E> {
    @JvmField
    val topKey: CoroutineContext.Key<*> = if (baseKey is ContextKey<*>) baseKey.topKey else baseKey
}
