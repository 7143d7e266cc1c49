/*
 * Backs the discounts RecyclerView screen: it turns each view-type ordinal into an inflated layout
 * and view holder, and counts an impression each time a discount or mapping cell gets a full bind.
 * Discount and mapping cards push add/remove and info clicks into relays passed in through the
 * constructor, and the location rows push into their own relays. Rendering is payload-aware: the
 * corner shape and the selection state respond to the "index" and "selected" payload keys, while
 * text and images are set only when the payload bundle is empty. MappingViewHolder reuses the
 * discount card and overrides two hooks for button text and icon-background corners.
 */
package ch.evtevex.bring.discounts.ui.mapper

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.isBottomEndCornerRounded
import ch.evtevex.bring.base.recyclerview.isBottomStartCornerRounded
import ch.evtevex.bring.base.recyclerview.isTopEndCornerRounded
import ch.evtevex.bring.base.recyclerview.isTopStartCornerRounded
import ch.evtevex.bring.base.recyclerview.decorators.BringSpacerViewHolder
import ch.evtevex.bring.base.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.base.recyclerview.viewholders.BringTextViewHolder
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import ch.evtevex.bring.discounts.ui.location.BringLocationActivatorViewHolder
import ch.evtevex.bring.discounts.ui.mapper.BringDiscountsViewType.*
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.ShapeAppearanceModel
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

import io.reactivex.rxjava3.core.Observable

/**
 * Each relay is shared by every holder this adapter creates, so whoever observes a relay receives
 * events from all rows of that kind, with no per-row subscription.
 */
class BringDiscountsAdapter(
    context: Context,
    private val picasso: Picasso,
    private val discountsTrackingManager: BringDiscountsTrackingManager,
    private val iconLoader: BringIconLoader,
    private val discountClickEvent: PublishRelay<DiscountAddOrRemoveEvent>,
    private val mappingClickEvent: PublishRelay<DiscountAddOrRemoveEvent>,
    private val infoDiscountClickEvent: PublishRelay<DiscountInfoEvent>,
    private val infoMappingClickEvent: PublishRelay<DiscountInfoEvent>,
    private val turnOnLocationServicesIntent: PublishRelay<Boolean>,
    private val gotoLocationSettingsIntent: PublishRelay<Boolean>,
    private val locationMaybeLaterIntent: PublishRelay<Boolean>,

) : BringBaseRecyclerViewAdapter() {

    /**
     * Created once from the constructor context and reused for every holder; each inflate passes
     * attachToRoot false so the RecyclerView attaches the view itself.
     */
    private val layoutInflater = LayoutInflater.from(context)

    /**
     * Impressions are sent only when payloads is empty, meaning a full bind, so partial updates
     * such as a selection toggle do not count again; a full rebind after recycling does send
     * another impression. Cells that are not DiscountCell, and other view types, send nothing.
     */
    override fun onBindViewCellWithPayloads(holder: RecyclerView.ViewHolder, position: Int, cell: BringRecyclerViewCell, payloads: List<Any>) {
        super.onBindViewCellWithPayloads(holder, position, cell, payloads)

        if (payloads.isEmpty()) {
            if (cell is DiscountCell) {
                // View types are enum ordinals, the same indexing onCreateViewHolder uses, so
                // reordering BringDiscountsViewType changes which branch matches.
                when (cell.viewType) {
                    DISCOUNT_FORMATTED.ordinal -> discountsTrackingManager.trackToTrackingManager(cell.trackings, DISCOUNTS_IMPRESSION_EVENT, ACTION_IMPRESSION, cell.discount)
                    MAPPING_FORMATTED.ordinal -> discountsTrackingManager.trackToTrackingManager(cell.trackings, DISCOUNT_MAPPER_IMPRESSION_EVENT, ACTION_IMPRESSION, cell.discount)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The int is used as an index into values(), so it must be a valid ordinal; any other
        // value throws ArrayIndexOutOfBoundsException. The when is an expression over the enum, so
        // a new constant will not compile until it gets a branch here.
        return when (BringDiscountsViewType.values()[viewType]) {
            DISCOUNT_SPLASH -> {
                val view = layoutInflater.inflate(R.layout.view_discounts_title, parent, false)
                BringTextViewHolder(view, R.id.tvTitle)
            }

            // Both headline types share one layout and holder; they are separate types only so
            // cells can be told apart.
            DISCOUNT_HEADLINE_SINGLE_ITEM -> {
                val view = layoutInflater.inflate(R.layout.view_discounts_section, parent, false)
                BringTextViewHolder(view, R.id.tvTitle)
            }

            DISCOUNT_HEADLINE_MAPPING -> {
                val view = layoutInflater.inflate(R.layout.view_discounts_section, parent, false)
                BringTextViewHolder(view, R.id.tvTitle)
            }

            MAPPING_FORMATTED -> {
                val view = layoutInflater.inflate(R.layout.view_discounts_mapping, parent, false)
                MappingViewHolder(
                    view,
                    picasso,
                    iconLoader,
                    mappingClickEvent,
                    infoMappingClickEvent
                )
            }

            DISCOUNT_FORMATTED -> {
                val view = layoutInflater.inflate(R.layout.view_discounts_discount, parent, false)
                DiscountViewHolder(view, picasso, discountClickEvent, infoDiscountClickEvent)
            }

            LOCATION_ACTIVATOR_BIG -> {
                val view = layoutInflater.inflate(R.layout.view_location_activator, parent, false)
                BringLocationActivatorViewHolder(view, turnOnLocationServicesIntent, locationMaybeLaterIntent)
            }

            // The small activator and deactivator share a layout and view id and differ only in
            // the relay: enabling location services versus opening the location settings.
            LOCATION_ACTIVATOR_SMALL -> {
                val view = layoutInflater.inflate(R.layout.view_location_small_activator, parent, false)
                BringSimpleStateViewHolder(view, R.id.locationActivatorSmall, turnOnLocationServicesIntent)
            }

            LOCATION_DEACTIVATOR_SMALL -> {
                val view = layoutInflater.inflate(R.layout.view_location_small_activator, parent, false)
                BringSimpleStateViewHolder(view, R.id.locationActivatorSmall, gotoLocationSettingsIntent)
            }

            // Spacer height comes from 32 passed through dip2px.
            SECTION_SPACER -> BringSpacerViewHolder(parent, 32.dip2px())
        }
    }

    /**
     * Open so MappingViewHolder can reuse the card binding and override its hooks; the click
     * streams wired in init read the cell field rather than a bound position.
     */
    open class DiscountViewHolder(view: View,
                                  private val picasso: Picasso,
                                  addClickEvent: PublishRelay<DiscountAddOrRemoveEvent>,
                                  infoClickEvent: PublishRelay<DiscountInfoEvent>) : BringBaseViewHolder<DiscountCell>(view) {

        /**
         * Null until the first render, and the click streams drop clicks while it is null; render
         * replaces it on every bind, partial ones included.
         */
        private var cell: DiscountCell? = null

        private val ivProductImage: ImageView = view.findViewById(R.id.ivProductImage)
        private val ivRetailer: ImageView = view.findViewById(R.id.ivRetailer)
        private val tvValidity: TextView = view.findViewById(R.id.tvValidity)
        private val tvDiscountPercent: TextView = view.findViewById(R.id.tvDiscountPercent)
        private val tvNewPrice: TextView = view.findViewById(R.id.tvNewPrice)
        private val tvOldPrice: TextView = view.findViewById(R.id.tvOldPrice)
        private val tvName: TextView = view.findViewById(R.id.tvName)
        private val btnDetails: View = view.findViewById(R.id.btnDetails)
        protected val btnAddToList: View = view.findViewById(R.id.btnAddToList)
        protected val tvAddToList: TextView = view.findViewById(R.id.tvAddToList)
        /**
         * Nullable because the inflated layout may lack this view; the highlight block is skipped
         * in that case.
         */
        private val tvDiscountHighlight: TextView? = view.findViewById(R.id.tvDiscountHighlight)
        /**
         * The layout root must be a MaterialCardView, otherwise this cast throws when the holder
         * is built.
         */
        private val cardView = itemView as MaterialCardView
        protected val cornerRadius = getDimens(R.dimen.bring_cardview_corner_radius)

        override fun render(cellItem: DiscountCell, payloads: Bundle) {
            // Each corner gets cornerRadius only when the matching magicIndex check is true; for
            // example, if only the two top checks pass, the card gets rounded top corners and
            // square bottom corners.
            if (hasPayloadOrEmpty(payloads, INDEX_KEY)) {
                val topLeft = if (cellItem.magicIndex.isTopStartCornerRounded()) cornerRadius else 0F
                val topRight = if (cellItem.magicIndex.isTopEndCornerRounded()) cornerRadius else 0F
                val bottomLeft = if (cellItem.magicIndex.isBottomStartCornerRounded()) cornerRadius else 0F
                val bottomRight = if (cellItem.magicIndex.isBottomEndCornerRounded()) cornerRadius else 0F

                cardView.apply {
                    shapeAppearanceModel = ShapeAppearanceModel.Builder()
                        .setTopLeftCornerSize(topLeft)
                        .setTopRightCornerSize(topRight)
                        .setBottomLeftCornerSize(bottomLeft)
                        .setBottomRightCornerSize(bottomRight)
                        .build()
                }

                // Only the start corners go to the hook, bottom first then top, so subclasses can
                // shape inner content to match.
                renderTopOrBottomStartCorner(bottomLeft, topLeft)
            }

            if (hasPayloadOrEmpty(payloads, SELECTED_KEY)) {

                renderSelectedButtonText(cellItem)
                // The activated state mirrors the selection so the button drawable can reflect it.
                btnAddToList.isActivated = cellItem.currentDiscountStatus.selected
            }

            // Content fields change only on a full bind; payload updates leave text and images as
            // they are.
            if (payloads.isEmpty()) {
                tvValidity.apply {
                    if (cellItem.validFrom.isNotNullOrBlank()) {
                        text = getString(R.string.DISCOUNT_VALIDITY_FROM, cellItem.validFrom)
                        isVisible = true
                    } else {
                        isVisible = false
                    }
                }

                cellItem.discount.apply {
                    tvDiscountPercent.apply {
                        text = discount
                        isVisible = !discount.isNullOrBlank()
                    }
                    tvNewPrice.apply {
                        text = price
                        isVisible = !price.isNullOrBlank()
                    }
                    tvOldPrice.apply {
                        text = oldPriceWithLabel
                        isVisible = hasOldPrice
                    }
                    tvName.text = name
                    // The pending load is cancelled first, and the image is cleared when there is
                    // no URL, so a recycled holder never shows a late or stale image from a
                    // previous cell.
                    picasso.cancelRequest(ivRetailer)
                    if (retailerIconUrl.isNotNullOrBlank()) {
                        picasso.load(retailerIconUrl).into(ivRetailer)
                    } else {
                        ivRetailer.setImageDrawable(null)
                    }
                    picasso.cancelRequest(ivProductImage)
                    if (imageUrl.isNotNullOrBlank()) {
                        picasso.load(imageUrl).into(ivProductImage)
                    } else {
                        ivProductImage.setImageDrawable(null)
                    }
                }

                // Highlight colors are applied as color ints: text color directly and background
                // as a tint list, which keeps the view's background shape.
                tvDiscountHighlight?.run {
                    val highlight = cellItem.discount.highlight
                    if (highlight != null) {
                        isVisible = true
                        text = highlight.text
                        setTextColor(highlight.textColor)
                        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(highlight.backgroundColor))
                    } else {
                        isVisible = false
                    }
                }
            }

            cell = cellItem
        }

        // Hook for subclasses whose content must follow the card's start corners
        open fun renderTopOrBottomStartCorner(bottomLeft: Float, topLeft: Float) = Unit

        /**
         * Default texts for discount cards; MappingViewHolder replaces the unselected text.
         */
        open fun renderSelectedButtonText(cellItem: DiscountCell) {
            if (cellItem.currentDiscountStatus.selected) {
                tvAddToList.setText(R.string.OFFERS_SINGLE_PRODUCT_ADDED_TO_LIST)
            } else {

                tvAddToList.setText(R.string.OFFERS_SINGLE_PRODUCT_ADD_TO_LIST)
            }
        }

        init {

            // Each click emits an event built from the last rendered cell, holding its current
            // (not toggled) status. doOnNext flips the button's activated state to the opposite of
            // that status before the relay receives the event, so the button responds before the
            // next render.
            btnAddToList.clicks()
                .filter { cell != null }
                .map {
                    val current = cell!!
                    DiscountAddOrRemoveEvent(current.discount, current.currentDiscountStatus, current.trackings)
                }
                .doOnNext { event -> btnAddToList.isActivated = !event.currentStatus.selected }
                .subscribe(addClickEvent)
                .let { addDisposable(it) }

            val btnDetailsClicks = btnDetails.clicks()
            val imageClicks = ivProductImage.clicks()

            // The details button and the product image both open the info view, so their clicks
            // are merged into one stream with the same mapping.
            Observable.merge(btnDetailsClicks, imageClicks)
                .filter { cell != null }
                .map {
                    val current = cell!!
                    DiscountInfoEvent(current.discount, current.bringItem, current.trackings, current.currentDiscountStatus)
                }
                .subscribe(infoClickEvent)
                .let { addDisposable(it) }
        }

    }

    /**
     * Adds the mapped item's name, icon and an assigned indicator on top of the discount card
     * binding.
     */
    class MappingViewHolder(view: View,
                            picasso: Picasso,
                            private val iconLoader: BringIconLoader,
                            addClickEvent: PublishRelay<DiscountAddOrRemoveEvent>,
                            infoClickEvent: PublishRelay<DiscountInfoEvent>
    ) : DiscountViewHolder(view, picasso, addClickEvent, infoClickEvent) {

        private val ivItemIcon: ImageView = view.findViewById(R.id.ivItemIcon)
        private val tvBringName: TextView = view.findViewById(R.id.tvBringName)
        private val ivDiscountIndicator: View = view.findViewById(R.id.ivDiscountIndicator)
        private val flIcon: View = view.findViewById(R.id.flIcon)

        /**
         * GradientDrawable radii come in x,y pairs ordered top-left, top-right, bottom-right,
         * bottom-left, so this array rounds only the top-left corner and the next one rounds only
         * the bottom-left corner.
         */
        private val iconCornerRadii = floatArrayOf(cornerRadius, cornerRadius, 0f, 0f, 0f, 0f, 0f, 0f)
        private val itemNameCornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, cornerRadius, cornerRadius)
        private val emptyCornerRadii = floatArrayOf(0F, 0F, 0F, 0F, 0F, 0F, 0F, 0F)

        /**
         * mutate gives this view its own drawable state, so changing the corner radii does not
         * affect other views that use the same background resource; the value is null when the
         * background is not a GradientDrawable.
         */
        private var bringIconBackground = (flIcon.background?.mutate() as? GradientDrawable).apply {
            flIcon.background = this
        }

        /**
         * Lazy, so the drawable is loaded only when an assigned item is first rendered.
         */
        private val addItemDrawable: Drawable? by lazy {
            AppCompatResources.getDrawable(viewHolderView.context, R.drawable.ic_added_to_list_tertiary_text_color)
        }

        override fun renderSelectedButtonText(cellItem: DiscountCell) {
            if (cellItem.currentDiscountStatus.selected) {
                tvAddToList.setText(R.string.OFFERS_SINGLE_PRODUCT_ADDED_TO_LIST)
            } else {
                tvAddToList.setText(R.string.DISCOUNT_ASSIGN_ITEM_BUTTON)
            }
        }

        override fun renderTopOrBottomStartCorner(bottomLeft: Float, topLeft: Float) {

            // Without a GradientDrawable background there are no radii to set, so the hook does
            // nothing.
            val drawable = bringIconBackground ?: return

            // Bottom-left is checked first: a card whose start corners are both rounded, with
            // bottomLeft and topLeft both equal to cornerRadius, gets itemNameCornerRadii, so only
            // the icon's bottom-left corner is rounded.
            val radii = if (bottomLeft != 0f) {
                itemNameCornerRadii
            } else if (topLeft != 0f) {
                iconCornerRadii
            } else {
                emptyCornerRadii
            }

            drawable.cornerRadii = radii
        }

        /**
         * super runs first so the card shape, shared texts and stored cell are set before the
         * mapping-specific parts.
         */
        override fun render(cellItem: DiscountCell, payloads: Bundle) {
            super.render(cellItem, payloads)

            if (hasPayloadOrEmpty(payloads, SELECTED_KEY)) {
                val currentlyAssigned = cellItem.currentDiscountStatus.selected
                // The indicator and the button drawable follow the selection on both full and
                // "selected" payload binds.
                ivDiscountIndicator.isVisible = currentlyAssigned
                if (currentlyAssigned) {
                    tvAddToList.setCompoundDrawablesWithIntrinsicBounds(addItemDrawable, null, null, null)
                } else {
                    tvAddToList.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            }

            if (payloads.isEmpty()) {

                // The mapping item id is shown as the name text and is also the key for loading
                // the icon.
                val mappingId = cellItem.discount.mappingItemId

                tvBringName.text = mappingId

                ivItemIcon.run {
                    // An icon is loaded only for a non-blank id; otherwise the image view is left
                    // as it is.
                    if (mappingId.isNotNullOrBlank()) {
                        iconLoader.loadIconInto(mappingId, this)
                    }
                }
            }
        }
    }

    /**
     * Tracking event names for the impressions, and the payload keys checked in render; whoever
     * builds the payload bundle must use these same keys.
     */
    companion object {
        private const val ACTION_IMPRESSION = "impression"
        private const val DISCOUNTS_IMPRESSION_EVENT = "DiscountsImpression"
        private const val DISCOUNT_MAPPER_IMPRESSION_EVENT = "DiscountMapperImpression"
        private const val INDEX_KEY = "index"
        private const val SELECTED_KEY = "selected"
    }
}
