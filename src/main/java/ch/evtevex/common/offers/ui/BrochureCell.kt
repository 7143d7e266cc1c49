/*
 * Wraps a brochure as a list cell with its favourite and read flags, and parses its validity dates
 * into DateTime values once, at construction. List diffing treats cells with the same brochure
 * identifier as the same item. It compares only the favourite and read flags for content, and
 * builds a payload holding only the flags that changed.
 */
package ch.evtevex.common.offers.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.common.offers.model.Brochure
import org.joda.time.DateTime

data class BrochureCell(
    val brochure: Brochure,
    val favourite: Boolean,
    val read: Boolean,
    val type: Enum<*>
) : BringRecyclerViewCell {

    val validTo: DateTime? = brochure.validTo?.let { DateTime(it) }
    val validFrom: DateTime? = brochure.validFrom?.let { DateTime(it) }

    /**
     * Identifiers that don't parse as Long, such as "abc", all map to -1, so those cells share one
     * item id.
     */
    override val itemId: Long get() = brochure.identifier.toLongOrNull() ?: -1
    override val viewType: Int get() = type.ordinal
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = other is BrochureCell && brochure.identifier == other.brochure.identifier
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BrochureCell && other.favourite == favourite && other.read == read
    }

    /**
     * The bundle takes this cell's value for each flag that differs from other, e.g. favourite
     * true against false with equal read flags gives only favourite=true.
     */
    override fun getChangePayload(other: BringRecyclerViewCell): Bundle {
        if (other !is BrochureCell) {
            return bundleOf()
        }

        val bundle = Bundle()

        if (other.favourite != this.favourite) {
            bundle.putBoolean("favourite", this.favourite)
        }

        if (other.read != this.read) {
            bundle.putBoolean("read", this.read)
        }

        return bundle
    }

    // The loading state of the favourite status is always off for this cell
    override fun hashCode(): Int {
        var result = brochure.hashCode()
        result = 31 * result + favourite.hashCode()
        result = 31 * result + read.hashCode()
        result = 31 * result + false.hashCode()
        return 31 * result + type.hashCode()
    }

    override fun toString(): String =
        "BrochureCell(brochure=$brochure, favourite=$favourite, read=$read, showLoadingFavouriteStatus=false, type=$type)"

}
