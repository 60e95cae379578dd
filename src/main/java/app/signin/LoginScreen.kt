/*
 * Hosts the sign-in screen. It remembers every piece of sign-in state once and starts the header's
 * breathing animation. On first composition it runs GoogleStateCheck, it routes system back
 * through ConsentAction, and it passes everything to LoginScreenContent. signInOpen is top-level
 * state, so it outlives any single composition of this screen.
 */
package app.signin

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import app.theme.AppColors

/** Whether the sign-in screen shows: the profile entry opens it while nobody is signed in. */
val signInOpen = mutableStateOf(false)

/**
 * The sign-in screen's host: owns its states, starts on the phone step with code sign-in (falling
 * back to Google when that is off), and steps back on back. onClose runs on Skip/Close and once
 * signed in.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun LoginScreen(showSkip: Boolean, onClose: () -> Unit) {
    val view = LocalView.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The glow runs from 0 to 1 over 2400 ms and back again, without end, so one full breath takes
    // 4.8 s.
    val glow = rememberInfiniteTransition(label = "auth_header")
        .animateFloat(0f, 1f, infiniteRepeatable(tween(2400), RepeatMode.Reverse), label = "auth_glow")
    // Each state is remembered, so it survives recomposition but starts over from these values
    // when the screen re-enters composition.
    val step = remember { mutableStateOf(AuthStep.Phone) }
    val signInWithCode = remember { mutableStateOf(true) }
    val phone = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    // resendAt starts at 0 and sessionId at null, so before the first send there is no resend wait
    // and no session.
    val resendAt = remember { mutableStateOf(0L) }
    val sessionId = remember { mutableStateOf<String?>(null) }
    val busy = remember { mutableStateOf(false) }
    val code = remember { mutableStateOf("") }
    val name = remember { mutableStateOf("") }
    // Runs once each time the screen enters composition. signInWithCode is handed over as a
    // nullable Boolean state through an unchecked cast.
    LaunchedEffect(Unit) { GoogleStateCheck(step, busy, signInWithCode as MutableState<Boolean?>)(this) }
    // The action is remembered without keys, so every back press uses the callback built on first
    // composition, including the onClose it captured then.
    BackHandler(onBack = remember { ConsentAction(onClose, step, error, signInWithCode) })
    // A full page: taps stop here rather than reaching the screen beneath.
    Box(Modifier.fillMaxSize().background(AppColors.background).pointerInput(Unit) {}) {
        // The same state objects go down to the content, so changes made by the jobs and by
        // GoogleStateCheck show up on screen.
        LoginScreenContent(
            showSkip, view, onClose, glow, step, scope, context, true, phone, error, resendAt, sessionId, busy,
            code, signInWithCode, name,
        )
    }
}
