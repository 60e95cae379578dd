/*
 * Lays out the sign-in screen inside BoxWithConstraints. It draws two radial gradient layers, a
 * top row with a logo and a Skip or Close action, a header that collapses while the keyboard is
 * open, and a rounded panel that holds a scrolling column. The caller owns all state and passes it
 * in as State or MutableState parameters. This function reads step and phoneError itself and
 * forwards the rest to AuthContent inside an AnimatedContent keyed on step. The panel column and a
 * LaunchedEffect share one scroll state, and the effect jumps to the bottom whenever the keyboard
 * appears.
 */
package app.signin

import android.content.Context
import android.view.View
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import theme.BrandColor
import theme.ErrorColor
import theme.LinkColor
import theme.MutedText
import theme.SurfaceColor
import ui.bounceClick
import com.dashit.app.R

/**
 * The opt-in is required because WindowInsets.isImeVisible is marked ExperimentalLayoutApi.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun LoginScreenContent(
    showSkip: Boolean,
    rootView: View,
    activity: () -> Unit,
    scaffoldState: State<Float>,
    step: MutableState<AuthStep>,
    viewModel: CoroutineScope,
    context: Context,
    termsConfigured: Boolean,
    phone: MutableState<String>,
    phoneError: MutableState<String?>,
    expiresAt: MutableState<Long>,
    errorMessage: MutableState<String?>,
    isLoading: MutableState<Boolean>,
    codeValue: MutableState<String>,
    canResend: MutableState<Boolean>,
    resendCountdown: MutableState<String>,
) {
    // The maxWidth from these constraints drives both the header height and the gradient geometry
    // below.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        val density = LocalDensity.current
        // The header height is thirty percent of the available width, clamped to 170..280dp: a
        // 400dp width gives 120dp, which is raised to 170dp; 800dp gives 240dp; 1000dp gives
        // 300dp, which is capped at 280dp.
        val headerHeight = (maxWidth * 0.30f).coerceIn(170.dp, 280.dp)
        val topRed = BrandColor

        // This is the stronger glow, centred horizontally at headerHeight × 0.95 + 70dp from the
        // top: with a headerHeight of 170dp that is 231.5dp down, and on a 400dp-wide screen the
        // radius is 300dp.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.radialGradient(
                        colors = listOf(topRed.copy(alpha = 0.42f), Color.Transparent),
                        center = with(density) {
                            // Brush coordinates are in pixels, so the dp values go through density
                            // first.
                            Offset((maxWidth / 2).toPx(), (headerHeight * 0.95f + 70.dp).toPx())
                        },
                        radius = with(density) { (maxWidth * 0.75f).toPx() }
                    )
                )
        )

        // This fainter glow is anchored at the top-right corner, with a radius of 80% of the
        // width.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.radialGradient(
                        colors = listOf(topRed.copy(alpha = 0.14f), Color.Transparent),
                        center = with(density) { Offset(maxWidth.toPx(), 0f) },
                        radius = with(density) { (maxWidth * 0.8f).toPx() }
                    )
                )
        )

        // The LaunchedEffect below and the panel column's verticalScroll both use this state, so
        // they must refer to the same instance.
        val scrollState = rememberScrollState()
        val imeVisible = WindowInsets.isImeVisible
        // The effect is keyed on imeVisible, so it restarts each time the keyboard opens or
        // closes. Only an opening scrolls, moving to maxValue so that the bottom of the panel is
        // in view.
        LaunchedEffect(imeVisible) {
            if (imeVisible) {
                scrollState.animateScrollTo(scrollState.maxValue)
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .imePadding()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 6.dp, end = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.signin_logo),
                    contentDescription = "Acme",
                    modifier = Modifier.size(30.dp)
                )
                // This weighted spacer pushes the Skip or Close action to the end of the row.
                Spacer(modifier = Modifier.weight(1f))
                // Either branch clears focus on rootView before invoking activity, so both actions
                // run the same callback and differ only in appearance: a Skip label or a Close
                // icon.
                if (showSkip) {
                    val handleSkip = {
                        rootView.clearFocus()
                        activity()
                    }
                    Text(
                        text = "Skip",
                        modifier = Modifier
                            .bounceClick(0.96f, handleSkip)
                            .padding(horizontal = 12.dp, vertical = 10.dp),
                        color = Color.White.copy(alpha = 0.85f),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                } else {
                    val handleClose = {
                        rootView.clearFocus()
                        activity()
                    }
                    // The 44dp box is the clickable area, and it is larger than the 22dp icon it
                    // centres.
                    Box(
                        modifier = Modifier
                            .size(44.dp)
                            .bounceClick(0.88f, handleClose),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = "Close",
                            modifier = Modifier.size(22.dp),
                            tint = Color.White.copy(alpha = 0.85f)
                        )
                    }
                }
            }

            // The header is removed while the keyboard is open, and it expands and fades back in
            // when the keyboard closes.
            AnimatedVisibility(
                visible = !imeVisible,
                enter = expandVertically() + fadeIn(),
                exit = shrinkVertically() + fadeOut()
            ) {
                AuthHeader(headerHeight, scaffoldState)
            }

            // A small gap stays under the top row in place of the hidden header.
            if (imeVisible) {
                Spacer(modifier = Modifier.height(12.dp))
            }

            // weight(1f) gives the panel all the height left after the top row and header. clip
            // comes before background so that the fill follows the rounded top corners.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .clip(RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp))
                    .background(SurfaceColor)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                        .navigationBarsPadding()
                        .padding(start = 24.dp, top = 26.dp, end = 24.dp, bottom = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Any step other than Phone, Code or Name falls back to the generic title.
                    val titleText = when (step.value) {
                        AuthStep.Phone -> "Your mobile number"
                        AuthStep.Code -> "Enter the code"
                        AuthStep.Name -> "What's your name?"
                        else -> "Log in or sign up"
                    }
                    AuthTitle(titleText)

                    // Each transition renders AuthContent with its own target step, so the
                    // outgoing and incoming content can differ during the animation. step and
                    // errorMessage are passed through unchecked casts to MutableState<Any?>. The
                    // casts keep the same objects, so writes made by AuthContent reach the
                    // caller's state.
                    AnimatedContent(targetState = step.value, label = "auth_step") { target ->
                        @Suppress("UNCHECKED_CAST")
                        AuthContent(
                            viewModel,
                            rootView,
                            activity,
                            context,
                            target,
                            termsConfigured,
                            isLoading,
                            phoneError,
                            step as MutableState<Any?>,
                            canResend,
                            phone,
                            errorMessage as MutableState<Any?>,
                            codeValue,
                            expiresAt,
                            resendCountdown
                        )
                    }

                    // This text appears below the step content only while phoneError holds a
                    // message.
                    phoneError.value?.let {
                        Text(
                            text = it,
                            color = ErrorColor,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }

                    val accentColor = LinkColor
                    val linkStyles = TextLinkStyles(
                        style = SpanStyle(color = accentColor, fontWeight = FontWeight.SemiBold)
                    )
                    // Only the appended Terms and Privacy Policy segments carry link annotations
                    // and the accent style; the surrounding words are plain text.
                    val annotatedText = buildAnnotatedString {
                        append("By continuing, you agree to our ")
                        withLink(LinkAnnotation.Url("https://acme.example/terms/", linkStyles)) {
                            append("Terms")
                        }
                        append(" and ")
                        withLink(LinkAnnotation.Url("https://acme.example/privacy/", linkStyles)) {
                            append("Privacy Policy")
                        }
                        append(".")
                    }

                    // This text is emitted last, so it sits at the bottom of the scrolling column,
                    // after the error text.
                    Text(
                        text = annotatedText,
                        modifier = Modifier.fillMaxWidth(),
                        color = MutedText,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 17.sp
                    )
                }
            }
        }
    }
}
