package ch.evtevex.bring.discounts.ui.providerchooser

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.discounts.model.BringDiscountProvider

/**
 * A provider row of the chooser with its number of matching discounts. Favourite providers come
 * first, then new ones, then the other available providers as one grouped block whose first and
 * last rows round the corners.
 */
sealed class BringDiscountProviderCell(
    val providerDetails: BringDiscountProvider,
    val discountCount: Int,
    val renderBackgroundStyle: BackgroundStyle,
    override val viewType: Int,
) : BringRecyclerViewCell {

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BringDiscountProviderCell &&
            other.javaClass == javaClass &&
            other.providerDetails.providerId == providerDetails.providerId
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BringDiscountProviderCell &&
            other.discountCount == discountCount &&
            other.renderBackgroundStyle == renderBackgroundStyle &&
            other.providerDetails == providerDetails
    }

    class BringDiscountProviderFavouriteCell(provider: BringDiscountProvider, discountCount: Int) :
        BringDiscountProviderCell(provider, discountCount, BackgroundStyle.FULL_ROUNDED, BringDiscountProviderChooserAdapter.VIEW_TYPE_FAVOURITE_DISCOUNT_PROVIDER)

    class BringDiscountProviderNewCell(provider: BringDiscountProvider, discountCount: Int) :
        BringDiscountProviderCell(provider, discountCount, BackgroundStyle.FULL_ROUNDED, BringDiscountProviderChooserAdapter.VIEW_TYPE_AVAILABLE_DISCOUNT_PROVIDER_WITH_DETAILS)

    class BringDiscountProviderOtherCell(provider: BringDiscountProvider, discountCount: Int, backgroundStyle: BackgroundStyle) :
        BringDiscountProviderCell(provider, discountCount, backgroundStyle, BringDiscountProviderChooserAdapter.VIEW_TYPE_AVAILABLE_DISCOUNT_PROVIDER)

    /**
     * Which corners of the row are rounded; FULL_COLOR rows in the middle of a block have none.
     */
    enum class BackgroundStyle {
        FULL_ROUNDED,
        TOP_ROUNDED,
        BOTTOM_ROUNDED,
        FULL_COLOR,
    }
}
