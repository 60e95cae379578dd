package app.coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

public abstract class CoroutineDispatcher :
	AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {

	public companion object {
		/** Context key under which any [CoroutineDispatcher] can be looked up. */
		@JvmField
		public val Key: ContextKey<CoroutineDispatcher> =
			ContextKey(ContinuationInterceptor) { it as? CoroutineDispatcher }
	}

	/**
	 * Returns `true` if the execution of the coroutine should be performed with [dispatch] method.
	 * Dispatchers of type [J0_2] never need it.
	 */
	public open fun isDispatchNeeded(context: CoroutineContext): Boolean = this !is J0_2

	/**
	 * Requests execution of [block] in [context].
	 */
	public abstract fun dispatch(context: CoroutineContext, block: Runnable)

	public open fun dispatchSafely(context: CoroutineContext, block: Runnable): Unit = dispatch(context, block)

	/**
	 * Checks [parallelism] and wraps this dispatcher in a [m5.g_2] with the given [name].
	 */
	public open fun limitedParallelism(parallelism: Int, name: String?): CoroutineDispatcher {
		// Parallelism is checked before wrapping, so the wrapper is built only after the check has
		// run.
		m5.a_2.c(parallelism)
		return m5.g_2(this, parallelism, name)
	}

	// Conversions
	final override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
		if (key is ContextKey<*>) {
			// Matches this element's own key or a ContextKey rooted at it. safeCast still decides
			// whether this dispatcher fits, and a null from safeCast falls through to null.
			if (this.key === key || key.topKey === this.key) {
				@Suppress("UNCHECKED_CAST")
				val element = key.safeCast(this) as E?
				if (element != null) {
					return element
				}
			}
		} else if (ContinuationInterceptor === key) {
			// A plain ContinuationInterceptor key always finds this dispatcher.
			@Suppress("UNCHECKED_CAST")
			return this as E
		}
		return null
	}

	final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
		if (key is ContextKey<*>) {
			// Removes this element only under the same key test get uses. Otherwise the context
			// comes back unchanged.
			return if ((key === this.key || key.topKey === this.key) && key.safeCast(this) != null) EmptyCoroutineContext else this
		} else
			return if (ContinuationInterceptor === key) EmptyCoroutineContext else this
	}

	override fun toString(): String = "${javaClass.simpleName}@${F.m(this)}"
}
