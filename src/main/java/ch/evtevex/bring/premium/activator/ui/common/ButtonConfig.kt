/*
 * Holds a button's optional title and colors, with hand-written value equality, hash and string
 * form.
 */
package ch.evtevex.bring.premium.activator.ui.common

class ButtonConfig(
    val title: String?,
    val backgroundColor: Int?,
    val titleColor: Int?,
) {

    /**
     * Two configs are equal when all three fields match, and a null matches only a null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ButtonConfig) return false
        return backgroundColor == other.backgroundColor &&
            title == other.title &&
            titleColor == other.titleColor
    }

    override fun hashCode(): Int {
        // A null field adds 0. Fields are folded in the order backgroundColor, title, titleColor,
        // so an all-null config hashes to 0.
        var result = backgroundColor?.hashCode() ?: 0
        result = result * 31 + (title?.hashCode() ?: 0)
        result = result * 31 + (titleColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ButtonConfig(backgroundColor=$backgroundColor, title=$title, titleColor=$titleColor)"
}
