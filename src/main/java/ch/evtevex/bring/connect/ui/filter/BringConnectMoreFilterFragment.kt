/*
 * Shows a list of either brand or category filters and applies the one the user picks. The filter
 * type comes from the navigation arguments and decides which load the presenter runs in onStart,
 * the screen tracking name and the view event sent in onViewCreated. The presenter pushes view
 * states into render, which fills the adapter or, on error, shows a dialog and navigates back.
 * Selections emitted by the adapter go to the matching presenter apply call. The Boolean result of
 * that call decides whether an error dialog appears before the screen always navigates back.
 */
package ch.evtevex.bring.connect.ui.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.base.activities.base.BringMvpFragment
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.connect.ui.setToolbarWithNavController

import io.reactivex.Observable

import javax.inject.Inject

class BringConnectMoreFilterFragment : BringMvpFragment<BringConnectMoreFilterView, BringConnectMoreFilterPresenter>(),
    BringConnectMoreFilterView {

    @Inject
    internal lateinit var connectPartner: BringConnectPartner

    @Inject
    lateinit var connectTracking: BringConnectTracking

    @Inject
    lateinit var filterPresenter: BringConnectMoreFilterPresenter

    private val navigator: BringConnectNavigator by lazy { BringConnectNavigator(fragment = this, partnerConfig = connectPartner) }

    private val adapter: BringConnectFilterProductAdapter by lazy {
        BringConnectFilterProductAdapter(requireContext = requireContext())
    }

    /**
     * When the fragment has no arguments bundle, this falls back to BRANDS. If a bundle exists but
     * lacks "filterType", fromBundle throws on first access.
     */
    private val filterType: Type by lazy { arguments?.let { BringConnectMoreFilterFragmentArgs.fromBundle(it).filterType } ?: Type.BRANDS }

    override fun createPresenter(): BringConnectMoreFilterPresenter = filterPresenter

    /**
     * Every type other than BRANDS maps to FILTER_CATEGORIES.
     */
    override val screenTrackingName: String? get() {
        return if (filterType == Type.BRANDS) {
            connectTracking.getConnectScreenTracking(BringConnectTracking.BringConnectScreen.FILTER_BRANDS)
        } else {
            connectTracking.getConnectScreenTracking(BringConnectTracking.BringConnectScreen.FILTER_CATEGORIES)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view returned by super is discarded, and the filter layout inflated here is returned
        // instead.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_connect_filter_more, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Toolbar>(R.id.toolbar).run {
            setToolbarWithNavController(toolbar = this, titleRes = R.string.CONNECT_ADD_PRODUCT_FILTER_TITLE)
        }

        view.findViewById<RecyclerView>(R.id.rvConnectListFilter).apply {
            adapter = this@BringConnectMoreFilterFragment.adapter
        }

        if (filterType == Type.BRANDS) {
            connectTracking.trackEventWithBringTracking(action = "Filter", label = "View", value = "brands")
        } else {
            connectTracking.trackEventWithBringTracking(action = "Filter", label = "View", value = "category")
        }
    }

    override fun onStart() {
        super.onStart()
        when (filterType) {
            // The load is subscribed on every onStart, so the filters reload each time the screen
            // becomes visible again.
            Type.BRANDS -> addDisposable(presenter.loadBrandFilters().subscribe())
            Type.CATEGORIES -> addDisposable(presenter.loadCategoriesFilters().subscribe())
        }

        // Both selection streams feed a single subscription. flatMapSingle turns each pick into
        // one Boolean result and does not cancel an apply that is still running when another pick
        // arrives.
        val applyFilters = Observable.merge(
            adapter.onBrandSelected
                .flatMapSingle { presenter.applyBrandFilter(it) },
            adapter.onCategorySelected
                .flatMapSingle { presenter.applyCategoryFilter(it) }
        )
            .doOnNext {
                // False marks a failed apply. Back navigation follows in both cases, so one pick
                // always closes the screen.
                if (!it) {
                    navigator.showErrorDialog()
                }
                navigator.goBack()
            }
            .subscribe()

        addDisposable(applyFilters)
    }

    override fun render(viewState: BringConnectMoreFilterPresenter.BringConnectFilterViewState) {
        // Only Loaded and Error change the screen. Any other state leaves the current list as it
        // is.
        if (viewState is BringConnectMoreFilterPresenter.BringConnectFilterViewState.Loaded) {
            adapter.render(cells = viewState.cells)
        } else if (viewState == BringConnectMoreFilterPresenter.BringConnectFilterViewState.Error) {
            navigator.showErrorDialog()
            navigator.goBack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    enum class Type {
        BRANDS,
        CATEGORIES
    }

}
