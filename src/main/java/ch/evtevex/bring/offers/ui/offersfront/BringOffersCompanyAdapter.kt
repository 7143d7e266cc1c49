/*
 * Shows company badges in a RecyclerView, each with a logo or, when there is no image, the company
 * title, plus a favourite marker, and turns taps into favourite events. Each view holder keeps a
 * pending BringCompanyFavouriteEvent that full binds rebuild and favourite-only payload binds
 * update. A tap sends that event to the shared relay and flips the marker in the view at once.
 * Full binds also register the cell with the impression tracker, which looks up its data by the
 * same cell string that render writes into the view tag.
 */
package ch.evtevex.bring.offers.ui.offersfront

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.offers.databinding.ViewOffersfrontCompanyBadgeBinding
import ch.evtevex.bring.offers.ui.common.BringCompanyFavouriteEvent
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import com.jakewharton.rxbinding4.view.clicks
import com.squareup.picasso.Picasso
import com.jakewharton.rxrelay3.PublishRelay

class BringOffersCompanyAdapter(
    val favouriteCompanyClicked: PublishRelay<BringCompanyFavouriteEvent>,
    val impressionTracker: BringOffersImpressionTracker,
    val picasso: Picasso
) : BringBaseRecyclerViewAdapter() {

    class BringCompanyBadgeViewHolder(
        val binding: ViewOffersfrontCompanyBadgeBinding,
        val picasso: Picasso,
        favouriteCompanyClicked: PublishRelay<BringCompanyFavouriteEvent>
    ) : BringBaseViewHolder<BringOffersCompanyCell>(binding) {

        /**
         * Null until the first full render, so taps before then are dropped by the filter below;
         * its favourite field holds the state a tap asks for, not the current one.
         */
        var favouriteCompanyEvent: BringCompanyFavouriteEvent? = null

        init {
            // The click stream is built once per holder and reads whichever event the latest
            // render stored. The marker is flipped in the view before the event is sent, without
            // waiting for a new cell.
            addDisposable(itemView.clicks()
                .filter { favouriteCompanyEvent != null }
                .map { favouriteCompanyEvent!! }
                .doOnNext { binding.ivFavouriteStatus.isActivated = !binding.ivFavouriteStatus.isActivated }
                .subscribe(favouriteCompanyClicked))
        }

        override fun render(cellItem: BringOffersCompanyCell, payloads: Bundle) {
            // The impression tracker reads this tag when the view becomes visible and looks up its
            // maps with it, so it must equal the key used in onBindView.
            itemView.tag = cellItem.toString()

            // An empty Bundle means a full bind; a non-empty one comes from the cell's
            // getChangePayload when only the favourite flag changed.
            if (payloads.isEmpty) {
                // Cancels any load still pending for the cell this recycled view showed before, so
                // an old logo cannot land on the new cell.
                picasso.cancelRequest(binding.ivCompanyFavourite)

                // url stays null when the cell has no image; the item's layout width is passed as
                // the requested size.
                val url = cellItem.image?.let { getOffersBrochurePageImage(it, itemView.layoutParams.width, false) }
                if (url.isNotNullOrBlank()) {
                    picasso.load(url).into(binding.ivCompanyFavourite)
                    binding.tvCompanyFavourite.visibility = View.GONE
                }
                else {
                    binding.ivCompanyFavourite.setImageDrawable(null)
                    binding.tvCompanyFavourite.text = cellItem.title

                    binding.tvCompanyFavourite.visibility = View.VISIBLE
                }
                binding.ivFavouriteStatus.isActivated = cellItem.isFavourite

                // The event carries the inverse of the current state, so a tap asks for a toggle;
                // for example, isFavourite = true builds an event with favourite = false.
                favouriteCompanyEvent = BringCompanyFavouriteEvent(cellItem.id.toString(), cellItem.title, !cellItem.isFavourite, cellItem.trackings, null)
            }
            else {
                // only the favourite state changed
                this.favouriteCompanyEvent = favouriteCompanyEvent?.copy(favourite = !cellItem.isFavourite)

                binding.ivFavouriteStatus.isActivated = cellItem.isFavourite
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every holder gets the adapter's one Picasso instance and one relay, so all badge taps
        // arrive on a single stream.
        return BringCompanyBadgeViewHolder(ViewOffersfrontCompanyBadgeBinding.inflate(LayoutInflater.from(parent.context), parent, false), picasso, favouriteCompanyClicked)
    }

    override fun onBindViewCellWithPayloads(holder: RecyclerView.ViewHolder, position: Int, cell: BringRecyclerViewCell, payloads: List<Any>) {
        super.onBindViewCellWithPayloads(holder, position, cell, payloads)

        // Only full binds register impressions; payload-only rebinds keep the registration from
        // the earlier full bind.
        if (payloads.isEmpty()) {
            when (cell) {
                is BringOffersCompanyCell -> {
                    impressionTracker.onBindView(holder, cell)
                }
            }
        }
    }
}
