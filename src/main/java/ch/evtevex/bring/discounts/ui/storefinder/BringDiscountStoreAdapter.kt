/*
 * Builds and binds the rows of a store list, either an empty-state row or a store card with logo,
 * name, address and a current-store marker. Tapping a bound card pushes its store cluster into
 * searchStoreSelected for a subscriber to handle. Cards form one joined block, so each card's
 * corner rounding depends on whether it is first or last.
 */
package ch.evtevex.bring.discounts.ui.storefinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.discounts.databinding.ViewDiscountsStoreDetailsBinding
import ch.evtevex.bring.discounts.databinding.ViewDiscountsStoreEmptyBinding
import ch.evtevex.bring.discounts.model.BringDiscountStoreCluster
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import com.google.android.material.shape.CornerFamily
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

class BringDiscountStoreAdapter(val picasso: Picasso) : BringBaseRecyclerViewAdapter() {

    /**
     * dispatches selected stores
     */
    val searchStoreSelected: PublishRelay<BringDiscountStoreCluster> = PublishRelay.create()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is used as an index into DiscountStoreViewType, so the type ids of cells
        // must follow the enum order; an id outside it throws.
        return when (DiscountStoreViewType.values()[viewType]) {
            DiscountStoreViewType.EMPTY_STATE -> {
                val binding = ViewDiscountsStoreEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BringSimpleStateViewHolder(binding.root)
            }
            DiscountStoreViewType.STORE -> {
                StoreViewHolder(ViewDiscountsStoreDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }
    }

    inner class StoreViewHolder(val binding: ViewDiscountsStoreDetailsBinding) : BringBaseViewHolder<DiscountStoreCell>(binding) {

        val cornerSize: Float = context.resources.getDimension(R.dimen.bring_cardview_corner_radius)
        var discountStoreClusterItem: BringDiscountStoreCluster? = null

        init {
            // Subscribed once per holder at creation; until render sets the cluster, clicks are
            // dropped, and afterwards a recycled holder emits the cluster it was last bound to.
            addDisposable(itemView.clicks()
                .filter { discountStoreClusterItem != null }
                .map { discountStoreClusterItem!! }
                .subscribe(searchStoreSelected)
            )
        }

        override fun render(cellItem: DiscountStoreCell, payloads: Bundle) {
            val item = cellItem.clusterItem
            val discountStore = item.discountStore

            when {
                // Holders are reused, so the logo is hidden explicitly when the new store has
                // none; otherwise the previous store's logo would stay visible.
                discountStore.logoUrl.isNotNullOrBlank() -> {
                    picasso.load(discountStore.logoUrl).into(binding.ivLogo)
                    binding.ivLogo.isVisible = true
                }
                else -> binding.ivLogo.isGone = true
            }

            binding.tvAddress.text = item.snippet
            binding.tvName.text = discountStore.name
            binding.tvCurrentStore.isVisible = cellItem.selected

            val shapeModel = binding.cardView.shapeAppearanceModel.toBuilder()
            // Resetting to zero on every bind clears rounding left from a recycled holder's
            // earlier position; a one-item list is both first and last and gets all four corners
            // rounded.
            shapeModel.setAllCornerSizes(0f)

            // only the outer corners of the first and last card are rounded
            if (cellItem.first) {
                shapeModel.setTopLeftCorner(CornerFamily.ROUNDED, cornerSize)
                shapeModel.setTopRightCorner(CornerFamily.ROUNDED, cornerSize)
            }
            if (cellItem.last) {
                shapeModel.setBottomLeftCorner(CornerFamily.ROUNDED, cornerSize)
                shapeModel.setBottomRightCorner(CornerFamily.ROUNDED, cornerSize)
            }

            binding.cardView.shapeAppearanceModel = shapeModel.build()

            discountStoreClusterItem = item
        }
    }
}
