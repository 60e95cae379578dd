package w0

/** Short name for ContentDrawScope; a() draws the content. */
typealias F = androidx.compose.ui.graphics.drawscope.ContentDrawScope

fun F.a() = drawContent()
