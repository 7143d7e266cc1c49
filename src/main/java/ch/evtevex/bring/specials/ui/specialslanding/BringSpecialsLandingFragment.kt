/*
 * Shows a specials landing page: a collapsing header, a six-column grid of cells, and an
 * item-details bottom sheet with a scrim. The page is driven by a uuid from the navigation
 * arguments. Requests leave through the public relays that BringSpecialsLandingView declares, and
 * view states come back through render. The adapter's click relays are private. In onStart each
 * one is subscribed and re-emitted, paired with the current selectedUuid, so clicks are dropped
 * while no uuid is selected. Two activity-result launchers, for template recipes and the list
 * chooser, feed reload and list-update requests back into the same relays.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.base.base.BringBaseFragment
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import ch.evtevex.bring.R
import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.base.BringMviBaseFragment
import ch.evtevex.bring.base.behaviors.hide
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.base.extensions.disableAnimations
import ch.evtevex.bring.base.personalisation.BringPersonalisationManager
import ch.evtevex.bring.base.recyclerview.scrolllisteners.DelayedTriggeringVerticalScrollListener
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.homeview.common.restrictions.BringItemRestrictionManager
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.specials.databinding.FragmentSpecialsLandingBinding
import ch.evtevex.bring.specials.tracking.BringSpecialsTrackingManager
import ch.evtevex.bring.specials.ui.decorators.SpecialGridItemDecoration
import ch.evtevex.bring.specials.ui.event.SpecialInspirationPostEvent
import ch.evtevex.bring.specials.ui.event.SpecialSectionLeadEvent
import ch.evtevex.bring.specials.ui.event.SpecialsEvent.SpecialsHeroBannerEvents
import ch.evtevex.bring.specials.ui.event.SpecialsEvent.SpecialsInspirationPostEvents
import ch.evtevex.bring.specials.ui.event.SpecialsEvent.SpecialsItemModuleEvents
import ch.evtevex.bring.specials.ui.event.SpecialsEvent.SpecialsListChooserModuleEvents
import ch.evtevex.bring.specials.ui.event.SpecialsEvent.SpecialsPromotedTemplateEvents
import ch.evtevex.bring.specials.ui.event.SpecialsEvent.SpecialsSectionLeadEvents
import ch.evtevex.bring.specials.ui.event.SpecialsHeroEvent
import ch.evtevex.bring.specials.ui.event.SpecialsItemEvent
import ch.evtevex.bring.specials.ui.event.SpecialsPromotedTemplateEvent
import ch.evtevex.bring.utils.viewBinding
import ch.evtevex.common.presentation.InsetApplyMode
import ch.evtevex.common.presentation.applySystemInsetsAsPadding
import ch.evtevex.common.presentation.getDefaultToolbarHeight
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxbinding4.swiperefreshlayout.refreshes
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso
import javax.inject.Inject
import kotlin.math.abs

/**
 * Acts as the MVI view: the overridden relays are its outputs, render is its single input, and
 * everything between them is wiring of adapter events to those outputs.
 */
class BringSpecialsLandingFragment : BringMviBaseFragment<BringSpecialsLandingView, BringSpecialsLandingPresenter>(),
    BringSpecialsLandingView {

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var bringIconLoader: BringIconLoader

    @Inject
    lateinit var userSettings: BringUserSettings

    @Inject
    lateinit var sponsoredProductManager: BringSponsoredProductManager

    @Inject
    lateinit var specialsTrackingManager: BringSpecialsTrackingManager

    @Inject
    lateinit var bringItemRestrictionManager: BringItemRestrictionManager

    @Inject
    lateinit var bringPersonalisationManager: BringPersonalisationManager

    override val screenTrackingName = "/SpecialsLandingPage"

    /**
     * The uuid argument is nullable. It is read in onStart and compared with selectedUuid, not in
     * onCreate.
     */
    private val navArgs by navArgs<BringSpecialsLandingFragmentArgs>()
    /**
     * Outputs read through the view interface. A PublishRelay never terminates and replays
     * nothing, so values accepted before anything subscribes are lost.
     */
    override val loadSpecialsContent: PublishRelay<String> = PublishRelay.create()
    override val reloadSpecialsContent: PublishRelay<String> = PublishRelay.create()
    override val updateSelectedList: PublishRelay<String> = PublishRelay.create()
    override val openListChooser: PublishRelay<SpecialsListChooserModuleEvents> = PublishRelay.create()
    override val itemEvents: PublishRelay<SpecialsItemModuleEvents> = PublishRelay.create()
    override val heroBannerEvents: PublishRelay<SpecialsHeroBannerEvents> = PublishRelay.create()
    override val inspirationPostEvents: PublishRelay<SpecialsInspirationPostEvents> = PublishRelay.create()
    override val promotedTemplateEvents: PublishRelay<SpecialsPromotedTemplateEvents> = PublishRelay.create()
    override val sectionLeadEventsEvents: PublishRelay<SpecialsSectionLeadEvents> = PublishRelay.create()

    /**
     * Fed only by the adapter created in onViewCreated. Their values reach the public relays only
     * through the subscriptions made in onStart.
     */
    private val heroBannerClickedEvent: PublishRelay<SpecialsHeroEvent> = PublishRelay.create()
    private val inspirationPostClickedEvent: PublishRelay<SpecialInspirationPostEvent> = PublishRelay.create()
    private val itemClickedEvent: PublishRelay<SpecialsItemEvent.ItemClick> = PublishRelay.create()
    private val itemLongClickedEvent: PublishRelay<SpecialsItemEvent.ItemLongClick> = PublishRelay.create()
    /**
     * Handed to the adapter. It is emitted just before loadSpecialsContent whenever the selected
     * uuid changes.
     */
    private val specialsUuidChangedEvent: PublishRelay<String> = PublishRelay.create()
    private val promotedTemplateClickedEvent: PublishRelay<SpecialsPromotedTemplateEvent.ItemClick> = PublishRelay.create()
    private val promotedTemplateFavoriteClickedEvent: PublishRelay<SpecialsPromotedTemplateEvent.FavoriteClick> =
        PublishRelay.create()
    private val sectionLeadClickedEvent: PublishRelay<SpecialSectionLeadEvent> = PublishRelay.create()
    private val openListChooserEvent: PublishRelay<Unit> = PublishRelay.create()

    /**
     * Null until the first onStart. Keeping the last applied uuid lets a later onStart with the
     * same argument skip reloading.
     */
    private var selectedUuid: String? = null
    private val viewBinding: FragmentSpecialsLandingBinding by viewBinding(FragmentSpecialsLandingBinding::bind)
    /**
     * Assigned in onViewCreated. onStart reads visibilityTracker, which works because a fragment's
     * view is created before it starts.
     */
    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var specialsLandingAdapter: BringSpecialsLandingAdapter
    private lateinit var visibilityTracker: RecyclerViewViewVisibilityTracker

    /**
     * Written by render and shown as the collapsing toolbar title only once the header is more
     * than 60% collapsed.
     */
    private var toolbarTitle = ""
    /**
     * Evaluated once, on the first scroll callback that reads it. A theme change after that is not
     * picked up.
     */
    private val isAppLaunchedInLightTheme by lazy {
        !bringPersonalisationManager.isAppLaunchedInDarkTheme()
    }
    /**
     * Read from the current view each time, because the sheet view exists only after the layout is
     * inflated and is replaced when the view is recreated. Touching this before onViewCreated would
     * fail.
     */
    private val itemDetailsBottomSheetBehaviour
        get() = BottomSheetBehavior.from(viewBinding.fgItemDetails)

    /**
     * The return value of super is discarded. The view comes from this layout and is bound by the
     * viewBinding delegate.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_specials_landing, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The first start with argument "a" sets selectedUuid to "a" and emits both events. A
        // later onStart with "a" again skips this block and only re-subscribes.
        if (selectedUuid != navArgs.uuid) {
            val uuid = navArgs.uuid
            selectedUuid = uuid
            if (uuid == null) {
                showErrorMessage()
            } else {
                // The changed event goes out before the load, so the adapter learns the new uuid
                // before content for it arrives.
                specialsUuidChangedEvent.accept(uuid)
                loadSpecialsContent.accept(uuid)
            }
        }
        // An empty error consumer lets a failing tracker stream end quietly instead of reaching
        // RxJava's global error handler.
        addDisposable(
            visibilityTracker.startTracking()
                .subscribe({ }, { })
        )
        // Passes listChooserForActivityResult along, so the chooser's result comes back to that
        // launcher's callback in this fragment.
        addDisposable(openListChooserEvent
            .doOnNext {
                selectedUuid?.let {
                    openListChooser.accept(
                        SpecialsListChooserModuleEvents(
                            specialsId = it,
                            activityResultLauncher = listChooserForActivityResult
                        )
                    )
                }
            }
            .subscribe())
        addDisposable(itemClickedEvent
            .doOnNext {
                // The click is forwarded only from inside the restriction check's callback, so a
                // restricted item may never produce an item event.
                bringItemRestrictionManager.checkItemForRestriction(requireContext(), it.bringItem.itemId) {
                    selectedUuid?.let { uuid ->
                        itemEvents.accept(
                            SpecialsItemModuleEvents(
                                specialsId = uuid,
                                itemEvent = it
                            )
                        )
                    }
                }
            }
            .subscribe()
        )
        // The hero, inspiration, long-click, template and section-lead subscriptions all follow
        // the same pattern: attach the current uuid, or drop the event if none is selected.
        addDisposable(heroBannerClickedEvent
            .doOnNext {
                selectedUuid?.let { uuid ->
                    heroBannerEvents.accept(
                        SpecialsHeroBannerEvents(
                            specialsId = uuid,
                            heroEvent = it
                        )
                    )
                }
            }
            .subscribe()
        )
        addDisposable(inspirationPostClickedEvent
            .doOnNext {
                selectedUuid?.let { uuid ->
                    inspirationPostEvents.accept(
                        SpecialsInspirationPostEvents(
                            specialsId = uuid,
                            inspirationPostEvent = it
                        )
                    )
                }
            }
            .subscribe()
        )
        // Long clicks go to the same itemEvents relay as clicks, but without the restriction
        // check.
        addDisposable(itemLongClickedEvent
            .doOnNext {
                selectedUuid?.let { uuid ->
                    itemEvents.accept(
                        SpecialsItemModuleEvents(
                            specialsId = uuid,
                            itemEvent = it
                        )
                    )
                }
            }
            .subscribe()
        )
        // Each pull-to-refresh reloads the current uuid. With no uuid it shows the error and
        // finishes the activity. The spinner keeps turning until render clears it.
        addDisposable(viewBinding.bringSwipeRefreshLayout
            .refreshes()
            .map { true }
            .map {
                selectedUuid?.let {
                    reloadSpecialsContent.accept(it)
                } ?: showErrorMessage()
            }
            .subscribe())

        // Template clicks carry templateRecipeResult, so a RESULT_OK from the opened screen
        // triggers a reload.
        addDisposable(promotedTemplateClickedEvent
            .doOnNext {
                selectedUuid?.let { uuid ->
                    promotedTemplateEvents.accept(
                        SpecialsPromotedTemplateEvents(
                            specialsId = uuid,
                            promotedTemplateEvent = it,
                            activityResultLauncher = templateRecipeResult
                        )
                    )
                }
            }
            .subscribe())

        // Favorite toggles pass no launcher, because no result is expected back.
        addDisposable(promotedTemplateFavoriteClickedEvent
            .doOnNext {
                selectedUuid?.let { uuid ->
                    promotedTemplateEvents.accept(
                        SpecialsPromotedTemplateEvents(
                            specialsId = uuid,
                            promotedTemplateEvent = it,
                            activityResultLauncher = null
                        )
                    )
                }
            }
            .subscribe())
        addDisposable(sectionLeadClickedEvent
            .doOnNext { sectionLeadEvent ->
                selectedUuid?.let { uuid ->
                    sectionLeadEventsEvents.accept(
                        SpecialsSectionLeadEvents(
                            specialsId = uuid,
                            sectionLeadEvent = sectionLeadEvent
                        )
                    )
                }
            }
            .subscribe())
    }

    /**
     * Sets up the toolbar, the collapse behaviour, the grid, the bottom sheet and insets. All of
     * these need the inflated view, so none can move to onCreate.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BringBaseFragment.setToolbar(this, R.drawable.ic_close, viewBinding.toolbar)
        // scrollRange is fixed by the first callback, with -1 marking "not read yet". With a range
        // of 400, an offset of -260 gives 0.65: the title shows (above 0.6) but the icon does not
        // switch (not above 0.65). An offset of -280 gives 0.7 and also hides the content and
        // switches the icon.
        viewBinding.appbar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            var scrollRange = -1
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.totalScrollRange
                }
                val scrollPercentage = abs(verticalOffset).toFloat() / scrollRange.toDouble().toFloat()
                viewBinding.ctSpecials.title = if (scrollPercentage > 0.6) {
                    toolbarTitle
                } else {
                    ""
                }
                if (scrollPercentage > 0.65) {
                    viewBinding.toolbar.setNavigationIcon(R.drawable.ic_close)
                    // Only a light-theme launch changes the status bar. It uses light-bar
                    // appearance when collapsed and not when expanded. In dark theme the bar is
                    // never touched here.
                    if (isAppLaunchedInLightTheme) {
                        updateStatusBar(isAppLaunchedInLightTheme)
                    }
                    viewBinding.llLayoutContent.visibility = View.GONE
                } else {
                    viewBinding.llLayoutContent.visibility = View.VISIBLE
                    viewBinding.toolbar.setNavigationIcon(R.drawable.bring_ic_close_light)
                    if (isAppLaunchedInLightTheme) {
                        updateStatusBar(isAppLaunchedInLightTheme.not())
                    }
                }
            }
        })
        // The same tracker is attached as a scroll listener below and handed to the adapter, so
        // cell visibility is measured against the whole window.
        visibilityTracker = RecyclerViewViewVisibilityTracker(rootView = requireActivity().window.decorView)
        // The private relays are the adapter's only way to report user actions back to this
        // fragment.
        specialsLandingAdapter =
            BringSpecialsLandingAdapter(
                bringIconLoader = bringIconLoader,
                userSettings = userSettings,
                picasso = picasso,
                changeListEvent = openListChooserEvent,
                heroBannerClickEvent = heroBannerClickedEvent,
                inspirationPostClickEvent = inspirationPostClickedEvent,
                listItemClickEvent = itemClickedEvent,
                listItemLongClickedEvent = itemLongClickedEvent,
                promotedTemplateEvent = promotedTemplateClickedEvent,
                promotedTemplateFavoriteEvent = promotedTemplateFavoriteClickedEvent,
                sectionLeadEvent = sectionLeadClickedEvent,
                visibilityTracker = visibilityTracker,
                sponsoredProductManager = sponsoredProductManager,
                specialsTrackingManager = specialsTrackingManager,
                specialsUuidChangedEvent = specialsUuidChangedEvent
            )
        viewBinding.rvSpecialsView.adapter = specialsLandingAdapter
        // Six spans allow mixed rows. View type 4 takes 2 spans, so three fit a row. Type 5 takes
        // 3 spans, so two fit a row. Every other type fills the row.
        gridLayoutManager = GridLayoutManager(
            /* context = */
            requireContext(),
            /* spanCount = */
            6
        )
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) = when (specialsLandingAdapter.getItemViewType(position)) {
                4 -> 2
                5 -> 3
                else -> 6
            }
        }

        viewBinding.rvSpecialsView.addItemDecoration(SpecialGridItemDecoration())

        viewBinding.rvSpecialsView.layoutManager = gridLayoutManager
        // Tells RecyclerView that adapter changes never alter its own size, so it can skip
        // re-measuring on updates.
        viewBinding.rvSpecialsView.setHasFixedSize(true)
        viewBinding.rvSpecialsView.addOnScrollListener(visibilityTracker)
        viewBinding.rvSpecialsView.disableAnimations()

        // Bottom-sheet callbacks can arrive after the view is destroyed, and viewBinding would
        // then fail. Each callback therefore checks view first.
        itemDetailsBottomSheetBehaviour.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (this@BringSpecialsLandingFragment.view == null) {
                    return
                }
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    viewBinding.scrimLayer.isGone = true
                }
                when (newState) {
                    // Each collapse adds a one-shot listener. When it fires it hides the sheet
                    // only if the sheet is still collapsed, then removes itself.
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        // hides the collapsed sheet once the list has been scrolled
                        viewBinding.rvSpecialsView.addOnScrollListener(DelayedTriggeringVerticalScrollListener({ listener ->
                            if (this@BringSpecialsLandingFragment.view != null) {
                                if (itemDetailsBottomSheetBehaviour.state == BottomSheetBehavior.STATE_COLLAPSED) {
                                    itemDetailsBottomSheetBehaviour.hide()
                                }
                                viewBinding.rvSpecialsView.removeOnScrollListener(listener)
                            }
                        }))
                    }
                    else -> {}
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (this@BringSpecialsLandingFragment.view == null) {
                    return
                }
                // The scrim fades with the slide offset but is shown only past halfway. An offset
                // of 0.8 shows it at 0.8 alpha, while 0.4 leaves it gone.
                viewBinding.scrimLayer.isVisible = slideOffset > 0.5f
                viewBinding.scrimLayer.alpha = slideOffset
            }
        })

        // The list is padded at the bottom for system bars. The toolbar grows by the top inset and
        // pads its content down by the same amount, e.g. a default height of 168px plus a 72px
        // inset gives 240px. Ignoring visibility keeps the size stable when bars hide. The insets
        // are returned unconsumed.
        viewBinding.rvSpecialsView.applySystemInsetsAsPadding(InsetApplyMode.BOTTOM)
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.ctSpecials) { _, insets ->
            val systemBarInsets =
                insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            viewBinding.toolbar.updatePadding(top = systemBarInsets.top)
            viewBinding.toolbar.updateLayoutParams {
                height = requireActivity().getDefaultToolbarHeight() + systemBarInsets.top
            }
            insets
        }
    }

    /**
     * True selects light-bar appearance, which draws dark status-bar icons.
     */
    private fun updateStatusBar(isLightStatusBar: Boolean) {
        val window = requireActivity().window
        WindowInsetsControllerCompat(window, requireActivity().window.decorView).isAppearanceLightStatusBars =
            isLightStatusBar
    }

    /**
     * Each state stops the refresh spinner, replaces the header, and hands the cells to the
     * adapter.
     */
    override fun render(viewState: BringSpecialsLandingViewState) {
        viewBinding.bringSwipeRefreshLayout.isRefreshing = false
        toolbarTitle = viewState.headerTitleText ?: ""
        viewState.headerImageUrl?.let {
            // Posted so the image view has been laid out before fit() sizes the image to its
            // bounds. A null URL clears the image.
            viewBinding.ivSpecialsHeaderImage.post {
                picasso.load(it)
                    .fit()
                    .centerCrop()
                    .into(viewBinding.ivSpecialsHeaderImage)
            }
        } ?: viewBinding.ivSpecialsHeaderImage.setImageDrawable(null)
        viewBinding.tvSpecialsTitle.text = viewState.headerTitleText
        viewBinding.tvSpecialsSubtitle.text = viewState.headerSubtitleText
        // After the adapter applies the cells, item decorations are invalidated on the next frame
        // so offsets match the new layout. The view check covers a frame that runs after the view
        // is destroyed.
        specialsLandingAdapter.render(cells = viewState.cells) {
            viewBinding.rvSpecialsView.post {
                if (view != null) {
                    viewBinding.rvSpecialsView.invalidateItemDecorations()
                }
            }
        }
    }

    /**
     * Created as a property initializer so the launcher is registered during construction, before
     * the fragment starts, as the Activity Result API requires.
     */
    private val templateRecipeResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                selectedUuid?.let(reloadSpecialsContent::accept)
            }
        }

    /**
     * Any returned "listUuid" extra becomes a list update. The switch is tracked for the current
     * specials uuid regardless of the result code.
     */
    private val listChooserForActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it.data?.getStringExtra("listUuid")?.let(updateSelectedList::accept)
            selectedUuid?.let {
                specialsTrackingManager.track(
                    eventName = "SpecialsLandingListSwitch",
                    listUuid = it,
                    placeholder = specialsTrackingManager.createPlaceholder(it)
                )
            }
        }

    /**
     * Requires the host to be a BringBaseActivity, otherwise the cast throws. It shows the error
     * toast, then finishes the whole activity.
     */
    private fun showErrorMessage() {
        val baseActivity = requireActivity() as BringBaseActivity
        baseActivity.showToastDialog(
            type = ToastDialogType.GENERIC_ERROR,
            message = baseActivity.getString(R.string.SPECIALS_ERROR_MESSAGE)
        )
        baseActivity.finish()
    }
}
