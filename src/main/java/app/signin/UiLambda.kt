/*
 * Packs many small UI callbacks into one function object: invoke switches on kind and casts arg,
 * primary and secondary to whatever that branch needs, so each kind must be created with matching
 * values or a ClassCastException follows. The branches filter a digit code, paint a shimmer band,
 * fill lazy lists, draw two particle effects, a progress ring and a scaled glyph, register a
 * lifecycle observer, set a semantics description and submit input. Every branch but kind 5
 * returns Unit.
 */
package app.signin

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import g0.W
import g0.o
import g0.w0
import u.n
import u.o

import android.content.Context

import theme.isDarkTheme
import e2.Catalog
import app.address.RowContentType
import app.address.RowHeaderContent
import app.cart.ShimmerDimens
import app.order.ui.BurstParticle
import app.order.ui.GlyphKind
import app.order.ui.IndexedKey
import app.order.ui.ItemKeyFactory
import app.order.ui.RowItemContent
import app.order.ui.ScreenSession
import app.order.ui.drawFirstGlyph
import app.order.ui.drawSecondGlyph
import app.wallet.animation.Particle
import t2.InputModel

import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import app.home.composableLambdaInstance
import androidx.compose.runtime.internal.ComposableLambda
import lambdas.ListFunction

// Function object whose behaviour is chosen by [kind]; [primary] and
// [secondary] are the values it was created with.
@Suppress("UNCHECKED_CAST")
class UiLambda(
    @JvmField val kind: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
) : (Any?) -> Any? {

    /**
     * Kinds 1 and 10, and any value not matched, fall to the last branch, which expects a
     * DrawScope argument, an Animatable in primary and a particle list in secondary.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        // Keeps the digits of the entered text, at most six; a full
        // six-digit code is also handed to the second callback.
        0 -> {
            // Digits are filtered before truncating, so "12a34-567" becomes "1234567" and then
            // "123456"; non-digits never count against the limit.
            val filtered = (arg as String).filter { it.isDigit() }
            val code = filtered.take(6)
            (primary as (String) -> Unit)(code)
            // primary sees every edit, even a shorter or empty code; secondary fires only at
            // exactly six digits, so input "12a3" sends "123" to primary alone.
            if (code.length == 6) {
                (secondary as (String) -> Unit)(code)
            }
            Unit
        }
        // Draws the content, then a gradient band that moves across it
        // once every 1600 units of the phase in primary.
        2 -> {
            val drawScope = arg as ContentDrawScope
            // Content is drawn first because the band uses SrcAtop, which paints only where that
            // content already left pixels.
            drawScope.drawContent()
            val band = with(drawScope) { ShimmerDimens.bandWidth.dp.toPx() }
            // The phase is wrapped into a fraction of a 1600 cycle: a phase of 2000 gives 400 /
            // 1600 = 0.25.
            val cycle = ((primary as MutableState<*>).value as Number).toLong() % 1600L / 1600f
            // The band's left edge moves from one band width left of the origin at fraction 0 to
            // nearly the travel width at fraction 1, shifted left by the offset in secondary, so
            // it enters and leaves outside the travel span.
            val start = (with(drawScope) { ShimmerDimens.travelWidth.dp.toPx() } + band) * cycle + -band - (secondary as MutableFloatState).floatValue
            val edgeColor = Color.Transparent
            val baseColor = Color.White
            // The highlight is far fainter on a dark theme, 0.06 alpha against 0.55.
            val alpha = if (isDarkTheme()) 0.06f else 0.55f
            val colors = arrayOf(edgeColor, baseColor.copy(alpha = alpha), edgeColor)
            // The gradient runs transparent, white, transparent from start to start plus band, so
            // the band fades out at both edges.
            drawScope.drawRect(Brush.horizontalGradient(colors.asList(), start, band + start), blendMode = BlendMode.SrcAtop)
            Unit
        }
        // primary is the tabs list; secondary is the selected state.
        3 -> {
            val lazyListScope = arg as LazyListScope
            val selected = secondary as MutableState<*>

            // Adds the header first, passing no key, a composable over RowHeaderContent with the
            // selected state, and 3.
            lazyListScope.n(
                null,
                composableLambdaInstance<ComposableLambda>(-1058966964, true, RowHeaderContent(selected, 1)),
                3
            )
            val tabsItems = primary as List<*>
            val tabsSize = tabsItems.size
            // Then one row per tab: the count is the list size, the key is null, and content type
            // and row content come from RowContentType and RowItemContent over the tabs.
            lazyListScope.o(
                tabsSize,
                null,
                RowContentType(3, tabsItems),
                composableLambdaInstance<ComposableLambda>(-632812321, true, RowItemContent(tabsItems, selected, 0)),
            )
            Unit
        }
        // Particles flying out of the centre, falling and spinning while
        // the progress from primary is between 0 and 1.
        4 -> {
            val drawScope = arg as DrawScope
            val phase = ((primary as () -> Any?).invoke() as Number).toFloat()
            // A phase of 0 or less, or 1 or more, skips the whole burst.
            if (!(phase <= 0f) && !(phase >= 1f)) {
                // easedPhase stretches the 0 to 1 progress over 0 to 2.2; phase 0.5 gives 1.1.
                val easedPhase = 2200 * phase / 1000f
                val density = drawScope.density
                val center = Offset(
                    drawScope.size.width / 2f,
                    drawScope.size.height / 2f
                )
                // At phase 0.5, strengthFactor is 0.5 and intensityScale is 1 - min(0.6, 0.385) =
                // 0.615; once easedPhase passes about 1.71 the scale stays at 0.4, slowing outward
                // travel late in the burst.
                val strengthFactor = max(0f, 1f - phase)
                val intensityScale = 1f - min(0.6f, 0.35f * easedPhase)
                for (piece in (secondary as List<BurstParticle>)) {
                    val originX = center.x
                    val angleCos = cos(piece.angle).toFloat()
                    val speed = piece.speed
                    val edgeTx = angleCos * speed * easedPhase * intensityScale * density + originX
                    val originY = center.y
                    // The 310 times easedPhase squared term pulls each piece down ever faster
                    // while the sine term carries it outward; both are in dp and scaled by
                    // density.
                    val edgeTy = (310f * easedPhase * easedPhase + sin(piece.angle).toFloat() * speed * easedPhase * intensityScale) * density + originY
                    val size = piece.size
                    val segmentLen = d0.f_2.d(size) * density
                    val segmentThickness = d0.f_2.b(size) * density

                    // Translating to the piece's position before rotating spins each piece about
                    // its own point rather than the canvas origin.
                    drawScope.drawContext.transform.translate(edgeTx, edgeTy)
                    try {
                        val angleDegrees = Math.toDegrees((piece.spin * easedPhase).toDouble()).toFloat()
                        val drawContext = drawScope.drawContext
                        val previousSize = drawContext.size
                        drawContext.canvas.save()
                        try {
                            drawContext.transform.rotate(angleDegrees)
                            val color = e0.v_2.b(strengthFactor, piece.color)
                            val topLeft = a5.a_2.f(-segmentLen / 2f, -segmentThickness / 2f)
                            val rectSize = g.a_2.g(segmentLen, segmentThickness)
                            val corner = 1.5f * density
                            DrawScope.o(drawScope, color, topLeft, rectSize, B5.v_2.a(corner, corner), null, 0.0f, 240)
                        } finally {
                            // Restoring canvas and size here, and undoing the translation in the
                            // outer finally, keeps one piece's transform from leaking into the
                            // next or into later drawing.
                            drawContext.canvas.restore()
                            drawContext.size = previousSize
                        }
                    } finally {
                        drawScope.drawContext.transform.translate(-edgeTx, -edgeTy)
                    }
                }
            }
            Unit
        }
        5 -> {
            val session = secondary as ScreenSession
            // Registers an observer for the session on the owner's lifecycle and returns the
            // object built from owner, observer and session, the only non-Unit result.
            val observer = G1.SessionObserver(session, 1)
            val owner = primary as LifecycleOwner
            owner.lifecycle.addObserver(observer)
            U.ObserverRemoval(owner, observer, session, 2)
        }
        6 -> {
            val scope = arg as SemanticsPropertyReceiver
            // Example: "Order 12" and "Out for delivery" give "Order 12. Out for delivery. Opens
            // live tracking".
            val title = (primary as String) + ". " + (secondary as String) + ". Opens live tracking"
            scope.contentDescription = title
            Unit
        }
        // A filled disc, a stroked track, then an arc from the top whose
        // sweep follows the fraction in secondary.
        7 -> {
            val drawScope = arg as DrawScope
            // One 3 dp width in pixels is shared by the track and the arc so they line up.
            val px = with(drawScope) { 3.dp.toPx() }
            val trackColor = e0.v_2.c
            DrawScope.w0(drawScope, e0.v_2.b(0.06f, trackColor), 0f, 0L, 0f, null, 126)
            DrawScope.w0(drawScope, e0.v_2.b(0.12f, trackColor), 0f, 0L, 0f, g0.g_2(px, 0f, 0, 0, 30), 110)
            // The arc starts at -90 degrees, the top, and sweeps clockwise by the fraction times
            // 360: 0.25 gives 90 degrees, ending at the right.
            DrawScope.W(
                drawScope,
                ((primary as State<*>).value as Color).value.toLong(),
                -90f,
                ((secondary as State<*>).value as Number).toFloat() * 360f,
                0L,
                0L,
                g0.g_2(px, 0f, 1, 0, 26),
                880,
            )
            Unit
        }
        // Draws a disc and the glyph chosen by primary in a 120-unit box,
        // scaled to fit and centred.
        8 -> {
            val kindOfGlyph = primary as GlyphKind
            val scope = arg as DrawScope

            // side scales the 120-unit design box to the smaller dimension: a 300 by 240 area
            // gives side 2, a 240 box, dx 30 and dy 0.
            val side = min(
                scope.size.width,
                scope.size.height
            ) / 120f
            val width = scope.size.width
            val box = 120f * side
            val dx = (width - box) / 2f
            val dy = (scope.size.height - box) / 2f

            scope.drawContext.transform.translate(dx, dy)
            try {
                val drawContext = scope.drawContext
                val previousSize = drawContext.size
                drawContext.canvas.save()
                try {
                    // Scaling around Offset.Zero after the centring translation lets the disc and
                    // glyphs use fixed 0 to 120 coordinates.
                    drawContext.transform.scale(side, side, Offset.Zero)
                    DrawScope.w0(scope, e0.v_2.b(0.06f, e0.v_2.c), 56f, a5.a_2.f(60f, 60f), 0f, null, 120)
                    val value = secondary as MutableFloatState
                    // Only two GlyphKind ordinals are handled; any other throws
                    // NoWhenBranchMatchedException.
                    when (kindOfGlyph.ordinal) {
                        0 -> drawFirstGlyph(scope, value.floatValue)
                        1 -> drawSecondGlyph(scope, value.floatValue)
                        else -> throw NoWhenBranchMatchedException()
                    }
                } finally {
                    // Resetting here and in the outer finally leaves the scope unchanged even if a
                    // glyph throws.
                    drawContext.canvas.restore()
                    drawContext.size = previousSize
                }
            } finally {
                scope.drawContext.transform.translate(-dx, -dy)
            }
            Unit
        }
        9 -> {
            val scope = arg as LazyListScope
            val items = (primary as Catalog).items
            // Rows get keys from IndexedKey with ItemKeyFactory, content type from ListFunction
            // kind 5, and content from RowItemContent with the Android Context, under the same
            // composable key number as the tab rows of kind 3.
            val keyFactory = ItemKeyFactory(1)
            val count = items.size
            val key = IndexedKey(1, keyFactory, items)
            val contentType = ListFunction(5, items)
            val content = RowItemContent(items, secondary as Context, 1)

            scope.o(
                count,
                key,
                contentType,
                composableLambdaInstance<ComposableLambda>(
                    -632812321,
                    true,
                    content
                )
            )
            Unit
        }
        11 -> {
            val text = arg as String
            val self = primary as InputModel

            // Pending value and input field are cleared before submitting; submit takes the arg
            // text, not input.value, so the reset loses nothing; the flag in secondary is then set
            // to false.
            self.pending.value = null
            val input = self.input
            input.value = ""
            self.submit(text)
            (secondary as MutableState<Boolean>).value = false
            Unit
        }
        // Particles drifting out and down from a point near the top,
        // fading out as the animated fraction in primary reaches 1.
        else -> {
            val drawScope = arg as DrawScope
            val t = ((primary as Animatable<Float, AnimationVector1D>).value as Number).toFloat()

            if (!(t >= 1.0f)) {
                val r = drawScope.size.width / 2f
                val crown = with(drawScope) { 64.dp.toPx() }
                // Particles start at the horizontal middle, 40 dp plus 64 dp, that is 104 dp,
                // below the top.
                val center = Offset(r, with(drawScope) { 40.dp.toPx() } + crown)

                for (particle in (secondary as List<Particle>)) {
                    // At t = 0.5, age is 0.85 and the downward term is 260 * 0.85² ≈ 187.9 dp,
                    // added to the angle-driven travel.
                    val age = 1.7f * t
                    val originX = center.x
                    val angleCos = cos(particle.angle).toFloat()
                    val speed = particle.speed
                    val cx = drawScope.density * (angleCos * speed * age) + originX
                    val originY = center.y
                    val drift = 260f * age * age + sin(particle.angle).toFloat() * speed * age
                    val cy = drawScope.density * drift + originY

                    // The fading value is 1 - t clamped to 0..1, so t = 0.5 passes 0.5 with the
                    // particle colour; nothing draws once t reaches 1.
                    DrawScope.w0(
                        drawScope,
                        e0.v_2.b((1f - t).coerceIn(0.0f, 1.0f), particle.color),
                        drawScope.density * particle.radius,
                        a5.a_2.f(cx, cy),
                        0f,
                        null,
                        120
                    )
                }
            }
            Unit
        }
    }
}
