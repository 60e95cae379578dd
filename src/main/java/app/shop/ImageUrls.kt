package app.shop

/** Image URLs as the app fetches them. */
object ImageUrls {
    /** The URL an image is fetched from (see resolve). */
    fun normalize(url: String): String = resolve(url)
}
