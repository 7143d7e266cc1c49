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
import ch.evtevex.bring.homeview.common.viewholders.TapType
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.onboarding.databinding.ViewListCompilationSearchFieldBinding
import ch.evtevex.bring.onboarding.databinding.ViewListCompilationSearchHeaderBinding
import ch.evtevex.bring.onboarding.listcompilation.ui.ListCompilationSearchViewTypes
import ch.evtevex.bring.onboarding.listcompilation.ui.ListCompilationSearchViewTypes.LCS_ITEM_TILE
import ch.evtevex.bring.onboarding.listcompilation.ui.ListCompilationSearchViewTypes.LCS_ITEM_TILE_SEARCH
import ch.evtevex.bring.onboarding.listcompilation.ui.ListCompilationSearchViewTypes.LCS_SEARCH_FIELD
import ch.evtevex.bring.onboarding.listcompilation.ui.ListCompilationSearchViewTypes.LCS_SEARCH_HEADER
import ch.evtevex.bring.onboarding.listcompilation.ui.ListCompilationSearchViewTypes.LCS_SUCCESS_HEADER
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
     * PublishRelay keeps no past values, so events sent before a subscriber attaches are lost.
     * Both plain and search tile holders push into this one relay.
     */
    val addItemIntent: PublishRelay<BringItemEvent> = PublishRelay.create()
    val searchQueryIntent: PublishRelay<String> = PublishRelay.create()
    val searchExampleIntent: PublishRelay<String> = PublishRelay.create()
    val searchClearIntent: PublishRelay<Boolean> = PublishRelay.create()
    val searchEndIntent: PublishRelay<BringItemSearchManager.BringSearchItem> = PublishRelay.create()

    /**
     * Built from the activity context and used only for the success header; the other branches
     * inflate from the parent's context.
     */
    val layoutInflater = LayoutInflater.from(context)

    /**
     * viewType must be an ordinal of ListCompilationSearchViewTypes; any other value throws
     * ArrayIndexOutOfBoundsException instead of reaching a branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (ListCompilationSearchViewTypes.values()[viewType]) {
        LCS_ITEM_TILE -> {
            val binding = ViewBringItemTileBinding.inflate(LayoutInflater.from(parent.context), parent)
            BringLegacyItemViewHolder(binding, addItemIntent, iconLoader, userSettings)
        }
        // The success header's holder is given no intents, so it emits no events.
        LCS_SUCCESS_HEADER -> {
            BringSimpleStateViewHolder(
                    layoutInflater.inflate(R.layout.view_list_compilation_success_header, parent, false)
            )
        }
        LCS_SEARCH_FIELD -> {
            ListCompilationSearchFieldViewHolder(
                    binding = ViewListCompilationSearchFieldBinding.inflate(
                            LayoutInflater.from(parent.context), parent, false
                    ),
                    searchQueryIntent = searchQueryIntent,
                    clearSearchIntent = searchClearIntent,
                    searchEndIntent = searchEndIntent,
            )
        }
        // Search tiles turn their taps into the same BringItemEvent as plain tiles, carrying the
        // search item and its related item infos.
        LCS_ITEM_TILE_SEARCH -> {
            val binding = ViewBringItemTileBinding.inflate(LayoutInflater.from(parent.context), parent)
            val itemViewHolder = BringLegacySearchItemViewHolder(binding, iconLoader, userSettings)
            // Tap type is fixed per stream: clicks give SINGLE_TAP, long clicks LONG_TAP.
            itemViewHolder.clicks
                    .filter {
                        // do not react to already added items
                        !itemViewHolder.addedToCurrentList
                    }
                    .map { BringItemEvent(itemViewHolder.searchItem, TapType.SINGLE_TAP, itemViewHolder.relatedItemInfos) }
                    .doOnError { error -> Timber.e(error, "clicks on item") }
                    .subscribe(addItemIntent)
            itemViewHolder.longClicks
                    .filter {
                        // Same rule as for single taps: a long press on an item already on the
                        // current list emits nothing.
                        !itemViewHolder.addedToCurrentList
                    }
                    .map { BringItemEvent(itemViewHolder.searchItem, TapType.LONG_TAP, itemViewHolder.relatedItemInfos) }
                    .doOnError { error -> Timber.e(error, "longclicks on item") }
                    .subscribe(addItemIntent)
            itemViewHolder
        }
        LCS_SEARCH_HEADER -> {
            val inflater = LayoutInflater.from(parent.context)
            ListCompilationSearchHeaderViewHolder(
                    binding = ViewListCompilationSearchHeaderBinding.inflate(inflater, parent, false),
                    searchExampleIntent = searchExampleIntent
            )
        }
    }
}
