package model

/** The signed-in user: id, verified number and name. */
data class AuthState(val uid: String, val phone: String?, val name: String?)
