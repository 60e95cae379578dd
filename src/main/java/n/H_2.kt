package n

/** An infinite transition's animated Float, read as a State. */
typealias H_2 = androidx.compose.runtime.State<Float>
