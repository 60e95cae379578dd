package androidx.compose.ui.platform

/** The Android file facade's minified getter as the low-level files call it: c() is LocalContext. */
object AndroidCompositionLocals_androidKt {
    @JvmStatic fun c() = LocalContext
}
