/*
 * Maps one argument to a value by a fixed case number. Most cases read the id, name or image URL
 * of a Product or Category, build prefixed string keys, or test availability and blank image URLs.
 * Case 14 instead draws a scaled picture into a DrawScope. Apart from kind the class holds no
 * state, so one instance can be reused for many calls. The argument must have the type that the
 * chosen case casts to, or the cast throws ClassCastException.
 */
package app.order.ui

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import app.categories.Category
import app.model.Product

/**
 * Capture-free single-argument function whose body is chosen by [kind].
 */
class SelectorFunction(@JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * Kinds 0 and 13 return the same product id, 6 and 18 the same negated availability, and 7 and
     * 19 the same blank-URL test. Any kind outside 0 to 19 returns the product name, and cases
     * that only draw return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        val unit = Unit
        return when (kind) {
            0 -> (p1 as Product).id
            1 -> (p1 as Category).id
            // Only the first element is read, so an empty list throws NoSuchElementException; a
            // list whose first product id is 7 gives grid_7.
            2 -> "grid_" + ((p1 as List<*>).first() as Product).id
            3 -> "cat_" + (p1 as Category).id
            // The cast binds before the concatenation, so a String argument x yields recent_x, and
            // a non-String argument throws.
            4 -> "recent_" + p1 as String
            5 -> "category_" + p1 as String
            6 -> !(p1 as Product).isAvailable
            7 -> (p1 as Product).imageUrl.isBlank()
            8 -> {
                app.home.P_2.a_3
                unit
            }
            9 -> ((p1 as List<*>).first() as Category).id
            10 -> ((p1 as List<*>).first() as Product).id
            11 -> p1 as Int
            12 -> unit
            13 -> (p1 as Product).id
            14 -> {
                val scope = p1 as DrawScope
                // The background fill covers the whole canvas before any translation, so the
                // margins left by centering are painted too.
                scope.drawRect(Color(4294045418L))
                // Scale a 400-unit drawing to the canvas and center it
                val scale = scope.size.minDimension / 400f
                val width = scope.size.width
                // For an 800 by 600 canvas, scale is 1.5, scaledSize is 600, left is 100 and top
                // is 0, so the square fills the height and is centered across the width.
                val scaledSize = 400f * scale
                val left = (width - scaledSize) / 2f
                val top = (scope.size.height - scaledSize) / 2f
                // The outer finally reverses this translation, so later drawing in the same scope
                // is not shifted, even when a draw call throws.
                scope.drawContext.transform.translate(left, top)
                try {
                    val drawContext = scope.drawContext
                    val previousSize = drawContext.size
                    // Saving the canvas lets the inner finally undo the scale, and the saved
                    // context size is put back there as well.
                    drawContext.canvas.save()
                    try {
                        drawContext.transform.scale(scale, scale, Offset.Zero)
                        // A faint oval spanning y 321 to 339 sits just under the front face, which
                        // ends at y 320.
                        scope.drawOval(Color.Black.copy(alpha = 0.08f), Offset(111f, 321f), Size(184f, 18f), 1f,
                            Fill, null)
                        // The side face joins the front face's right edge at x 262 to a parallel
                        // edge that is 22 units right and 12 units up.
                        val sidePath = Path()
                        sidePath.moveTo(262f, 100f)
                        sidePath.lineTo(284f, 88f)
                        sidePath.lineTo(284f, 308f)
                        sidePath.lineTo(262f, 320f)
                        sidePath.close()
                        scope.drawPath(sidePath, Color(4291809238L))
                        // The top face uses the same 22 by 12 offset along the front face's top
                        // edge at y 100.
                        val topPath = Path()
                        topPath.moveTo(122f, 100f)
                        topPath.lineTo(144f, 88f)
                        topPath.lineTo(284f, 88f)
                        topPath.lineTo(262f, 100f)
                        topPath.close()
                        scope.drawPath(topPath, Color(4294506746L))
                        // The front face covers 122 to 262 by 100 to 320 in drawing units, and the
                        // same rounded rectangle is then outlined with a 1.5-unit stroke.
                        scope.drawRoundRect(Color.White, Offset(122f, 100f), Size(140f, 220f),
                            CornerRadius(4f, 4f), Fill)
                        scope.drawRoundRect(Color(4292993510L), Offset(122f, 100f), Size(140f, 220f),
                            CornerRadius(4f, 4f), Stroke(1.5f))
                        // A line at y 152 marks off a top band. Below it, an outlined box covering
                        // 150 to 234 by 204 to 244 holds two short bars.
                        scope.drawLine(Color(4292532959L), Offset(122f, 152f), Offset(262f, 152f),
                            2f)
                        scope.drawRoundRect(Color(4294177781L), Offset(150f, 204f), Size(84f, 40f),
                            CornerRadius(4f, 4f), Fill)
                        scope.drawRoundRect(Color(4293125096L), Offset(150f, 204f), Size(84f, 40f),
                            CornerRadius(4f, 4f), Stroke(1.5f))
                        scope.drawRoundRect(Color(4291348686L), Offset(162f, 216f), Size(60f, 5f),
                            CornerRadius(2.5f, 2.5f), Fill)
                        scope.drawRoundRect(Color(4292335580L), Offset(170f, 228f), Size(44f, 4f),
                            CornerRadius(2f, 2f), Fill)
                    } finally {
                        // The restore runs before the outer translate is reversed, so the two
                        // transforms unwind in the reverse of the order in which they were
                        // applied.
                        drawContext.canvas.restore()
                        drawContext.size = previousSize
                    }
                } finally {
                    scope.drawContext.transform.translate(-left, -top)
                }
                unit
            }
            15 -> "tobacco_" + ((p1 as List<*>).first() as Product).id
            16 -> (p1 as Product).imageUrl
            17 -> !(p1 as String).isBlank()
            18 -> !(p1 as Product).isAvailable
            19 -> (p1 as Product).imageUrl.isBlank()
            else -> (p1 as Product).name
        }
    }
}
