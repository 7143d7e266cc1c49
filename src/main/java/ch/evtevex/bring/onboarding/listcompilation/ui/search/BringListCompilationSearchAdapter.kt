/*
 * Builds view holders for the onboarding list-compilation search list, choosing each one by the
 * ListCompilationSearchViewTypes ordinal passed as the view type. User actions inside the holders
 * are pushed into the adapter's public PublishRelay fields: added items, query edits, example
 * taps, clear clicks and search end. The relays are created once per adapter, so every holder it
 * creates feeds the same streams, and subscribers only get events emitted after they subscribe.
 * Both catalog tiles and search result tiles emit into addItemIntent.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.homeview.common.databinding.ViewBringItemTileBinding
import ch.evtevex.bring.homeview.common.viewholders.BringItemEvent
import ch.evtevex.bring.homeview.common.viewholders.BringLegacyItemViewHolder
import ch.evtevex.bring.homeview.common.viewholders.BringLegacySearchItemViewHolder
import ch.evtevex.bring.homeview.common.viewholders.SearchItemClickedEvent
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.onboarding.databinding.ViewListCompilationSearchFieldBinding
import ch.evtevex.bring.onboarding.databinding.ViewListCompilationSearchHeaderBinding
import ch.evtevex.bring.onboarding.listcompilation.ui.ListCompilationSearchViewTypes
import ch.evtevex.bring.search.common.BringItemSearchManager
import com.jakewharton.rxrelay3.PublishRelay
import timber.log.Timber

/**
 * Adapter for the list compilation search screen in the onboarding
 */
class BringListCompilationSearchAdapter(context: BringBaseActivity,
                                        val iconLoader: BringIconLoader,
                                        val userSettings: BringUserSettings) : BringBaseRecyclerViewAdapter() {

    /**
     * Receives catalog tile events through BringLegacyItemViewHolder and search result clicks
     * mapped to SearchItemClickedEvent.
     */
    val addItemIntent: PublishRelay<BringItemEvent> = PublishRelay.create()
    val searchQueryIntent: PublishRelay<String> = PublishRelay.create()
    val searchExampleIntent: PublishRelay<String> = PublishRelay.create()
    /**
     * Fed by the search field holder when its clear control is clicked.
     */
    val searchClearIntent: PublishRelay<Boolean> = PublishRelay.create()
    val searchEndIntent: PublishRelay<BringItemSearchManager.BringSearchItem> = PublishRelay.create()

    /**
     * Built from the activity context and used only for the success header; the other branches
     * inflate from parent.context.
     */
    val layoutInflater = LayoutInflater.from(context)

    /**
     * viewType must be an ordinal of ListCompilationSearchViewTypes; any other value makes
     * values()[viewType] throw ArrayIndexOutOfBoundsException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (ListCompilationSearchViewTypes.values()[viewType]) {
        ListCompilationSearchViewTypes.VIEW_TYPE_CATALOG_ITEM -> {
            val binding = ViewBringItemTileBinding.inflate(LayoutInflater.from(parent.context), parent)
            BringLegacyItemViewHolder(binding, addItemIntent, iconLoader, userSettings)
        }
        ListCompilationSearchViewTypes.VIEW_TYPE_SUCCESS_HEADER -> {
            // A static header; attachToRoot is false because RecyclerView attaches the holder's
            // view itself.
            BringSimpleStateViewHolder(
                    layoutInflater.inflate(R.layout.view_list_compilation_success_header, parent, false)
            )
        }
        ListCompilationSearchViewTypes.VIEW_TYPE_SEARCH_QUERY -> {
            // One holder forwards text changes, clear clicks and the end of a search to three
            // separate relays.
            ListCompilationSearchFieldViewHolder(
                    binding = ViewListCompilationSearchFieldBinding.inflate(
                            LayoutInflater.from(parent.context), parent, false
                    ),
                    searchChanged = searchQueryIntent,
                    searchClearClicked = searchClearIntent,
                    searchEnd = searchEndIntent,
            )
        }
        ListCompilationSearchViewTypes.VIEW_TYPE_SEARCH_ITEM -> {
            val binding = ViewBringItemTileBinding.inflate(LayoutInflater.from(parent.context), parent)
            // Its clicks are wired here rather than in the holder, so this branch decides which
            // taps become add events.
            val itemViewHolder = BringLegacySearchItemViewHolder(binding, iconLoader, userSettings)
            // Clicks and long clicks both add the search result; results already on the purchase
            // list do not react.
            itemViewHolder.clicks
                    .mergeWith(itemViewHolder.longClicks)
                    .filter { itemViewHolder.cell?.itemState?.isShownInPurchase == false }
                    .map<BringItemEvent> {
                        // The filter just above compares with == false, which rejects both true
                        // and a null cell or state. Only holders with a cell reach this line, so
                        // the !! holds.
                        val cell = itemViewHolder.cell!!
                        // The event carries the query that produced this result, alongside the
                        // tapped view and the item.
                        SearchItemClickedEvent(itemViewHolder.itemView, cell.itemState.item, originalSearch = cell.searchQuery)
                    }
                    .doOnError { error -> Timber.e(error, "clicks on item") }
                    .subscribe(addItemIntent)
            itemViewHolder
        }
        ListCompilationSearchViewTypes.VIEW_TYPE_SEARCH_HEADER -> {
            val inflater = LayoutInflater.from(parent.context)
            // Taps on suggested example queries go to searchExampleIntent, separate from typed
            // queries in searchQueryIntent.
            ListCompilationSearchHeaderViewHolder(
                    binding = ViewListCompilationSearchHeaderBinding.inflate(inflater, parent, false),
                    searchExampleClicked = searchExampleIntent
            )
        }
    }
}
