/*
 * Builds the recycler view holders for the brochure lists and feeds an impression tracker.
 * onCreateViewHolder maps each view type to a layout and holder. It wires brochure holders to the
 * open and favourite relays and the more cell to moreClicked. After each cell update the cell list
 * goes to the tracker, and each full bind reports the bound holder and cell to it.
 */
package ch.evtevex.bring.bringoffers.ui.common

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.viewholders.BringMoreViewHolder
import ch.evtevex.bring.base.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringBrochureViewHolder
import ch.evtevex.bring.bringoffers.ui.tracking.BringImpressionTrackingContract
import ch.evtevex.bring.bringoffers.ui.tracking.BringOffersImpressionTracker
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import ch.evtevex.common.offers.ui.events.OffersEvent

import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

class BringBrochureAdapter(
    context: Context,
    private val bringBrochureImpressionTracker: BringImpressionTrackingContract,
    private val picasso: Picasso,
    private val presentationModeToggle: BinaryFeatureToggle,
    private val itemClicked: PublishRelay<OffersEvent.OpenBrochure>,
    private val brochureFavouriteClicked: PublishRelay<OffersEvent.BrochureFavourite>,
    private val moreClicked: PublishRelay<Boolean>
) : BringBaseRecyclerViewAdapter() {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * cellsUpdated is reached only through the concrete BringOffersImpressionTracker type; other
     * BringImpressionTrackingContract implementations get no cell list here.
     */
    override fun doAfterCellUpdate() {
        if (bringBrochureImpressionTracker is BringOffersImpressionTracker) {
            bringBrochureImpressionTracker.cellsUpdated(cells)
        }
    }

    override fun onBindViewCellWithPayloads(holder: RecyclerView.ViewHolder, position: Int, cell: BringRecyclerViewCell, payloads: List<Any>) {
        super.onBindViewCellWithPayloads(holder, position, cell, payloads)
        // An empty payload list means a full bind; payload-only rebinds skip tracking, so a
        // partial update of a visible cell is not reported as another bind.
        if (payloads.isEmpty()) {
            bringBrochureImpressionTracker.onBindView(holder, cell)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is used as an index into BringBrochuresViewType.entries, so it must be an
        // ordinal of that enum; any other value throws an IndexOutOfBoundsException.
        return when (BringBrochuresViewType.entries[viewType]) {
            BringBrochuresViewType.BROCHURE_LIST -> {
                val view = layoutInflater.inflate(R.layout.view_bring_brochure_compact, parent, false)
                BringBrochureViewHolder(view, picasso, itemClicked, brochureFavouriteClicked, presentationModeToggle, true)
            }
            // Uses the same compact layout as BROCHURE_LIST; the two differ only in the last
            // holder argument, which is false here and true there.
            BringBrochuresViewType.BROCHURE_MAIN -> {
                val view = layoutInflater.inflate(R.layout.view_bring_brochure_compact, parent, false)
                BringBrochureViewHolder(view, picasso, itemClicked, brochureFavouriteClicked, presentationModeToggle, false)
            }
            // Browse cells use the fixed layout rather than the compact one.
            BringBrochuresViewType.BROCHURE_BROWSE -> {
                val view = layoutInflater.inflate(R.layout.view_bring_brochure_fixed, parent, false)
                BringBrochureViewHolder(view, picasso, itemClicked, brochureFavouriteClicked, presentationModeToggle, true)
            }
            BringBrochuresViewType.MORE_BROCHURES -> {
                val view = layoutInflater.inflate(R.layout.view_bring_more, parent, false)
                // A tap on the "more" cell asks for more brochures.
                view.setOnClickListener { moreClicked.accept(true) }
                BringMoreViewHolder(view)
            }
            BringBrochuresViewType.EMPTY -> {
                val view = layoutInflater.inflate(R.layout.content_bring_offers_empty_state_no_button, parent, false)
                // The empty state is bound with R.id.btnTryAgain and a null third argument.
                BringSimpleStateViewHolder(view, R.id.btnTryAgain, null)
            }
        }
    }
}
