/*
 * Wraps block as a tracked composable lambda under key, through composableLambdaInstance.
 */
package T

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** Short name for a composable lambda (key, block) made during composition. */
object f_2 {
    @JvmStatic fun b(key: Int, block: Any, composer: Composer): ComposableLambda = composableLambdaInstance(key, true, block)
}
