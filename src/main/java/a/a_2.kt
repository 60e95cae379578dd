/*
 * Draws a one-shot confetti burst: a_2.a runs WalletConfetti in the caller's composition, which
 * remembers a clock and 36 seeded particles, starts WalletFadeAnimation once, and redraws the
 * canvas as the clock moves, drawing nothing once it reaches 1.
 */
package a

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.wallet.animation.Particle
import app.wallet.animation.WalletFadeAnimation
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

/** The wallet sheet's confetti overlay for new users, callable with an explicit composer. */
object a_2 {
    @JvmStatic fun a(modifier: Modifier, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { WalletConfetti(modifier) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

private val confettiColors = longArrayOf(0xFFFF5B00, 0xFFFFC107, 0xFF2F7CF6, 0xFF22C55E, 0xFFE91E63)

/**
 * Particles burst out and down from near the top while the fade clock (WalletFadeAnimation) runs
 * to 1, fading out as it does; the same drawing as the last kind of signin/UiLambda.
 */
@Composable
private fun WalletConfetti(modifier: Modifier) {
    val clock = remember { Animatable(0f) }
    val particles = remember {
        // A fixed seed gives the same burst every time: angles in (-π, 0], speeds 120 to 320,
        // radii 3 to 6, colours cycling through the five above by index.
        val random = Random(7)
        List(36) {
            Particle(
                (-PI * random.nextDouble()).toFloat(), 120f + 200f * random.nextFloat(),
                Color(confettiColors[it % confettiColors.size]).value.toLong(), 3f + 3f * random.nextFloat(),
            )
        }
    }
    LaunchedEffect(Unit) { WalletFadeAnimation(clock)() }
    Canvas(modifier) {
        val t = clock.value
        if (t >= 1f) return@Canvas
        val center = Offset(size.width / 2f, 40.dp.toPx() + 64.dp.toPx())
        // Positions are in dp times density: at t = 0.5, age is 0.85, and a particle at angle -π/2
        // with speed 200 sits 260 × 0.7225 − 170 = 17.85 dp below the centre.
        val age = 1.7f * t
        for (p in particles) {
            val x = density * (cos(p.angle) * p.speed * age) + center.x
            val y = density * (260f * age * age + sin(p.angle) * p.speed * age) + center.y
            // Alpha falls from 1 to 0 as t nears 1, and the stored Long turns back into a Color
            // through its packed value.
            drawCircle(Color(p.color.toULong()).copy(alpha = (1f - t).coerceIn(0f, 1f)), density * p.radius, Offset(x, y))
        }
    }
}
