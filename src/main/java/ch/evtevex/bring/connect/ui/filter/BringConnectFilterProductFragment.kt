/*
 * Shows the product filter options in a grid and hands user actions to an MVI presenter as
 * observable streams. Brand, category and characteristic selections and navigation requests come
 * from the adapter's own observables, while the toolbar reset item and each onStart push signals
 * into relays. The presenter sends view states back through render, which passes only the cells on
 * to that same adapter. The nested Dagger module builds the presenter around an interactor that is
 * given the column count, the manager, tracking, navigator and this fragment. It also builds the
 * navigator from the fragment and the connect partner.
 */
package ch.evtevex.bring.connect.ui.filter

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import ch.evtevex.bring.base.activities.base.BringBaseFragment
import ch.evtevex.bring.base.activities.base.BringMviBaseFragment
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectFilterSelection
import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.connect.ui.setToolbarWithNavController
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.ui.recyclerview.decorators.GridSpacingItemDecoration
import ch.evtevex.bring.utils.extensions.dip2px
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The fragment is also its own progress bar handler: showProgressBar and hideProgressBar only
 * toggle the visibility of pbApplyingFilter.
 */
class BringConnectFilterProductFragment : BringMviBaseFragment<BringConnectFilterProductView, BringConnectFilterProductPresenter>(),
    BringConnectFilterProductView, BringConnectFilterProgressBarHandler {

    @Inject
    internal lateinit var connectTracking: BringConnectTracking

    @Inject
    lateinit var filterPresenter: BringConnectFilterProductPresenter

    @Inject
    internal lateinit var navigator: BringConnectNavigator

    /**
     * Lazy because requireContext throws until the fragment is attached; the single instance is
     * shared, so the cells rendered and the selection streams exposed always belong to the same
     * adapter.
     */
    private val adapter by lazy { BringConnectFilterProductAdapter(requireContext()) }

    /**
     * These lazy properties only forward the adapter's streams, and the first access to any of
     * them creates the adapter.
     */
    override val onBrandSelected: Observable<BringConnectFilterSelection> by lazy {
        adapter.onBrandSelected
    }
    override val onCategorySelected: Observable<BringConnectFilterSelection> by lazy {
        adapter.onCategorySelected
    }
    override val onCharacteristicSelected: Observable<BringConnectFilterSelection> by lazy {
        adapter.onCharacteristicSelected
    }
    override val navigationIntent: Observable<NavDirections> by lazy { adapter.navigation }

    /**
     * PublishRelay never completes or errors and only delivers to current subscribers, so a signal
     * sent before the presenter subscribes is lost; the Boolean value is always true here.
     */
    override val filterResetIntent = PublishRelay.create<Boolean>()
    override val reloadFiltersFromMemoryIntent = PublishRelay.create<Boolean>()

    /**
     * Lazy because connectTracking is injected after construction, so it must not be read at
     * initialisation.
     */
    override val screenTrackingName: String by lazy {
        connectTracking.getConnectScreenTracking(BringConnectTracking.BringConnectScreen.FILTER)
    }

    /**
     * The setup lambda uses view?.let, so a null view skips only the toolbar, while
     * setupRecyclerView calls requireView and would throw.
     */
    override val managedViewParams = ManagedViewParams(R.layout.fragment_connect_filter_product, {
        setupRecyclerView()
        view?.let { setupToolbar(it) }
    })

    private fun setupToolbar(fragment: View) {
        fragment.findViewById<Toolbar>(R.id.toolbar).apply {
            inflateMenu(R.menu.bring_connect_filter_menu)

            // Returning true marks the reset item as handled; any other menu id returns false and
            // is left to other handlers.
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.action_connect_reset_filter -> {
                        filterResetIntent.accept(true)
                        true
                    }
                    else -> false
                }
            }
            setToolbarWithNavController(this, R.string.CONNECT_ADD_PRODUCT_FILTER_TITLE)
        }
        // This tracking event fires each time the toolbar is set up, not on every onStart.
        connectTracking.trackEventWithBringTracking("Filter", "View", "")
    }

    override fun onStart() {
        super.onStart()

        // Sent on every onStart, including after coming back from another screen, so the presenter
        // can reload the stored filters each time the screen becomes visible.
        reloadFiltersFromMemoryIntent.accept(true)

        val btnApplyFilters = requireView().findViewById<FrameLayout>(R.id.btnApplyFilters)

        // Each onStart adds a new click subscription; addDisposable takes ownership of it, and
        // every click simply navigates back.
        addDisposable(
            btnApplyFilters.clicks()
                .doOnNext { navigator.goBack() }
                .subscribe()
        )

    }

    /**
     * Returns the injected instance, so the presenter is the one the Dagger module built, not a
     * new one.
     */
    override fun createPresenter() = filterPresenter

    override fun render(viewState: BringConnectFilterProductViewState) {
        adapter.render(viewState.cells)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The same RecyclerView is looked up for each setting; the adapter, layout manager and
     * decoration all use the one columnCount.
     */
    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvFilterProduct).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rvFilterProduct).setHasFixedSize(true)

        val context = requireContext()
        // The module reads this same resource for the interactor, so the grid and the interactor
        // work with the same number of columns.
        val columnCount = context.resources.getInteger(R.integer.bring_storefront_column_count)
        val layoutManager = GridLayoutManager(context, columnCount)
        // Characteristic cells (view type 33) take a single column, all other cells span the full row
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) = if (adapter.getItemViewType(position) == 33) {
                1
            } else {
                columnCount
            }
        }
        // The decorator gets the same columnCount as the span lookup; the spacing values are dp
        // converted to pixels by dip2px.
        val decorator = GridSpacingItemDecoration(
            columnCount,
            4.dip2px(),
            4.dip2px(),
            16.dip2px(),
            16.dip2px(),
            setOf(BringConnectFilterProductAdapter.ChararcteristicViewHolder::class.java)
        )

        requireView().findViewById<RecyclerView>(R.id.rvFilterProduct).layoutManager = layoutManager

        requireView().findViewById<RecyclerView>(R.id.rvFilterProduct).addItemDecoration(decorator)
        (requireView().findViewById<RecyclerView>(R.id.rvFilterProduct).itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false
    }

    override fun showProgressBar() {
        requireView().findViewById<ProgressBar>(R.id.pbApplyingFilter).visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        requireView().findViewById<ProgressBar>(R.id.pbApplyingFilter).visibility = View.GONE
    }

    @Module
    abstract class BringConnectFilterProductBindingsModule {

        companion object {
            @Provides
            @JvmStatic
            fun providesPresenter(
                connectManager: BringConnectManager,
                connectTracking: BringConnectTracking,
                connectNavigator: BringConnectNavigator,
                crashReporting: BringCrashReporting,
                fragment: BringConnectFilterProductFragment
            ): BringConnectFilterProductPresenter {
                // Read from the fragment's resources, so it follows the same resource qualifiers
                // as the grid's column count.
                val nmbOfColumns = fragment.getResources().getInteger(R.integer.bring_storefront_column_count)
                // The interactor receives this fragment directly, so the presenter's object graph
                // holds a reference to it.
                val interactor =
                    BringConnectFilterProductInteractor(nmbOfColumns, connectManager, connectTracking, connectNavigator, fragment)
                return BringConnectFilterProductPresenter(interactor, crashReporting)
            }

            /**
             * Each place that needs a BringConnectNavigator from this module gets one bound to
             * this fragment and the injected partner.
             */
            @Provides
            @JvmStatic
            fun providesNavigator(fragment: BringConnectFilterProductFragment, connectPartner: BringConnectPartner): BringConnectNavigator {
                return BringConnectNavigator(fragment, connectPartner)
            }
        }
    }
}
