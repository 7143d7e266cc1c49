/*
 * Holds the whole state of the apply screen as one immutable value: the chosen list, the template
 * and its content, the cells to show, the tracker lists and display settings.
 * TemplateApplyViewReducer produces new states, and several view intents emit the full state the
 * user acted on.
 */
package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.templates.common.model.BringCommonTemplate
import ch.evtevex.bring.templates.common.model.BringTemplateContent
import ch.evtevex.bring.templates.common.model.BringUserTemplate
import ch.evtevex.bring.templates.ui.common.BringTemplateViewModelType

/**
 * Every field has a default, so a no-argument instance is a valid starting state with no cells, an
 * empty template content and RECIPE type. The last two fields choose the tile type for mandatory
 * and for maybe-on-stock ingredients.
 */
data class BringTemplateApplyViewState(
    val currentListUuid: String = "",
    val currentListName: String = "",
    val hasUserMultipleLists: Boolean = false,
    val templateContent: BringTemplateContent = BringTemplateContent(),
    val launchOrigin: BringTemplateApplyActivity.LaunchOrigin = BringTemplateApplyActivity.LaunchOrigin.FROM_APP,
    val      template : BringCommonTemplate = BringUserTemplate(),
    val type:BringTemplateViewModelType = BringTemplateViewModelType.RECIPE,
    val cells: List<BringRecyclerViewCell> = emptyList(),
    val linkoutTrackers: List<String> = emptyList(),
    val impressionApplyTrackers: List<String> = emptyList(),
    val campaign: String = "",
    val recipeBrandingConfig: BringBrandingConfig? = null,
    val imageRatio: Double = 0.0,
    val mandatoryBringItemViewType: TemplateApplyViewType = TemplateApplyViewType.MANDATORY_INGREDIENT_TILE,
    val onStockBringItemViewType: TemplateApplyViewType = TemplateApplyViewType.MAYBE_ON_STOCK_INGREDIENT_TILE
)
