/*
 * Binds one discount provider cell into a chooser row, picking colours, description, badges,
 * background shape and margins from the cell's subtype and its background style. render casts the
 * generic cell, derives the favourite and new flags, then sets text, starts the logo load through
 * Picasso, and builds the tinted background and a pressed highlight whose corners come from
 * getCornerRadius. Favourite rows use white text over the provider's own colour, and other rows
 * use theme text colours over the action button colour. The bound cell is kept in cell at the end
 * of render, so code holding this view holder can read which provider the row shows.
 */
package ch.evtevex.bring.discounts.ui.providerchooser

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.discounts.databinding.ViewDiscountsProviderChooserItemBinding
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import com.makeramen.roundedimageview.RoundedTransformationBuilder
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import kotlin.properties.Delegates

abstract class BringDiscountProviderGenericViewHolder(
    val binding: ViewDiscountsProviderChooserItemBinding,
    private val picasso: Picasso
) : BringBaseViewHolder<BringRecyclerViewCell>(binding) {
    /**
     * Null until the first render, then holds the most recently bound cell.
     */
    var cell: BringDiscountProviderCell? = null
    /**
     * Delegates.notNull throws if this is read before render assigns it; it is reset on every bind
     * because RecyclerView reuses holders for different cells.
     */
    private var isFavouriteCell: Boolean by Delegates.notNull()

    override fun render(cell: BringRecyclerViewCell, payloads: Bundle) {
        // Precondition: only BringDiscountProviderCell instances may reach this holder, otherwise
        // the cast throws ClassCastException.
        val discountProviderCell = cell as BringDiscountProviderCell
        isFavouriteCell =
            cell is BringDiscountProviderCell.BringDiscountProviderFavouriteCell
        val isNewCell =
            cell is BringDiscountProviderCell.BringDiscountProviderNewCell
        val tvProviderName = binding.tvProviderName
        val ivProviderImage = binding.ivProviderImage
        val tvDiscountCount = binding.tvDiscountCount
        val rootView = binding.root

        tvProviderName.setTextColor(
            getColor(if (isFavouriteCell) R.color.white else R.color.textcolor_primary)
        )
        tvProviderName.text = discountProviderCell.providerDetails.name
        val tvProviderDescription = binding.tvProviderDescription
        tvProviderDescription.setTextColor(
            (getColor(if (isFavouriteCell) R.color.white_alpha_60 else R.color.textcolor_secondary))
        )
        val providerDetails = discountProviderCell.providerDetails
        // Favourites show the address of their first selected store instead of the claim
        tvProviderDescription.text =
            if (isFavouriteCell && !providerDetails.selectedStores.isEmpty()) providerDetails.selectedStores.first().storeDetails.address else providerDetails.claim
        // Uses the same test as the description above, so the store icon appears only next to a
        // store address; the else branch removes an icon left over from an earlier bind of this
        // reused view.
        if (isFavouriteCell && !discountProviderCell.providerDetails.selectedStores.isEmpty()) {
            tvProviderDescription.setCompoundDrawablesWithIntrinsicBounds(
                getDrawable(R.drawable.ic_store),
                null,
                null,
                null
            )
        } else {
            tvProviderDescription.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        val ivNewBadge = binding.ivNewBadge
        ivNewBadge.visibility = if (isNewCell) View.VISIBLE else View.GONE
        val tvNewLabel = binding.tvNewLabel
        tvNewLabel.visibility = if (isNewCell) View.VISIBLE else View.GONE

        val imageUrl = discountProviderCell.providerDetails.chooserLogoUrl
        // Cancels any pending load from the previous cell first, so a slow earlier image cannot
        // land in this row after it is reused.
        picasso.cancelRequest(ivProviderImage)
        if (imageUrl.isNotNullOrBlank()) {
            picasso.load(imageUrl)
                .transform(ROUNDED_TRANSFORMATION)
                .fit()
                .centerCrop()
                .into(ivProviderImage)
        } else {
            // Clears the logo when the URL is null or blank, so the previous provider's image does
            // not stay visible.
            ivProviderImage.setImageDrawable(null)
        }
        tvDiscountCount.setBackgroundResource(
            if (isFavouriteCell) R.drawable.badge_background_circle else R.drawable.badge_background_white_circle
        )
        tvDiscountCount.setTextColor(
            getColor(if (isFavouriteCell) R.color.white else R.color.action_button_background)
        )
        // Color.parseColor throws IllegalArgumentException when providerColor is not a colour
        // string it can parse, such as "#RRGGBB".
        val tintColor = if (isFavouriteCell) {
            Color.parseColor(discountProviderCell.providerDetails.providerColor)
        } else {
            getColor(R.color.action_button_background)
        }

        // The three rounded styles need a GradientDrawable to shape the corners, while FULL_COLOR
        // only needs a plain colour fill.
        when (discountProviderCell.renderBackgroundStyle) {
            BringDiscountProviderCell.BackgroundStyle.FULL_ROUNDED,
            BringDiscountProviderCell.BackgroundStyle.TOP_ROUNDED,
            BringDiscountProviderCell.BackgroundStyle.BOTTOM_ROUNDED -> {
                val backgroundDrawable = GradientDrawable()
                backgroundDrawable.setColor(tintColor)
                backgroundDrawable.cornerRadii = getCornerRadius(discountProviderCell.renderBackgroundStyle)
                rootView.background = backgroundDrawable
                // Pressed-state highlight with the same rounded corners as the background
                val drawable = StateListDrawable()
                // With only the pressed state registered, the highlight is drawn while the row is
                // pressed and nothing is drawn otherwise.
                val stateList = intArrayOf(
                    android.R.attr.state_pressed
                )
                val typedValue = TypedValue()
                // Passing true resolves references, so resourceId names the colour resource that
                // getColor then loads.
                context.theme
                    .resolveAttribute(android.R.attr.colorControlHighlight, typedValue, true)
                val highlightDrawable = GradientDrawable()
                highlightDrawable.setColor(getColor(typedValue.resourceId))
                highlightDrawable.cornerRadii = getCornerRadius(discountProviderCell.renderBackgroundStyle)
                drawable.addState(stateList, highlightDrawable)
                rootView.foreground = drawable
            }
            BringDiscountProviderCell.BackgroundStyle.FULL_COLOR -> rootView.setBackgroundColor(
                tintColor
            )
        }

        when (cell) {
            is BringDiscountProviderCell.BringDiscountProviderFavouriteCell -> {
                val margin = getDimens(R.dimen.bring_padding)
                // The cast requires the parent RecyclerView to use a GridLayoutManager; with any
                // other layout manager it throws ClassCastException.
                val params = rootView.layoutParams as GridLayoutManager.LayoutParams
                params.apply {
                    topMargin = margin
                    bottomMargin = margin
                }
                // Assigning layoutParams again requests a new layout, so the changed margins take
                // effect.
                rootView.layoutParams = params
            }

            is BringDiscountProviderCell.BringDiscountProviderNewCell -> {
                val margin = getDimens(R.dimen.bring_discount_provider_new_margin)
                val params = rootView.layoutParams as GridLayoutManager.LayoutParams
                params.apply {
                    topMargin = margin
                    bottomMargin = margin
                }
                rootView.layoutParams = params
            }

            else -> {
                // no margin adjustment
            }
        }
        val newsCount = discountProviderCell.discountCount
        tvDiscountCount.visibility = if (newsCount > 0) View.VISIBLE else View.GONE
        // Counts up to 99 are shown as they are and larger ones are capped: 7 shows "7" and 150
        // shows "99+". A count of zero or less hides the badge through the line above.
        tvDiscountCount.text = if (newsCount <= 99) "$newsCount" else "99+"
        val ivNextIcon = binding.ivNextIcon
        ivNextIcon.imageTintList = ColorStateList.valueOf(
            getColor(if (isFavouriteCell) R.color.white else R.color.textcolor_primary)
        )
        this.cell = discountProviderCell
    }

    /**
     * Builds the eight values GradientDrawable.cornerRadii expects, an x and y pair for each
     * corner in the order top-left, top-right, bottom-right, bottom-left. For example, TOP_ROUNDED
     * with radius r gives r,r,r,r,0,0,0,0, which rounds only the upper edge.
     */
    private fun getCornerRadius(style: BringDiscountProviderCell.BackgroundStyle): FloatArray {
        val radius = getDimens(R.dimen.bring_item_corner_radius).toFloat()
        val radii: FloatArray
        when (style) {
            BringDiscountProviderCell.BackgroundStyle.FULL_COLOR -> radii =
                floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)

            BringDiscountProviderCell.BackgroundStyle.FULL_ROUNDED -> radii = floatArrayOf(
                radius,
                radius,
                radius,
                radius,
                radius,
                radius,
                radius,
                radius
            )

            BringDiscountProviderCell.BackgroundStyle.TOP_ROUNDED -> radii = floatArrayOf(
                radius,
                radius,
                radius,
                radius,
                0f,
                0f,
                0f,
                0f
            )

            BringDiscountProviderCell.BackgroundStyle.BOTTOM_ROUNDED -> radii = floatArrayOf(
                0f,
                0f,
                0f,
                0f,
                radius,
                radius,
                radius,
                radius
            )
        }
        return radii
    }

    companion object {
        /**
         * One instance is shared by every holder; it rounds the logo's corners by 8 dp, and
         * oval(false) keeps it a rounded rectangle instead of a circle.
         */
        val ROUNDED_TRANSFORMATION: Transformation = RoundedTransformationBuilder()
            .cornerRadiusDp(8.0f)
            .oval(false)
            .build()
    }
}
