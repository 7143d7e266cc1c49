/*
 * Binds one discount to a card and turns its button and image taps into events on the two relays
 * passed to the constructor. The constructor looks up the views and subscribes the taps. On each
 * tap the cell bound at that moment is used to build an event, the tap is tracked by cell type,
 * and the event is pushed to its relay. `render` draws the whole card when the payload bundle is
 * empty and only the keyed parts otherwise. It stores the cell last, so taps read the most
 * recently rendered item.
 */
package ch.evtevex.bring.discounts.ui.common

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import ch.evtevex.bring.discounts.model.BringDiscount
import ch.evtevex.bring.discounts.ui.common.BringDiscountGenericCell.CellType.DISCOUNT_CATEGORY_CELL
import ch.evtevex.bring.discounts.ui.common.BringDiscountGenericCell.CellType.DISCOUNT_ITEM_DETAIL_CELL
import ch.evtevex.bring.discounts.ui.common.BringDiscountGenericCell.CellType.DISCOUNT_LIST_CELL
import ch.evtevex.bring.discounts.ui.common.BringDiscountGenericCell.CellType.DISCOUNT_MAPPING_CELL
import ch.evtevex.bring.discounts.ui.common.BringDiscountGenericCell.CellType.DISCOUNT_OFFERS_CELL
import ch.evtevex.bring.discounts.ui.common.BringDiscountGenericCell.CellType.DISCOUNT_PANTRY_CELL
import ch.evtevex.bring.discounts.ui.common.BringDiscountGenericCell.CellType.DISCOUNT_SEARCH_CELL
import ch.evtevex.bring.discounts.ui.providerlanding.AssignOrRemoveDiscountFromListEvent
import ch.evtevex.bring.discounts.ui.providerlanding.ViewDiscountInfoEvent
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.isNullOrZero
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.card.MaterialCardView
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import org.joda.time.format.DateTimeFormat

abstract class BringDiscountGenericViewHolder<T : BringDiscountGenericCell>(
        view: View,
        val picasso: Picasso,
        val discountsTrackingManager: BringDiscountsTrackingManager,
        addDiscountEvent: PublishRelay<AssignOrRemoveDiscountFromListEvent>,
        showDiscountInfoEvent: PublishRelay<ViewDiscountInfoEvent>,
) : BringBaseViewHolder<T>(view) {

    /**
     * The item last passed to `render`, read by both click streams and `trackDiscountViewEvent` at
     * tap time; it stays null until the first `render`, so tracking falls to the `else` branches
     * before then.
     */
    var cell: T? = null

    /**
     * The nullable views may be absent from a subclass layout and are only touched through safe
     * calls; the non-null ones below must exist in every layout that uses this holder.
     */
    val tvValidity: TextView?
    val ivRetailer: ImageView?
    val btnAddToList: View?
    val progressIndicator: ProgressBar?
    val tvName: TextView?
    val tvAddToList: TextView?
    val tvDiscountPercent: TextView
    val flexboxLayout: FlexboxLayout
    val ivProductImage: ImageView
    val tvNewPrice: TextView
    val tvOldPrice: TextView
    val imageLoadingIndicator: ProgressBar
    val cardView: MaterialCardView

    init {
        tvValidity = view.findViewById(R.id.tvValidity)
        ivRetailer = view.findViewById(R.id.ivRetailer)
        btnAddToList = view.findViewById(R.id.btnAddToList)
        progressIndicator = view.findViewById(R.id.progressIndicator)
        tvName = view.findViewById(R.id.tvName)
        tvAddToList = view.findViewById(R.id.tvAddToList)
        tvDiscountPercent = view.findViewById(R.id.tvDiscountPercent)
        flexboxLayout = view.findViewById(R.id.flexLayout)
        ivProductImage = view.findViewById(R.id.ivProductImage)
        tvNewPrice = view.findViewById(R.id.tvNewPrice)
        tvOldPrice = view.findViewById(R.id.tvOldPrice)
        imageLoadingIndicator = view.findViewById(R.id.pbProductImage)
        // The root view of every layout must be a `MaterialCardView`, or this cast throws while
        // the holder is being created.
        cardView = view as MaterialCardView
        // Without an add button no subscription is made, so layouts without one simply emit no
        // assign or remove events.
        btnAddToList?.let { btn ->
            addDisposable(
                    btn
                            .clicks()
                            .doOnNext {
                                // Swaps the label for a spinner as soon as the tap arrives; the
                                // spinner stays until the next `render`, which hides it
                                // unconditionally.
                                progressIndicator?.visibility = View.VISIBLE
                                tvAddToList?.visibility = View.GONE
                            }
                            .mapCellIfNotNull({ cell }) { AssignOrRemoveDiscountFromListEvent(discount, currentDiscountStatus) }
                            .doOnNext next@{ event ->
                                val discount = event.discount
                                // The status carried in the event is the one before the tap, so a
                                // `selected` status means this tap removes the discount and an
                                // unselected one means it adds it.
                                val currentStatus = event.currentStatus
                                if (currentStatus.selected) {
                                    // Tracking runs in `doOnNext`, before `subscribe` forwards the
                                    // event, so the tracking call always precedes the relay
                                    // emission for the same tap. A cell type not listed here, or a
                                    // null cell, is forwarded without tracking.
                                    when (cell?.cellType) {
                                        DISCOUNT_LIST_CELL, DISCOUNT_CATEGORY_CELL -> {
                                            discountsTrackingManager.trackDiscount("DiscountsUnassign", discount)
                                            return@next
                                        }

                                        DISCOUNT_PANTRY_CELL -> {
                                            discountsTrackingManager.trackDiscount("BrowseDiscountsUnassign", discount)
                                            return@next
                                        }

                                        DISCOUNT_SEARCH_CELL -> {
                                            discountsTrackingManager.trackDiscount("SearchDiscountsUnassign", discount)
                                            return@next
                                        }

                                        DISCOUNT_MAPPING_CELL -> {
                                            discountsTrackingManager.trackDiscount("DiscountMapperUnassign", discount)
                                            return@next
                                        }

                                        DISCOUNT_OFFERS_CELL -> {
                                            discountsTrackingManager.trackDiscount("OffersDiscountUnassign", discount)
                                            return@next
                                        }

                                        DISCOUNT_ITEM_DETAIL_CELL -> {
                                            discountsTrackingManager.trackDiscount("DiscountsItemDetailUnassign", discount)
                                            return@next
                                        }

                                        else -> {
                                            return@next
                                        }
                                    }
                                } else {
                                    // Unlike removal, most add paths pass the full status to a
                                    // dedicated tracking method rather than a fixed event name.
                                    when (cell?.cellType) {
                                        DISCOUNT_LIST_CELL, DISCOUNT_CATEGORY_CELL -> {
                                            discountsTrackingManager.trackDiscount("DiscountsAdd", discount)
                                            // Only list and category cells also report the add to
                                            // the sponsored product tracker, using the discount's
                                            // `spItemId`.
                                            discountsTrackingManager.sponsoredProductTrackingManager.triggerAddSPDiscount(discount.spItemId)
                                            return@next
                                        }

                                        DISCOUNT_PANTRY_CELL -> {
                                            discountsTrackingManager.trackDiscountInPantryAdd(discount, currentStatus)
                                            return@next
                                        }

                                        DISCOUNT_SEARCH_CELL -> {
                                            discountsTrackingManager.trackDiscountInSearchAdd(discount, currentStatus)
                                            return@next
                                        }

                                        DISCOUNT_MAPPING_CELL -> {
                                            discountsTrackingManager.trackDiscountMapperAdd(discount, currentStatus)
                                            return@next
                                        }

                                        DISCOUNT_OFFERS_CELL -> {
                                            discountsTrackingManager.trackOffersDiscountAdd(discount, currentStatus)
                                            return@next
                                        }

                                        DISCOUNT_ITEM_DETAIL_CELL -> {
                                            discountsTrackingManager.trackDiscountInItemDetailAdd(discount, currentStatus)
                                            return@next
                                        }

                                        else -> {
                                            return@next
                                        }
                                    }
                                }
                            }
                            .subscribe(addDiscountEvent))
        }

        // A tap on the product image builds a `ViewDiscountInfoEvent` from the bound cell, tracks
        // it through `trackDiscountViewEvent`, then emits it. This subscription is made for every
        // layout, because the image view is required.
        addDisposable(
                ivProductImage
                        .clicks()
                        .mapCellIfNotNull({ cell }) {
                            // Copies the fields from the cell at tap time, so the event reflects
                            // whichever item was rendered last.
                            ViewDiscountInfoEvent(
                                    discount,
                                    bringItem,
                                    currentDiscountStatus,
                                    providerLogoUrl,
                                    showCurrencySymbol,
                                    currency,
                                    cellType
                            )
                        }
                        .doOnNext { event -> trackDiscountViewEvent(event.discount) }
                        .subscribe(showDiscountInfoEvent)
        )
    }

    /**
     * Subclasses may override this to draw more selection UI. `isActivated` lets the button's
     * drawables reflect whether the discount is on the list. It also restores the label hidden by
     * the add-button tap.
     */
    open fun renderSelectedState(cellItem: T) {
        btnAddToList?.isActivated = cellItem.currentDiscountStatus.selected
        tvAddToList?.visibility = View.VISIBLE
    }

    /**
     * Called when the `index` payload is present in the bundle or the bundle is empty, so
     * subclasses can adjust corner shapes by position.
     */
    abstract fun renderCorners(cellItem: T)

    /**
     * Maps the bound cell type to a details-open tracking event, mirroring the assign and unassign
     * mapping above; a null cell or an unlisted type tracks nothing.
     */
    fun trackDiscountViewEvent(discount: BringDiscount) {
        when (cell?.cellType) {
            DISCOUNT_LIST_CELL, DISCOUNT_CATEGORY_CELL -> discountsTrackingManager.trackDiscount("DiscountsDetailsOpen", discount)
            DISCOUNT_PANTRY_CELL -> discountsTrackingManager.trackDiscount("BrowseDiscountsDetails", discount)
            DISCOUNT_SEARCH_CELL -> discountsTrackingManager.trackDiscount("SearchDiscountsDetails", discount)
            DISCOUNT_MAPPING_CELL -> discountsTrackingManager.trackDiscount("DiscountMapperDetailsOpen", discount)
            DISCOUNT_OFFERS_CELL -> discountsTrackingManager.trackDiscount("OffersDetailsOpen", discount)
            DISCOUNT_ITEM_DETAIL_CELL -> discountsTrackingManager.trackDiscount("DiscountsItemDetailOpen", discount)
            else -> {}
        }
    }

    /**
     * Partial updates carry keys in `payloads`: `index` redraws corners and `selected` redraws the
     * button state. An empty bundle means a full bind, which runs those steps plus all the content
     * below.
     */
    override fun render(cellItem: T, payloads: Bundle) {
        if (hasPayloadOrEmpty(payloads, "index")) {
            renderCorners(cellItem)
        }
        if (hasPayloadOrEmpty(payloads, "selected")) {
            renderSelectedState(cellItem)
        }
        // Hidden on every render, including partial ones, so a spinner shown by an add tap ends
        // once the updated selection state arrives.
        progressIndicator?.visibility = View.GONE
        // All content binding happens only on a full bind; a bundle with keys skips it and keeps
        // the views as they are.
        if (payloads.isEmpty()) {
            // The loading spinner replaces the image only when nothing is shown yet; a recycled
            // view that still holds a drawable keeps it visible until Picasso replaces it.
            if (ivProductImage.drawable == null) {
                ivProductImage.visibility = View.INVISIBLE
                imageLoadingIndicator.visibility = View.VISIBLE
                imageLoadingIndicator.isIndeterminate = true
            }
            val discount = cellItem.discount
            val discountImageLink = discount.imageUrl
            val price = discount.price
            val discountPercent = discount.discount
            // Success and failure both reveal the image view and hide the spinner, so a failed
            // load leaves whatever drawable Picasso set, or an empty image.
            if (discountImageLink.isNotNullOrBlank()) {
                picasso
                        .load(discount.imageUrl)
                        .into(
                                ivProductImage,
                                object : Callback {
                                    override fun onSuccess() {
                                        ivProductImage.visibility = View.VISIBLE
                                        imageLoadingIndicator.visibility = View.GONE
                                    }

                                    override fun onError(e: Exception) {
                                        ivProductImage.visibility = View.VISIBLE
                                        imageLoadingIndicator.visibility = View.GONE
                                    }
                                })
            } else {
                // Cancelling first stops an earlier request for a recycled view from finishing
                // later and placing another discount's image into this card.
                picasso.cancelRequest(ivProductImage)
                ivProductImage.setImageDrawable(null)
                ivProductImage.visibility = View.VISIBLE
                imageLoadingIndicator.visibility = View.GONE
            }
            tvDiscountPercent.text = discountPercent
            // A null or blank percent hides the badge instead of showing an empty one.
            tvDiscountPercent.visibility = if (discountPercent.isNullOrBlank()) View.GONE else View.VISIBLE
            tvNewPrice.text = price?.let { cellItem.getPriceString(price) }
            // A null price leaves the text null, and both null and zero hide the view.
            tvNewPrice.visibility = if (price.isNullOrZero()) View.GONE else View.VISIBLE
            // Builds text such as `insteadOf` followed by the formatted old price. Visibility
            // follows `hasOldPrice` rather than the null check, so the two must agree to avoid
            // showing an empty or stale label.
            tvOldPrice.text = discount.oldPrice?.let { oldPrice -> "${discount.insteadOf} ${cellItem.getPriceString(oldPrice)}" }
            tvOldPrice.visibility = if (discount.hasOldPrice) View.VISIBLE else View.GONE
            tvName?.text = discount.name

            // The provider logo is loaded only when a URL is given; otherwise the view is hidden,
            // without cancelling any earlier load into it.
            ivRetailer?.apply {
                if (cellItem.providerLogoUrl.isNotNullOrBlank()) {
                    picasso.load(cellItem.providerLogoUrl).into(this)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }

            // The validity date is only shown for discounts that start in the future
            val format = if (cellItem.discount.activeFrom?.isAfterNow == true) DateTimeFormat.forPattern("dd.MM") else null
            // `date` is null whenever `activeFrom` is null or not in the future. Otherwise it is
            // the day and month as two-digit numbers separated by a dot.
            val date = format?.let { cellItem.discount.activeFrom?.toString(it) }

            // With a date, the formatted resource string is shown; without one, the view is
            // hidden, so a recycled card never keeps an earlier validity text.
            tvValidity?.apply {
                if (date != null) {
                    text = getString(R.string.DISCOUNT_VALIDITY_FROM, date)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }
        // Assigned after drawing, so during this `render` the field still holds the previous item.
        // Taps after this point use the new one.
        cell = cellItem
    }

}
