/*
 * Shows a discounts screen: a ViewPager2 with one page per day, each page a grid of discount
 * cells, plus a horizontal row of category chips for the selected day. User actions leave the
 * activity as events on internal PublishRelays: initial load, discount and mapping clicks, info
 * taps, zip code changes and location permission outcomes. View states come back through render,
 * which feeds the pager, the tabs, the chips and the menu title. Chip clicks, grid scrolling
 * reported by HeaderDecoration and the "section" extra all publish a chip index on
 * categoryChipsPositionIntent, which highlights that chip and smooth-scrolls the chip row.
 * selectedDiscountsDayIndex stays -1 until the first render and then picks which day's categories
 * the chips show.
 */
package ch.evtevex.bring.discounts.ui.mapper

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.app.TaskStackBuilder
import androidx.core.view.get
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.R
import ch.evtevex.bring.activators.location.BringGeoLocationActivity
import ch.evtevex.bring.base.BringDeeplink
import ch.evtevex.bring.base.BringInternalDeeplink
import ch.evtevex.bring.base.base.BringMviBaseActivity
import ch.evtevex.bring.base.common.buildTaskStackForDeeplink
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.decorators.GridSpacingItemDecoration
import ch.evtevex.bring.base.recyclerview.decorators.VerticalSpaceItemDecoration
import ch.evtevex.bring.base.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.discounts.BringDiscountsManager
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import ch.evtevex.bring.discounts.databinding.ActivityDiscountsMapperBinding
import ch.evtevex.bring.discounts.databinding.ViewDiscountCategoryChipBinding
import ch.evtevex.bring.discounts.databinding.ViewDiscountsRecyclerviewBinding
import ch.evtevex.bring.discounts.model.BringDiscountProvider
import ch.evtevex.bring.discounts.ui.location.BringLocationActivatorViewHolder
import ch.evtevex.bring.discounts.ui.storefinder.BringDiscountStoreFinderActivity
import ch.evtevex.bring.utils.extensions.nullIfBlank
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kotlin.Pair
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.PermissionUtils
import permissions.dispatcher.RuntimePermissions
import timber.log.Timber

@RuntimePermissions
class BringDiscountMapperActivity : BringMviBaseActivity<BringDiscountMapperView?, BringDiscountMapperPresenter?>(), BringDiscountMapperView, HeaderDecoration.TopViewUpdatingCallback {

    @Inject internal lateinit var picasso: Picasso
    @Inject internal lateinit var discountsTrackingManager: BringDiscountsTrackingManager
    @Inject internal lateinit var discountsManager: BringDiscountsManager
    @Inject internal lateinit var iconLoader: BringIconLoader
    @Inject internal lateinit var discountProvider: BringDiscountProvider

    /**
     * Emits the intent-derived parameters once from onCreate.
     */
    internal val initialLoad = PublishRelay.create<BringDiscountMapperParameters>()
    internal val discountClickEvent = PublishRelay.create<DiscountAddOrRemoveEvent>()
    internal val mappingClickEvent = PublishRelay.create<DiscountAddOrRemoveEvent>()
    internal val infoDiscountClickEvent = PublishRelay.create<DiscountInfoEvent>()
    internal val infoMappingClickEvent = PublishRelay.create<DiscountInfoEvent>()
    /**
     * Carries fresh parameters once location permission is granted, from startLocation.
     */
    internal val locationGrantedIntent = PublishRelay.create<BringDiscountMapperParameters>()
    internal val locationNeverAskAgainIntent = PublishRelay.create<Boolean>()
    internal val locationDeniedIntent = PublishRelay.create<Boolean>()
    internal val locationMaybeLaterIntent = PublishRelay.create<Boolean>()
    /**
     * Pairs the zip code returned by the location screen with the current intent parameters.
     */
    internal val userLocationUpdatedEvent = PublishRelay.create<Pair<String, BringDiscountMapperParameters>>()
    /**
     * This relay, gotoLocationSettingsIntent and locationMaybeLaterIntent are passed into every
     * page's BringDiscountsAdapter; the activity itself subscribes only to the first two in
     * onStart.
     */
    internal val turnOnLocationServicesIntent = PublishRelay.create<Boolean>()
    internal val gotoLocationSettingsIntent = PublishRelay.create<Boolean>()

    lateinit var pagerAdapter: PagerAdapter
    lateinit var categoryAdapter: CategoryAdapter

    val viewBinding: ActivityDiscountsMapperBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDiscountsMapperBinding.inflate(layoutInflater)
    }

    /**
     * Rebuilt from the intent extras on every read, so each emission carries whatever the intent
     * currently holds.
     */
    val initialData: BringDiscountMapperParameters
        get() {
            val data = intent.getStringExtra("dataPath").nullIfBlank()
            val discount = intent.getStringExtra("discountParameters").nullIfBlank()
            // A deep link carries load_mappings as a string, parsed with toBoolean: "true" in any
            // letter case gives true, anything else or a missing extra gives false. Otherwise it
            // is read as a boolean extra that defaults to false.
            val openMappings = when {
                intent.getBooleanExtra("is_deep_link_flag", false) ->
                    intent.getStringExtra("load_mappings")?.toBoolean() ?: false
                else -> intent.getBooleanExtra("load_mappings", false)
            }
            val providerId = intent.getStringExtra("providerId").nullIfBlank()

            return BringDiscountMapperParameters(data, discount, providerId, openMappings, columnCount)
        }

    /**
     * Last rendered state, read by the options menu title, the tab listener and
     * updateCurrentTopView.
     */
    var viewState: BringDiscountMapperViewState? = null
    /**
     * Category title from the "section" extra; it is matched once against chip titles and then
     * cleared.
     */
    var categoryToScrollTo: String? = null

    /**
     * Lazy because resources are only usable after the activity is attached; the grid span count
     * and grid spacing use it.
     */
    private val columnCount by lazy { resources.getInteger(R.integer.bring_discount_column_count) }


    /**
     * init the layout for this activity
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(viewBinding)
        setToolbarForUpNavigation(findViewById<Toolbar>(R.id.toolbar), R.string.DISCOUNT_TITLE)

        pagerAdapter = PagerAdapter()
        categoryAdapter = CategoryAdapter()
        viewBinding.rvCategoryChips.adapter = categoryAdapter
        viewBinding.vpDiscounts.adapter = pagerAdapter
        requireLifecycleAtLeastStarted {
            initialLoad.accept(initialData)
        }

        // The empty configuration callback keeps one tab per page but sets no tab text or icon
        // here.
        TabLayoutMediator(viewBinding.tlTabs, viewBinding.vpDiscounts) { _, _ -> }.attach()

        categoryToScrollTo = intent.getStringExtra("section")
    }

    /**
     * -1 means no day is selected yet, and renderCategoryChips does nothing until it changes.
     */
    internal var selectedDiscountsDayIndex: Int = -1

    /**
     * Keeps the tab listener from being added again on later renders.
     */
    private var tabListenerAdded = false

    private fun scrollToDiscountPosition(it: Int) {
        // The page for the selected day inside vpDiscounts is searched for an rvDiscounts grid,
        // which is scrolled so that position it sits at the top with zero offset. If no grid with a
        // GridLayoutManager is found, nothing scrolls.
        val discountPosition = (viewBinding.vpDiscounts[0] as? RecyclerView)?.findViewHolderForAdapterPosition(selectedDiscountsDayIndex)?.itemView?.findViewById<RecyclerView>(R.id.rvDiscounts)?.layoutManager as? GridLayoutManager
        // findViewHolderForAdapterPosition returns null when that page is not laid out, so no
        // scroll happens in that case.
        discountPosition?.scrollToPositionWithOffset(it, 0)
    }

    /**
     * handling onCLick on Location options menu.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Request code 13 must match the check in onActivityResult.
        if (item.itemId == R.id.menuLocation) {
            val intent: Intent
            // EDEKA opens the store finder without extras; every other provider opens the geo
            // location screen with the current zip code.
            if (discountProvider === BringDiscountProvider.EDEKA) {
                intent = Intent(this, BringDiscountStoreFinderActivity::class.java)
            } else {
                intent = Intent(this, BringGeoLocationActivity::class.java)
                intent.putExtra("zipCode", discountsManager.userZipCode)
            }
            startActivityForResult(intent, 13)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Re-initialize the menu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_mapper_location, menu)
        val menuItem = menu?.findItem(R.id.menuLocation)
        // onCreateOptionsMenu runs again after each render calls invalidateOptionsMenu, so the
        // label follows the latest state and falls back to the default string when there is none.
        menuItem?.title = viewState?.listChooserLabel?.getString(this) ?: getString(R.string.DISCOUNT_LOCATION)
        return true

    }

    /**
     * Trigger re-loading discounts based on the zipCode returned by the location screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results, other request codes and a missing zip code trigger nothing.
        if (requestCode == 13 && resultCode == Activity.RESULT_OK) {
            val zipCode = data?.getStringExtra("zipCode")
            zipCode?.let {
                requireLifecycleAtLeastStarted {
                    // The progress bar shows at once; render hides it again when the state's
                    // loading flag is false.
                    viewBinding.pbDiscounts.visibility = View.VISIBLE
                    userLocationUpdatedEvent.accept(Pair(it, initialData))
                }
            }
        }
    }

    override val screenTrackingName: String? = null

    override fun onStart() {
        super.onStart()
        // debounce keeps only the last tap in a 200 ms burst, so three fast taps open one dialog.
        // RxJava's debounce emits on the computation scheduler, so observeOn returns to the main
        // thread before showing the dialog.
        addDisposable(Observable.merge(infoDiscountClickEvent, infoMappingClickEvent).debounce(200,
                TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext { showDetailsDialog(it) }.subscribe())

        // The generated helper calls startLocation when permissions are held; otherwise it starts
        // a permission request.
        addDisposable(turnOnLocationServicesIntent.subscribe { startLocationWithPermissionCheck() })

        // Opens the system app-details settings screen for this package in a new task.
        addDisposable(gotoLocationSettingsIntent.subscribe { _ ->
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", packageName, null))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        })

        // The cast requires rvCategoryChips to already have a LinearLayoutManager; any other type
        // throws here.
        val layoutManagerAsLinearLayoutManager = viewBinding.rvCategoryChips.layoutManager as LinearLayoutManager
        // distinctUntilChanged starts one smooth scroll for a run of equal indices. For example,
        // updateCurrentTopView emitting 3 on several scroll frames scrolls the chips once.
        addDisposable(categoryAdapter.categoryChipsPositionIntent.distinctUntilChanged().subscribe {
            val linearSmoothScroller = object : LinearSmoothScroller(this@BringDiscountMapperActivity) {
                init {
                    targetPosition = it
                }
                // Snaps the target chip to the start edge instead of scrolling it just into view.
                override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
            }
            layoutManagerAsLinearLayoutManager.startSmoothScroll(linearSmoothScroller)
        })

    }


    /**
     * Rendering in here, every time a new [BringDiscountMapperViewState] is emitted.
     */
    override fun render(viewState: BringDiscountMapperViewState) {
        // Tabs are hidden when there are zero or one day pages.
        viewBinding.tlTabs.isGone = (viewState.cells.size <= 1)

        pagerAdapter.render(viewState.cells) {
            // The tab listener and start tab are set up only while no day has been selected, which
            // in practice means the first render.
            if (selectedDiscountsDayIndex == -1) {
                if (!tabListenerAdded) viewBinding.tlTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        selectedDiscountsDayIndex = viewBinding.tlTabs.selectedTabPosition
                        // Changing days re-renders that day's chips and moves the chip row back to
                        // its first chip.
                        this@BringDiscountMapperActivity.viewState?.let { renderCategoryChips(it, 0) }
                    }

                    override fun onTabReselected(tab: TabLayout.Tab) {
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                    }

                })
                tabListenerAdded = true

                // A startIndex of -1 leaves the day unselected, so chips stay empty until the user
                // picks a tab. Otherwise the index is stored before select(), so
                // renderCategoryChips below finds a valid day even though this.viewState still
                // holds the previous state.
                if (viewState.startIndex != -1) {
                    selectedDiscountsDayIndex = viewState.startIndex
                    viewBinding.tlTabs.getTabAt(viewState.startIndex)?.select()
                }
            }
            viewBinding.pbDiscounts.isVisible = viewState.loading

            // Passing null keeps the chip row's current scroll position unless the section extra
            // matches a chip.
            renderCategoryChips(viewState, null)
        }

        // Stored after handing the cells to the pager; the pager callback uses the viewState
        // parameter instead.
        this.viewState = viewState

        invalidateOptionsMenu()

    }

    /**
     * An out-of-range selected index falls back to the first day. For example, index 2 with only
     * two days renders day 0's categories.
     */
    fun renderCategoryChips(viewState: BringDiscountMapperViewState, scrollToPosition: Int?) {
        if (selectedDiscountsDayIndex != -1 && viewState.cells.isNotEmpty()) {
            val discountCategoryCells = if (selectedDiscountsDayIndex in viewState.cells.indices) {
                viewState.cells[selectedDiscountsDayIndex]
            } else {
                viewState.cells.first()
            }

            categoryAdapter.render(discountCategoryCells.categoryCells, true) {
                // On a match the grid scrolls to that category's overallPosition and the chip
                // index is published to highlight and scroll the chip. Clearing categoryToScrollTo
                // stops later renders from jumping there again.
                val indexOfFirst = discountCategoryCells.categoryCells.indexOfFirst { it.title == categoryToScrollTo }
                if (indexOfFirst != -1) {
                    val i = discountCategoryCells.categoryCells[indexOfFirst].overallPosition
                    scrollToDiscountPosition(i)
                    categoryAdapter.categoryChipsPositionIntent.accept(indexOfFirst)
                    categoryToScrollTo = null
                } else if (scrollToPosition != null) {
                    viewBinding.rvCategoryChips.scrollToPosition(scrollToPosition)
                }
            }
        }
    }

    /**
     * Runs only once both location permissions are granted, either through the generated check or
     * from onRequestPermissionsResult.
     */
    @NeedsPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    internal fun startLocation() {
        Timber.i("NeedsPermission")
        viewBinding.pbDiscounts.visibility = View.VISIBLE
        locationGrantedIntent.accept(initialData)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 0 is handled here; other codes go to the superclass alone.
        if (requestCode == 0) {
            // verifyPermissions is true only when every entry in grantResults is granted.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                startLocation()
            } else {
                // After a denial, no rationale to show means the user chose not to be asked again,
                // which gets its own event.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this,
                                *arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION))) {
                    Timber.i("OnNeverAskAgain")
                    locationNeverAskAgainIntent.accept(true)
                } else {
                    Timber.i("OnPermissionDenied")
                    // MVI : Show permission required use cases
                    locationDeniedIntent.accept(true)
                }
            }
        }
    }

    /**
     * HeaderDecoration calls this with the adapter position of the grid's top item.
     * discountToCategoryMap turns it into a chip index, and null or -1 positions leave the chips
     * unchanged.
     */
    override fun updateCurrentTopView(position: Int) {
        viewState?.let { viewState ->
            viewState.cells?.let { cells ->
                val discountCategoryCells = if (selectedDiscountsDayIndex in cells.indices) {
                    cells[selectedDiscountsDayIndex]
                } else {
                    cells.first()
                }
                val categoryPosition = discountCategoryCells.discountToCategoryMap.get(position)
                if (categoryPosition != null && categoryPosition != -1) {
                    categoryAdapter.categoryChipsPositionIntent.accept(categoryPosition)
                }
            }
        }
    }

    /**
     * Deep link entry points: the internal one returns a plain intent, the external one builds a
     * task stack around this activity.
     */
    object DeeplinkIntents {
        @JvmStatic
        @BringInternalDeeplink
        fun intentForDeepLinkMethod(context: Context): Intent {
            return Intent(context, BringDiscountMapperActivity::class.java)
        }

        @JvmStatic
        @BringDeeplink
        fun intentForDeepLinkTaskStack(context: Context): TaskStackBuilder {
            return buildTaskStackForDeeplink(context, BringDiscountMapperActivity::class.java)
        }
    }

    /**
     * Adapter for the pages of the discounts ViewPager2.
     */
    inner class PagerAdapter : BringBaseRecyclerViewAdapter() {

        /*
        * Pool shared by the recyclerviews of all pages.
        */
        val recyclerViewPool = RecyclerView.RecycledViewPool()

        /**
         * Each page is a RecyclerView holding one day's discount grid.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ViewHolder(ViewDiscountsRecyclerviewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        /**
         * Every page builds its own BringDiscountsAdapter but wires it to the activity's shared
         * relays, so events from any day reach the same streams.
         */
        internal inner class ViewHolder(binding: ViewDiscountsRecyclerviewBinding) : BringBaseViewHolder<DiscountOverViewCell>(binding) {
            val discountsAdapter: BringDiscountsAdapter = BringDiscountsAdapter(
                    this@BringDiscountMapperActivity,
                    picasso,
                    discountsTrackingManager,
                    iconLoader,
                    discountClickEvent,
                    mappingClickEvent,
                    infoDiscountClickEvent,
                    infoMappingClickEvent, turnOnLocationServicesIntent, gotoLocationSettingsIntent, locationMaybeLaterIntent)

            init {
                //all pages share one view pool
                binding.rvDiscounts.apply {
                    // Pages take and return cell views from one shared pool instead of each
                    // inflating its own.
                    setRecycledViewPool(recyclerViewPool)
                    adapter = discountsAdapter

                    // The activity is passed in as the TopViewUpdatingCallback, so scrolling this
                    // grid drives updateCurrentTopView.
                    addItemDecoration(HeaderDecoration(this@BringDiscountMapperActivity))
                    addItemDecoration(VerticalSpaceItemDecoration(0, 0, 16.dip2px(), 0,
                            setOf(BringLocationActivatorViewHolder::class.java, BringSimpleStateViewHolder::class.java), 8))
                    // Grid spacing uses the same column count as the layout manager below.
                    addItemDecoration(GridSpacingItemDecoration(columnCount, 0, 0, 16.dip2px(), 0, emptySet(), 1))

                    layoutManager = GridLayoutManager(this@BringDiscountMapperActivity, columnCount).apply {
                        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int {
                                // Cells of view type 4 take one column; every other type spans the
                                // whole row. With columnCount 2, type-4 cells sit two per row and
                                // all other cells fill a row alone.
                                return when (discountsAdapter.cells[position].viewType) {
                                    4 -> 1
                                    else -> columnCount
                                }
                            }
                        }
                    }
                }
            }

            override fun render(cellItem: DiscountOverViewCell, payloads: Bundle) {
                // Hands the day's cells to the page's own discounts adapter.
                discountsAdapter.render(cellItem.cells)
            }
        }
    }

    /**
     * Adapter logic class for the Category Chips item.
     */
    inner class CategoryAdapter : BringBaseRecyclerViewAdapter() {

        /**
         * Shared by chip clicks, renderCategoryChips and updateCurrentTopView. Subscribers are the
         * activity's smooth scroll and each chip's highlight.
         */
        internal val categoryChipsPositionIntent = PublishRelay.create<Int>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ViewHolder(ViewDiscountCategoryChipBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        internal inner class ViewHolder(val binding: ViewDiscountCategoryChipBinding) : BringBaseViewHolder<DiscountCategoryCell>(binding) {
            /**
             * Grid position of this chip's category; it stays NO_POSITION until render runs.
             */
            var indexToScrollTo = RecyclerView.NO_POSITION

            init {

                val clicks = Observable
                        .merge(binding.btnCategoryChip.clicks(), itemView.clicks())
                // A tap on the chip button or its row scrolls the grid to the category first, then
                // publishes this chip's adapter position.
                addDisposable(clicks.doOnNext {
                    scrollToDiscountPosition(indexToScrollTo)
                }.map { bindingAdapterPosition }.subscribe(categoryChipsPositionIntent))


                // Each emission re-evaluates every bound chip, so only the chip whose adapter
                // position equals the emitted index is activated.
                addDisposable(categoryChipsPositionIntent.subscribe {
                    binding.btnCategoryChip.isActivated = bindingAdapterPosition == it
                })
            }

            override fun render(cellItem: DiscountCategoryCell, payloads: Bundle) {
                binding.btnCategoryChip.text = cellItem.title
                // Saved so a later click scrolls the grid to this category's first position.
                indexToScrollTo = cellItem.overallPosition
            }
        }
    }
}
