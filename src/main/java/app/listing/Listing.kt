/*
 * Holds one shared loading lambda, created once, that draws ProfileSkeleton as a list item, plus
 * an alias for the list key getter.
 */
package app.listing

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.ProfileSkeleton

typealias IndexedKeyGetter = app.lists.ItemKeyGetter

/** The loading placeholder of a results list. */
object SkeletonContent {
    @JvmField val instance: @Composable LazyItemScope.() -> Unit = { ProfileSkeleton(null) }
}
