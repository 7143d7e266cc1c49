/*
 * Builds the rows of an item-details sheet inside a RecyclerView and turns each row's taps, text
 * edits and nested list clicks into events on public relays that other code subscribes to.
 * onCreateViewHolder picks a view holder by view type. Each holder wires its click streams once in
 * init and keeps the subscriptions through addDisposable. Its render method only stores the values
 * those streams read later, such as the item, list uuid or cell, so taps that arrive before the
 * first render are filtered out. Partial rebinds pass Bundle payload keys such as "spec-changed",
 * "image" and "loading", checked with hasPayloadOrEmpty. The adapter also keeps the attached
 * RecyclerView so it can scroll to the top whenever the specification edit field is bound.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import ch.evtevex.bring.R
import ch.evtevex.bring.ad.sponsoredproduct.tracking.BringSponsoredProductTrackingManager
import ch.evtevex.bring.base.extensions.disableAnimations
import ch.evtevex.bring.base.extensions.load
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.decorators.BringSpacerViewHolder
import ch.evtevex.bring.base.recyclerview.decorators.HorizontalSpaceItemDecoration
import ch.evtevex.bring.base.recyclerview.viewholders.BringTextViewHolder
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.base.views.BringEditText
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import ch.evtevex.bring.discounts.databinding.ViewMatchingDiscountTitleBinding
import ch.evtevex.bring.discounts.ui.BringDiscountDetailRenderer
import ch.evtevex.bring.discounts.ui.common.BringMatchingDiscountTitleViewHolder
import ch.evtevex.bring.discounts.ui.providerlanding.AssignOrRemoveDiscountFromListEvent
import ch.evtevex.bring.discounts.ui.providerlanding.ViewDiscountInfoEvent
import ch.evtevex.bring.itemdetails.databinding.ViewItemDetailsDeleteBinding
import ch.evtevex.bring.itemdetails.databinding.ViewItemDetailsDiscountBinding
import ch.evtevex.bring.itemdetails.databinding.ViewItemDetailsEngagementActionBinding
import ch.evtevex.bring.itemdetails.databinding.ViewItemDetailsHistoryBinding
import ch.evtevex.bring.itemdetails.databinding.ViewItemDetailsImageBinding
import ch.evtevex.bring.itemdetails.databinding.ViewItemDetailsSettingsBinding
import ch.evtevex.bring.itemdetails.databinding.ViewItemDetailsSpecificationEditBinding
import ch.evtevex.bring.itemdetails.databinding.ViewItemDetailsSpecificationsFlowGroupBinding
import ch.evtevex.bring.itemdetails.ui.attributes.BringItemAttributesAdapter
import ch.evtevex.bring.itemdetails.ui.attributes.ItemAttributeRecyclerViewCell
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.BringItemDetailsEvent
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailForConfirmationEvent
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailNavigationEvent
import ch.evtevex.bring.itemdetails.ui.specifications.BringSpecificationsAdapter
import ch.evtevex.bring.itemdetails.ui.specifications.SpecificationRecyclerViewCell
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.utils.extensions.mapNotNull
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.bring.utils.extensions.searchEnterObserver

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import ch.evtevex.bring.utils.extensions.createBitmapFromBase64
import com.squareup.picasso.Picasso

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.TimeUnit

/**
 * Adapter for the item-details sheet; the tracking managers and Picasso are handed on to the
 * nested adapters and view holders it creates rather than used directly.
 */
class BringItemDetailsAdapter(
    context: Context,
    val visibilityTracker: RecyclerViewViewVisibilityTracker,
    val sponsoredProductTrackingManager: BringSponsoredProductTrackingManager,
    val discountsTrackingManager: BringDiscountsTrackingManager,
    val picasso: Picasso,
) : BringBaseRecyclerViewAdapter() {

    /**
     * This relay and showDiscountInfoEvent are only fed by the matching-discounts row, which
     * receives both when it is created.
     */
    val addDiscountEvent: PublishRelay<AssignOrRemoveDiscountFromListEvent> = PublishRelay.create()
    val showDiscountInfoEvent: PublishRelay<ViewDiscountInfoEvent> = PublishRelay.create()
    /**
     * Collects item changes from specification and attribute clicks, discount removal, image
     * removal and debounced manual specification edits.
     */
    val itemDetailsIntent: PublishRelay<BringItemDetailsEvent> = PublishRelay.create()
    /**
     * Receives actions that go through a confirmation step: deleting a user item and adding an
     * image from either the settings row or the image row.
     */
    val itemDetailsConfirmationIntent: PublishRelay<ItemDetailForConfirmationEvent> = PublishRelay.create()
    /**
     * Fed by the settings buttons (icon, section, move) and by the engagement row's link-out
     * button.
     */
    val navigationEvents: PublishRelay<ItemDetailNavigationEvent> = PublishRelay.create()
    /**
     * Emits true when the enter action fires in the specification edit field.
     */
    val closeDetails = PublishRelay.create<Boolean>()
    /**
     * Used only for the title rows; every other branch inflates from parent.context.
     */
    val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Set while attached so the posted scroll in onViewCellBound has a target; it stays null
     * before attach and after detach, and the scroll is then skipped.
     */
    var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * When the edit row is bound, a scroll to the first position is posted so it runs after the
     * current layout pass; the second null check covers a detach that happens between posting and
     * running.
     */
    override fun onViewCellBound(holder: RecyclerView.ViewHolder, bringRecyclerViewCell: BringRecyclerViewCell) {
        super.onViewCellBound(holder, bringRecyclerViewCell)
        if (holder is SpecificationsEditTextViewHolder) {
            recyclerView?.post {
                recyclerView?.scrollToPosition(0)
            }
        }
    }

    /**
     * Resetting the flag makes the next bind of this holder request focus and show the keyboard
     * again, as on a fresh row.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is SpecificationsEditTextViewHolder) {
            holder.isComponentFirstRender = true
        }
        super.onViewRecycled(holder)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /**
     * viewType is used as an index into BringItemDetailsViewType.entries, so it must be a valid
     * ordinal; any type without a branch here ends in IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (BringItemDetailsViewType.entries[viewType]) {
            BringItemDetailsViewType.FOR_SALE_SPECIFICATIONS,
            BringItemDetailsViewType.ENTITY_SPECIFICATIONS,
            -> {
                // The cast requires the layout's root to be a RecyclerView. This linear layout is
                // what makes SpecificationsViewHolder add its horizontal spacing decoration.
                val specificationsRecyclerView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_item_details_specifications_linear_group, parent, false) as RecyclerView
                SpecificationsViewHolder(specificationsRecyclerView)
            }

            // Custom specifications use the flow-group layout instead; its root is passed to the
            // same holder type.
            BringItemDetailsViewType.USER_CUSTOM_SPECIFICATIONS -> {
                val specificationsRecyclerView =
                    ViewItemDetailsSpecificationsFlowGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
                SpecificationsViewHolder(specificationsRecyclerView)
            }

            // Attributes reuse the flow-group layout, whose root must contain a RecyclerView with
            // id rvSpecifications.
            BringItemDetailsViewType.ATTRIBUTES -> {
                val specificationsRecyclerView =
                    ViewItemDetailsSpecificationsFlowGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
                ItemAttributesViewHolder(specificationsRecyclerView)
            }

            BringItemDetailsViewType.SPECIFICATIONS_EDIT -> {
                val binding =
                    ViewItemDetailsSpecificationEditBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SpecificationsEditTextViewHolder(binding)
            }

            BringItemDetailsViewType.SETTINGS -> {
                val binding = ViewItemDetailsSettingsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SettingsViewHolder(binding)
            }

            BringItemDetailsViewType.HISTORY -> {
                val binding = ViewItemDetailsHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HistoryViewHolder(binding)
            }

            BringItemDetailsViewType.DELETE_USER_ITEM -> {
                val binding = ViewItemDetailsDeleteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                val viewHolder = UserItemDeleteButtonViewHolder(binding)

                // The delete stream is built here rather than in the holder. The filter drops taps
                // until render has set both the item and the list uuid, and only then do the
                // non-null assertions run.
                val disposable =
                    binding.root.clicks()
                        .filter { viewHolder.listUuid != null && viewHolder.item != null }
                        .map {
                            ItemDetailForConfirmationEvent.DeleteUserItem(
                                viewHolder.item!!,
                                viewHolder.listUuid!!
                            )
                        }
                        .subscribe(itemDetailsConfirmationIntent)
                // Tying the subscription to the holder keeps its lifetime with the holder's other
                // disposables.
                viewHolder.addDisposable(disposable)

                viewHolder
            }

            BringItemDetailsViewType.IMAGE -> {
                val view2 = LayoutInflater.from(parent.context).inflate(R.layout.view_item_details_image, parent, false)
                val binding = ViewItemDetailsImageBinding.bind(view2)
                ImageViewHolder(binding)
            }

            BringItemDetailsViewType.IMAGE_PLACEHOLDER -> {
                // A fixed-height empty row of 150 converted by dip2px; MARGIN_PLACEHOLDER below
                // does the same with 8.
                val height = 150.dip2px()
                BringSpacerViewHolder(parent, height)
            }

            BringItemDetailsViewType.ENGAGEMENT_ACTION_CELL -> {
                val view2 =
                    LayoutInflater.from(parent.context).inflate(R.layout.view_item_details_engagement_action, parent, false)
                val binding = ViewItemDetailsEngagementActionBinding.bind(view2)
                EngagementActionViewHolder(binding)
            }

            BringItemDetailsViewType.MATCHING_DISCOUNTS -> {
                val binding = ViewMatchingDiscountTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Reuses the shared discount title holder, passing this adapter's relays and the
                // impression context string it tracks under.
                BringMatchingDiscountTitleViewHolder(
                    viewBinding = binding,
                    visibilityTracker = visibilityTracker,
                    trackingManager = discountsTrackingManager,
                    picasso = picasso,
                    impressionTrackingContext = "MatchingDiscountsInItemDetails",
                    addDiscountEvent = addDiscountEvent,
                    showDiscountInfoEvent = showDiscountInfoEvent,
                )
            }

            BringItemDetailsViewType.MARGIN_PLACEHOLDER -> {
                val height = 8.dip2px()
                BringSpacerViewHolder(parent, height)
            }

            // Both title types share one layout and bind their text into tvTitle.
            BringItemDetailsViewType.TITLE, BringItemDetailsViewType.SPECIFICATIONS_TITLE -> {
                val view = layoutInflater.inflate(R.layout.view_item_details_title, parent, false)
                BringTextViewHolder(view, R.id.tvTitle)
            }

            BringItemDetailsViewType.DISCOUNT -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_item_details_discount, parent, false)
                DiscountViewHolder(ViewItemDetailsDiscountBinding.bind(view), discountsTrackingManager)
            }

            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Three buttons become navigation events and the image button becomes a confirmation event.
     * itemId is lateinit, so render must have run before any of these taps are mapped; reading it
     * earlier throws.
     */
    inner class SettingsViewHolder(val binding: ViewItemDetailsSettingsBinding) :
        BringBaseViewHolder<SettingsActionCell>(binding) {
        lateinit var itemId: String

        init {
            val addIconEvents =
                binding.btnAssignIcon.clicks()
                    .map { ItemDetailNavigationEvent.AssignIcon(itemId) }

            val addSectionEvents =
                binding.btnAssignSection.clicks()
                    .map { ItemDetailNavigationEvent.AssignSection(itemId) }

            val moveItemEvents =
                binding.btnMoveArticle.clicks()
                    .map { ItemDetailNavigationEvent.MoveItem(itemId) }

            // Merging lets a single subscription forward all three navigation streams to
            // navigationEvents.
            val disposable =
                Observable.merge(
                    addIconEvents,
                    addSectionEvents,
                    moveItemEvents,
                )
                    .subscribe(navigationEvents)
            addDisposable(disposable)

            // Adding an image goes to the confirmation relay, not navigation, matching the image
            // row's own tap.
            val disposable2 =
                binding.btnAssignImage.clicks()
                    .map { ItemDetailForConfirmationEvent.AddImage }
                    .subscribe(itemDetailsConfirmationIntent)
            addDisposable(disposable2)
        }

        override fun render(cellItem: SettingsActionCell, payloads: Bundle) {
            itemId = cellItem.bringItemId

            // While a photo is loading, the progress view replaces the photo icon; the two
            // visibilities are always opposite.
            binding.ivPhoto.isGone = cellItem.isLoadingPhoto
            binding.ivPhotoLoading.isVisible = cellItem.isLoadingPhoto
            // The move button is only shown for items that are in the to-be-purchased state.
            binding.btnMoveArticle.isGone = !cellItem.isInToBePurchased
        }
    }

    inner class EngagementActionViewHolder(val binding: ViewItemDetailsEngagementActionBinding) :
        BringBaseViewHolder<EngagementActionCell>(binding) {
        /**
         * Stays null when the cell has no link-out event, and taps are then dropped by the filter.
         */
        var event: ItemDetailNavigationEvent? = null

        init {
            val disposable =
                binding.btnLinkOutButton.clicks()
                    .filter { event != null }
                    .map { event!! }
                    .subscribe(navigationEvents)
            addDisposable(disposable)
        }

        override fun render(cellItem: EngagementActionCell, payloads: Bundle) {
            binding.tvTitle.text = cellItem.title
            binding.tvText.text = cellItem.text

            binding.btnLinkOutButton.text = cellItem.buttonText
            binding.btnLinkOutButton.isVisible = cellItem.showActionButton
            event = cellItem.linkoutEvent
        }
    }

    /**
     * The delete click stream for this holder is wired in onCreateViewHolder and reads these two
     * fields.
     */
    inner class UserItemDeleteButtonViewHolder(binding: ViewBinding) :
        BringBaseViewHolder<DeleteUserItemCell>(binding) {
        var item: BringItem? = null
        var listUuid: String? = null
        override fun render(cellItem: DeleteUserItemCell, payloads: Bundle) {
            item = cellItem.item

            listUuid = cellItem.listUuid
        }
    }

    /**
     * Hosts a nested specifications list. A click on a nested cell becomes a SpecificationSelected
     * event for the item stored at the last render.
     */
    inner class SpecificationsViewHolder(view: RecyclerView) : BringBaseViewHolder<SpecificationsGroupCell>(view) {
        var bringItem: BringItem? = null
        val specificationsAdapter: BringSpecificationsAdapter
        val rvSpecifications: RecyclerView = view.findViewById(R.id.rvSpecifications)

        init {
            val specificationClicks: PublishRelay<SpecificationRecyclerViewCell> = PublishRelay.create()
            specificationsAdapter =
                BringSpecificationsAdapter(picasso, specificationClicks, sponsoredProductTrackingManager)

            val disposable =
                specificationClicks
                    .filter { bringItem != null }
                    .map {
                        // The event carries the requested state, which is the inverse of the
                        // cell's current one; tapping a selected specification sends false.
                        BringItemDetailsEvent.SpecificationSelected(
                            bringItem!!,
                            it.specification,
                            !it.selected,
                            it.isSponsored,
                        )
                    }
                    .subscribe(itemDetailsIntent)
            addDisposable(disposable)

            rvSpecifications.disableAnimations()
            rvSpecifications.adapter = specificationsAdapter
            // Only the linear layout gets spacing, built with arguments 0 and two values of 16
            // converted by dip2px; flow-group lists are added without it.
            if (rvSpecifications.layoutManager is LinearLayoutManager) {
                rvSpecifications.addItemDecoration(
                    HorizontalSpaceItemDecoration(0, 16.dip2px(), 16.dip2px())
                )
            }
        }

        override fun render(cellItem: SpecificationsGroupCell, payloads: Bundle) {
            // An empty payload bundle means a full bind, as opposed to a partial update.
            if (payloads.isEmpty) {
                // always scroll to the start initially
                if (rvSpecifications.layoutManager is LinearLayoutManager) {
                    rvSpecifications.scrollToPosition(0)
                }
            }

            if (hasPayloadOrEmpty(payloads, "spec-changed")) {
                // The nested adapter is told whether this is a full bind through the second
                // argument.
                specificationsAdapter.render(cellItem.specifications, payloads.isEmpty)
            }

            // Stored after rendering; the click stream reads it, so clicks before the first render
            // produce nothing.
            bringItem = cellItem.bringItem
        }
    }

    inner class ItemAttributesViewHolder(view: RecyclerView) : BringBaseViewHolder<ItemAttributesCell>(view) {
        var bringItem: BringItem? = null
        val itemAttributesAdapter: BringItemAttributesAdapter

        init {
            val itemAttributeClicks: PublishRelay<ItemAttributeRecyclerViewCell> = PublishRelay.create()
            itemAttributesAdapter = BringItemAttributesAdapter(itemAttributeClicks)
            val rvSpecifications = view.findViewById<RecyclerView>(R.id.rvSpecifications)

            val disposable =
                itemAttributeClicks
                    .mapNotNull { attributeCell ->
                        val item = bringItem
                        if (item != null && attributeCell is ItemAttributeRecyclerViewCell.PurchaseConditionOption) {
                            // As with specifications, the event carries the inverted selection as
                            // the desired new state.
                            BringItemDetailsEvent.ItemAttributeEvent.PurchaseAttributeChanged(
                                item,
                                !attributeCell.selected,
                                attributeCell.purchaseConditionType,
                            )
                        } else {
                            null
                        }
                    }
                    .subscribe(itemDetailsIntent)
            addDisposable(disposable)

            rvSpecifications.adapter = itemAttributesAdapter
        }

        override fun render(cellItem: ItemAttributesCell, payloads: Bundle) {
            itemAttributesAdapter.render(cellItem.cells, payloads.isEmpty)
            bringItem = cellItem.bringItem
        }
    }

    inner class DiscountViewHolder(
        binding: ViewItemDetailsDiscountBinding,
        trackingManager: BringDiscountsTrackingManager,
    ) : BringBaseViewHolder<DiscountCell>(binding) {
        /**
         * Holds the last rendered cell; the remove stream reads its item, list uuid and discount.
         */
        var cell: DiscountCell? = null

        init {
            val removeDiscountClicks =
                binding.discount.btnRemoveDiscount.clicks()
                    .filter { cell != null }
                    .doOnNext {
                        trackingManager.trackDiscount("DiscountsItemDetailUnassign", cell!!.discount)
                    }
                    .map { BringItemDetailsEvent.RemoveDiscount(cell!!.bringItem, cell!!.listUuid, cell!!.discount) }
                    .subscribe(itemDetailsIntent)
            addDisposable(removeDiscountClicks)
        }

        override fun render(cellItem: DiscountCell, payloads: Bundle) {
            BringDiscountDetailRenderer.renderDiscount(
                itemView,
                cellItem.discount,
                picasso,
                cellItem.providerLogoUrl,
                cellItem.showCurrencySymbol,
                cellItem.currency,
            )
            // The impression is tracked on each call of render, partial rebinds included.
            discountsTrackingManager.trackDiscount("DiscountsItemDetailImpression", cellItem.discount)
            this.cell = cellItem
        }
    }

    /**
     * Shows the item image with an optional ad indicator. A tap on the row asks to add an image,
     * and the delete icon removes the image for the stored item and list.
     */
    inner class ImageViewHolder(val binding: ViewItemDetailsImageBinding) :
        BringBaseViewHolder<ImageCell>(binding) {
        var listUuid: String? = null
        var itemId: String? = null

        init {
            val disposable =
                itemView.clicks()
                    .map { ItemDetailForConfirmationEvent.AddImage }
                    .subscribe(itemDetailsConfirmationIntent)
            addDisposable(disposable)

            val disposable1 =
                binding.ivDeleteImage.clicks()
                    .filter { itemId != null && listUuid != null }
                    .map { BringItemDetailsEvent.RemoveImage(itemId!!, listUuid!!) }
                    .subscribe(itemDetailsIntent)
            addDisposable(disposable1)
        }

        override fun render(cellItem: ImageCell, payloads: Bundle) {
            listUuid = cellItem.listUuid
            itemId = cellItem.bringItemId

            // Editability, the ad indicator and the padding change only on a full bind, not on
            // "image" or "loading" updates.
            if (payloads.isEmpty) {
                itemView.isClickable = cellItem.canEdit
                binding.ivDeleteImage.isVisible = cellItem.canEdit

                // A null bitmap from the base64 string hides the indicator and leaves the
                // previously set bitmap in place.
                val adIndicatorBitmap = cellItem.adIndicator.createBitmapFromBase64()
                adIndicatorBitmap?.let {
                    binding.ivAdIndicator.setImageBitmap(it)
                }
                binding.ivAdIndicator.isVisible = adIndicatorBitmap != null

                // The top padding makes room for the indicator: 16 converted by dip2px when a
                // bitmap exists, otherwise 0. The other three paddings are kept.
                val paddingTop = if(adIndicatorBitmap != null) {
                    16.dip2px()
                } else {
                    0
                }
                itemView.setPadding(itemView.paddingLeft, paddingTop, itemView.paddingRight, itemView.paddingBottom)

            }
            if (hasPayloadOrEmpty(payloads, "image")) {
                // A null or blank URL skips loading and leaves whatever image the view already
                // shows.
                cellItem.imageUrl?.nullIfBlank()?.let {
                    picasso.load(it).into(binding.ivItemDetailImage)
                }
            }

            if (hasPayloadOrEmpty(payloads, "loading")) {
                binding.pbImage.isVisible = cellItem.loading
            }
        }
    }

    inner class HistoryViewHolder(val binding: ViewItemDetailsHistoryBinding) :
        BringBaseViewHolder<HistoryCell>(binding) {
        /**
         * Fills the last-modifier row; the name view is hidden whenever the cell has no name.
         */
        override fun render(cellItem: HistoryCell, payloads: Bundle) {
            picasso.load(cellItem.user)
                .into(binding.ivLastModifyingUserProfilePicture)

            val context = context
            binding.tvLastModifyingUserName.text = cellItem.name?.getString(context)
            binding.tvLastModifyingUserName.isVisible = cellItem.name != null

            binding.tvLastModificationDate.text = cellItem.historyDate.getString(context)
        }
    }

    /**
     * Edit field for free-text specifications. The holder is its own TextWatcher, and render
     * detaches and reattaches it around programmatic text updates.
     */
    inner class SpecificationsEditTextViewHolder(binding: ViewItemDetailsSpecificationEditBinding) :
        BringBaseViewHolder<SpecificationsEditCell>(binding),
        TextWatcher {
        var cell: SpecificationsEditCell? = null

        // used to check if the focus and keyboard can be shown on the initial view load
        var isComponentFirstRender = true

        // Prevents the text field from being overwritten while the update comes
        // from the user's own input rather than from outside
        var userInteractedWithTextfield = false
        val specificationTextField: BringEditText = binding.etSpecificationText
        /**
         * The last debounced value sent upstream. render compares it with the model's
         * specification to tell when the model has caught up with the user.
         */
        var enteredInputByUser = ""
        /**
         * Fed by onTextChanged; one of the two sources of the debounced edit stream.
         */
        val onTextChangedEvent: PublishRelay<String> = PublishRelay.create()

        init {
            // Typed text and clear-button events (mapped to an empty string) are debounced by 200
            // ms, so a burst of typing yields one event after a pause. observeOn brings the result
            // back to the main thread before the view state fields are touched.
            val disposable =
                Observable.merge(
                    onTextChangedEvent,
                    specificationTextField.textClears
                        .map { "" },
                )
                    .debounce(200, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter { cell != null }
                    .map {
                        // Setting these before emitting makes the render triggered by this event
                        // skip overwriting the field.
                        enteredInputByUser = it
                        userInteractedWithTextfield = true
                        BringItemDetailsEvent.SpecificationManualEdit(cell!!.bringItem, it)
                    }
                    .subscribe(itemDetailsIntent)
            addDisposable(disposable)

            // The enter action on the field closes the details through closeDetails.
            val disposable2 =
                specificationTextField.searchEnterObserver()
                    .map { true }
                    .subscribe(closeDetails)
            addDisposable(disposable2)
        }

        override fun render(cellItem: SpecificationsEditCell, payloads: Bundle) {
            this.cell = cellItem
            val specification = cellItem.bringItem.specification

            // A fresh bind starts without pending user input, so the model's text is applied.
            if (isComponentFirstRender) {
                userInteractedWithTextfield = false
            }

            with(specificationTextField) {
                // Sponsored items are not focused automatically. The keyboard request is posted so
                // it runs after the field is laid out.
                if (isComponentFirstRender && !cellItem.isSponsored) {
                    requestFocus()
                    // show the keyboard once the field is laid out
                    post {
                        val inputMethodManager =
                            context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        inputMethodManager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                    }
                    // Later renders of the same binding do not refocus; onViewRecycled sets the
                    // flag back.
                    isComponentFirstRender = false
                }

                // While user input is pending, the model text is not applied. For example, the
                // user types "2 kg"; when a render arrives with specification "2 kg", the flag
                // clears but this render still returns, and the next render may set text again.
                if (userInteractedWithTextfield) {
                    if (enteredInputByUser == specification) {
                        userInteractedWithTextfield = false
                    }

                    return
                }

                // The watcher is detached so that setText does not call onTextChanged and send the
                // model's own value back as an edit.
                removeTextChangedListener(this@SpecificationsEditTextViewHolder)
                setText(specification)
                // Places the cursor after the last character of the new text.
                setSelection(specification.length)
                addTextChangedListener(this@SpecificationsEditTextViewHolder)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Text equal to the current specification emits nothing, so unchanged values produce
            // no edit event.
            if (cell?.bringItem?.specification != s.toString()) {
                onTextChangedEvent.accept(s.toString())
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }
}
