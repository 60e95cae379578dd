// Stand-in for Android-only Compose's WindowInsets.isImeVisible (not served for the desktop):
// the device runner has no soft keyboard, so it is never visible.
@file:JvmName("WindowInsets_androidKt")
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composable

@ExperimentalLayoutApi
val WindowInsets.Companion.isImeVisible: Boolean
    @Composable get() = false
