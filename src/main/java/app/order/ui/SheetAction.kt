package app.order.ui

/**
 * Action row of a bottom sheet. Every action is destructive, so `isDestructive` is fixed to true.
 */
internal class SheetAction(
    val label: String,
    val onClick: () -> Unit,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SheetAction) return false
        if (label != other.label) return false
        if (onClick != other.onClick) return false
        return true
    }

    /**
     * isDestructive is always true, so it adds the same term to every hash. Equality rests on
     * label and onClick only.
     */
    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + true.hashCode()
        result = 31 * result + onClick.hashCode()
        return result
    }
    override fun toString(): String {
        return "SheetAction(label=$label, isDestructive=true, onClick=$onClick)"
    }
}
