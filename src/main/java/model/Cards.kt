/*
 * Names the catalog category a card item; banner fields default to empty text.
 */
package model

typealias CardItem = app.model.Category

/** A sponsor's banner: its image and text. */
data class SponsorBanner(val imageUrl: String = "", val description: String = "")
