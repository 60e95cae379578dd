package v4

/** Short name for writing a Boolean state (app.home.setFlag). */
object u_2 {
    @JvmStatic fun k(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) = app.home.setFlag(state, value)
}
