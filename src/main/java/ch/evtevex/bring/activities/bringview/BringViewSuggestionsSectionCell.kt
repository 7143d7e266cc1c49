package ch.evtevex.bring.activities.bringview

/**
 * Suggestions section header cell reporting view type 14 to the recycler adapter.
 */
class BringViewSuggestionsSectionCell(sectionState: BringViewSuggestionsSectionState) :
    BringBaseViewSectionCell<BringViewSuggestionsSectionState>(sectionState) {
    override val viewType: Int
        get() = 14
}
