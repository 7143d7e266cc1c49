/*
 * Applies freshly loaded template content for a chosen quantity to the view state. Both ingredient
 * groups are indexed into one uuid-to-spec map. The stepper cell is then rebuilt with the new
 * quantity, and each item cell takes its spec from that map. All other cells pass through
 * unchanged.
 */
package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.templates.common.model.BringTemplateContent

internal data class TemplateUpdateTemplateReducer(
    val data: BringTemplateContent,
    val newQuantity: Int,
) : TemplateApplyViewReducer {

    override fun reduce(previousState: BringTemplateApplyViewState): BringTemplateApplyViewState {
        val state = previousState
        val isActiveUuidSpecPairs = getUuidSpecMap(data, isActive = true)
        val isInactiveUuidSpecPairs = getUuidSpecMap(data, isActive = false)
        // On a duplicate uuid the entry from the second map wins, since Map plus keeps the
        // right-hand value.
        val uuidSpecMap = isActiveUuidSpecPairs + isInactiveUuidSpecPairs
        return state.copy(
            templateContent = data,
            cells = state.cells.map { cell: BringRecyclerViewCell ->
                when (cell) {
                    is TemplateApplyQuantityStepperCell -> {
                        // The servings text falls back to the bare number. For example,
                        // newQuantity 4 with no servings gives "4".
                        val servings = data.servings ?: newQuantity.toString()
                        TemplateApplyQuantityStepperCell(
                            servings = servings,
                            quantity = newQuantity,
                            baseQuantity = cell.baseQuantity,
                            templateUuid = cell.templateUuid,
                            contentSrcUrl = cell.contentSrcUrl
                        )
                    }
                    is TemplateApplyItemCell -> {
                        // Items whose uuid is absent from the content get an empty spec rather
                        // than keeping their old one.
                        val spec = uuidSpecMap[cell.uuid] ?: ""
                        cell.copy(spec = spec)
                    }
                    else -> cell
                }
            }
        )
    }

    companion object {
        // Maps item uuids to their specs for the ingredients whose stock flag differs from isActive
        fun getUuidSpecMap(data: BringTemplateContent, isActive: Boolean): Map<String, String> {
            // The index given to getItemUuid counts within the filtered group, so the first stock
            // and the first non-stock ingredient both get index 0.
            return data.ingredients
                .filter { it.stock == !isActive }
                .mapIndexed { index, ingredient ->
                    ingredient.getItemUuid(index) to ingredient.spec.orEmpty()
                }
                .toMap()
        }
    }
}
