package g5

/** Short names for number helpers: K is a height in px as a scale, at least 1. */
object i_2 {
    @JvmStatic fun K(height: Int, minimum: Float): Float = maxOf(height.toFloat(), minimum)
    /** osmdroid's Configuration.getInstance(). */
    @JvmStatic fun W(): org.osmdroid.config.IConfigurationProvider = org.osmdroid.config.Configuration.getInstance()
}
