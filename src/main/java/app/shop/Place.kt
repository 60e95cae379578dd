package app.shop

/** One geocoded place (Anantnag-biased). */
data class Place(
  val title: String,
  val subtitle: String,
  val lat: Double,
  val lng: Double,
) {
  /** The one-line address an address form starts from. */
  val address: String get() = if (subtitle.isBlank()) title else "$title, $subtitle"
}
