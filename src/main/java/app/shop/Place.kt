package app.shop

/** One geocoded place (Anantnag-biased). */
data class Place(
  val title: String,
  val subtitle: String,
  val lat: Double,
  val lng: Double,
)
