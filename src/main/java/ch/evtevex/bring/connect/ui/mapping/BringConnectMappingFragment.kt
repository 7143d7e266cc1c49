/*
 * Shows the screen that maps list items to partner products, following an MVI pattern: user
 * actions leave the fragment as relays and observables for the presenter, and the presenter's view
 * states come back through render. Most intents are taken from the adapter, so they can only be
 * read after setupRecyclerView has created it. A missing region is handled in one of two ways,
 * chosen by the inline chooser toggle: onCreateView navigates to the region selection screen, or
 * onViewCreated shows the inline chooser and onStart turns the chosen area into
 * areaSelectedIntent. The toolbar close button and back both emit into closeAndCleanIntent, and
 * the nested Dagger module builds the navigator and the presenter with its two interactors.
 */
package ch.evtevex.bring.connect.ui.mapping

import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import ch.evtevex.bring.base.activities.OnBackPressedCallback
import ch.evtevex.bring.base.activities.base.BringBaseFragment
import ch.evtevex.bring.base.activities.base.BringMviBaseFragment
import ch.evtevex.bring.base.recyclerview.NestedRecyclerView
import ch.evtevex.bring.base.views.recyclerview.enableEnhancedNestedScrolling
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.connect.ui.AddRemoveProductEventWithMode
import ch.evtevex.bring.connect.ui.AddRemoveProductMode
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.connect.ui.OpenProductEvent
import ch.evtevex.bring.connect.ui.setToolbarWithNavController
import ch.evtevex.bring.connect.ui.storeSelectorObservable
import ch.evtevex.bring.connect.ui.uiConfigurationForConnectProductExperiment
import ch.evtevex.bring.connect.util.BringConnectItemsStringifier
import ch.evtevex.bring.connect.util.createPriceWithSmallCurrency
import ch.evtevex.bring.featuretoggles.FeatureToggle
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell
import ch.evtevex.bring.ui.recyclerview.decorators.VerticalSpaceItemDecoration
import ch.evtevex.bring.utils.extensions.dip2px
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Named

class BringConnectMappingFragment :
	BringMviBaseFragment<BringConnectMappingView, BringConnectMappingPresenter>(), BringConnectMappingView,
	OnBackPressedCallback {
	/**
	 * The lambda calls requireView, so it can only run once the layout exists. setupRecyclerView
	 * comes first because it creates the adapter, and the menu's click handler emits through the
	 * adapter's relay.
	 */
	override val managedViewParams = BringBaseFragment.ManagedViewParams(R.layout.fragment_bring_connect_mapping) {
		setupRecyclerView()
		createOptionsMenu()
	}
	
	@Inject
	lateinit var userSettings: BringUserSettings

	@Inject
	lateinit var connectManager: BringConnectManager

	@Inject
	lateinit var picasso: Picasso

	/**
	 * Chooses which of the two toolbar menu resources createOptionsMenu inflates.
	 */
	@Inject
	@Named("connectProminentAdd")
	lateinit var prominentAddFeature: FeatureToggle

	@Inject
	lateinit var presenter: BringConnectMappingPresenter

	@Inject
	lateinit var navigator: BringConnectNavigator

	@Inject
	lateinit var firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker

	/**
	 * When enabled, a missing region is chosen inline on this screen instead of on the region
	 * selection screen.
	 */
	@Inject
	@Named("connectInlineAreaChooser")
	lateinit var inlineChooserFeature: FeatureToggle

	@Inject
	lateinit var connectTracking: BringConnectTracking

	@Inject
	lateinit var firebaseTracker: BringFirebaseAnalyticsTracker

	/**
	 * Receives true from clearConnect, which both the toolbar close icon and back navigation call.
	 */
	override val closeAndCleanIntent: PublishRelay<Boolean> = PublishRelay.create()
	override val itemProductMappingFeedbackIntent = PublishRelay.create<ItemProductMapping>()
	
	/**
	 * Lazy, so connectTracking must already be injected when the name is first read.
	 */
	override val screenTrackingName: String by lazy {
		connectTracking.getConnectScreenTracking(
			BringConnectTracking.BringConnectScreen.MAPPING
		)
	}

	/**
	 * onStart fills it with the zip code of the area picked in the inline chooser.
	 */
	override val areaSelectedIntent: PublishRelay<String> = PublishRelay.create<String>()

	lateinit var adapter: BringConnectMappingAdapter

	/**
	 * The add-product title is rebuilt as a span so it shows in the green color. A click on it is
	 * tracked and emits true into openAddProductManually, which is the adapter's relay, so the
	 * presenter gets it on the same stream as the adapter's manual-add action.
	 */
	private fun createOptionsMenu() {
		val menuId =
			if (prominentAddFeature.isEnabled()) R.menu.bring_connect_mapping_prominent_menu else R.menu.bring_connect_mapping_menu

		with(requireView().findViewById<Toolbar>(R.id.toolbar)) {
			inflateMenu(menuId)

			menu?.let {
				// findItem returns null if the inflated menu has no such item, and the title is
				// then left unchanged.
				it.findItem(R.id.action_connect_add_product)
					?.apply {
						title = SpannableString(getString(R.string.CONNECT_MAPPING_MENU_ADD_PRODUCT_SEARCH))
							.apply {
								// The span runs from 0 to the string length, so the whole title is
								// colored.
								setSpan(
									ForegroundColorSpan(getColor(R.color.bring_green)),
									0,
									length,
									Spannable.SPAN_INCLUSIVE_EXCLUSIVE
								)
							}
					}
			}

			// Returning false for other ids leaves those menu items unhandled here.
			setOnMenuItemClickListener { menuItem ->
				when (menuItem?.itemId) {
					R.id.action_connect_add_product -> {
						connectTracking.trackMappingSearchEvent()
						openAddProductManually.accept(true)
						true
					}

					else -> false
				}
			}
		}
	}

	private fun setupRecyclerView() {

		firebaseTracker.trackExperimentEvent("connect_event_enter_mapping")

		// Every adapter-backed intent getter below depends on this assignment.
		adapter = BringConnectMappingAdapter(
			this,
			uiConfigurationForConnectProductExperiment,
			picasso
		)

		requireView().findViewById<NestedRecyclerView>(R.id.rvConnectMapping)
			.adapter = adapter
		requireView().findViewById<NestedRecyclerView>(R.id.rvConnectMapping)
			.setHasFixedSize(true)

		requireView().findViewById<NestedRecyclerView>(R.id.rvConnectMapping)
			.enableEnhancedNestedScrolling(lifecycle)
		// With change animations off, updated rows are redrawn in place without the item
		// animator's change animation.
		requireView().findViewById<NestedRecyclerView>(R.id.rvConnectMapping).apply {
			val layoutManager = LinearLayoutManager(activity)
			setLayoutManager(layoutManager)
			(itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
		}


		// 12 dp is converted to pixels and passed as the last three spacing arguments, with 0 as
		// the first. The set of view holder classes is handed to the decoration as it is.
		val dividerHeight = 12.dip2px()
		requireView().findViewById<RecyclerView>(R.id.rvConnectMapping).addItemDecoration(
			VerticalSpaceItemDecoration(
				0,
				dividerHeight,
				dividerHeight,
				dividerHeight,
				setOf(
					ConnectMappingNotMappableViewHolder::class.java,
					ConnectProductsRowWithMappingViewHolder::class.java,
					ConnectProductsRowViewHolder::class.java
				)
			)
		)
	}

	override fun onStart() {
		super.onStart()

		// Each selection of the Berlin or Munich button hides the inline chooser, tracks the area
		// name (for example "Area X" for an area named X) and emits that area's ziCode into
		// areaSelectedIntent. The subscription goes through addDisposable.
		val disposable = storeSelectorObservable(
			requireView().findViewById(R.id.btnBerlin),
			requireView().findViewById(R.id.btnMunich)
		).doOnNext { selectedArea ->
			requireView().findViewById<View>(R.id.clInlineAreaChooser).visibility = View.GONE
			connectTracking.trackEventWithBringTracking("MappingAreaChooser", "Next", "Area ${selectedArea.name}")

		}
			.map { it.ziCode }
			.subscribe(areaSelectedIntent)

		addDisposable(disposable)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Runs before the view is inflated. When a region is needed and the inline chooser is off,
		// the fragment navigates away. With the toggle on, onViewCreated shows the chooser
		// instead, so in each case only one of the two paths is taken.
		if (connectManager.needsToSetRegionSelection() && !needsToShowInlinAreaChooser()) {
			findNavController().navigate(R.id.action_To_RegionSelectionFragment)
		}
		setHasOptionsMenu(true)
		return super.onCreateView(inflater, container, savedInstanceState)
	}

	private fun needsToShowInlinAreaChooser(): Boolean {
		return inlineChooserFeature.isEnabled()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		if (connectManager.needsToSetRegionSelection() && needsToShowInlinAreaChooser()) {
			connectTracking.trackEventWithBringTracking("MappingAreaChooser", "View")
			// Stores the partner's default zip before the user picks an area. A later pick arrives
			// through areaSelectedIntent.
			connectManager.updateZipCode(connectManager.partnerConfig.storeConfig.defaultZip)

			requireView().findViewById<View>(R.id.clInlineAreaChooser).visibility = View.VISIBLE
		}
		// The close icon calls clearConnect, the same path as canGoBack.
		setToolbarWithNavController(
			requireView().findViewById(R.id.toolbar),
			R.string.CONNECT_MAPPING_TITLE_TOOLBAR,
			R.drawable.bring_ic_close_white,
		) {
			clearConnect()
		}
		// The collapsing toolbar gets the same title string as the toolbar.
		requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)
			.title = getString(R.string.CONNECT_MAPPING_TITLE_TOOLBAR)
	}

	/**
	 * adapter is lateinit and only set in setupRecyclerView, so reading one of these earlier throws
	 * UninitializedPropertyAccessException. Each read returns the stream of the current adapter.
	 */
	override val openPromotionsOverview: PublishRelay<Boolean>
		get() = adapter.openPromotionsOverview

	override val addRemoveConnectProductIntent: PublishRelay<AddRemoveProductEventWithMode>
		get() = adapter.addRemoveProduct

	override val openMappingProductDetailIntent: PublishRelay<OpenProductEvent>
		get() = adapter.openMappingProductDetail

	override val openAddProductManually: PublishRelay<Boolean>
		get() = adapter.addProductManuallyFromEmptyState

	/**
	 * Each read calls addMoreProductsForMapping again. Every emitted value becomes the second
	 * argument of a navigation to the add-product screen in MORE mode.
	 */
	override val openMoreProducts: Observable<NavDirections>
		get() = adapter.addMoreProductsForMapping()
			.map {
				BringConnectMappingFragmentDirections.actionBringConnectMappingFragmentToBringConnectAddProductFragment(
					AddRemoveProductMode.MORE,
					it
				)
			}

	/**
	 * Returns the injected instance, so the presenter is the one built by providesPresenter rather
	 * than a new one.
	 */
	override fun createPresenter(): BringConnectMappingPresenter {
		return presenter
	}

	/**
	 * Read once the view exists; each read takes the clicks of the current view's button.
	 */
	override val mappingContinueIntent: Observable<Boolean>
		get() = requireView().findViewById<View>(R.id.btnConnectMappingNext)
			.clicks()
			.doOnNext {
				// Tracking runs as a side effect for each click, before the click is mapped to
				// true.
				firebaseTracker.trackExperimentEvent("connect_event_next_mapping")
			}
			.map {
				true
			}


	/**
	 * The partner logo is set for every state, and the adapter gets the cells after the when in
	 * every branch. In the display state the footer is first made visible, but renderFooter can
	 * hide it again when footerVisible is false. The empty state leaves footer visibility entirely
	 * to renderFooter.
	 */
	override fun render(viewState: BringConnectMappingViewState) {
		requireView().findViewById<ImageView>(R.id.ivConnectMappingPartnerLogo)
			.setImageDrawable(getDrawable(viewState.partnerLogo))

		when (viewState) {
			is BringConnectMappingViewState.MappingLoading,
			is BringConnectMappingViewState.MappingOffline -> {
				requireView().findViewById<ConstraintLayout>(R.id.layoutFooter)
					.visibility = View.GONE
			}

			is BringConnectMappingViewState.MappingDisplay -> {
				requireView().findViewById<ConstraintLayout>(R.id.layoutFooter)
					.visibility = View.VISIBLE

				renderFooter(viewState.mappingFooter)

				handleSearchExtra(viewState.cells, connectManager.searchItemId)
			}

			is BringConnectMappingViewState.MappingEmpty -> {
				renderFooter(viewState.mappingFooter)
			}
		}
		adapter.render(viewState.cells)
	}

	private fun renderFooter(mappingFooter: BringConnectMappingViewState.MappingFooter) {
		requireView().findViewById<ConstraintLayout>(R.id.layoutFooter).visibility =
			if (mappingFooter.footerVisible) View.VISIBLE else View.GONE

		// Shows the achieved text once the shipping condition is met, and the minimum-order text
		// otherwise.
		val minimumShippingString =
			if (mappingFooter.shippingConditionAchived) mappingFooter.achievedShippingConditionResource
			else mappingFooter.minimumShippingConditionResource

		requireView().findViewById<TextView>(R.id.tvTotalCost).text =
			createPriceWithSmallCurrency(
				mappingFooter.totalCurrency,
				mappingFooter.totalPrice
			)
		requireView().findViewById<TextView>(R.id.tvOrderText).text =
			getString(mappingFooter.buttonResource)
		requireView().findViewById<TextView>(R.id.tvConnectMappingShippingText)
			.setText(minimumShippingString)

		requireView().findViewById<Group>(R.id.gpFreeShippingInfo).visibility =
			if (mappingFooter.shippingConditionVisible) View.VISIBLE else View.GONE

		// With a single value, ObjectAnimator reads the current progress as its start, so the bar
		// moves, for example, from 40 to 75 instead of jumping.
		ObjectAnimator.ofInt(
			requireView().findViewById<ProgressBar>(R.id.pbConnectMappingFreeShipping),
			"progress",
			mappingFooter.shippingConditionPercent
		).apply {
			start()
		}

		// Enabled and activated both follow continueEnabled, and the total price text is dimmed
		// along with the button.
		with(requireView().findViewById<View>(R.id.btnConnectMappingNext)) {
			isEnabled = mappingFooter.continueEnabled
			isActivated = mappingFooter.continueEnabled
		}

		requireView().findViewById<TextView>(R.id.tvTotalCost).apply {
			isEnabled = mappingFooter.continueEnabled
		}
	}

	/**
	 * Finds the first mapping cell whose itemId equals the stored search id. With no match,
	 * indexOfFirst gives -1, nothing happens and the id is kept for a later render. With a match,
	 * the id is cleared so later renders do not scroll again. Example: a match at index 4 scrolls
	 * to position 4 after 750 ms.
	 */
	private fun handleSearchExtra(
		cells: List<BringRecyclerViewCell>,
		searchItemId: String?
	) {
		searchItemId?.let { search ->
			//scroll to item if we come from search to that item id
			cells.indexOfFirst {
				it is ItemProductMappingCell && it.itemProductMapping.itemId == search
			}.takeIf { it >= 0 }?.let { id ->

				//search got scrolled, so we reset it
				connectManager.searchItemId = null

				// scroll to the item after a short delay
				view?.findViewById<NestedRecyclerView>(R.id.rvConnectMapping)
					?.postDelayed(
						{
							// The view is looked up again inside the delayed block, so nothing
							// happens if the view was destroyed during the delay. The delay also
							// comes after adapter.render in the same render call.
							view?.findViewById<NestedRecyclerView>(R.id.rvConnectMapping)
								?.smoothScrollToPosition(id)
						},
						750,
					)
			}
		}
	}

	/**
	 * Supplies this fragment's navigator and presenter. The navigator is built from the fragment
	 * itself and the partner.
	 */
	@Module
	abstract class BringConnectMappingBindingsModule {
		@Module
		companion object {
			@JvmStatic
			@Provides
			fun providesNavigator(
				fragment: BringConnectMappingFragment,
				connectPartner: BringConnectPartner
			): BringConnectNavigator {
				return BringConnectNavigator(fragment, connectPartner)
			}

			@JvmStatic
			@Provides
			fun providesPresenter(
				connectManager: BringConnectManager,
				connectTracking: BringConnectTracking,
				userSettings: BringUserSettings,
				connectNavigator: BringConnectNavigator,
				crashReporting: BringCrashReporting,
				itemsStringifier: BringConnectItemsStringifier,
				userSettingsStore: BringLocalUserSettingsStore,
				appsFlyerTracker: BringAppsFlyerTracker,
				fragment: BringConnectMappingFragment
			): BringConnectMappingPresenter {
				// Null when the fragment has no arguments or no "trackingAction" entry. The value
				// is passed to the interactor as given.
				val trackingAction = fragment.arguments?.getString("trackingAction")

				// Both interactors get the same manager, tracking and navigator instances, so they
				// work on shared state.
				return BringConnectMappingPresenter(
					BringConnectMappingInteractor(
						connectManager,
						connectTracking,
						connectNavigator,
						itemsStringifier,
						userSettingsStore,
						appsFlyerTracker,
						userSettings,
						trackingAction
					),
					BringConnectMappingCommonInteractor(
						connectManager,
						connectTracking,
						connectNavigator
					),
					connectManager,
					userSettings,
					crashReporting
				)
			}

		}

	}

	/**
	 * Always emits the close intent and then returns true.
	 */
	override fun canGoBack(): Boolean {
		clearConnect()
		return true
	}

	private fun clearConnect() {
		closeAndCleanIntent.accept(true)
	}


	override fun onDestroyView() {
		super.onDestroyView()
	}
}
