/*
 * Shows the shopping basket as a list and passes user actions to a presenter as relay streams,
 * then draws each state the presenter renders. The adapter is created by the layout callback and
 * supplies the product-detail, quantity and confirm streams, so those getters only work after
 * setupRecyclerView has run. The load and clear relays belong to the fragment itself. Each
 * onResume asks for a reload, and render stores the state so the options menu can enable or
 * disable the clear action from it. The nested Dagger module builds the navigator, and builds the
 * presenter with a campaign read from the deep-link intent.
 */
package ch.evtevex.bring.connect.ui.basket

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import ch.evtevex.bring.base.activities.OnBackPressedCallback
import ch.evtevex.bring.base.activities.base.BringBaseFragment
import ch.evtevex.bring.base.activities.base.BringMviBaseFragment
import ch.evtevex.bring.base.views.BringDialog.DialogBuilder
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.ui.AddRemoveConnectProductEvent
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.featuretoggles.FeatureToggle
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.utils.extensions.orDefaultIfBlank
import ch.evtevex.bring.utils.extractBringCampaignFromFragment
import ch.evtevex.bring.wallet.common.rest.service.BringLocalWalletStore
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Named

@SuppressLint("CheckResult")
class BringConnectBasketFragment : BringMviBaseFragment<BringConnectBasketView, BringConnectBasketPresenter>(), BringConnectBasketView, OnBackPressedCallback {

	@Inject
	lateinit var connectManager: BringConnectManager
	@Inject
	lateinit var connectNavigator: BringConnectNavigator
	@Inject
	lateinit var picasso: Picasso
	@Inject
	internal lateinit var connectTracking: BringConnectTracking

	@Inject
	lateinit var presenter: BringConnectBasketPresenter

	/**
	 * Assigned only in setupRecyclerView; reading it earlier, through the intent getters or
	 * render, throws UninitializedPropertyAccessException.
	 */
	lateinit var adapter: BringConnectBasketAdapter

	/**
	 * Last rendered state, null until the first render; read when the menu is built and when back
	 * tracking runs.
	 */
	private var currentViewState: BringConnectBasketViewState? = null

	/**
	 * Emits true on every resume to request the basket contents.
	 */
	override val loadBasketIntent: PublishRelay<Boolean> = PublishRelay.create<Boolean>()

	override val openProductDetailIntent: PublishRelay<ConnectProduct>
		get() = adapter.openProductDetail

	override val changeQuantityIntent: Observable<AddRemoveConnectProductEvent>
		get() = adapter.addRemoveEvent

	override val confirmBasketIntent: PublishRelay<Boolean>
		get() = adapter.confirmBasket

	/**
	 * Fed only from the Yes button of the clear-basket confirmation dialog.
	 */
	override val clearBasketIntent: PublishRelay<Boolean> = PublishRelay.create<Boolean>()

	/**
	 * The callback runs setupRecyclerView, which creates the adapter that the adapter-backed
	 * intents depend on.
	 */
	override val managedViewParams = BringBaseFragment.ManagedViewParams(R.layout.fragment_connect_generic_list, { setupRecyclerView() })

	/**
	 * Hands back the injected instance instead of constructing a new one.
	 */
	override fun createPresenter(): BringConnectBasketPresenter {
		return presenter
	}

	/**
	 * Lazy, so connectTracking has been injected before the name is first read.
	 */
	override val screenTrackingName: String by lazy { connectTracking.getConnectScreenTracking(BringConnectTracking.BringConnectScreen.BASKET) }

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
		setHasOptionsMenu(true)

		return super.onCreateView(inflater, container, savedInstanceState)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val toolbar: Toolbar = view.findViewById(R.id.toolbar)
		setToolbarForUpNavigation(toolbar, R.string.CONNECT_BASKET_TITLE_TOOLBAR)
	}

	private fun setupRecyclerView() {
		// activity!! throws if the fragment is not attached at this point.
		adapter = BringConnectBasketAdapter(activity!!, picasso)
		requireView().findViewById<RecyclerView>(R.id.rvConnectGenericList).adapter = adapter
		requireView().findViewById<RecyclerView>(R.id.rvConnectGenericList).layoutManager = LinearLayoutManager(activity)
		(requireView().findViewById<RecyclerView>(R.id.rvConnectGenericList).itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)

		inflater.inflate(R.menu.bring_connect_basket_menu, menu)
		// Disabled by default; only a BasketLoaded state with a non-empty basket enables it. A
		// null state or any other state type keeps it disabled.
		menu.findItem(R.id.action_connect_clear_basket)?.isEnabled = false
		// Copied to a local so the `is` check can smart-cast; a mutable property cannot be
		// smart-cast.
		val currentViewState = this.currentViewState
		if (currentViewState is BringConnectBasketViewState.BasketLoaded) {
			menu.findItem(R.id.action_connect_clear_basket)?.isEnabled = !currentViewState.basketEmpty
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			R.id.action_connect_clear_basket -> {
				context?.let { context ->
					DialogBuilder(context).apply {
						setTitle(R.string.CONNECT_BASKET_CLEAR_CONFIRMATION_TITLE)
						setMessage(R.string.CONNECT_BASKET_CLEAR_CONFIRMATION_TEXT)
						// Yes emits true to clearBasketIntent; No has no action attached.
						setAlertButton(R.string.YES) { clearBasketIntent.accept(true) }
						setSecondaryButton(R.string.NO, null)
						show()
					}
				}
				// Reported as handled even when context is null and no dialog appears.
				true
			}
			android.R.id.home -> {
				trackBasketEvents()
				// Returns false so the home selection is not marked handled here and is passed on
				// for up navigation after tracking.
				false
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	/**
	 * Shared by the toolbar home item and canGoBack, so both exits log the same events.
	 */
	private fun trackBasketEvents() {
		connectTracking.trackBasketBackEvent(connectManager.currentConnectModel.mappingSummary)

		(currentViewState as? BringConnectBasketViewState.BasketLoaded)?.missingValue?.let {
			connectTracking.trackEventWithBringTracking("Basket", "Back-Missing-Value", it.toString())
		}
	}

	override fun onResume() {
		super.onResume()
		loadBasketIntent.accept(true)
	}

	public override fun render(viewState: BringConnectBasketViewState) {
		// Any progress dialog is closed first, whatever state arrives.
		dismissProgressDialog()

		// Every state type supplies cells, so the list is redrawn on each render.
		adapter.render(viewState.cells)

		// Stored before invalidateOptionsMenu so the rebuilt menu reads this state rather than the
		// previous one.
		currentViewState = viewState
		if (viewState is BringConnectBasketViewState.BasketLoaded) {
			activity?.invalidateOptionsMenu()
		}
	}

	/**
	 * Logs the back events and always allows back navigation to continue.
	 */
	override fun canGoBack(): Boolean {
		trackBasketEvents()
		return true
	}

	override fun onDestroyView() {
		super.onDestroyView()

	}

	@Module
	abstract class BringConnectBasketBindingsModule {

		@Module
		companion object {
			@Provides
			@JvmStatic
			fun providesNavigator(fragment: BringConnectBasketFragment, connectPartner: BringConnectPartner): BringConnectNavigator {
				return BringConnectNavigator(fragment, connectPartner)
			}

			@Provides
			@JvmStatic
			fun providesPresenter(
					connectManager: BringConnectManager,
					connectTracking: BringConnectTracking,
					connectNavigator: BringConnectNavigator,
					localWalletStore: BringLocalWalletStore,
					crashReporting: BringCrashReporting,
					firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
					appsFlyerTracker: BringAppsFlyerTracker,
					fragment: BringConnectBasketFragment,
					@Named("connectBasketVoucher") basketVoucherFeature: FeatureToggle,
					@Named("connectBasketProminentNext") basketProminentNextFeature: FeatureToggle
			): BringConnectBasketPresenter {

				// Reads the campaign from the deep-link intent that the navigation component
				// stores under this key.
				val rawBringcampaign = extractBringCampaignFromFragment(fragment, "android-support-nav:controller:deepLinkIntent")

				// A blank or missing campaign falls back to "mapping".
				val campaign = rawBringcampaign.orDefaultIfBlank("mapping")

				val interactor = BringConnectBasketInteractor(
						connectManager = connectManager,
						connectTracking = connectTracking,
						connectNavigator = connectNavigator,
						firebaseAnalyticsTracker = firebaseAnalyticsTracker,
						appsFlyerTracker = appsFlyerTracker,
						localWalletStore = localWalletStore,
						bringCampaign = campaign,
						basketVoucherFeature = basketVoucherFeature,
						basketProminentNextFeature = basketProminentNextFeature)
				return BringConnectBasketPresenter(interactor, crashReporting)
			}
		}
	}
}
