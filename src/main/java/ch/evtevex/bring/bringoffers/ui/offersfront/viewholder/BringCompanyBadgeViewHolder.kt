/*
 * Company badge holder that adds a favourite toggle to the shared company badge behaviour. A click
 * on the item builds a CompanyFavourite event from the bound cell via mapCellIfNotNull and pushes
 * it to the relay. The subscription is registered with addDisposable.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import ch.evtevex.bring.R
import ch.evtevex.bring.bringoffers.ui.offersfront.BringCompanyCell
import ch.evtevex.common.offers.ui.adapter.CompanyBadgeViewHolder
import ch.evtevex.common.offers.ui.events.OffersEvent

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

class BringCompanyBadgeViewHolder(
        view: View,
        favouriteCompanyClicked: PublishRelay<OffersEvent.CompanyFavourite>,
        picasso: Picasso
) : CompanyBadgeViewHolder(view, picasso) {

    val ivCompanyFavourite: ImageView = view.findViewById(R.id.ivCompanyFavourite)
    val ivFavouriteStatus: ImageView = view.findViewById(R.id.ivFavouriteStatus)
    val tvCompanyFavourite: TextView = view.findViewById(R.id.tvCompanyFavourite)

    init {
        // The bound cellItem must be a BringCompanyCell for the unchecked cast. The event carries
        // the negation of that cell's isFavourite.
        itemView.clicks()
                .mapCellIfNotNull({ cellItem }) {
                    (this as BringCompanyCell).let { cell ->
                        OffersEvent.CompanyFavourite(cell.identifier, cell.title, cell.storeIdentifier, cell.providerId, !cell.isFavourite)
                    }
                }
                .subscribe(favouriteCompanyClicked)
                .let(::addDisposable)
    }
}
