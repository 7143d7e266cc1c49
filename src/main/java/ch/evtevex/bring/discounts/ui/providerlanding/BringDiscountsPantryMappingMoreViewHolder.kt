/*
 * Shows a "more" card at the end of a pantry mapping list. Each tap on its container pushes true
 * into the shared moreClicked relay, and each render reshapes the card so that only its right-hand
 * corners are rounded. The click subscription is made once in init and handed to addDisposable
 * rather than being made again on every render.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import android.os.Bundle

import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.discounts.databinding.ViewDiscountPantryListMoreBinding

import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay

data class BringDiscountsPantryMappingMoreViewHolder(
    val binding: ViewDiscountPantryListMoreBinding,
    val moreClicked: PublishRelay<Boolean>
) : BringBaseViewHolder<PantryMoreCell>(binding) {

    val cardView: MaterialCardView

    init {
        cardView = binding.rootView
        // Subscribing here, not in render, means binding the holder to a new cell does not create
        // another subscription.
        addDisposable(
            binding.container.clicks()
                .doOnNext { moreClicked.accept(true) }
                .subscribe()
        )
    }

    /**
     * The cell's contents are not read, because the shape depends only on the card radius
     * dimension. Top-left and bottom-left stay square at 0, and top-right and bottom-right get the
     * radius.
     */
    override fun render(cellItem: PantryMoreCell, payloads: Bundle) {
        val radius = getDimens(R.dimen.bring_cardview_corner_radius).toFloat()
        cardView.shapeAppearanceModel = ShapeAppearanceModel.Builder()
            // default values
            .setTopLeftCorner(RoundedCornerTreatment())
            .setTopRightCorner(RoundedCornerTreatment())
            .setBottomRightCorner(RoundedCornerTreatment())
            .setBottomLeftCorner(RoundedCornerTreatment())
            .setTopLeftCornerSize(AbsoluteCornerSize(0f))
            .setTopRightCornerSize(AbsoluteCornerSize(radius))
            .setBottomRightCornerSize(AbsoluteCornerSize(radius))
            .setBottomLeftCornerSize(AbsoluteCornerSize(0f))
            .setTopEdge(EdgeTreatment())
            .setRightEdge(EdgeTreatment())
            .setBottomEdge(EdgeTreatment())
            .setLeftEdge(EdgeTreatment())
            .build()
    }
}
