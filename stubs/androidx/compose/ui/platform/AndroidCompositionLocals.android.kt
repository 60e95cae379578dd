// Stand-in for Android-only Compose's AndroidCompositionLocals (not served for the desktop):
// the context and view the host provides (see androidx.activity.compose.setContent).
@file:JvmName("AndroidCompositionLocals")
package androidx.compose.ui.platform

import android.content.Context
import android.view.View
import androidx.compose.runtime.staticCompositionLocalOf

val LocalContext = staticCompositionLocalOf<Context> { error("CompositionLocal LocalContext not present") }

val LocalView = staticCompositionLocalOf<View> { error("CompositionLocal LocalView not present") }
