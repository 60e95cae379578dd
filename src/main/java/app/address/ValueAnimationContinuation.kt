package app.address

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import kotlinx.coroutines.CoroutineScope

/** Springs the sheet progress back to 0, then runs [onClosed]. */
internal fun animateSheetClosed(
    sheetProgress: Animatable<Float, AnimationVector1D>,
    onClosed: () -> Unit,
): suspend CoroutineScope.() -> Unit = {
    sheetProgress.animateTo(0f, spring(dampingRatio = 1f, stiffness = 700f))
    onClosed()
}
