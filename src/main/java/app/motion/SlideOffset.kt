package app.motion

/** How far a layer slides in from, in dp. */
data class SlideOffset(val x: Float, val y: Float)
