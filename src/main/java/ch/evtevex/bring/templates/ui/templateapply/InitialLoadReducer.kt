/*
 * Builds the first full view state for applying a template to a shopping list. It checks the
 * template content, splits the ingredients into mandatory and maybe-on-stock groups, and turns
 * them into an ordered list of recycler cells: header, optional quantity stepper, each non-empty
 * ingredient section under its title, list selector, then footer. The result is a copy of the
 * previous state with these cells, the chosen list and the intent data filled in. Ingredient cell
 * layout comes from view types already held in the previous state, so those must be set before
 * this reducer runs.
 */
package ch.evtevex.bring.templates.ui.templateapply

import android.util.Base64
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.calculateIndexForGridRecycleView
import ch.evtevex.bring.base.recyclerview.cells.TextResourceCell
import ch.evtevex.bring.core.model.BringUserList
import ch.evtevex.bring.listchooser.ui.cell.BringListChooserCells
import ch.evtevex.bring.templates.common.model.BringTemplateContent
import ch.evtevex.bring.templates.ui.common.BringTemplateIntentData
import ch.evtevex.bring.templates.ui.common.BringTemplateViewModelType
import ch.evtevex.bring.templates.ui.common.calculateImageRatio
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

/**
 * All inputs are fixed at construction. columnCountInTilesMode is used only when a section's view
 * type is not one of the two list types.
 */
class InitialLoadReducer(
    private val launchOrigin: BringTemplateApplyActivity.LaunchOrigin,
    private val templateContent: BringTemplateContent?,
    private val templateIntentData: BringTemplateIntentData,
    private val listArticleLanguageOrDefault: String,
    private val itemMapper: BringTemplateItemMapper,
    private val hasUserMultipleLists: Boolean,
    private val userList: BringUserList?,
    private val columnCountInTilesMode: Int,
) : TemplateApplyViewReducer {

    /**
     * Throws IllegalArgumentException when the content is null, the title is null or blank, the
     * ingredients are null or empty, or no user list is given, so this must only be dispatched
     * once that data is loaded.
     */
    override fun reduce(previousState: BringTemplateApplyViewState): BringTemplateApplyViewState {
        val ingredients = templateContent?.ingredients
        if (templateContent == null || !templateContent.title.isNotNullOrBlank() || ingredients.isNullOrEmpty() || userList == null) {
            throw IllegalArgumentException("invalid template: $templateContent " + " for userlist $userList")
        }
        // Items with stock false become the mandatory group and start selected. Items with stock
        // true start unselected. Each group keeps the template's order.
        val mandatoryIngredients = ingredients.filter { item -> !item.stock }
        val maybeOnStockIngredients = ingredients.filter { it.stock }

        val ingredientCells = getIngredientCells(mandatoryIngredients, true, userList, previousState.mandatoryBringItemViewType)
        val onStockIngredientCells = getIngredientCells(maybeOnStockIngredients, false, userList, previousState.onStockBringItemViewType)

        val imageRatio = calculateImageRatio(templateContent.imageWidth, templateContent.imageHeight)

        val cells = mutableListOf<BringRecyclerViewCell>()

        // The first config in enum order whose tags are all contained in the template tags wins. A
        // config with an empty tag set would match every template.
        val brandingConfig = BringBrandingConfig.values().find { templateContent.tags.containsAll(it.tags) }
        val template = templateIntentData.template
        val viewModelType = templateIntentData.type
        // User templates without likes are shown with one like
        val likesCount = if (template.isUserTemplate && templateContent.likeCount == 0) 1 else templateContent.likeCount
        // Templates with a branding config show no attribution
        val attribution = if (brandingConfig == null) templateContent.attribution else null
        // The icon bytes follow the same branding rule as the attribution text, so branded
        // templates get neither.
        val attributionIconBytes = if (brandingConfig == null) {
            templateContent.attributionIcon?.let { icon ->
                // Falls back to URL-safe decoding, gives null if both fail
                try {
                    Base64.decode(icon, Base64.DEFAULT)
                } catch (e: Throwable) {
                    try {
                        Base64.decode(icon, Base64.URL_SAFE)
                    } catch (e2: Throwable) {
                        null
                    }
                }
            }
        } else {
            null
        }
        // The header flag is true for every view model type other than TEMPLATE.
        cells.add(
            TemplateApplyHeaderCell(
                attributionIconBytes,
                attribution,
                templateContent.title,
                templateContent.tagline,
                templateContent.linkOutUrl,
                viewModelType != BringTemplateViewModelType.TEMPLATE,
                likesCount,
                template.isUserTemplate,
                viewModelType.linkout,
            )
        )

        // enableQuantityChange is nullable, and null counts as disabled.
        if (templateContent.enableQuantityChange == true) {
            // The stepper is only shown if any ingredient spec contains a digit
            val digitRegex = Regex(".*\\d.*")
            // For example, specs "200 g" and "a pinch" show the stepper because the first one
            // matches. With only "a pinch", or with every spec null, no stepper is added.
            val hasQuantitySpecs = ingredients.asSequence()
                .mapNotNull { it.spec }
                .filter { digitRegex.matches(it) }
                .any()
            if (hasQuantitySpecs) {
                // Current and base quantity both start at baseQuantity. When servings is null, the
                // label falls back to baseQuantity as text.
                cells.add(
                    TemplateApplyQuantityStepperCell(
                        templateContent.baseQuantity,
                        templateContent.baseQuantity,
                        templateContent.servings ?: templateContent.baseQuantity.toString(),
                        template.uuid,
                        template.contentSrcUrl,
                    )
                )
            }
        }

        // A title is added only when its group has cells, so a template whose items are all in
        // stock shows no mandatory title.
        if (ingredientCells.isNotEmpty()) {
            cells.add(
                TextResourceCell(
                    TemplateApplyViewType.TITLE_MANDATORY_INGREDIENT,
                    viewModelType.applyMandatoryItemsSectionTitle,
                )
            )
            cells.addAll(ingredientCells)
        }
        if (onStockIngredientCells.isNotEmpty()) {
            cells.add(
                TextResourceCell(
                    TemplateApplyViewType.TITLE_MAYBE_ON_STOCK_INGREDIENT,
                    viewModelType.applyStockItemsSectionTitle,
                )
            )
            cells.addAll(onStockIngredientCells)
        }

        // The selector's view type is the LIST_SELECTOR ordinal, and ListSelectedReducer keeps it
        // when it rebuilds this cell.
        cells += BringListChooserCells.SelectorCell(
            selectedListName = userList.listName,
            count = userList.purchaseCount,
            viewType = TemplateApplyViewType.LIST_SELECTOR.ordinal,
        )
        // The count covers only mandatory cells, because only those start selected. For example, 5
        // mandatory and 3 on-stock items give 5.
        cells += TemplateApplyFooterCell(
            addItemsString = viewModelType.importAddNIngredientsButton,
            selectionCount = ingredientCells.size,
            hasUserMultipleLists = hasUserMultipleLists,
        )

        // toList hands a new list to the state, separate from the mutable builder above.
        return previousState.copy(
            currentListUuid = userList.listUuid,
            currentListName = userList.listName,
            hasUserMultipleLists = hasUserMultipleLists,
            templateContent = templateContent,
            launchOrigin = launchOrigin,
            template = templateIntentData.template,
            type = templateIntentData.type,
            cells = cells.toList(),
            linkoutTrackers = templateIntentData.linkoutTrackers,
            impressionApplyTrackers = templateIntentData.impressionApplyTrackers,
            campaign = templateIntentData.campaign,
            recipeBrandingConfig = brandingConfig,
            imageRatio = imageRatio,
        )
    }

    /**
     * Maps one ingredient group to item cells. Names come from the mapper in the list's article
     * language, and specs come from the mapper applied to the template spec. isSelected is set to
     * the mandatory flag.
     */
    private fun getIngredientCells(
        list: List<BringTemplateContent.Item>,
        mandatory: Boolean,
        userList: BringUserList,
        viewType: TemplateApplyViewType,
    ): List<TemplateApplyItemCell> {
        // The two list view types lay out one item per row. Any other view type uses the tile
        // column count, which feeds calculatedIndex together with the item's position and the
        // group size.
        val columnCount = if (viewType == TemplateApplyViewType.MANDATORY_INGREDIENT_LIST || viewType == TemplateApplyViewType.MAYBE_ON_STOCK_INGREDIENT_LIST) {
            1
        } else {
            columnCountInTilesMode
        }
        return list.mapIndexed { index, bringTemplateContentIngredient ->
            TemplateApplyItemCell(
                bringItemId = bringTemplateContentIngredient.itemId,
                name = itemMapper.getNameForTemplateItem(bringTemplateContentIngredient.itemId, listArticleLanguageOrDefault),
                spec = itemMapper.getSpecForTemplateItem(
                    bringTemplateContentIngredient.itemId,
                    bringTemplateContentIngredient.spec,
                ),
                isSelected = mandatory,
                uuid = bringTemplateContentIngredient.getItemUuid(index),
                listUuid = userList.listUuid,
                type = viewType,
                calculatedIndex = calculateIndexForGridRecycleView(index, list.size, columnCount),
                altIcon = bringTemplateContentIngredient.altIcon,
                altSection = bringTemplateContentIngredient.altSection,
            )
        }
    }
}
