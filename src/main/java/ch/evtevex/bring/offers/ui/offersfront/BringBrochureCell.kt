/*
 * Wraps one brochure and its display flags as a list cell for comparing an old and a new cell.
 * Identity rests on the brochure id alone. Content equality uses the favourite and read flags plus
 * the brochure. The change payload carries only those two flags.
 */
package ch.evtevex.bring.offers.ui.offersfront

import android.os.Bundle

import androidx.core.os.bundleOf

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.offers.model.BringBrochure
import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDateTime

/**
 * As a data class, its generated equals still compares every constructor value, including
 * trackings and badge flags.
 */
data class BringBrochureCell(val brochure: BringBrochure,
                             val trackings: Map<String, List<BringConfigurableTracking>>,
                             val type: BringBrochuresViewType,
                             val favourite: Boolean,
                             val read: Boolean,
                             val showUnreadBadge: Boolean,
                             val showNewBadge: Boolean,
                             val showFavouriteOffers: Boolean) : BringRecyclerViewCell {

    /**
     * Converted once at construction, and null when the brochure has no end date.
     */
    private val validTo: DateTime? = brochure.validTo?.let { DateTime(it) }

    // A brochure counts as new from the day its validity starts until two days later
    val isBrochureNew: Boolean = brochure.validFrom?.let { validFrom ->
        Days.daysBetween(LocalDateTime(validFrom), LocalDateTime.now()).days in 0..2
    } ?: false

    /**
     * Taken from the enum ordinal, so reordering BringBrochuresViewType changes the value each
     * cell reports.
     */
    override val viewType  = type.ordinal

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BringBrochureCell &&
                brochure.id == other.brochure.id
    }

    /**
     * Trackings and badge flags are ignored, so a change only there counts as unchanged content.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BringBrochureCell &&
                favourite == other.favourite &&
                read == other.read &&
                brochure == other.brochure
    }

    /**
     * If read goes from false to true, this cell's favourite and read values are both returned.
     * Any other difference, or a cell of another class, yields an empty bundle.
     */
    override fun getChangePayload(other: BringRecyclerViewCell): Bundle {
        return if (other is BringBrochureCell &&
            (other.favourite != favourite ||
            other.read != read))
            bundleOf("favourite" to favourite, "read" to read)
        else
            bundleOf()
    }

    override val itemId: Long
        get() = brochure.id

    override fun toString(): String {
        return brochure.title + "_" + brochure.id
    }
}
