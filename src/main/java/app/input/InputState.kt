/*
 * Holds a field's text, which is empty at first and changes only through update().
 */
package app.input

/** A text field's current text. */
class InputState {
    var text: String = ""
        private set

    fun update(value: String) {
        text = value
    }
}
