/*
 * Shows the promoted filters as a horizontal list nested in a stream row. The constructor builds a
 * filter adapter, attaches it with a horizontal layout manager, and forwards the adapter's filter
 * taps into the outer filterSelection relay. Each render hands the row cell's items to that
 * adapter.
 */
package ch.evtevex.bring.inspirations.ui.stream.recyclerview

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.cells.BringBasicHorizontalListCell
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.inspirations.databinding.ViewPromotedFiltersBinding
import ch.evtevex.bring.inspirations.tracking.BringInspirationStreamTracker
import ch.evtevex.bring.inspirations.ui.stream.InspirationStreamFilterEvent
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

/**
 * The row of promoted filters inside the stream; a tap on one is passed on to [filterSelection].
 */
class BringInspirationStreamPromotedFilterViewHolder(
    private val binding: ViewPromotedFiltersBinding,
    picasso: Picasso,
    presentationModeToggle: BinaryFeatureToggle,
    filterSelection: PublishRelay<InspirationStreamFilterEvent>,
    inspirationStreamTracker: BringInspirationStreamTracker,
    visibilityTracker: RecyclerViewViewVisibilityTracker,
) : BringBaseViewHolder<BringBasicHorizontalListCell>(binding) {

    private val filterAdapter = BringInspirationStreamFilterAdapter(picasso, presentationModeToggle, inspirationStreamTracker, visibilityTracker)

    init {
        binding.rvPromotedFilters.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvPromotedFilters.adapter = filterAdapter
        // The same visibility tracker also goes to the adapter's impression handler, so it
        // observes this inner list's scrolling as well.
        binding.rvPromotedFilters.addOnScrollListener(visibilityTracker)
        // This forwards taps into the outer relay. It is registered with addDisposable like the
        // holder's other subscriptions.
        addDisposable(filterAdapter.filterSelection.subscribe(filterSelection))
    }

    override fun render(cell: BringBasicHorizontalListCell, payloads: Bundle) {
        filterAdapter.render(cell.items)
    }
}
