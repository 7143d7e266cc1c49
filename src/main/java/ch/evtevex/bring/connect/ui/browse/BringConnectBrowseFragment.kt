/*
 * Shows a browse list of partner products for a path taken from the navigation arguments, built on
 * an MVI fragment. The Dagger module builds the navigator, feeds it into the interactor and hands
 * that to the presenter. The layout callback creates the RecyclerView adapter, and the intent
 * properties expose its streams to the presenter. In onStart the path is pushed into the initial
 * load relay, and the sort and filter clicks are subscribed. Picking a sort order turns the dialog
 * label into a SearchSortOrder, and render sends the new cells and basket summary back into the
 * views.
 */
package ch.evtevex.bring.connect.ui.browse

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.base.activities.base.BringBaseFragment
import ch.evtevex.bring.base.activities.base.BringMviBaseFragment
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.model.SearchSortOrder
import ch.evtevex.bring.connect.persistence.BringConnectSettings
import ch.evtevex.bring.connect.ui.AddRemoveProductMode
import ch.evtevex.bring.connect.ui.AddRemovStorefrontProductEvent
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.connect.ui.setToolbarWithNavController
import ch.evtevex.bring.connect.ui.addproduct.BringConnectAddProductAdapter
import ch.evtevex.bring.connect.ui.addproduct.setUpSearchViewRecyclerView
import ch.evtevex.bring.connect.ui.common.renderMiniBasket
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.lib.preferences.BringUserSettings

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso

import dagger.Module
import dagger.Provides

import io.reactivex.Observable

import javax.inject.Inject

import kotlin.Pair

class BringConnectBrowseFragment : BringMviBaseFragment<BringConnectBrowseView, BringConnectBrowsePresenter>(), BringConnectBrowseView {
	@Module
	abstract class BringConnectBrowseModule {
		@Module
		companion object {
			@Provides
			@JvmStatic
			fun providesNavigator(fragment: BringConnectBrowseFragment, connectPartner: BringConnectPartner): BringConnectNavigator {
				return BringConnectNavigator(fragment, connectPartner)
			}

			@Provides
			@JvmStatic
			fun providesInteractor(
				connectManager: BringConnectManager,
				connectTracking: BringConnectTracking,
				navigator: BringConnectNavigator,
				userSettings: BringUserSettings
			): BringConnectBrowseInteractor {
				// Arguments go in the constructor's order, which puts userSettings before
				// navigator, unlike this method's parameter list.
				return BringConnectBrowseInteractor(
					connectManager,
					connectTracking,
					userSettings,
					navigator
				)
			}

			@Provides
			@JvmStatic
			fun providesPresenter(
				interactor: BringConnectBrowseInteractor,
				crashReporting: BringCrashReporting
			): BringConnectBrowsePresenter {
				return BringConnectBrowsePresenter(interactor, crashReporting)
			}
		}
	}

	/**
	 * The callback calls requireView, so it can only run once the view exists. It assigns adapter,
	 * which every adapter-backed intent getter and render read, so none of them may run before it.
	 */
	override val managedViewParams = BringBaseFragment.ManagedViewParams(R.layout.fragment_bring_connect_add_product, {
		val view = requireView().findViewById<RecyclerView>(R.id.rvConnectAddProduct)
		adapter = view.setUpSearchViewRecyclerView(picasso)
		setUpToolbar()
	})

	@Inject lateinit var presenter: BringConnectBrowsePresenter
	@Inject lateinit var picasso: Picasso
	@Inject lateinit var connectSettings: BringConnectSettings
	@Inject lateinit var navigator: BringConnectNavigator
	@Inject lateinit var connectManager: BringConnectManager
	@Inject lateinit var remoteConfiguration: BringRemoteConfiguration
	@Inject lateinit var connectTracking: BringConnectTracking
	internal lateinit var adapter: BringConnectAddProductAdapter

	override val screenTrackingName: String by lazy {
		connectTracking.getConnectScreenTracking(BringConnectTracking.BringConnectScreen.PRODUCT_SEARCH)
	}

	override fun createPresenter() = presenter

	/**
	 * Read only once the view exists, because adapter is lateinit and set there; each read takes the
	 * stream of the current adapter.
	 */
	override val openProductDetailIntent: Observable<ConnectProduct>
		get() = adapter.openProductDetail

	/**
	 * Each add or remove click becomes an event carrying the toolbar title, or an empty string
	 * when there is none, always in SUPERMARKET_PERSISTED mode.
	 */
	override val addRemoveConnectProductIntent: Observable<AddRemovStorefrontProductEvent>
		get() = adapter.addRemoveProduct.map {
			AddRemovStorefrontProductEvent(it, toolbarTitle ?: "", AddRemoveProductMode.SUPERMARKET_PERSISTED)
		}
	/**
	 * Unlike the adapter-backed intents, these two relays are created with the fragment and fed by
	 * the fragment itself.
	 */
	override val initialSearchLoadIntent: PublishRelay<String> = PublishRelay.create()
	override val searchOrderChangedIntent: PublishRelay<SearchSortOrder> = PublishRelay.create()
	override val categoryClickedIntent: PublishRelay<Pair<String, NavDirections>>
		get() = adapter.categoryListener
	/**
	 * Keys are the localized labels, because the dialog reports the chosen item as text. Two equal
	 * labels would collapse into one entry.
	 */
	private val sortOrderLabelMap by lazy {
		mapOf(getString(R.string.CONNECT_ADD_PRODUCT_SORT_ORDER_RELEVANCE) to SearchSortOrder.RELEVANCE,
		      getString(R.string.CONNECT_ADD_PRODUCT_SORT_ORDER_POPULARITY) to SearchSortOrder.POPULARITY,
		      getString(R.string.CONNECT_ADD_PRODUCT_SORT_ORDER_PRICE_ASC) to SearchSortOrder.PRICE_ASC,
		      getString(R.string.CONNECT_ADD_PRODUCT_SORT_ORDER_PRICE_DESC) to SearchSortOrder.PRICE_DESC)
	}

	private val moreInfoPath by lazy {
		// The !! throws if the fragment was created without an arguments bundle.
		BringConnectBrowseFragmentArgs.fromBundle(arguments!!).path
	}
	internal val toolbarTitle: String? by lazy {
		BringConnectBrowseFragmentArgs.fromBundle(arguments!!).toolbarTitle
	}
	/**
	 * Held only in this field, so a new fragment instance starts from RELEVANCE again.
	 */
	private var currentSortOrder = SearchSortOrder.RELEVANCE

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		connectTracking.trackProductSearch("View", "supermarket")
		// The view source is tracked only when a bring_campaign argument was passed.
		arguments?.getString("bring_campaign")?.let {
			connectTracking.trackViewSource("ProductSearch", it)
		}
	}

	private fun setUpToolbar() {
		setHasOptionsMenu(true)

		setToolbarWithNavController(view?.findViewById<Toolbar>(R.id.toolbar), toolbarTitle.orEmpty())

		//hide search view in toolbar
		val flSearchQuery = requireView().findViewById<FrameLayout>(R.id.flSearchQuery)
		flSearchQuery.visibility = View.GONE
	}

	override fun onStart() {
		super.onStart()

		// Runs on every start, so the path is emitted again and the initial load is requested each
		// time the fragment becomes visible.
		initialSearchLoadIntent.accept(moreInfoPath)

		addDisposable(adapter.sortProductsIntent.doOnNext {
			with(MaterialDialog(requireActivity())) {
				// Tying the dialog to this fragment's lifecycle lets the library dismiss it along
				// with the fragment.
				lifecycleOwner(this@BringConnectBrowseFragment)
				listItemsSingleChoice(R.array.CONNECT_ADD_PRODUCT_SORT_ORDER, initialSelection = getIndexForCurrentSelection()) { _, _, text ->
					applyNewSearchOrder(selectedValue = text.toString())
				}
				show()
			}
		}.subscribe())

		addDisposable(adapter.filterProductsIntent.doOnNext {
			navigator.gotoFilterViewFromBrowse()
		}.subscribe())
	}

	// position of the current sort order in the dialog's list, 0 if not found
	internal fun getIndexForCurrentSelection(): Int {
		// Maps the enum back to its label, then to that label's position in the string array. For
		// example, PRICE_ASC gives the price-ascending label, found at whatever index the array
		// holds it. If no label matches, -1 results and index 0 is preselected.
		val currentIndex = sortOrderLabelMap.filterValues { it == currentSortOrder }.keys.firstOrNull()?.let { firstSortOrderLabel ->
			resources.getStringArray(R.array.CONNECT_ADD_PRODUCT_SORT_ORDER).indexOfFirst { it == firstSortOrderLabel }
		} ?: -1
		return if (currentIndex != -1) currentIndex else 0
	}

	internal fun applyNewSearchOrder(selectedValue: String) {
		val currentSortOrderLabel = sortOrderLabelMap
			.filterKeys { it == selectedValue }
			.values
			.firstOrNull()
		// Unknown labels and re-picking the current order emit nothing. For example, choosing the
		// relevance label while RELEVANCE is set sends no search and no tracking.
		if (currentSortOrderLabel != null && currentSortOrderLabel != currentSortOrder) {
			currentSortOrder = currentSortOrderLabel
			// The tracked value is the enum's value property, not the localized label.
			connectTracking.trackProductSearch("ChangeSortOrder", currentSortOrderLabel.value)
			searchOrderChangedIntent.accept(currentSortOrder)
		}
	}

	override fun render(viewState: BringConnectBrowseViewState) {
		adapter.render(viewState.cells)
		val flMiniBasket = requireView().findViewById<FrameLayout>(R.id.minibasket)
		// The mini basket is drawn from the partner config together with the state's mapping
		// summary.
		flMiniBasket.renderMiniBasket(connectManager.partnerConfig, viewState.mappingSummary)
	}

	/**
	 * Emits true on each click of the mini basket container. Each call makes a new click stream on
	 * the current view.
	 */
	override fun openCheckout(): Observable<Boolean> = requireView().findViewById<FrameLayout>(R.id.minibasket).clicks().map { true }
}
