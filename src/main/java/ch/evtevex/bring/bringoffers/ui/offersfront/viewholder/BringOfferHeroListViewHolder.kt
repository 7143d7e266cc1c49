/*
 * Hosts a horizontal nested RecyclerView of hero banners inside a grid cell. The constructor
 * builds a BringHeroAdapter from Picasso, the impression tracker and the three open-intent relays,
 * so taps on banners reach those relays. The nested list also gets the tracker's scroll listener,
 * spacing, nested-scrolling setup and its own layout manager. Render hides the list when the cell
 * has no items and passes the items to the adapter. A one-shot flag can force the nested cells to
 * re-render for impression tracking.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront.viewholder

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ch.evtevex.bring.base.extensions.enableEnhancedNestedScrolling
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringNestedRecyclerViewViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.BringBasicHorizontalListCell
import ch.evtevex.bring.base.recyclerview.decorators.HorizontalSpaceItemDecoration
import ch.evtevex.bring.bringoffers.ui.offersfront.BringHeroAdapter
import ch.evtevex.bring.bringoffers.ui.offersfront.BringHeroBrochureListViewHolder
import ch.evtevex.bring.bringoffers.ui.offersfront.BringHeroBrochureViewHolder
import ch.evtevex.bring.bringoffers.ui.offersfront.BringHeroGenericViewHolder
import ch.evtevex.bring.bringoffers.ui.tracking.BringOffersNestedImpressionTracker
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.ui.events.OffersEvent
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.galrinia.platform.offers.business.impl.databinding.ViewOffersfrontHeroListBinding
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

class BringOfferHeroListViewHolder(
    val binding: ViewOffersfrontHeroListBinding,
    heroImpressionTracker: BringOffersNestedImpressionTracker,
    openHeroBrochureIntent: PublishRelay<OpenBrochureFromHeroBanner>,
    openHeroBrochureListIntent: PublishRelay<OffersEvent.OpenBrochureBrowseViewFromHeroBanner>,
    openHeroGenericIntent: PublishRelay<OpenDeeplinkFromHeroBanner>,
    fullSpanCellSpacing: Int,
    lifecycle: Lifecycle,
    picasso: Picasso
) : BringBaseViewHolder<BringRecyclerViewCell>(binding), BringNestedRecyclerViewViewHolder {

    val adapter: BringHeroAdapter = BringHeroAdapter(picasso, openHeroBrochureIntent, openHeroBrochureListIntent, openHeroGenericIntent, heroImpressionTracker)

    /**
     * The layout manager is created with a null context and exposed as an override, so callers of
     * BringNestedRecyclerViewViewHolder get the same instance the nested list uses.
     */
    override val layoutManager = LinearLayoutManager(
        /* context = */ null,
        /* orientation = */ RecyclerView.HORIZONTAL,
        /* reverseLayout = */ false
    )

    /**
     * This flag is set from outside and used by the next render only, which resets it.
     */
    var reRenderNestedCellsForImpressionTracking = false

    init {
        with(binding.rvHeroList) {
            // viewHolderView is the outer cell, not rvHeroList, so the whole hero row spans all
            // grid columns.
            val layoutParams = viewHolderView.layoutParams
            if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                layoutParams.isFullSpan = true
            }
            // The qualified this is needed because inside `with`, a bare `adapter` would refer to
            // the RecyclerView's own property.
            adapter = this@BringOfferHeroListViewHolder.adapter

            addOnScrollListener(heroImpressionTracker.visibilityTracker)

            // The spacing applies only to items whose holders are one of the three hero holder
            // classes listed.
            addItemDecoration(
                HorizontalSpaceItemDecoration(
                    8.dip2px(), 0, fullSpanCellSpacing, fullSpanCellSpacing,
                    setOf(
                        BringHeroGenericViewHolder::class.java,
                        BringHeroBrochureViewHolder::class.java,
                        BringHeroBrochureListViewHolder::class.java
                    )
                )
            )

            enableEnhancedNestedScrolling(lifecycle)
            isNestedScrollingEnabled = false
            layoutManager = this@BringOfferHeroListViewHolder.layoutManager
            // With this false, LinearLayoutManager keeps its child views when the RecyclerView is
            // detached from the window instead of recycling them.
            this@BringOfferHeroListViewHolder.layoutManager.recycleChildrenOnDetach = false
        }
    }

    override fun render(cellItem: BringRecyclerViewCell, payloads: Bundle) {
        (cellItem as BringBasicHorizontalListCell).let {
            // An empty item list sets the visibility to GONE, so no blank strip is shown, but the
            // adapter still receives the empty list.
            binding.rvHeroList.visibility =
                if (it.items.isEmpty()) View.GONE
                else View.VISIBLE

            // If the flag was set to true, this render passes true once; it is then cleared, so
            // later renders pass false until it is set again.
            adapter.render(it.items, reRenderNestedCellsForImpressionTracking)
            reRenderNestedCellsForImpressionTracking = false
        }
    }

    /**
     * Payload emitted on openHeroBrochureIntent; all three fields may be null.
     */
    data class OpenBrochureFromHeroBanner(
        val brochure: Brochure?,
        val campaign: String?,
        val tracking: TrackingConfigurationResponse?
    )
    /**
     * Payload emitted on openHeroGenericIntent; the deeplink is required, while the campaign and
     * tracking may be null.
     */
    data class OpenDeeplinkFromHeroBanner(
        val deeplink: String,
        val campaign: String?,
        val tracking: TrackingConfigurationResponse?
    )
}
