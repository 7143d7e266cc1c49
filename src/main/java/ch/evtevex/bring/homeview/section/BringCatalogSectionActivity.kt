/*
 * Shows one catalog section as a grid of items with an item-details bottom sheet, acting as the
 * view of an MVI presenter. onCreate builds the adapter, grid layout, decorations and bottom-sheet
 * callbacks, then emits the section id from the intent into initialLoad, or finishes when the id
 * is missing or blank. onStart subscribes to visibility tracking and to the adapter's item events
 * and forwards those events into itemEventIntent. The presenter's state comes back through render,
 * which replaces the adapter cells and sets the toolbar title.
 */
package ch.evtevex.bring.homeview.section

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import ch.evtevex.bring.R
import ch.evtevex.bring.ad.sectionlead.tracking.BringSectionLeadTrackingManager
import ch.evtevex.bring.base.base.BringMviBaseActivity
import ch.evtevex.bring.base.behaviors.hide
import ch.evtevex.bring.base.extensions.disableAnimations
import ch.evtevex.bring.base.recyclerview.scrolllisteners.DelayedTriggeringVerticalScrollListener
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.homeview.common.decorations.MainViewDecorator
import ch.evtevex.bring.homeview.common.layoutmananger.BringItemGridLayoutManager
import ch.evtevex.bring.homeview.common.restrictions.BringItemRestrictionManager
import ch.evtevex.bring.homeview.common.tracking.BringItemTracker
import ch.evtevex.bring.homeview.common.viewholders.BringItemViewHolder
import ch.evtevex.bring.homeview.databinding.ActivityCatalogSectionBinding
import ch.evtevex.bring.homeview.home.cell.BringHomeViewType
import ch.evtevex.bring.homeview.home.event.ItemEvent
import ch.evtevex.bring.itemdetails.ui.bottomsheet.BringArgumentProvider
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.requireLifecycleAtLeastStarted
import ch.evtevex.common.presentation.InsetApplyMode
import ch.evtevex.common.presentation.applySystemInset
import ch.evtevex.common.presentation.applySystemInsetsAsPadding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

class BringCatalogSectionActivity : BringMviBaseActivity<BringCatalogSectionView, BringCatalogSectionPresenter>(), BringCatalogSectionView, BringArgumentProvider {

    /**
     * NONE skips synchronisation, so this binding may only be touched from the main thread;
     * setContentView is its first access.
     */
    val viewBinding: ActivityCatalogSectionBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCatalogSectionBinding.inflate(layoutInflater)
    }

    /**
     * BottomSheetBehavior.from throws unless fgItemDetails sits in a CoordinatorLayout with a
     * bottom sheet behavior attached.
     */
    private val itemDetailsBottomSheetBehaviour: BottomSheetBehavior<*> by lazy {
        BottomSheetBehavior.from(viewBinding.fgItemDetails)
    }

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var iconLoader: BringIconLoader

    @Inject
    lateinit var userSettings: BringUserSettings

    @Inject
    lateinit var itemTracker: BringItemTracker

    @Inject
    lateinit var sectionLeadTrackingManager: BringSectionLeadTrackingManager

    @Inject
    lateinit var restrictionManager: BringItemRestrictionManager

    /**
     * A PublishRelay stores nothing, so a value accepted while nothing is subscribed is dropped.
     */
    override val initialLoad: PublishRelay<String> = PublishRelay.create()
    override val itemEventIntent: PublishRelay<ItemEvent> = PublishRelay.create()

    /**
     * Both are assigned in onCreate, and navigationEventIntent reads adapter, so neither may be
     * used before onCreate runs.
     */
    lateinit var adapter: BringCatalogSectionAdapter
    lateinit var visibilityTracker: RecyclerViewViewVisibilityTracker

    override val screenTrackingName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding)

        // The same tracker goes to the adapter and is added as a scroll listener below, so one
        // instance sees both bound views and scrolling.
        visibilityTracker = RecyclerViewViewVisibilityTracker(window.decorView)
        adapter = BringCatalogSectionAdapter(
                picasso,
                itemTracker,
                iconLoader,
                userSettings,
                visibilityTracker,
                sectionLeadTrackingManager
        )

        val specialTileViewHolderTypes = setOf(BringHomeViewType.BRING_ITEM_TILE)
        val layoutManager = BringItemGridLayoutManager(this, adapter, specialTileViewHolderTypes)

        viewBinding.rvSection.adapter = adapter
        viewBinding.rvSection.layoutManager = layoutManager
        viewBinding.rvSection.setHasFixedSize(true)
        viewBinding.rvSection.addOnScrollListener(visibilityTracker)

        val specialExactTileHolderTypes = setOf(BringItemViewHolder::class.java)
        val bannerHolderTypes = setOf(BringCatalogSectionAdapter.HeaderViewHolder::class.java)

        // The layout manager supplies the span size, so the decorator must be built after it.
        viewBinding.rvSection.addItemDecoration(MainViewDecorator(layoutManager.spanSize, specialExactTileHolderTypes, bannerHolderTypes))
        viewBinding.rvSection.disableAnimations()

        // The scrim follows the sheet: onSlide fades it, and onStateChanged clears it once the
        // sheet settles collapsed or hidden.
        itemDetailsBottomSheetBehaviour.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    viewBinding.scrimLayer.visibility = View.GONE
                }

                // Each collapse adds a one-shot listener that removes itself after its first
                // trigger. The state is checked again because the sheet may have been expanded
                // before the scroll fired.
                when (newState) {
                    // Hide the collapsed item details as soon as the list is scrolled
                    BottomSheetBehavior.STATE_COLLAPSED -> viewBinding.rvSection.addOnScrollListener(DelayedTriggeringVerticalScrollListener({ listener ->
                        if (itemDetailsBottomSheetBehaviour.state == BottomSheetBehavior.STATE_COLLAPSED) {
                            itemDetailsBottomSheetBehaviour.hide()
                        }
                        viewBinding.rvSection.removeOnScrollListener(listener)
                    }))
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // The alpha always tracks the offset, but the scrim shows only past halfway: an
                // offset of 0.3 leaves it GONE, while 0.8 shows it at alpha 0.8.
                viewBinding.scrimLayer.visibility = if (slideOffset > 0.5) View.VISIBLE else View.GONE
                viewBinding.scrimLayer.alpha = slideOffset
            }
        })

        setDefaultToolbar()

        // A missing or blank id leaves nothing to load, so the screen closes at once.
        val sectionId = intent.getStringExtra("extra_section_id")
        if (sectionId.isNotNullOrBlank()) {
            // The emission waits until the lifecycle is at least started, so it is not accepted
            // into the relay while nothing may be subscribed.
            requireLifecycleAtLeastStarted {
                initialLoad.accept(sectionId)
            }
        } else {
            finish()
        }

        viewBinding.toolbar.applySystemInset(this)
        viewBinding.rvSection.applySystemInsetsAsPadding(InsetApplyMode.BOTTOM)
    }

    override val navigationEventIntent
        get() = adapter.navigationEvents

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The default handling runs first, so home still navigates back; the custom transition is
        // only added on top.
        val defaultResult = super.onOptionsItemSelected(item)

        return when (item.itemId) {
            android.R.id.home -> {
                overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back)
                defaultResult
            }

            else -> defaultResult
        }
    }

    override fun onStart() {
        super.onStart()

        // This runs on every start, so each start subscribes afresh and hands the new disposable
        // to the base class.
        val tracking = visibilityTracker.startTracking().subscribe()
        addDisposable(tracking)

        // Events are moved to the main thread before they are forwarded. A click first goes
        // through checkItemForRestriction, which is given the forwarding as a callback; all other
        // events pass straight through.
        val itemEvents = adapter.itemEvents
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { event ->
                    if (event is ItemEvent.Clicked) {
                        restrictionManager.checkItemForRestriction(this, event.bringItem.itemId) {
                            itemEventIntent.accept(event)
                        }
                    } else {
                        itemEventIntent.accept(event)
                    }
                }
                .subscribe(
                        { },
                        { Timber.e(it) }
                )
        addDisposable(itemEvents)
    }

    /**
     * Supplies the item-details bottom sheet's arguments, here with the main navigation bar flag
     * set to false.
     */
    override fun provideArguments(): Bundle = Bundle().apply {
        putBoolean("MAIN_NAVIGATION_BAR_VISIBLE", false)
    }

    override fun render(viewState: BringCatalogSectionViewState) {
        // Decorations are invalidated in the adapter's completion callback, after the new cells
        // are applied, so offsets are recomputed for the new positions.
        adapter.render(viewState.cells) {
            viewBinding.rvSection.invalidateItemDecorations()
        }
        viewBinding.toolbar.title = viewState.sectionName
    }
}
