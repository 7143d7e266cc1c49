/*
 * Binds a discount card in a horizontal pantry list. On top of the generic discount holder it adds
 * a pantry fill-level strip, a highlight badge, an added or not-added label, and corners chosen by
 * the cell's magicIndex. render first redraws the level strip when hasPayloadOrEmpty accepts the
 * pantryLevel payload, then lets the base class bind, and sets up the badge only when there is no
 * payload. The strip and the card take their bottom radii from the same magicIndex extension
 * functions, so the strip's rounding follows the card's outline.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.getBottomEndCornerForHorizontalRecyclerView
import ch.evtevex.bring.base.recyclerview.getBottomStartCornerForHorizontalRecyclerView
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import ch.evtevex.bring.discounts.ui.common.BringDiscountGenericCell.PantryMappingCell
import ch.evtevex.bring.discounts.ui.common.BringDiscountGenericViewHolder

import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

class BringDiscountsPantryMappingViewHolder(
    view: View,
    picasso: Picasso,
    discountsTrackingManager: BringDiscountsTrackingManager,
    addDiscountEvent: PublishRelay<AssignOrRemoveDiscountFromListEvent>,
    showDiscountInfoEvent: PublishRelay<ViewDiscountInfoEvent>
) : BringDiscountGenericViewHolder<PantryMappingCell>(
    view, picasso, discountsTrackingManager, addDiscountEvent, showDiscountInfoEvent
) {

    val tvDiscountHighlight: TextView = view.findViewById(R.id.tvDiscountHighlight)
    val pantryLevelIndicator: ImageView = view.findViewById(R.id.pantryLevelIndicator)

    override fun renderSelectedState(cellItem: PantryMappingCell) {
        super.renderSelectedState(cellItem)

        //render checked state
        val selected = cellItem.currentDiscountStatus.selected
        // The label text and isActivated both follow the selected flag, so a recycled holder does
        // not keep the previous cell's state. If tvAddToList is null, both steps are skipped.
        when {
            selected -> tvAddToList?.setText(R.string.OFFERS_SINGLE_PRODUCT_ADDED_TO_LIST)
            else -> tvAddToList?.setText(R.string.OFFERS_SINGLE_PRODUCT_ADD_TO_LIST)
        }
        tvAddToList?.isActivated = selected
    }

    override fun renderCorners(cellItem: PantryMappingCell) {
        val radius = getDimens(R.dimen.bring_cardview_corner_radius).toFloat()
        val magicIndex = cellItem.magicIndex
        val bottomStartCorner = magicIndex.getBottomStartCornerForHorizontalRecyclerView(radius)
        val bottomEndCorner = magicIndex.getBottomEndCornerForHorizontalRecyclerView(radius)

        cardView.shapeAppearanceModel = ShapeAppearanceModel.Builder()
            // default values
            .setTopLeftCorner(RoundedCornerTreatment())
            .setTopRightCorner(RoundedCornerTreatment())
            .setBottomRightCorner(RoundedCornerTreatment())
            .setBottomLeftCorner(RoundedCornerTreatment())
            .setTopEdge(EdgeTreatment())
            .setRightEdge(EdgeTreatment())
            .setBottomEdge(EdgeTreatment())
            .setLeftEdge(EdgeTreatment())
            // custom values
            .setTopLeftCornerSize(
                AbsoluteCornerSize(
                    when {
                        // Top corners are picked by magicIndex. A value of 10 rounds only the
                        // top-left, 20 only the top-right and 30 both, and any other value leaves
                        // the top square. The bottom corners come from the extension functions
                        // with the same radius.
                        magicIndex == 10 || magicIndex == 30 -> radius
                        else -> 0f
                    }
                )
            )
            .setTopRightCornerSize(
                AbsoluteCornerSize(
                    when {
                        magicIndex == 20 || magicIndex == 30 -> radius
                        else -> 0f
                    }
                )
            )
            .setBottomLeftCornerSize(AbsoluteCornerSize(bottomStartCorner))
            .setBottomRightCornerSize(AbsoluteCornerSize(bottomEndCorner))
            .build()
    }

    override fun render(cellItem: PantryMappingCell, payloads: Bundle) {

        if (BringBaseViewHolder.hasPayloadOrEmpty(payloads, "pantryLevel")) {
            renderPantryLevelIndicator(cellItem)
        }

        super.render(cellItem, payloads)

        // An empty payload is a full bind, so the badge is set only then, and a partial update
        // leaves the badge as it was.
        if (payloads.isEmpty) {
            val highlight = cellItem.discount.highlight
            // With no highlight, the badge is removed from the layout. Otherwise a new rounded
            // drawable is made on each full bind and filled with the highlight's background
            // colour.
            if (highlight == null) {
                tvDiscountHighlight.visibility = View.GONE
            } else {
                val shape = GradientDrawable()
                shape.cornerRadius = getDimens(R.dimen.bring_badge_corner_radius).toFloat()
                shape.setColor(highlight.backgroundColor)
                tvDiscountHighlight.background = shape
                tvDiscountHighlight.setTextColor(highlight.textColor)
                tvDiscountHighlight.text = highlight.text
                tvDiscountHighlight.visibility = View.VISIBLE
            }
        }
    }

    private fun renderPantryLevelIndicator(cellItem: PantryMappingCell) {
        val magicIndex = cellItem.magicIndex
        val colorRes = cellItem.pantryFillLevel.colorRes

        val radius = getDimens(R.dimen.bring_cardview_corner_radius).toFloat()
        val bottomStartCorner = magicIndex.getBottomStartCornerForHorizontalRecyclerView(radius)
        val bottomEndCorner = magicIndex.getBottomEndCornerForHorizontalRecyclerView(radius)

        // Both gradient colours are the same, so the strip is a solid fill in the fill level's
        // colour.
        val background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(getColor(colorRes), getColor(colorRes))
        )
        // cornerRadii takes x/y pairs in the order top-left, top-right, bottom-right, bottom-left.
        // This keeps the top square, sends bottomEndCorner to bottom-right and bottomStartCorner
        // to bottom-left, and so matches renderCorners.
        background.cornerRadii = floatArrayOf(
            0f,
            0f,
            0f,
            0f,
            bottomEndCorner,
            bottomEndCorner,
            bottomStartCorner,
            bottomStartCorner
        )

        pantryLevelIndicator.setImageDrawable(background)
    }
}
