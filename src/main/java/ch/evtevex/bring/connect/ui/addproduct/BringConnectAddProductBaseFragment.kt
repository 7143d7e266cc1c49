/*
 * Base screen for browsing connect products, either as a product search or as a promotions list,
 * chosen by the mode passed in the fragment arguments. It works in MVI style: the relays and
 * observables below are intents the presenter subscribes to, and the presenter answers through
 * render. render fills the lazily built adapter and the mini basket, then keeps the state in
 * currentViewState. onStart reads that stored state to choose between re-applying it and starting
 * a fresh load. The Dagger module at the end builds the presenter and its interactor, and the
 * interactor needs a navigation implementation.
 */
package ch.evtevex.bring.connect.ui.addproduct

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import ch.evtevex.bring.base.activities.OnBackPressedCallback
import ch.evtevex.bring.base.activities.base.BringMviBaseFragment
import ch.evtevex.bring.base.helpers.UiUtil
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.BringConnectTracking.BringConnectScreen.PRODUCT_SEARCH
import ch.evtevex.bring.connect.BringConnectTracking.BringConnectScreen.PROMOTIONS
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.connect.model.ProductsMapping
import ch.evtevex.bring.connect.model.SearchSortOrder
import ch.evtevex.bring.connect.ui.AddRemoveProductEventWithMode
import ch.evtevex.bring.connect.ui.AddRemoveProductMode
import ch.evtevex.bring.connect.ui.AddRemoveProductMode.ALL_PROMOTIONS
import ch.evtevex.bring.connect.ui.AddRemoveProductMode.MAPPING_MANUAL
import ch.evtevex.bring.connect.ui.AddRemoveProductMode.SUPERMARKET_MANUAL
import ch.evtevex.bring.connect.ui.OpenProductEvent
import ch.evtevex.bring.connect.ui.setToolbarWithNavController
import ch.evtevex.bring.connect.ui.common.AddRemoveConnectProductSnackbar
import ch.evtevex.bring.connect.ui.common.renderMiniBasket
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.utils.extractBringCampaignFromFragment
import ch.evtevex.bring.utils.extensions.searchEnterObserver
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import javax.inject.Inject
import timber.log.Timber

/**
 * Acts as its own view, back-press callback and navigation target, so the presenter, the host's
 * back handling and the interactor's navigation can all reach this one object.
 */
abstract class BringConnectAddProductBaseFragment : BringMviBaseFragment<BringConnectAddProductView, BringConnectAddProductPresenter>(),
		BringConnectAddProductView,
		OnBackPressedCallback,
		BringConnectAddProductNavigation {

	@Inject
	lateinit var picasso: Picasso

	@Inject
	lateinit var connectManager: BringConnectManager

	@Inject
	lateinit var connectTracking: BringConnectTracking

	/**
	 * Holds the last state passed to render, and stays null until the first render. onStart uses
	 * it to restore the screen on return, and the intents read it to attach the target item.
	 */
	private var currentViewState: BringConnectAddProductViewState? = null
	override fun createPresenter(): BringConnectAddProductPresenter {
		return presenter
	}

	@Inject
	lateinit var presenter: BringConnectAddProductPresenter

	/**
	 * Relays are pushed from onStart and from the sort dialog, rather than derived from view
	 * events.
	 */
	override val initialSearchLoadIntent: PublishRelay<ItemProductMapping> = PublishRelay.create()
	override val initialPromotionsLoadIntent: PublishRelay<ItemProductMapping> = PublishRelay.create()
	override val searchOrderChangedIntent: PublishRelay<Pair<SearchSortOrder, BringConnectAddProductViewState>> = PublishRelay.create()
	override val applyFiltersIntent: PublishRelay<BringConnectAddProductViewState> = PublishRelay.create()

	@Inject
	lateinit var remoteConfiguration: BringRemoteConfiguration

	/**
	 * Lazy, so it is worked out once from the mode. Only MAPPING_MANUAL and SUPERMARKET_MANUAL
	 * count as search, and every other mode is tracked as PROMOTIONS.
	 */
	override val screenTrackingName: String by lazy {
		if (isSearch()) {
			connectTracking.getConnectScreenTracking(PRODUCT_SEARCH)
		} else {
			connectTracking.getConnectScreenTracking(PROMOTIONS)
		}
	}
	private var adapterInstance: BringConnectAddProductAdapter? = null
	/**
	 * Built on first access from the RecyclerView, so the view must already exist, because the
	 * view lookup goes through requireView. It is reset in onDestroyView, so a recreated view gets
	 * a new adapter.
	 */
	private val adapter: BringConnectAddProductAdapter
		get() = adapterInstance ?: rvConnectAddProduct.setUpSearchViewRecyclerView(picasso).also {
			adapterInstance = it
		}

	private val addRemoveProductMode: AddRemoveProductMode by lazy {
		// Falls back to MAPPING_MANUAL when the fragment has no arguments.
		arguments?.let { BringConnectAddProductFragmentArgs.fromBundle(it).mode } ?: MAPPING_MANUAL
	}

	private val targetItemProductMapping by lazy {
		arguments?.let { BringConnectAddProductFragmentArgs.fromBundle(it).itemProductMapping }
	}

	/**
	 * Maps each localized sort label to its order, so the text the dialog returns can be turned
	 * back into a SearchSortOrder.
	 */
	private val sortOrderLabelMap: Map<String, SearchSortOrder> by lazy {
		mapOf(
				getString(R.string.CONNECT_ADD_PRODUCT_SORT_ORDER_RELEVANCE) to SearchSortOrder.RELEVANCE,
				getString(R.string.CONNECT_ADD_PRODUCT_SORT_ORDER_POPULARITY) to SearchSortOrder.POPULARITY,
				getString(R.string.CONNECT_ADD_PRODUCT_SORT_ORDER_PRICE_ASC) to SearchSortOrder.PRICE_ASC,
				getString(R.string.CONNECT_ADD_PRODUCT_SORT_ORDER_PRICE_DESC) to SearchSortOrder.PRICE_DESC
		)
	}
	private var currentSortOrder: SearchSortOrder = SearchSortOrder.RELEVANCE


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setHasOptionsMenu(true)
	}

	protected fun initializeView(view: View) {
		// Reads a campaign from the navigation deep-link intent under this key, and tracks it as a
		// view source only when one is present.
		extractBringCampaignFromFragment(this, "android-support-nav:controller:deepLinkIntent")?.let {
			connectTracking.trackViewSource("ProductSearch", it)
		}
		setUpViewDependingOnMode(view)
	}

	private fun setUpViewDependingOnMode(view: View) {
		val toolbar: Toolbar = view.findViewById(R.id.toolbar)
		// Promotions hide the search field. Both branches save the item id when the toolbar
		// navigates up, the same as a back press does.
		if (isPromotions()) {
			flSearchQuery.isGone = true
			setToolbarWithNavController(toolbar, R.string.CONNECT_PROMOTIONS_TITLE_TOOLBAR) {
				saveItemId()
			}
			connectTracking.trackProductSearch("View", "promotions")
		} else {
			setToolbarWithNavController(toolbar, R.string.CONNECT_ADD_PRODUCT_TITLE_TOOLBAR) {
				saveItemId()
			}

			// Tracks "more" when opened for an existing item mapping, and "add" otherwise.
			if (targetItemProductMapping != null) {
				connectTracking.trackProductSearch("View", "more")
			} else {
				connectTracking.trackProductSearch("View", "add")
			}
		}

	}

	override fun onStart() {
		super.onStart()
		currentViewState?.let {
			//we've saved the state before leaving the fragment - now restore it after returning
			applyFiltersIntent.accept(it)
			UiUtil.hideSoftKeyboardForEditText(etSearchQuery)
		} ?: if (isPromotions()) {
			initialPromotionsLoadIntent.accept(ProductsMapping.getPromotionsOverviewMapping())
		} else {
			if (targetItemProductMapping != null) {
				etSearchQuery.setText(targetItemProductMapping?.name)
				initialSearchLoadIntent.accept(targetItemProductMapping!!)
				connectTracking.trackProductSearch("Search", targetItemProductMapping!!.name)
			} else {
				// no active state in currentViewState (and not in promotions mode) - initial load of the search view
				// if the user has left the screen without seeing results before - show the keyboard
				// (and possibly send intent to load initial results)
				if (etSearchQuery.text.isNullOrBlank()) {
					// An empty query means no results were requested yet, so the keyboard is
					// opened for typing.
					UiUtil.showKeyboard(etSearchQuery, bringBaseActivity)
				} else {
					currentViewState?.let { applyFiltersIntent.accept(it) }
					UiUtil.hideSoftKeyboardForEditText(etSearchQuery)
				}
			}
		}
		// Subscribed on every onStart, and added through addDisposable alongside the snackbar
		// below. The snackbar only gets the amount from each add or remove event.
		setupSortOrderAndFilterIntents()
		//show the snackbar for products added or removed in the list
		addDisposable(
				AddRemoveConnectProductSnackbar(
						snackbarLayout = rvConnectAddProduct,
						recyclerView = rvConnectAddProduct,
						action = { openCheckout() })
						.observeEvents(adapter.addRemoveProduct.map { it.amount })
						.subscribe())
	}

	private fun setupSortOrderAndFilterIntents() {
		addDisposable(adapter.sortProductsIntent.doOnNext {
			MaterialDialog(requireActivity()).apply {
				lifecycleOwner(this@BringConnectAddProductBaseFragment)
				// The preselected row comes from the current order, and choosing a row passes its
				// label text on to applyNewSearchOrder.
				listItemsSingleChoice(R.array.CONNECT_ADD_PRODUCT_SORT_ORDER, initialSelection = getIndexForCurrenetSelection()) { _, _, text ->
					applyNewSearchOrder(text.toString())
				}
			}.show()
		}.subscribe())

		addDisposable(adapter.filterProductsIntent.doOnNext {
			openFilterView()
		}.subscribe())
	}

	/**
	 * Finds the label of currentSortOrder, then the position of that label in the string array.
	 * For example, a label in the third slot gives 2. A label that is missing gives 0, the first
	 * row.
	 */
	private fun getIndexForCurrenetSelection(): Int {
		return sortOrderLabelMap.filterValues { it == currentSortOrder }.keys.firstOrNull()?.let {
					resources.getStringArray(R.array.CONNECT_ADD_PRODUCT_SORT_ORDER).indexOf(it).takeIf { it != -1 }
				} ?: 0
	}
	private fun isSearch(): Boolean = (addRemoveProductMode == MAPPING_MANUAL) || (addRemoveProductMode == SUPERMARKET_MANUAL)
	private fun isPromotions(): Boolean = (addRemoveProductMode == ALL_PROMOTIONS)
	/**
	 * Picking the order already in use emits nothing. A new order is tracked and sent together
	 * with the last rendered state, so the presenter can re-sort it.
	 */
	private fun applyNewSearchOrder(selectedValue: String) {
		sortOrderLabelMap.filter { (k, _) -> k == selectedValue }.values.firstOrNull()?.let {
			if (it != currentSortOrder) {
				currentSortOrder = it
				connectTracking.trackProductSearch("ChangeSortOrder", it.value)
				searchOrderChangedIntent.accept(currentSortOrder to currentViewState!!)
			}
		}
	}

	override fun render(viewState: BringConnectAddProductViewState) {
		// The keyboard is hidden only once search results arrive. Other states leave it as it is.
		if (viewState is BringConnectAddProductViewState.SearchResults) {
			UiUtil.hideSoftKeyboardForEditText(etSearchQuery)
		}
		adapter.render(viewState.cells)
		minibasket.renderMiniBasket(
				connectManager.partnerConfig,
				viewState.mappingSummary)
		// Stored last, so the intent mappings and saveItemId read the state that is now on screen.
		currentViewState = viewState
	}

	override fun searchQueryIntent(): Observable<String> {
		// The search field observer is RxJava 3, and this view contract uses RxJava 2 observables,
		// so it is bridged. Each submitted query is logged and tracked before it is emitted.
		return RxJavaBridge.toV2Observable(etSearchQuery.searchEnterObserver()).doOnNext {
			Timber.d("searching for $it")
			connectTracking.trackProductSearch("Search", it)
		}.map { it }
	}

	override fun openProductDetailIntent(): Observable<OpenProductEvent> =
			adapter.openProductDetail.map { OpenProductEvent(it, currentViewState?.targetItemId, addRemoveProductMode) }

	override fun addRemoveConnectProductIntent(): Observable<Pair<ItemProductMapping?, AddRemoveProductEventWithMode>> =
			adapter.addRemoveProduct.map { currentViewState?.targetItemId to AddRemoveProductEventWithMode(it, addRemoveProductMode) }

	override fun clearSearchIntent(): Observable<Boolean> =
			btnClearSearch.clicks().map { true }.doOnNext {
				etSearchQuery.setText("")
			}.doOnNext {
				UiUtil.showKeyboard(etSearchQuery, bringBaseActivity)
			}

	override fun openCheckoutIntent(): Observable<Boolean> =
			minibasket.clicks().map { true }

	/**
	 * Never blocks the back press. It only saves the item id first.
	 */
	override fun canGoBack(): Boolean {
		saveItemId()
		return true
	}

	/**
	 * Keeps the target item's id on the shared connect manager, so the id outlives this fragment.
	 * It is null when nothing was rendered yet or the state has no target.
	 */
	private fun saveItemId() {
		UiUtil.hideSoftKeyboardForEditText(etSearchQuery)
		connectManager.searchItemId =
				currentViewState?.targetItemId?.itemId
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Lets go of the adapter that is bound to the destroyed RecyclerView.
		adapterInstance = null
	}

	@Module
	object BringConnectAddProductModule {

		@Provides
		@JvmStatic
		fun providesPresenter(
				interactor: BringConnectAddProductInteractor,
				crashReporting: BringCrashReporting
		): BringConnectAddProductPresenter = BringConnectAddProductPresenter(
				interactor = interactor,
				crashReporting = crashReporting
		)

		@Provides
		@JvmStatic
		fun providesInteractor(
				connectManager: BringConnectManager,
				connectTracking: BringConnectTracking,
				navigation: BringConnectAddProductNavigation
		): BringConnectAddProductInteractor = BringConnectAddProductInteractor(
				connectManager = connectManager,
				connectTracking = connectTracking,
				navigation = navigation
		)
	}
}

// Views of fragment_connect_add_product.xml (were kotlinx.android.synthetic)
private val BringConnectAddProductBaseFragment.btnClearSearch: android.widget.Button get() = requireView().findViewById(R.id.btnClearSearch)
/**
 * These view accessors call findViewById on requireView at every access, and nothing is cached.
 * They throw when used while no view exists.
 */
private val BringConnectAddProductBaseFragment.etSearchQuery: android.widget.EditText get() = requireView().findViewById(R.id.etSearchQuery)
private val BringConnectAddProductBaseFragment.flSearchQuery: android.widget.FrameLayout get() = requireView().findViewById(R.id.flSearchQuery)
private val BringConnectAddProductBaseFragment.rvConnectAddProduct: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.rvConnectAddProduct)
private val BringConnectAddProductBaseFragment.minibasket: android.widget.FrameLayout get() = requireView().findViewById(R.id.minibasket)
