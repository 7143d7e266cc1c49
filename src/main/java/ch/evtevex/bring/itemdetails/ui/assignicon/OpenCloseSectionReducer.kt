/*
 * Toggles one section open or closed by its id and rebuilds the whole catalog list from the
 * section cells alone. Render styles are recomputed from each section's neighbours.
 */
package ch.evtevex.bring.itemdetails.ui.assignicon

import ch.evtevex.bring.base.views.recyclerview.getRenderStyleForSection

class OpenCloseSectionReducer(val sectionId: String) : BringAssignIconReducer {


  override fun reduce(previousState: BringAssignIconViewState): BringAssignIconViewState {

    // Holds only the section renderables, with the target already toggled. It is used solely to
    // find each section's neighbours.
    val sectionUpdated = previousState.catalogCells
        .filterIsInstance<AssignItemSectionCell>()
        .map { assignItemSectionCell ->
          assignItemSectionCell.section.let {
            if (it.key == sectionId) {
              it.copy(isOpen = it.isOpen.not())
            } else {
              it
            }
          }
        }


    // Item and footer cells in catalogCells are discarded. Every open section is expanded again
    // from its BringSection items, with selection taken from selectedIconKey.
    val itemsUpdated = previousState.catalogCells.filterIsInstance<AssignItemSectionCell>()
        .flatMap { assignItemSectionCell ->
          val oldSection = assignItemSectionCell.section

          val indexOfOldSection = sectionUpdated.indexOf(oldSection)

          val nextSection = sectionUpdated.getOrNull(indexOfOldSection + 1)
          val previousSection = sectionUpdated.getOrNull(indexOfOldSection - 1)

          // The neighbours come from the toggled list, and getOrNull yields null for the first and
          // last section.
          val renderStyle = getRenderStyleForSection(previousSection, nextSection)

          val updatedSection = if (oldSection.key == sectionId) {
            oldSection.copy(isOpen = oldSection.isOpen.not(), renderStyle = renderStyle)
          } else {
            oldSection.copy(renderStyle = renderStyle)
          }

          listOf(AssignItemSectionCell(updatedSection)) + if (updatedSection.isOpen) {
            updatedSection.section.bringItems.map { AssignItemCell(item = it, selected = previousState.selectedIconKey == it.itemId) } +
                listOf(AssignItemSectionFooterCell(updatedSection))
          } else {
            emptyList()
          }
        }

    // Opening a section that has 3 items adds 3 item cells and 1 footer, so the list grows and
    // scrolling is requested. Closing a section shrinks the list, so scrolling is off.
    val shouldScroll = itemsUpdated.size > previousState.catalogCells.size

    return previousState.copy(
        catalogCells = itemsUpdated,
        shouldScroll = shouldScroll,
    )
  }

}
