/*
 * Company entry in the offers list: rows match by identifier and provider, contents are compared
 * by favourite flag and image, and a change in the favourite flag alone produces a small payload.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import android.os.Bundle

import androidx.core.os.bundleOf

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.utils.extensions.toLongIdOrDefault
import ch.evtevex.common.offers.ui.CompanyCell

data class BringCompanyCell(
    val identifier: String,
    override val title: String,
    val storeIdentifier: String?,
    val providerId: String?,
    val isFavourite: Boolean,
    val image: String?,
) : CompanyCell {

    // raw view type id of the company row
    override val viewType: Int = 12

    override val itemId: Long
        get() = identifier.toLongIdOrDefault()

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        // The same identifier under another provider counts as a different item.
        return other is BringCompanyCell && identifier == other.identifier && providerId == other.providerId
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        // A change in title or storeIdentifier alone does not count as a content change.
        return other is BringCompanyCell && this.isFavourite == other.isFavourite && image == other.image
    }

    override fun getChangePayload(other: BringRecyclerViewCell): Bundle {
        if (other is BringCompanyCell) {
            // Example: favourite false here, true in other and the same image gives favourite
            // mapped to true; any image change returns the empty bundle.
            if (other.isFavourite != isFavourite && other.image == image) {
                return bundleOf(PAYLOAD_FAVOURITE_CHANGED to other.isFavourite)
            }
        }
        return bundleOf()
    }

    override fun toString() = "OffersCompanyCell_$title"

    companion object {

        const val PAYLOAD_FAVOURITE_CHANGED = "favourite"
    }
}
