/*
 * Shows the delivery days, hours and slots of a connect partner in a RecyclerView and passes the
 * user's choices to an MVI presenter. The presenter subscribes to the intent getters, which mostly
 * expose relays from the adapter plus two relays the fragment fires itself. It then calls render,
 * which fills the adapter and keeps the latest state for later pager events. If the partner config
 * forbids editing the delivery time, the screen redirects to checkout and never fires the initial
 * load.
 */
package ch.evtevex.bring.connect.ui.deliveryoptions

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import ch.evtevex.bring.base.activities.OnBackPressedCallback
import ch.evtevex.bring.base.activities.base.BringBaseFragment
import ch.evtevex.bring.base.activities.base.BringMviBaseFragment
import ch.evtevex.bring.base.views.recyclerview.enableEnhancedNestedScrolling
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectDeliveryDay
import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.ui.BringConnectNavigator

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import javax.inject.Inject


import org.joda.time.DateTime

class BringConnectDeliverySlotFragment : BringMviBaseFragment<BringConnectDeliveryOptionsView, BringConnectDeliveryOptionsPresenter>(), BringConnectDeliveryOptionsView, OnBackPressedCallback {

	@Inject
	lateinit var connectManager: BringConnectManager
	@Inject
	lateinit var connectNavigator: BringConnectNavigator
	@Inject
	lateinit var connectTracking: BringConnectTracking
	@Inject
	lateinit var deliveryOptionsPresenter: BringConnectDeliveryOptionsPresenter

	/**
	 * Holds the last state passed to render. getPagerIntent reads it, so pager events before the
	 * first render map to an empty list.
	 */
	private var viewState: BringConnectDeliveryOptionsViewState? = null

	/**
	 * The lazy adapter is built once per fragment instance, so every intent getter returns the
	 * same relays even across view recreation.
	 */
	private val adapter: BringConnectDeliveryOptionsAdapter by lazy {
		BringConnectDeliveryOptionsAdapter(this)
	}

	/**
	 * Fired by the fragment itself: initialLoad from first view creation, changedZipIntent after
	 * returning from the zip code change.
	 */
	private val initialLoad: PublishRelay<Boolean> = PublishRelay.create()
	private val changedZipIntent: PublishRelay<Boolean> = PublishRelay.create()

	/**
	 * Read once from the navigation arguments; no arguments, or no such key, yields false.
	 */
	private val navigateBackInsteadToPaymentOptions: Boolean by lazy {
		arguments?.let { BringConnectDeliverySlotFragmentArgs.fromBundle(it).navigateBackInsteadToPaymentOptions } ?: false
	}

	override fun getInitialLoad(): PublishRelay<Boolean> = initialLoad
	override fun getDeliveryDaySelected(): PublishRelay<DateTime> = adapter.daySelected
	override fun getDeliveryHourSelected(): PublishRelay<String> = adapter.hourSelected
	override fun getDeliverySlotSelected(): PublishRelay<String> = adapter.slotSelected
	/**
	 * Each confirmation emits this flag instead of the adapter's value, so the presenter knows
	 * where navigation should go after confirming.
	 */
	override fun getConfirmSlot(): Observable<Boolean> = adapter.slotConfirmation.map { navigateBackInsteadToPaymentOptions }
	override fun getChangedZipIntent(): PublishRelay<Boolean> = changedZipIntent
	/**
	 * Each pager event is replaced by the day list of the most recently rendered state.
	 */
	override fun getPagerIntent(): Observable<List<BringConnectDeliveryDay>> = adapter.pagerIntent.map {
		viewState?.deliveryDays.orEmpty()
	}

	override fun createPresenter(): BringConnectDeliveryOptionsPresenter = deliveryOptionsPresenter

	override val managedViewParams = BringBaseFragment.ManagedViewParams(
			layoutId = R.layout.fragment_connect_generic_list,
			onViewFirstCreated = { view ->
				setToolbarForUpNavigation(view.findViewById(R.id.toolbar), R.string.CONNECT_DELIVERY_TIME_TITLE_TOOLBAR)
				setUpRecyclerView()

				if (connectManager.partnerConfig.checkoutConfig.canEditDeliveryTime) {
					// Guarded by the same canEditDeliveryTime check that makes onCreateView
					// redirect, so a redirected screen never asks the presenter to load.
					requireLifecycleAtLeastStarted {
						initialLoad.accept(true)
					}
				}
			}
	)

	private fun setUpRecyclerView() {
		rvConnectGenericList.adapter = adapter
		rvConnectGenericList.layoutManager = LinearLayoutManager(activity)
		// With no item animator, replacing cells on each render does not animate the changes.
		rvConnectGenericList.itemAnimator = null
		rvConnectGenericList.setHasFixedSize(true)

		rvConnectGenericList.enableEnhancedNestedScrolling(lifecycle)
	}

	override fun render(viewState: BringConnectDeliveryOptionsViewState) {
		// Cells are shown first, a scroll to the last cell is queued 300 ms later, and only then
		// is the state stored for getPagerIntent.
		adapter.render(viewState.cells)
		// scroll to the last cell once the new cells are shown; the view may be gone by then
		rvConnectGenericList.postDelayed({
			view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvConnectGenericList)?.smoothScrollToPosition(viewState.cells.lastIndex)
		}, 300)
		this.viewState = viewState
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		if (!connectManager.partnerConfig.checkoutConfig.canEditDeliveryTime) {
			// The view is still inflated below even when navigating away to checkout; the View
			// event is tracked only when editing is allowed.
			connectNavigator.gotoCheckout(R.id.bringConnectDeliveryOptionsFragment)
		} else {
			connectTracking.trackEventWithBringTracking("DeliverySlot", "View")
		}

		setHasOptionsMenu(true)
		return super.onCreateView(inflater, container, savedInstanceState)
	}

	override fun onStart() {
		super.onStart()
		// Zip code taps go to address editing for a user linked to the partner, and otherwise to
		// the zip code prompt.
		addDisposable(
				adapter.zipCodeIntent
						.doOnNext {
							if (connectManager.isUserLinkedToPartner()) {
								connectNavigator.gotoDeliveryAddressFromDeliverySlots()
							} else {
								connectNavigator.askForZipCode()
							}
						}
						.subscribe()
		)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == android.R.id.home) {
			trackGoBack()
		}

		return super.onOptionsItemSelected(item)
	}

	private fun trackGoBack() {
		connectTracking.trackEventWithBringTracking("DeliverySlot", "Back")
	}

	override fun canGoBack(): Boolean {
		trackGoBack()
		// Back is never blocked; the callback only records the Back event, the same one the
		// toolbar up button records.
		return true
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		when (requestCode) {
			// returning from the zip code change
			123 -> {
				// resultCode and data are not checked, so the presenter reloads on any return with
				// this request code.
				requireLifecycleAtLeastStarted {
					changedZipIntent.accept(true)
				}
			}
		}
	}

	override val screenTrackingName: String by lazy {
		connectTracking.getConnectScreenTracking(BringConnectTracking.BringConnectScreen.DELIVERY_TIME)
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	@Suppress("UNUSED", "UtilityClassWithPublicConstructor", "unused")
	abstract class BringConnectDeliverySlotBindingsModule {

		companion object {
			/**
			 * Builds the navigator from this fragment and the given partner.
			 */
			@JvmStatic
			fun providesNavigator(fragment: BringConnectDeliverySlotFragment, connectPartner: BringConnectPartner): BringConnectNavigator = BringConnectNavigator(fragment, connectPartner)
		}
	}
}

// Views of fragment_connect_generic_list.xml (were kotlinx.android.synthetic)
private val BringConnectDeliverySlotFragment.rvConnectGenericList: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.rvConnectGenericList)
private val BringConnectDeliverySlotFragment.toolbar: androidx.appcompat.widget.Toolbar get() = requireView().findViewById(R.id.toolbar)
