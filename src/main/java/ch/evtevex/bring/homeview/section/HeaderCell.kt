/*
 * Header cell whose view type is the HEADER ordinal; equality and hash use only resId and
 * imageUrl, so two headers with the same values compare equal.
 */
package ch.evtevex.bring.homeview.section

import ch.evtevex.bring.base.recyclerview.cells.BringBasicBooleanCell

class HeaderCell(val resId: Int?, val imageUrl: String?) : BringBasicBooleanCell() {
    override val viewType: Int = BringSectionViewType.HEADER.ordinal

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a subclass instance never equals a HeaderCell.
        if (other?.javaClass != javaClass) return false

        other as HeaderCell

        if (resId != other.resId) return false
        if (imageUrl != other.imageUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // A null resId or imageUrl hashes to 0 through Kotlin's nullable hashCode extension.
        var result = resId.hashCode()
        result = 31 * result + imageUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "HeaderCell(resId=$resId, imageUrl=$imageUrl)"
    }
}
