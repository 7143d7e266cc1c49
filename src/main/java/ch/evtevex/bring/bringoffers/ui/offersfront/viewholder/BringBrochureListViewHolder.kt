/*
 * Binds a full-width row that holds a horizontally scrolling list of brochures. The constructor
 * builds the nested BringBrochureAdapter from the injected Picasso instance, impression tracker,
 * toggle and click relays, then sets up the inner RecyclerView once. Each render call hides the
 * loading and empty views, shows the list and hands the row's brochure cells to that adapter. The
 * reRenderNestedCellsForImpressionTracking flag works once: a value set before render is forwarded
 * to the adapter on that call, and render then clears it.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront.viewholder

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import ch.evtevex.bring.R
import ch.evtevex.bring.base.extensions.disableAnimations
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringNestedRecyclerViewViewHolder
import ch.evtevex.bring.base.recyclerview.decorators.HorizontalSpaceItemDecoration
import ch.evtevex.bring.bringoffers.ui.common.BringBrochureAdapter
import ch.evtevex.bring.bringoffers.ui.offersfront.BringBrochureListCell
import ch.evtevex.bring.bringoffers.ui.tracking.BringOffersNestedImpressionTracker
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import ch.evtevex.common.offers.ui.events.OffersEvent

import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

class BringBrochureListViewHolder(
        view: View,
        picassoLibrary: Picasso,
        offersImpressionTracker: BringOffersNestedImpressionTracker,
        brochureClicked: PublishRelay<OffersEvent.OpenBrochure>,
        moreClicked: PublishRelay<Boolean>,
        favouriteCompanyClicked: PublishRelay<OffersEvent.BrochureFavourite>,
        spacing: Int,
        presentationModeToggle: BinaryFeatureToggle
) : BringBaseViewHolder<BringBrochureListCell>(view), BringNestedRecyclerViewViewHolder {

    /**
     * This is a horizontal, non-reversed layout. It overrides the nested-holder member and is also
     * assigned to rvOffers below, so both refer to one instance.
     */
    override val layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
    val progressCategoryLoading = view.findViewById<View>(R.id.progressCategoryLoading)
    val tvCategoryEmpty = view.findViewById<TextView>(R.id.tvCategoryEmpty)
    val rvOffers: RecyclerView = view.findViewById(R.id.rvOffers)
    val adapter: BringBrochureAdapter

    init {
        adapter = BringBrochureAdapter(
                context,
                offersImpressionTracker,
                picassoLibrary,
                presentationModeToggle,
                brochureClicked,
                favouriteCompanyClicked,
                moreClicked
        )

        // The row spans all columns only when the parent uses a staggered grid. For other layout
        // params, or none, the safe cast gives null and nothing changes.
        view.layoutParams.also { layoutParams ->
            (layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.let {
                it.isFullSpan = true
            }
        }

        rvOffers.setHasFixedSize(true)
        rvOffers.layoutManager = layoutManager
        // Scrolling the inner list feeds the tracker's visibility listener, which is what
        // impression tracking observes.
        rvOffers.addOnScrollListener(offersImpressionTracker.visibilityTracker)
        rvOffers.disableAnimations()

        rvOffers.adapter = adapter

        // Spacing is built from two 6 dp values and two copies of the constructor's spacing. It is
        // scoped by a set naming BringBrochureViewHolder.
        rvOffers.addItemDecoration(HorizontalSpaceItemDecoration(
                6.dip2px(),
                6.dip2px(),
                spacing,
                spacing,
                setOf(BringBrochureViewHolder::class.java)
        ))
    }

    /**
     * A one-shot flag, false by default, that is read and reset by the next render.
     */
    var reRenderNestedCellsForImpressionTracking: Boolean = false

    public override fun render(cellItem: BringBrochureListCell, payloads: Bundle) {
        progressCategoryLoading.isVisible = false
        tvCategoryEmpty.isVisible = false

        rvOffers.isVisible = true

        val brochureCells = cellItem.brochureCells
        adapter.render(brochureCells, reRenderNestedCellsForImpressionTracking)
        // The flag is cleared right after use. Only the first render after it is set passes true,
        // and later renders pass false until it is set again.
        reRenderNestedCellsForImpressionTracking = false
    }
}
