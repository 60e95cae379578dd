/*
 * Routes each image state to the callback for its kind: loading, success or error. A null
 * callback, or an EmptyState, leads to no action.
 */
package app.image.state

internal class StateDispatcher(
    private val onLoading: ((ImageState) -> Unit)?,
    private val onSuccess: ((ImageState) -> Unit)?,
    private val onError: ((ImageState) -> Unit)?
) : (ImageState) -> Unit {
    override fun invoke(state: ImageState) {
        when (state) {
            is LoadingState -> onLoading?.invoke(state)
            is SuccessState -> onSuccess?.invoke(state)
            is ErrorState   -> onError?.invoke(state)
            is EmptyState -> {}
        }
    }
}
