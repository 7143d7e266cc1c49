/*
 * Swaps the promoted template's cell for one describing the user's saved template and leaves every
 * other cell unchanged. The new content takes its uuid, content URL, like count and content origin
 * from the saved template and everything else from the old cell's content. The cell keeps its
 * type, link-out flag, image loading info and recipe flag.
 */
package ch.evtevex.bring.inspirations.ui.stream

import ch.evtevex.bring.inspirations.model.BringInspirationStreamContent
import ch.evtevex.bring.inspirations.ui.common.TemplateCell
import ch.evtevex.bring.templates.common.model.BringUserTemplate

class TemplateSaveReducer(val template: BringUserTemplate, val promotedTemplateUuid: String) : BringInspirationStreamReducer {
    override fun reduce(previousState: BringInspirationStreamViewState): BringInspirationStreamViewState {
        val streamCells = previousState.streamCells.map {
            // Matching uses promotedTemplateUuid, but the replacement carries template.uuid. A
            // repeated call therefore finds no cell unless the two uuids are equal.
            if (it is TemplateCell && it.uuid == promotedTemplateUuid) {
                val oldTemplate = it.template
                val radioInspirationStreamContent = BringInspirationStreamContent.BringInspirationStreamTemplate(template.uuid, oldTemplate.type,
                        template.contentSrcUrl, oldTemplate.title, oldTemplate.attributionSubtitle, oldTemplate.campaign,
                        oldTemplate.linkOutUrl, oldTemplate.imageUrl, oldTemplate.imageHeight,
                        oldTemplate.imageWidth, template.likeCount, oldTemplate.attributionIcon, oldTemplate.text, template.contentOrigin,
                        oldTemplate.attribution, oldTemplate.tags, oldTemplate.tracking)
                TemplateCell(it.type, radioInspirationStreamContent, it.hasLinkout, template.isUserTemplate,
                        template.likeCount, it.imageLoadingInfo, it.isRecipeType)
            } else {
                it
            }
        }
        return previousState.copy(streamCells = streamCells)
    }

}
