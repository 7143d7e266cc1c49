package ch.evtevex.bring.activities.bringview

/**
 * Footer cell for the suggestions section, reporting view type 16 to the recycler adapter.
 */
class BringViewSuggestionsSectionFooterCell(sectionState: BringViewSuggestionsSectionState) :
    BringViewBaseSectionFooterCell<BringViewSuggestionsSectionState>(sectionState) {
    override val viewType: Int
        get() = 16
}
