/*
 * Gives the model package the order location type and user profile.
 */
package model

typealias OrderLocation = app.model.OrderLocation

/** The signed-in user's details that checkout pays and delivers with: id, name and number. */
data class UserProfile(val uid: String, val name: String, val phone: String)
