/*
 * Wraps an offers section state as a section cell with view type 10.
 */
package ch.evtevex.bring.activities.bringview

class BringViewOffersSectionCell(sectionState: BringViewOffersSectionState) : BringBaseViewSectionCell<BringViewOffersSectionState>(sectionState) {

    override val viewType: Int
        get() = 10
}
