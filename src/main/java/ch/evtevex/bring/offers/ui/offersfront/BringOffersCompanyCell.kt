/*
 * Immutable row model for one company badge that also tells the adapter's diffing how two versions
 * compare. Identity is the id alone. Content counts as equal when the favourite flag and image
 * match, so a change to only the title or the trackings is not treated as a change. toString
 * supplies the key used both as view tag and as the impression tracker's map key.
 */
package ch.evtevex.bring.offers.ui.offersfront

import android.os.Bundle

import androidx.core.os.bundleOf

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.offers.model.BringBrochurePage
import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking

data class BringOffersCompanyCell(
    val id: Long,
    val title: String,
    val isFavourite: Boolean,
    val image: BringBrochurePage?,
    val trackings: Map<String, List<BringConfigurableTracking>>
) : BringRecyclerViewCell {

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BringOffersCompanyCell && id == other.id
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BringOffersCompanyCell && other.isFavourite == isFavourite && other.image == image
    }

    override fun getChangePayload(other: BringRecyclerViewCell): Bundle? {
        return when {
            // Only a favourite-only change with the same image gets a non-empty Bundle, which the
            // holder handles by updating just the marker; every other case returns an empty
            // Bundle.
            other is BringOffersCompanyCell && other.isFavourite != isFavourite && other.image == image -> bundleOf("favourite" to isFavourite)
            else -> bundleOf()
        }
    }

    override val itemId: Long
        get() = id

    override val viewType: Int
        get() = 0

    override fun toString(): String {
        // Two cells with the same title give the same key and so share entries in the impression
        // tracker's maps.
        return "BringOffersCompanyCell_$title"
    }
}
