/*
 * Builds the editor's starting template state from optional template content when the create
 * screen opens. Ingredients are split by their stock flag into two lists that keep their original
 * order. Each list is mapped to TemplateItemViewModels on its own: localized names, and grid
 * indices counted within that list using the previous state's column count. ItemsViewModel gets
 * the non-stock list first and the stock list second, and missing optional text fields become
 * empty strings. Only templateState is replaced; every other field of the previous state is copied
 * unchanged.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

import ch.evtevex.bring.base.recyclerview.calculateIndexForGridRecycleView
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.templates.common.model.BringTemplateContent
import ch.evtevex.bring.templates.ui.common.TemplateItemViewModel
import ch.evtevex.bring.templates.ui.templatecreate.ItemsViewModel
import ch.evtevex.bring.templates.ui.templatecreate.TemplateState
import ch.evtevex.bring.utils.extensions.normalize

class InitStateCreateReducer(
    private val templateContent: BringTemplateContent?,
    private val templateUuid: String?,
    private val localizationSystem: BringLocalizationSystem
) : CreateTemplateStateReducer {

    override fun reduce(previousState: BringTemplateCreateViewState): BringTemplateCreateViewState {
        return previousState.copy(
            templateState = if (templateContent != null) {
                // Indices follow whatever column count the previous state holds, so a later change
                // in column count is not reflected here.
                val columnCount = previousState.columnCount

                val stockItems = mutableListOf<BringTemplateContent.Item>()
                val noStockItems = mutableListOf<BringTemplateContent.Item>()

                // The split preserves order: ingredients A (stock), B, C (stock) give noStockItems
                // [B] and stockItems [A, C]. B is indexed as position 0 of 1, and A and C as
                // positions 0 and 1 of 2.
                templateContent.ingredients.forEach {
                    if (it.stock) {
                        stockItems.add(it)
                    } else {
                        noStockItems.add(it)
                    }
                }

                TemplateState(
                    templateImageUri = templateContent.imageUrl ?: "",
                    templateName = templateContent.title,
                    templateDescription = templateContent.tagline ?: "",
                    templateAuthor = templateContent.attribution ?: "",
                    templateLink = templateContent.linkOutUrl ?: "",
                    itemsViewModel = ItemsViewModel(
                        mapViewModel(columnCount, noStockItems),
                        mapViewModel(columnCount, stockItems)
                    ),
                    templateUuid = templateUuid
                )
            } else {
                TemplateState(null)
            }
        )
    }

    companion object {
        init {
            BringLocalizationSystem.CATALOG_LANGUAGE_CACHE
        }
    }

    /**
     * The displayed name is looked up by itemId in the current language, but nameNormalized comes
     * from itemId itself. altSection is stored as an empty-defaulted string, while sectionKey
     * keeps the raw nullable value.
     */
    fun mapViewModel(listNumColumns: Int, items: List<BringTemplateContent.Item>): List<TemplateItemViewModel> {
        return items.mapIndexed { index, item ->
            TemplateItemViewModel(
                itemId = item.itemId,
                name = localizationSystem.getLocalizedString(item.itemId, localizationSystem.currentLanguageCode),
                spec = item.spec.orEmpty(),
                altIcon = item.altIcon.orEmpty(),
                altSection = item.altSection.orEmpty(),
                nameNormalized = item.itemId.normalize(),
                sectionKey = item.altSection,
                calculatedIndex = calculateIndexForGridRecycleView(index, items.size, listNumColumns)
            )
        }
    }
}
