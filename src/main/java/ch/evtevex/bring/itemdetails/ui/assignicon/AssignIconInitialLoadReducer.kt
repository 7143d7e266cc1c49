/*
 * Builds the icon chooser's first state from the current item, the intent parameters and the
 * catalog sections. Each section becomes one header cell, with no item cells because all sections
 * start closed. Every other field copied into the state comes from the item, or from params when
 * there is no item.
 */
package ch.evtevex.bring.itemdetails.ui.assignicon

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.views.recyclerview.SectionRenderStyle
import ch.evtevex.bring.base.views.recyclerview.getRenderStyleForSection
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringSection

/**
 * The catalog sections, all closed, with the item's current icon selected. The item's default
 * (catalog) icon is its own item id; a user icon overrides it.
 */
class AssignIconInitialLoadReducer(
    private val params: AssignIconIntentParams,
    private val currentItem: BringItem?,
    private val catalogSections: List<BringSection>,
) : BringAssignIconReducer {

    override fun reduce(previousState: BringAssignIconViewState): BringAssignIconViewState {
        // Without a current item, the key from the intent stands in for both the icon key and,
        // below, the name.
        val defaultIconKey = currentItem?.itemId ?: params.itemKey
        // A blank user icon id counts as none. For example, userIconItemId "  " selects
        // defaultIconKey.
        val selectedIconKey = currentItem?.userIconItemId?.takeIf { it.isNotBlank() } ?: defaultIconKey
        val defaultName = currentItem?.name ?: params.itemKey

        // Every section here has the CARD style. The neighbours passed to getRenderStyleForSection
        // are these, not the computed ones.
        val sections = catalogSections.map {
            BringAssignSectionRenderable(section = it, isOpen = false, renderStyle = SectionRenderStyle.CARD)
        }
        // getOrNull gives null before the first section and after the last one.
        val catalogCells: List<BringRecyclerViewCell> = sections.mapIndexed { index, section ->
            val renderStyle = getRenderStyleForSection(sections.getOrNull(index - 1), sections.getOrNull(index + 1))
            AssignItemSectionCell(section.copy(renderStyle = renderStyle))
        }

        // selectedName is the default name even when a user icon is selected, and shouldScroll
        // starts as false.
        return previousState.copy(
            catalogCells = catalogCells,
            defaultName = defaultName,
            defaultIconKey = defaultIconKey,
            selectedIconKey = selectedIconKey,
            selectedName = defaultName,
            columnCount = params.columnCount,
            currentBringItem = currentItem,
            listUuid = params.listUuid,
            shouldScroll = false,
        )
    }
}
