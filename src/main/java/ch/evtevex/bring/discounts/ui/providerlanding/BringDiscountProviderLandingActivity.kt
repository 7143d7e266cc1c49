/*
 * Shows one discount provider's landing page: a collapsing toolbar with the provider's branding
 * and store address, tabs for current and upcoming discounts, a grid of discount cells and a
 * horizontal row of section chips. User actions and lifecycle moments are pushed into relays and
 * subjects that the presenter observes, and the presenter sends back view states through render.
 * Provider parameters come first from a store-finder result, then from the provider chooser's
 * extras, then from deeplink extras. onStart wires the subscriptions and sends the first load.
 * render holds back states while the list scrolls, and onScrollStateChanged replays the newest
 * held state once scrolling stops.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.TaskStackBuilder
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringMviBaseActivity
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.base.recyclerview.LinearLayoutManagerWithSmoothScroll
import ch.evtevex.bring.base.recyclerview.decorators.HorizontalSpaceItemDecoration
import ch.evtevex.bring.base.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.base.recyclerview.viewholders.BringTextViewHolder
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.base.views.BringDialog
import ch.evtevex.bring.base.views.dialog.BringDialogWithoutButtons
import ch.evtevex.bring.base.views.dialog.BringProgressDialogBuilder
import ch.evtevex.bring.base.views.dialog.BringRadishSuccessDialogBuilder
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import ch.evtevex.bring.discounts.databinding.ActivityDiscountsProviderLandingBinding
import ch.evtevex.bring.discounts.model.BringDiscountUserStore
import ch.evtevex.bring.discounts.model.BringTrackingDiscountPlaceholder
import ch.evtevex.bring.discounts.ui.BringDiscountDetailsDialog
import ch.evtevex.bring.discounts.ui.common.BringDiscountGenericHorizontalListViewHolder
import ch.evtevex.bring.discounts.ui.common.BringDiscountsMappingViewHolder
import ch.evtevex.bring.discounts.ui.common.BringDiscountsViewDecorator
import ch.evtevex.bring.discounts.ui.discountdetail.BringDiscountDetailedViewParameter
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import ch.evtevex.common.deeplink.helpers.buildTaskStackForDeeplink
import ch.evtevex.common.presentation.getDefaultToolbarHeight
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding4.swiperefreshlayout.refreshes
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs
import timber.log.Timber

/**
 * Implements the view contract, so the presenter reads the event streams below and calls render.
 * It is also the scroll callback of the visibility tracker built in onCreate, which calls
 * onScrollStateChanged and onScrolled.
 */
class BringDiscountProviderLandingActivity :
    BringMviBaseActivity<BringDiscountProviderLandingView, BringDiscountProviderLandingPresenter>(),
    BringDiscountProviderLandingView,
    RecyclerViewViewVisibilityTracker.RecyclerViewScrolledCallback {

    /**
     * Inflated on first access, with no locking, so it must only be touched from the main thread.
     * setContentView in onCreate touches it first, so every later access sees the same binding.
     */
    val viewBinding: ActivityDiscountsProviderLandingBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDiscountsProviderLandingBinding.inflate(layoutInflater)
    }

    override val screenTrackingName: String = "/DiscountProviderLandingPage"

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var iconLoader: BringIconLoader

    @Inject
    lateinit var discountTrackingManager: BringDiscountsTrackingManager
    /**
     * Fed in onStart by the adapter's reloadContent merged with pull-to-refresh, and debounced by
     * 200 ms so a burst of reload triggers becomes one reload.
     */
    override val reloadDiscountFrontEvent = PublishRelay.create<ProviderLandingParameters>()
    /**
     * Emitted once at the end of every onStart that is not the deeplink start, carrying the
     * current provider parameters and the store-changed flag.
     */
    override val loadDiscountFrontEvent = PublishSubject.create<ProviderLandingParameters>()
    /**
     * Handed to the adapter. In onStart, true asks the presenter to open the discount detail
     * screen for the current tab, and false is ignored.
     */
    val moreClickEvent = PublishRelay.create<Boolean>()
    /**
     * Emitted only from the destructive button of the remove-favourite confirmation dialog.
     */
    override val removeFromFavouriteClickEvent = PublishSubject.create<ProviderLandingParameters>()
    /**
     * Tab buttons emit here only when providerDetails is non-null, so nothing is sent before
     * provider parameters are known.
     */
    override val tabLayoutClickEvent = PublishSubject.create<SelectedDiscountType>()
    /**
     * Reached from three places: the store address text, the favourite menu item while it is
     * unchecked, and a true value on storeFinderButtonClickEvent.
     */
    override val storeFinderClickEvent = PublishSubject.create<ProviderLandingParameters>()
    /**
     * Handed to the adapter. Each value smooth-scrolls the discount list back to position 0.
     */
    val navigateToTopEvent = PublishRelay.create<Boolean>()

    /**
     * Both assign relays go only to the adapter. Cells emit on them and the presenter consumes
     * them, and this activity adds no handling.
     */
    override val assignDiscountEvent = PublishRelay.create<AssignOrRemoveDiscountFromListEvent>()
    override val assignDiscountMappingEvent = PublishRelay.create<AssignOrRemoveDiscountFromListEvent>()
    /**
     * Merged with the mapping variant in onStart and debounced, so only the last tap in a 200 ms
     * burst opens the details dialog.
     */
    val viewDiscountInfoEvent = PublishRelay.create<ViewDiscountInfoEvent>()
    val viewDiscountMappingInfoEvent = PublishRelay.create<ViewDiscountInfoEvent>()
    /**
     * Carries the auto-scroll details parsed from a deeplink. It is emitted at most once per
     * activity instance, on the deeplink start.
     */
    override val deeplinkDataIntent = PublishRelay.create<ProviderLandingAutoScrollDetails>()
    /**
     * Accepted right after render applies an auto-scroll position, so the presenter can clear that
     * position.
     */
    override val scrollCompletedEvent = PublishRelay.create<Boolean>()
    /**
     * Accepted by scrollToSelectedChip after a chip scroll has started.
     */
    override val scrollToNavigationSectionCompletedEvent = PublishRelay.create<Boolean>()
    /**
     * Accepted when the favourite-success dialog dismisses itself.
     */
    override val dialogDisplayCompletedEvent = PublishRelay.create<Boolean>()
    override val openDiscountDetailEvent = PublishRelay.create<BringDiscountDetailedViewParameter>()
    /**
     * Given to the chip adapter. In onStart each click expands or collapses the toolbar and sends
     * a tracking event.
     */
    override val scrollToSectionButtonClickEvent = PublishRelay.create<ScrollToSection>()
    /**
     * Emitted only from onScrolled while a scroll is in progress, with the first and last
     * completely visible grid positions.
     */
    override val listScrolledEvent = PublishRelay.create<ListScrolledEvent>()
    val storeFinderButtonClickEvent = PublishRelay.create<Boolean>()
    /**
     * A store-finder result wins once it exists, then the chooser extras, then the deeplink. For
     * example, opened from the chooser for provider A, the page uses A's chooser parameters until
     * the user picks a store. From then on it uses the picked store's parameters. When all three
     * are null, click handlers and loads quietly do nothing.
     */
    val providerDetails: ProviderLandingParameters?
        get() = dataFromStoreFinder ?: dataFromProviderChooser ?: dataFromDeeplink

    /**
     * Written only by the store selector result callback. It replaces the other sources in
     * providerDetails from then on.
     */
    private var dataFromStoreFinder: ProviderLandingParameters? = null
    private var scrollDetails: ProviderLandingAutoScrollDetails? = null
    /**
     * Provider and store passed by the screens that open the landing page (provider chooser,
     * offers front, main view).
     */
    private val dataFromProviderChooser: ProviderLandingParameters? by lazy {
        // Only the provider id decides whether chooser parameters exist. The store id and user
        // store id may be null. Being lazy, the value is read from the intent on first use and
        // then cached.
        val providerId = intent.getStringExtra("SelectedProviderId")
        if (providerId != null) {
            val columnCount = resources.getInteger(R.integer.bring_discount_column_count)
            ProviderLandingParameters(
                providerId,
                intent.getStringExtra("SelectedStoreId"),
                intent.getStringExtra("SelectedUserStoreUuid"),
                columnCount
            )
        } else {
            null
        }
    }
    /**
     * Set after the first start that carries the deeplink flag, so later starts of the same
     * instance do a normal load instead of re-emitting the deeplink.
     */
    private var isDeeplinkHandled = false
    /**
     * These lateinit fields are assigned in onCreate. Callbacks and onStart use them, so they must
     * not run before onCreate.
     */
    private lateinit var discountsAdapter: BringDiscountProviderLandingAdapter
    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var linearLayoutManagerSmoothScroll: LinearLayoutManagerWithSmoothScroll
    private lateinit var scrollToSectionAdapter: BringDiscountsScrollToSectionAdapter
    /**
     * True whenever the reported scroll state is anything but idle, so settling after a fling
     * counts as scrolling as well as dragging.
     */
    private var hasUserScrolledManually = false
    /**
     * Holds only the newest state that arrived while scrolling. An older held state is
     * overwritten, never rendered.
     */
    private var pendingViewState: BringDiscountProviderLandingViewState? = null
    /**
     * Tracks the app bar and motion layout position as set by this code. The scroll callbacks use
     * it to avoid collapsing or expanding twice.
     */
    private var isToolbarCollapsed = false
    private lateinit var visibilityTracker: RecyclerViewViewVisibilityTracker

    /**
     * Provider parameters passed by a deep link.
     */
    private val dataFromDeeplink: ProviderLandingParameters? by lazy {
        val extras = intent.extras
        // Parameters come from a deeplink only when the flag is set and a provider id is present.
        // A deeplink never carries store ids, so both are null.
        if (intent.getBooleanExtra("is_deep_link_flag", false) && extras != null) {
            val providerId = extras.getString("providerId")
            val columnCount = resources.getInteger(R.integer.bring_discount_column_count)
            if (providerId != null) {
                ProviderLandingParameters(providerId, null, null, columnCount)
            } else {
                null
            }
        } else {
            null
        }
    }
    /**
     * Set by a successful store pick. onStart passes it in the next load and resets it, so only
     * one load reports the change.
     */
    private var providerStoreDetailsChanged = false
    /**
     * The last state that was fully rendered. render compares new states against it to skip
     * unchanged toolbar, tab and list work. Held states do not update it.
     */
    private var renderedViewState: BringDiscountProviderLandingViewState? = null
    /**
     * Null until a toolbar configuration has been rendered. Until then updateMenuItem leaves the
     * menu item as it was inflated.
     */
    private var useFavouriteIconForMenu: Boolean? = null
    private var favouriteIcon: MenuItem? = null
    /**
     * Registered as a field initializer, as the activity result API requires registration before
     * the activity starts. Only an OK result with a readable store changes anything.
     */
    internal val onStoreSelectorActivityResultCallback: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    val selectedStoreDetails: BringDiscountUserStore?
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        selectedStoreDetails = it.getParcelableExtra(
                            "selectedStoreDetails",
                            BringDiscountUserStore::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        val parcelable = it.getParcelableExtra<Parcelable?>("selectedStoreDetails")
                        selectedStoreDetails = parcelable as? BringDiscountUserStore
                    }
                    // A missing store leaves both the current parameters and the changed flag
                    // untouched.
                    selectedStoreDetails?.let { storeDetails ->
                        val columnCount = resources.getInteger(R.integer.bring_discount_column_count)
                        with(storeDetails) {
                            val providerId = this.providerId
                            // The store id is the uuid of the nested store details, while the user
                            // store id comes from the outer object.
                            val storeUuid = this.storeDetails.uuid

                            dataFromStoreFinder = ProviderLandingParameters(
                                providerId,
                                storeUuid,
                                this.userStoreUuid,
                                columnCount
                            )
                        }

                        // Picked up by the load at the end of the next onStart, which then clears
                        // it.
                        providerStoreDetailsChanged = true
                    }
                }
            }
        }
    /**
     * Launcher for the detail screen. Its result is ignored.
     */
    internal val onDiscountDetailedActivityResultCallback: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding)

        setDefaultToolbar()
        // Tapping the store address opens the store finder for the current provider, if there is
        // one.
        viewBinding.toolbarContent.tvStoreDetails.setOnClickListener {
            providerDetails?.let { it1 -> storeFinderClickEvent.onNext(it1) }
        }
        viewBinding.providerLandingAppBar.addOnOffsetChangedListener(
            object : AppBarLayout.OnOffsetChangedListener {
                // The header hides once the app bar has collapsed past 40% of its range. With a
                // range of 300 px, an offset of -150 gives 0.5 and the header turns invisible,
                // while -90 gives 0.3 and it stays visible.
                private val maxScroll = 0.4
                // -1 marks "not measured yet". The range is read on the first callback and then
                // cached, so later changes to totalScrollRange are not picked up.
                private var range = -1
                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    if (range == -1) {
                        range = appBarLayout.totalScrollRange
                    }
                    val percentage = abs(verticalOffset) / range.toFloat()

                    viewBinding.toolbarContent.clHeader.visibility = if (percentage > maxScroll) {
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }
                }
            }
        )
        // Both tab buttons send only the tab type. The presenter pairs it with the provider it
        // already has.
        viewBinding.btnCurrentDiscounts.setOnClickListener {
            val selectedDiscountType = SelectedDiscountType.CURRENT_DISCOUNTS
            providerDetails?.let { tabLayoutClickEvent.onNext(selectedDiscountType) }
        }
        viewBinding.btnUpcomingDiscounts.setOnClickListener {
            val selectedDiscountType = SelectedDiscountType.UPCOMING_DISCOUNTS
            providerDetails?.let { tabLayoutClickEvent.onNext(selectedDiscountType) }
        }

        val columnCount = resources.getInteger(R.integer.bring_discount_column_count)
        // The tracker uses the window's decor view and reports scroll changes back to this
        // activity through the callback interface.
        visibilityTracker = RecyclerViewViewVisibilityTracker(window.decorView, this)
        // The adapter receives the relays directly, so cell clicks feed the same streams the
        // presenter and onStart observe.
        discountsAdapter =
            BringDiscountProviderLandingAdapter(
                this,
                picasso,
                iconLoader,
                discountTrackingManager,
                assignDiscountEvent,
                assignDiscountMappingEvent,
                viewDiscountInfoEvent,
                viewDiscountMappingInfoEvent,
                storeFinderButtonClickEvent,
                visibilityTracker,
                moreClickEvent,
                navigateToTopEvent
            )
        viewBinding.rvDiscountsView.adapter = discountsAdapter
        // Only category discount cells are treated as grid items for spacing. The listed holders
        // are laid out as full-width rows, matching the span lookup below.
        val decorator = BringDiscountsViewDecorator(
            columnCount,
            itemViewHolders = setOf(BringDiscountsCategoryViewHolder::class.java),
            fullWidthViewHolder = setOf(
                BringDiscountStoreFinderActivatorViewHolder::class.java,
                BringDiscountsMappingTitleViewHolder::class.java,
                BringDiscountsMappingViewHolder::class.java,
                BringTextViewHolder::class.java,
                BringDiscountGenericHorizontalListViewHolder.DiscountList::class.java,
                BringDiscountGenericHorizontalListViewHolder.PantryList::class.java,
                BringDiscountsEmptyViewHolder::class.java,
                BringSimpleStateViewHolder::class.java
            )
        )
        viewBinding.rvDiscountsView.addItemDecoration(decorator)
        viewBinding.rvDiscountsView.addOnScrollListener(visibilityTracker)
        gridLayoutManager = GridLayoutManager(this, columnCount)
        // Nested scrolling is turned off for the grid.
        viewBinding.rvDiscountsView.setNestedScrollingEnabled(false)
        // Only the discounts of the category grid take a single column; every other cell spans the
        // full row. For example, with a column count of 2, two category discounts sit side by side
        // and everything else is full width. This compares against the enum ordinal, so it depends
        // on the adapter reporting view types as ordinals.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (discountsAdapter.getItemViewType(position)) {
                    BringDiscountProviderLandingViewType.DISCOUNT_CATEGORY.ordinal -> 1
                    else -> columnCount
                }
            }
        }
        viewBinding.rvDiscountsView.layoutManager = gridLayoutManager
        // Spacing for the chip row only. includedViewHolders limits it to section chip cells.
        val startPadding = 4.dip2px()
        val endPadding = 4.dip2px()
        val topPadding = 16.dip2px()
        val bottomPadding = 16.dip2px()
        val spaceItemDecoration = HorizontalSpaceItemDecoration(
            startPadding,
            endPadding,
            topPadding,
            bottomPadding,
            includedViewHolders = setOf(BringDiscountsScrollToSectionCellViewHolder::class.java)
        )
        linearLayoutManagerSmoothScroll =
            LinearLayoutManagerWithSmoothScroll(this, LinearLayoutManager.HORIZONTAL)
        scrollToSectionAdapter = BringDiscountsScrollToSectionAdapter(scrollToSectionButtonClickEvent)
        viewBinding.rvChips.apply {
            addItemDecoration(spaceItemDecoration)
            layoutManager = linearLayoutManagerSmoothScroll
            adapter = scrollToSectionAdapter
        }

        // The toolbar is pushed below the status bar and grows by the same amount
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.providerLandingToolbarLayout) { _, windowInsets ->
            val insets = windowInsets.getInsetsIgnoringVisibility(
                WindowInsetsCompat.Type.systemBars() or
                    WindowInsetsCompat.Type.displayCutout() or
                    WindowInsetsCompat.Type.systemOverlays()
            )
            // Insets are read ignoring visibility, so the toolbar keeps the same top padding and
            // height even when the system bars are hidden.
            viewBinding.toolbar.updatePadding(top = insets.top)
            viewBinding.toolbar.updateLayoutParams {
                height = this@BringDiscountProviderLandingActivity.getDefaultToolbarHeight() + insets.top
            }
            // The insets are returned unconsumed, so other views can still receive them.
            windowInsets
        }
    }

    /**
     * updateMenuItem runs here because render may have decided the favourite icon before the menu
     * existed, when favouriteIcon was still null.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_provider_landing, menu)
        favouriteIcon = menu.findItem(R.id.menuFavourite)
        updateMenuItem()
        return true
    }

    /**
     * A checked heart asks for confirmation before removing the favourite. An unchecked heart
     * opens the store finder instead of favouring directly.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuFavourite) {
            if (item.isChecked) {
                BringDialog.DialogBuilder(this)
                    .setTitle(R.string.DISCOUNTS_PROVIDER_REMOVE_FAVOURITE_TITLE)
                    .setMessage(getString(R.string.DISCOUNTS_PROVIDER_REMOVE_FAVOURITE_TEXT))
                    .setDestructiveButton(R.string.DISCOUNTS_PROVIDER_REMOVE_FAVOURITE_ACTION_DELETE) {
                        providerDetails?.let { details -> removeFromFavouriteClickEvent.onNext(details) }
                    }
                    .setSecondaryButton(R.string.DISCOUNTS_PROVIDER_REMOVE_FAVOURITE_ACTION_CANCEL) { }
                    .show()
            } else {
                providerDetails?.let { storeFinderClickEvent.onNext(it) }
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onScrollStateChanged(newState: Int) {
        // Any state other than idle counts as scrolling. This value gates both render and
        // onScrolled.
        hasUserScrolledManually = newState != RecyclerView.SCROLL_STATE_IDLE

        // Expands only after scrolling stops near the top. A first completely visible position
        // below 1 means 0, or -1 when no item is fully visible. The toolbar must also be marked
        // collapsed.
        if (!hasUserScrolledManually && gridLayoutManager.findFirstCompletelyVisibleItemPosition() < 1 && isToolbarCollapsed) {
            viewBinding.providerLandingAppBar.setExpanded(true)
            renderedViewState?.let {
                if (it.displayTabView) {
                    viewBinding.constraintLayout.transitionToStart()
                }
            }
            isToolbarCollapsed = false
        }
        // Once idle, the held state is cleared before rendering it. Because
        // hasUserScrolledManually is already false, render does not hold it again.
        if (!hasUserScrolledManually) {
            pendingViewState?.let {
                pendingViewState = null
                render(it)
            }
        }
    }

    /**
     * Works only while a scroll is in progress. Programmatic changes made while idle do not
     * collapse the toolbar or send scroll events.
     */
    override fun onScrolled(percent: Int) {
        if (hasUserScrolledManually) {
            // Collapses only once position 3 or later is the first fully visible item, while
            // expanding needs the list back at position 0. Positions 1 and 2 leave the toolbar as
            // it is, so it does not flicker near the threshold.
            if (gridLayoutManager.findFirstCompletelyVisibleItemPosition() > 2 && !isToolbarCollapsed) {
                viewBinding.providerLandingAppBar.setExpanded(false)
                renderedViewState?.let {
                    if (it.displayTabView) {
                        viewBinding.constraintLayout.transitionToEnd()
                    }
                }
                isToolbarCollapsed = true
            }
            listScrolledEvent.accept(
                ListScrolledEvent(
                    gridLayoutManager.findFirstCompletelyVisibleItemPosition(),
                    gridLayoutManager.findLastCompletelyVisibleItemPosition()
                )
            )
        }
    }

    /**
     * Subscriptions and the initial load are set up on every start, not only the first.
     */
    override fun onStart() {
        super.onStart()
        // Tracker errors are swallowed by the empty error handler.
        addDisposable(visibilityTracker.startTracking().subscribe({ }, { }))
        // debounce emits on a background scheduler, so observeOn moves the dialog creation back to
        // the main thread before it touches the fragment manager.
        addDisposable(
            Observable.merge(viewDiscountInfoEvent, viewDiscountMappingInfoEvent)
                .debounce(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { event: ViewDiscountInfoEvent ->
                    BringDiscountDetailsDialog
                        .newInstance(
                            event.discount,
                            event.bringItem,
                            event.currentStatus,
                            event.providerLogoUrl,
                            event.showCurrencySymbol,
                            event.currency,
                            event.launchedFromCellType
                        )
                        .show(supportFragmentManager)
                }
                .subscribe()
        )

        val extras = intent.extras
        // The deeplink is read once per activity instance, guarded by isDeeplinkHandled. On that
        // start the auto-scroll details are emitted and the initial load below is skipped.
        val isDeeplinkStart = !isDeeplinkHandled && intent.getBooleanExtra("is_deep_link_flag", false) && extras != null
        if (isDeeplinkStart) {
            val columnCount = resources.getInteger(R.integer.bring_discount_column_count)
            // moduleType chooses the scroll target. A missing or unknown type still yields None
            // with the provider id, while a missing provider id yields null and nothing is
            // emitted.
            scrollDetails =
                intent.extras?.let { extras ->
                    if (intent.getBooleanExtra("is_deep_link_flag", false)) {
                        val moduleType = extras.getString("moduleType")
                        val providerId = extras.getString("providerId")
                        if (providerId != null) {
                            if (moduleType != null) {
                                when (moduleType) {
                                    "MAPPING" ->
                                        ProviderLandingAutoScrollDetails.ModuleMapping(providerId, columnCount)

                                    "DISCOUNTS_LIST" -> {
                                        val listTitle = extras.getString("listTitle")
                                        ProviderLandingAutoScrollDetails.ModuleDiscountList(providerId, columnCount, listTitle)
                                    }

                                    "DISCOUNT_CATEGORIES" -> {
                                        val categoryName = extras.getString("categoryName")
                                        ProviderLandingAutoScrollDetails.ModuleCategories(providerId, columnCount, categoryName)
                                    }

                                    else -> ProviderLandingAutoScrollDetails.None(providerId, columnCount)
                                }
                            } else {
                                ProviderLandingAutoScrollDetails.None(providerId, columnCount)
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }
            scrollDetails?.let { deeplinkDataIntent.accept(it) }

            // Marked handled even when no scroll details could be built, so a bad deeplink is not
            // retried on later starts.
            isDeeplinkHandled = true
        }
        // The reload stream is wired only if parameters exist at start. The map reads
        // providerDetails again at emit time, so a store picked later is used.
        providerDetails?.let {
            addDisposable(
                discountsAdapter.reloadContent
                    .mergeWith(
                        viewBinding.bringSwipeRefreshLayout.refreshes()
                            .map { true }
                    )
                    .debounce(200L, TimeUnit.MILLISECONDS)
                    .map { refreshEvent -> providerDetails!! }
                    .subscribe(reloadDiscountFrontEvent)
            )
        }

        // A chip that targets position 1 or later collapses the toolbar and moves the tab view to
        // its end state. Position 0 expands both.
        addDisposable(
            scrollToSectionButtonClickEvent
                .doOnNext { event: ScrollToSection ->
                    val isToolbarCollapsed = event.scrollToPosition >= 1
                    renderedViewState?.let {
                        if (isToolbarCollapsed) {
                            if (it.displayTabView) {
                                viewBinding.constraintLayout.transitionToEnd()
                            }
                        } else {
                            if (it.displayTabView) {
                                viewBinding.constraintLayout.transitionToStart()
                            }
                        }
                    }
                    this@BringDiscountProviderLandingActivity.isToolbarCollapsed = isToolbarCollapsed
                    viewBinding.providerLandingAppBar.setExpanded(!isToolbarCollapsed)
                    providerDetails?.let {
                        // The tracked validity follows the rendered tab, and falls back to current
                        // discounts before any tab has been rendered.
                        val discountType = renderedViewState?.selectedDiscountType ?: SelectedDiscountType.CURRENT_DISCOUNTS
                        // Campaign fields come from the cached provider configuration and are null
                        // if the provider is not in it.
                        val configuration = discountTrackingManager.discountsProviderLocalStore.getCachedDiscountProviderConfiguration()
                        val campaign = configuration.getProvider(it.providerId)?.campaign
                        val userBehaviourCampaign = configuration.getProvider(it.providerId)?.userBehaviourCampaign
                        discountTrackingManager.track(
                            "ProviderLandingSectionNavigationClick",
                            BringTrackingDiscountPlaceholder(
                                it.providerId,
                                campaign,
                                userBehaviourCampaign,
                                origin = event.sectionName,
                                validity = when (discountType) {
                                    SelectedDiscountType.CURRENT_DISCOUNTS -> BringTrackingDiscountPlaceholder.Validity.CURRENT
                                    SelectedDiscountType.UPCOMING_DISCOUNTS -> BringTrackingDiscountPlaceholder.Validity.UPCOMING
                                }
                            ),
                            null
                        )
                    }
                }
                .subscribe()
        )
        addDisposable(
            storeFinderButtonClickEvent
                .doOnNext {
                    // Only true opens the store finder. false is accepted and ignored.
                    when (it) {
                        true -> providerDetails?.let { provider ->
                            storeFinderClickEvent.onNext(provider)
                        }
                        false -> {}
                    }
                }
                .subscribe()
        )
        addDisposable(
            moreClickEvent
                .doOnNext {
                    if (it) {
                        providerDetails?.let {
                            openDiscountDetailEvent.accept(
                                BringDiscountDetailedViewParameter(
                                    it.providerId,
                                    renderedViewState?.selectedDiscountType ?: SelectedDiscountType.CURRENT_DISCOUNTS
                                )
                            )
                        }
                    }
                }
                .subscribe()
        )
        // map is used only for its scrolling side effect, and the emitted Unit values are
        // discarded.
        addDisposable(
            navigateToTopEvent
                .subscribeOn(AndroidSchedulers.mainThread())
                .map {
                    viewBinding.rvDiscountsView.smoothScrollToPosition(0)
                }
                .subscribe()
        )
        // The load event is sent on every start except the one handling a deeplink. The
        // store-changed flag is passed once and then reset, so only the first load after a store
        // pick sees it.
        providerDetails?.takeIf { !isDeeplinkStart }?.apply {
            // columnCount here resolves to the receiver's own property, because the onStart local
            // of that name is scoped to the deeplink block.
            loadDiscountFrontEvent.onNext(
                ProviderLandingParameters(
                    providerId,
                    storeUuid,
                    userStoreUuid,
                    columnCount,
                    this@BringDiscountProviderLandingActivity.providerStoreDetailsChanged
                )
            )
            this@BringDiscountProviderLandingActivity.providerStoreDetailsChanged = false
        }
    }

    /**
     * render runs in a fixed order: stop the refresh spinner, hold the state if scrolling, then
     * toolbar, tabs, dialogs and list. Finally the state is remembered for the next comparison.
     */
    override fun render(state: BringDiscountProviderLandingViewState) {
        Timber.i("rendering ${state.cells} Skip Diff ${state.skipDiff}")
        // Any incoming state ends a pull-to-refresh, including one that is held back.
        viewBinding.bringSwipeRefreshLayout.isRefreshing = false
        // While the list moves, only the chips are updated. Cells and toolbar wait in
        // pendingViewState so the grid does not change under the user's finger.
        if (hasUserScrolledManually) {
            pendingViewState = state
            scrollToSectionAdapter.render(state.scrollToSectionCells, true) {
                scrollToSelectedChip(state)
            }
            return
        }

        // Toolbar images and texts are reloaded only when the configuration changed and is
        // present, so equal states do not restart the image loads.
        if (state.toolbarConfiguration != renderedViewState?.toolbarConfiguration && state.toolbarConfiguration != null) {
            state.toolbarConfiguration.let {
                it.backgroundImageUrl?.let { backgroundImageUrl ->
                    picasso.load(backgroundImageUrl)
                        .fit()
                        .centerCrop()
                        .into(viewBinding.toolbarBackground)
                }
                it.providerIconUrl?.let { providerIconUrl ->
                    picasso.load(providerIconUrl)
                        .into(viewBinding.toolbarContent.ivProviderLogo)
                }

                viewBinding.toolbar.setBackgroundColor(Color.TRANSPARENT)
                // Without a store address the text falls back to the generic store finder title,
                // inviting the user to pick a store.
                viewBinding.toolbarContent.tvStoreDetails.text =
                    it.providerStoreAddress ?: getString(R.string.DISCOUNTS_STORE_FINDER_TITLE)
                viewBinding.toolbarContent.tvStoreDetails.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_store,
                    0,
                    R.drawable.ic_chevron_down,
                    0
                )
                viewBinding.providerLandingToolbarLayout.title = it.providerName ?: ""
                // Having a store address is what marks the provider as favoured in the menu. A
                // filled heart and checked item follow from it.
                useFavouriteIconForMenu = it.providerStoreAddress != null
                updateMenuItem()
                viewBinding.providerLandingAppBar.visibility = View.VISIBLE
            }
        }
        // With a tab view, the motion layout opens only while the toolbar is expanded. If the
        // toolbar is collapsed, onScrollStateChanged opens it on the way back to the top. Without
        // a tab view it always goes to its end state.
        if (state.displayTabView) {
            if (!isToolbarCollapsed) {
                viewBinding.constraintLayout.transitionToStart()
            }
        } else {
            viewBinding.constraintLayout.transitionToEnd()
        }

        // The selected tab is bold and selected, and the other is plain. A null tab type leaves
        // both buttons as they were.
        state.selectedDiscountType?.let {
            val buttons = when (it) {
                SelectedDiscountType.CURRENT_DISCOUNTS -> Pair(
                    viewBinding.btnCurrentDiscounts,
                    viewBinding.btnUpcomingDiscounts
                )
                SelectedDiscountType.UPCOMING_DISCOUNTS -> Pair(
                    viewBinding.btnUpcomingDiscounts,
                    viewBinding.btnCurrentDiscounts
                )
            }
            val selectedButton = buttons.first
            selectedButton.isSelected = true
            selectedButton.setTextAppearance(R.style.TextAppearance_Body_Bold)
            val deSelectedButton = buttons.second
            deSelectedButton.isSelected = false
            deSelectedButton.setTextAppearance(R.style.TextAppearance_Body)
        }

        // Only a real tab switch scrolls to the top, after a 400 ms delay. The first rendered tab
        // has nothing to compare against and does not scroll.
        if (state.selectedDiscountType != null &&
            renderedViewState?.selectedDiscountType != null &&
            state.selectedDiscountType != renderedViewState?.selectedDiscountType
        ) {
            viewBinding.rvDiscountsView.postDelayed({
                viewBinding.rvDiscountsView.smoothScrollToPosition(0)
            }, 400)
        }

        // The provider name fills the favourite success text.
        val storeName = state.toolbarConfiguration?.providerName
        when (state.viewType) {
            ProviderLandingViewStateType.LOADING -> showProgressDialog()
            // The success dialog closes itself after 3 units of time and then tells the presenter
            // through dialogDisplayCompletedEvent.
            ProviderLandingViewStateType.PROVIDER_FAVOURED -> {
                dismissProgressDialog()
                BringRadishSuccessDialogBuilder(
                    this,
                    R.drawable.ic_success_ribbon,
                    R.string.NOTICE_SUCCESS_TITLE
                ).apply {
                    contentText = getString(R.string.DISCOUNTS_FAVOURITE_SUCCESS_TEXT, storeName)
                    autoDismissAfter = 3
                    autoDismissCallback = { dialogDisplayCompletedEvent.accept(true) }
                }.show()
            }

            else -> dismissProgressDialog()
        }

        // Any error cell ends the page with a generic error toast. The state is still stored
        // below, but the list is not rendered.
        val shouldShowErrorToast = state.cells.filterIsInstance<ErrorMessageCell>().isNotEmpty()
        if (shouldShowErrorToast) {
            showToastDialog(ToastDialogType.GENERIC_ERROR)
            finish()
        } else if (renderedViewState != state) {
            discountsAdapter.render(state.cells, state.skipDiff) {
                // -1 means no auto-scroll. Otherwise the target cell is placed at the top once the
                // adapter has applied the cells, and the presenter is told the scroll is done.
                if (state.autoScrollToCellPosition != -1) {
                    gridLayoutManager.scrollToPositionWithOffset(state.autoScrollToCellPosition, 0)
                    scrollCompletedEvent.accept(true)
                }
            }
            scrollToSectionAdapter.render(state.scrollToSectionCells, true) {
                scrollToSelectedChip(state)
            }
        }
        renderedViewState = state
    }

    /**
     * Brings the chip of the selected section into view; the presenter is told once the scroll was
     * started, which clears the position. -1 means there is nothing to scroll to.
     */
    private fun scrollToSelectedChip(state: BringDiscountProviderLandingViewState) {
        if (state.scrollToChipCellPosition != -1) {
            viewBinding.rvChips.smoothScrollToPosition(state.scrollToChipCellPosition)
            scrollToNavigationSectionCompletedEvent.accept(true)
        }
    }

    /**
     * Does nothing until the toolbar configuration has set useFavouriteIconForMenu and the menu
     * has been inflated. Both onCreateOptionsMenu and render call it, so whichever happens last
     * applies the icon.
     */
    fun updateMenuItem() {
        useFavouriteIconForMenu?.let {
            val showIcon = it
            favouriteIcon?.apply {
                setIcon(if (showIcon) R.drawable.ic_heart_filled_32 else R.drawable.ic_heart_outlined_32)
                isChecked = showIcon
                isVisible = true
            }
        }
    }

    /**
     * Entry points for the deeplink handling.
     */
    object DeeplinkIntents {
        /**
         * External deeplinks get a built task stack, so back navigation has screens under this
         * page.
         */
        @Deeplink
        @JvmStatic
        fun intentForDeepLinkMethod(context: Context): TaskStackBuilder =
            buildTaskStackForDeeplink(context, BringDiscountProviderLandingActivity::class.java)

        /**
         * Internal deeplinks get a plain intent for this activity.
         */
        @InternalDeeplink
        @JvmStatic
        fun intentForDeepLinkMethodInternal(context: Context): Intent =
            Intent(context, BringDiscountProviderLandingActivity::class.java)
    }
}
