/*
 * Shows how a shopping list's items map to partner products, as an MVI screen: the fragment
 * exposes intents that the presenter consumes and gets view states back through render. The
 * RecyclerView and its adapter are built from the managed view callback, and the adapter's relays
 * serve directly as the add/remove, open-detail and more-results intents. onStart checks the list
 * argument, wires minibasket clicks to checkout navigation and pushes the list into
 * loadMappingForList to request the mapping. The nested Dagger module builds the navigator and the
 * presenter, handing the presenter a campaign read from any deep link that opened the fragment.
 */
package ch.evtevex.bring.connect.ui.mapping.shoppablelist

import android.os.Bundle
import android.view.View

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import ch.evtevex.bring.base.activities.base.BringBaseFragment
import ch.evtevex.bring.base.activities.base.BringMviBaseFragment
import ch.evtevex.bring.base.views.recyclerview.enableEnhancedNestedScrolling
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.ui.AddRemoveProductEventWithMode
import ch.evtevex.bring.connect.ui.AddRemoveProductMode
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.connect.ui.uiConfigurationForConnectProductExperiment
import ch.evtevex.bring.connect.ui.OpenProductEvent
import ch.evtevex.bring.connect.ui.setToolbarWithNavController
import ch.evtevex.bring.connect.ui.common.renderMiniBasket
import ch.evtevex.bring.connect.ui.mapping.BringConnectMappingAdapter
import ch.evtevex.bring.connect.ui.mapping.BringConnectMappingCommonInteractor
import ch.evtevex.bring.connect.ui.mapping.ConnectMappingNotMappableViewHolder
import ch.evtevex.bring.connect.ui.mapping.ConnectProductsRowViewHolder
import ch.evtevex.bring.connect.ui.mapping.ConnectProductsRowWithMappingViewHolder
import ch.evtevex.bring.connect.util.BringConnectItemsStringifier
import ch.evtevex.bring.core.model.BringThemedUserList
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.ui.recyclerview.decorators.VerticalSpaceItemDecoration
import ch.evtevex.bring.utils.extractBringCampaignFromFragment
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.utils.extensions.orDefaultIfBlank

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso

import dagger.Module
import dagger.Provides

import io.reactivex.Observable


import timber.log.Timber

import javax.inject.Inject

class BringConnectShoppableListMappingFragment :
	BringMviBaseFragment<BringConnectShoppableListMappingView, BringConnectShoppableListMappingPresenter>(),
	BringConnectShoppableListMappingView {

	@Inject
	lateinit var connectTracking: BringConnectTracking

	@Inject
	lateinit var firebaseTracker: BringFirebaseAnalyticsTracker

	@Inject
	lateinit var presenter: BringConnectShoppableListMappingPresenter

	@Inject
	lateinit var picasso: Picasso

	@Inject
	lateinit var connectManager: BringConnectManager

	@Inject
	lateinit var navigator: BringConnectNavigator

	@Inject
	lateinit var firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker

	@Inject
	lateinit var userSettings: BringUserSettings

	/**
	 * Source of loadMappingForListIntent; onStart accepts the list on every start, so the load
	 * request repeats each time the fragment is started again. A PublishRelay keeps no value, so
	 * only subscribers present at the moment of accept receive it.
	 */
	private val loadMappingForList = PublishRelay.create<BringThemedUserList>()

	/**
	 * The callback calls setupRecyclerView, the only place adapter is assigned, so the intent
	 * getters and render depend on it having run.
	 */
	override val managedViewParams = BringBaseFragment.ManagedViewParams(R.layout.fragment_bring_connect_shoppable_list_mapping) {
		setupRecyclerView()
	}
	/**
	 * Lazy so connectTracking is read on first access rather than at construction, before
	 * injection has filled it.
	 */
	override val screenTrackingName: String by lazy {
		connectTracking.getConnectScreenTracking(BringConnectTracking.BringConnectScreen.SHOPPABLE_LIST_MAPPING)
	}

	/**
	 * Returns the injected instance; the module below is what constructs it with its interactors.
	 */
	override fun createPresenter(): BringConnectShoppableListMappingPresenter {
		return presenter
	}


	/**
	 * The adapter is only assigned in setupRecyclerView, so reading this before the layout is set
	 * up throws. Each read returns the relay of the current adapter.
	 */
	override val addRemoveConnectProductIntent: PublishRelay<AddRemoveProductEventWithMode>
		get() = adapter.addRemoveProduct

	/**
	 * Same rule as addRemoveConnectProductIntent: it reads the current adapter and fails if
	 * setupRecyclerView has not run.
	 */
	override val openMappingProductDetailIntent: PublishRelay<OpenProductEvent>
		get() = adapter.openMappingProductDetail

	override fun loadMappingForListIntent(): Observable<BringThemedUserList> {
		// share() lets several subscribers of the returned Observable use one subscription to the
		// relay.
		return loadMappingForList.share()
	}

	/**
	 * Assigned in setupRecyclerView and replaced each time it runs, so earlier relays from a
	 * previous adapter stop receiving events.
	 */
	lateinit var adapter: BringConnectMappingAdapter

	/**
	 * Null when the fragment has no arguments; onStart treats that as a reason to leave. Being
	 * lazy, it is read from the bundle once per fragment instance.
	 */
	private val userList by lazy {
		arguments?.let { BringConnectShoppableListMappingFragmentArgs.fromBundle(it).userList }
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Starts with an empty title; render later sets the list name.
		setToolbarWithNavController(toolbar, "")
	}

	private fun setupRecyclerView() {
		// Sent every time the view is set up, not once per fragment.
		firebaseTracker.trackExperimentEvent("connect_event_enter_mapping")
		val uiConfig = uiConfigurationForConnectProductExperiment
		adapter = BringConnectMappingAdapter(this, uiConfig, picasso)
		rvConnectShoppableListMapping.apply {
			enableEnhancedNestedScrolling(lifecycle)
			adapter = this@BringConnectShoppableListMappingFragment.adapter
			layoutManager = LinearLayoutManager(activity)
			(itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
			// 12 dp converted to pixels, used for three of the four spacing values.
			val altSpace = 12.dip2px()
			addItemDecoration(VerticalSpaceItemDecoration(
				0,
				altSpace,
				altSpace,
				altSpace,
				setOf(
					ConnectMappingNotMappableViewHolder::class.java,
					ConnectProductsRowWithMappingViewHolder::class.java,
					ConnectProductsRowViewHolder::class.java
				)))
		}
	}

	override fun onStart() {
		super.onStart()
		// Without a list there is nothing to map, so the screen pops itself and registers no
		// subscriptions.
		if (userList == null) {
			findNavController().navigateUp()
			return
		}

		// Each click navigates to checkout; errors are only logged, and the subscription is handed
		// to addDisposable for disposal.
		addDisposable(minibasket.clicks()
			.doOnNext { navigator.gotoCheckoutFromShoppableListMapping() }
			.subscribe({}, { throwable: Throwable ->
				Timber.e(throwable, "failed to open minibasket")
			})
		)
		// Non-null here because of the early return above.
		loadMappingForList.accept(userList!!)
	}

	override fun render(viewState: BringConnectShoppableListMappingViewState) {
		// The title becomes empty when the view state carries no list.
		toolbar.title = viewState.userList?.listName
		adapter.render(viewState.cells)
		// The summary is drawn with the partner configuration held by connectManager.
		minibasket.renderMiniBasket(connectManager.partnerConfig, viewState.mappingSummary)
	}

	/**
	 * Each value emitted by the adapter's add-more stream becomes a navigation to the add-product
	 * screen in MORE mode, carrying that value as the second argument.
	 */
	override fun openMoreResultsIntent(): Observable<NavDirections> {
		return adapter.addMoreProductsForMapping()
			.map {
				BringConnectShoppableListMappingFragmentDirections.actionBringConnectShoppableListMappingFragmentToBringConnectAddProductFragment(
					AddRemoveProductMode.MORE,
					it
				)
			}

	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	@Module
	abstract class BringConnectShoppableListMappingBindingsModule {
		@Module
		companion object {
			@Provides
			@JvmStatic
			fun providesNavigator(
				fragment: BringConnectShoppableListMappingFragment,
				connectPartner: BringConnectPartner
			) = BringConnectNavigator(fragment, connectPartner)

			@Provides
			@JvmStatic
			fun providesPresenter(
				connectManager: BringConnectManager,
				connectTracking: BringConnectTracking,
				userSettings: BringUserSettings,
				connectNavigator: BringConnectNavigator,
				crashReporting: BringCrashReporting,
				itemsStringifier: BringConnectItemsStringifier,
				appsFlyerTracker: BringAppsFlyerTracker,
				fragment: BringConnectShoppableListMappingFragment
			): BringConnectShoppableListMappingPresenter {
				// Reads a campaign from the deep link intent stored under NavController's key; a
				// blank result is turned into null.
				val campaign = extractBringCampaignFromFragment(fragment, NavController.KEY_DEEP_LINK_INTENT).orDefaultIfBlank(null)
				// Both interactors share the same manager, tracking and navigator instances.
				return BringConnectShoppableListMappingPresenter(
					BringConnectShoppableListMappingInteractor(
						connectManager,
						connectTracking,
						connectNavigator,
						itemsStringifier,
						appsFlyerTracker,
						campaign
					),
					BringConnectMappingCommonInteractor(
						connectManager,
						connectTracking,
						connectNavigator
					),
					userSettings,
					crashReporting
				)
			}
		}
	}
}

// Views of fragment_bring_connect_shoppable_list_mapping.xml (were kotlinx.android.synthetic)
private val BringConnectShoppableListMappingFragment.rvConnectShoppableListMapping: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.rvConnectShoppableListMapping)
/**
 * Looked up through requireView on every access, so it throws when the fragment has no view.
 */
private val BringConnectShoppableListMappingFragment.toolbar: androidx.appcompat.widget.Toolbar get() = requireView().findViewById(R.id.toolbar)
private val BringConnectShoppableListMappingFragment.minibasket: android.view.View get() = requireView().findViewById(R.id.minibasket)
