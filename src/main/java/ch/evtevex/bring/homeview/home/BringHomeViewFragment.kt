/*
 * Hosts the shopping-list home screen. It turns each BringHomeViewState into a collapsing toolbar,
 * two always-visible action items, coach marks and a RecyclerView of cells, and passes user input
 * to the presenter through relays and forwarded adapter streams. render compares each new state
 * with currentViewState to decide what to redo. The lifecycle callbacks come in pairs: onResume
 * attaches the offset listener, the pocket lock and visibility tracking, and onPause detaches
 * them. onStart handles deeplink arguments and subscribes the streams. The search and item-details
 * bottom sheets feed their states into impression tracking and into back handling.
 */
package ch.evtevex.bring.homeview.home

import android.content.Intent
import android.graphics.Point
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringMviBaseFragment
import ch.evtevex.bring.base.behaviors.dismiss
import ch.evtevex.bring.base.behaviors.expand
import ch.evtevex.bring.base.behaviors.isExpanded
import ch.evtevex.bring.base.coach.BringCoach
import ch.evtevex.bring.base.coach.BringCoachMarkAnchor
import ch.evtevex.bring.base.coach.BringCoachMarkFragmentDialog
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.decorators.VerticalSpaceItemDecoration
import ch.evtevex.bring.base.views.dialog.BringSimpleDialogWithIcon
import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringBrochureListViewHolder
import ch.evtevex.bring.featuretoggles.model.BringMoveBrochureCarouselBelowRecentlyUsedOnMainToggle
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.homeview.BringHomeViewNavigator
import ch.evtevex.bring.homeview.common.bottomsheet.BringHomeViewBottomSheetCoordinator
import ch.evtevex.bring.homeview.common.decorations.MainViewDecorator
import ch.evtevex.bring.homeview.common.restrictions.BringItemRestrictionManager
import ch.evtevex.bring.homeview.common.viewholders.BringItemViewHolder
import ch.evtevex.bring.homeview.databinding.FragmentHomeViewBinding
import ch.evtevex.bring.homeview.home.adapter.BringHomeViewAdapter
import ch.evtevex.bring.homeview.home.adapter.viewholders.BringCollapsibleSectionViewHolder
import ch.evtevex.bring.homeview.home.adapter.viewholders.BringMessageViewHolder
import ch.evtevex.bring.homeview.home.adapter.viewholders.BringRetailerHorizontalViewHolder
import ch.evtevex.bring.homeview.home.adapter.viewholders.BringWalletHorizontalViewHolder
import ch.evtevex.bring.homeview.home.adapter.viewholders.RecentlySectionViewHolder
import ch.evtevex.bring.homeview.home.adapter.viewholders.RetailerActivatorSectionViewHolder
import ch.evtevex.bring.homeview.home.adapter.viewholders.WalletSectionViewHolder
import ch.evtevex.bring.homeview.home.cell.RecentlyButtonsCell
import ch.evtevex.bring.homeview.home.event.ItemEvent
import ch.evtevex.bring.homeview.home.viewstate.BringHomeViewState
import ch.evtevex.bring.homeview.home.viewstate.BringViewMenuItem
import ch.evtevex.bring.homeview.home.viewstate.FullHomeViewCellHolder
import ch.evtevex.bring.homeview.home.viewstate.PurchaseSortMethod
import ch.evtevex.bring.homeview.listchooser.BringHomeListChooserActivity
import ch.evtevex.bring.homeview.pocket.BringPocketLock
import ch.evtevex.bring.itemdetails.ui.bottomsheet.BringArgumentProvider
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.mainview.BringMainTabFragment
import ch.evtevex.bring.networking.BringNetworkUtil
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.utils.extensions.isActivityAtLeast
import ch.evtevex.bring.utils.viewBinding
import com.afollestad.dragselectrecyclerview.DragSelectTouchListener
import com.afollestad.dragselectrecyclerview.Mode
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso
import dagger.Lazy
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import java.lang.ref.WeakReference
import javax.inject.Inject
import org.joda.time.DateTime
import timber.log.Timber

/**
 * MVI view for the home tab. The presenter calls render, and the relays and adapter getters below
 * are the intents it subscribes to.
 */
class BringHomeViewFragment : BringMviBaseFragment<BringHomeView, BringHomePresenter>(),
	BringHomeView,
	BringMainTabFragment,
	SwipeRefreshLayout.OnRefreshListener,
	BringArgumentProvider {

	/**
	 * onResume sets the navigator's fragment to this and onStop clears it. onBackPressed reads it
	 * and launches the list chooser only while it is set.
	 */
	@Inject
	internal lateinit var navigator: BringHomeViewNavigator

	/**
	 * render hands this object the activity, the anchor points and the pending coach marks, and
	 * makes it the dialog listener. render opens a dialog only while its isShowing flag is false.
	 */
	@Inject
	lateinit var coach: BringCoach

	@Inject
	lateinit var userBehaviourTracker: BringUserBehaviourTracking

	/**
	 * Read for the pocket-lock preference, the home list UUID used by the back-home button, and
	 * the current list UUID compared in handleArguments.
	 */
	@Inject
	lateinit var userSettings: BringUserSettings

	@Inject
	lateinit var picasso: Picasso

	/**
	 * render copies this toggle's value into a FullHomeViewCellHolder before flattening, so the
	 * cell order reflects it.
	 */
	@Inject
	lateinit var bringMoveBrochureCarouselBelowRecentlyUsedOnMainToggle: BringMoveBrochureCarouselBelowRecentlyUsedOnMainToggle

	@Inject
	lateinit var restrictionManager: BringItemRestrictionManager

	/**
	 * Supplies the adapter, the grid layout manager and the visibility tracker. The scroll helpers
	 * and render act through these shared instances.
	 */
	@Inject
	internal lateinit var homeViewRecyclerViewManager: BringHomeViewRecyclerViewManager

	override val screenTrackingName: String = "/BringView"

	/**
	 * The home view tracks its screen itself, so the base fragment's automatic tracking is off.
	 */
	override fun performAutomaticScreenTracking(): Boolean = false

	/**
	 * Bound to the view from fragment_home_view. The lazy sheet behaviours below read it, so they
	 * must first be touched after onViewCreated.
	 */
	val binding: FragmentHomeViewBinding by viewBinding(FragmentHomeViewBinding::bind)

	/**
	 * Fades the expanded title. It is created in onViewCreated, added in onResume and removed in
	 * onPause, so it only listens while the fragment is resumed.
	 */
	var appBarOffsetChangesListener: AppBarLayout.OnOffsetChangedListener? = null

	/**
	 * Set in onViewCreated. render switches it on while the recently-used buttons cell reports
	 * drag selecting.
	 */
	var recentlySelectDragTouchListener: DragSelectTouchListener? = null

	/**
	 * The last state render handled. It is null before the first render, so a first state that has
	 * a current list counts as a list change.
	 */
	var currentViewState: BringHomeViewState? = null

	/**
	 * render shows coach marks only while this map is set, and looks up each mark's target anchor
	 * in it.
	 */
	var anchorPoints: Map<BringCoachMarkAnchor, Point>? = null

	/**
	 * Height of the app bar, measured in onResume once the main view has a non-zero size. The
	 * search sheet callback reads it through a lazy provider.
	 */
	var expandedToolbarHeight: Int = 0

	/**
	 * handleArguments stores the section id here at the same time as it emits
	 * scrollToSectionIntent.
	 */
	var pendingScrollToSectionId: String? = null

	/**
	 * Built in onViewCreated. onResume registers it as the proximity listener and onPause
	 * unregisters it, both only when the pocket-lock preference is on.
	 */
	var pocketLock: BringPocketLock? = null

	/**
	 * Badges keyed by menu item id. updateActionMenuItem leaves an item's badge untouched when no
	 * entry exists for its id.
	 */
	var menuBadgeDrawables: Map<Int, BadgeDrawable> = emptyMap()
	val plainBadgeDrawable: BadgeDrawable by lazy {
		BadgeDrawable.create(requireContext())
	}
	/**
	 * Both items stay null until the menu is created, and render skips them while they are null.
	 */
	var firstVisibleMenuItem: MenuItem? = null
	var secondVisibleMenuItem: MenuItem? = null
	/**
	 * Asked by onBackPressed whether the list chooser should open. It is true by default, and
	 * onActivityResult replaces it.
	 */
	var shouldOpenListChooserOnBack: () -> Boolean = { true }

	// Search Sheet
	val searchBottomSheetBehaviour: BottomSheetBehavior<FragmentContainerView> by lazy {
		// Lazy because the sheet view exists only after view creation, so the first access has to
		// come after onViewCreated.
		BottomSheetBehavior.from(binding.fgItemSearch)
	}
	/**
	 * Assigned in onViewCreated. searchViewStateIntent reads it, so calling that getter earlier
	 * throws.
	 */
	lateinit var searchBottomSheetCallback: BringHomeViewBottomSheetCallback

	// ItemDetails Sheet
	val itemDetailsBottomSheetBehaviour: BottomSheetBehavior<View> by lazy {
		BottomSheetBehavior.from(binding.fgItemDetails)
	}

	/**
	 * The same adapter instance that onViewCreated sets on rvMainView, so streams read here come
	 * from the cells on screen.
	 */
	val homeViewAdapter: BringHomeViewAdapter by lazy {
		homeViewRecyclerViewManager.homeViewAdapter
	}

	// intents
	override val itemEvents: PublishRelay<ItemEvent> = PublishRelay.create()
	/**
	 * onRefresh emits here only when a network transport is present, or when the activity is not
	 * yet resumed.
	 */
	override val onRefreshIntent: PublishRelay<Boolean> = PublishRelay.create()
	override val menuItemIntent: PublishRelay<BringViewMenuItem.ActionMenuItem> = PublishRelay.create()
	/**
	 * Emitted on each onResume. searchViewStateIntent maps it to the search sheet's current state
	 * so the presenter gets the state again after a resume.
	 */
	override val homeViewResumed: PublishRelay<Boolean> = PublishRelay.create()
	override val scrollToSectionIntent: PublishRelay<String> = PublishRelay.create()
	/**
	 * Carries the Uri found under "addItemDeeplink" in the arguments. A value that is not a Uri is
	 * ignored.
	 */
	override val addItemFromDeeplink: PublishRelay<Uri> = PublishRelay.create()
	/**
	 * Receives the home list UUID from the back-home button, or a deeplinked list UUID that
	 * differs, ignoring case, from the current list.
	 */
	override val listSwitchIntent: PublishRelay<String> = PublishRelay.create()
	/**
	 * Fed with every state change of the item-details sheet. onStart combines it with the search
	 * state.
	 */
	val itemDetailStateIntent: PublishRelay<Int> = PublishRelay.create()

	/**
	 * Kept apart from the base disposables. It is filled in onResume and cleared in onPause, and
	 * clear leaves it usable for the next resume.
	 */
	val visibilityTrackingDisposable = CompositeDisposable()

	// height of the system status bar, used as offset when scrolling to an item
	private val statusBarOffset: Int by lazy {
		// Looks up the platform's status_bar_height dimension by name. An id of 0 means the lookup
		// failed, and the offset then becomes 0.
		val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
		if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
	}

	/**
	 * This getter and the ones below forward the adapter's streams, so the presenter subscribes
	 * directly to events raised inside the cells.
	 */
	override val discountActivatorEvent
		get() = homeViewAdapter.openProviderChooserEventIntent

	override val moreOffersClicked
		get() = homeViewAdapter.moreOffersClicked

	override val navigationEvents
		get() = homeViewAdapter.navigationEvents

	override val offersBrochureClicked
		get() = homeViewAdapter.offersBrochureClicked

	override val onDragRecentlySelectionIntent
		get() = homeViewAdapter.selectRecentlyItemToRemoveIntent

	override val openSpecialsPage
		get() = homeViewAdapter.openSpecialsLandingPageIntent

	override val retailerEvents
		get() = homeViewAdapter.retailerEvents

	override val walletEvents
		get() = homeViewAdapter.walletEvents

	/**
	 * Merges three sources: the callback's state changes, the Int values of the coordinator's
	 * shared stream (values of any other type are filtered out), and the sheet's live state
	 * re-read at each resume. Each access builds a new Observable.
	 */
	override val searchViewStateIntent: Observable<Int>
		get() = Observable.merge(
			searchBottomSheetCallback.viewStateChange,

			BringHomeViewBottomSheetCoordinator
				.STREAM
				.share()
				.filter { it is Int }
				.map { it as Int }
				.toObservable(),

			homeViewResumed.map { searchBottomSheetBehaviour.state }
		)

	/**
	 * Each part compares against the previous state. For example, switching from list A to list B
	 * scrolls to the top, refreshes the toolbar title, header and avatars, and re-renders the
	 * cells with swapAdapter true, because the current list differs.
	 */
	override fun render(viewState: BringHomeViewState) {
		// Uses equality on list, theme and users. Any single difference resets the grid to
		// position 0.
		if (viewState.currentList?.list != currentViewState?.currentList?.list
			|| viewState.currentList?.theme != currentViewState?.currentList?.theme
			|| viewState.currentList?.users != currentViewState?.currentList?.users) {
			// scroll top after switching the list, the theme or when the users changed
			scrollToTop()
		}

		val menuItems = viewState.menuItems

		viewState.currentList?.let { currentList ->
			val list = currentList.list
			val users = currentList.users

			// Skips the toolbar refresh when neither the list nor its users changed, so equal
			// states do not reset the header image.
			if (currentList != currentViewState?.currentList || users != currentViewState?.currentList?.users) {
				val toolbarLayoutBinding = binding.toolbarLayout
				toolbarLayoutBinding.clHome.title = list.listName
				toolbarLayoutBinding.tvExpandedTitle.text = list.listName

				// A list flagged with an empty toolbar theme clears the header. Any other list
				// shows its theme's header resource.
				when {
					currentList.emptyToolbarTheme -> {
						toolbarLayoutBinding.ivHeader.setImageDrawable(null)
					}

					else -> {
						toolbarLayoutBinding.ivHeader.setImageResource(
							currentList.theme.headerImage
						)
					}
				}

				// Avatars appear only for lists with at least two users. With one user or none the
				// view is hidden.
				if (users.size > 1) {
					toolbarLayoutBinding.pvUsers.setUsers(picasso, users)
					toolbarLayoutBinding.pvUsers.isVisible = true
				} else {
					toolbarLayoutBinding.pvUsers.isVisible = false
				}
			}
		}

		// updateActionMenuItem hides the item when the state gives no action or a disabled one.
		firstVisibleMenuItem?.updateActionMenuItem(menuItems.firstAlwaysVisibleMenuItem)
		secondVisibleMenuItem?.updateActionMenuItem(menuItems.secondAlwaysVisibleMenuItem)

		// Compares by reference, so any new holder object re-renders the cells even if its
		// contents are equal. With the same holder, a changed sort method only scrolls.
		if (currentViewState?.cellsHolder !== viewState.cellsHolder) {

			// check if we have a new list
			val swapAdapter: Boolean = currentViewState?.currentList != viewState.currentList

			// Update toggle, because it is only initialised once the fragment
			// is ready
			(viewState.cellsHolder as? FullHomeViewCellHolder)?.shouldMoveBrochureCarouselBelowRecentlyUsedToggle =
				bringMoveBrochureCarouselBelowRecentlyUsedOnMainToggle.moveBrochureCarouselBelowRecentlyUsed

			// Flattened only after the toggle is set, because the toggle affects the order of the
			// cells.
			val flatten: List<BringRecyclerViewCell> = viewState.cellsHolder.flatten()

			// Once rendered: the last item added during search or a pending section is scrolled to.
			homeViewAdapter.render(
				flatten,
				swapAdapter,
				BringHomeViewFragmentAfterCellsUpdateAction(this, viewState, flatten)
			)
		} else if (currentViewState?.purchaseSortingMethod != viewState.purchaseSortingMethod) {
			// Scrolls only when the sort method is ADD_ORDER. Otherwise the call does nothing.
			scrollToLastItemAddedDuringSearch(viewState)
		}

		// Null when there is no recently section or when its in-between cell is some other cell
		// type.
		val recentlyButtons: RecentlyButtonsCell? =
			viewState.cellsHolder
				.recently
				?.inBetweenCell as? RecentlyButtonsCell

		// While drag selecting, the listener starts at the cell's dragSelectingPosition. In every
		// other case it is switched off with position 0.
		if (recentlyButtons != null && recentlyButtons.dragSelecting) {
			recentlySelectDragTouchListener?.setIsActive(
				true,
				recentlyButtons.dragSelectingPosition
			)
		} else {
			recentlySelectDragTouchListener?.setIsActive(false, 0)
		}

		// Coach
		val coachMarks = viewState.coachMarks
		val anchorPoints = anchorPoints
		// Both the marks and the anchor points are required. Without anchor points the marks wait
		// for a later render.
		if (coachMarks.isNotEmpty() && anchorPoints != null) {
			val bringBaseActivity = bringBaseActivity
			val bringUserSettings = coach.bringUserSettings
			coach.activity = bringBaseActivity
			coach.anchorPoints = anchorPoints
			// only coach marks which were not shown yet
			coach.coachMarks = coachMarks.filter { coachMark ->
				!bringUserSettings.preferences
					.readStringListPreference(BringPreferenceKey.SHOWN_COACH_MARKS_KEY)
					.contains(coachMark.type.name)
			}.toMutableList()
			// Opens at most one dialog per render, always for the first remaining mark.
			if (!coach.isShowing && bringBaseActivity != null && coach.coachMarks.isNotEmpty()) {
				val coachMark = coach.coachMarks.removeAt(0)
				val anchorPoint = anchorPoints[coachMark.target.anchor]
				// The mark has already been removed, so a mark whose anchor has no point is
				// dropped from the coach queue. The next render filters from the view state again.
				if (anchorPoint != null) {
					val dialog = BringCoachMarkFragmentDialog()
					dialog.arguments = Bundle().apply {
						putParcelable("coachMark", coachMark)
						putParcelable("anchorPoint", anchorPoint)
					}
					val type = coachMark.type
					dialog.listener = coach
					// If the activity is not resumed, nothing is shown or recorded, so a later
					// render can offer the mark again.
					val isResumed = coach.activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) ?: false
					if (isResumed) {
						// isShowing is set before showing, and the type name is stored in the
						// shown list so the filter above skips this mark from then on.
						coach.isShowing = true
						dialog.show(coach.activity!!.supportFragmentManager, type.name)
						bringUserSettings.preferences.addToStringListPreference(
							BringPreferenceKey.SHOWN_COACH_MARKS_KEY,
							type.name
						)
					}
				}
			}
		}

		// Stored last so every comparison above sees the previous state.
		currentViewState = viewState
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// 15 is the request code onBackPressed uses to start the list chooser.
		if (requestCode == 15) {
			if (data?.getBooleanExtra("extra-switched-list", false) == true) {
				// After a list switch, back opens the chooser again only two minutes later.
				// Returning at time t means back presses before t+2 minutes return false.
				val openListChooserAfter = DateTime.now().plusMinutes(2)
				shouldOpenListChooserOnBack = { openListChooserAfter.isBeforeNow }
			} else {
				shouldOpenListChooserOnBack = { true }
			}
		}
	}

	/**
	 * Checks in order: the item-details sheet if not hidden, then the search sheet if expanded,
	 * then the list chooser. Returning true means the press was consumed.
	 */
	override fun onBackPressed(): Boolean {
		if (itemDetailsBottomSheetBehaviour.state != BottomSheetBehavior.STATE_HIDDEN) {
			itemDetailsBottomSheetBehaviour.dismiss()
			return true
		}
		// Only an expanded search sheet counts here. A collapsed one falls through to the chooser
		// check.
		if (searchBottomSheetBehaviour.isExpanded()) {
			searchBottomSheetBehaviour.dismiss()
			return true
		} else if (shouldOpenListChooserOnBack.invoke()) {
			val fragment = navigator.fragment
			// With no navigator fragment the chooser is not started, but the press is still
			// reported as consumed.
			if (fragment != null) {
				navigator.startActivityWithAnimation(
					Intent(fragment.activity, BringHomeListChooserActivity::class.java),
					R.anim.anim_list_chooser_home_enter,
					R.anim.anim_list_chooser_home_exit,
					15
				)
			}
			return true
		}
		return false
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View =
		inflater.inflate(R.layout.fragment_home_view, container, false)

	override fun onPause() {
		super.onPause()
		// Stops visibility tracking while paused. It is started again in onResume.
		visibilityTrackingDisposable.clear()
		if (userSettings.preferences.readBooleanPreference(
				BringPreferenceKey.POCKETLOCK_ENABLED
			)
		) {
			pocketLock?.let { pocketLock ->
				pocketLock.enabled = false
				Timber.d("disable pocket lock.")
				val activity = pocketLock.activity.get()
				if (activity != null) {
					// Undoes what onResume set up: the proximity listener and the keep-screen-on
					// flag. It also cancels and drops any timer.
					activity.getSystemService(SensorManager::class.java)?.unregisterListener(pocketLock)
					activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
					pocketLock.timer?.cancel()
					pocketLock.timer = null
					val powerManager = activity.getSystemService(PowerManager::class.java)
					// Taken together with the next check, a held wake lock stays held only when
					// the screen is not interactive and the pocket lock is engaged.
					if (powerManager != null && powerManager.isInteractive) {
						val wakeLock = pocketLock.wakeLock
						if (wakeLock?.isHeld == true) {
							Timber.d("updateProximitySensorMode: releasing...")
							wakeLock.release()
						}
					}
					if (!pocketLock.pocketLocked) {
						val wakeLock = pocketLock.wakeLock
						if (wakeLock?.isHeld == true) {
							Timber.d("updateProximitySensorMode: releasing...")
							wakeLock.release()
						}
					}
					pocketLock.secureDialogDismiss(activity)
				}
			}
		}
		// Removes the listener added in onResume so the title fade stops while paused.
		appBarOffsetChangesListener?.let {
			binding.toolbarLayout.alHome.removeOnOffsetChangedListener(it)
		}
	}

	override fun onRefresh() {
		// The offline check runs only while the activity is resumed. Otherwise the refresh intent
		// is sent without checking.
		if (isActivityAtLeast(Lifecycle.State.RESUMED)) {
			val connectivityManager = requireContext().getSystemService(ConnectivityManager::class.java)
			val networkCapabilities = connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
			// WiFi is checked before cellular, and cellular before VPN. A VPN running over WiFi
			// has both transports and maps to WIFI. With no capabilities the result is NONE.
			val connection = when {
				networkCapabilities == null -> BringNetworkUtil.Connection.NONE
				networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> BringNetworkUtil.Connection.WIFI
				networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> BringNetworkUtil.Connection.MOBILE
				networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> BringNetworkUtil.Connection.VPN
				else -> BringNetworkUtil.Connection.NONE
			}
			when (connection) {
				BringNetworkUtil.Connection.WIFI, BringNetworkUtil.Connection.MOBILE, BringNetworkUtil.Connection.VPN -> {}
				// When offline the spinner is stopped and no intent is emitted.
				BringNetworkUtil.Connection.NONE -> {
					Timber.d("Offline, NOT SYNCING...")
					binding.bringSwipeRefreshLayout.isRefreshing = false
					return
				}
			}
		}
		onRefreshIntent.accept(true)
	}

	override fun onResume() {
		super.onResume()
		appBarOffsetChangesListener?.let {
			binding.toolbarLayout.alHome.addOnOffsetChangedListener(it)
		}
		// Makes searchViewStateIntent emit the sheet's current state again.
		homeViewResumed.accept(true)

		navigator.fragment = this
		if (userSettings.preferences.readBooleanPreference(BringPreferenceKey.POCKETLOCK_ENABLED)) {
			pocketLock?.let { pocketLock ->
				val activity = pocketLock.activity.get()
				if (activity != null) {
					Timber.d("enable pocket lock.")
					val sensorManager = activity.getSystemService(SensorManager::class.java)
					sensorManager?.registerListener(
						pocketLock,
						sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY),
						SensorManager.SENSOR_DELAY_UI
					)
					activity.window.addFlags(
						WindowManager
							.LayoutParams.FLAG_KEEP_SCREEN_ON
					)
					pocketLock.enabled = true
				}
			}
		}

		// wait until the main view has been measured
		val clMainView = binding.clMainView
		// A layout can pass with zero size, so the listener waits for a non-zero measure, then
		// removes itself and records the app bar height once per resume.
		clMainView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
			override fun onGlobalLayout() {
				if (clMainView.measuredWidth > 0 && clMainView.measuredHeight > 0) {
					clMainView.viewTreeObserver.removeOnGlobalLayoutListener(this)
					expandedToolbarHeight = binding.toolbarLayout.alHome.height
				}
			}
		})
		// Clears any spinner left over from before the pause.
		binding.bringSwipeRefreshLayout.isRefreshing = false

		visibilityTrackingDisposable.add(
			homeViewRecyclerViewManager
				.visibilityTracker
				.startTracking()
				.doOnError { throwable ->
					crashReporting.logAndReport(
						throwable,
						"failure in visibility tracking"
					)
				}
				.subscribe()
		)
	}

	override fun onStart() {
		super.onStart()

		// Deeplink arguments are handled before the streams below are subscribed.
		arguments?.let { handleArguments(it) }

		// Both sources start with COLLAPSED, so combineLatest emits at once and impression
		// tracking starts enabled. For example, search EXPANDED gives false, and search COLLAPSED
		// with item HIDDEN gives true.
		addDisposable(
			Observable.combineLatest(
				Observable.concatArray(
					Observable.just(BottomSheetBehavior.STATE_COLLAPSED),
					searchViewStateIntent
				),

				Observable.concatArray(
					Observable.just(BottomSheetBehavior.STATE_COLLAPSED),
					itemDetailStateIntent
				),

				BiFunction { searchState: Int, itemState: Int ->
					homeViewAdapter
						.impressionTrackingEnabled
						.accept(
							searchState == BottomSheetBehavior.STATE_COLLAPSED &&
								(itemState == BottomSheetBehavior.STATE_COLLAPSED || itemState == BottomSheetBehavior.STATE_HIDDEN)
						)
				}
			)
				.subscribe()
		)
		// Forwards adapter item events to the view's relay on the main thread. An error is logged
		// and ends this subscription.
		addDisposable(
			homeViewAdapter
				.itemEvents
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext { event -> itemEvents.accept(event) }
				.subscribe(
					/* onNext = */ { },
					/* onError = */ { throwable -> Timber.e(throwable) }
				)
		)
		addDisposable(
			binding.toolbarLayout.pvUsers
				.clicks()
				.doOnNext(ListMembersConsumer(this))
				.subscribe()
		)
		// Each arrow click is logged and passed through the tracking consumer and then the
		// search-sheet consumer, in that order, before the list scrolls.
		addDisposable(
			homeViewAdapter
				.arrowAnimationClickedIntent
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext { state -> Timber.d("Arrow state: $state") }
				.doOnNext(ActivatorClickTrackingConsumer(this))
				.doOnNext(SearchBottomSheetExpandConsumer(this))
				.subscribe(
					/* onNext = */
					{
						// Scrolls down by half the list's height. For example, a height of 1600 px
						// scrolls by 800 px.
						binding.rvMainView.smoothScrollBy(0, binding.rvMainView.height / 2)
					},
					/* onError = */
					{ throwable -> Timber.e(throwable) }
				)
		)
	}

	override fun onStop() {
		super.onStop()
		// Once stopped, onBackPressed no longer starts the list chooser.
		navigator.fragment = null
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?,
	) {
		super.onViewCreated(view, savedInstanceState)

		// The two always-visible actions come from the view state; "more" opens the bottom menu
		// sheet with the other items.
		requireActivity().addMenuProvider(BringHomeViewMenuProvider(this), viewLifecycleOwner)

		// The activity is held weakly, and the pocket lock reads it through get() in onResume and
		// onPause.
		pocketLock = BringPocketLock(
			WeakReference(bringBaseActivity)
		)

		// SEARCH SHEET
		searchBottomSheetCallback = BringHomeViewBottomSheetCallback(
			this,
			binding,
			true,
			false,
			lazy(BringHomeViewFragmentExpandedToolbarHeightProvider(this))
		)
		searchBottomSheetBehaviour.addBottomSheetCallback(searchBottomSheetCallback)
		binding.scrimLayer.setOnClickListener { searchBottomSheetBehaviour.dismiss() }
		// Keeps the sheet's peek height from being raised by the system gesture inset.
		searchBottomSheetBehaviour.isGestureInsetBottomIgnored = true

		// ITEM DETAILS SHEET
		itemDetailsBottomSheetBehaviour.addBottomSheetCallback(
			object : BottomSheetBehavior.BottomSheetCallback() {
				// Every new state is forwarded, while slide offsets are ignored.
				override fun onStateChanged(bottomSheet: View, newState: Int) {
					itemDetailStateIntent.accept(newState)
				}

				override fun onSlide(bottomSheet: View, slideOffset: Float) {}
			}
		)

		binding.bringSwipeRefreshLayout.setOnRefreshListener(this)
		binding.bringSwipeRefreshLayout.setColorSchemeResources(R.color.loader)

		// RECYCLER VIEW
		val rvMainView = binding.rvMainView
		// The same adapter that homeViewAdapter returns.
		rvMainView.adapter = homeViewRecyclerViewManager.homeViewAdapter
		val gridLayoutManager = homeViewRecyclerViewManager.gridLayoutManager
		rvMainView.layoutManager = gridLayoutManager
		rvMainView.setHasFixedSize(true)
		// The tracker watches scrolling here, and onResume starts its tracking stream.
		rvMainView.addOnScrollListener(homeViewRecyclerViewManager.visibilityTracker)
		rvMainView.addItemDecoration(
			MainViewDecorator(
				gridLayoutManager.spanCount,
				setOf<Class<out RecyclerView.ViewHolder>>(BringItemViewHolder::class.java),
				setOf<Class<out RecyclerView.ViewHolder>>(
					BringBrochureListViewHolder::class.java,
					BringWalletHorizontalViewHolder::class.java,
					BringRetailerHorizontalViewHolder::class.java,
					RetailerActivatorSectionViewHolder::class.java,
					BringCollapsibleSectionViewHolder::class.java,
					RecentlySectionViewHolder::class.java,
					WalletSectionViewHolder::class.java
				),
				rvMainView.context.resources.getDimensionPixelSize(R.dimen.home_view_horizontal_margin)
			)
		)
		rvMainView.addItemDecoration(
			VerticalSpaceItemDecoration(
				0,
				rvMainView.resources.getDimensionPixelSize(R.dimen.bring_margin),
				0,
				12,
				setOf(BringMessageViewHolder::class.java)
			)
		)

		// drag selection of the recently used items
		val dragSelectTouchListener = DragSelectTouchListener.create(
			rvMainView.context,
			BringHomeViewRecyclerViewManager.DragSelectionListener(rvMainView)
		) {
			hotspotHeight = 96.dip2px()
			mode = Mode.RANGE
		}
		dragSelectTouchListener.setIsActive(false, -1)
		rvMainView.addOnItemTouchListener(dragSelectTouchListener)
		recentlySelectDragTouchListener = dragSelectTouchListener

		// TOOLBAR
		setToolbar(this, null, binding.toolbarLayout.toolbar)
		// Does nothing when no home list UUID is stored.
		binding.toolbarLayout.tvBackHomeList.setOnClickListener {
			userSettings.homeListUuid?.let { listSwitchIntent.accept(it) }
		}

		// This listener stays attached for the view's lifetime and enables pull-to-refresh only
		// while the app bar is fully expanded, at offset 0.
		binding.toolbarLayout.alHome.addOnOffsetChangedListener(
			AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
				binding.bringSwipeRefreshLayout.isEnabled = verticalOffset == 0
			}
		)
		appBarOffsetChangesListener = object : AppBarLayout.OnOffsetChangedListener {
			override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
				val totalScrollRange = appBarLayout.totalScrollRange
				if (totalScrollRange > 0) {
					// The offset runs from 0 down to -totalScrollRange. For example, a range of
					// 300 and an offset of -150 give an alpha of 0.5, and full collapse gives 0.
					// The check above avoids dividing by zero.
					binding.toolbarLayout.tvExpandedTitle.alpha =
						1f + verticalOffset.toFloat() / totalScrollRange
				}
			}
		}

		// Pads the toolbar top by the status-bar inset and returns the insets unconsumed so child
		// views still receive them.
		ViewCompat.setOnApplyWindowInsetsListener(binding.toolbarLayout.alHome) { _, insets ->
			binding.toolbarLayout.toolbar.updatePadding(
				top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
			)
			insets
		}
	}

	/**
	 * Tells the host to keep the main navigation bar visible while this sheet's arguments apply.
	 */
	override fun provideArguments(): Bundle =
		Bundle().apply {
			putBoolean(
				"MAIN_NAVIGATION_BAR_VISIBLE",
				true
			)
		}

	override fun willBeDisplayedForFirstTime(args: Bundle?) {}

	override fun willBeDisplayed() {
		// we could be preselected, but not visible, don't lie to tracking..
		if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
			performScreenTracking()
		}
	}

	override fun willBeHidden() {
		// make sure any sheet in this fragment is dismissed
		searchBottomSheetBehaviour.dismiss()
		itemDetailsBottomSheetBehaviour.dismiss()
	}

	override fun tabSelected() {
		userBehaviourTracker.trackShoppingListVisit()
	}

	override fun tabReselected() {
		// Reselecting the tab jumps back to the first cell.
		scrollToTop()
	}

	/** Scroll the RecyclerView to the first position. */
	fun scrollToTop() {
		// Jumps directly to position 0, without a smooth scroll.
		homeViewRecyclerViewManager.gridLayoutManager.scrollToPosition(0)
	}

	/**
	 * A null or disabled action hides the item. Otherwise the icon is set, the badge registered
	 * for this item id is attached or detached to match hasBadge, and the item is shown.
	 */
	fun MenuItem.updateActionMenuItem(actionMenuItem: BringViewMenuItem.ActionMenuItem?) {
		if (actionMenuItem == null || !actionMenuItem.isEnabled) {
			isVisible = false
			return
		}

		setIcon(actionMenuItem.icon)

		if (actionMenuItem.hasBadge) {
			val badgeDrawable = menuBadgeDrawables[itemId]
			if (badgeDrawable != null) {
				BadgeUtils.attachBadgeDrawable(
					badgeDrawable,
					binding.toolbarLayout.toolbar,
					itemId
				)
			}
		} else {
			val badgeDrawable = menuBadgeDrawables[itemId]
			if (badgeDrawable != null) {
				BadgeUtils.detachBadgeDrawable(
					badgeDrawable,
					binding.toolbarLayout.toolbar,
					itemId
				)
			}
		}
		isVisible = true
	}

	/**
	 * This method handles the arguments we can get when the home view is
	 * triggered via deeplink with some action
	 */
	fun handleArguments(arguments: Bundle) {
		// Extra values nested in their own bundle. Only scrollToSectionId is read from it.
		val deeplinkExtras = arguments.getParcelable<Bundle>("deeplink_extras")

		// With both keys, the item is added and a dialog is shown whose positive button finishes
		// the activity. With only addItemDeeplink, the item is just added.
		if (arguments.containsKey("addItemDeeplink")
			&& arguments.containsKey("Belbelio")
		) {
			// coming from belbelio
			(arguments.getParcelable<Parcelable>("addItemDeeplink") as? Uri)?.let { uri ->
				addItemFromDeeplink.accept(uri)
			}
			BringSimpleDialogWithIcon.DialogBuilder(requireActivity()).apply {
				showSkipButton = true
				titleResId =
					R.string.BRING_SUCCESS_MESSAGE_TEXT_BELBELIO_SPONSORED_PRODUCTS
				imageDrawable = R.drawable.image_belbelio_logo
				positiveListener = { this@BringHomeViewFragment.requireActivity().finish() }
				positiveResId =
					R.string.BRING_SUCCESS_MESSAGE_BACK_TO_BELBELIO_BUTTON_TEXT
			}.show()
		} else if (arguments.containsKey("addItemDeeplink")) {
			(arguments.getParcelable<Parcelable>("addItemDeeplink") as? Uri)?.let { uri ->
				addItemFromDeeplink.accept(uri)
			}
		}

		// Only the presence of the key is checked. The query value is not read here.
		if (arguments.containsKey("searchQuery")) {
			searchBottomSheetBehaviour.expand()
		}

		if (arguments.containsKey("listUuid")) {
			// A missing value becomes an empty string, which is then compared, ignoring case, with
			// the current list UUID.
			val listUuid =
				arguments.getString("listUuid", "")
			if (!listUuid.equals(
					userSettings.bringListUuid,
					ignoreCase = true
				)
			) {
				listSwitchIntent.accept(listUuid)
			}
		}

		deeplinkExtras?.let {
			it.getString("scrollToSectionId")
				?.let { sectionId ->
					Timber.d("Open $sectionId so that we can scroll to it")
					scrollToSectionIntent.accept(sectionId)
					pendingScrollToSectionId = sectionId
				}
		}

		if ("addItem" == arguments.getString("appShortcut", null)) {
			searchBottomSheetBehaviour.expand()
		}

		// remove all arguments once they have been handled
		this.arguments?.clear()
	}

	override fun handleNewArguments(newArguments: Bundle?) {
		// if the home view is visible, we want to handle new arguments immediately
		if (newArguments != null && isActivityAtLeast(Lifecycle.State.STARTED)) {
			handleArguments(newArguments)
		}
	}

	/**
	 * Only ADD_ORDER scrolls. The app bar is expanded without animation and the last purchase is
	 * placed statusBarOffset px below the top. For example, index 7 with an offset of 24 puts cell
	 * 7 at 24 px. Returns whether it scrolled.
	 */
	fun scrollToLastItemAddedDuringSearch(viewState: BringHomeViewState): Boolean {
		return if (viewState.purchaseSortingMethod == PurchaseSortMethod.ADD_ORDER) {
			val lastPurchaseIndex =
				viewState
					.cellsHolder
					.indexOfLastPurchase

			binding.toolbarLayout.alHome.setExpanded(true, false)
			homeViewRecyclerViewManager.gridLayoutManager.scrollToPositionWithOffset(
				lastPurchaseIndex,
				statusBarOffset
			)

			true
		} else {
			false
		}
	}

}
