/*
 * Maps a tap on a half-size promoted template cell to an item click event. It copies the same
 * thirteen cell fields in the same order as the favorite events.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.specials.ui.event.SpecialsPromotedTemplateEvent

class PromotedTemplateHalfItemClickMapper : Function1<PromotedTemplateCell, SpecialsPromotedTemplateEvent.ItemClick> {
    override fun invoke(cell: PromotedTemplateCell): SpecialsPromotedTemplateEvent.ItemClick = SpecialsPromotedTemplateEvent.ItemClick(
        cell.likeCount,
        cell.type,
        cell.moduleTrackingConfig,
        cell.cellTrackingConfig,
        cell.title,
        cell.uuid,
        cell.attribution,
        cell.contentSrcUrl,
        cell.campaign,
        cell.category,
        cell.tags,
        cell.isPromoted,
        cell.isAd,
    )
}
