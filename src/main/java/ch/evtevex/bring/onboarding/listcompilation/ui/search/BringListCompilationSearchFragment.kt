/*
 * Shows the onboarding list-compilation search screen as an MVI view, using a grid RecyclerView
 * whose adapter emits search, example, clear and tile-tap events. Each intent method passes one of
 * those adapter streams on to the presenter. The presenter sends
 * BringListCompilationSearchViewState back through render, which hands the cells to the adapter
 * and stores the state so later taps can include the current query and item count. onViewCreated
 * must create the adapter before any intent method reads it. onStart wires the skip and next
 * buttons, which log a tracking event, show progress and open a deeplink.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.net.toUri
import androidx.recyclerview.widget.GridLayoutManager
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringMviBaseFragment
import ch.evtevex.bring.base.extensions.disableAnimations
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.featuretoggles.experiments.BringExperimentVariant
import ch.evtevex.bring.homeview.common.decorations.MainViewDecorator
import ch.evtevex.bring.homeview.common.viewholders.BringLegacyItemViewHolder
import ch.evtevex.bring.homeview.common.viewholders.BringLegacySearchItemViewHolder
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.onboarding.databinding.FragmentBringListCompilationCatalogBinding
import ch.evtevex.bring.onboarding.listcompilation.BringListCompilationManager
import ch.evtevex.bring.onboarding.listcompilation.ui.BringListCompilationSearchViewState
import ch.evtevex.bring.onboarding.listcompilation.ui.ListCompilationSearchViewTypes
import ch.evtevex.bring.search.common.BringItemSearchManager
import ch.evtevex.bring.utils.viewBinding
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable
import java.util.Optional
import javax.inject.Inject
import kotlin.NoWhenBranchMatchedException

class BringListCompilationSearchFragment : BringMviBaseFragment<ListCompilationSearchView, BringListCompilationSearchPresenter>(), ListCompilationSearchView {

    @Inject
    lateinit var iconLoader: BringIconLoader

    @Inject
    lateinit var listCompilationManager: BringListCompilationManager

    @Inject
    lateinit var userSettings: BringUserSettings

    override val screenTrackingName: String = "/ListCompilationSearch"

    private val binding by viewBinding(FragmentBringListCompilationCatalogBinding::bind)

    /**
     * Null until the first render, so readers fall back to an empty query, a false example flag
     * and a count of "0".
     */
    private var currentViewState: BringListCompilationSearchViewState? = null
    /**
     * Assigned in onViewCreated, so the intent methods only work once the view has been created;
     * reading it earlier throws because it is lateinit.
     */
    private lateinit var adapter: BringListCompilationSearchAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_bring_list_compilation_catalog, container, false)

    override fun onStart() {
        super.onStart()

        // Skip and next clicks are merged into one stream, so both end in the same progress dialog
        // and deeplink, but only next sends an item count and may sync the list.
        val disposable = binding.btnSkip.clicks()
                .doOnNext { listCompilationManager.trackingManager.enqueueSampleDBBringTracking("experiment_onboarding_list_compilation", "Skip", "Search") }
                .mergeWith(binding.btnNext.clicks()
                        .doOnNext {
                            // The fourth argument is the added-item count from the last rendered
                            // state, sent as text: five items gives "5", and no state gives "0".
                            listCompilationManager.trackingManager.enqueueSampleDBBringTracking(
                                    "experiment_onboarding_list_compilation",
                                    "Next",
                                    "Search",
                                    currentViewState?.numberOfItemsAdded?.toString() ?: "0")

                            // Only in VariantB is each item in the purchase part of the current
                            // list content sent as an update for the stored list UUID; with no
                            // UUID, nothing is sent.
                            if (listCompilationManager.parseExperimentGroup() == BringExperimentVariant.VariantB) {
                                val listUuid = listCompilationManager.userSettings.bringListUuid
                                if (listUuid != null) {
                                    listCompilationManager.listContentStore.listContent.purchase
                                            .forEach { listCompilationManager.listSyncManager.sendBringItemUpdate(listUuid, true, it, Optional.empty()) }
                                }

                            }
                        })
                .doOnNext { showProgressDialog() }
                .doOnNext { startActivity(Intent(Intent.ACTION_VIEW, "bring://deeplink.nordadex.com/view/bringview".toUri())) }
                .subscribe()

        // A new subscription is made on every onStart, and handing it to the base fragment puts it
        // under that fragment's disposal handling.
        addDisposable(disposable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = BringListCompilationSearchAdapter(bringBaseActivity, iconLoader, userSettings)
        binding.rvListCompilation.adapter = adapter

        // The column count comes from a resource, so it can change with the configuration; the
        // span lookup and the decorator both use this value.
        val spanCount = resources.getInteger(R.integer.bring_column_count)

        val layoutManager = GridLayoutManager(bringBaseActivity, spanCount)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The first three view types take the whole row, the last two a single column
                return when (ListCompilationSearchViewTypes.values()[adapter.getItemViewType(position)].ordinal) {
                    // With a span count of 3, a full-row cell gets span 3, while tiles of the last
                    // two types sit three to a row.
                    0, 1, 2 -> spanCount
                    3, 4 -> 1
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        binding.rvListCompilation.layoutManager = layoutManager
        binding.rvListCompilation.addItemDecoration(MainViewDecorator(spanCount, setOf(BringLegacyItemViewHolder::class.java, BringLegacySearchItemViewHolder::class.java), emptySet()))
        binding.rvListCompilation.disableAnimations()
    }

    /**
     * Each tile tap carries the query shown when it happened, and whether it came from an example.
     */
    override fun addItemIntent(): Observable<AddItemFromSearchEvent> = adapter.addItemIntent
        .map {
            // Before the first render this event carries an empty query and false, so a tap that
            // early still produces a complete event.
            AddItemFromSearchEvent(
                bringItemEvent = it,
                searchQuery = currentViewState?.searchQuery ?: "",
                fromExampleQuery = currentViewState?.searchQueryFromExamples ?: false,
            )
        }

    /**
     * The soft keyboard is hidden with the list's window token before the search-end event moves
     * on; if the input method service can't be cast, hiding is skipped and the event still passes
     * through.
     */
    override fun searchEnterIntent(): Observable<BringItemSearchManager.BringSearchItem> =
            adapter.searchEndIntent
                    .doOnNext { binding.rvListCompilation.windowToken.let { token -> (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(token, 0) } }

    override fun searchQueryIntent(): Observable<String> =
            adapter.searchQueryIntent

    override fun searchExampleIntent(): Observable<String> =
            adapter.searchExampleIntent

    override fun clearSearchIntent(): Observable<Boolean> =
        adapter.searchClearIntent

    /**
     * The cells reach the adapter first, and the state is stored afterwards so the button and tile
     * handlers read the newest query and count.
     */
    override fun render(viewState: BringListCompilationSearchViewState) {
        adapter.render(viewState.cells, false)

        currentViewState = viewState
    }
}
