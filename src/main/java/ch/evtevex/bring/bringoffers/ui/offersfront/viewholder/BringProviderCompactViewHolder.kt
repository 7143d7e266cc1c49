/*
 * Binds one compact provider row in a RecyclerView. render fills the name, claim and logo, styles
 * the row by the cell's BackgroundStyle, sets its vertical margins and finally stores the cell.
 * The click stream set up once in init reads that stored cell when a click arrives, so clicks
 * depend on render having run. Each click becomes ProviderLandingParameters pushed into the relay
 * passed in by the caller. getCornerRadius supplies the corner arrays shared by the background and
 * its pressed overlay.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront.viewholder

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.bringoffers.ui.offersfront.BringCompactProviderCell
import ch.evtevex.bring.discounts.ui.providerlanding.ProviderLandingParameters
import ch.evtevex.bring.feat.offersfront.presentation.databinding.ViewProviderCompactBinding
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.makeramen.roundedimageview.RoundedTransformationBuilder
import com.squareup.picasso.Picasso

class BringProviderCompactViewHolder(
    val binding: ViewProviderCompactBinding,
    val picasso: Picasso,
    viewProviderDetailsEvent: PublishRelay<ProviderLandingParameters>
) : BringBaseViewHolder<BringRecyclerViewCell>(binding) {

    init {
        // Full span stretches the row across every column in a staggered grid; under any other
        // layout manager the safe cast yields null and nothing changes.
        val layoutParams = viewHolderView.layoutParams as? StaggeredGridLayoutManager.LayoutParams
        layoutParams?.isFullSpan = true

        addDisposable(binding.rootView.clicks().mapCellIfNotNull({ cell }) {
            // Only the first selected store is used; with no selected stores both store ids are
            // null while the provider id is still sent.
            ProviderLandingParameters(
                providerDetails.providerId,
                providerDetails.selectedStores.firstOrNull()?.storeDetails?.uuid,
                providerDetails.selectedStores.firstOrNull()?.userStoreUuid,
            )
        }
            .subscribe(viewProviderDetailsEvent)
        )
    }

    /**
     * Written at the end of render and read by the click mapping in init, so it always holds the
     * most recently bound cell.
     */
    var cell: BringCompactProviderCell? = null

    override fun render(cellItem: BringRecyclerViewCell, payloads: Bundle) {
        // render accepts only BringCompactProviderCell; any other cell type fails this cast with
        // ClassCastException.
        val bringCompactProviderCell = cellItem as BringCompactProviderCell
        val tvProviderName = binding.tvProviderName
        val tvDiscountCount = binding.tvDiscountCount
        val rootView: View = binding.rootView

        tvProviderName.setTextColor(getColor(R.color.textcolor_primary))
        tvProviderName.text = bringCompactProviderCell.providerDetails.name

        binding.tvProviderDescription.run {
            setTextColor(getColor(R.color.textcolor_secondary))
            text = bringCompactProviderCell.providerDetails.claim
        }

        // Hidden on every bind so a recycled view never keeps the badge shown for an earlier cell.
        binding.ivNewBadge.visibility = View.GONE
        binding.tvNewLabel.visibility = View.GONE

        val chooserLogoUrl = bringCompactProviderCell.providerDetails.chooserLogoUrl
        val ivProviderImage = binding.ivProviderImage
        // Cancelling first keeps a pending load from an earlier bind of this recycled view from
        // landing over the new logo; a null or blank URL clears the image instead.
        picasso.cancelRequest(ivProviderImage)
        if (chooserLogoUrl.isNotNullOrBlank()) {
            picasso.load(chooserLogoUrl)
                .transform(ROUNDED_TRANSFORMATION)
                .fit()
                .centerCrop()
                .into(ivProviderImage)
        } else {
            ivProviderImage.setImageDrawable(null)
        }

        // The discount badge is styled here but always left hidden.
        tvDiscountCount.visibility = View.GONE
        tvDiscountCount.setBackgroundResource(R.drawable.badge_background_white_circle)
        tvDiscountCount.setTextColor(getColor(R.color.action_button_background))
        val backgroundColor = getColor(R.color.action_button_background)

        when (bringCompactProviderCell.backgroundStyle) {
            BringCompactProviderCell.BackgroundStyle.CARD_SINGLE,
            BringCompactProviderCell.BackgroundStyle.CARD_TOP,
            BringCompactProviderCell.BackgroundStyle.CARD_BOTTOM,
            -> {
                // Card styles get a rounded background plus a pressed-state overlay with the same
                // corners, so the highlight matches the shape.
                rootView.background = GradientDrawable().apply {
                    setColor(backgroundColor)
                    cornerRadii = getCornerRadius(bringCompactProviderCell.backgroundStyle)
                }
                rootView.foreground = StateListDrawable().apply {
                    val pressedState = intArrayOf(android.R.attr.state_pressed)
                    val typedValue = TypedValue()
                    // The theme's highlight attribute is resolved to a resource id, which getColor
                    // then turns into the overlay colour.
                    context.theme.resolveAttribute(android.R.attr.colorControlHighlight, typedValue, true)
                    addState(
                        pressedState,
                        GradientDrawable().apply {
                            setColor(getColor(typedValue.resourceId))
                            cornerRadii = getCornerRadius(bringCompactProviderCell.backgroundStyle)
                        })
                }
            }

            BringCompactProviderCell.BackgroundStyle.FLAT -> {
                // FLAT rows get a plain square colour with no pressed overlay of their own.
                rootView.setBackgroundColor(backgroundColor)
            }
        }

        // margin for badge
        val defaultMargin = getDimens(R.dimen.bring_discount_provider_new_margin)

        (rootView.layoutParams as RecyclerView.LayoutParams).run {
            // Top and bottom use the same margin; assigning layoutParams back makes the view pick
            // up the change.
            bottomMargin = defaultMargin
            topMargin = defaultMargin
            rootView.layoutParams = this
        }

        binding.ivNextIcon.imageTintList = ColorStateList.valueOf(getColor(R.color.textcolor_primary))
        this.cell = bringCompactProviderCell
    }

    /**
     * Corners follow GradientDrawable order: top-left, top-right, bottom-right and bottom-left,
     * each as an x,y pair. With a radius of 12, CARD_TOP gives [12,12,12,12,0,0,0,0], which rounds
     * only the top edge.
     */
    fun getCornerRadius(backgroundStyle: BringCompactProviderCell.BackgroundStyle): FloatArray {
        val rad = getDimens(R.dimen.bring_item_corner_radius).toFloat()
        return when (backgroundStyle) {
            BringCompactProviderCell.BackgroundStyle.CARD_SINGLE -> floatArrayOf(rad, rad, rad, rad, rad, rad, rad, rad)
            BringCompactProviderCell.BackgroundStyle.CARD_TOP -> floatArrayOf(rad, rad, rad, rad, 0f, 0f, 0f, 0f)
            BringCompactProviderCell.BackgroundStyle.CARD_BOTTOM -> floatArrayOf(0f, 0f, 0f, 0f, rad, rad, rad, rad)
            BringCompactProviderCell.BackgroundStyle.FLAT -> floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
        }
    }

    companion object {
        /**
         * One fixed 8dp, non-oval rounding is shared by every holder for provider logos.
         */
        val ROUNDED_TRANSFORMATION = RoundedTransformationBuilder().cornerRadiusDp(8f).oval(false).build()
    }

}
