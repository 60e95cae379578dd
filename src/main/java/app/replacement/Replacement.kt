package app.replacement

/** A value offered in place of the field's text. */
data class Replacement(val value: Any?)
