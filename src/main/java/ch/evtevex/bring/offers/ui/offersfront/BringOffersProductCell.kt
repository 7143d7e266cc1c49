/*
 * Models the product rows of the offers front list as a sealed cell type with two forms, a product
 * from a single-products module and a discount. Each form maps its own source model onto the
 * shared display and tracking fields in the base constructor. Each form also supplies a factory
 * for the add-to-list event that a row can send. List diffing uses the id for identity and the
 * on-list flag for content, and every product row reports view type 0.
 */
package ch.evtevex.bring.offers.ui.offersfront

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.discounts.model.BringDiscount
import ch.evtevex.bring.discounts.ui.DiscountStatus
import ch.evtevex.bring.imports.model.BringImportItem
import ch.evtevex.bring.offers.model.BringOffersfront
import ch.evtevex.bring.offers.ui.common.BringOffersAddProductEvent
import ch.evtevex.bring.offers.ui.common.BringOffersNavigationType
import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking
import ch.evtevex.bring.tracking.bringtracking.model.BringTrackingReplacements

/**
 * Holds the fields a row needs to render and to track. SingleProduct passes null for detailsEvent,
 * vailidity and highlight, so only discount rows carry them.
 */
internal sealed class BringOffersProductCell(
        open val id: String,
        val name: String,
        open val price: String,
        open val oldPrice: String?,
        val discountLabel: String?,
        open val imageUrl: String?,
        open val retailerUrl: String?,
        val isOnList: Boolean,

        open val trackings: Map<String, List<BringConfigurableTracking>>,
        open val trackers: Map<String, Set<String>>,
        open val trackingReplacements: BringTrackingReplacements,

        open val detailsEvent: BringOffersNavigationType?,
        open val vailidity: String?,
        open val highlight: BringDiscount.Highlight?
) : BringRecyclerViewCell {

    /**
     * Each read returns a new lambda, and the event is built only when that lambda is invoked.
     */
    abstract val addProductEventFn: () -> BringOffersAddProductEvent

    /**
     * Any two product cells with equal ids match, even when one is a SingleProduct and the other a
     * DiscountCell.
     */
    override fun areItemsTheSame(otherCell: BringRecyclerViewCell) = otherCell is BringOffersProductCell && id == otherCell.id

    /**
     * Only the on-list flag is compared, so when ids match, a change in price, name or image alone
     * does not count as changed content.
     */
    override fun contentsTheSame(otherCell: BringRecyclerViewCell) = otherCell is BringOffersProductCell
            && isOnList == otherCell.isOnList

    override fun toString() = id

    override fun getViewType() = 0

    data class SingleProduct(
            val singleProduct: BringOffersfront.ModuleContent.SingleProducts.Product,
            val selected: Boolean,
            val moduleTrackings: Map<String, List<BringConfigurableTracking>>,
            val trackingPlaceholderReplacement: BringTrackingReplacements
    ) : BringOffersProductCell(singleProduct.id,
            singleProduct.title,
            singleProduct.price,
            singleProduct.oldPrice,
            singleProduct.discount,
            singleProduct.imageUrl,
            singleProduct.retailerIconUrl,
            selected,

            moduleTrackings,
            singleProduct.trackers,
            trackingPlaceholderReplacement,
            null,
            null,
            null) {

        /**
         * Builds the import item from the product's item id, specification, icon, section and
         * detail image. It sends that item with the current on-list state, the module trackings,
         * the product's trackers, the replacements and the product id.
         */
        override val addProductEventFn: () -> BringOffersAddProductEvent
            get() = {
                val importItem = BringImportItem(
                        singleProduct.itemId,
                        singleProduct.specification,
                        singleProduct.iconId,
                        singleProduct.sectionId,
                        singleProduct.itemDetailImageUrl)
                BringOffersAddProductEvent.SingleProduct(importItem,
                        isOnList,
                        moduleTrackings,
                        singleProduct.trackers,
                        trackingPlaceholderReplacement,
                        singleProduct.id)
            }
    }

    /**
     * Old price is set only when the discount reports one, using its labelled form. The on-list
     * flag comes from currentStatus.selected, and the details event carries the discount and its
     * status for navigation.
     */
    data class DiscountCell(
            private val discount: BringDiscount,
            private val currentStatus: DiscountStatus,
            private val validFrom: String?,

            val moduleTrackings: Map<String, List<BringConfigurableTracking>>,
            val trackingReplacementsForDiscounts: BringTrackingReplacements
    ) : BringOffersProductCell(
            id = discount.uuid,
            name = discount.name,
            price = discount.price,
            oldPrice = if (discount.hasOldPrice) discount.oldPriceWithLabel else null,
            discountLabel = discount.discount,
            imageUrl = discount.imageUrl,
            retailerUrl = discount.retailerIconUrl,
            isOnList = currentStatus.selected,

            trackings = moduleTrackings,
            trackers = discount.trackers,
            trackingReplacements = trackingReplacementsForDiscounts,
            detailsEvent = BringOffersNavigationType.DiscountDetails(discount, currentStatus),
            vailidity = validFrom,
            highlight = discount.highlight) {
        /**
         * Unlike the single-product event, this one carries only the discount, its status and the
         * module trackings, with no trackers or replacements.
         */
        override val addProductEventFn: () -> BringOffersAddProductEvent
            get() = {
                BringOffersAddProductEvent.Discount(discount,
                        currentStatus,
                        moduleTrackings)
            }
    }
}
