/*
 * Binds one pantry-mapping discount card: a colored fill-level strip, the base discount content
 * drawn by the generic holder, a highlight badge, rounded card corners and the add-to-list label.
 * The typed render draws the strip when hasPayloadOrEmpty accepts the payloads for the
 * "pantryLevel" key. It redraws the badge only on a full bind with empty payloads. Every override
 * casts the generic cell to PantryMappingCell, so binding any other cell type throws a
 * ClassCastException.
 */
package ch.evtevex.bring.discounts.ui.discountdetail

import ch.evtevex.bring.discounts.ui.providerlanding.ViewDiscountInfoEvent
import ch.evtevex.bring.discounts.ui.providerlanding.AssignOrRemoveDiscountFromListEvent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import ch.evtevex.bring.R
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import ch.evtevex.bring.discounts.ui.common.BringDiscountGenericCell
import ch.evtevex.bring.discounts.ui.common.BringDiscountGenericCell.PantryMappingCell
import ch.evtevex.bring.discounts.ui.common.BringDiscountGenericViewHolder

import com.google.android.material.shape.ShapeAppearanceModel
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

class BringDiscountsDetailedViewPantryViewHolder(
    view: View,
    picasso: Picasso,
    discountsTrackingManager: BringDiscountsTrackingManager,
    addDiscountEvent: PublishRelay<AssignOrRemoveDiscountFromListEvent>,
    showDiscountInfoEvent: PublishRelay<ViewDiscountInfoEvent>,
) : BringDiscountGenericViewHolder<BringDiscountGenericCell>(view, picasso, discountsTrackingManager, addDiscountEvent, showDiscountInfoEvent) {

    val tvDiscountHighlight: TextView = view.findViewById(R.id.tvDiscountHighlight)
    val pantryLevelIndicator: ImageView = view.findViewById(R.id.pantryLevelIndicator)

    fun render(cellItem: PantryMappingCell, payloads: Bundle) {

        if (hasPayloadOrEmpty(payloads, "pantryLevel")) {
            // Start and end colors are the same, so the gradient is a solid fill. GradientDrawable
            // is used for its per-corner radii.
            val startColor = cellItem.pantryFillLevel.colorRes
            val endColor = cellItem.pantryFillLevel.colorRes
            val borderRadius = getDimens(R.dimen.bring_cardview_corner_radius).toFloat()

            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(getColor(startColor), getColor(endColor)),
            ).apply {
                // Values come in x,y pairs per corner, clockwise from top-left; only the bottom
                // two corners are rounded, matching the card radius.
                cornerRadii = floatArrayOf(
                    0f, 0f, // top left
                    0f, 0f, // top right
                    borderRadius, borderRadius, // bottom right
                    borderRadius, borderRadius, // bottom left
                )
            }

            pantryLevelIndicator.setImageDrawable(gradientDrawable)
        }

        // The generic holder renders between the strip and the badge, so it gets the same payloads
        // as this method.
        super.render(cellItem, payloads)

        // Partial payload updates leave the badge as it was drawn on the last full bind.
        if (payloads.isEmpty) {
            val highlight = cellItem.discount.highlight

            // Recycled holders may still show an earlier cell's badge, so both branches must set
            // visibility.
            if (highlight == null) {
                tvDiscountHighlight.visibility = View.GONE
            } else {
                tvDiscountHighlight.apply {
                    // A new rounded background in the highlight's own color is built on every full
                    // bind.
                    background = GradientDrawable().apply {
                        cornerRadius = getDimens(R.dimen.bring_badge_corner_radius).toFloat()
                        setColor(highlight.backgroundColor)
                    }

                    setTextColor(highlight.textColor)
                    text = highlight.text
                    visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The generic entry point forwards to the typed overload above.
     */
    override fun render(cellItem: BringDiscountGenericCell, payloads: Bundle) {
        render(cellItem as PantryMappingCell, payloads)
    }

    /**
     * All four corners get the same card radius, while the strip inside rounds only its bottom
     * corners.
     */
    override fun renderCorners(cellItem: BringDiscountGenericCell) {
        cellItem as PantryMappingCell
        val corners = getDimens(R.dimen.bring_cardview_corner_radius).toFloat()

        cardView.shapeAppearanceModel = ShapeAppearanceModel.Builder().also {
            it.setAllCornerSizes(corners)
        }.build()
    }

    /**
     * The generic selected state is applied first, then the label and activated flag are set for
     * this card.
     */
    override fun renderSelectedState(cellItem: BringDiscountGenericCell) {
        cellItem as PantryMappingCell
        super.renderSelectedState(cellItem)

        val selected = cellItem.currentDiscountStatus.selected
        // When tvAddToList is null, only the generic selected state is applied.
        tvAddToList?.apply {
            setText(if (selected) R.string.OFFERS_SINGLE_PRODUCT_ADDED_TO_LIST else R.string.OFFERS_SINGLE_PRODUCT_ADD_TO_LIST)
            isActivated = selected
        }
    }
}
