/*
 * Supplies the company badge rows of a RecyclerView list. Each row is inflated from the badge
 * layout and wrapped in a BringCompanyBadgeViewHolder that gets the same relay and Picasso
 * instance, so every badge sends its favourite clicks into one stream the caller owns.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringCompanyBadgeViewHolder
import ch.evtevex.common.offers.ui.events.OffersEvent

import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

internal class BringOffersCompanyAdapter(
  val favouriteCompanyClicked: PublishRelay<OffersEvent.CompanyFavourite>,
  val picasso: Picasso,
) : BringBaseRecyclerViewAdapter() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // attachToRoot is false because RecyclerView attaches the row itself.
    val view = LayoutInflater.from(parent.context).inflate(R.layout.view_offersfront_company_badge, parent, false)
    return BringCompanyBadgeViewHolder(view, favouriteCompanyClicked, picasso)
  }
}
