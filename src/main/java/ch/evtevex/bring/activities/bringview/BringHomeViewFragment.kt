/*
 * Drives the main shopping-list screen as an MVI view. User actions leave through relays: some are
 * owned here and some are forwarded from the grid adapter and the specification adapter.
 * BringHomePresenter consumes them and pushes a BringViewState back through render. render
 * compares the new state with currentViewState to decide what to redraw in the toolbar, the grid,
 * the suggested-specification strip and the coach marks, and it stores the new state only at the
 * end. Views are built in onViewCreated. onStart subscribes to streams through addDisposable and
 * replays pending arguments. onResume registers with the navigator and the event bus and measures
 * coach-mark anchors, and onPause undoes the bus and pocket-lock steps.
 */
package ch.evtevex.bring.activities.bringview

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import ch.evtevex.bring.R
import ch.evtevex.bring.activities.BringMainViewActivity
import ch.evtevex.bring.activities.bringview.listchooser.BringListChooserFragment
import ch.evtevex.bring.activities.bringview.specifications.BringSuggestedSpecificationsAdapter
import ch.evtevex.bring.activities.bringview.specifications.SuggestedSpecificationItemDetailsViewHolder
import ch.evtevex.bring.activities.bringview.specifications.SuggestedSpecificationViewHolder
import ch.evtevex.bring.activities.bringview.viewholders.BringMainViewHorizontalViewHolder
import ch.evtevex.bring.activities.bringview.viewholders.BringMessageViewHolder
import ch.evtevex.bring.activities.bringview.viewholders.EditRecentlyEvent
import ch.evtevex.bring.activities.catalogmigration.BringArticleCatalogMigrater
import ch.evtevex.bring.ad.sectionlead.BringSectionLeadManager
import ch.evtevex.bring.ad.sectionlead.model.SectionLead
import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager
import ch.evtevex.bring.animation.BringAnimator
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.base.activities.base.BringMainViewFragment
import ch.evtevex.bring.base.activities.base.BringMviBaseFragment
import ch.evtevex.bring.base.coach.BringCoach
import ch.evtevex.bring.base.coach.BringCoachMarkAnchor
import ch.evtevex.bring.base.dialogs.DialogDismissListener
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.base.helpers.UiUtil
import ch.evtevex.bring.base.views.BringLottieAnimationView
import ch.evtevex.bring.base.views.RoundedBackgroundSpan
import ch.evtevex.bring.base.views.showErrorToast
import ch.evtevex.bring.base.views.showSuccessToast
import ch.evtevex.bring.bus.BringNotificationDismissedEvent
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.common.sync.BringMainSyncManager
import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.connect.ui.recommendations.SavingsViewEvent
import ch.evtevex.bring.core.bus.BringNotificationReceivedEvent
import ch.evtevex.bring.core.bus.BringNotificationSentEvent
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.lists.BringListSwitcher
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.lists.store.BringLocalListStore
import ch.evtevex.bring.core.model.BringUserList
import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.core.services.BringNotificationsMananger
import ch.evtevex.bring.deeplinks.BringAddItemFromDeeplinkHandler
import ch.evtevex.bring.featuretoggles.experiments.BringExperimentManager
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.helpers.BringActionBarDecorator
import ch.evtevex.bring.helpers.BringListActivator
import ch.evtevex.bring.helpers.BringPocketLock
import ch.evtevex.bring.homeview.common.BringViewItemState
import ch.evtevex.bring.homeview.common.viewholders.BringItemEvent
import ch.evtevex.bring.homeview.common.viewholders.BringItemViewHolder
import ch.evtevex.bring.homeview.common.viewholders.BringRecentlyItemViewHolder
import ch.evtevex.bring.homeview.common.viewholders.BringSearchItemViewHolder
import ch.evtevex.bring.lib.BringBaseApplication
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.listthemes.BringSponsoredListsManager
import ch.evtevex.bring.listthemes.common.BringTheme
import ch.evtevex.bring.listthemes.common.BringThemeManager
import ch.evtevex.bring.misc.messages.BringMessageManager
import ch.evtevex.bring.networking.BringNetworkUtil
import ch.evtevex.bring.networking.BringSyncResult
import ch.evtevex.bring.offers.manager.BringOffersManager
import ch.evtevex.bring.offers.ui.overview.BringOffersVerticalAdapter
import ch.evtevex.bring.offers.ui.overview.BringOpenBrochureEvent
import ch.evtevex.bring.offers.ui.reinitializeTracking
import ch.evtevex.bring.share.invitations.BringInvitationManager
import ch.evtevex.bring.onboarding.invitations.model.BringInvitation
import ch.evtevex.bring.share.invitations.rest.service.BringInvitationService
import ch.evtevex.bring.onboarding.invitations.ui.BringInvitationStateActivity
import ch.evtevex.bring.partners.BringPartnersManager
import ch.evtevex.bring.search.itemsearch.helpers.BringQuantitySpecificatioExtractionResult
import ch.evtevex.bring.search.itemsearch.helpers.BringQuantitySpecificationExtractor
import ch.evtevex.bring.services.BringItemRestrictionManager
import ch.evtevex.bring.suggestions.ui.BringPantryItemViewModel
import ch.evtevex.bring.suggestions.ui.BringSuggestionLocalStore
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.ui.getCenterLocationOfView
import ch.evtevex.bring.ui.getCenterPositionOfFirstItem
import ch.evtevex.bring.ui.getLeftCenterPosition
import ch.evtevex.bring.ui.getRightCenterPosition
import ch.evtevex.bring.ui.recyclerview.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.ui.recyclerview.decorators.HorizontalSpaceItemDecoration
import ch.evtevex.bring.ui.recyclerview.decorators.MainViewDecorator
import ch.evtevex.bring.ui.recyclerview.decorators.VerticalSpaceItemDecoration
import ch.evtevex.bring.ui.recyclerview.scrolllisteners.PublishRelayTriggeringVerticalScrollListener
import ch.evtevex.bring.utils.extensions.Optional
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.views.BringSectionBackgroundDecoration
import ch.evtevex.bring.wallet.common.BringWalletManager
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import ch.evtevex.bring.wallet.ui.BringLoyaltyCardScanEducationActivity
import ch.evtevex.bring.wallet.ui.show.BringLoyaltyCardShowDialog

import com.afollestad.dragselectrecyclerview.DragSelectTouchListener
import com.afollestad.dragselectrecyclerview.Mode
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.focusChanges
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.jakewharton.rxbinding3.widget.editorActions
import com.jakewharton.rxbinding3.widget.textChangeEvents
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import com.squareup.picasso.Picasso

import dagger.Lazy

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_bring_view.*

import timber.log.Timber

class BringHomeViewFragment : BringMviBaseFragment<BringHomeView, BringHomePresenter>(), BringHomeView, BringListChooserFragment.BringListChooserListener, BringMainViewFragment, SwipeRefreshLayout.OnRefreshListener, DialogDismissListener {

    /**
     * Fed only from onDismiss, and only when the dismissed dialog reports changes.
     */
    override val connectRecommendationsDialogClosed = PublishRelay.create<Boolean>()
    /**
     * Carries the quantity/specification extraction result for each non-empty text change that the
     * search listener lets through.
     */
    override val searchTextIntent = PublishRelay.create<BringQuantitySpecificatioExtractionResult>()
    /**
     * Emitted by the clear-search button, by a back press while the search field has focus, and by
     * willBeHidden.
     */
    override val endSearchIntent = PublishRelay.create<Boolean>()
    override val menuItemIntent = PublishRelay.create<BringViewMenuItem.ActionMenuItem>()
    override val itemEvents = PublishRelay.create<BringItemEvent>()
    override val hideSuggestedSpecificationsIntent = PublishRelay.create<Boolean>()
    /**
     * Built lazily so that bringSearchField is looked up on first access rather than at
     * construction, when the fragment has no view yet.
     */
    override val searchFocusIntent: Observable<Boolean> by lazy {
        val searchField = bringSearchField
        searchField.focusChanges()
    }
    /**
     * An editor action passes only while a search state exists, and the state being emitted is
     * read at the moment of the action.
     */
    override val searchEnterIntent: Observable<BringViewSearchState> by lazy {
        bringSearchField.editorActions()
            .filter { currentViewState?.searchState != null }
            .map { currentViewState!!.searchState!! }
    }
    /**
     * Created once and re-attached by renderSpecificationRecycler, which removes it and calls
     * reset() before each new attach; the distance is given as 150dp converted to pixels.
     */
    private val suggestedSpecificaitonsScrolllistener = PublishRelayTriggeringVerticalScrollListener(hideSuggestedSpecificationsIntent, 150.dip2px())
    /**
     * Holds the last rendered state and is null until the first render. render assigns it last, so
     * the render helpers see it as the previous state.
     */
    var currentViewState: BringViewState? = null

    @Inject
    lateinit var invitationManager: BringInvitationManager

    @Inject
    internal lateinit var crashReporting: BringCrashReporting

    @Inject
    internal lateinit var bus: Bus

    /**
     * Assigned in setupBringGrid during onViewCreated, before super.onViewCreated runs. Every
     * adapter-backed intent getter below throws if it is read earlier.
     */
    private lateinit var adapter: BringHomeViewAdapter

    @Inject
    lateinit var bringLocalListStore: BringLocalListStore

    @Inject
    lateinit var bringLocalUserStore: BringLocalUserStore

    @Inject
    lateinit var articleCatalogMigrater: BringArticleCatalogMigrater

    @Inject
    lateinit var bringListActivator: BringListActivator

    @Inject
    internal lateinit var bringThemeManager: BringThemeManager

    @Inject
    lateinit var listSwitcher: BringListSwitcher

    @Inject
    lateinit var localizationSystem: BringLocalizationSystem

    /**
     * Wrapped in Lazy, so the sync manager is resolved only when get() is first called at a use
     * site.
     */
    @Inject
    internal lateinit var mainSyncManager: Lazy<BringMainSyncManager>

    @Inject
    lateinit var sponsoredListsManager: BringSponsoredListsManager

    @Inject
    lateinit var sectionLeadManager: BringSectionLeadManager

    @Inject
    lateinit var listContentManager: BringListContentManager

    @Inject
    internal lateinit var sponsoredProductManager: BringSponsoredProductManager

    @Inject
    internal lateinit var messageCenterManager: BringMessageManager

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var offersManager: BringOffersManager

    @Inject
    internal lateinit var bringUserSettings: BringUserSettings

    @Inject
    internal lateinit var notificationManager: BringNotificationsMananger

    @Inject
    lateinit var listsManager: BringListsManager

    @Inject
    lateinit var experimentManager: BringExperimentManager

    @Inject
    internal lateinit var coach: BringCoach

    @Inject
    internal lateinit var bringViewNavigator: BringHomeViewNavigator

    @Inject
    lateinit var bringIconLoader: BringIconLoader

    @Inject
    internal lateinit var bringViewCoachmarkProvider: BringViewCoachmarkProvider

    @Inject
    lateinit var addItemFromDeeplinkHandler: BringAddItemFromDeeplinkHandler

    @Inject
    lateinit var presenter: BringHomePresenter

    @Inject
    lateinit var suggestionLocalStore: BringSuggestionLocalStore

    @Inject
    internal lateinit var walletManager: BringWalletManager

    @Inject
    internal lateinit var partnersManager: BringPartnersManager

    @Inject
    lateinit var activatorScreenManager: BringActivatorScreenManager

    @Inject
    internal lateinit var restrictionManager: BringItemRestrictionManager

    @Inject
    internal lateinit var googleAnalyticsTracker: BringGoogleAnalyticsTracker

    @Inject
    lateinit var userBehaviourTracker: BringUserBehaviourTracker

    /**
     * Stays null until a global layout pass happens with the drawer closed; renderCoachMarks does
     * nothing while it is null.
     */
    private var anchorPoints: Map<BringCoachMarkAnchor, Point>? = null
    /**
     * Set to false while renderBringView clears the field from code, so that the text-change
     * filter drops that change instead of emitting a search.
     */
    private var observeSearch = true

    private lateinit var actionBarDecorator: BringActionBarDecorator
    private var bringApplication: BringBaseApplication? = null
    private var pocketLock: BringPocketLock? = null
    /**
     * Created in setupBringGrid and shared with the adapter. It is also a scroll listener on the
     * grid, and onStart starts it.
     */
    private var visibilityTracker: RecyclerViewViewVisibilityTracker? = null
    /**
     * Kept in a field so that onPause can remove it if it has not already removed itself.
     */
    private var coachMarkLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Stays null when no context was available during setup; renderBringView toggles it only when
     * it is present.
     */
    private var recentlySelectDragTouchListener: DragSelectTouchListener? = null

    private lateinit var suggestedSpecificationsAdapter: BringSuggestedSpecificationsAdapter

    override val screenTrackingName: String = "/BringView"

    /**
     * Checks the host activity's lifecycle, not this fragment's own. It is false while the
     * fragment is detached.
     */
    private val isActivityResumed: Boolean
        get() = isActivityAtLeast(Lifecycle.State.RESUMED)
    /**
     * True only when a state has been rendered and that state carries a search state.
     */
    val isSearching: Boolean
        get() = currentViewState != null && currentViewState!!.searchState != null

    /**
     * Starts at the left-centre point of the search field and moves it 24dp to the right. For
     * example, if 24dp is 72px, a left centre of (16, 200) becomes (88, 200).
     */
    private fun getSearchLocation(): Point {
        val searchField = bringSearchField
        val mSearchLocation = getLeftCenterPosition(searchField)
        mSearchLocation.x += 24.dip2px()
        return mSearchLocation
    }

    /**
     * A nullable cast: it gives null when the fragment is detached, and it throws if the host is a
     * different activity type.
     */
    private val mainViewActivity: BringMainViewActivity?
        get() = activity as BringMainViewActivity?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Lets the host activity ask this fragment about the options menu; renderToolbar and
        // bringSyncFinished invalidate that menu.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_bring_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The decorator needs the injected stores, so it is created here after injection and is
        // used later by updateToolbarTheme.
        actionBarDecorator = BringActionBarDecorator(bringLocalListStore, bringThemeManager)

        // Setup order matters: the grid adapter and the specification adapter must exist before
        // super.onViewCreated, and setupBringGrid also creates the visibility tracker that onStart
        // starts.
        setupPocketLock()
        setupListChooser()
        setupSearch()
        setupBringGrid()
        setupSuggestedSpecifications()
        // Animates layout changes of the notification area for the app's default animation
        // duration.
        BringAnimator.setupNotificationLayoutTransition(bringViewLayout, resources.getInteger(R.integer.bring_default_animation_duration))
        reinitializeTracking(activity, offersManager)
        experimentManager.trackExperimentsParticipation()
        // The toolbar title is blanked, and the list name is passed to the decorator separately in
        // updateToolbarTheme.
        requireView().findViewById<Toolbar>(R.id.bringMainToolbar).title = ""
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Returns the injected instance rather than building a new one, so injection must be complete
     * before the base class asks for the presenter.
     */
    override fun createPresenter(): BringHomePresenter {
        return presenter
    }

    /**
     * This getter and the ones below only forward relays owned by the adapters, so their
     * subscribers receive clicks made inside the grid cells.
     */
    override val onWalletSectionClicked: PublishRelay<EmbeddedSectionViewState>
        get() = adapter.walletSectionClicked

    override val connectSectionClicked: PublishRelay<EmbeddedSectionViewState>
        get() = adapter.connectSectionClicked

    override val connectRecommendationProductClicked: PublishRelay<Pair<ItemProductMapping, Int>>
        get() = adapter.connectProductClicked

    override val onRecommendedSectionClicked: PublishRelay<EmbeddedSectionViewState>
        get() = adapter.recommendedSectionClicked

    override val sectionClicked: PublishRelay<BringViewSectionState>
        get() = adapter.sectionClicked

    override val offersSectionClicked: PublishRelay<BringViewOffersSectionState>
        get() = adapter.offersSectionClicked

    override val offersBrochureClicked: PublishRelay<BringOpenBrochureEvent>
        get() = adapter.offersBrochureClicked

    override val moreOffersClicked: PublishRelay<Boolean>
        get() = adapter.moreOffersClicked

    override val offersFeedbackClicked: PublishRelay<BringViewOffersSectionState>
        get() = adapter.offersFeedbackClicked

    override val suggestionClicked: PublishSubject<BringPantryItemViewModel>
        get() = adapter.suggestionsClicked

    override val moreSuggestionsClicked: PublishRelay<Boolean>
        get() = adapter.moreSuggestionsClicked

    override val suggestionsSectionClicked: PublishRelay<BringViewSuggestionsSectionState>
        get() = adapter.suggestionsSectionClicked

    override val onEditRecentlyButtonEvent: PublishRelay<EditRecentlyEvent>
        get() = adapter.editRecentlyEvents

    /**
     * Comes from the specification strip's adapter, not from the main grid adapter.
     */
    override val openItemDetailIntent: PublishSubject<String>
        get() = suggestedSpecificationsAdapter.openItemDetailClicked

    override val addSpecificationIntent: PublishSubject<BringSuggestedSpecification>
        get() = suggestedSpecificationsAdapter.addSpecificationClicked

    override val onDragRecentlySelectionIntent: PublishRelay<Pair<BringViewItemState, Boolean>>
        get() = adapter.selectRecentlyItemToRemoveIntent

    override val onConnectSavingsEventsIntent: PublishRelay<SavingsViewEvent>
        get() = adapter.connectSavingsEventsIntent

    override val sectionLeadLinkoutIntent: PublishRelay<SectionLead>
        get() = adapter.sectionLeadClicked

    /**
     * The bundle is handled here only once the activity is at least STARTED. Before that point
     * this call ignores it, and onStart processes the fragment's own arguments instead.
     */
    override fun handleNewArguments(args: Bundle?) {
        if (isActivityAtLeast(Lifecycle.State.STARTED)) {
            handleArguments(args)
        }
    }

    override fun onStart() {
        super.onStart()
        // Starts each visible period with the search field unfocused.
        bringSearchField.clearFocus()

        setupNotificationsView()
        // Search listeners are attached before handleArguments, so a searchQuery argument written
        // into the field flows through the text listener and is emitted as a search.
        setSearchListeners()

        activatorScreenManager.showActivatorScreensIfNeeded(activity as BringBaseActivity?)

        handleArguments(arguments)

        // Visibility-tracking failures are reported to crash reporting, and the subscription ends
        // without crashing the screen.
        visibilityTracker!!.startTracking() //
            .subscribe({ }, { e -> crashReporting!!.logAndReport(e, "failure in visibility tracking") }) //
            .let { disposable -> addDisposable(disposable) }

        // Each message is optional. A present message flagged to force its activator also opens
        // its forced link. The auto-dismiss check runs independently, so a message carrying both
        // flags gets both actions.
        messageCenterManager!!.messageStream() //
            .subscribe({ message ->
                if (message.isPresent && message.get().shouldForceActivatorNow) {
                    messageCenterManager!!.forceActivator(message.get())
                    BringOpenUrlHelper.openUrl(context, messageCenterManager!!.getForcedLink(message.get()))
                }
                if (message.isPresent && message.get().shouldDismissNow) {
                    messageCenterManager!!.autoDismissMessage(message.get())
                }
            }) { e -> crashReporting!!.logAndReport(e, "failure in loading messages") } //
            .let { disposable -> addDisposable(disposable) }

        // The first click on a loyalty card opens the scan education screen, passing the card with
        // autoShow and request code 42. Once onActivityResult has recorded that the education was
        // shown, later clicks open the card dialog directly.
        adapter.loyaltyCardClicked//
            .doOnNext { loyaltyCard ->
                walletManager!!.trackOpenLoyaltyCardMain()
                if (!bringUserSettings!!.hasLoyaltyCardScanEducationBeenShown()) {
                    context?.let {
                        Intent(it, BringLoyaltyCardScanEducationActivity::class.java).apply {
                            putExtra("loyaltyCard", loyaltyCard)
                            putExtra("autoShow", true)
                        }.let {
                            startActivityForResult(it, 42)
                        }
                    }
                } else {
                    BringLoyaltyCardShowDialog.newInstance(loyaltyCard).show(childFragmentManager, "")
                }
            }
            .subscribe({ }, { Timber.e(it) }) //
            .let { disposable -> addDisposable(disposable) }

        // Grid item events pass through the age-restriction check before they reach the itemEvents
        // relay that the presenter consumes.
        adapter.itemEvents
            .doOnNext { itemEvent -> processItemEvent(itemEvent) }
            .subscribe({ }, { Timber.e(it) }) //
            .let { disposable -> addDisposable(disposable) }

        // Ads are synced on every start. Errors from this call are only logged.
        mainSyncManager.get().syncAds().subscribe({ }, { Timber.e(it) }).let { addDisposable(it) }

        setMenuItemListeners()

        suggestionLocalStore.loadSuggestionsForMain()
    }

    /**
     * A restricted item raises the confirmation dialog, and the event is forwarded only if the
     * positive button is pressed. Any other choice drops the event.
     */
    private fun processItemEvent(itemEvent: BringItemEvent) {
        if (!restrictionManager.canPutItemToPurchase(itemEvent.itemId)) {
            showRestrictionDialog(doOnConfirm = { itemEvents.accept(itemEvent) })
        } else {
            itemEvents.accept(itemEvent)
        }
    }

    /**
     * Handles only request code 42 with non-null data. The shown flag is set even when the
     * returned intent carries no card, and in that case no dialog opens.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 42 && data != null) {
            bringUserSettings!!.setLoyaltyCardScanEducationBeenShown(true)
            val loyaltyCard = data.getParcelableExtra<BringLoyaltyCard>("loyaltyCard") ?: return
            BringLoyaltyCardShowDialog.newInstance(loyaltyCard).show(childFragmentManager, "")
        }
    }

    /**
     * The primary and secondary buttons read their menu item from currentViewState at click time,
     * so clicks before the first render, or with no item present, emit nothing.
     */
    private fun setMenuItemListeners() {
        val primaryMenuItem = btnTopPrimary
        primaryMenuItem.clicks().doOnNext {
            currentViewState?.let { menuItems ->
                val menuItem = menuItems.menuItems.primaryItem
                if (menuItem != null) {
                    menuItemIntent.accept(menuItem)
                }
            }
        }.subscribe({}, {}) //
        .let { addDisposable(it) }

        val secondaryMenuItem = btnTopSecondary
        secondaryMenuItem.clicks().doOnNext {
            currentViewState?.let { menuItems ->
                val menuItem = menuItems.menuItems.secondaryItem
                if (menuItem != null) {
                    menuItemIntent.accept(menuItem)
                }
            }
        }.subscribe({}, {}) //
        .let { addDisposable(it) }

        val otherMenuItem = btnTopMore
        // Each open of the bottom sheet adds a new subscription that forwards the sheet's
        // selections into menuItemIntent. The sheet opens only while the activity is resumed.
        otherMenuItem.clicks().doOnNext {
            currentViewState?.menuItems?.let {
                if (isActivityResumed) {
                    BringViewBottomMenuSheet.newInstance(it.otherItems).let { menuSheet ->
                        menuSheet.showNow(fragmentManager!!, "BringViewBottomMenuSheet")
                        menuSheet.menuItemIntent()
                            .subscribe(menuItemIntent) //
                            .let { disposable -> addDisposable(disposable) }
                    }
                    googleAnalyticsTracker!!.trackEvent("MainViewMenu", "Open")
                }
            }
        }.subscribe({}, {}) //
        .let { addDisposable(it) }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with registerFragment in onResume, so the navigator holds this fragment only while
        // it is visible.
        bringViewNavigator.removeFragment()
    }

    override fun onResume() {
        super.onResume()
        updateToolbar()
        // Registered on every resume, and removed again in onStop.
        bringViewNavigator!!.registerFragment(this)

        // Taken from the host activity on each resume; it stays null if the host is absent.
        bringApplication = mainViewActivity?.bringApplication
        enablePocketLockIfActivatedByUser()
        coach!!.didUseBring()

        // Waits for a layout pass with the drawer closed, computes the anchors once and then
        // removes itself. While the drawer is open it stays registered and tries again on the next
        // layout pass.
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

        // Clears any refresh spinner left over from a sync that was interrupted while the screen
        // was hidden.
        bringSwipeRefreshLayout.isRefreshing = false

        val bringSearchField = bringSearchField
        // The clear button is shown only for non-blank text. For example, a field holding "  "
        // hides the button.
        if (bringSearchField.text == null || bringSearchField.text?.isBlank() == true) {
            hideClearSearchButton()
        } else {
            showClearSearchButton()
        }

        // Bus registration is paired with unregistration in onPause, so the @Subscribe handlers
        // receive events only while the screen is resumed.
        bringApplication?.registerOnBus(this)
        checkForInvitations()
    }

    /**
     * Runs only for a non-blank stored email. Only the SUCCESSFULL invitation state opens the
     * invitation screen, other states are ignored, and errors are only logged.
     */
    private fun checkForInvitations() {
        val emailId = bringUserSettings!!.email
        if (emailId != null && !emailId.isBlank()) {
            invitationManager.loadInvitationsForEmail(emailId)
                .doOnSuccess { result ->
                    when (result.invitationState) {
                        BringInvitationService.BringLoadInvitationResult.InvitationState.SUCCESSFULL -> showInvitation(result.invitation)
                        else -> Unit
                    }
                }
                .subscribe({ }, { Timber.e(it) }) //
                .let { disposable -> addDisposable(disposable) }
        }
    }

    override fun onPause() {
        super.onPause()

        bringApplication?.unregisterOnBus(this)
        // Removed here in case it never fired with the drawer closed, so it does not outlive the
        // paused screen.
        coachMarkLayoutListener?.apply {
            bringViewLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }

        // Mirrors enablePocketLockIfActivatedByUser in onResume and is guarded by the same
        // setting.
        if (bringUserSettings!!.pocketLockEnabled) {
            pocketLock?.disable()
        }
    }

    @Subscribe
    fun bringNotificationSent(event: BringNotificationSentEvent) {
        // Shows a long snackbar with a success or error text depending on the event result.
        if (event.isSuccess) {
            Snackbar.make(bringViewLayout!!, getString(R.string.NOTIFICATION_SENT), Snackbar.LENGTH_LONG).show()
        } else {
            Snackbar.make(bringViewLayout!!, getString(R.string.ERROR), Snackbar.LENGTH_LONG).show()
        }
    }

    @Subscribe
    fun bringNotificationReceived(@Suppress("UNUSED_PARAMETER") event: BringNotificationReceivedEvent) {
        // View.post runs updateNotificationView on the UI thread in a later loop pass, whichever
        // thread delivered the bus event.
        bringViewLayout.post(Runnable { updateNotificationView() })
    }

    /**
     * Closes the drawer, switches lists, reloads suggestions for the main screen and records that
     * the chosen list's theme was opened.
     */
    override fun onBringUserListSelected(userList: BringUserList) {
        closeDrawer()
        switchToList(userList.listUuid)
        suggestionLocalStore.loadSuggestionsForMain()

        val theme = bringThemeManager.getThemeByKey(userList.listTheme)
        sponsoredListsManager.trackPromotedListOpen(theme)
    }

    override fun onClickedListSettings(userList: BringUserList) {
        closeDrawer()
        bringViewNavigator.showListSettings(userList)
    }

    override fun onClickedAddFriends(userList: BringUserList) {
        closeDrawer()
        bringViewNavigator.showAddFriends(userList)
    }

    override fun onClickedCreateList() {
        // Anonymous users are sent to the welcome screen instead of list creation.
        if (bringLocalUserStore.myselfIsAnonymous()) {
            bringViewNavigator.showWelcome(false)
            googleAnalyticsTracker!!.trackEvent("ListChooserCreateList", "Unregistered")
        } else {
            googleAnalyticsTracker!!.trackEvent("ListChooserCreateList", "Registered")
            // Registered users choose from all available themes in prioritized order.
            bringViewNavigator.showCreateListWithThemes(listsManager.getAllAvailableThemesPrioritized())
        }
    }

    override fun onClickedListActivator(activatorTheme: BringTheme) {
        // Tracked before the anonymous check, so every activator tap is counted whatever the user
        // state.
        googleAnalyticsTracker!!.trackEvent("ListChooserActivatorHit", activatorTheme.key)
        if (bringLocalUserStore.myselfIsAnonymous()) {
            bringViewNavigator.showWelcome(false)
        } else {
            // The tapped activator theme is placed first in the theme list, and then the activator
            // is told that a theme was selected.
            bringViewNavigator.showCreateListWithThemes(listsManager.getAllAvailableThemesWithFirst(activatorTheme))
            bringListActivator.selectedThemeActivator()
        }
    }

    override fun onClickedUserProfile() {
        // Anonymous users reach the welcome screen with true, where list creation passes false.
        if (bringLocalUserStore.myselfIsAnonymous()) {
            bringViewNavigator.showWelcome(true)
            googleAnalyticsTracker!!.trackEvent("ListChooserCreateList", "Unregistered")
        } else {
            bringViewNavigator.gotoUserSetupActiviy()
        }
    }

    override fun refresh() {
        // Re-selecting this screen only scrolls the grid back to the top.
        scrollToFirst()
    }

    override fun tabSelected() {
        userBehaviourTracker.trackBehaviourEvent(BringUserBehaviourTracker.BehaviourEvent.ShoppingListEvent.Visit)
    }

    override fun willBeHidden() {
        // Any running search is ended before another screen covers this one.
        endSearchIntent.accept(true)
    }

    override fun willBeDisplayed() {
        updateToolbar()
        // Screen tracking is triggered here by hand, because performAutomaticScreenTracking
        // returns false.
        performScreenTracking()
    }

    override fun onDismiss(bundle: Bundle) {
        // A missing key reads as false, and in that case nothing is emitted.
        val hasChanges = bundle.getBoolean("hasChanges")
        if (hasChanges) {
            connectRecommendationsDialogClosed.accept(hasChanges)
        }
    }

    /**
     * The focused search field is handled before the open drawer. Returning true tells the caller
     * that the back press was consumed.
     */
    override fun onBackPressed(): Boolean {
        val searchField = bringSearchField
        if (searchField != null && searchField.hasFocus()) {
            endSearchIntent.accept(true)
            return true
        }
        if (isDrawerOpen) {
            closeDrawer()
            return true
        }
        return false
    }

    /**
     * Handles, in order: a partner list deeplink, an add-item deeplink, a search query, a list
     * switch and the add-item shortcut. At the end it clears the fragment's own arguments, so the
     * next onStart does not replay them.
     */
    private fun handleArguments(arguments: Bundle?) {
        if (arguments == null) {
            return
        }
        val deeplinkExtras = arguments.getParcelable<Bundle>("deeplink_extras")
        if (deeplinkExtras != null && deeplinkExtras.containsKey("listIntegrationPartnerId")) {
            val listIntegrationPartnerId = deeplinkExtras.getString("listIntegrationPartnerId")
            val listId = deeplinkExtras.getString("partnerListId")
            // Acts only when the partner is linked, the partner id equals "google" and a partner
            // list id is present; otherwise an error toast is shown.
            if (partnersManager.isLinkedToGoogleListsAPI()
                && "google" == listIntegrationPartnerId
                && listId != null) {
                // After a partner sync, the partner list id is mapped to a local list uuid. The
                // result is absent when the sync did not succeed or no list matches. This mapping
                // runs before observeOn, so it runs on the sync's thread.
                partnersManager.sync()
                    .map { result ->
                        if (result is BringSyncResult.SyncSuccessful) {
                            Optional.fromNullable(partnersManager.nordaDexListUuidForPartnerListId(listId))
                        } else {
                            Optional.absent()
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { showProgressDialog() }
                    .doOnError { dismissProgressDialog() }
                    .doOnSuccess {
                        if (it.isPresent) {
                            switchToList(it.get())
                        } else {
                            showErrorToast(requireContext(), R.string.GOOGLE_ASSISTANT_INTEGRATION_LIST_NOT_FOUND)
                        }
                        dismissProgressDialog()
                    }.flatMap { optionalBringListUuid -> if (optionalBringListUuid.isPresent) mainSyncManager.get().syncList(optionalBringListUuid.get()) else Single.just<BringSyncResult>(BringSyncResult.SyncNotPerformed) }
                    .subscribe({ }, { Timber.e(it) })
                    .let { addDisposable(it) }
            } else {
                showErrorToast(requireContext(), R.string.GOOGLE_ASSISTANT_INTEGRATION_NOT_LINKED)
            }
        }
        if (arguments.containsKey("addItemDeeplink")) {
            val deeplink = arguments.getParcelable<Uri>("addItemDeeplink")
            if (deeplink != null) {
                // The item is added from the deeplink. If the sponsored-product rules force
                // engagement, its detail screen opens for the current list; otherwise a toast
                // names the added item.
                addItemFromDeeplinkHandler.addItemWithDetails(deeplink)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { optionalAddedItem ->
                        if (optionalAddedItem.isPresent) {
                            if (sponsoredProductManager.shouldForceEngagementAction(optionalAddedItem.get())) {
                                bringViewNavigator.startItemDetailActivity(null, bringUserSettings!!.bringListUuid!!, optionalAddedItem.get())
                            } else {
                                showSuccessToast(requireContext(),
                                    getString(R.string.ITEM_ADDED_TO_LIST, optionalAddedItem.get().name))
                            }
                        }
                    }
                    .subscribe({ }, { Timber.e(it) })
            }
        }

        if (arguments.containsKey("searchQuery")) {
            // The default "" applies only when the key is missing; a stored null still reads as
            // null.
            val searchQuery = arguments.getString("searchQuery", "")
            bringSearchField.setText(searchQuery)
        }

        if (arguments.containsKey("listUuid")) {
            val listUuid = arguments.getString("listUuid", "")
            // The comparison ignores case, so "ABC" and "abc" count as the same list and no switch
            // happens. If no list uuid is stored, the null receiver never equals the argument, so
            // the list is switched.
            val isNewListUuid = !bringUserSettings.bringListUuid.equals(listUuid, ignoreCase = true)
            if (isNewListUuid) {
                switchToList(listUuid)
            }
        }

        if ("addItem" == arguments.getString("appShortcut", null)) {
            focusSearchField()
        }
        // Clears getArguments(), not the bundle that was passed in; those differ when the call
        // comes from handleNewArguments.
        getArguments()?.clear()
    }

    /**
     * The helpers compare against currentViewState as the previous state, so it must be assigned
     * only after all of them have run.
     */
    override fun render(viewState: BringViewState) {
        Timber.i("got new BringViewState")
        renderToolbar(viewState)
        renderBringView(viewState)
        renderSpecificationRecycler(viewState)
        renderCoachMarks(viewState)
        currentViewState = viewState
    }

    private fun renderBringView(viewState: BringViewState) {
        // With no search state, the field is cleared while observeSearch is false so that the
        // clearing does not echo back as a search. The clear button stays visible only while the
        // state says the field is focused.
        if (viewState.searchState == null) {
            observeSearch = false
            bringSearchField.setText("")
            if (viewState.searchFieldFocused) {
                showClearSearchButton()
            } else {
                hideClearSearchButton()
                bringSearchField.clearFocus()
                // When the field is unfocused, the keyboard is hidden using the field's window
                // token.
                UiUtil.hideSoftKeyboard(bringSearchField.context, bringSearchField.windowToken)
            }
            observeSearch = true
        }

        // The grid is re-rendered only on the first render or when the cell holder differs from
        // the previous one.
        if (currentViewState == null || currentViewState!!.mainViewCellHolder != viewState.mainViewCellHolder) {

            // Animation is skipped when entering, staying in or leaving search, or when the list
            // changes. For example, typing a first letter skips animation because the new state
            // has a search state.
            val doWithoutAnimation = (viewState.searchState != null
                || currentViewState?.searchState != null
                || currentViewState?.currentList != viewState.currentList)

            // Once the adapter has applied the cells, item decorations are invalidated after a
            // short delay so that the spacing matches the new layout.
            adapter.render(viewState.mainViewCellHolder.flatten(), doWithoutAnimation) {
                invalidateItemDecorations()
            }
        }

        // Drag selection in the recently-used section follows the state, and selection starts at
        // the position the state gives.
        if (viewState.recentlySection.dragSelecting) {
            recentlySelectDragTouchListener?.setIsActive(true, viewState.recentlySection.dragSelectingPosition)
        } else {
            recentlySelectDragTouchListener?.setIsActive(false, 0)
        }
    }

    /**
     * Acts only when the specifications change. The scroll listener is always removed first so
     * that it is never attached twice. INVISIBLE keeps the strip's layout space while it is empty.
     */
    private fun renderSpecificationRecycler(viewState: BringViewState) {
        if (currentViewState?.suggestedSpecifications != viewState.suggestedSpecifications) {
            rvMainView.removeOnScrollListener(suggestedSpecificaitonsScrolllistener)
            if (viewState.suggestedSpecifications != null) {
                suggestedSpecificaitonsScrolllistener.reset()
                rvMainView.addOnScrollListener(suggestedSpecificaitonsScrolllistener)
                rvSuggestedSpecifications.visibility = View.VISIBLE
                suggestedSpecificationsAdapter.render(viewState.suggestedSpecifications.cells, true)
            } else {
                rvSuggestedSpecifications.visibility = View.INVISIBLE
                suggestedSpecificationsAdapter.render(emptyList(), true)
            }
        }
    }

    private fun renderCoachMarks(viewState: BringViewState) {
        // Coach marks are skipped until anchors exist; a later render carrying the same marks can
        // show them.
        if (!viewState.coachMarks.isEmpty() && anchorPoints != null) {
            coach!!.showCoachMarks(mainViewActivity, anchorPoints!!, viewState.coachMarks)
        }
    }

    private fun renderToolbar(viewState: BringViewState) {
        // Every render invalidates the options menu, so the menu is rebuilt against the newest
        // state.
        activity?.invalidateOptionsMenu()

        viewState.currentList?.let {
            updateToolbarTheme(it.theme, it.list.listName)
        }

        val menuItems = viewState.menuItems
        val primaryItem = menuItems.primaryItem
        val secondaryItem = menuItems.secondaryItem
        val otherItems = menuItems.otherItems

        val currentPrimaryItem: BringViewMenuItem.ActionMenuItem? = currentViewState?.menuItems?.primaryItem
        val currentSecondaryItem: BringViewMenuItem.ActionMenuItem? = currentViewState?.menuItems?.secondaryItem

        when {
            // The primary button is redrawn when it has no item or when its item differs from the
            // previous state's; an unchanged non-null item is left alone. The secondary button
            // below follows the same rule.
            primaryItem == null || primaryItem != currentPrimaryItem -> {
                val primaryActionButton = btnTopPrimary
                val primaryBadgeIndicator = tvPrimaryButtonBadge
                renderAction(primaryActionButton, primaryBadgeIndicator, primaryItem, currentPrimaryItem)
            }
        }

        when {
            secondaryItem == null || secondaryItem != currentSecondaryItem -> {
                val secondaryActionButton = btnTopSecondary
                val secondaryBadgeIndicator = tvSecondaryButtonBadge
                renderAction(secondaryActionButton, secondaryBadgeIndicator, secondaryItem, currentSecondaryItem)
            }
        }

        when {
            // The overflow button is hidden entirely when there are no other items.
            otherItems.isEmpty() -> {
                val otherMenuButton = btnTopMore
                otherMenuButton.visibility = View.GONE
            }
            else -> {
                val otherMenuButton = btnTopMore
                otherMenuButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Handler() binds to the calling thread's looper, and the call comes from render on the main
     * thread. The 50ms delay lets the adapter's update take effect first, and rvMainView is
     * null-checked because the view may be gone by then.
     */
    private fun invalidateItemDecorations() {
        Handler().postDelayed({
            rvMainView?.invalidateItemDecorations()
        }, 50)
    }

    /**
     * The view is tracked when the dialog is shown. One listener serves both buttons, and only the
     * positive button runs doOnConfirm.
     */
    private fun showRestrictionDialog(doOnConfirm: () -> Unit) {
        googleAnalyticsTracker!!.trackEvent("Over18View", "View")
        val buttonListener = DialogInterface.OnClickListener { _, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                doOnConfirm()
            }
        }

        AlertDialog.Builder(activity)
            .setTitle(R.string.OVER_18_ALERT_TITLE)
            .setMessage(R.string.OVER_18_ALERT_MESSAGE)
            .setNegativeButton(R.string.OVER_18_NOT_YET, buttonListener)
            .setPositiveButton(R.string.OVER_18_CONFIRM, buttonListener)
            .show()
    }

    override fun onRefresh() {
        // The offline check applies only while the activity is resumed. When it is offline, the
        // spinner stops and no sync starts.
        if (isActivityResumed && !BringNetworkUtil.isConnected(mainViewActivity!!)) {
            Timber.d("Offline, NOT SYNCING...")
            bringSwipeRefreshLayout.isRefreshing = false
            return
        }

        // New-item flags on purchase items are reset for the current list before syncing, but only
        // when a list uuid is stored.
        bringUserSettings!!.bringListUuid?.let {
            listContentManager.resetNewItemFlagOnPurchaseItems(it)
        }

        // The spinner stops on both success and failure; success also goes on to
        // bringSyncFinished.
        mainSyncManager
            .get()
            .syncCurrentListContentAndAds()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bringSyncFinished() }) { e ->
                bringSwipeRefreshLayout.isRefreshing = false
                Timber.e(e, "failed syncing current list content")
            } //
            .let { disposable -> addDisposable(disposable) }
    }

    /**
     * With no lists, list creation opens. A pending catalog migration returns early, which skips
     * the menu invalidation. Otherwise, if the stored list is gone, the first list is used; for
     * example, stored "A" with lists [B, C] switches to B.
     */
    private fun bringSyncFinished() {
        Timber.d("bringSyncFinished()")
        bringSwipeRefreshLayout.isRefreshing = false
        val allUserLists = bringLocalListStore.allUserLists
        when {
            allUserLists.isEmpty() -> bringViewNavigator.showCreateList()
            else -> {
                val eligibleCatalogForMigration = articleCatalogMigrater.getFirstEligibleArticleCatalogForMigration()
                if (eligibleCatalogForMigration != null) {
                    bringViewNavigator.showArticleCatalogMigation(eligibleCatalogForMigration)
                    return
                } else {
                    articleCatalogMigrater.markMigrationOfNewCatalogsAsAsked()
                    val currentDefaultListUuid = bringUserSettings.bringListUuid
                    val defaultList = allUserLists.filter { it.listUuid == currentDefaultListUuid }
                    if (defaultList.isEmpty()) {
                        switchToList(allUserLists.first().listUuid)
                    }
                }
            }
        }
        activity?.invalidateOptionsMenu()
    }

    /**
     * The clear button ends search. Errors in these click and text subscriptions are swallowed.
     */
    private fun setSearchListeners() {
        val clearSearchButton = btnClearSearch
        clearSearchButton.clicks().doOnNext {
            googleAnalyticsTracker!!.trackEvent("cancelSearch", "")
            endSearchIntent.accept(true)
        }.subscribe({}, {}) //
        .let { addDisposable(it) }

        val searchField = bringSearchField
        // Text changes pass only while observeSearch is true. Empty text emits nothing here,
        // because ending a search goes through endSearchIntent instead.
        searchField.textChangeEvents().filter { observeSearch }
            .doOnNext {
                if (it.text.isNotEmpty()) {
                    // The trimmed text is parsed, the result is emitted, and the grid scrolls to
                    // the top so that matches appear first.
                    val result = BringQuantitySpecificationExtractor.extractQuantitySpecification(it.text.toString().trim())

                    Timber.d("filter bring items: $result")

                    searchTextIntent.accept(result)

                    rvMainView.smoothScrollToPosition(0)
                }
            }.subscribe({}, {}) //
            .let { addDisposable(it) }

        // Highlights the extracted quantity specification, measured from index 0 over the
        // untrimmed text. For example, an extracted "2kg" covers characters 0 to 3 of the field.
        searchField.afterTextChangeEvents()
            .filter { !it.editable.isNullOrEmpty() }
            .doOnNext {
                val editable = it.editable!!

                val result = BringQuantitySpecificationExtractor.extractQuantitySpecification(editable.toString())

                if (result.quantitySpecification.isNotEmpty()) {
                    // Old spans in that range are removed first, so repeated edits do not stack
                    // backgrounds.
                    val spans = editable.getSpans(0, result.quantitySpecification.length, RoundedBackgroundSpan::class.java)
                    for (oldSpan in spans) {
                        editable.removeSpan(oldSpan)
                    }

                    val roundedBackgroundSpan = RoundedBackgroundSpan(bringSearchField.context, 2.dip2px(), 2.dip2px(), R.color.bring_white,
                        R.color.bring_gray)
                    editable.setSpan(roundedBackgroundSpan, 0, result.quantitySpecification.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }.subscribe({}, {}) //
            .let { addDisposable(it) }
    }

    private fun scrollToFirst() {
        // Null-checked because the call can come after the view is gone, for example from the list
        // switch callback.
        rvMainView?.smoothScrollToPosition(0)
    }

    private fun focusSearchField() {
        // Asks for the soft keyboard and then moves focus into the field.
        val imm = bringSearchField.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(bringSearchField, InputMethodManager.SHOW_IMPLICIT)
        bringSearchField.requestFocus()
    }

    /**
     * Every point except FREE is read from laid-out views, so this must run after layout, as it
     * does from the layout listener or when the drawer opens. LinkedHashMap keeps the insertion
     * order.
     */
    private fun createAnchorPoints(): Map<BringCoachMarkAnchor, Point> {
        val anchorPoints = LinkedHashMap<BringCoachMarkAnchor, Point>()
        anchorPoints[BringCoachMarkAnchor.FREE] = Point(0, 0)
        anchorPoints[BringCoachMarkAnchor.TOOLBAR_START] = getLeftCenterPosition(toolbarLayout!!)
        anchorPoints[BringCoachMarkAnchor.TOOLBAR_END] = getRightCenterPosition(toolbarLayout!!)
        anchorPoints[BringCoachMarkAnchor.SEARCH_START] = getSearchLocation()
        anchorPoints[BringCoachMarkAnchor.SEARCH_END] = getCenterLocationOfView(btnClearSearch!!)
        anchorPoints[BringCoachMarkAnchor.FIRST_BRING_ITEM] = getCenterPositionOfFirstItem(rvMainView!!, UiUtil.getMarginInPx(rvMainView.context))
        return anchorPoints
    }

    private fun renderAction(actionButton: BringLottieAnimationView,
                             badgeIndicator: TextView,
                             menuItem: BringViewMenuItem.ActionMenuItem?,
                             currentMenuItem: BringViewMenuItem.ActionMenuItem?) {
        // A null item clears the icon and removes the button from the layout. A present item is
        // drawn with its badge and the previous item for comparison.
        when (menuItem) {
            null -> {
                actionButton.setImageDrawable(null)
                actionButton.visibility = View.GONE
            }
            else -> {
                actionButton.applyMenuIcon(badgeIndicator, menuItem, currentMenuItem)
                actionButton.visibility = View.VISIBLE
            }
        }
    }

    private fun setupBringGrid() {
        bringSwipeRefreshLayout.setOnRefreshListener(this)
        bringSwipeRefreshLayout.setColorSchemeResources(R.color.bring_green)

        val numberOfColumns = resources.getInteger(R.integer.bring_column_count)

        // The tracker watches the window's decor view with a 100ms period and is shared with the
        // adapter and the scroll listeners.
        visibilityTracker = RecyclerViewViewVisibilityTracker(activity!!.window.decorView, 100, TimeUnit.MILLISECONDS)
        adapter = BringHomeViewAdapter(this,
            sectionLeadManager,
            bringUserSettings,
            bringIconLoader,
            sponsoredProductManager,
            messageCenterManager,
            googleAnalyticsTracker,
            picasso,
            visibilityTracker!!,
            offersManager,
            localizationSystem)
        rvMainView.setHasFixedSize(true)
        rvMainView.adapter = adapter
        rvMainView.addOnScrollListener(visibilityTracker!!)

        val layoutManager = GridLayoutManager(getActivity(), numberOfColumns)
        rvMainView.layoutManager = layoutManager
        // Spacing decorations treat the item-cell view holders as the grid cells and the offers
        // and horizontal holders as their own group, add vertical spacing only for message cells,
        // and draw section backgrounds.
        rvMainView.addItemDecoration(MainViewDecorator(numberOfColumns, activity!!, setOf(BringItemViewHolder::class.java, BringRecentlyItemViewHolder::class.java, BringSearchItemViewHolder::class.java), setOf(BringOffersVerticalAdapter.BringOffersCategoryViewHolder::class.java, BringMainViewHorizontalViewHolder::class.java)))
        rvMainView.addItemDecoration(VerticalSpaceItemDecoration(0, resources.getDimensionPixelSize(R.dimen.bring_margin), 0, 0, setOf<Class<out RecyclerView.ViewHolder>>(BringMessageViewHolder::class.java)))
        rvMainView.addItemDecoration(BringSectionBackgroundDecoration(activity!!))
        (rvMainView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        // View types 0, 60 and 50 take one column, and every other type fills the whole row.
        // Positions outside the adapter's range also get one column. For example, with 3 columns a
        // type 0 cell takes a third of the row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            init {
                isSpanIndexCacheEnabled = true
            }

            override fun getSpanSize(position: Int): Int {
                return if (!adapter.isPostionInRange(position)) {
                    1
                } else when (adapter.getItemViewType(position)) {
                    0, 60, 50 -> 1
                    else -> numberOfColumns
                }
            }
        }

        if (context != null) {
            // Range-mode drag selection is attached only when a context exists; otherwise the
            // listener stays null.
            recentlySelectDragTouchListener = DragSelectTouchListener.create(context!!, adapter) {
                mode = Mode.RANGE
            }
            rvMainView.addOnItemTouchListener(recentlySelectDragTouchListener!!)
        }
    }

    private fun setupSuggestedSpecifications() {
        suggestedSpecificationsAdapter = BringSuggestedSpecificationsAdapter(activity!!)
        rvSuggestedSpecifications.adapter = suggestedSpecificationsAdapter
        // Adds 2dp horizontal spacing around both kinds of specification cells.
        rvSuggestedSpecifications.addItemDecoration(HorizontalSpaceItemDecoration(2.dip2px(), 2.dip2px(), 0, 0, setOf(SuggestedSpecificationItemDetailsViewHolder::class.java, SuggestedSpecificationViewHolder::class.java)))
        (rvSuggestedSpecifications.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    private fun setupPocketLock() {
        // The pocket lock holds the activity only through a WeakReference.
        pocketLock = BringPocketLock(WeakReference(bringBaseActivity))
    }

    private fun setupNotificationsView() {
        // A dismissed notification is removed from the manager first, and then a dismissed event
        // is posted on the bus; errors are ignored.
        notifications.messageDismissed //
        .doOnNext { view -> notificationManager.dismissNotification(view.notification) } //
        .subscribe({ view -> bus.post(BringNotificationDismissedEvent(view.notification)) }, {}) //
        .let { addDisposable(it) }
    }

    private fun setupListChooser() {
        // Uses drawer elevation on API 21 and higher, and a shadow drawable on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawerLayout.drawerElevation = 8f
        } else {
            drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START)
        }

        // The chooser fragment and the drawer listener are set up only when the activity is at
        // least CREATED.
        if (isActivityAtLeast(Lifecycle.State.CREATED)) {
            val bringListChooserFragment = BringListChooserFragment.newInstance()
            bringListChooserFragment.setBringListChooserListener(this)

            val listDrawerToggle = object : DrawerLayout.SimpleDrawerListener() {

                override fun onDrawerOpened(drawerView: View) {
                    super.onDrawerOpened(drawerView)

                    // The chooser is refreshed and its coach marks are shown only when
                    // isDrawerOpen still holds, which also requires a resumed activity. The
                    // anchors are measured fresh on each open.
                    if (isDrawerOpen) {
                        bringListChooserFragment.refresh()
                        val drawerCoachMarks = bringViewCoachmarkProvider.getListChooserCoachMarks(bringListChooserFragment)
                        val anchorPoints = createAnchorPoints()
                        coach!!.showCoachMarks(mainViewActivity, anchorPoints, drawerCoachMarks)
                    }
                    googleAnalyticsTracker!!.trackEvent("BringMenu", "Open")
                    trackListsAndActivatorImpressionsOnDrawerOpen()
                }

                override fun onDrawerClosed(drawerView: View) {
                    super.onDrawerClosed(drawerView)
                    // Closing the drawer removes the chooser's settings overlay.
                    bringListChooserFragment.removeSettingsOverlay()
                    googleAnalyticsTracker!!.trackEvent("BringMenu", "Close")
                }
            }
            drawerLayout.addDrawerListener(listDrawerToggle)

            val fragmentManager = childFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(R.id.drawer_fragment_container, bringListChooserFragment)
            // commit() is asynchronous, so the chooser is attached on a later main-thread pass.
            transaction.commit()
        }
    }

    private fun updateToolbar() {
        // The navigation icon opens the list chooser, and the theme comes from the current list in
        // the local store.
        bringMainToolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp)
        bringMainToolbar.setNavigationOnClickListener { showListChooser() }
        val currentList = bringLocalListStore.currentBringList
        val theme = bringThemeManager.getThemeByKey(currentList.theme)

        updateToolbarTheme(theme, currentList.listName)
    }

    private fun updateToolbarTheme(theme: BringTheme?, listName: String?) {
        // Skipped unless this fragment's own lifecycle is at least RESUMED, which differs from the
        // activity-based checks used elsewhere.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            val mainViewActivity = mainViewActivity
            actionBarDecorator.updateMainViewActionBarWithTheme(mainViewActivity!!,
                bringMainToolbar, bringMainToolbarLayout,
                drawerLayout,
                theme,
                listName)
        }
    }

    private fun enablePocketLockIfActivatedByUser() {
        if (bringUserSettings!!.pocketLockEnabled) {
            pocketLock?.enable()
        }
    }

    /**
     * Records an impression for the theme of each user list, plus the activator theme when one is
     * set.
     */
    private fun trackListsAndActivatorImpressionsOnDrawerOpen() {
        bringLocalListStore.getAllUserLists().asSequence()
            .map { userList -> bringThemeManager.getThemeByKey(userList.listTheme) }
            .forEach { theme -> sponsoredListsManager.trackListChooserImpression(theme) }

        val divisionTheme = bringListActivator.activatorTheme
        if (divisionTheme != null) {
            sponsoredListsManager.trackPromotedListInlineActivatorImpression(divisionTheme)
        }
    }

    private fun updateNotificationView() {
        val notificationsView = notifications
        // Does nothing when the notifications view is unavailable.
        notificationsView?.run {
            updateNotifications(notificationManager.getNotificationsViews())
            updateNotificationsTime()
        }
    }

    private fun showListChooser() {
        // The drawer opens only while the activity is resumed.
        if (isActivityResumed) {
            drawerLayout.openDrawer(GravityCompat.START)
        }
    }

    private fun closeDrawer() {
        if (isDrawerOpen) {
            drawerLayout.closeDrawer(GravityCompat.START)
        }
    }

    /**
     * Reads false whenever the activity is not resumed, even if the drawer is open.
     */
    private val isDrawerOpen: Boolean
        get() = isActivityResumed && drawerLayout.isDrawerOpen(GravityCompat.START)

    /**
     * After the switch and sync, notifications are refreshed and the grid scrolls to the top;
     * errors are ignored.
     */
    private fun switchToList(bringListUuid: String) {
        listSwitcher.switchToListAndSync(bringListUuid) //
            .observeOn(AndroidSchedulers.mainThread()) //
            .subscribe({
                updateNotificationView()
                scrollToFirst()
            }, {}) //
            .let { addDisposable(it) }
    }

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
     * Returns false while the fragment has no activity.
     */
    private fun isActivityAtLeast(state: Lifecycle.State): Boolean {
        val activity = activity as ComponentActivity?
        return activity != null && activity.lifecycle.currentState.isAtLeast(state)
    }

    /**
     * The invitation details are passed as extras. The two flags together clear the existing task
     * and start the invitation screen as a new task.
     */
    private fun showInvitation(invitation: BringInvitation) {
        val intent = Intent(context, BringInvitationStateActivity::class.java)
        intent.putExtra("invitationUuid", invitation.uuid)
        intent.putExtra("fromEmail", invitation.fromEmail)
        intent.putExtra("toEmail", invitation.toEmail)
        intent.putExtra("listUuid", invitation.bringListUuid)
        intent.putExtra("listTheme", invitation.listTheme)
        intent.putExtra("listName", invitation.listName)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context?.startActivity(intent)
    }

    override fun performAutomaticScreenTracking() = false

    override fun willBeDisplayedForFirstTime(args: Bundle?) {
        // not used
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Creates the fragment without arguments; list, search and deeplink input arrive later
         * through arguments or handleNewArguments.
         */
        fun newInstance(): BringHomeViewFragment {
            return BringHomeViewFragment()
        }
    }
}
