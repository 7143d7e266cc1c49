/*
 * Shows a full-width section title with an optional "more" link and turns taps on that link into
 * an OpenBrochureBrowseView event. render stores the latest cell, and the click stream built once
 * in init reads that field at tap time. Rebinding the holder therefore redirects later taps to the
 * new cell without resubscribing.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront.viewholder

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.bringoffers.ui.offersfront.BringBrochureListTitleCell
import ch.evtevex.bring.feat.offersfront.presentation.databinding.ViewOffersfrontTitleWithMoreBinding
import ch.evtevex.common.offers.ui.events.OffersEvent
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay

class BringOffersfrontTitleWithNavigationViewHolder(
        private val binding: ViewOffersfrontTitleWithMoreBinding,
        moreClicked: PublishRelay<OffersEvent.OpenBrochureBrowseView>
) : BringBaseViewHolder<BringRecyclerViewCell>(binding) {

    private var cell: BringBrochureListTitleCell? = null

    init {
        (viewHolderView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.apply {
            isFullSpan = true
        }

        val tvOfferCategoryMore = binding.tvOfferCategoryMore

        // Taps on a cell without moreBrochures are dropped by the filter, which keeps the !! below
        // from failing. The link can still be visible in that case, because its visibility comes
        // from showMore alone.
        tvOfferCategoryMore.clicks()
                .mapCellIfNotNull(::cell)
                .filter { it.moreBrochures != null }
                .map {
                    // The event carries the browse view's title and dataPath, both taken from the
                    // cell's moreBrochures.
                    it.moreBrochures!!.let { moreBrochures ->
                        OffersEvent.OpenBrochureBrowseView(moreBrochures.title, moreBrochures.dataPath)
                    }
                }
                .subscribe(moreClicked)
                .let { addDisposable(it) }
    }

    override fun render(cellItem: BringRecyclerViewCell, payloads: Bundle) {
        val cell = cellItem as BringBrochureListTitleCell
        val title = cell.title.getString(context)

        val binding = binding
        binding.tvOfferCategoryTitle.text = title
        binding.tvOfferCategoryMore.isVisible = cell.showMore

        this.cell = cell
    }
}
