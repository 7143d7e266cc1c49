/*
 * Shows a full-width row holding a horizontal list of company badges, whose favourite taps go to
 * the given relay. The constructor builds one BringOffersCompanyAdapter per view holder and
 * configures the inner RecyclerView once. render only hands each bound cell's items to that
 * adapter, so the spacing, scrolling and recycling setup is not repeated on rebind.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront.viewholder

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ch.evtevex.bring.base.extensions.enableEnhancedNestedScrolling
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.BringBasicHorizontalListCell
import ch.evtevex.bring.base.recyclerview.decorators.HorizontalSpaceItemDecoration
import ch.evtevex.bring.bringoffers.ui.offersfront.BringOffersCompanyAdapter
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.common.offers.ui.events.OffersEvent
import com.galrinia.platform.offers.business.impl.databinding.ViewOffersfrontCompanySelectorBinding
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

class BringOffersfrontCompanySelectorViewHolder(
        binding: ViewOffersfrontCompanySelectorBinding,
        favouriteCompanyClicked: PublishRelay<OffersEvent.CompanyFavourite>,
        sideSpacing: Int,
        lifecycle: Lifecycle,
        picasso: Picasso
) : BringBaseViewHolder<BringRecyclerViewCell>(binding.root) {

    private val adapter: BringOffersCompanyAdapter = BringOffersCompanyAdapter(favouriteCompanyClicked, picasso)

    init {
        val recyclerView = binding.rvCompanyFavourites

        (viewHolderView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.apply {
            isFullSpan = true
        }

        recyclerView.enableEnhancedNestedScrolling(lifecycle)
        // A fixed size lets the inner list skip re-measuring itself when the adapter's content
        // changes.
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false
        // Each company badge gets sideSpacing on both sides, the first one 10dp before it and the
        // last one none after it.
        recyclerView.addItemDecoration(
                HorizontalSpaceItemDecoration(
                        spaceStart = sideSpacing,
                        spaceEnd = sideSpacing,
                        firstItemStartSpace = 10.dip2px(),
                        lastItemEndSpace = 0,
                        includedViewHolders = setOf(BringCompanyBadgeViewHolder::class.java)
                )
        )

        recyclerView.setAdapter(adapter)

        // Only a LinearLayoutManager gets recycleChildrenOnDetach, which sends the badge views
        // back to the recycled pool when the inner list detaches from the window; any other
        // manager is left as is.
        val layoutManager = recyclerView.layoutManager
        (layoutManager as? LinearLayoutManager)?.apply {
            recycleChildrenOnDetach = true
        }
    }

    override fun render(cellItem: BringRecyclerViewCell, payloads: Bundle) {
        // The cast throws ClassCastException if this holder is bound to any cell other than a
        // BringBasicHorizontalListCell.
        val cell = cellItem as BringBasicHorizontalListCell
        adapter.render(cell.items)
    }
}
