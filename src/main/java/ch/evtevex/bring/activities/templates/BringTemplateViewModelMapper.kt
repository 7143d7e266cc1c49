/*
 * Converts a template from the inspiration stream into the view model. Every field is copied one
 * to one except the type, which is narrowed to the two view model types.
 */
package ch.evtevex.bring.activities.templates

import ch.evtevex.bring.inspirations.model.template.BringInspirationStreamContent
import ch.evtevex.bring.inspirations.model.template.BringTemplateType

class BringTemplateViewModelMapper {
    companion object {
        fun mapBringTemplateViewModel(bringTemplate: BringInspirationStreamContent.BringInspirationStreamTemplate) =
                BringTemplateViewModel(bringTemplate.uuid,
                        when (bringTemplate.type) {
                            // Only TEMPLATE maps to TEMPLATE, and every other stream type,
                            // including any constant added later, becomes RECIPE.
                            BringTemplateType.TEMPLATE -> BringTemplateViewModelType.TEMPLATE
                            else -> BringTemplateViewModelType.RECIPE

                        },
                        bringTemplate.contentSrcUrl,
                        bringTemplate.name,
                        bringTemplate.author,
                        bringTemplate.imageUrl,
                        bringTemplate.linkOutUrl,
                        bringTemplate.isPromoted,
                        bringTemplate.attribution,
                        bringTemplate.tags)
    }
}
