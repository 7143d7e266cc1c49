/*
 * A cell showing a string title under a given view type. Diffing matches it to any other TextCell
 * with the same title, ignores the view type, and always treats the contents as unchanged.
 */
package ch.evtevex.bring.ui.recyclerview.cells

class TextCell(private val type: Int, val title: String) : BringRecyclerViewCell {
    override val viewType: Int = type

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return (other is TextCell
                && title == other.title)
    }

    /**
     * The id comes from hashCode, so two cells with equal type and title share the same id.
     */
    override val itemId: Long
        get() = hashCode().toLong()

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextCell) return false
        val textCell = other
        return type == textCell.type && title == textCell.title
    }

    override fun hashCode(): Int {
        return 31 * type.hashCode() + title.hashCode()
    }

    override fun toString(): String {
        return "TextCell(type=$type, title=$title)"
    }
}
