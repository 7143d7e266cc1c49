/*
 * Holds the state behind the icon picker list: sections built once from the catalog, the single
 * selected item and the current search results. sectionOpenClose flips a section's open flag and
 * recomputes render styles around it. search switches between browsing the catalog and a filtered
 * item list.
 */
package ch.evtevex.bring.activities.assignicon

import ch.evtevex.bring.base.views.recyclerview.SectionRenderStyle
import ch.evtevex.bring.base.views.recyclerview.getRenderStyleForSection
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.listcontent.model.BringSection
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import timber.log.Timber

class BringAssignItemViewModel(private val listContent: BringListContent) {

    /**
     * Only one item is selected at a time; this keeps the previous one so its flag can be cleared.
     */
    private var currentSelectedItem: BringAssignItemViewItem? = null

    var isSearching = false
        private set

    var sections: List<BringAssignItemViewSection> = emptyList<BringAssignItemViewSection>()
        private set

    var filteredItems: List<BringItem> = emptyList<BringItem>()
        private set

    init {
        initSections(listContent)
    }

    fun selectItem(itemView: BringAssignItemViewItem) {
        currentSelectedItem?.isSelected = false

        itemView.isSelected = true
        currentSelectedItem = itemView
    }

    /**
     * Null, empty or blank input ends searching and empties the results.
     */
    fun search(search: String?) {
        if (search.isNotNullOrBlank()) {
            isSearching = true
            filteredItems = listContent.filteredCatalogItems(search)
        } else {
            isSearching = false
            filteredItems = emptyList()
        }
    }

    fun resetSelection() {
        currentSelectedItem?.isSelected = false
    }

    /**
     * Finds the section by key rather than identity; an unknown key changes nothing but the
     * logging.
     */
    fun sectionOpenClose(section: BringAssignItemViewSection) {

        var currentSectionIndex = -1
        for (i in sections.indices) {
            if (sections[i].key == section.key) {
                currentSectionIndex = i
                break
            }
        }

        if (currentSectionIndex != -1) {
            val currentSection = sections[currentSectionIndex]
            applyRenderStyle(currentSectionIndex)

            // The neighbours are restyled after this toggle, so they are computed with the new
            // flag in place. For sections A, B, C, toggling B restyles C from (B, null) and A from
            // (null, B).
            currentSection.isOpen = !currentSection.isOpen

            if (currentSectionIndex < sections.lastIndex) {
                applyRenderStyle(currentSectionIndex + 1)
            }

            if (currentSectionIndex - 1 >= 0) {
                applyRenderStyle(currentSectionIndex - 1)
            }
        }

        for (listSection in sections) {
            Timber.v("${listSection.key}: ${listSection.renderStyle.name}")
        }
    }

    /**
     * The style depends only on the sections on either side; a missing neighbour at either end is
     * passed as null.
     */
    private fun applyRenderStyle(sectionIndex: Int) {
        val nextIndex = sectionIndex + 1
        val previousIndex = sectionIndex - 1
        val previousSection = sections.getOrNull(previousIndex)
        val nextSection = sections.getOrNull(nextIndex)
        sections.getOrNull(sectionIndex)?.renderStyle = getRenderStyleForSection(previousSection, nextSection)
    }

    private fun initSections(listContent: BringListContent) {
        // removing the own articles section

        val catalog = listContent.catalog.filter { it.sectionId != "Eigene Artikel" }
        // Every section starts open. With three sections the styles are TOP_CARD, INLINE,
        // BOTTOM_CARD; with a single section the first check wins and it gets TOP_CARD.
        val catalogSize: Int = catalog.size
        sections = catalog.mapIndexed { index: Int, section: BringSection ->
            val style: SectionRenderStyle =
                    if (index == 0) SectionRenderStyle.TOP_CARD else if (index < catalogSize - 1) SectionRenderStyle.INLINE else SectionRenderStyle.BOTTOM_CARD
            BringAssignItemViewSection(section, true, renderStyle = style)
        }
    }
}
