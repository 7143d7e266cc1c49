/*
 * Shows the onboarding catalog grid and handles its Next and Skip buttons. The presenter's output
 * reaches render, which hands cells to the adapter and keeps the latest state. Next reads that
 * state's added-item count for tracking and then navigates to the search screen. Skip tracks the
 * click, shows a progress dialog and opens the main view through a deep link. onViewCreated
 * creates the adapter, and render and itemClicked both depend on it.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui.catalog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager

import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringMviBaseFragment
import ch.evtevex.bring.base.extensions.disableAnimations
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.homeview.common.decorations.MainViewDecorator
import ch.evtevex.bring.homeview.common.viewholders.BringLegacyItemViewHolder
import ch.evtevex.bring.homeview.common.viewholders.ItemClickedEvent
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.onboarding.databinding.FragmentBringListCompilationCatalogBinding
import ch.evtevex.bring.onboarding.listcompilation.BringListCompilationManager
import ch.evtevex.bring.onboarding.listcompilation.ui.ListCompilationCatalogViewTypes
import ch.evtevex.bring.utils.viewBinding

import com.jakewharton.rxbinding4.view.clicks

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class BringListCompilationCatalogFragment :
    BringMviBaseFragment<ListCompilationCatalogView, BringListCompilationCatalogPresenter>(),
    ListCompilationCatalogView {

    lateinit var adapter: BringListCompilationCatalogAdapter

    /**
     * Assigned in render and read by the Next click handler for its item count.
     */
    lateinit var currentViewState: BringListCompilationCatalogViewState

    @Inject
    lateinit var listCompilationManager: BringListCompilationManager

    @Inject
    lateinit var iconLoader: BringIconLoader

    @Inject
    lateinit var userSettings: BringUserSettings

    override fun itemClicked(): Observable<ItemClickedEvent> {
        // Keeps only ItemClickedEvent instances from the adapter's relay and casts them, so other
        // BringItemEvent kinds never reach the presenter.
        return adapter.itemClicked.filter { it is ItemClickedEvent }.cast(ItemClickedEvent::class.java)
    }

    val binding by viewBinding(FragmentBringListCompilationCatalogBinding::bind)

    override val screenTrackingName = "/ListCompilationCatalog"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bring_list_compilation_catalog, container, false)
    }

    override fun onStart() {
        super.onStart()

        // Hides the soft keyboard for the list's window. Nothing happens if the system service is
        // not an InputMethodManager.
        context?.let {
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(binding.rvListCompilation.windowToken, 0)
        }

        // The doOnNext steps run in order for each click, tracking first and navigation second.
        // The empty subscribe only keeps the chain alive until the disposable is released.
        addDisposable(
            binding.btnNext.clicks()
                .doOnNext {
                    // The last argument is the count from the most recently rendered state, sent
                    // as text, for example "3".
                    listCompilationManager.trackingManager.enqueueSampleDBBringTracking(
                        "experiment_onboarding_list_compilation",
                        "Next",
                        "Catalog",
                        currentViewState.numberOfItemsAdded.toString()
                    )
                }
                .doOnNext {
                    findNavController().navigate(
                        R.id.action_bringListCompilationCatalogFragment_to_bringListCompilationSearchFragment,
                        null
                    )
                }
                .subscribe()
        )

        // Skip sends no item count, only the action and screen labels.
        addDisposable(
            binding.btnSkip.clicks()
                .doOnNext {
                    listCompilationManager.trackingManager.enqueueSampleDBBringTracking(
                        "experiment_onboarding_list_compilation",
                        "Skip",
                        "Catalog"
                    )
                }
                .doOnNext {
                    // The progress dialog is shown before the deep-link activity starts, and it
                    // stays up while the main view opens.
                    showProgressDialog()
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("bring://deeplink.nordadex.com/view/main")
                        )
                    )
                }
                .subscribe()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setHasStableIds must be called before the adapter is attached, because RecyclerView
        // registers an observer on attach and a later call throws. With stable ids on, rows are
        // matched by each cell's itemId.
        adapter = BringListCompilationCatalogAdapter(bringBaseActivity, iconLoader, userSettings).also {
            it.setHasStableIds(true)
        }
        binding.rvListCompilation.adapter = adapter
        // The column count comes from resources, so it can differ between configurations.
        val spanCount = resources.getInteger(R.integer.bring_column_count)
        val layoutManager = GridLayoutManager(bringBaseActivity, spanCount).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Headers and sections span the full row, while items take one column. For
                    // example, with spanCount 3 a section fills a row by itself and the next three
                    // items share a row.
                    return when (ListCompilationCatalogViewTypes.entries.toTypedArray()[adapter.getItemViewType(position)]) {
                        ListCompilationCatalogViewTypes.VIEW_TYPE_CATALOG_SECTION_PURCHASE,
                        ListCompilationCatalogViewTypes.VIEW_TYPE_CATALOG_SECTION_POPULAR,
                        ListCompilationCatalogViewTypes.VIEW_TYPE_CATALOG_SECTION_PURCHASE_EMPTY,
                        ListCompilationCatalogViewTypes.VIEW_TYPE_CATALOG_SECTION_OFTEN_FORGOTTEN,
                        ListCompilationCatalogViewTypes.VIEW_TYPE_CATALOG_HEADER -> spanCount

                        ListCompilationCatalogViewTypes.VIEW_TYPE_CATALOG_ITEM -> 1
                    }
                }
            }
        }

        binding.rvListCompilation.layoutManager = layoutManager
        // The decorator receives the same column count and is told that only item tile holders are
        // grid items. No holder is declared full width.
        binding.rvListCompilation.addItemDecoration(
            MainViewDecorator(
                columnCount = spanCount,
                itemViewHolders = setOf(
                    BringLegacyItemViewHolder::class.java
                ),
                fullWidthViewHolder = emptySet()
            )
        )
        binding.rvListCompilation.disableAnimations()
    }

    override fun render(viewState: BringListCompilationCatalogViewState) {
        // Cells go to the adapter before the state is stored, so the Next handler tracks the
        // latest rendered count.
        adapter.render(viewState.cells)
        currentViewState = viewState
    }
}
