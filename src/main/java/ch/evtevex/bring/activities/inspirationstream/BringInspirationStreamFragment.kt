/*
 * Shows a stream of templates and posts in a staggered grid with a horizontal filter bar above it,
 * using an MVI split between view and presenter. The adapters, the swipe-to-refresh layout, the
 * create button and the deeplink relay are turned into shared Observables that the presenter
 * subscribes to, and the presenter pushes view states back into render. render drives the refresh
 * spinner, an offline snackbar, both lists, a one-time coach-mark pass and delayed scroll jumps.
 * onCreateView must build the trackers and adapters before onViewCreated wires them into the
 * RecyclerViews and the intent methods read them. Scroll state is parked in the stream manager at
 * onStop and reapplied once by updatesDispatched.
 */
package ch.evtevex.bring.activities.inspirationstream

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ch.evtevex.bring.R
import ch.evtevex.bring.activities.Henson
import ch.evtevex.bring.activities.templates.BringTemplateIntentHelper
import ch.evtevex.bring.activities.templates.BringTemplateViewModel
import ch.evtevex.bring.activities.templates.templatecreate.TemplateStateStore
import ch.evtevex.bring.base.activities.base.BringMainViewFragment
import ch.evtevex.bring.base.activities.base.BringMviBaseFragment
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.base.helpers.UiUtil
import ch.evtevex.bring.base.views.BringDialog
import ch.evtevex.bring.coach.BringCoach
import ch.evtevex.bring.coach.BringCoachMark
import ch.evtevex.bring.coach.BringCoachMarkAnchor
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.helpers.BringNetworkUtil
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.templates.BringExoPlayerManager
import ch.evtevex.bring.templates.BringInspirationStreamManager
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker
import ch.evtevex.bring.ui.recyclerview.HorizontalSpaceItemDecoration
import ch.evtevex.bring.ui.recyclerview.StaggeredGridItemDecoration
import ch.evtevex.bring.ui.recyclerview.VerticalSpaceItemDecoration
import ch.evtevex.bring.ui.recyclerview.VisibilityTracker
import ch.evtevex.bring.ui.getCenterLocationOfView
import ch.evtevex.bring.utils.extensions.dip2px
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.common.collect.Sets
import com.jakewharton.rxbinding2.support.v4.widget.RxSwipeRefreshLayout
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso
import dagger.Module
import dagger.Provides
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Fragment that is both the MVI view handed to the presenter and a main-view page, so it gets
 * willBeDisplayed, willBeHidden, refresh and back-press callbacks.
 */
@Suppress("TooManyFunctions")
class BringInspirationStreamFragment : BringMviBaseFragment<BringInspirationStreamView, BringInspirationStreamPresenter>(),
    BringInspirationStreamView,
    BringMainViewFragment {

    /**
     * Returned unchanged from createPresenter, so the base class binds this injected instance
     * instead of building its own.
     */
    @Inject
    lateinit var presenter: BringInspirationStreamPresenter

    /**
     * Both adapters are created in onCreateView only while an activity is attached, and every
     * intent Observable below reads from them.
     */
    private lateinit var adapter: BringInspirationStreamAdapter
    private lateinit var filterAdapter: BringInspirationStreamFilterAdapter

    /**
     * Both trackers are passed to the adapter, added as scroll listeners on the stream list and
     * started in onStart, with any tracking error sent to crash reporting.
     */
    private lateinit var visibilityTracker: VisibilityTracker
    private lateinit var videoVisibilityTracker: VisibilityTracker

    /**
     * Created in onViewCreated with the column count from resources; used to save and restore
     * scroll state and to find the first item when placing coach marks.
     */
    private lateinit var inspirationStreamLayoutmanager: StaggeredGridLayoutManager

    /**
     * PublishRelay keeps no replay, so a value accepted before the presenter subscribes through
     * onLoadInspirationStream is not delivered.
     */
    private val initalLoad = PublishRelay.create<InspirationStreamDeeplinkData>()
    /**
     * Layout-manager state captured in onSaveInstanceState; onResume reapplies it whenever it is
     * non-null.
     */
    private var mListState: Parcelable? = null

    @Inject
    lateinit var appsFlyerTracker: BringAppsFlyerTracker

    @Inject
    lateinit var bringUserSettings: BringUserSettings

    @Inject
    lateinit var navigator: BringInspirationStreamNavigator

    @Inject
    lateinit var bringExoPlayerManager: BringExoPlayerManager

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var templateStateStore: TemplateStateStore

    @Inject
    lateinit var crashReporting: BringCrashReporting

    @Inject
    lateinit var bringCoach: BringCoach

    @Inject
    lateinit var inspirationStreamManager: BringInspirationStreamManager

    @Inject
    lateinit var googleAnalyticsTracker: BringGoogleAnalyticsTracker

    /**
     * The previous state rendered, used only to notice the offline flag changing.
     */
    private var previousViewState: BringInspirationStreamViewState? = null

    /**
     * Non-null while the offline snackbar is on screen, which stops a second snackbar being
     * created for each further offline state.
     */
    private var offlineSnackbar: Snackbar? = null

    /**
     * Set while a coach-mark layout listener is still waiting to fire, so onPause and onResume can
     * detach and reattach it.
     */
    private var onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Becomes true as soon as the listener is registered, not when the marks actually appear, so
     * later renders never register a second one.
     */
    private var coachMarksShown = false

    private var filterIdFromDeeplink: String? = null

    /**
     * Reads "filterId" from the nested "deeplink_extras" bundle, ending up null if either is
     * missing, then always emits on the relay, so every call starts a load even without a filter.
     */
    override fun handleNewArguments(args: Bundle?) {
        filterIdFromDeeplink = args?.getBundle("deeplink_extras")
            ?.getString("filterId", null)
        initalLoad.accept(InspirationStreamDeeplinkData(filterIdFromDeeplink))
    }

    /**
     * SNAP_TO_START makes the target filter cell line up with the start edge of the horizontal
     * list instead of just becoming visible.
     */
    private fun createFilterSmoothScroller(context: Context): LinearSmoothScroller {
        return object : LinearSmoothScroller(context) {
            override fun getHorizontalSnapPreference(): Int {
                return LinearSmoothScroller.SNAP_TO_START
            }
        }
    }

    /**
     * Applies one view state from the presenter; each state fully replaces the content of both
     * lists.
     */
    override fun render(viewState: BringInspirationStreamViewState) {
        Timber.d("render() %s", viewState)
        // Every state ends a pull-to-refresh, whether it came from a refresh or from another
        // intent.
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        dismissProgressDialog()

        // For the sequence offline, offline, online, the first state creates the snackbar, the
        // second skips because one already exists, and the third dismisses it because the previous
        // state was offline.
        if (viewState.offline) {
            if (offlineSnackbar == null) {
                offlineSnackbar = Snackbar.make(
                    view!!.findViewById<CoordinatorLayout>(R.id.inspirationStream),
                    getText(R.string.ERROR_NETWORK),
                    Snackbar.LENGTH_INDEFINITE
                )
                val view = offlineSnackbar!!.view
                view.setBackgroundColor(
                    ContextCompat.getColor(
                        offlineSnackbar!!.context,
                        R.color.bring_black_dark_dark
                    ),
                )
                offlineSnackbar!!.show()
            }
        } else if (previousViewState?.offline != viewState.offline) {
            offlineSnackbar?.dismiss()
            offlineSnackbar = null
        }

        // The filter bar is hidden when there are no filter cells, yet the adapter still gets the
        // empty list.
        view!!.findViewById<RecyclerView>(R.id.rvFilters).visibility =
            if (viewState.filterCells.isEmpty()) View.GONE else View.VISIBLE
        filterAdapter.render(viewState.filterCells)

        adapter.render(viewState.streamCells)

        // Coach marks wait for a global layout of the stream list after items exist; the listener
        // stays attached until the fragment is visible to the user, then shows the marks and
        // removes itself.
        if (viewState.allInspirationStreamItems.isNotEmpty() && !coachMarksShown) {
            onGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (userVisibleHint) {
                        showCoachMarks()
                        view!!.findViewById<RecyclerView>(R.id.rvInspirations).viewTreeObserver.removeOnGlobalLayoutListener(
                            this
                        )
                        onGlobalLayoutListener = null
                    }
                }
            }
            view!!.findViewById<RecyclerView>(R.id.rvInspirations)
                .viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
            coachMarksShown = true
        }
        // A negative position means no filter scroll is wanted; otherwise a smooth scroll runs
        // after 250 ms, and only if the activity is at least resumed by then.
        if (viewState.scrollPositionFilters >= 0) {
            view!!.findViewById<RecyclerView>(R.id.rvFilters).postDelayed({
                activity?.takeIf { it.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) }?.let {
                    view!!.findViewById<RecyclerView>(R.id.rvFilters).layoutManager?.also { m ->
                        val smoothScroller = createFilterSmoothScroller(
                            it.applicationContext,
                        )
                        smoothScroller.targetPosition = viewState.scrollPositionFilters
                        m.startSmoothScroll(smoothScroller)
                    }
                }
            }, 250)
        }
        // The stream jump is posted on the filter list but scrolls the stream list, instantly
        // rather than smoothly, with the same 250 ms delay and resumed check.
        if (viewState.scrollPositionStream >= 0) {
            view!!.findViewById<RecyclerView>(R.id.rvFilters).postDelayed(
                {
                    activity?.takeIf { it.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) }?.let {
                        view!!.findViewById<RecyclerView>(R.id.rvInspirations)
                            .scrollToPosition(viewState.scrollPositionStream)
                    }
                },
                250,
            )
        }

        // Stored after all work so the next render compares against this state.
        previousViewState = viewState
    }

    /**
     * Merges deeplink loads with pull-to-refresh gestures; a refresh becomes data with a null
     * filter id, and share lets several subscribers use one upstream subscription. The view must
     * already exist here.
     */
    override fun onLoadInspirationStream(): Observable<InspirationStreamDeeplinkData> {
        return Observable.merge(
            initalLoad.doOnNext { Timber.d("initialLoad") },
            RxSwipeRefreshLayout.refreshes(view!!.findViewById(R.id.swipeRefreshLayout))
                .doOnNext { Timber.d("refreshes") }
                .map { InspirationStreamDeeplinkData() },
        ).doOnNext { Timber.d("trigger") }.share()
    }

    /**
     * Records the tapped view on the navigator as a side effect before the view model is passed on
     * to the presenter.
     */
    override fun onOpenTemplate(): Observable<BringTemplateViewModel> {
        return adapter.openTemplate
            .doOnNext { navigator.setClickedView(it.view) }
            .map { it.bringTemplateViewModel }.share()
    }

    override fun onOpenTemplateLinkOutUrl(): Observable<BringTemplateViewModel> {
        return adapter.openLinkOutUrl.map { it.bringTemplateViewModel }.share()
    }

    override fun onShareTemplate(): Observable<BringTemplateViewModel> {
        return adapter.shareTemplate.map { it.bringTemplateViewModel }.share()
    }

    /**
     * Save clicks are dropped without feedback whenever BringNetworkUtil.isConnected returns
     * false.
     */
    override fun onSaveTemplateClicked(): Observable<BringTemplateViewModel> {
        return adapter.saveTemplate
            .filter { BringNetworkUtil.isConnected(context) }
            .map { it.bringTemplateViewModel }.share()
    }

    override fun onEditTemplateClicked(): Observable<BringTemplateViewModel> {
        return adapter.editTemplate.map { it.bringTemplateViewModel }.share()
    }

    /**
     * Removal is also filtered by connectivity, then moved to the main thread because it opens a
     * dialog; flatMapMaybe only passes on templates the user confirms, and a cancel emits nothing.
     */
    override fun onRemoveTemplate(): Observable<BringTemplateViewModel> {
        return adapter.removeTemplate
            .filter { BringNetworkUtil.isConnected(context) }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapMaybe { dialog(it.bringTemplateViewModel) }
            .share()
    }

    /**
     * Each tap on the create button becomes a true value.
     */
    override fun onCreateNewTemplateClicked(): Observable<Boolean> {
        return RxView.clicks(view!!.findViewById(R.id.fabCreateTemplate)).map { true }.share()
    }

    override fun onTemplateImpression(): Observable<BringTemplateViewModel> {
        return adapter.templateShown.map { it.bringTemplateViewModel }.share()
    }

    override fun onPostImpression(): Observable<BringInspirationPostViewModel> {
        return adapter.postShown.share()
    }

    override fun postPrimaryAction(): Observable<BringInspirationPostViewModel> {
        return adapter.postPrimaryAction.share()
    }

    override fun postSecondaryAction(): Observable<BringInspirationPostViewModel> {
        return adapter.postSecondaryAction.share()
    }

    override fun postDismiss(): Observable<BringInspirationPostViewModel> {
        return adapter.postDismiss.share()
    }

    override fun videoEvents(): Observable<InspirationStreamVideoEvent> {
        return adapter.videoEvents.share()
    }

    override fun filterSelection(): Observable<InspirationStreamFilterViewModel> {
        return filterAdapter.filterViewModelSelection.share()
    }

    override fun createPresenter(): BringInspirationStreamPresenter {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This page adds no options menu items.
        setHasOptionsMenu(false)
    }

    /**
     * Every subscription made here goes through addDisposable, and the trackers only begin
     * reporting once started here.
     */
    override fun onStart() {
        super.onStart()

        addDisposable(
            adapter.showMoreRecipesClicks.observeOn(AndroidSchedulers.mainThread())
                .subscribe { BringOpenUrlHelper.openUrl(context, "https://app.example/recipes") },
        )

        addDisposable(
            visibilityTracker.startTracking()
                .subscribe(
                    { },
                    { throwable -> crashReporting.logAndReport(throwable, "failure in visibility tracking") },
                ),
        )
        addDisposable(
            videoVisibilityTracker.startTracking()
                .subscribe(
                    { },
                    { throwable -> crashReporting.logAndReport(throwable, "failure in visibility tracking") },
                ),
        )

        // Run again here because the toolbar belongs to the activity and another page may have
        // replaced it.
        updateToolbar()
    }

    /**
     * Reapplies locally saved scroll state and reattaches a pending coach-mark listener; removing
     * before adding keeps the listener from being registered twice.
     */
    override fun onResume() {
        super.onResume()
        if (mListState != null) {
            inspirationStreamLayoutmanager.onRestoreInstanceState(mListState)
        }
        onGlobalLayoutListener?.let {
            val observer = view!!.findViewById<RecyclerView>(R.id.rvInspirations).viewTreeObserver
            observer.removeOnGlobalLayoutListener(it)
            observer.addOnGlobalLayoutListener(it)
        }
    }

    /**
     * Detaching the pending listener keeps coach marks from appearing while paused; the field is
     * kept so onResume can reattach it.
     */
    override fun onPause() {
        super.onPause()

        if (onGlobalLayoutListener != null) {
            view!!.findViewById<RecyclerView>(R.id.rvInspirations)
                .viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        }
        bringExoPlayerManager.goToBackground()
    }

    /**
     * Saves the stream scroll position into the shared stream manager so updatesDispatched can
     * restore it later; the stream list must have a layout manager by now.
     */
    override fun onStop() {
        super.onStop()
        dismissProgressDialog()
        val layoutManager = view!!.findViewById<RecyclerView>(R.id.rvInspirations).layoutManager!!
        inspirationStreamManager.inspirationStreamRecyclerState = layoutManager.onSaveInstanceState()
    }

    /**
     * Video players are released together with the view that shows them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        bringExoPlayerManager.releaseAllVideoPlayers()
    }

    /**
     * Captures the grid state both into the bundle and into mListState, which onResume reads.
     */
    override fun onSaveInstanceState(state: Bundle) {
        super.onSaveInstanceState(state)
        mListState = inspirationStreamLayoutmanager.onSaveInstanceState()
        state.putParcelable(LIST_STATE_KEY, mListState)
    }

    /**
     * Called by the main view to refresh this page; here it only scrolls the stream back to the
     * top.
     */
    override fun refresh() {
        view!!.findViewById<RecyclerView>(R.id.rvInspirations)?.also {
            it.smoothScrollToPosition(0)
        }
    }

    /**
     * Order matters: the toolbar is set first, then the arguments are re-read, which emits a load,
     * then the screen is tracked.
     */
    override fun willBeDisplayed() {
        updateToolbar()
        handleNewArguments(arguments)
        performScreenTracking()
    }

    override fun willBeHidden() {
    }

    /**
     * Both trackers sample the activity's decor view every 100 ms; if no activity is attached, the
     * lateinit fields stay unset and onViewCreated will fail on them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = setContentViewAndBindViews(inflater, container, R.layout.fragment_bring_inspiration_stream)

        activity?.also {
            visibilityTracker = VisibilityTracker(it.window.decorView, 100, TimeUnit.MILLISECONDS)
            videoVisibilityTracker = VisibilityTracker(it.window.decorView, 100, TimeUnit.MILLISECONDS)

            adapter = BringInspirationStreamAdapter(
                it,
                this,
                picasso,
                bringExoPlayerManager,
                visibilityTracker,
                videoVisibilityTracker,
            )
            filterAdapter = BringInspirationStreamFilterAdapter(it, picasso)
        }

        return v
    }

    /**
     * The spacing decoration depends on the column count: several columns use the staggered-grid
     * decoration, one column uses a vertical one limited to template and post card view holders,
     * with the same spacing values in both.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val columnCount = resources.getInteger(R.integer.template_stream_column_count)
        requireView().findViewById<RecyclerView>(R.id.rvInspirations).also {
            it.adapter = adapter
            it.addOnScrollListener(visibilityTracker)
            it.addOnScrollListener(videoVisibilityTracker)
        }
        if (columnCount > 1) {
            view.findViewById<RecyclerView>(R.id.rvInspirations).also {
                it.addItemDecoration(
                    StaggeredGridItemDecoration(
                        dip2px(8),
                        dip2px(8),
                        resources.getDimensionPixelSize(R.dimen.bring_screen_margin),
                        dip2px(84),
                        columnCount,
                    ),
                )
            }
        } else {
            view.findViewById<RecyclerView>(R.id.rvInspirations).also {
                it.addItemDecoration(
                    VerticalSpaceItemDecoration(
                        dip2px(8),
                        dip2px(8),
                        resources.getDimensionPixelSize(R.dimen.bring_screen_margin),
                        dip2px(84),
                        Sets.newHashSet<Class<out RecyclerView.ViewHolder>>(
                            TemplateCardViewHolder::class.java,
                            PostCardViewHolder::class.java,
                        ),
                    ),
                )
            }
        }
        // The grid layout manager is built with the same column count, so the decoration and the
        // layout always agree.
        inspirationStreamLayoutmanager = StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL)
        view.findViewById<RecyclerView>(R.id.rvInspirations).apply { layoutManager = inspirationStreamLayoutmanager }

        view.findViewById<RecyclerView>(R.id.rvFilters).adapter = filterAdapter
        // The filter bar uses the main-view start/end margin for both outer edges and 4 dp spacing
        // between filter cells.
        val margin = activity!!.resources.getDimensionPixelSize(R.dimen.bring_main_view_margin_start_end)
        view.findViewById<RecyclerView>(R.id.rvFilters).addItemDecoration(
            HorizontalSpaceItemDecoration(
                dip2px(4),
                dip2px(4),
                margin,
                margin,
                setOf(BringInspirationStreamFilterAdapter.InspirationStreamFilterViewHolder::class.java),
            ),
        )
        view.findViewById<RecyclerView>(R.id.rvFilters).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * The home button leaves through closeView; every other item goes to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                closeView()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Only touches the toolbar while the page is visible to the user, so a hidden page does not
     * take over the action bar; from Lollipop on the status bar colour is also set.
     */
    @Suppress("DEPRECATION")
    private fun updateToolbar() {
        if (userVisibleHint) {
            val toolbar = view!!.findViewById<Toolbar>(R.id.toolbar)
            toolbar.setTitle(R.string.TEMPLATE_STREAM_TITLE_KARMA_DEFAULT)
            bringBaseActivity.setSupportActionBar(toolbar)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity?.window?.statusBarColor =
                    ContextCompat.getColor(activity!!, R.color.bring_black_dark_dark)
            }
        }
    }

    /**
     * Automatic tracking is off; willBeDisplayed calls performScreenTracking with the name below
     * instead.
     */
    override fun performAutomaticScreenTracking(): Boolean {
        return false
    }

    override val screenTrackingName: String?
        get() = "/TemplateStream"

    /**
     * Supplies the scope module below, bound to the hosting activity and this fragment.
     */
    fun getModulesForScope(): List<Any> {
        return listOf(BringTemplateStreamModule(bringBaseActivity as Activity, this))
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Provides the navigator as a singleton within the scope, built from the activity, this
     * fragment and the template intent helper.
     */
    @Module
    inner class BringTemplateStreamModule(private val activity: Activity, private val bringInspirationStreamFragment: BringInspirationStreamFragment) {
        @Provides
        @Singleton
        fun providesInspirationStreamNavigator(templateIntentHelper: BringTemplateIntentHelper): BringInspirationStreamNavigator {
            return BringInspirationStreamNavigator(activity, bringInspirationStreamFragment, templateIntentHelper)
        }
    }

    /**
     * Wraps the remove confirmation in a Maybe: the remove button emits the template, and the
     * changed-mind button completes empty.
     */
    private fun dialog(bringTemplateViewModel: BringTemplateViewModel): Maybe<BringTemplateViewModel> {
        return Maybe.create { emitter ->
            BringDialog.DialogBuilder(context)
                .setMessage(R.string.TEMPLATE_REMOVE_ALERTDIALOG_MESSAGE)
                .setAlertButton(R.string.TEMPLATE_REMOVE_FIRST_BUTTON,
                    BringDialog.DialogBuilder.OnClickListener { emitter.onSuccess(bringTemplateViewModel) })
                .setSecondaryButton(R.string.NO_CHANGED_MIND,
                    BringDialog.DialogBuilder.OnClickListener { emitter.onComplete() })
                .show()
        }
    }

    /**
     * Starts the main view activity with NEW_TASK and CLEAR_TASK, so the existing back stack is
     * discarded.
     */
    private fun closeView() {
        val intent = Henson.with(context).gotoBringMainViewActivity().build()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    /**
     * Places two coach marks, one on the first stream item and one on the create button, and runs
     * only when an activity is attached.
     */
    private fun showCoachMarks() {
        activity?.also { activity ->
            val size = Point()
            activity.windowManager.defaultDisplay.getSize(size)

            val styledAttributes = activity.theme.obtainStyledAttributes(intArrayOf(R.attr.actionBarSize))
            val actionBarHeight = styledAttributes.getDimension(0, 0f).toInt()
            styledAttributes.recycle()

            var pointX: Int
            var pointY: Int

            // Until item 0 is laid out, the first mark's y is estimated; with an action bar of 150
            // px, dip2px(280) returning 700 and a list top of 40, the estimate is 890,
            // horizontally centred on the screen.
            val recyclerViewTop = view!!.findViewById<RecyclerView>(R.id.rvInspirations).top

            val firstViewAtPosition = inspirationStreamLayoutmanager.findViewByPosition(0)
            // Estimated position, used while the first item is not laid out yet
            pointY = actionBarHeight + dip2px(280) + recyclerViewTop
            pointX = size.x / 2

            // Once the first item is laid out, its real centre replaces the estimate.
            firstViewAtPosition?.apply {
                val center = getCenterLocationOfView(firstViewAtPosition)
                pointX = center.x
                pointY = center.y
            }

            // Clears earlier marks so a repeated call does not stack duplicates.
            bringCoach.clear()
            bringCoach.addCoachMark(
                BringCoachMark.Builder(context)
                    .type(BringCoach.BringCoachMarkType.COACH_MARK_TEMPLATE_STREAM1)
                    .pointX(pointX)
                    .pointY(pointY)
                    .radius(dip2px(52))
                    .leftSpace(UiUtil.getMarginInPx(context))
                    .rightSpace(UiUtil.getMarginInPx(context))
                    .hotspotAlpha(40)
                    .build(),
            )

            // The button's width is used as its diameter, so a 168 px button gives a radius of 24
            // + 84 = 108 px; the top space is the button's y minus dip2px(124).
            val diameter = view!!.findViewById<FloatingActionButton>(R.id.fabCreateTemplate).width
            val fabCenter = getCenterLocationOfView(view!!.findViewById<FloatingActionButton>(R.id.fabCreateTemplate))
            bringCoach.addCoachMark(
                BringCoachMark.Builder(context)
                    .type(BringCoach.BringCoachMarkType.COACH_MARK_TEMPLATE_STREAM2)
                    .pointX(fabCenter.x)
                    .pointY(fabCenter.y)
                    .radius(24 + (diameter / 2f).toInt())
                    .topSpace((view!!.findViewById<FloatingActionButton>(R.id.fabCreateTemplate).y - dip2px(124)).toInt())
                    .leftSpace(UiUtil.getMarginInPx(context))
                    .rightSpace(UiUtil.getMarginInPx(context))
                    .hotspotAlpha(40)
                    .build(),
            )
            // Both marks are shown together, anchored freely at the origin.
            bringCoach.showCoachMarks(bringBaseActivity, mapOf(Pair(BringCoachMarkAnchor.FREE, Point(0, 0))))
        }
    }

    /**
     * Restores the scroll state saved in onStop once, then clears it so later updates keep the
     * user's current position.
     */
    fun updatesDispatched() {
        inspirationStreamManager.inspirationStreamRecyclerState?.also {
            val rvInspiration = view!!.findViewById<RecyclerView>(R.id.rvInspirations)
            rvInspiration?.layoutManager?.onRestoreInstanceState(it)
            inspirationStreamManager.inspirationStreamRecyclerState = null
        }
    }

    /**
     * filterId is null when the arguments carry no filter or when the load comes from a
     * pull-to-refresh.
     */
    data class InspirationStreamDeeplinkData(val filterId: String? = null)

    companion object {

        /**
         * Bundle key under which onSaveInstanceState stores the grid state.
         */
        private var LIST_STATE_KEY = "TEMPLATE_STREAM_STATE_KEY"

        /**
         * Starts with an empty arguments bundle, so handleNewArguments finds no deeplink extras
         * and emits a null filter.
         */
        fun newInstance(): BringInspirationStreamFragment {
            val f = BringInspirationStreamFragment()
            f.arguments = Bundle()
            return f
        }
    }
}
