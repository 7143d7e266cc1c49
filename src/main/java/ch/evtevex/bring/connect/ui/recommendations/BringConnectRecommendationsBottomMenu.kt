/*
 * Shows a bottom sheet with the recommended products for one item mapping in a horizontal list,
 * and on close reports whether any product quantities changed. The mapping is found by the item id
 * stored in the arguments. In onStart, if a list uuid is set, the fragment subscribes to the
 * connect model stream and re-renders whenever the matching recommendations mapping appears. It
 * also starts a load of recommendations and snapshots the persisted SKU products once that load
 * succeeds. The adapter reports taps through three relays, which are handled in addClickListeners,
 * and hasChanges compares current quantities against the snapshot for a DialogDismissListener
 * parent.
 */
package ch.evtevex.bring.connect.ui.recommendations

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.base.activities.base.BringBaseBottomSheetDialogFragment
import ch.evtevex.bring.base.dialogs.DialogDismissListener
import ch.evtevex.bring.base.views.BringLottieAnimationView
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.connect.model.getProductOrDefault
import ch.evtevex.bring.connect.persistence.BringConnectSettings
import ch.evtevex.bring.connect.ui.AddRemoveConnectProductEvent
import ch.evtevex.bring.connect.ui.AddRemoveProductMode
import ch.evtevex.bring.connect.ui.BringConnectUiConfiguration
import ch.evtevex.bring.connect.ui.uiConfigurationForConnectProductExperiment
import ch.evtevex.bring.connect.ui.common.ConnectProductCell
import ch.evtevex.bring.connect.ui.common.ConnectProductViewHolder
import ch.evtevex.bring.connect.ui.common.applyVisualQueue
import ch.evtevex.bring.connect.ui.mapping.BringConnectMappingProductAdapter
import ch.evtevex.bring.connect.ui.mapping.MoreProductsCell
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.ui.recyclerview.decorators.HorizontalSpaceItemDecoration
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import timber.log.Timber

class BringConnectRecommendationsBottomMenu : BringBaseBottomSheetDialogFragment() {

    @Inject
    lateinit var connectManager: BringConnectManager

    @Inject
    lateinit var connectSettings: BringConnectSettings

    @Inject
    lateinit var connectTracking: BringConnectTracking

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var userSettings: BringUserSettings

    /**
     * Filled only after loadRecommendationsForItemId succeeds. If the dialog closes before then,
     * hasChanges compares against an empty map, so any product with a nonzero quantity counts as a
     * change.
     */
    private var firstLoadSkuProducts: Map<String, ConnectProduct> = mapOf()

    /**
     * These relays are passed to the adapter and only subscribed in addClickListeners, which runs
     * from onStart.
     */
    private val addRemoveEvent: PublishRelay<AddRemoveConnectProductEvent> = PublishRelay.create()
    private val openProductDetail: PublishRelay<ConnectProduct> = PublishRelay.create()
    private val openMoreResults: PublishRelay<ItemProductMapping> = PublishRelay.create()

    private lateinit var adapter: BringConnectMappingProductAdapter

    /**
     * Becomes an empty string when no arguments or no id were set; the same value is also shown as
     * the title.
     */
    private val itemMappingId: String by lazy { arguments?.getString(ARG_ITEM_MAPPING_ID).orEmpty() }

    private val uiConfiguration: BringConnectUiConfiguration by lazy { uiConfigurationForConnectProductExperiment }

    /**
     * Only an exact match with Color.WHITE selects the white theme; any other color, even a
     * near-white one, gets the default theme.
     */
    override fun getTheme(): Int = if (uiConfiguration.recyclerViewBackgroundColor == Color.WHITE) {
        R.style.BottomSheetDialog_Theme_White
    } else {
        R.style.BottomSheetDialog_Theme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.dialog_connect_recommendations, container).apply {
                // Built here so it already exists when onViewCreated attaches it to the
                // RecyclerView; it uses the inflated view's context.
                adapter = BringConnectMappingProductAdapter(
                        context,
                        uiConfiguration,
                        picasso,
                        PublishRelay.create(),
                        PublishRelay.create(),
                        addRemoveEvent,
                        openProductDetail,
                        openMoreResults
                )
            }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rvRecommendationsBottomMenu).adapter = adapter
        // With no item animator, the repeated renders from each model emission update cells
        // without change animations.
        requireView().findViewById<RecyclerView>(R.id.rvRecommendationsBottomMenu).itemAnimator = null
        requireView().findViewById<RecyclerView>(R.id.rvRecommendationsBottomMenu).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        val largeSpacing = dip2px(16)
        val smallSpacing = dip2px(4)
        requireView().findViewById<RecyclerView>(R.id.rvRecommendationsBottomMenu).addItemDecoration(HorizontalSpaceItemDecoration(
                smallSpacing,
                0,
                largeSpacing,
                largeSpacing,
                setOf(ConnectProductViewHolder::class.java)
        ))

        // Container height comes from the UI configuration
        with(requireView().findViewById<RecyclerView>(R.id.rvRecommendationsBottomMenu)) {
            // Assigning layoutParams back, not just changing height in place, makes the view
            // request a new layout.
            layoutParams = layoutParams.apply {
                height = uiConfiguration.recyclerViewHeight
            }
        }

        requireView().findViewById<TextView>(R.id.tvRecommendationsMenuTitle).text = itemMappingId

        // Copies the user zip only when no delivery zip is set and a user zip exists, so an
        // existing delivery zip is never overwritten; for example, a blank delivery zip and user
        // zip "8000" gives delivery zip "8000".
        if (userSettings.deliveryAreaZipCode.isNullOrBlank() && userSettings.userZipCode.isNotNullOrBlank()) {
            userSettings.deliveryAreaZipCode = userSettings.userZipCode
        }
    }

    override fun onStart() {
        super.onStart()

        // With no list uuid nothing is loaded or rendered, but the click listeners below are still
        // attached.
        userSettings.bringListUuid?.let { listUuid ->
            connectManager.observeConnectModel(listUuid)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        // Renders only when the model has a recommendations mapping with this item
                        // id; otherwise the emission is ignored and the progress bar stays
                        // visible.
                        it.connectMapping
                                ?.recommendationsMappings
                                ?.find { it.itemId == itemMappingId }
                                ?.also { render(it) }
                    }
                    .subscribe()
                    .also { addDisposable(it) }

            connectManager.loadRecommendationsForItemId(listUuid, itemMappingId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess {
                        // An empty result shows a generic error and dismisses, which also runs
                        // onDismiss and hasChanges against the still empty snapshot.
                        if (it.isPresent().not()) {
                            context.showGenericErrorToast()
                            dismiss()
                        } else {
                            this.firstLoadSkuProducts = connectManager.currentConnectModel.persistedSkuProducts
                        }
                    }.subscribe({}, {
                        // A failed load is only logged; the dialog stays open with its progress
                        // bar showing.
                        Timber.e(it, "Could not load recommendations")
                    })
                    .also { addDisposable(it) }
        }
        addClickListeners()
    }

    private fun addClickListeners() {
        // Tracking is recorded before the change is sent to the manager.
        addRemoveEvent.doOnNext {
            connectTracking.trackAddRemoveProduct(AddRemoveProductMode.ON_MAIN, it.connectProduct, it.amount)
        }.flatMapMaybe {
            // onErrorComplete turns a failed change into an empty completion, so one failure does
            // not end the relay subscription; flatMapMaybe lets several changes run at the same
            // time.
            connectManager.addRemoveConnectProductWithDelta(it.connectProduct, it.amount)
                    .toMaybe()
                    .doOnError { Timber.e(it, "Could not add product") }
                    .onErrorComplete()
        }.subscribe(
                { Timber.d("Product added") },
                { Timber.e(it, "Could not add product") }
        ).also { addDisposable(it) }

        // Moved to the main thread because showing a fragment and starting an activity must happen
        // there.
        openProductDetail
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    openDetailsForProduct(it)
                }
                .subscribe()
                .also { addDisposable(it) }

        openMoreResults
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    openSearch(it)
                }.subscribe()
                .also { addDisposable(it) }
    }

    /**
     * Each recommended product is replaced by its persisted SKU version when one exists, so cells
     * show the user's current quantity. A MoreProductsCell is always placed last.
     */
    private fun render(mapping: ItemProductMapping) {
        Timber.d("Rendering ${mapping.products.size} products for $itemMappingId")
        val moreProducts = MoreProductsCell(mapping)
        val skuProducts = connectManager.currentConnectModel.persistedSkuProducts
        val products = mapping.products.map { productItem -> skuProducts.getProductOrDefault(productItem.sku, productItem) }
        val productCells = products.map { ConnectProductCell(8, it, connectManager.partnerConfig) }

        // The visual cue is turned on as soon as at least one shown product has a quantity above
        // zero.
        requireView().findViewById<BringLottieAnimationView>(R.id.laVisualClue).applyVisualQueue(products.any { it.quantity > 0 })

        adapter.render(productCells + moreProducts, false) {
            // The progress bar is hidden only in the adapter's completion callback, after the
            // first render has been applied.
            requireView().findViewById<ProgressBar>(R.id.pbRecommendationsBottomMenu).isVisible = false
        }
    }

    private fun openDetailsForProduct(connectProduct: ConnectProduct) {
        // Using childFragmentManager ties the details sheet to this dialog rather than to the
        // activity.
        BringConnectProductDetailsBottomMenu.newInstance(connectProduct, itemMappingId).show(childFragmentManager)
    }

    private fun openSearch(it: ItemProductMapping) {
        startActivity(Intent(activity, BringConnectAddProductsSlimActivity::class.java).apply {
            // The whole mapping is passed under the "itemProductMapping" key, so
            // ItemProductMapping must be a type that putExtra accepts.
            putExtra("itemProductMapping", it)
        })

        activity?.overridePendingTransition(R.anim.anim_slide_up, R.anim.anim_fade_out)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // When parentFragment is null or does not implement DialogDismissListener, nothing is
        // reported.
        with(parentFragment) {
            if (this is DialogDismissListener) {
                onDismiss(bundleOf("hasChanges" to hasChanges()))
            }
        }
    }

    /**
     * Only SKUs present in the current model are checked. For example, snapshot {A:2} and current
     * {A:2, B:1} gives true, because B defaults to 0 and 0 is not 1. A SKU found only in the
     * snapshot is never checked.
     */
    private fun hasChanges(): Boolean {
        val skuProducts = this.connectManager.currentConnectModel.persistedSkuProducts
        val hasChanges = skuProducts.any {
            val firstLoadQuantity = firstLoadSkuProducts[it.key]?.quantity ?: 0
            firstLoadQuantity != it.value.quantity
        }
        Timber.d("Recommendations are closing (changes: $hasChanges)")
        return hasChanges
    }

    companion object {
        internal const val ARG_ITEM_MAPPING_ID = "itemMappingId"

        /**
         * Only the item id is stored; the mapping itself is read back from the model stream in
         * onStart.
         */
        fun newInstance(itemMapping: ItemProductMapping) = BringConnectRecommendationsBottomMenu().apply {
            arguments = Bundle().apply {
                putString(ARG_ITEM_MAPPING_ID, itemMapping.itemId)
            }
        }
    }
}
