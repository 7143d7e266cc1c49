/*
 * Runs the item search screen inside a bottom sheet, with a search field, add and cancel buttons,
 * and a grid of results. onViewCreated builds the visibility tracker, adapter, grid layout
 * manager, decorations, bottom sheet behavior and edit text handler, and onStart relies on all of
 * them being set. onStart wires clicks, adapter events, discount taps and the shared bottom sheet
 * coordinator stream into the relays the presenter observes. Bottom sheet state changes drive
 * focus, keyboard, hint, button visibility, background tint and the OPEN or CLOSED signals. The
 * presenter pushes states back through render, which shares the textChangedByRenderer flag with
 * searchTextIntent so that one text change made by the renderer is not reported as typing.
 */
package ch.evtevex.bring.search.front.ui

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import ch.evtevex.bring.R
import ch.evtevex.bring.ad.sponsoredproduct.tracking.BringSponsoredProductTrackingManager
import ch.evtevex.bring.base.base.BringMviBaseFragment
import ch.evtevex.bring.base.behaviors.expand
import ch.evtevex.bring.base.behaviors.isExpanded
import ch.evtevex.bring.base.bottomsheet.BottomSheetAlignViewToKeyboardManager
import ch.evtevex.bring.base.extensions.disableAnimations
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.base.views.recyclerview.JumpToTopScroller
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import ch.evtevex.bring.discounts.ui.BringDiscountDetailsDialog
import ch.evtevex.bring.discounts.ui.common.BringMatchingDiscountTitleViewHolder
import ch.evtevex.bring.discounts.ui.providerlanding.AssignOrRemoveDiscountFromListEvent
import ch.evtevex.bring.discounts.ui.providerlanding.ViewDiscountInfoEvent
import ch.evtevex.bring.homeview.common.bottomsheet.BringBottomSheetEvent
import ch.evtevex.bring.homeview.common.bottomsheet.BringHomeViewBottomSheetCoordinator
import ch.evtevex.bring.homeview.common.decorations.MainViewDecorator
import ch.evtevex.bring.homeview.common.layoutmananger.BringItemGridLayoutManager
import ch.evtevex.bring.homeview.common.restrictions.BringItemRestrictionManager
import ch.evtevex.bring.homeview.common.tracking.BringItemTracker
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.search.common.helpers.BringQuantitySpecificationExtractionResult
import ch.evtevex.bring.search.databinding.FragmentItemSearchBinding
import ch.evtevex.bring.search.front.model.BottomSheetState
import ch.evtevex.bring.utils.extensions.calcAvailableScreenHeightWithoutBottomInsets
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.utils.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.roundToInt
import timber.log.Timber

/**
 * Acts as the MVI view for BringItemSearchPresenter and receives list scroll callbacks from the
 * visibility tracker so that sheet dragging can follow list scrolling.
 */
class BringItemSearchFragment : BringMviBaseFragment<BringItemSearchView, BringItemSearchPresenter>(),
    BringItemSearchView, RecyclerViewViewVisibilityTracker.RecyclerViewScrolledCallback {
    val binding by viewBinding(FragmentItemSearchBinding::bind)

    @Inject
    lateinit var userSettings: BringUserSettings

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var iconLoader: BringIconLoader

    @Inject
    lateinit var itemTracker: BringItemTracker

    @Inject
    lateinit var discountsTrackingManager: BringDiscountsTrackingManager

    @Inject
    lateinit var sponsoredProductTrackingManager: BringSponsoredProductTrackingManager

    @Inject
    lateinit var restrictionManager: BringItemRestrictionManager


    private lateinit var searchAdapter: BringSearchAdapter
    /**
     * Reads searchAdapter on every access, so it throws UninitializedPropertyAccessException if
     * read before onViewCreated has created the adapter.
     */
    override val itemNavigationEventIntent
        get() = this.searchAdapter.itemNavigationEvents

    /**
     * Receives adapter item events in onStart. Events flagged for a restriction check arrive only
     * after BringItemRestrictionManager calls back.
     */
    override val itemEventIntent: PublishRelay<SearchItemEvent> = PublishRelay.create()
    /**
     * Emits OPEN when an expand gives the search field focus, and CLOSED when a collapse finds the
     * field still focused.
     */
    override val bottomSheetState: PublishRelay<BottomSheetState> = PublishRelay.create()

    /**
     * Set by render only while the sheet is expanded and the text is being cleared. The filter in
     * searchTextIntent reads it, drops that one emission and resets it to false.
     */
    private var textChangedByRenderer = false

    lateinit var visibilityTracker: RecyclerViewViewVisibilityTracker

    private lateinit var editSearchHandler: BringSearchEditTextHandler

    /**
     * The layout inflated here is the view that the binding delegate binds to.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_item_search, container, false)
    }

    override val screenTrackingName: String? = null

    /**
     * Each subscription below reads lateinit fields assigned in onViewCreated, so it depends on
     * the view already being created.
     */
    override fun onStart() {
        super.onStart()
        // Both callbacks are empty, so emissions and errors from the tracker are ignored here.
        addDisposable(this.visibilityTracker.startTracking().subscribe({}, {}))
        // debounce lets only the last tap in a 200 ms window through, so two taps 100 ms apart
        // open a single dialog 200 ms after the second. debounce emits on the computation
        // scheduler by default, so observeOn brings showing the dialog back to the main thread.
        addDisposable(
            this.viewDiscountInfoEvent.debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    BringDiscountDetailsDialog.newInstance(
                        it.discount,
                        it.bringItem,
                        it.currentStatus,
                        it.providerLogoUrl,
                        it.showCurrencySymbol,
                        it.currency,
                        it.launchedFromCellType,
                    ).show(this.requireActivity().supportFragmentManager)
                }
                .subscribe()
        )

        // The clear button taps reported by the edit text handler are forwarded to
        // clearTextClickEvent, which the presenter observes.
        addDisposable(
            this.editSearchHandler
                .clearSearchIntent()
                .subscribe(this.clearTextClickEvent)
        )

        addDisposable(this.editSearchHandler.specificationDecorationsExtractorEventsWatcher())

        // The overlay and the container are tappable only while the sheet is collapsed, because
        // toggleAddCancelButton hides the overlay when the sheet opens. A tap expands the sheet
        // and tells other home view sheets that search opened.
        addDisposable(
            Observable.merge(
                binding.layerOfProtection.clicks(),
                binding.clSearchContainer.clicks()
            ).subscribe {
                bottomSheetBehavior.expand()
                BringHomeViewBottomSheetCoordinator.STREAM.onNext(BringBottomSheetEvent.Search.Open)
            }
        )
        // Collapsing here triggers the STATE_COLLAPSED branch of the sheet callback, which also
        // clears the text, drops focus and hides the keyboard.
        addDisposable(
            Observable.merge(
                binding.btnCancel.clicks(),
                editSearchHandler.closeThroughEnterIntent
            )
                .subscribe {
                    binding.btnCancel.isVisible = false
                    binding.btnAdd.isVisible = true
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
        )

        // observeOn puts the UI work on the main thread, because requireContext and the hint
        // change need it.
        addDisposable(
            searchAdapter.itemEvents
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    when {
                        !it.restrictionCheckEvent -> this.itemEventIntent.accept(it)
                        else -> {
                            restrictionManager.checkItemForRestriction(requireContext(), it.itemId) {
                                this.itemEventIntent.accept(it)
                            }
                        }
                    }

                    // The hint changes for every SearchClick, even when the restriction check
                    // never forwards the event.
                    if (it is SearchItemEvent.SearchClick) {
                        binding.etSearch.hint = getString(R.string.SEARCH_FIELD_PLACEHOLDER_MORE)
                    }
                }
                .subscribe({}, {
                    Timber.e(it)
                })
        )

        // When an item detail sheet closes over the expanded search sheet, focus returns to the
        // field. post defers showSoftInput until the focus change has been processed.
        addDisposable(
            BringHomeViewBottomSheetCoordinator.STREAM.share()
                .subscribe({ event ->
                    if (this.bottomSheetBehavior.isExpanded() && event is BringBottomSheetEvent.ItemDetail.Closed) {
                        with(binding.etSearch) {
                            requestFocus()
                            post {
                                context.getSystemService(InputMethodManager::class.java)
                                    ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                            }
                        }
                    }
                }, {})
        )
    }

    /**
     * Computed on first use inside the screen height callback, which needs the activity to be
     * attached.
     */
    private val totalOffset: Number by lazy {
        BottomsheetGeneralExtension.totalOffset(this.requireActivity())
    }


    /**
     * The fragment root must sit directly inside the bottom sheet view. If its parent is not a
     * View, the method returns early and bottomSheetBehavior stays unset, so later uses of it
     * would throw.
     */
    private fun initBottomSheet(rootView: View) {
        val parent = rootView.parent as? View ?: return
        bottomSheetBehavior = BottomSheetBehavior.from(parent)

        if (isAdded && view != null) {
            requireView().calcAvailableScreenHeightWithoutBottomInsets { screenHeight ->
                if (isAdded && context != null) {
                    val availableHeight =
                        screenHeight - resources.getDimensionPixelSize(R.dimen.bring_bottom_navigation_height)
                    // the search container takes at least half of the available height
                    val containerHeight =
                        max(availableHeight * 0.5, (availableHeight - totalOffset.toInt()).toDouble())
                    binding.clSearchContainer.updateLayoutParams<ViewGroup.LayoutParams> {
                        height = containerHeight.roundToInt()
                    }
                }
            }
        }

        val alignView = binding.clSearchFieldContainer
        BottomSheetAlignViewToKeyboardManager(rootView, alignView, bottomSheetBehavior)

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            override fun onStateChanged(bottomSheet: View, state: Int) {
                // Only the expanded, collapsed and dragging states are handled. Settling, hidden
                // and half expanded leave the UI as it is.
                @Suppress("NON_EXHAUSTIVE_WHEN_STATEMENT")
                when (state) {
                    BottomSheetBehavior.STATE_EXPANDED -> if (view != null) {
                        // The block runs only when the field lacked focus and requestFocus
                        // succeeds, so expanding while already focused does not emit OPEN again.
                        // The background tint below is applied either way.
                        if (!binding.etSearch.hasFocus() && binding.etSearch.requestFocus()) {
                            with(binding.etSearch) {
                                requestFocus()
                                post {
                                    context.getSystemService(InputMethodManager::class.java)
                                        ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                                }
                            }
                            toggleAddCancelButton(show = true)
                            bottomSheetState.accept(BottomSheetState.OPEN)
                            binding.etSearch.hint = getString(R.string.SEARCH_FIELD_PLACEHOLDER_FOCUS)
                        }
                        binding.clSearchFieldContainer.background
                            .setColorFilter(
                                PorterDuffColorFilter(getColor(R.color.content_background_dark), PorterDuff.Mode.SRC_ATOP)
                            )
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> if (view != null) {
                        // The text is cleared without setting textChangedByRenderer, so the empty
                        // text can reach the presenter through searchTextIntent.
                        if (binding.etSearch.hasFocus()) bottomSheetState.accept(BottomSheetState.CLOSED)
                        binding.etSearch.context.getSystemService(InputMethodManager::class.java)
                            ?.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
                        binding.etSearch.setText("")
                        binding.etSearch.clearFocus()
                        toggleAddCancelButton(show = false)
                        binding.clSearchFieldContainer.background
                            .setColorFilter(
                                PorterDuffColorFilter(getColor(R.color.bottom_sheet_background), PorterDuff.Mode.SRC_ATOP)
                            )
                        binding.etSearch.hint = getString(R.string.SEARCH_FIELD_PLACEHOLDER_DEFAULT)
                    }
                    // Dragging tints the field like the collapsed sheet, and it stays that way
                    // until the sheet settles into expanded or collapsed.
                    BottomSheetBehavior.STATE_DRAGGING -> if (view != null) {
                        binding.clSearchFieldContainer.background
                            .setColorFilter(
                                PorterDuffColorFilter(getColor(R.color.bottom_sheet_background), PorterDuff.Mode.SRC_ATOP)
                            )
                    }
                }
            }

            // With show true, cancel is shown and add and the protective overlay are hidden. With
            // show false, add and the overlay come back.
            private fun toggleAddCancelButton(show: Boolean) {
                TransitionManager.beginDelayedTransition(binding.clSearchContainer, null)
                binding.btnAdd.isVisible = show.not()
                binding.btnCancel.isVisible = show
                binding.layerOfProtection.isVisible = show.not()
                TransitionManager.endTransitions(binding.clSearchContainer)
            }
        })
    }

    /**
     * Assigned in initBottomSheet. It is used by onStart, render and onScrollStateChanged.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    /**
     * Order matters here: the tracker must exist before the adapter that receives it, and the
     * bottom sheet and edit text handler must be set before onStart runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        visibilityTracker = RecyclerViewViewVisibilityTracker(
            requireActivity().window.decorView,
            this
        )

        searchAdapter = BringSearchAdapter(
            requireContext(),
            picasso,
            iconLoader,
            itemTracker,
            userSettings,
            sponsoredProductTrackingManager,
            discountsTrackingManager,
            visibilityTracker,
            assignDiscountEvent,
            viewDiscountInfoEvent
        )

        val rvSearch: RecyclerView = binding.rvSearch
        rvSearch.adapter = this.searchAdapter
        // The column count comes from resources, so it can vary by configuration.
        gridLayoutManager =
            BringItemGridLayoutManager(
                requireContext(),
                searchAdapter,
                rvSearch.resources.getInteger(R.integer.bring_bottom_sheet_column_count),
                setOf(BringSearchViewType.SEARCH_ITEM_TILE, BringSearchViewType.RECOMMENDED_SECTION)
            )
        rvSearch.layoutManager = gridLayoutManager

        rvSearch.addItemDecoration(
            MainViewDecorator(
                gridLayoutManager.spanSize,
                setOf(BringSearchItemViewHolder::class.java, BringSearchRecSecItemViewHolder::class.java),
                setOf(
                    BringSearchAdapter.BringProductFlavoursViewHolder::class.java,
                    BringSearchAdapter.BringTitleViewHolderWithNavigation::class.java,
                    BringMatchingDiscountTitleViewHolder::class.java
                ),
                16.dip2px()
            )
        )
        rvSearch.setHasFixedSize(true)
        // The tracker listens to list scrolling, which feeds onScrollStateChanged below.
        rvSearch.addOnScrollListener(visibilityTracker)
        rvSearch.disableAnimations()


        initBottomSheet(view)
        this.editSearchHandler = BringSearchEditTextHandler(binding.etSearch)
    }

    /**
     * Sheet dragging is blocked while the list is being dragged or settling, so a list scroll does
     * not drag the sheet. Dragging is allowed again once the list is idle.
     */
    override fun onScrollStateChanged(newState: Int) {
        bottomSheetBehavior.isDraggable = (newState == RecyclerView.SCROLL_STATE_IDLE)
    }

    /**
     * This is required by the callback interface and does nothing.
     */
    override fun onScrolled(offset: Int) {
    }


    override val clearTextClickEvent: PublishRelay<Boolean> = PublishRelay.create()

    /**
     * The block passed to searchAdapter.render runs after the adapter has applied the new cells,
     * so clearing, scrolling and redecorating act on the updated list.
     */
    override fun render(viewState: BringItemSearchViewState) {
        viewState.apply {
            searchAdapter.render(cells, skipDiff) {
                if (clearSearchText) {
                    // The flag is set only while the sheet is expanded. When the sheet is
                    // collapsed, the cleared text is not suppressed.
                    if (bottomSheetBehavior.isExpanded()) textChangedByRenderer = true
                    binding.etSearch.setText("")
                }

                if (resetScrollPosition) {
                    // A failure to start the scroll is logged rather than thrown.
                    try {
                        gridLayoutManager.startSmoothScroll(JumpToTopScroller(requireContext()))
                    } catch (e: IllegalStateException) {
                        Timber.e("Could not scroll to position [$e]")
                    }
                }
                if (view != null) {
                    // Item decorations are recomputed 50 ms after the update. The view is checked
                    // again because it may be destroyed during the delay.
                    binding.rvSearch.postDelayed({
                        if (view != null) {
                            binding.rvSearch.invalidateItemDecorations()
                        }
                    }, 50L)
                }
            }
        }
    }

    private lateinit var gridLayoutManager: BringItemGridLayoutManager
    /**
     * Reads editSearchHandler, which is assigned at the end of onViewCreated.
     */
    override val searchEnterIntent
        get() = this.editSearchHandler.getSearchIntent()


    /**
     * The getter builds a new chain on each access. distinctUntilChanged drops repeats of the same
     * extraction result. The filter then drops one emission after render clears the text, for
     * example the empty text that follows a clear while the sheet is expanded, and resets the
     * flag.
     */
    override val searchTextIntent: Observable<BringQuantitySpecificationExtractionResult>
        get() = editSearchHandler
            .getSearchTypingIntent()
            .distinctUntilChanged()
            .filter {
                when (textChangedByRenderer) {
                    true -> {
                        textChangedByRenderer = false
                        false
                    }
                    else -> true
                }
            }

    /**
     * Passed to the adapter, and observed only through the debounced subscription in onStart.
     */
    private val viewDiscountInfoEvent: PublishRelay<ViewDiscountInfoEvent> = PublishRelay.create()

    /**
     * Passed to the adapter and exposed to the presenter as the source of discount assign or
     * remove taps.
     */
    override val assignDiscountEvent: PublishRelay<AssignOrRemoveDiscountFromListEvent> = PublishRelay.create()
}
