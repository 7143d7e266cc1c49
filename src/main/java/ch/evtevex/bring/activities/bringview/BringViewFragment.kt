/*
 * Shows the main shopping screen: a grid of items and sections, a search field, top action
 * buttons, and a drawer that holds the list chooser. It follows an MVI pattern. User actions go
 * into relays and adapter streams that the presenter consumes, and the presenter answers with
 * BringViewState objects through render, which updates the adapter, the toolbar theme, the coach
 * marks and the menu buttons. onViewCreated builds the grid, drawer and search, onStart attaches
 * the Rx click, text and message subscriptions through addDisposable, and Otto bus registration
 * and the coach mark layout listener are active between onResume and onPause. Sync results arrive
 * as bus events, which stop the pull-to-refresh spinner and may redirect to list creation or
 * catalog migration.
 */
package ch.evtevex.bring.activities.bringview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import ch.evtevex.bring.BringApplication
import ch.evtevex.bring.R
import ch.evtevex.bring.activities.BringMainViewActivity
import ch.evtevex.bring.activities.bringview.listchooser.BringListChooserFragment
import ch.evtevex.bring.ad.nativeAds.BringAdManager
import ch.evtevex.bring.ad.nativeAds.BringEventManager
import ch.evtevex.bring.ad.productIntro.BringAdProductIntroManager
import ch.evtevex.bring.ad.recommendations.BringRecommendationManager
import ch.evtevex.bring.ad.sectionLead.BringAdSectionLead
import ch.evtevex.bring.ad.sectionLead.BringSectionLeadManager
import ch.evtevex.bring.animation.BringAnimator
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.base.activities.base.BringMainViewFragment
import ch.evtevex.bring.base.activities.base.BringMviBaseFragment
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.base.helpers.UiUtil
import ch.evtevex.bring.base.views.BringEditText
import ch.evtevex.bring.base.views.makeToastWithTwoText
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.coach.BringCoach
import ch.evtevex.bring.coach.BringCoachMarkAnchor
import ch.evtevex.bring.core.BringModelManager
import ch.evtevex.bring.experiments.BringExperimentsTracker
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.helpers.BringActionBarDecorator
import ch.evtevex.bring.helpers.BringItemDecorationsProvider
import ch.evtevex.bring.helpers.BringListActivator
import ch.evtevex.bring.helpers.BringListSwitcher
import ch.evtevex.bring.helpers.BringPocketLock
import ch.evtevex.bring.helpers.BringShareableUiHelper
import ch.evtevex.bring.helpers.BringSpecificationExtractor
import ch.evtevex.bring.helpers.BringThemeManager
import ch.evtevex.bring.lib.BringBaseApplication
import ch.evtevex.bring.lib.bus.BringLocalSyncFinishedEvent
import ch.evtevex.bring.lib.bus.BringNotificationReceivedEvent
import ch.evtevex.bring.lib.bus.BringNotificationSentEvent
import ch.evtevex.bring.lib.bus.BringSyncFinishedEvent
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.helpers.BringLocalModelStore
import ch.evtevex.bring.lib.helpers.BringNetworkUtil
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.lib.icons.BringItemLockedManager
import ch.evtevex.bring.lib.icons.BringShareableManager
import ch.evtevex.bring.lib.migration.BringArticleCatalogMigrater
import ch.evtevex.bring.lib.model.BringModel
import ch.evtevex.bring.lib.model.BringTheme
import ch.evtevex.bring.lib.model.BringUserList
import ch.evtevex.bring.lib.persistence.dao.BringListDao
import ch.evtevex.bring.lib.rest.service.BringLocalListStore
import ch.evtevex.bring.lib.rest.service.BringLocalUserItemStore
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore
import ch.evtevex.bring.misc.messages.BringMessageManager
import ch.evtevex.bring.offers.manager.BringOffersManager
import ch.evtevex.bring.offers.ui.reinitializeTracking
import ch.evtevex.bring.offers.ui.overview.BringOpenBrochureEvent
import ch.evtevex.bring.suggestions.ui.BringPantryItemViewModel
import ch.evtevex.bring.suggestions.ui.BringSuggestionLocalStore
import ch.evtevex.bring.ui.getCenterLocationOfView
import ch.evtevex.bring.ui.getCenterPositionOfFirstItem
import ch.evtevex.bring.ui.getLeftCenterPosition
import ch.evtevex.bring.ui.getRightCenterPosition
import ch.evtevex.bring.ui.recyclerview.VerticalSpaceItemDecoration
import ch.evtevex.bring.ui.recyclerview.VisibilityTracker
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.views.BringSectionBackgroundDecoration
import ch.evtevex.bring.views.RoundedBackgroundSpan
import ch.evtevex.bring.wallet.ui.show.BringLoyaltyCardShowDialog

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.snackbar.Snackbar
import com.google.common.collect.Maps
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import com.squareup.picasso.Picasso

import dagger.Module
import dagger.Provides

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.android.synthetic.main.fragment_main_view.*

import timber.log.Timber

/**
 * Serves at once as the presenter's view, the pull-to-refresh listener, the grid adapter's click
 * listener, the drawer's list chooser listener and a main view page. Each interface routes its
 * callbacks either into the presenter's intent streams or to the navigator.
 */
class BringViewFragment : BringMviBaseFragment<BringHomeView, BringHomePresenter>(), SwipeRefreshLayout.OnRefreshListener, BringHomeView, BringViewAdapter.BringViewAdapterListener, BringListChooserFragment.BringListChooserListener, BringMainViewFragment {

    @Inject
    internal lateinit var bringViewNavigator: BringViewNavigator

    @Inject
    internal lateinit var messageCenterManager: BringMessageManager

    @Inject
    internal lateinit var bringRecommendationManager: BringRecommendationManager

    @Inject
    internal lateinit var activatorScreenManager: BringActivatorScreenManager

    @Inject
    internal lateinit var bringListDao: BringListDao

    @Inject
    internal lateinit var bringViewCoachmarkProvider: BringViewCoachmarkProvider

    @Inject
    internal lateinit var sectionLeadManager: BringSectionLeadManager

    @Inject
    internal lateinit var experimentsTracker: BringExperimentsTracker

    @Inject
    internal lateinit var bus: Bus

    @Inject
    internal lateinit var bringUserSettings: BringUserSettings

    @Inject
    internal lateinit var bringLocalUserStore: BringLocalUserStore

    @Inject
    internal lateinit var bringThemeManager: BringThemeManager

    @Inject
    internal lateinit var bringLocalListStore: BringLocalListStore

    @Inject
    internal lateinit var bringAdManager: BringAdManager

    @Inject
    internal lateinit var bringIconLoader: BringIconLoader

    @Inject
    internal lateinit var bringModel: BringModel

    @Inject
    internal lateinit var localUserItemStore: BringLocalUserItemStore

    @Inject
    internal lateinit var eventManager: BringEventManager

    @Inject
    internal lateinit var bringListActivator: BringListActivator

    @Inject
    internal lateinit var bringModelManager: BringModelManager

    @Inject
    internal lateinit var bringItemDecorationsProvider: BringItemDecorationsProvider

    @Inject
    internal lateinit var listSwitcher: BringListSwitcher

    @Inject
    internal lateinit var offersManager: BringOffersManager

    @Inject
    internal lateinit var shareableManager: BringShareableManager

    @Inject
    internal lateinit var picasso: Picasso

    @Inject
    internal lateinit var bringItemLockedManager: BringItemLockedManager

    /**
     * Handed back unchanged by createPresenter, so the MVI base class drives this injected
     * instance instead of building its own.
     */
    @Inject
    internal lateinit var presenter: BringHomePresenter

    @Inject
    internal lateinit var coach: BringCoach

    @Inject
    internal lateinit var crashReporting: BringCrashReporting

    @Inject
    internal lateinit var googleAnalyticsTracker: BringGoogleAnalyticsTracker

    @Inject
    internal lateinit var suggestionLocalStore: BringSuggestionLocalStore

    @Inject
    internal lateinit var localizationSystem: BringLocalizationSystem

    @Inject
    internal lateinit var articleCatalogMigrater: BringArticleCatalogMigrater

    /**
     * Receives a BringSearch from filterBringItems for every non-empty edit of the search field.
     * The presenter reads it through searchTextIntent.
     */
    private val searchTextIntent = PublishRelay.create<BringSearch>()
    /**
     * Emits true from clearSearch, but only while the clear button is still visible, so a search
     * that never started sends no end event.
     */
    private val endSearchIntent = PublishRelay.create<Boolean>()
    /**
     * Gets input from the primary and secondary top buttons and from every bottom sheet opened by
     * the more button. menuItemIntent returns it without share.
     */
    private val menuItemIntent = PublishRelay.create<BringViewMenuItem.ActionMenuItem>()
    /**
     * Created in onViewCreated. Every updateToolbarTheme call needs this to be set already.
     */
    private lateinit var actionBarDecorator: BringActionBarDecorator
    /**
     * Splits the search text into a name and a specification. Both the text change and after-text
     * change listeners use it.
     */
    private val specificationExtractor = BringSpecificationExtractor()
    /**
     * Assigned in setupBringGrid. The stream accessors near the end of the class read it, so they
     * need onViewCreated to have run first.
     */
    private lateinit var adapter: BringViewAdapter
    /**
     * Created in setupBringGrid, then shared by the adapter and the grid's scroll listener.
     * onStart starts it with a non-null assertion.
     */
    private var visibilityTracker: VisibilityTracker? = null
    /**
     * Held through a weak activity reference. It is enabled in onResume and disabled in onPause,
     * and only when the user setting is on.
     */
    private var pocketLock: BringPocketLock? = null

    /**
     * clearSearch sets this to false while it empties the field. The text, after-text and editor
     * action listeners then ignore the change it causes, and the focus listener skips its clearing
     * branch.
     */
    private var observe = true

    /**
     * Stays null until the first layout pass after onResume that happens with the drawer closed.
     * render shows coach marks only once this is set.
     */
    private var anchorPoints: HashMap<BringCoachMarkAnchor, Point>? = null
    /**
     * Kept as a field so onPause can detach it in case it never found a closed drawer and is still
     * registered.
     */
    private var coachMarkLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Taken from the activity on each onResume and used to register with and unregister from the
     * event bus.
     */
    private var bringApplication: BringBaseApplication? = null
    /**
     * The last state given to render. Click handlers read it when the click happens, and render
     * reads it for the previous menu items before replacing it.
     */
    private var currentViewState: BringViewState? = null

    /**
     * Search state comes from the clear button's visibility, not from the text. Every show or hide
     * of that button changes what this returns.
     */
    private val isSearching: Boolean
        get() {
            val clearSearchButton = requireView().findViewById<ImageButton>(R.id.btnClearSearch)
            return clearSearchButton.visibility == View.VISIBLE
        }

    /**
     * Left center of the search field moved right by 24dp converted to pixels, used as the
     * SEARCH_START coach mark anchor.
     */
    private val searchLocation: Point
        get() {
            val bringSearchField = requireView().findViewById<BringEditText>(R.id.bringSearchField)
            val searchLocation = getLeftCenterPosition(bringSearchField)
            searchLocation.x += 24.dip2px()
            return searchLocation
        }

    /**
     * Null once the fragment is detached. The cast throws if a host of another type is attached.
     */
    private val mainViewActivity: BringMainViewActivity?
        get() = activity as BringMainViewActivity?

    private val isActivityResumed: Boolean
        get() = isActivityAtLeast(Lifecycle.State.RESUMED)

    /**
     * setHasOptionsMenu is needed so that onOptionsItemSelected receives the home button taps.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_main_view, container, false)
    }

    /**
     * setupBringGrid has to run here because onStart relies on the adapter and the visibility
     * tracker it creates. The decorator is built first because later toolbar updates use it. The
     * base class's onViewCreated runs last, after all views are wired.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bringViewActivity = activity!!
        val bringApp = bringViewActivity.application as BringApplication

        actionBarDecorator = BringActionBarDecorator(bringLocalListStore, bringThemeManager)
        setupPocketLock()
        setupListChooser()
        setupSearch()
        setupNotificationsView(bringApp)
        setupBringGrid()

        // Animates layout changes in the root layout, such as the notification view appearing,
        // using the shared default duration.
        BringAnimator.setupNotificationLayoutTransition(bringViewLayout,
                resources.getInteger(ch.evtevex.bring.base.R.integer.bring_default_animation_duration))
        reinitializeTracking(bringViewActivity, offersManager)
        experimentsTracker.trackExperimentsParticipation()

        // Clears the toolbar's default title text.
        bringMainToolbar.setTitle("")

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The home button shows the hamburger icon set in updateToolbar, so tapping it opens the list
     * chooser drawer. Any other item goes to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item != null && item.itemId == android.R.id.home) {
            showListChooser()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }


    override fun createPresenter(): BringHomePresenter {
        return presenter
    }

    /**
     * Runs in this order: the toolbar is claimed, search listeners are attached, activator screens
     * are shown when needed, pending arguments are handled, and then tracking, messages and
     * loyalty card clicks are subscribed. Each subscription goes to addDisposable.
     */
    override fun onStart() {
        super.onStart()

        updateToolbar()
        setSearchListeners()
        activatorScreenManager.showActivatorScreensIfNeeded(activity as BringBaseActivity?)

        handleArguments(arguments)

        // A successful completion of the tracker is ignored. Only failures are reported to crash
        // reporting.
        val visibilitiyStartTrackingDisposable = visibilityTracker!!.startTracking().subscribe(
                { },
                { crashReporting.logAndReport(it, "failure in visibility tracking") })

        addDisposable(visibilitiyStartTrackingDisposable)

        // Each message is an optional. A present message can force the activator and open its
        // link, can be dismissed automatically, or both, because the two checks are independent.
        val loadMessagesDisposable = messageCenterManager.messageStream().subscribe(
                { optMessage ->
                    if (optMessage.isPresent && optMessage.get().shouldForceActivatorNow) {
                        messageCenterManager.forceActivator(optMessage.get())

                        BringOpenUrlHelper.openUrl(context, messageCenterManager.getForcedLink(optMessage.get()))
                    }
                    if (optMessage.isPresent && optMessage.get().shouldDismissNow) {
                        messageCenterManager.autoDismissMessage(optMessage.get())
                    }
                },
                { crashReporting.logAndReport(it, "failure in loading messages") })

        addDisposable(loadMessagesDisposable)

        // A loyalty card tapped in the grid opens its dialog in the child fragment manager. Errors
        // on this stream are ignored.
        val bringLoyaltyCardClickedDisposable = adapter.loyaltyCardClicked.doOnNext { bringLoyaltyCard ->
            BringLoyaltyCardShowDialog.newInstance(bringLoyaltyCard).show(childFragmentManager, "")
        }.subscribe({ }, { })

        addDisposable(bringLoyaltyCardClickedDisposable)

        setMenuItemListeners()

        suggestionLocalStore.loadSuggestionsForMain()
    }

    /**
     * Each button looks up its item in currentViewState at the moment of the click. Clicks before
     * the first render, or on a slot with no item, send nothing.
     */
    private fun setMenuItemListeners() {
        val primaryDisposable = RxView.clicks(btnTopPrimary)
                .doOnNext {
                    currentViewState?.let {
                        it.menuItems.primaryItem?.let { item ->
                            menuItemIntent.accept(item)
                        }
                    }
                }
                .subscribe({}, {})

        addDisposable(primaryDisposable)

        val secondaryDisposable = RxView.clicks(btnTopSecondary)
                .doOnNext {
                    currentViewState?.let {
                        it.menuItems.secondaryItem?.let { item ->
                            menuItemIntent.accept(item)
                        }
                    }
                }
                .subscribe({}, {})

        addDisposable(secondaryDisposable)

        // Opens only while the activity is resumed. showNow adds the sheet at once, then the
        // sheet's own intents are forwarded into menuItemIntent. Every opening adds one more
        // forwarding subscription and one analytics event.
        val moreDisposable = RxView.clicks(btnTopMore)
                .doOnNext {
                    currentViewState?.let {
                        val menuItems = it.menuItems
                        if (isActivityResumed) {
                            val bottomSheet = BringViewBottomMenuSheet.newInstance(menuItems.otherItems)
                            bottomSheet.showNow(fragmentManager!!, "BringViewBottomMenuSheet")
                            addDisposable(bottomSheet.menuItemIntent().subscribe(menuItemIntent))
                            googleAnalyticsTracker.trackEvent("MainViewMenu", "Open")
                        }
                    }
                }
                .subscribe({}, {})

        addDisposable(moreDisposable)
    }

    override fun onResume() {
        super.onResume()

        bringApplication = mainViewActivity?.bringApplication

        enablePocketLockIfActivatedByUser()

        coach.didUseBring()

        // Anchors can only be measured once the layout is done and the drawer is closed. While the
        // drawer is open, the listener stays attached and tries again on the next layout pass.
        // After a successful pass it removes itself, so anchors are computed once per resume.
        coachMarkLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (!isDrawerOpen) {
                    anchorPoints = createAnchorPoints()
                    bringViewLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        }

        bringViewLayout.viewTreeObserver.addOnGlobalLayoutListener(coachMarkLayoutListener)

        updateNotificationView()
        // Stops any spinner still showing from a refresh that did not finish before the fragment
        // was paused.
        bringSwipeRefreshLayout.isRefreshing = false

        // Sets the clear button from the field's text. Because isSearching reads the button, this
        // also restores the search state after a resume.
        if (bringSearchField.text.isNullOrBlank()) {
            hideClearSearchButton()
        } else {
            showClearSearchButton()
        }

        // Registration here and unregistration in onPause mean the @Subscribe methods only get
        // events while the fragment is resumed.
        bringApplication?.registerOnBus(this)
    }

    override fun onPause() {
        super.onPause()

        bringApplication?.unregisterOnBus(this)

        // Detaches the coach mark listener if it is still waiting for a layout with the drawer
        // closed.
        if (coachMarkLayoutListener != null) {
            bringViewLayout.viewTreeObserver.removeOnGlobalLayoutListener(coachMarkLayoutListener)
        }

        // Uses the same setting check as enablePocketLockIfActivatedByUser, so disable only
        // follows an enable that actually happened.
        if (bringUserSettings.pocketLockEnabled) {
            pocketLock?.disable()
        }
    }

    /**
     * Shows a long snackbar on the root layout: the sent text on success, the generic error text
     * otherwise.
     */
    @Subscribe
    fun bringNotificationSent(event: BringNotificationSentEvent) {
        if (event.isSuccess) {
            Snackbar.make(bringViewLayout!!, getString(ch.evtevex.bring.ui.R.string.NOTIFICATION_SENT), Snackbar.LENGTH_LONG).show()
        } else {
            Snackbar.make(bringViewLayout!!, getString(ch.evtevex.bring.ui.R.string.ERROR), Snackbar.LENGTH_LONG).show()
        }
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe
    fun bringNotificationReceived(event: BringNotificationReceivedEvent) {
        // Posting to the layout's queue delays the notification refresh until the current work on
        // the view's thread is done.
        bringViewLayout.post { updateNotificationView() }
    }

    /**
     * The drawer closes before the list switch, and suggestions are reloaded for the newly
     * selected list.
     */
    override fun onBringUserListSelected(userList: BringUserList) {
        closeDrawer()
        switchToList(userList.listUuid)

        suggestionLocalStore.loadSuggestionsForMain()
    }

    override fun onClickedListSettings(userList: BringUserList) {
        closeDrawer()
        bringViewNavigator.showListSettings(userList)
    }

    override fun onClickedAddFriends(userList: BringUserList) {
        closeDrawer()
        bringViewNavigator.showAddFriends(userList)
    }

    /**
     * Anonymous users are sent to registration and the click is tracked as unregistered.
     * Registered users open list creation with the themes in priority order.
     */
    override fun onClickedCreateList() {
        if (bringLocalUserStore.myselfIsAnonymous()) {
            bringViewNavigator.showRegistration(false)
            googleAnalyticsTracker.trackEvent("ListChooserCreateList", "Unregistered")
        } else {
            googleAnalyticsTracker.trackEvent("ListChooserCreateList", "Registered")
            val bringListThemes = bringThemeManager.allThemesPrioritized
            bringViewNavigator.showCreateListWithThemes(bringListThemes)
        }
    }

    /**
     * Moves the activator theme to the front of the theme list before list creation opens. For
     * example [A, B, C] with activator C becomes [C, A, B]. Anonymous users go to registration
     * instead and no activator selection is recorded.
     */
    override fun onClickedListActivator(activatorTheme: BringTheme) {
        googleAnalyticsTracker.trackEvent("ListChooserActivatorHit", activatorTheme.key)

        if (bringLocalUserStore.myselfIsAnonymous()) {
            bringViewNavigator.showRegistration(false)
        } else {
            val bringListThemes = bringThemeManager.allThemesPrioritized
            bringListThemes.remove(activatorTheme)
            bringListThemes.add(0, activatorTheme)
            bringViewNavigator.showCreateListWithThemes(bringListThemes)
            bringListActivator.selectedThemeActivator()
        }
    }

    /**
     * Anonymous users go to registration, and the event is logged under the same create-list
     * category as onClickedCreateList. Registered users open their user setup screen.
     */
    override fun onClickedUserProfile() {
        if (bringLocalUserStore.myselfIsAnonymous()) {
            bringViewNavigator.showRegistration(true)
            googleAnalyticsTracker.trackEvent("ListChooserCreateList", "Unregistered")
        } else {
            bringViewNavigator.gotoUserSetupActiviy()
        }
    }

    /**
     * Called again on a visible page, this only scrolls the grid back to the top.
     */
    override fun refresh() {
        scrollToFirst()
    }

    /**
     * Leaving the page ends any search in progress and hides the keyboard.
     */
    override fun willBeHidden() {
        closeSearch()
    }

    /**
     * Claims the toolbar for this page again and records the screen manually, because automatic
     * screen tracking is turned off below.
     */
    override fun willBeDisplayed() {
        updateToolbar()

        performScreenTracking()
    }

    //BackPress
    override fun onBackPressed(): Boolean {
        if (bringSearchField != null && bringSearchField.hasFocus()) {
            closeSearch()
            return true
        } else if (isDrawerOpen) {
            closeDrawer()
            return true
        }
        return false
    }

    /**
     * Handles four optional keys: a search query to prefill, a list to switch to, an icon hash to
     * unlock, and the "addItem" app shortcut that focuses the search field. Arguments are cleared
     * at the end, so the next onStart does not apply them again.
     */
    fun handleArguments(arguments: Bundle?) {
        if (arguments == null) {
            return
        }
        if (arguments.containsKey("searchQuery")) {
            val query = arguments.getString("searchQuery", "")
            bringSearchField.setText(query)
        }
        if (arguments.containsKey("listUuid")) {
            val listUuid = arguments.getString("listUuid", "")

            // The comparison ignores case, so "ABC" and "abc" count as the current list and cause
            // no switch.
            if (!bringUserSettings.nordaDexListUUID().equals(listUuid, ignoreCase = true)) {
                switchToList(listUuid)
            }
        }

        if (arguments.containsKey("unlockIconHash")) {
            val hash = arguments.getString("unlockIconHash", "")
            val uiHelper = BringShareableUiHelper(bringModel, shareableManager, bringItemLockedManager, bringModelManager)
            uiHelper.unlockIconWithHash(fragmentManager, hash)
            // Redraws every item so that icons affected by the unlock show their new state.
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
        }

        if ("addItem" == arguments.getString("appShortcut", null)) {
            focusSearchField()
        }

        setArguments(null)
    }

    /**
     * Applies a state from the presenter. The adapter gets the flattened cells, the toolbar
     * follows the current list's theme, coach marks are replaced, and the top buttons are updated.
     * The state is stored as currentViewState only at the very end.
     */
    override fun render(viewState: BringViewState) {
        Timber.i("got new BringViewState")
        adapter.render(viewState.mainViewCellHolder.flatten())
        if (viewState.currentList != null) {
            updateToolbarTheme(viewState.currentList.theme, viewState.currentList.list.listName)
        }
        // Delayed so the decorations are recomputed after the adapter has applied the new cells.
        invalidateItemDecorations()

        activity?.invalidateOptionsMenu()

        // Coach marks need measured anchors. Without them the state's coach marks are skipped.
        // With anchors, the coach's marks are replaced in full, and they are shown only while the
        // activity is resumed.
        if (!viewState.coachMarks.isEmpty() && anchorPoints != null) {
            coach.clear()
            for (coachMark in viewState.coachMarks) {
                coach.addCoachMark(coachMark)
            }

            if (isActivityResumed) {
                coach.showCoachMarks(mainViewActivity as BringBaseActivity?, anchorPoints)
            }
        }

        val menuItems = viewState.menuItems
        val primaryItem = menuItems.primaryItem
        val secondaryItem = menuItems.secondaryItem
        // Read before currentViewState is overwritten at the end of render, so renderAction can
        // compare the new item with the one shown before.
        val oldPrimaryItem = currentViewState?.let { it.menuItems.primaryItem }
        val oldSecondaryItem = currentViewState?.let { it.menuItems.secondaryItem }
        renderAction(btnTopPrimary, primaryItem, oldPrimaryItem)
        renderAction(btnTopSecondary, secondaryItem, oldSecondaryItem)
        // The more button is visible only when at least one item is left for the bottom sheet.
        if (menuItems.otherItems.isEmpty()) {
            btnTopMore.visibility = View.GONE
        } else {
            btnTopMore.visibility = View.VISIBLE
        }

        currentViewState = viewState
    }

    /**
     * start decides whether the detail screen opens. For an item with the holiday icon, it is
     * false when the event manager reports NOT_AVAILABLE, which shows a toast instead. Other items
     * leave it to the presenter's selectBringItem result. The search is cleared in every case.
     */
    override fun onBringItemClicked(v: View, item: BringViewItemState) {
        val start = if (item.useXmasIcon) {

            val status = eventManager.getItemStatus(item.key)
            if (status == BringEventManager.ItemStatus.NOT_AVAILABLE) {
                val xmasDayMessage = mainViewActivity?.getString(R.string.XMAS)
                makeToastWithTwoText(mainViewActivity, "\uD83C\uDF84", xmasDayMessage
                        ?: "", Toast.LENGTH_SHORT)
                false
            } else {
                true
            }
        } else {
            presenter.selectBringItem(item.item, item.isRecommended)
        }

        if (start) {
            val listUuid = bringUserSettings.nordaDexListUUID()
            bringViewNavigator.startItemDetailActivity(v, listUuid, item.item)
            bringAdManager.showedForcedEngagementAction(item.item)

            // A holiday item unlocked for the first time by this click, signalled by unlockItem
            // returning true, refills the icon loader with ad icons.
            if (item.useXmasIcon && eventManager.unlockItem(item.key)) {
                bringAdManager.populateIconLoaderWithAds()
            }
        }
        clearSearch()
    }

    /**
     * A long click opens the detail screen directly without selecting the item through the
     * presenter. Items with the holiday icon do not react.
     */
    override fun onBringItemLongClicked(v: View, item: BringViewItemState) {
        if (!item.useXmasIcon) {
            val listUuid = bringUserSettings.nordaDexListUUID()
            bringViewNavigator.startItemDetailActivity(v, listUuid, item.item)
            clearSearch()
        }
    }

    /**
     * The presenter's return value decides whether the detail screen opens. The search is cleared
     * either way.
     */
    override fun onBringSearchItemClicked(v: View, item: BringViewSearchItemState) {
        if (presenter.onBringSearchItemClicked(item)) {
            val listUuid = bringUserSettings.nordaDexListUUID()
            bringViewNavigator.startItemDetailActivity(v, listUuid, item.item)
            bringAdManager.showedForcedEngagementAction(item.item)
        }
        clearSearch()
    }

    /**
     * Items the user just typed, with no existing entry, have no detail screen on long press, and
     * the search is also left unchanged.
     */
    override fun onBringSearchItemLongClicked(v: View, itemView: BringViewSearchItemState) {
        if (itemView.isNewUserItem) {
            return
        }

        val listUuid = bringUserSettings.nordaDexListUUID()
        bringViewNavigator.startItemDetailActivity(v, listUuid, itemView.item)
        clearSearch()
    }

    /**
     * Tracks the link-out, then opens the lead's URL for the current list's article language.
     */
    override fun onSectionLeadClicked(adSectionLead: BringAdSectionLead) {
        sectionLeadManager.trackSectionLeadLinkOut(adSectionLead)
        BringOpenUrlHelper.openUrl(activity,
                adSectionLead.linkoutUrlForArticleLanguage(bringUserSettings.currentListArticleLanguage))
    }

    /**
     * The 50 ms delay runs on a Handler bound to the calling thread's looper. The null check
     * covers a view that was destroyed in the meantime.
     */
    fun invalidateItemDecorations() {
        Handler().postDelayed({
            if (rvMainView != null) {
                rvMainView.invalidateItemDecorations()
            }
        }, 50)
    }

    /**
     * Connectivity is checked only while the activity is resumed. When offline, the spinner stops
     * and nothing is synced. Otherwise new-item flags on purchase items of the current list are
     * reset before the sync starts. The spinner then stays on until one of the sync finished
     * events arrives.
     */
    override fun onRefresh() {
        if (isActivityResumed) {
            val isConnected = BringNetworkUtil.isConnected(mainViewActivity!!)

            if (!isConnected) {
                Timber.d("Offline, NOT SYNCING...")
                bringSwipeRefreshLayout.isRefreshing = false
                return
            }
        }
        val bringLocalModelStore = BringLocalModelStore(localUserItemStore, bringListDao, bringModel, bringUserSettings, bus)
        bringLocalModelStore.resetNewItemFlagOnPurchaseItems(bringUserSettings.nordaDexListUUID())
        bringModelManager.syncModelWithEnrichers()
    }

    /**
     * A local sync finishing only stops the spinner started by onRefresh.
     */
    @Subscribe
    @Suppress("UNUSED_PARAMETER")
    fun bringLocalSyncFinished(event: BringLocalSyncFinishedEvent) {
        Timber.d("bringLocalSyncFinished()")
        bringSwipeRefreshLayout.isRefreshing = false
    }

    /**
     * After a full sync, having no lists leads to list creation. If a catalog is eligible for
     * migration, its screen opens and the method returns early, skipping the current list check
     * and the menu refresh. Otherwise migrations are marked as asked, and a current list that no
     * longer exists is replaced by the first list.
     */
    @Subscribe
    @Suppress("UNUSED_PARAMETER")
    fun bringSyncFinished(event: BringSyncFinishedEvent) {
        Timber.d("bringSyncFinished()")
        bringSwipeRefreshLayout.isRefreshing = false
        val lists = bringLocalListStore.getAllUserLists()
        if (lists.isEmpty()) {
            bringViewNavigator.showCreateList()
        } else {
            val migrationCatalog = articleCatalogMigrater.firstEligibleArticleCatalogForMigration
            if (migrationCatalog != null) {
                bringViewNavigator.showArticleCatalogMigation(migrationCatalog)
                return
            } else {
                articleCatalogMigrater.markMigrationOfNewCatalogsAsAsked()
            }

            val currentListUUID = bringUserSettings.nordaDexListUUID()
            // For example, with lists L1 and L2 and a stored current UUID of L3, nothing matches,
            // so the fragment switches to L1.
            val currentListIsAvailable = lists.any { it.listUuid == currentListUUID }
            if (!currentListIsAvailable) {
                switchToList(lists.first().listUuid)
            }
        }

        activity?.invalidateOptionsMenu()
    }

    /**
     * This accessor and the ones that follow expose the adapter's click relays as the presenter's
     * intents, so they depend on setupBringGrid having run.
     */
    override fun onWalletSectionClicked(): PublishRelay<BringViewWalletSectionState> = adapter.walletSectionClicked

    override fun onRecommendedSectionClicked(): PublishRelay<BringViewRecommendedSectionState> = adapter.recommendedSectionClicked

    override fun sectionClicked(): PublishRelay<BringViewSectionState> = adapter.sectionClicked

    override fun offersSectionClicked(): PublishRelay<BringViewOffersSectionState> = adapter.offersSectionClicked

    override fun offersBrochureClicked(): PublishRelay<BringOpenBrochureEvent> = adapter.offersBrochureClicked

    /**
     * share gives every presenter subscriber one common upstream subscription to the relay.
     */
    override fun searchTextIntent(): Observable<BringSearch> {
        return searchTextIntent.share()
    }

    override fun endSearchIntent(): Observable<Boolean> {
        return endSearchIntent.share()
    }

    override fun menuItemIntent(): Observable<BringViewMenuItem.ActionMenuItem> {
        return menuItemIntent
    }

    override fun moreOffersClicked(): PublishRelay<Boolean> = adapter.moreOffersClicked

    override fun offersFeedbackClicked(): PublishRelay<BringViewOffersSectionState> = adapter.offersFeedbackClicked

    override fun suggestionClicked(): PublishSubject<BringPantryItemViewModel> = adapter.suggestionsClicked

    override fun moreSuggestionsClicked(): PublishRelay<Boolean> = adapter.moreSuggestionsClicked

    override fun suggestionsSectionClicked(): PublishRelay<BringViewSuggestionsSectionState> = adapter.suggestionsSectionClicked

    /**
     * New arguments are applied at once only while the fragment is resumed. Otherwise this call
     * ignores them.
     */
    override fun handleNewArguments(args: Bundle?) {
        if (isResumed) {
            handleArguments(args)
        }
    }

    /**
     * Supplies the inner Dagger module, whose providers depend on this fragment's activity.
     */
    fun getModulesForScope(): List<Any> {
        return listOf(BringViewModule())
    }

    /**
     * Attaches four subscriptions to the search field and its clear button. Three of them skip
     * events while observe is false, so the field can be reset in code without starting a new
     * search.
     */
    fun setSearchListeners() {
        // The clear button ends the search completely: the text, the focus, the button and the
        // keyboard.
        addDisposable(RxView.clicks(btnClearSearch)
                .doOnNext {
                    googleAnalyticsTracker.trackEvent("cancelSearch", "")
                    closeSearch()
                }.subscribe({}, {}))

        // Losing focus while observe is true ends the search and hides the button. Gaining focus
        // shows the button, which marks the search as started.
        addDisposable(RxView.focusChanges(bringSearchField)
                .doOnNext {
                    if (!it && observe) {
                        clearSearch()
                        hideClearSearchButton()
                    } else {
                        showClearSearchButton()
                    }
                }.subscribe({}, {}))

        // The first edit turns on the clear button and so the searching state. Non-empty text is
        // trimmed of leading and trailing characters up to the space character, split into name
        // and specification, and sent to the presenter.
        addDisposable(RxTextView.textChangeEvents(bringSearchField)
                .filter { observe }
                .doOnNext {
                    if (!isSearching) {
                        showClearSearchButton()
                    }

                    // Any deletion down to empty counts as ending the search. Deleting the last
                    // letter gives before=1, count=0, and selecting "milk" and deleting it gives
                    // before=4, count=0; both clear the search.
                    if (it.text().isEmpty() && it.before() > 0) {
                        clearSearch()
                        hideClearSearchButton()
                    } else if (it.text().isNotEmpty()) {
                        specificationExtractor.extract(it.text().toString().trim { it <= ' ' }).let {
                            filterBringItems(it.name, it.specification)
                        }
                    }
                }
                .subscribe({}, {})
        )

        // Marks the specification with a rounded background span from position 0 up to the
        // specification's length. This assumes the specification sits at the start of the text.
        // Existing spans in that range are removed first so they do not pile up on each edit.
        addDisposable(RxTextView.afterTextChangeEvents(bringSearchField)
                .filter { observe }
                .doOnNext { textViewAfterTextChangeEvent ->
                    val editable = textViewAfterTextChangeEvent.editable()
                    val extractSpecificationResult = specificationExtractor.extract(editable!!.toString())
                    if (extractSpecificationResult.specification.isNotEmpty()) {
                        for (span in editable.getSpans(0, extractSpecificationResult.specification.length,
                                RoundedBackgroundSpan::class.java)) {
                            editable.removeSpan(span)
                        }
                        editable.setSpan(RoundedBackgroundSpan(bringSearchField.context), 0,
                                extractSpecificationResult.specification.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                .subscribe({}, {})
        )

        // The keyboard's action key selects the only result when a search is active. The search is
        // closed either way.
        addDisposable(RxTextView.editorActions(bringSearchField)
                .filter { observe }
                .doOnNext {
                    if (isSearching) {
                        onKeyDownEnter()
                    }
                    closeSearch()
                }
                .subscribe({}, {}))
    }

    /**
     * Each search also scrolls the grid back to the top, so the filtered results appear from the
     * start.
     */
    private fun filterBringItems(search: String, specification: String) {
        Timber.d("filter bring items: $search with specification $specification")
        searchTextIntent.accept(BringSearch(search, specification))
        rvMainView.smoothScrollToPosition(0)
    }

    /**
     * The presenter decides if exactly one result is selectable.
     */
    private fun onKeyDownEnter() {
        presenter.selectBringItemIfUniqueSearchResult()
    }

    private fun scrollToFirst() {
        if (rvMainView != null) {
            rvMainView.smoothScrollToPosition(0)
        }
    }

    /**
     * Used by the "addItem" shortcut so the user can type straight away.
     */
    private fun focusSearchField() {
        val imm = bringSearchField.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is requested after focus. Clearing focus in closeSearch hides it again.
        bringSearchField.requestFocus()
        imm.showSoftInput(bringSearchField, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * clearSearch has to run before the button is hidden, because it emits endSearchIntent only
     * while the button is still visible. Focus is then removed and the keyboard hidden.
     */
    private fun closeSearch() {
        clearSearch()
        bringSearchField.clearFocus()
        hideClearSearchButton()
        UiUtil.hideSoftKeyboard(bringSearchField.context, bringSearchField.windowToken)
    }

    /**
     * An inner class so its providers can reach this fragment's activity. Both are scoped as
     * singletons within the component that uses this module.
     */
    @Module
    inner class BringViewModule {

        @Provides
        @Singleton
        fun providesBringViewNavigator(): BringViewNavigator {
            // Throws if the fragment is not attached to a BringMainViewActivity when the navigator
            // is first requested.
            return BringViewNavigator(mainViewActivity!!)
        }

        @Provides
        @Singleton
        fun providesBringActivatorScreenManager(bringApplication: BringApplication, bringUserSettings: BringUserSettings, bringListActivator: BringListActivator, productIntroManager: BringAdProductIntroManager, isWalletEnabled: Boolean): BringActivatorScreenManager {
            return BringActivatorScreenManager(bringApplication, bringUserSettings, bringListActivator, productIntroManager, isWalletEnabled)
        }
    }

    /**
     * Every anchor is measured from the current layout, so this has to run after layout. FREE is
     * always the origin, and the toolbar anchors are the left and right centers of the toolbar
     * layout. The search anchors are the search start point and the clear button's center, and the
     * first item anchor takes the margin into account.
     */
    private fun createAnchorPoints(): HashMap<BringCoachMarkAnchor, Point> {
        val anchorPoints = Maps.newHashMap<BringCoachMarkAnchor, Point>()
        anchorPoints[BringCoachMarkAnchor.FREE] = Point(0, 0)
        anchorPoints[BringCoachMarkAnchor.TOOLBAR_START] = getLeftCenterPosition(requireView().findViewById<ConstraintLayout>(R.id.toolbarLayout))
        anchorPoints[BringCoachMarkAnchor.TOOLBAR_END] = getRightCenterPosition(requireView().findViewById<ConstraintLayout>(R.id.toolbarLayout))
        anchorPoints[BringCoachMarkAnchor.SEARCH_START] = searchLocation
        anchorPoints[BringCoachMarkAnchor.SEARCH_END] = getCenterLocationOfView(btnClearSearch)
        anchorPoints[BringCoachMarkAnchor.FIRST_BRING_ITEM] = getCenterPositionOfFirstItem(rvMainView, UiUtil.getMarginInPx(rvMainView.context))
        return anchorPoints
    }

    /**
     * The previous item goes to applyMenuIcon along with the new one. With no new item, the image
     * is cleared and the button is removed from the layout.
     */
    private fun renderAction(actionButton: LottieAnimationView, newItem: BringViewMenuItem.ActionMenuItem?, oldItem: BringViewMenuItem.ActionMenuItem?) {
        if (newItem != null) {
            applyMenuIcon(actionButton, newItem, oldItem)
            actionButton.visibility = View.VISIBLE
        } else {
            actionButton.setImageDrawable(null)
            actionButton.visibility = View.GONE
        }
    }

    /**
     * Builds the grid: the refresh listener, the visibility tracker, the adapter, a grid layout
     * whose column count comes from resources, three item decorations, and a span lookup that lets
     * most rows fill the full width.
     */
    private fun setupBringGrid() {
        bringSwipeRefreshLayout.setOnRefreshListener(this)
        bringSwipeRefreshLayout.setColorSchemeResources(ch.evtevex.bring.offers.R.color.bring_green)

        val spanCount = resources.getInteger(ch.evtevex.bring.wallet.R.integer.bring_column_count)
        val context = activity!!

        // Watches visibility against the window's decor view with a 100 ms interval. It is also
        // added as the grid's scroll listener below.
        visibilityTracker = VisibilityTracker(activity!!.window.decorView, 100, TimeUnit.MILLISECONDS)

        val listener: BringViewAdapter.BringViewAdapterListener? = this
        adapter = BringViewAdapter(
                context,
                sectionLeadManager,
                bringUserSettings,
                bringIconLoader,
                bringItemDecorationsProvider,
                bringAdManager,
                bringRecommendationManager,
                messageCenterManager,
                googleAnalyticsTracker,
                picasso,
                listener,
                visibilityTracker!!,
                offersManager,
                localizationSystem)

        rvMainView.adapter = adapter
        rvMainView.addOnScrollListener(visibilityTracker!!)

        val layoutManager = GridLayoutManager(context, spanCount)
        rvMainView.layoutManager = layoutManager
        // Decorations run in the order added: grid spacing, then vertical spacing that is given
        // the message view holder class, then section backgrounds.
        rvMainView.addItemDecoration(MainViewDecorator(spanCount, context))
        rvMainView.addItemDecoration(VerticalSpaceItemDecoration(
                0,
                resources.getDimensionPixelSize(ch.evtevex.bring.wallet.R.dimen.bring_margin),
                0,
                0,
                setOf(BringMessageManager.BringMessageViewHolder::class.java)))
        rvMainView.addItemDecoration(BringSectionBackgroundDecoration(context))

        val animator = rvMainView.itemAnimator

        // With change animations off, updated items are rebound in place without a crossfade.
        if (animator is SimpleItemAnimator) {
            animator.supportsChangeAnimations = false
        }

        // The span index cache is turned on because a position's span depends only on its view
        // type.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

            init {

                isSpanIndexCacheEnabled = true
            }

            // Positions outside the adapter's range get one column. For example, with spanCount 4,
            // type 0 or 50 takes 1 column and any other type takes all 4.
            override fun getSpanSize(position: Int): Int {
                if (!adapter.isPostionInRange(position)) {
                    return 1
                }

                val viewType = adapter.getItemViewType(position)

                // view types 0 and 50 take a single column, every other type spans the whole row
                return if (viewType != 0 && viewType != 50) spanCount else 1
            }
        }
    }

    /**
     * The weak reference means the lock does not keep the activity alive.
     */
    private fun setupPocketLock() {
        pocketLock = BringPocketLock(WeakReference<Activity?>(activity))
    }

    private fun setupNotificationsView(bringApplication: BringApplication) {
        notifications.bringApplication = bringApplication
    }

    /**
     * On API 21 and newer the drawer uses elevation, and on older versions a shadow drawable. The
     * list chooser and its drawer listener are added only when the activity has reached at least
     * CREATED.
     */
    private fun setupListChooser() {
        if (Build.VERSION.SDK_INT >= 21) {
            drawerLayout.drawerElevation = 8f
        } else {
            drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START)
        }

        if (isActivityAtLeast(Lifecycle.State.CREATED)) {
            val listChooser = BringListChooserFragment.newInstance()
            listChooser.setBringListChooserListener(this)
            val listener = object : DrawerLayout.SimpleDrawerListener() {
                // isDrawerOpen is checked again because it also needs the activity to be resumed.
                // The coach's marks are replaced by the list chooser's, and the anchors are
                // measured fresh for this call instead of reusing the cached field. Analytics and
                // impressions are recorded on every open.
                override fun onDrawerOpened(drawerView: View) {
                    super.onDrawerOpened(drawerView)
                    if (isDrawerOpen) {
                        listChooser.refresh()
                        coach.clear()
                        for (listChooserCoachmark in bringViewCoachmarkProvider.getListChooserCoachMarks(listChooser)) {
                            coach.addCoachMark(listChooserCoachmark)
                        }
                        val anchorPoints = createAnchorPoints()
                        coach.showCoachMarks(mainViewActivity as BringBaseActivity?, anchorPoints)
                    }

                    googleAnalyticsTracker.trackEvent("BringMenu", "Open")
                    trackListsAndActivatorImpressionsOnDrawerOpen()
                }

                // Removes the chooser's settings overlay so the drawer reopens without it.
                override fun onDrawerClosed(drawerView: View) {
                    super.onDrawerClosed(drawerView)
                    listChooser.removeSettingsOverlay()
                    googleAnalyticsTracker.trackEvent("BringMenu", "Close")
                }
            }

            drawerLayout.addDrawerListener(listener)

            // replace keeps the drawer content to one chooser fragment even if the view is created
            // again.
            childFragmentManager.beginTransaction().replace(R.id.drawerContent, listChooser).commit()
        }
    }

    /**
     * Only the page the user can see claims the toolbar. It becomes the activity's action bar with
     * the hamburger as its home icon and takes the current list's theme and name.
     */
    private fun updateToolbar() {
        if (userVisibleHint) {
            bringBaseActivity.setSupportActionBar(bringMainToolbar)
            val actionBar = bringBaseActivity.supportActionBar
            actionBar?.apply {
                setHomeButtonEnabled(true)
                setDisplayHomeAsUpEnabled(true)
                setHomeAsUpIndicator(R.drawable.ic_hamburger)
            }

            val currentBringList = bringLocalListStore.currentBringList
            updateToolbarTheme(bringThemeManager.getThemeByKey(currentBringList.theme), currentBringList.listName)
        }
    }

    /**
     * Does nothing for a page the user cannot see. Otherwise the decorator styles the toolbar, its
     * layout and the drawer with the theme and shows the list name.
     */
    private fun updateToolbarTheme(theme: BringTheme, listName: String) {
        if (userVisibleHint) {
            val activity = mainViewActivity!! as BringBaseActivity
            val actionBar = bringMainToolbar
            val layout = bringMainToolbarLayout
            val drawer = drawerLayout
            actionBarDecorator.updateMainViewActionBarWithTheme(activity, actionBar, layout, drawer, theme, listName)
        }
    }

    private fun enablePocketLockIfActivatedByUser() {
        if (bringUserSettings.pocketLockEnabled) {
            pocketLock?.enable()
        }
    }

    /**
     * Records one list chooser impression for each user list's theme, plus an inline activator
     * impression when an activator theme exists.
     */
    private fun trackListsAndActivatorImpressionsOnDrawerOpen() {
        bringLocalListStore.getAllUserLists().asSequence()
                .map { it.listTheme }
                .map { bringThemeManager.getThemeByKey(it) }
                .forEach { bringAdManager.trackListChooserImpression(it) }

        val activatorTheme = bringListActivator.activatorTheme
        if (activatorTheme != null) {
            bringAdManager.trackInlineActivatorImpression(activatorTheme)
        }
    }

    /**
     * The null check covers calls after the view has been destroyed.
     */
    private fun updateNotificationView() {
        if (notifications != null) {
            notifications.updateNotifications()
            notifications.updateNotificationsTime()
        }
    }

    /**
     * Opens only while the activity is resumed, so menu taps during transitions do nothing.
     */
    private fun showListChooser() {
        if (isActivityResumed) {
            drawerLayout.openDrawer(Gravity.START)
        }
    }

    private fun closeDrawer() {
        if (isDrawerOpen) {
            drawerLayout.closeDrawer(Gravity.START)
        }
    }

    /**
     * Reports false whenever the activity is not resumed, even if the drawer is open on screen.
     */
    private val isDrawerOpen: Boolean
        get() = isActivityResumed && drawerLayout.isDrawerOpen(Gravity.START)

    /**
     * After the switch, notifications are refreshed for the new list and the grid scrolls back to
     * the top.
     */
    private fun switchToList(bringListUuid: String) {
        listSwitcher.switchToList(bringListUuid)
        updateNotificationView()
        scrollToFirst()
    }

    /**
     * Only hides the clear button, so each new view starts outside search mode.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupSearch() {
        hideClearSearchButton()
    }

    private fun showClearSearchButton() {
        btnClearSearch.visibility = View.VISIBLE
    }

    private fun hideClearSearchButton() {
        btnClearSearch.visibility = View.GONE
    }

    /**
     * observe is false while the text is reset, so the listeners ignore this change. For example,
     * with "milk" typed and the button visible, setText("") triggers no new search and
     * endSearchIntent emits true. With the button hidden, nothing is emitted. observe is then
     * restored.
     */
    private fun clearSearch() {
        Timber.d("clearing search")
        observe = false
        bringSearchField.setText("")
        if (isSearching) {
            endSearchIntent.accept(true)
        }
        observe = true
    }

    /**
     * Null-safe. With no activity attached, every state check returns false.
     */
    private fun isActivityAtLeast(state: Lifecycle.State): Boolean {
        return activity?.lifecycle?.currentState?.isAtLeast(state) == true
    }

    override val screenTrackingName: String?
        get() = "/BringView"

    /**
     * Automatic tracking is off because willBeDisplayed calls performScreenTracking itself.
     */
    override fun performAutomaticScreenTracking(): Boolean {
        return false
    }

    companion object {
        fun newInstance(): BringViewFragment = BringViewFragment()
    }
}
