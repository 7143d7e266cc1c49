/*
 * Binds one product cell to a product card: render fills image, name, prices, tags and buttons,
 * and the click streams wired in init turn taps into quantity-change events or a product-detail
 * request. The last rendered cell is kept in a field so those streams can read the current
 * product; until the first render it is null and they skip or ignore it. A relay shared through
 * the constructor carries the sku of whichever card was just tapped. Cards whose stepper can hide
 * collapse it when another card's sku arrives, when the list scrolls, or on a detail tap.
 */
package ch.evtevex.bring.connect.ui.common

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringProductAttribute
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.model.FavouriteType
import ch.evtevex.bring.connect.ui.AddRemoveConnectProductEvent
import ch.evtevex.bring.connect.ui.BringConnectUiConfiguration
import ch.evtevex.bring.connect.util.getPriceConsideringUnit
import ch.evtevex.bring.connect.util.createPriceWithNormalSizeCurrency
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import org.joda.time.DateTime

/**
 * The relays are passed in from outside: changeQuantity receives signed step events,
 * openProductDetail receives products, and otherViewsClicked is both written to and read by this
 * holder.
 */
class ConnectProductViewHolder(override val containerView: View,
                               private val uiConfiguration: BringConnectUiConfiguration,
                               private val picasso: Picasso,
                               private val otherViewsClicked: PublishRelay<String>,
                               scrollListener: Observable<Boolean>,
                               changeQuantity: PublishRelay<AddRemoveConnectProductEvent>,
                               openProductDetail: PublishRelay<ConnectProduct>,
                               expandWidth: Boolean = false
) : BringBaseViewHolder<ConnectProductCell>(containerView) {
    /**
     * Assigned only at the end of render, so click handlers always see the product currently shown
     * and never a half-bound one.
     */
    private var cell: ConnectProductCell? = null
    private val ivConnectProductImage: ImageView
    private val tvConnectProductSpecialOffer: TextView
    private val tvConnectProductSpecialOfferExpiry: TextView
    private val tvConnectProductNotOnStock: TextView
    private val tvConnectProductFavoriteIndicator: TextView
    private val ivConnectProductOrganic: ImageView
    private val tvConnectProductDeposit: TextView
    private val tvConnectProductName: TextView
    private val tvConnectProductPrice: TextView
    private val tvConnectProductPricePerUnit: TextView
    private val tvConnectProductOldPrice: TextView
    private val tvConnectProductPacking: TextView
    private val tvConnectProductBasePrice: TextView

    private val toProductDetails: View
    private val btnConnectProductRemove: View
    private val btnConnectProductDelete: View
    private val tvConnectProductStepperCount: TextView
    private val btnConnectProductAdd: View
    private val btnConnectProductBuy: View
    private val vgStepper: View
    private val tvProductCountView: TextView

    /**
     * Fixed once when the holder is built; render computes every expiry countdown against this
     * start-of-day, not against the time of binding.
     */
    private val today = DateTime.now().withTimeAtStartOfDay()

    init {
        ivConnectProductImage = containerView.findViewById(R.id.ivConnectProductImage)
        tvConnectProductSpecialOffer = containerView.findViewById(R.id.tvConnectProductSpecialOffer)
        tvConnectProductNotOnStock = containerView.findViewById(R.id.tvConnectProductNotOnStock)
        tvConnectProductFavoriteIndicator = containerView.findViewById(R.id.tvConnectProductFavoriteIndicator)
        ivConnectProductOrganic = containerView.findViewById(R.id.ivConnectProductOrganic)
        tvConnectProductDeposit = containerView.findViewById(R.id.tvConnectProductDeposit)
        tvConnectProductName = containerView.findViewById(R.id.tvConnectProductName)
        tvConnectProductSpecialOfferExpiry = containerView.findViewById(R.id.tvConnectProductSpecialOfferExpiry)
        tvConnectProductPrice = containerView.findViewById(R.id.tvConnectProductPrice)
        tvConnectProductPricePerUnit = containerView.findViewById(R.id.tvConnectProductPricePerUnit)
        tvConnectProductOldPrice = containerView.findViewById(R.id.tvConnectProductOldPrice)
        tvConnectProductPacking = containerView.findViewById(R.id.tvConnectProductPacking)
        tvConnectProductBasePrice = containerView.findViewById(R.id.tvConnectProductBasePrice)

        toProductDetails = containerView.findViewById(R.id.toProductDetails)
        btnConnectProductRemove = containerView.findViewById(R.id.btnConnectProductRemove)
        btnConnectProductDelete = containerView.findViewById(R.id.btnConnectProductDelete)
        tvConnectProductStepperCount = containerView.findViewById(R.id.tvConnectProductStepperCount)
        btnConnectProductAdd = containerView.findViewById(R.id.btnConnectProductAdd)
        btnConnectProductBuy = containerView.findViewById(R.id.btnConnectProductBuy)
        vgStepper = containerView.findViewById(R.id.vgStepper)
        tvProductCountView = containerView.findViewById(uiConfiguration.productCountViewId)

        // Requires the inflated view to already have layout params, otherwise this dereference
        // fails.
        if (expandWidth) {
            containerView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // When the stepper is fixed, none of the hide paths below are subscribed, so the stepper
        // stays as render left it.
        val isStepperHidable = !uiConfiguration.isStepperFixed
        // Buy and add share one stream. Each tap emits plus one unit step, for example step 1
        // gives quantity change +1. Because doOnNext runs before the event reaches changeQuantity,
        // the sku broadcast and stepper update happen first.
        addDisposable(Observable.merge(RxView.clicks(btnConnectProductBuy),
                RxView.clicks(btnConnectProductAdd))
                .filter { cell != null }
                .map { AddRemoveConnectProductEvent(cell!!.connectProduct.unit.step, cell!!.connectProduct) }
                .doOnNext {
                    clickedConnectProductView()
                    // Opens the stepper after a tap only when a separate buy button exists and the
                    // stepper can hide. Otherwise it only refreshes remove versus delete if the
                    // stepper is already visible.
                    setStepperStatus(cell!!, uiConfiguration.hasExplicitBuyButton && isStepperHidable)
                }
                .subscribe(changeQuantity))

        // Mirrors the add stream with the negated step, so step 1 yields -1; delete and remove
        // send the same event and differ only in which one is visible.
        addDisposable(Observable.merge(RxView.clicks(btnConnectProductDelete),
                RxView.clicks(btnConnectProductRemove))
                .filter { cell != null }
                .map {
                    clickedConnectProductView()
                    AddRemoveConnectProductEvent(-cell!!.connectProduct.unit.step, cell!!.connectProduct)
                }
                .subscribe(changeQuantity))

        // A tap while a hidable stepper is open only closes it and is dropped by the filter. Only
        // a tap with the stepper closed, or fixed, reaches openProductDetail. The sku broadcast
        // happens in both cases, even before any cell is bound.
        addDisposable(RxView.clicks(toProductDetails)
                .map { vgStepper.visibility == View.VISIBLE && isStepperHidable }
                .doOnNext { stepperVisible: Boolean ->
                    if (stepperVisible) hideStepper()
                    clickedConnectProductView()
                }
                .filter { stepperVisible: Boolean -> cell != null && !stepperVisible }
                .map { cell!!.connectProduct }
                .subscribe(openProductDetail))
        if (isStepperHidable) {
            addDisposable(RxView.clicks(tvProductCountView)
                    .doOnNext {
                        // Passing the cell's isSelected flag means a tap on the count opens the
                        // stepper only for selected cells; for others it just refreshes the
                        // delete/remove choice if already open.
                        cell?.let { setStepperStatus(it, it.isSelected) }
                        clickedConnectProductView()
                    }
                    .subscribe())
            // throttleFirst lets at most one scroll event per 200 ms window through, so continuous
            // scrolling hides the stepper once rather than on every tick.
            addDisposable(scrollListener.throttleFirst(200, TimeUnit.MILLISECONDS)
                    .doOnNext { hideStepper() }
                    .subscribe())
            // distinctUntilChanged drops repeats of the same sku, and the filter drops this card's
            // own sku. So tapping another card hides this stepper, while its own broadcasts do
            // not. With no cell bound, any sku hides it.
            addDisposable(otherViewsClicked.distinctUntilChanged()
                    .filter { !it.equals(cell?.connectProduct?.sku) }
                    .doOnNext { hideStepper() }
                    .subscribe())
        }
        // The old price is always drawn struck through; the flag is ORed in so other paint flags
        // survive.
        tvConnectProductOldPrice.run {
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        // Selects bordered or plain drawables for the add, delete and remove controls from
        // configuration; this is done once here, not per render.
        if (uiConfiguration.addRemoveButtonsNeedBorder) {
            setVectorDrawable(btnConnectProductAdd, R.drawable.button_connect_product_add_with_border)
            setVectorDrawable(btnConnectProductDelete, R.drawable.button_connect_product_delete)
            setVectorDrawable(btnConnectProductRemove, R.drawable.button_connect_product_remove)
        } else {
            setVectorDrawable(btnConnectProductAdd, R.drawable.button_connect_product_add)
            setVectorDrawable(btnConnectProductDelete, R.drawable.bring_ic_connect_product_delete)
            setVectorDrawable(btnConnectProductRemove, R.drawable.bring_ic_connect_product_remove)
        }
        if (uiConfiguration.hasExplicitDetailsButton) {
            setVectorDrawable(toProductDetails, R.drawable.ic_info_outline)
        }
    }

    /**
     * Announces this card's sku on the shared relay; nothing is sent while no cell is bound.
     */
    private fun clickedConnectProductView() {
        cell?.connectProduct?.let { otherViewsClicked.accept(it.sku) }
    }

    /**
     * Image views get the drawable as their image, any other view gets it as background, so the
     * same helper serves buttons of either kind.
     */
    private fun setVectorDrawable(view: View, @DrawableRes drawableResId: Int) {
        val drawable = getDrawable(drawableResId)
        if (view is ImageView) {
            view.setImageDrawable(drawable)
        } else {
            view.background = drawable
        }
    }

    /**
     * Every view state is set explicitly on each call, because a recycled holder keeps whatever
     * the previous product left behind.
     */
    override fun render(cellItem: ConnectProductCell, payloads: List<Any>) {
        val connectProduct = cellItem.connectProduct
        // Cancelling the pending load and clearing the image stops a recycled card from showing
        // the previous product's picture. A blank image URL leaves the view empty.
        picasso.cancelRequest(ivConnectProductImage)
        ivConnectProductImage.setImageDrawable(null)
        if (connectProduct.image.isNotNullOrBlank()) {
            picasso.load(connectProduct.image)
                    .fit()
                    .centerInside()
                    .into(ivConnectProductImage)
        }
        setPrices(connectProduct)
        tvConnectProductName.text = connectProduct.name

        // Only the first favourite type picks the label text; setTagsVisibility later may hide
        // this indicator again, so the visibility set here is provisional.
        tvConnectProductFavoriteIndicator.visibility =
                if (connectProduct.favouriteTypes.isNotEmpty()) View.VISIBLE else View.GONE
        tvConnectProductFavoriteIndicator.text = getFavoriteTypeText(connectProduct.favouriteTypes.firstOrNull())

        setStockVisibility(cellItem)

        // The same quantity is written to both the stepper count and the standalone count view so
        // whichever is visible matches.
        applyQuantity(tvConnectProductStepperCount, connectProduct.quantity, connectProduct.unit)
        applyQuantity(tvProductCountView, connectProduct.quantity, connectProduct.unit)
        applyPacking(tvConnectProductPacking, connectProduct.packing)
        this.containerView.isSelected = cellItem.isSelected
        if (connectProduct.attributes.contains(BringProductAttribute.ORGANIC)) {
            ivConnectProductOrganic.visibility = View.VISIBLE
            ivConnectProductOrganic.bringToFront()
        } else {
            ivConnectProductOrganic.visibility = View.GONE
        }

        // Buttons and tags are applied after the price and stock updates because they override
        // visibilities those steps set, for example the favourite indicator.
        prepareButtons(cellItem)
        setTagsVisibility(cellItem)

        cell = cellItem
    }

    /**
     * Out-of-stock cards drop the offer, expiry and favourite tags; in-stock cards hide the
     * not-on-stock label.
     */
    private fun setTagsVisibility(connectProductCell: ConnectProductCell) {
        if (!connectProductCell.isOnStock) {
            tvConnectProductSpecialOffer.visibility = View.GONE
            tvConnectProductSpecialOfferExpiry.visibility = View.INVISIBLE
            tvConnectProductFavoriteIndicator.visibility = View.GONE
        } else {
            tvConnectProductNotOnStock.visibility = View.GONE
        }

        // A special offer always wins over the favourite indicator, regardless of stock.
        if (connectProductCell.connectProduct.specialOffer) {
            tvConnectProductFavoriteIndicator.visibility = View.GONE
        }
    }

    private fun setStockVisibility(connectProductCell: ConnectProductCell) = applyStockVisibility(
            listOf(tvConnectProductName, tvConnectProductPrice, tvConnectProductPricePerUnit,
                    tvConnectProductOldPrice, tvConnectProductNotOnStock),
            tvConnectProductNotOnStock,
            ivConnectProductImage,
            connectProductCell.isOnStock)

    /**
     * Both prices are converted for the product's unit before formatting with its currency, and
     * the old price is formatted even when it will be hidden.
     */
    private fun setPrices(connectProduct: ConnectProduct) {
        val priceConsideringUnit = getPriceConsideringUnit(connectProduct.price, connectProduct.unit)
        val oldPriceConsideringUnit = getPriceConsideringUnit(connectProduct.oldPrice, connectProduct.unit)


        tvConnectProductPrice.text = createPriceWithNormalSizeCurrency(connectProduct.currency, priceConsideringUnit)
        tvConnectProductOldPrice.text = createPriceWithNormalSizeCurrency(connectProduct.currency, oldPriceConsideringUnit)

        // The per-unit price line is shown only for gram-based products.
        if (connectProduct.unit == ch.evtevex.bring.connect.model.Unit.GRAM) {
            tvConnectProductPricePerUnit.visibility = View.VISIBLE
        } else {
            tvConnectProductPricePerUnit.visibility = View.GONE
        }
        applySpecialOfferStatus(connectProduct)
        applyBasePrice(tvConnectProductBasePrice, connectProduct.basePrice)
        applyDepositType(tvConnectProductDeposit, connectProduct.depositType, uiConfiguration.depositHideVisibility)
    }

    private fun applySpecialOfferStatus(connectProduct: ConnectProduct) {
        // Reset first so an expiry label from a previous binding disappears unless the checks
        // below show it again.
        tvConnectProductSpecialOfferExpiry.visibility = View.INVISIBLE
        if (connectProduct.specialOffer) {
            val specialOfferColor = getColor(R.color.special_offer_price)
            tvConnectProductPrice.setTextColor(specialOfferColor)
            tvConnectProductDeposit.setTextColor(specialOfferColor)
            tvConnectProductOldPrice.visibility = View.VISIBLE
            tvConnectProductSpecialOffer.visibility = View.VISIBLE
            tvConnectProductSpecialOffer.text = connectProduct.formattedDiscount
            val daysUntilExpiry = connectProduct.getDaysUntilExpiry(today)
            // The countdown shows only for non-favourite offers expiring in one to three days: a
            // value of 2 shows it, while 0 or 4 leave it invisible.
            if (connectProduct.favouriteTypes.isEmpty() && daysUntilExpiry > 0 && daysUntilExpiry < 4) {
                tvConnectProductSpecialOfferExpiry.text = getQuantityString(R.plurals.CONNECT_SPECIAL_OFFER_EXPIRY_DATE, daysUntilExpiry)
                tvConnectProductSpecialOfferExpiry.visibility = View.VISIBLE
            }
        } else {
            val normalColor = getColor(R.color.normal_price)
            tvConnectProductPrice.setTextColor(normalColor)
            tvConnectProductDeposit.setTextColor(normalColor)
            tvConnectProductOldPrice.visibility = View.GONE
            tvConnectProductSpecialOffer.visibility = View.GONE
        }
    }

    /**
     * With a buy button the count, stepper and remove controls are hidden; otherwise the count is
     * shown and the stepper is opened only if configured as fixed.
     */
    private fun prepareButtons(connectProductCell: ConnectProductCell) {
        if (connectProductCell.showBuyButton) {
            tvProductCountView.visibility = View.GONE
            btnConnectProductBuy.visibility = View.VISIBLE
            vgStepper.visibility = View.GONE
            btnConnectProductRemove.visibility = View.GONE
            btnConnectProductDelete.visibility = View.GONE
        } else {
            tvProductCountView.visibility = View.VISIBLE
            btnConnectProductBuy.visibility = View.GONE
            setStepperStatus(connectProductCell, uiConfiguration.isStepperFixed)
        }

        // Reaching the maximum order quantity disables both ways of adding, while removing stays
        // possible.
        if (connectProductCell.isMaxOrderQuantityReached) {
            btnConnectProductAdd.isEnabled = false
            btnConnectProductBuy.isEnabled = false
        } else {
            btnConnectProductAdd.isEnabled = true
            btnConnectProductBuy.isEnabled = true
        }
        // Without an explicit buy button the buy control is made visible even when the branch
        // above hid it.
        if (!uiConfiguration.hasExplicitBuyButton) {
            btnConnectProductBuy.visibility = View.VISIBLE
        }

        // Clickability follows canAddWhenOutOfStock separately from the enabled state set above.
        btnConnectProductAdd.isClickable = connectProductCell.canAddWhenOutOfStock
        btnConnectProductBuy.isClickable = connectProductCell.canAddWhenOutOfStock
    }

    /**
     * renderStepper can only open the stepper, never close it; closing happens through hideStepper
     * or prepareButtons.
     */
    private fun setStepperStatus(connectProductCell: ConnectProductCell, renderStepper: Boolean) {
        if (renderStepper) {
            vgStepper.visibility = View.VISIBLE
            btnConnectProductAdd.visibility = View.VISIBLE
        }

        // Delete and remove swap using INVISIBLE rather than GONE, so the stepper layout keeps its
        // width whichever one shows.
        if (vgStepper.visibility == View.VISIBLE) {
            if (connectProductCell.showRemoveButtons) {
                btnConnectProductDelete.visibility = View.INVISIBLE
                btnConnectProductRemove.visibility = View.VISIBLE
            } else {
                btnConnectProductDelete.visibility = View.VISIBLE
                btnConnectProductRemove.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Only the stepper group is hidden; the add, delete and remove visibilities inside it are kept
     * for the next time it opens.
     */
    private fun hideStepper() {
        if (vgStepper.visibility == View.VISIBLE) {
            vgStepper.visibility = View.GONE
        }
    }

    /**
     * Only the last-purchased type maps to a label; null and every other type give empty text.
     */
    private fun getFavoriteTypeText(favouriteType: FavouriteType?): String {
        var favoriteTypeText = ""
        when (favouriteType) {
            FavouriteType.LAST_PURCHASED -> favoriteTypeText = getString(R.string.CONNECT_PRODUCT_FAVORITE_TYPE_LAST_PURCHASED)
            else -> return favoriteTypeText
        }
        return favoriteTypeText
    }
}
