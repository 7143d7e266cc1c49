/*
 * Binds a discount cell in the mapping layout, which also shows a mapping item id with its icon,
 * on top of the generic discount view holder. Corners of the card and of the icon background are
 * drawn from the cell's flag value, so adjacent cells can form one rounded block. The add button
 * text and icon follow the discount's selection state after the base class has set that state. On
 * full binds the mapping item's name and icon are filled in after the base render.
 */
package ch.evtevex.bring.discounts.ui.common

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.checkFlag
import ch.evtevex.bring.base.recyclerview.isBottomEndCornerRounded
import ch.evtevex.bring.base.recyclerview.isBottomStartCornerRounded
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import ch.evtevex.bring.discounts.databinding.ViewDiscountsMappingBinding
import ch.evtevex.bring.discounts.ui.providerlanding.AssignOrRemoveDiscountFromListEvent
import ch.evtevex.bring.discounts.ui.providerlanding.ViewDiscountInfoEvent
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

/**
 * Picasso, the tracking manager and both event relays go straight to the base holder; only the
 * binding and the icon loader are kept for the mapping views.
 */
class BringDiscountsMappingViewHolder(
    private val binding: ViewDiscountsMappingBinding,
    picasso: Picasso,
    private val iconLoader: BringIconLoader,
    discountsTrackingManager: BringDiscountsTrackingManager,
    addDiscountEvent: PublishRelay<AssignOrRemoveDiscountFromListEvent>,
    showDiscountInfoEvent: PublishRelay<ViewDiscountInfoEvent>
) : BringDiscountGenericViewHolder<BringDiscountGenericCell.DiscountCell>(
    binding.rootView,
    picasso,
    discountsTrackingManager,
    addDiscountEvent,
    showDiscountInfoEvent
) {
    /**
     * mutate() gives this view its own drawable state, so changing its corner radii does not alter
     * other views using the same background. The value is null when the background is missing or
     * is not a GradientDrawable, and the icon corner update is then skipped.
     */
    private val bringIconBackground = (binding.flIcon.background?.mutate() as? GradientDrawable)
        .also { binding.flIcon.background = it }

    override fun renderCorners(cellItem: BringDiscountGenericCell.DiscountCell) {
        val discountCell: BringDiscountGenericCell.DiscountCell = cellItem

        // One radius from resources serves every rounded corner, so each corner is either this
        // size or square.
        val cornerSize = getDimens(R.dimen.bring_cardview_corner_radius)

        val magicIndex = discountCell.magicIndex
        // Each top corner needs flag 1 plus a side flag: 2 for left, 4 for right. Example: with
        // flags 1 and 2 set, flag 4 clear and a radius of 16, top-left is 16 and top-right is 0.
        val cornerSizeTopLeft = if (checkFlag(magicIndex, 1) && checkFlag(magicIndex, 2)) cornerSize.toFloat() else 0f
        // The bottom corners use the shared extension checks on the same flag value.
        val cornerSizeBottomLeft = if (magicIndex.isBottomStartCornerRounded()) cornerSize.toFloat() else 0f
        val cornerSizeTopRight = if (checkFlag(magicIndex, 1) && checkFlag(magicIndex, 4)) cornerSize.toFloat() else 0f
        val cornerSizeBottomRight = if (magicIndex.isBottomEndCornerRounded()) cornerSize.toFloat() else 0f

        // All four corners get a rounded treatment and all edges stay straight. The sizes alone
        // decide which corners look square, since a zero size draws a sharp corner.
        val shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setTopLeftCorner(RoundedCornerTreatment())
            .setTopRightCorner(RoundedCornerTreatment())
            .setBottomRightCorner(RoundedCornerTreatment())
            .setBottomLeftCorner(RoundedCornerTreatment())
            .setTopLeftCornerSize(cornerSizeTopLeft)
            .setTopRightCornerSize(cornerSizeTopRight)
            .setBottomLeftCornerSize(cornerSizeBottomLeft)
            .setBottomRightCornerSize(cornerSizeBottomRight)
            .setTopEdge(EdgeTreatment())
            .setRightEdge(EdgeTreatment())
            .setBottomEdge(EdgeTreatment())
            .setLeftEdge(EdgeTreatment())
            .build()

        // The whole shape model is replaced on each bind, so a recycled holder keeps no corners
        // from its previous cell.
        cardView.shapeAppearanceModel = shapeAppearanceModel

        // only the start side of the icon background is rounded
        bringIconBackground?.cornerRadii = floatArrayOf(
            cornerSizeTopLeft, cornerSizeTopLeft, // top left
            0f, 0f, // top right
            0f, 0f, // bottom right
            cornerSizeBottomLeft, cornerSizeBottomLeft // bottom left
        )
    }

    override fun renderSelectedState(cellItem: BringDiscountGenericCell.DiscountCell) {
        val cell = cellItem
        super.renderSelectedState(cell)

        // tvAddToList may be null, in which case only the base selected state is shown.
        if (cell.currentDiscountStatus.selected) {
            tvAddToList?.setText(R.string.OFFERS_SINGLE_PRODUCT_ADDED_TO_LIST)
            tvAddToList?.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_added_to_list_tertiary_text_color,
                0, 0, 0
            )
        } else {
            tvAddToList?.setText(R.string.DISCOUNT_ASSIGN_ITEM_BUTTON)
            // Passing 0 on all four sides clears the check drawable left over from an earlier
            // selected bind.
            tvAddToList?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    override fun render(cellItem: BringDiscountGenericCell.DiscountCell, payloads: Bundle) {
        super.render(cellItem, payloads)

        // An empty bundle marks a full bind. Partial updates that carry payloads leave the name
        // and icon as they were last bound.
        if (payloads.isEmpty) {
            with(cellItem.discount) {
                binding.tvBringName.text = mappingItemId
                with(binding.ivItemIcon) {
                    // The icon is loaded only for a non-blank id, but the name text is set either
                    // way.
                    if (mappingItemId.isNotNullOrBlank()) iconLoader.loadIconInto(mappingItemId, this)
                }
            }
        }
    }
}
