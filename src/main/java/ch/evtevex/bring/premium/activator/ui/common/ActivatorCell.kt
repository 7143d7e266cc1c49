/*
 * A recycler cell that carries the title, description, image URL and text colour of an anchor
 * module. Identity for list diffing is the title alone, content is the other three fields, while
 * equals and hashCode cover all four fields.
 */
package ch.evtevex.bring.premium.activator.ui.common

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class ActivatorCell(
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val textColor: Int?,
) : BringRecyclerViewCell {

    override val viewType: Int = 4

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        // Two anchor cells count as the same item when their titles match, including when both
        // titles are null.
        return other is ActivatorCell && title == other.title
    }

    /**
     * The content check compares the description, the image URL and the text colour.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean
        = (other is ActivatorCell)
            && description == other.description
            && imageUrl == other.imageUrl
            && textColor == other.textColor


    /**
     * Every field takes part here, so two cells with equal titles but different images are equal
     * as items yet unequal as objects.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivatorCell) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (imageUrl != other.imageUrl) return false
        if (textColor != other.textColor) return false
        return true
    }

    override fun hashCode(): Int {
        // hashCode on a nullable String in Kotlin gives 0 for null, so a cell with a null title or
        // description still hashes without throwing.
        var result = title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (textColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActivatorCell(title=$title, description=$description, imageUrl=$imageUrl, textColor=$textColor)"
    }

}
