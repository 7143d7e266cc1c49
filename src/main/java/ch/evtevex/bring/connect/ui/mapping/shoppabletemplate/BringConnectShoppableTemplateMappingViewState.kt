/*
 * Models the states of a template-mapping view as a sealed hierarchy. Each subclass routes its
 * private constructor values into the shared public properties, so consumers read templateContent,
 * mappingSummary and cells the same way whatever the state.
 */
package ch.evtevex.bring.connect.ui.mapping.shoppabletemplate

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.MappingSummary
import ch.evtevex.bring.templates.common.model.BringTemplateContent
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell
import ch.evtevex.bring.ui.recyclerview.cells.TextResourceCell

sealed class BringConnectShoppableTemplateMappingViewState(
    val templateContent: BringTemplateContent?,
    val mappingSummary: MappingSummary,
    val cells: List<BringRecyclerViewCell>
) {

    /**
     * Has no template, so templateContent is always null while loading.
     */
    data class Loading(
        private val templateMappingSummary: MappingSummary,
        private val templateCells: List<BringRecyclerViewCell>
    ) : BringConnectShoppableTemplateMappingViewState(
        templateContent = null,
        mappingSummary = templateMappingSummary,
        cells = templateCells
    )

    /**
     * Identical in shape to MappingDisplay, so only the type tells them apart, and template may
     * still be null.
     */
    data class TemplateLoaded(
        private val template: BringTemplateContent?,
        private val templateMappingSummary: MappingSummary,
        private val templateCells: List<BringRecyclerViewCell>
    ) : BringConnectShoppableTemplateMappingViewState(
        templateContent = template,
        mappingSummary = templateMappingSummary,
        cells = templateCells
    )

    data class MappingDisplay(
        private val template: BringTemplateContent?,
        private val templateMappingSummary: MappingSummary,
        private val templateCells: List<BringRecyclerViewCell>
    ) : BringConnectShoppableTemplateMappingViewState(
        templateContent = template,
        mappingSummary = templateMappingSummary,
        cells = templateCells
    )

    /**
     * A single shared instance, so a failure carries no details: an empty default summary and one
     * error text cell.
     */
    object MappingFailure : BringConnectShoppableTemplateMappingViewState(
        templateContent = null,
        mappingSummary = MappingSummary(),
        cells = listOf(TextResourceCell(17, R.string.ERROR))
    )
}
