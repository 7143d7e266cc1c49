/*
 * Builds the hero banner view holders for the offers front and reports each bound cell to the
 * nested impression tracker. The view type picks one of three holder types. Each is inflated from
 * the same hero layout and is given the shared Picasso instance and the relay that receives its
 * click intent. Binding itself is left to the base adapter.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringOfferHeroListViewHolder
import ch.evtevex.bring.bringoffers.ui.tracking.BringOffersNestedImpressionTracker
import ch.evtevex.bring.feat.offersfront.presentation.databinding.ViewBringOffersfrontHeroBinding
import ch.evtevex.common.offers.ui.HeroBannerTypes
import ch.evtevex.common.offers.ui.events.OffersEvent

import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

/**
 * Bring specific HeroAdapter, which uses the Bring view holders and tracks impressions
 */
class BringHeroAdapter(
    private val picasso: Picasso,
    private val openHeroBrochureIntent: PublishRelay<BringOfferHeroListViewHolder.OpenBrochureFromHeroBanner>,
    private val openHeroBrochureListIntent: PublishRelay<OffersEvent.OpenBrochureBrowseViewFromHeroBanner>,
    private val openHeroGenericIntent: PublishRelay<BringOfferHeroListViewHolder.OpenDeeplinkFromHeroBanner>,
    private val impressionTracker: BringOffersNestedImpressionTracker,
) : OffersHeroAdapter() {

  override fun onBindViewCellWithPayloads(holder: RecyclerView.ViewHolder, position: Int, cell: BringRecyclerViewCell, payloads: List<Any>) {
    super.onBindViewCellWithPayloads(holder, position, cell, payloads)
    // Runs after the base bind, so the tracker sees the holder already filled with this cell's
    // data.
    impressionTracker.onBindView(holder, cell)
  }

  /**
   * The view type is used as an index into HeroBannerTypes.entries, so it must be an entry's
   * ordinal; any other value throws IndexOutOfBoundsException.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (HeroBannerTypes.entries[viewType]) {
    // Inflated with attachToRoot false because the RecyclerView attaches the item view itself.
    HeroBannerTypes.Brochure -> BringHeroBrochureViewHolder(
        binding = ViewBringOffersfrontHeroBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        openBrochureIntent = openHeroBrochureIntent,
        picasso = picasso,
    )

    HeroBannerTypes.BrochureList -> BringHeroBrochureListViewHolder(
        binding = ViewBringOffersfrontHeroBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        openHeroBrochureListIntent = openHeroBrochureListIntent,
        picasso = picasso,
    )

    HeroBannerTypes.Generic -> BringHeroGenericViewHolder(
        binding = ViewBringOffersfrontHeroBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        openDeeplinkIntent = openHeroGenericIntent,
        picasso = picasso,
    )
  }
}
