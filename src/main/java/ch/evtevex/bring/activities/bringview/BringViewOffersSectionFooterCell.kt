/*
 * Wraps an offers section state as the section's footer cell, with view type 12.
 */
package ch.evtevex.bring.activities.bringview

class BringViewOffersSectionFooterCell(sectionState: BringViewOffersSectionState) : BringViewBaseSectionFooterCell<BringViewOffersSectionState>(sectionState) {

    override val viewType: Int
        get() = 12
}
