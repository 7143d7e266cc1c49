/*
 * Renders the offers-front header row with a subtitle, a list title and an optional industry
 * filter button, and turns a pick from the filter's popup menu into a SelectIndustryFilter event
 * on the shared relay. render stores the bound cell and drops the cached menu when a different
 * cell arrives. The click listener set up in init then reuses or rebuilds the popup for that cell,
 * marks the current selection as checked and shows it. Menu item ids encode list positions: the
 * "all" entry uses MENU_ITEM_ID_ALL_INDUSTRIES and the industry at index i uses id i + 2. The code
 * that checks items and the code that handles clicks must keep that same mapping.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront.viewholder

import android.os.Bundle
import android.view.Menu
import android.widget.PopupMenu
import androidx.core.view.isVisible
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ch.evtevex.bring.R
import ch.evtevex.bring.base.AndroidResourcePreferredText
import ch.evtevex.bring.base.StringPreferredText
import ch.evtevex.bring.base.personalisation.BringPersonalisationManager
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.bringoffers.ui.offersfront.BringBrochureListIndustryFilterTitleCell
import ch.evtevex.bring.feat.offersfront.presentation.databinding.ViewOffersfrontTitleWithFilterBinding
import ch.evtevex.common.offers.ui.events.OffersEvent.SelectIndustryFilter
import com.jakewharton.rxrelay3.PublishRelay

class BringOffersFrontTitleWithIndustryFilterViewHolder(
    private val binding: ViewOffersfrontTitleWithFilterBinding,
    private val industrySelected: PublishRelay<SelectIndustryFilter>,
    private val personalisationManager: BringPersonalisationManager,
) : BringBaseViewHolder<BringRecyclerViewCell>(binding) {

    /**
     * Cell from the latest render; taps before the first render do nothing because the listener
     * only acts when this is non-null.
     */
    private var cell: BringBrochureListIndustryFilterTitleCell? = null

    /**
     * Cached popup menu
     */
    private var cachedPopupMenu: PopupMenu? = null

    /**
     * Last cell for which the menu has been created
     */
    private var lastCellForCache: BringBrochureListIndustryFilterTitleCell? = null

    init {
        (viewHolderView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.apply {
            // Makes the header stretch across every column when the list uses a staggered grid;
            // with any other layout params the safe cast leaves them untouched.
            isFullSpan = true
        }

        binding.btnFilterIndustryList.setOnClickListener {
            // The menu is rebuilt when the bound cell no longer equals the one it was built from,
            // or when render has cleared the cache; otherwise the same PopupMenu is shown again.
            cell?.let { cell ->

                val popupMenu = if (lastCellForCache != cell) createAndCacheMenu(cell)
                else cachedPopupMenu ?: createAndCacheMenu(cell)

                val menu = popupMenu.menu
                val selectedIndustry = cell.filterBrochures?.selectedIndustry
                if (selectedIndustry == null) {
                    menu.findItem(
                        MENU_ITEM_ID_ALL_INDUSTRIES,
                    )?.isChecked = true
                } else {
                    // Maps the selected industry back to its list position by id; for example, a
                    // match at index 3 checks item id 5. With no match (-1) or no list, the
                    // checked state is left as it was.
                    val selectedOffset = cell.filterBrochures
                        ?.sortedIndustryList
                        ?.indexOfFirst { it.id == selectedIndustry.id }

                    if (selectedOffset != null && selectedOffset != -1) {
                        menu.findItem(selectedOffset + 2)?.isChecked = true
                    }
                }

                popupMenu.show()
            }
        }
    }

    override fun render(cellItem: BringRecyclerViewCell, payloads: Bundle) {
        val cell = cellItem as BringBrochureListIndustryFilterTitleCell
        // The comparison uses equals, so an equal cell keeps the existing menu while any changed
        // cell forces a rebuild on the next tap.
        if (this.cell != cell) {
            // clear the cached menu
            cachedPopupMenu = null
            lastCellForCache = null
        }
        this.cell = cell

        val title = binding.tvOfferIndustryTitle
        val button = binding.btnFilterIndustryList

        val subTitle = cell.subtitle
        val showFilter = cell.showIndustryFilter

        title.text = subTitle.getString(context)
        // Partial updates (non-empty payloads) only refresh the subtitle; the list title, button
        // visibility and icon are set only on a full bind.
        if (payloads.isEmpty) {
            binding.tvOfferListTitle.text = StringPreferredText(cell.listTitle).getString(context)
            button.isVisible = showFilter
            if (showFilter) {
                // The dark theme gets the black icon and the light theme gets the inverted one.
                val menuResId = when (personalisationManager.isAppLaunchedInDarkTheme()) {
                    true -> R.drawable.ic_menu_sort_by_size_black_24dp
                    false -> R.drawable.ic_menu_sort_by_size_black_24dp_inverted
                }
                button.setImageResource(menuResId)
            }
        }
    }

    private fun createAndCacheMenu(lastCellForCache: BringBrochureListIndustryFilterTitleCell): PopupMenu {
        val context = context
        val filterMenu = PopupMenu(context, binding.btnFilterIndustryList)
        val menu = filterMenu.menu

        menu.add(
            Menu.NONE,
            MENU_ITEM_ID_ALL_INDUSTRIES,
            0,
            AndroidResourcePreferredText(R.string.ALL_BROCHURES_OFFERS).getString(context),
        ).isCheckable = true

        // A null filter or industry list yields a menu holding only the "all" entry.
        lastCellForCache.filterBrochures?.sortedIndustryList?.forEachIndexed { index, industry ->
            // the all offers brochure is at position 0, all others become number+2
            menu
                .add(0, index + 2, 0, industry.title)
                .isCheckable = true
        }
        // Every item is added to group 0, so this makes them one exclusive group in which checking
        // one item unchecks the rest.
        menu.setGroupCheckable(Menu.NONE, true, true)

        // The listener captures the cell passed in, not the field, so ids resolve against the list
        // this menu was built from; an id with no industry at offset id - 2 returns false and
        // sends nothing.
        filterMenu.setOnMenuItemClickListener {
            // MENU_ITEM_ID_ALL_INDUSTRIES clears the filter by sending null.
            if (it.itemId == MENU_ITEM_ID_ALL_INDUSTRIES) {
                industrySelected.accept(SelectIndustryFilter(null))
                true
            } else {
                val offset = it.itemId - 2
                val industry = lastCellForCache.filterBrochures?.sortedIndustryList?.getOrNull(offset)
                if (industry != null) {
                    industrySelected.accept(SelectIndustryFilter(industry))
                    true
                } else {
                    false
                }
            }
        }

        // Storing both together lets the click handler compare the cell behind the cached menu
        // with the currently bound one.
        cachedPopupMenu = filterMenu
        this.lastCellForCache = lastCellForCache

        return filterMenu
    }

    private companion object {
        private const val MENU_ITEM_ID_ALL_INDUSTRIES = Menu.NONE
    }
}
