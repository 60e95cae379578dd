// Stand-in for androidx.activity.compose (not served here): setContent (which provides the activity
// as context, view and lifecycle owner), BackHandler and rememberLauncherForActivityResult over the
// ComponentActivity stand-in.
package androidx.activity.compose

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.compose.LocalLifecycleOwner

/** Keeps the content, with this activity as its context and its decor view as its view. */
fun ComponentActivity.setContent(parent: CompositionContext? = null, content: @Composable () -> Unit) {
    val activity = this
    // parent is ignored and no view is made; androidx's setContent installs a ComposeView as the
    // content view, with parent as its composition parent.
    this.content = {
        CompositionLocalProvider(
            LocalContext provides activity, LocalView provides activity.window.decorView, LocalLifecycleOwner provides activity,
        ) {
            content()
        }
    }
}

@Composable
fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) {
    // Quietly does nothing outside a ComponentActivity; androidx's BackHandler throws when no
    // back-press dispatcher owner is provided.
    val activity = LocalContext.current as? ComponentActivity ?: return
    val currentEnabled = rememberUpdatedState(enabled)
    val currentOnBack = rememberUpdatedState(onBack)
    val callback = remember { Pair({ currentEnabled.value }, { currentOnBack.value() }) }
    DisposableEffect(activity) {
        activity.backCallbacks.add(callback)
        onDispose { activity.backCallbacks.remove(callback) }
    }
}

/** Launches the intent for a result; the stand-in host has no other activity, so it answers cancelled. */
class ManagedActivityResultLauncher(private val onResult: (ActivityResult) -> Unit) {
    fun launch(input: Intent) = onResult(ActivityResult(Activity.RESULT_CANCELED, null))
}

@Composable
fun rememberLauncherForActivityResult(
    contract: ActivityResultContracts.StartActivityForResult,
    onResult: (ActivityResult) -> Unit
): ManagedActivityResultLauncher {
    val current = rememberUpdatedState(onResult)
    return remember { ManagedActivityResultLauncher { current.value(it) } }
}
