package app.shop

/** One geocoded place (Anantnag-biased). */
data class Place(
  val title: String,
  val subtitle: String,
  val lat: Double,
  val lng: Double,
) {
  /** The place as a result row titles it. */
  val name: String get() = title

  /** The one-line address an address form starts from. */
  val address: String get() = if (subtitle.isBlank()) title else "$title, $subtitle"
}
