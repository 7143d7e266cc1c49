/*
 * Shows one discount's details in a bottom sheet and lets the user assign it to, or remove it
 * from, the current list. newInstance packs the inputs into the arguments. onViewCreated reads
 * them into fields, renders the discount and sets the button label. onStart then wires the button,
 * but only when a list uuid is stored. Each accepted click is tracked, sent to the discounts
 * manager and mapped to an item detail. ListItemDetailChangeListener turns that detail into a new
 * status on the main thread. The shared currentStatus is read by the click handler and error path
 * and replaced by the listener.
 */
package ch.evtevex.bring.discounts.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseBottomSheetDialogFragment
import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.discounts.BringDiscountsManager
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import ch.evtevex.bring.discounts.model.BringDiscount
import ch.evtevex.bring.discounts.ui.common.BringDiscountGenericCell
import ch.evtevex.bring.lib.preferences.BringUserSettings
import com.jakewharton.rxbinding4.view.clicks
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import java.io.Serializable
import java.util.Optional
import javax.inject.Inject
import timber.log.Timber

/**
 * Has a no-argument constructor, so the framework can recreate it; all inputs arrive through the
 * arguments bundle built by newInstance.
 */
class BringDiscountDetailsDialog() : BringBaseBottomSheetDialogFragment() {

    @field:Inject lateinit var discountsManager: BringDiscountsManager
    @field:Inject internal lateinit var discountsTrackingManager: BringDiscountsTrackingManager
    @field:Inject lateinit var listItemDetailsManager: BringListItemDetailManager
    @field:Inject lateinit var userSettings: BringUserSettings
    @field:Inject lateinit var picasso: Picasso

    /**
     * These lookups call requireView, so each must first be touched only after onCreateView has
     * returned a view; the result is then cached by the lazy delegate.
     */
    private val tvAddToList: TextView by lazy {
        requireView().findViewById(R.id.tvAddToList)
    }
    private val btnAddToList: View by lazy {
        requireView().findViewById(R.id.btnAddToList)
    }
    private val ivRetailerLogo: ImageView by lazy {
        requireView().findViewById(R.id.ivImage)
    }
    private val progressIndicator: ProgressBar by lazy {
        requireView().findViewById(R.id.progressIndicator)
    }

    /**
     * Filled in onViewCreated; discount stays unset when the "discount" argument is missing and
     * the dialog dismisses itself.
     */
    private lateinit var discount: BringDiscount
    private lateinit var discountType: BringDiscountGenericCell.CellType
    private var providerLogoUrl: String? = null
    private var currency: String? = null
    private var showCurrencySymbol: Boolean = false
    /**
     * Shared by the click handler, the error path and ListItemDetailChangeListener; only the
     * listener replaces it, after each result.
     */
    private lateinit var currentStatus: DiscountStatus

    override fun getTheme(): Int {
        return R.style.BottomSheetDialog_White
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The superclass result is ignored; the layout is inflated unattached (false) so the
        // dialog framework adds it to its own container.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(
            R.layout.dialog_discount_details,
            container,
            false,
        )
    }

    override fun onStart() {
        super.onStart()
        // Without a stored list uuid the button gets no subscription, so clicks do nothing; the
        // logo below still loads.
        val listUuid = userSettings.nordaDexListUuid()
        if (listUuid != null) {
            // Runs before each request: it swaps the label for the spinner and logs an unassign or
            // add event chosen by cell type and current selection. For example, a
            // DISCOUNT_SEARCH_CELL click while selected logs "SearchDiscountsUnassign".
            val debounceClick: Consumer<Unit> = Consumer {
                progressIndicator.visibility = View.VISIBLE
                tvAddToList.visibility = View.INVISIBLE
                if (currentStatus.selected) {
                    when (discountType) {
                        BringDiscountGenericCell.CellType.DISCOUNT_LIST_CELL,
                        BringDiscountGenericCell.CellType.DISCOUNT_CATEGORY_CELL,
                        -> discountsTrackingManager.trackDiscount("DiscountsUnassign", discount)
                        BringDiscountGenericCell.CellType.DISCOUNT_MAPPING_CELL -> discountsTrackingManager.trackDiscount("DiscountMapperUnassign", discount)
                        BringDiscountGenericCell.CellType.DISCOUNT_OFFERS_CELL -> discountsTrackingManager.trackDiscount("OffersDiscountUnassign", discount)
                        BringDiscountGenericCell.CellType.DISCOUNT_SEARCH_CELL -> discountsTrackingManager.trackDiscount("SearchDiscountsUnassign", discount)
                        BringDiscountGenericCell.CellType.DISCOUNT_ITEM_DETAIL_CELL -> discountsTrackingManager.trackDiscount("DiscountsItemDetailUnassign", discount)
                        BringDiscountGenericCell.CellType.DISCOUNT_PANTRY_CELL -> discountsTrackingManager.trackDiscount("BrowseDiscountsUnassign", discount)
                    }
                } else {
                    when (discountType) {
                        BringDiscountGenericCell.CellType.DISCOUNT_LIST_CELL,
                        BringDiscountGenericCell.CellType.DISCOUNT_CATEGORY_CELL,
                        -> {
                            // List and category cells also report the add to the sponsored product
                            // tracker, keyed by the discount's spItemId.
                            discountsTrackingManager.trackDiscount("DiscountsAdd", discount)
                            discountsTrackingManager.sponsoredProductTrackingManager.triggerAddSPDiscount(discount.spItemId)
                        }
                        BringDiscountGenericCell.CellType.DISCOUNT_MAPPING_CELL -> discountsTrackingManager.trackDiscountMapperAdd(discount, currentStatus)
                        BringDiscountGenericCell.CellType.DISCOUNT_OFFERS_CELL -> discountsTrackingManager.trackOffersDiscountAdd(discount, currentStatus)
                        BringDiscountGenericCell.CellType.DISCOUNT_SEARCH_CELL -> discountsTrackingManager.trackDiscountInSearchAdd(discount, currentStatus)
                        BringDiscountGenericCell.CellType.DISCOUNT_ITEM_DETAIL_CELL -> discountsTrackingManager.trackDiscountInItemDetailAdd(discount, currentStatus)
                        BringDiscountGenericCell.CellType.DISCOUNT_PANTRY_CELL -> discountsTrackingManager.trackDiscountInPantryAdd(discount, currentStatus)
                    }
                }
            }
            // The filter drops clicks while the spinner is visible, so repeats are ignored until
            // setSelectedState hides it again. firstOrError keeps only the manager's first
            // emission. An empty result stays an empty Optional; otherwise the item's detail is
            // looked up by itemId.
            val disposable = btnAddToList.clicks()
                .filter { progressIndicator.visibility != View.VISIBLE }
                .doOnNext(debounceClick)
                .flatMapSingle {
                    // Adds the discount's item to the list and assigns it, or undoes both; the
                    // item's detail afterwards tells whether the discount is now assigned.
                    discountsManager.addOrRemoveDiscounts(discount, currentStatus)
                        .firstOrError()
                        .map { itemOptional ->
                            Optional.ofNullable(itemOptional.orElse(null)?.let { listItemDetailsManager.getItemDetailForCurrentList(it.itemId) })
                        }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ListItemDetailChangeListener())
                .doOnError {
                    // The label is restored from the unchanged currentStatus, which also hides the
                    // spinner. retry then resubscribes to the clicks, so one failure does not
                    // leave the button dead.
                    Timber.e(it, "Could not assign assignedTo")
                    setSelectedState(currentStatus)
                }
                .retry()
                .subscribe({}, { Timber.e(it, "Could not assign assignedTo") })
            // The subscription is stored only when the base class's disposables is non-null.
            disposables?.add(disposable)
        }
        // Runs on every start whenever a logo URL was passed.
        providerLogoUrl?.let { picasso.load(it).into(ivRetailerLogo) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or unreadable status falls back to MAPPING_UNSELECTED.
        currentStatus = arguments?.getSerializableCompat<DiscountStatus>("currentStatus")
            ?: DiscountStatus.MAPPING_UNSELECTED

        arguments?.let { args ->
            args.getParcelableCompat<BringItem>("bringItem")
        }
        providerLogoUrl = arguments?.getString("ProviderLogoUrl")
        // A missing key also yields false, since getBoolean defaults to false.
        showCurrencySymbol = arguments?.getBoolean("showCurrencySymbol") ?: false
        currency = arguments?.getString("currency")

        val disc = arguments?.getParcelableCompat<BringDiscount>("discount")
        // A missing cell type falls back to DISCOUNT_LIST_CELL, which logs the generic
        // "DiscountsAdd"/"DiscountsUnassign" events.
        discountType = arguments?.getSerializableCompat<BringDiscountGenericCell.CellType>("discountType")
            ?: BringDiscountGenericCell.CellType.DISCOUNT_LIST_CELL
        // Without a discount nothing is rendered and the dialog closes.
        if (disc == null) {
            dismiss()
        } else {
            discount = disc
            val status = currentStatus
            BringDiscountDetailRenderer.renderDiscount(
                view,
                disc,
                picasso,
                providerLogoUrl,
                showCurrencySymbol,
                currency,
            )
            // The first label comes straight from the passed status, before any request has run.
            setSelectedState(status)
        }
    }

    private fun setSelectedState(status: DiscountStatus) {
        // Both selected states show the "added" label. MAPPING_UNSELECTED alone shows the assign
        // label.
        val label = when (status) {
            DiscountStatus.MAPPING_SELECTED -> R.string.OFFERS_SINGLE_PRODUCT_ADDED_TO_LIST
            DiscountStatus.MAPPING_UNSELECTED -> R.string.DISCOUNT_ASSIGN_ITEM_BUTTON
            DiscountStatus.DISCOUNT_UNSELECTED -> R.string.OFFERS_SINGLE_PRODUCT_ADD_TO_LIST
            DiscountStatus.DISCOUNT_SELECTED -> R.string.OFFERS_SINGLE_PRODUCT_ADDED_TO_LIST
            // MAPPING_ALREADY_ASSIGNED_UNSELECTED shows the same "add to list" label as
            // DISCOUNT_UNSELECTED.
            DiscountStatus.MAPPING_ALREADY_ASSIGNED_UNSELECTED -> R.string.OFFERS_SINGLE_PRODUCT_ADD_TO_LIST
        }
        tvAddToList.setText(label)
        tvAddToList.visibility = View.VISIBLE
        progressIndicator.visibility = View.GONE
        // The activated flag follows status.selected, so it flips together with the label.
        btnAddToList.isActivated = status.selected
    }

    // Updates the selection state from the item detail the discount may be assigned to
    private inner class ListItemDetailChangeListener : Consumer<Optional<BringListItemDetail>> {
        /**
         * hasChanged is true only when a detail exists and its assignedTo equals the discount's
         * uuid; an empty Optional gives false. For example, DISCOUNT_UNSELECTED with a matching
         * detail becomes DISCOUNT_SELECTED. MAPPING_SELECTED with an empty result becomes
         * MAPPING_UNSELECTED.
         */
        override fun accept(itemOptional: Optional<BringListItemDetail>) {
            val item = itemOptional.orElse(null)
            val hasChanged = item?.assignedTo == discount.uuid
            // Mapping states stay within the mapping pair. MAPPING_ALREADY_ASSIGNED_UNSELECTED and
            // both discount states move to the discount pair, so it is never produced here.
            currentStatus = when (currentStatus) {
                DiscountStatus.MAPPING_UNSELECTED,
                DiscountStatus.MAPPING_SELECTED,
                -> {
                    if (hasChanged) {
                        DiscountStatus.MAPPING_SELECTED
                    } else {
                        DiscountStatus.MAPPING_UNSELECTED
                    }
                }
                DiscountStatus.MAPPING_ALREADY_ASSIGNED_UNSELECTED,
                DiscountStatus.DISCOUNT_UNSELECTED,
                DiscountStatus.DISCOUNT_SELECTED,
                -> {
                    if (hasChanged) {
                        DiscountStatus.DISCOUNT_SELECTED
                    } else {
                        DiscountStatus.DISCOUNT_UNSELECTED
                    }
                }
            }
            // Restores the label and hides the spinner, which lets the click filter pass clicks
            // again.
            setSelectedState(currentStatus)
        }
    }

    companion object {
        /**
         * The keys must match those read in onViewCreated exactly, including the capitalised
         * "ProviderLogoUrl". bringItem, logoUrl and currency may be null.
         */
        fun newInstance(
            discount: BringDiscount,
            bringItem: BringItem?,
            currentStatus: DiscountStatus,
            logoUrl: String?,
            showCurrencySymbol: Boolean,
            currency: String?,
            discountType: BringDiscountGenericCell.CellType,
        ): BringDiscountDetailsDialog {
            return BringDiscountDetailsDialog().apply {
                // currentStatus and discountType are read back with getSerializableCompat, and
                // discount and bringItem with getParcelableCompat. Their types must fit those
                // bounds.
                val args = bundleOf(
                    Pair("discount", discount),
                    Pair("bringItem", bringItem),
                    Pair("currentStatus", currentStatus),
                    Pair("ProviderLogoUrl", logoUrl),
                    Pair("discountType", discountType),
                    Pair("showCurrencySymbol", showCurrencySymbol),
                    Pair("currency", currency),
                )
                arguments = args
            }
        }
    }
}

// Reads a serializable argument on all API levels; any failure yields null
private inline fun <reified T : Serializable> Bundle.getSerializableCompat(key: String): T? =
    try {
        // From TIRAMISU on, the typed overload checks the class. Earlier versions cast with as?,
        // which gives null on a type mismatch. The catch turns any thrown exception into null as
        // well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSerializable(key, T::class.java)
        } else {
            getSerializable(key) as? T
        }
    } catch (e: Exception) {
        null
    }

/**
 * Same version split as above, but without a try, so an exception from getParcelable reaches the
 * caller; a type mismatch on older versions still gives null.
 */
private inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, T::class.java)
    } else {
        getParcelable<Parcelable>(key) as? T
    }
