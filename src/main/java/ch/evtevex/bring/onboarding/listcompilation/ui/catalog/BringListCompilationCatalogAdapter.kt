/*
 * Creates the view holders for the onboarding catalog list. Each integer view type is turned back
 * into a ListCompilationCatalogViewTypes entry by its ordinal, and that entry decides whether to
 * inflate a greeting header, an empty-purchase text, a section title or an item tile. Binding and
 * item storage come from BringBaseRecyclerViewAdapter, so this class only builds holders. Item
 * tiles push their events into the shared itemClicked relay, and the fragment filters that relay
 * for click events.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui.catalog

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.viewholders.BringTextViewHolder
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.homeview.common.databinding.ViewBringItemTileBinding
import ch.evtevex.bring.homeview.common.viewholders.BringItemEvent
import ch.evtevex.bring.homeview.common.viewholders.BringLegacyItemViewHolder
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.onboarding.databinding.ViewListCompilationCatalogHeaderBinding
import ch.evtevex.bring.onboarding.listcompilation.ui.ListCompilationCatalogViewTypes

import com.jakewharton.rxrelay3.PublishRelay

class BringListCompilationCatalogAdapter(
    context: BringBaseActivity,

    val iconLoader: BringIconLoader,
    val userSettings: BringUserSettings,
) : BringBaseRecyclerViewAdapter() {

    /**
     * This relay is shared by every item tile holder. A PublishRelay never sends error or
     * completion, and subscribers only see events emitted after they subscribe.
     */
    val itemClicked = PublishRelay.create<BringItemEvent>()

    /**
     * This inflater is built once from the activity context. The header and item branches use the
     * parent's context instead.
     */
    val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType must be a valid ordinal of the enum, because an out-of-range value throws
        // ArrayIndexOutOfBoundsException. For example, 0 selects the first declared entry.
        return when (ListCompilationCatalogViewTypes.entries.toTypedArray()[viewType]) {
            ListCompilationCatalogViewTypes.VIEW_TYPE_CATALOG_HEADER -> {
                // attachToParent is false because RecyclerView adds the view itself when it lays
                // out the row.
                val binding = ViewListCompilationCatalogHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                BringListCompilationCatalogHeaderViewHolder(binding = binding)
            }

            ListCompilationCatalogViewTypes.VIEW_TYPE_CATALOG_SECTION_PURCHASE_EMPTY -> {
                val view = layoutInflater.inflate(R.layout.view_list_compilation_purchase_empty, parent, false)
                BringTextViewHolder(view = view, textViewId = R.id.tvPurchaseEmpty)
            }

            // All three section kinds share one layout and text view, so only the bound text tells
            // them apart.
            ListCompilationCatalogViewTypes.VIEW_TYPE_CATALOG_SECTION_PURCHASE,
            ListCompilationCatalogViewTypes.VIEW_TYPE_CATALOG_SECTION_POPULAR,
            ListCompilationCatalogViewTypes.VIEW_TYPE_CATALOG_SECTION_OFTEN_FORGOTTEN -> {
                val view = layoutInflater.inflate(R.layout.view_list_compilation_catalog_section, parent, false)
                BringTextViewHolder(view = view, textViewId = R.id.tvSection)
            }

            ListCompilationCatalogViewTypes.VIEW_TYPE_CATALOG_ITEM -> {
                // Every tile gets the same itemClicked relay, so all item events arrive on one
                // stream.
                BringLegacyItemViewHolder(
                    binding = ViewBringItemTileBinding.inflate(LayoutInflater.from(parent.context), parent),
                    itemEvents = itemClicked,
                    bringIconLoader = iconLoader,
                    userSettings = userSettings
                )
            }
        }
    }
}
