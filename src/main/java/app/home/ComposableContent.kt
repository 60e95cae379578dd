/*
 * Lets lazy-list content be written as an overridable composable method but passed where a list
 * expects a plain function of scope, composer and change flags. invoke wraps Content in a
 * no-argument composable lambda and runs it as a function of the caller's composer and flags.
 * asContent and composableLambdaInstance recast a composable body to whatever type the caller
 * names. The latter first wraps any block that is not already a ComposableLambda.
 */
package app.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Lazy-item content written as a composable method, callable as the function a lazy list invokes. */
abstract class ComposableItemContent : (LazyItemScope, Composer, Int) -> Unit {
    @Composable
    abstract fun Content(itemScope: LazyItemScope)

    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { Content(itemScope) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}

/** A low-level composable body (a ComposableLambda implements several arities) as the content type the caller asks for. */
@Suppress("UNCHECKED_CAST")
fun <T> asContent(block: Any): T = block as T

/** The composable lambda the feed's items are built from; its type is the one the list asks for. */
@Suppress("UNCHECKED_CAST")
fun <T> composableLambdaInstance(key: Int, tracked: Boolean, block: Any): T =
    (block as? androidx.compose.runtime.internal.ComposableLambda
        ?: androidx.compose.runtime.internal.composableLambdaInstance(key, tracked, block)) as T

/** Indexed lazy-item content written as a composable method, callable as the function lazy items invoke. */
abstract class ComposableIndexedContent : (LazyItemScope, Int, Composer, Int) -> Unit {
    @Composable
    abstract fun Content(item: LazyItemScope, index: Int)

    /**
     * Works the same as ComposableItemContent.invoke, with the row index also handed to Content.
     */
    override fun invoke(item: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { Content(item, index) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
