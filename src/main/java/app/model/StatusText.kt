package app.model

/** A status line as a list keys it, by id. */
data class StatusText(val id: String)
