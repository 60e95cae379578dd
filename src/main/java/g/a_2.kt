/*
 * Bridges callers holding an explicit Composer to AnimatedContent and Image, and adds numeric
 * helpers: size and offset packing, pointer positions fed to two one-axis velocity trackers, and a
 * polynomial least-squares fit. The composable wrappers cast a @Composable lambda to its
 * (Composer, Int) form and run it in the caller's composer. In d the low word is masked, so d(1,
 * -1) gives 0x00000001FFFFFFFF and y's sign can't spill into x.
 */
package g

import androidx.compose.ui.Modifier

/** Short names for AnimatedContent, packing a Size(width, height), an icon cache and a least-squares polynomial fit. */
object a_2 {
    /**
     * AnimatedContent(targetState, modifier, transitionSpec, contentAlignment, label, contentKey, content) with an
     * explicit composer; null arguments take AnimatedContent's defaults.
     */
    @JvmStatic fun a(
        target: Any?, modifier: androidx.compose.ui.Modifier?, transitionSpec: Any?, alignment: Any?, label: String,
        contentKey: Any?, content: Any, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int,
    ) {
        // A null transitionSpec becomes M1.CrossFade(7); alignment and contentKey aren't
        // forwarded, so AnimatedContent's own defaults apply to them.
        @Suppress("UNCHECKED_CAST")
        val body: @androidx.compose.runtime.Composable () -> Unit = {
            androidx.compose.animation.AnimatedContent(
                target, modifier ?: androidx.compose.ui.Modifier,
                (transitionSpec ?: M1.CrossFade(7)) as (androidx.compose.animation.AnimatedContentTransitionScope<Any?>) -> androidx.compose.animation.ContentTransform,
                label = label,
                content = app.home.asContent(content),
            )
        }
        // Runs in the caller's composer with 0 as the change flags, not changed.
        @Suppress("UNCHECKED_CAST")
        (body as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, 0)
    }

    /**
     * B5.v_2.a builds the packed Size long from the pair.
     */
    @JvmStatic fun g(width: Float, height: Float): Long = B5.v_2.a(width, height)

    /** The Feedback icon, cached once built. */
    @JvmField var d: androidx.compose.ui.graphics.vector.ImageVector? = null

    /** An IntOffset(x, y), packed. */
    @JvmStatic fun d(x: Int, y: Int): Long = (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)

    /**
     * VelocityTracker.addPointerInputChange: a press starts the tracking afresh; the change's
     * historical positions, then its own, go into the trackers at their times.
     */
    @JvmStatic fun i(tracker: r0.c_2, change: androidx.compose.ui.input.pointer.PointerInputChange) {
        // A press that was up in the previous event starts a new gesture, so both trackers drop
        // their samples and restart at index 0.
        if (change.pressed && !change.previousPressed) {
            tracker.a.dataPoints.fill(null)
            tracker.b.dataPoints.fill(null)
            tracker.a.index = 0
            tracker.b.index = 0
        }
        // Older historical samples go in first, keeping each tracker's samples in time order; a
        // takes x positions, b takes y positions.
        @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
        change.historical.forEach {
            tracker.a.addPosition(it.position.x, it.uptimeMillis)
            tracker.b.addPosition(it.position.y, it.uptimeMillis)
        }
        tracker.a.addPosition(change.position.x, change.uptimeMillis)
        tracker.b.addPosition(change.position.y, change.uptimeMillis)
        // c keeps the latest change's uptime.
        tracker.c = change.uptimeMillis
    }

    /** Image with an explicit composer: the filter is an e0.x_2; mask bits 3 and 5 leave alignment and alpha at their defaults. */
    @JvmStatic fun c(
        painter: androidx.compose.ui.graphics.painter.Painter, description: String?, modifier: Modifier, alignment: androidx.compose.ui.Alignment?,
        scale: androidx.compose.ui.layout.ContentScale, alpha: Float, colorFilter: e0.x_2?, composer: androidx.compose.runtime.Composer, changed: Int, mask: Int,
    ) {
        // Mask 40 (bits 3 and 5) gives Center and alpha 1 whatever was passed; a null e0.x_2, or
        // one whose matrix is unset, means no colour filter.
        val content: @androidx.compose.runtime.Composable () -> Unit = {
            androidx.compose.foundation.Image(
                painter, description, modifier, (if (mask and 8 == 0) alignment else null) ?: androidx.compose.ui.Alignment.Center,
                scale, if (mask and 32 == 0) alpha else 1f, colorFilter?.filter,
            )
        }
        // The caller's changed flags pass through here.
        @Suppress("UNCHECKED_CAST")
        (content as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, changed)
    }

    /**
     * Fits y = c0 + c1·x + c2·x² ... to the first sampleCount points by least squares (QR by Gram-Schmidt)
     * and writes the c's into coefficients, whose size - 1 is the degree; with fewer samples the degree
     * drops to sampleCount - 1 and the higher coefficients are 0. Throws IllegalArgumentException when
     * there is no fit: no samples, a degree under 1, or x values that can't tell the terms apart.
     */
    @JvmStatic fun R(x: FloatArray, y: FloatArray, sampleCount: Int, coefficients: FloatArray): FloatArray {
        require(coefficients.size >= 2) { "The degree must be at positive integer" }
        require(sampleCount > 0) { "At least one point must be provided" }
        // n is how many terms are fitted: 3 coefficients with 2 samples gives n = 2, a line
        // through both points.
        val n = minOf(coefficients.size, sampleCount)
        // a[i] holds x^i for each sample; q becomes its orthonormal basis and r the upper-triangular factor.
        val a = Array(n) { i -> FloatArray(sampleCount) { h -> Math.pow(x[h].toDouble(), i.toDouble()).toFloat() } }
        val q = Array(n) { FloatArray(sampleCount) }
        val r = Array(n) { FloatArray(n) }
        // Sums only the first sampleCount entries, so x and y may be longer than the samples used.
        fun dot(u: FloatArray, v: FloatArray): Float {
            var sum = 0f
            for (h in 0 until sampleCount) sum += u[h] * v[h]
            return sum
        }
        // Modified Gram-Schmidt: column j minus its projections on the earlier q's, then
        // normalised, becomes q[j]. Example: x = (0, 1), y = (1, 3) with 2 coefficients fits c0 =
        // 1, c1 = 2.
        for (j in 0 until n) {
            val w = q[j]
            a[j].copyInto(w)
            for (i in 0 until j) {
                val d = dot(w, q[i])
                for (h in 0 until sampleCount) w[h] -= d * q[i][h]
            }
            // A tiny norm means x^j is nearly a mix of lower powers, as when every sample has the
            // same x and n is at least 2.
            val norm = Math.sqrt(dot(w, w).toDouble()).toFloat()
            require(norm >= 0.000001f) { "Vectors are linearly dependent or zero so no solution" }
            for (h in 0 until sampleCount) w[h] /= norm
            for (i in j until n) r[j][i] = dot(w, a[i])
        }
        // R c = Qt y, solved from the last row up.
        for (i in n - 1 downTo 0) {
            var t = dot(q[i], y)
            for (j in n - 1 downTo i + 1) t -= r[i][j] * coefficients[j]
            // r[i][i] equals column i's norm, which passed the 1e-6 check above.
            coefficients[i] = t / r[i][i]
        }
        // Terms from n on are zeroed: 2 samples into 4 slots leave c2 = c3 = 0.
        coefficients.fill(0f, n)
        return coefficients
    }
}
