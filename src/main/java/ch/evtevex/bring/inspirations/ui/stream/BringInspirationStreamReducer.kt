/*
 * Maps a stream template onto its list cell and keeps the back-to-top cell in step with how many
 * content cards a cell list holds. Reducers in this package implement the interface, each turning
 * one view state into the next.
 */
package ch.evtevex.bring.inspirations.ui.stream

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.inspirations.model.BringInspirationStreamContent.BringInspirationStreamTemplate
import ch.evtevex.bring.inspirations.ui.common.ImageLoadingInfo
import ch.evtevex.bring.inspirations.ui.common.NavigateBackToTopCell
import ch.evtevex.bring.inspirations.ui.common.PostCell
import ch.evtevex.bring.inspirations.ui.common.TemplateCell
import ch.evtevex.bring.templates.ui.common.BringTemplateViewModelType
import ch.evtevex.bring.templates.ui.common.calculateImageRatio
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

/**
 * A change to the inspiration stream screen's state.
 */
interface BringInspirationStreamReducer : BringMviReducer<BringInspirationStreamViewState>

/**
 * The type string picks the view model type. "RECIPE" and "RECIPE_COLLECTION" map to their own
 * types, and any other value falls back to TEMPLATE. isRecipeType is true for exactly those two
 * strings, and the link-out flag is set when the URL is neither null nor blank.
 */
internal fun mapTemplateToCell(template: BringInspirationStreamTemplate): TemplateCell {
    return TemplateCell(
        type = when (template.type) {
            "RECIPE" -> BringTemplateViewModelType.RECIPE
            "RECIPE_COLLECTION" -> BringTemplateViewModelType.RECIPE_COLLECTION
            else -> BringTemplateViewModelType.TEMPLATE
        },
        template = template,
        hasLinkout = template.linkOutUrl.isNotNullOrBlank(),
        userTemplate = template.isUserTemplate,
        // a user's own template always counts at least one like
        likes = if (template.isUserTemplate && template.likeCount == 0) 1 else template.likeCount,
        imageLoadingInfo = ImageLoadingInfo(template.imageUrl, calculateImageRatio(template.imageWidth, template.imageHeight)),
        isRecipeType = template.type in listOf("RECIPE", "RECIPE_COLLECTION")
    )
}

// The back-to-top cell is shown only once the list holds at least five template or post cells.
internal fun List<BringRecyclerViewCell>.updateBackToTopCellIfNeeded() = if (count { it is TemplateCell || it is PostCell } >= 5) {
    // The cell is added only when absent, so repeated calls never add a second one. For example,
    // five cards without it yield six cells, with the new cell last.
    if (filterIsInstance<NavigateBackToTopCell>().isEmpty()) {
        this + NavigateBackToTopCell
    } else {
        this
    }
} else if (filterIsInstance<NavigateBackToTopCell>().isNotEmpty()) {
    filterNot { it is NavigateBackToTopCell }
} else {
    this
}
