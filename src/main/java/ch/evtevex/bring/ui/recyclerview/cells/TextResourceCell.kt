/*
 * A cell holding an Int text under a view type. Diffing pairs it with another TextResourceCell
 * whose text is equal, ignoring the view type, and always treats the contents as unchanged.
 */
package ch.evtevex.bring.ui.recyclerview.cells

class TextResourceCell(
        private val type: Int,
        val text: Int) : BringRecyclerViewCell {

    override val viewType: Int = type

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return (other is TextResourceCell) && other.text == text
    }

    /**
     * The id comes from hashCode, 31 * type + text: type 1 and text 5 give 36, and different pairs
     * can give the same id.
     */
    override val itemId: Long
        get() = hashCode().toLong()

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextResourceCell) return false
        val textCell = other
        return type == textCell.type && text == textCell.text
    }

    override fun hashCode(): Int {
        return 31 * type.hashCode() + text.hashCode()
    }

    override fun toString(): String {
        return "TextResourceCell(type=$type, text=$text)"
    }
}
