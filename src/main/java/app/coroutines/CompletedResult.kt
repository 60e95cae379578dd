/*
 * Holds a finished result together with an optional cancelHandler, a three-argument onCancellation
 * callback, an idempotentResume marker and a cancelCause, all null by default; toString labels it
 * CompletedContinuation.
 */
package app.coroutines

internal data class CompletedResult(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: k_2? = null,
    @JvmField val onCancellation: ((Any?, Any?, Any?) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
) {
    override fun toString(): String =
        "CompletedContinuation(result=" + result + ", cancelHandler=" + cancelHandler + ", onCancellation=" +
            onCancellation + ", idempotentResume=" + idempotentResume + ", cancelCause=" + cancelCause + ")"
}
