// Short names the kotlinx copies in this folder use.
package app.coroutines

/** A cancellation handler (kotlinx's CancelHandler, public as CompletionHandler). */
typealias k_2 = kotlinx.coroutines.CompletionHandler

/** A context element that sets thread-local state while its coroutine runs. */
typealias D0_2 = kotlinx.coroutines.ThreadContextElement<*>

/** A dispatcher that never needs to dispatch: it runs its work in place (kotlinx's Unconfined). */
abstract class J0_2 : CoroutineDispatcher()
