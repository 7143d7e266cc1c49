/*
 * Binds one discount card in the provider landing category view. It shapes the card's corners from
 * the cell's magicIndex, switches the add-to-list label with the selection state and shows an
 * optional colored highlight badge. Each overridden method first casts the generic cell to
 * BringDiscountGenericCell.DiscountCell, so binding any other cell kind throws ClassCastException.
 * The constructor arguments are passed unchanged to BringDiscountGenericViewHolder.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView

import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.checkFlag
import ch.evtevex.bring.base.recyclerview.isBottomEndCornerRounded
import ch.evtevex.bring.base.recyclerview.isBottomStartCornerRounded
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import ch.evtevex.bring.discounts.ui.common.BringDiscountGenericCell
import ch.evtevex.bring.discounts.ui.common.BringDiscountGenericViewHolder

import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

class BringDiscountsCategoryViewHolder(
  view: View,
  picasso: Picasso,
  discountsTrackingManager: BringDiscountsTrackingManager,
  addDiscountEvent: PublishRelay<AssignOrRemoveDiscountFromListEvent>,
  showDiscountInfoEvent: PublishRelay<ViewDiscountInfoEvent>,
) : BringDiscountGenericViewHolder<BringDiscountGenericCell>(view, picasso, discountsTrackingManager, addDiscountEvent, showDiscountInfoEvent) {

    /**
     * Looked up once, when the holder is built; because the declared type is non-null, a layout
     * without tvDiscountHighlight fails at construction rather than at bind time.
     */
    val tvDiscountHighlight: TextView = view.findViewById(R.id.tvDiscountHighlight)

    /**
     * Builds a new ShapeAppearanceModel on each call. All four corners get a rounded treatment and
     * all edges are plain, so only the size given to each corner decides its look: a size of 0
     * draws a square corner.
     */
    override fun renderCorners(cell: BringDiscountGenericCell) {
        cell as BringDiscountGenericCell.DiscountCell
        val cornerRadius = getDimens(R.dimen.bring_cardview_corner_radius).toFloat()

        val magicIndex = cell.magicIndex

        val topLeftCorner = RoundedCornerTreatment()
        val topRightCorner = RoundedCornerTreatment()
        val bottomRightCorner = RoundedCornerTreatment()
        val bottomLeftCorner = RoundedCornerTreatment()

        val topEdge = EdgeTreatment()
        val rightEdge = EdgeTreatment()
        val bottomEdge = EdgeTreatment()
        val leftEdge = EdgeTreatment()

        // The top-left corner is rounded only when checkFlag accepts both 1 and 2 for magicIndex,
        // and the top-right corner needs both 1 and 4; if either check fails, the radius is 0. The
        // bottom corners use the magicIndex extensions instead.
        val topLeftRadius = if (checkFlag(magicIndex, 1) && checkFlag(magicIndex, 2)) cornerRadius else 0F
        val topLeftSize = AbsoluteCornerSize(topLeftRadius)
        val topRightRadius = if (checkFlag(magicIndex, 1) && checkFlag(magicIndex, 4)) cornerRadius else 0F
        val topRightSize = AbsoluteCornerSize(topRightRadius)
        val bottomLeftRadius = if (magicIndex.isBottomStartCornerRounded()) cornerRadius else 0F
        val bottomLeftSize = AbsoluteCornerSize(bottomLeftRadius)
        val bottomRightRadius = if (magicIndex.isBottomEndCornerRounded()) cornerRadius else 0F
        val bottomRightSize = AbsoluteCornerSize(bottomRightRadius)

        val mAppearance = ShapeAppearanceModel.builder()
            .setTopLeftCorner(topLeftCorner)
            .setTopRightCorner(topRightCorner)
            .setBottomRightCorner(bottomRightCorner)
            .setBottomLeftCorner(bottomLeftCorner)
            .setTopLeftCornerSize(topLeftSize)
            .setTopRightCornerSize(topRightSize)
            .setBottomRightCornerSize(bottomRightSize)
            .setBottomLeftCornerSize(bottomLeftSize)
            .setTopEdge(topEdge)
            .setRightEdge(rightEdge)
            .setBottomEdge(bottomEdge)
            .setLeftEdge(leftEdge)
            .build()
        // The whole model is replaced on every bind because holders are recycled, so a card reused
        // at another position would otherwise keep its old corners.
        cardView.shapeAppearanceModel = mAppearance
    }

    override fun renderSelectedState(cell: BringDiscountGenericCell) {
        cell as BringDiscountGenericCell.DiscountCell
        super.renderSelectedState(cell)
        // The label and the activated state both follow currentDiscountStatus.selected and are set
        // after super.renderSelectedState, so they override whatever the base set on tvAddToList.
        // The ?. calls skip all of this when tvAddToList is null.
        val isSelected = cell.currentDiscountStatus.selected
        if (isSelected) {
            tvAddToList?.setText(R.string.OFFERS_SINGLE_PRODUCT_ADDED_TO_LIST)
        } else {
            tvAddToList?.setText(R.string.OFFERS_SINGLE_PRODUCT_ADD_TO_LIST)
        }
        // Exposes the selection as the view's activated state, which state-list resources can
        // match.
        tvAddToList?.isActivated = isSelected
    }

    override fun render(cell: BringDiscountGenericCell, payloads: Bundle) {
        // The cast makes Kotlin resolve this call to the DiscountCell overload below; without it,
        // the call would resolve to this same method and recurse.
        this.render(cell as BringDiscountGenericCell.DiscountCell, payloads)
    }

    fun render(cellItem: BringDiscountGenericCell.DiscountCell, payloads: Bundle) {
        // The base render runs first. The badge is rebuilt only on a full bind, where payloads is
        // empty, so partial updates that carry payload keys leave it as it was.
        super.render(cellItem, payloads)
        if (payloads.isEmpty) {
            val highlight = cellItem.discount.highlight
            if (highlight == null) {
                // A missing highlight hides the badge with GONE, so it takes no layout space.
                // Otherwise a new GradientDrawable is built with bring_badge_corner_radius and the
                // highlight's background color. VISIBLE is then set again because a recycled
                // holder may have hidden the badge.
                tvDiscountHighlight.visibility = View.GONE
            } else {
                tvDiscountHighlight.background = GradientDrawable().apply {
                    cornerRadius = getDimens(R.dimen.bring_badge_corner_radius).toFloat()
                    setColor(highlight.backgroundColor)
                }
                tvDiscountHighlight.setTextColor(highlight.textColor)
                tvDiscountHighlight.text = highlight.text
                tvDiscountHighlight.visibility = View.VISIBLE
            }
        }
    }
}
