/*
 * Binds a discount card in the compact discount list. It shapes the card's corners from the cell's
 * magicIndex, fills an optional highlight badge and always shows both prices. Unlike the other
 * holders here, it subscribes at construction to clicks on flexboxLayout and turns each click into
 * a ViewDiscountInfoEvent, which is tracked and then pushed onto showDiscountInfoEvent. Selection
 * rendering is left to the inherited renderSelectedState. Every render path casts to
 * BringDiscountGenericCell.DiscountCell.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView

import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.getBottomEndCornerForHorizontalRecyclerView
import ch.evtevex.bring.base.recyclerview.getBottomStartCornerForHorizontalRecyclerView
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import ch.evtevex.bring.discounts.ui.common.BringDiscountGenericCell
import ch.evtevex.bring.discounts.ui.common.BringDiscountGenericViewHolder

import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

class BringDiscountsListCompactViewHolder(
  view: View,
  picasso: Picasso,
  discountsTrackingManager: BringDiscountsTrackingManager,
  addDiscountEvent: PublishRelay<AssignOrRemoveDiscountFromListEvent>,
  showDiscountInfoEvent: PublishRelay<ViewDiscountInfoEvent>,
) : BringDiscountGenericViewHolder<BringDiscountGenericCell>(view, picasso, discountsTrackingManager, addDiscountEvent, showDiscountInfoEvent) {

    /**
     * Resolved once at construction; a layout lacking this id fails here because the property is
     * non-null.
     */
    val tvDiscountHighlight: TextView = view.findViewById(R.id.tvDiscountHighlight)

    init {
        // Each click goes through mapCellIfNotNull with the cell supplied by the { cell } lambda.
        // The second lambda builds the event from that cell's discount, bringItem,
        // currentDiscountStatus, logo URL, currency settings and cellType.
        val disposable = flexboxLayout.clicks().mapCellIfNotNull({ cell }, {
            ViewDiscountInfoEvent(discount, bringItem, currentDiscountStatus, providerLogoUrl, showCurrencySymbol, currency, cellType)
        })
            .doOnNext {
                // Tracking runs in doOnNext before the event reaches the relay, so every emitted
                // event is also tracked with its discount.
                trackDiscountViewEvent(it.discount)
            }
            .subscribe(showDiscountInfoEvent)
        // The Disposable is handed to addDisposable rather than discarded, so it can be ended
        // together with the holder's other subscriptions.
        addDisposable(disposable)
    }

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

        // The top corners depend on exact magicIndex values rather than flags: 10 rounds only the
        // top-left, 20 only the top-right and 30 both. Any other value, such as 0 or 40, leaves
        // both top corners square.
        val topLeftRadius =
            if (magicIndex == 10 || magicIndex == 30) cornerRadius else 0f
        val topLeftSize = AbsoluteCornerSize(topLeftRadius)

        val topRightRadius =
            if (magicIndex == 20 || magicIndex == 30) cornerRadius else 0f
        val topRightSize = AbsoluteCornerSize(topRightRadius)

        // The bottom radii come from the horizontal-list extensions, which receive the full radius
        // and return the size to use for this magicIndex.
        val bottomLeftRadius = magicIndex.getBottomStartCornerForHorizontalRecyclerView(cornerRadius)
        val bottomLeftSize = AbsoluteCornerSize(bottomLeftRadius)

        val bottomRightRadius = magicIndex.getBottomEndCornerForHorizontalRecyclerView(cornerRadius)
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
        // Setting a fresh model on every bind keeps a recycled card from carrying over the corners
        // of its previous position.
        cardView.shapeAppearanceModel = mAppearance
    }

    override fun render(cell: BringDiscountGenericCell, payloads: Bundle) {
        // Casting selects the DiscountCell overload below; without the cast, the call would
        // resolve back to this method and loop.
        this.render(cell as BringDiscountGenericCell.DiscountCell, payloads)
    }

    fun render(cellItem: BringDiscountGenericCell.DiscountCell, payloads: Bundle) {
        super.render(cellItem, payloads)
        // The highlight is rebuilt only on full binds with an empty payloads Bundle;
        // payload-driven updates keep the current badge.
        if (payloads.isEmpty) {
            val highlight = cellItem.discount.highlight
            if (highlight == null) {
                // No highlight means GONE. Otherwise the badge gets a new rounded background in
                // the highlight's color plus its text color and text, and VISIBLE is restored for
                // recycled holders.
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
        // Both prices are made visible after every render, including payload updates, which
        // overrides any visibility set during super.render.
        tvOldPrice.visibility = View.VISIBLE
        tvNewPrice.visibility = View.VISIBLE
    }
}
