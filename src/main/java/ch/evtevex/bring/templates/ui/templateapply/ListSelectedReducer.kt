/*
 * Reacts to the user choosing a target list. If that list differs from the current one, the
 * reducer stores its uuid and name. It then re-runs every item cell's name and spec through the
 * mapper in the given article language, and rebuilds the selector cell with the new list's name
 * and purchase count. Header, title, stepper and footer cells stay as they are.
 */
package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.core.model.BringUserList
import ch.evtevex.bring.listchooser.ui.cell.BringListChooserCells

class ListSelectedReducer(
    private val userList: BringUserList?,
    private val listArticleLanguage: String,
    private val templateItemMapper: BringTemplateItemMapper,
) : TemplateApplyViewReducer {

    @Suppress("NestedBlockDepth")
    override fun reduce(previousState: BringTemplateApplyViewState): BringTemplateApplyViewState {
        var prevState = previousState
        // A null list, or a list with the current uuid, returns the previous state unchanged, so
        // choosing the same list again does no remapping.
        if (userList != null && userList.listUuid != prevState.currentListUuid) {
            prevState = prevState.copy(
                currentListUuid = userList.listUuid,
                currentListName = userList.listName,
                cells = prevState.cells.map { cell ->
                    when (cell) {
                        is TemplateApplyItemCell -> {
                            // The spec passed in is the cell's already mapped spec, not the raw
                            // template spec.
                            cell.copy(
                                name = templateItemMapper.getNameForTemplateItem(cell.bringItemId, listArticleLanguage),
                                spec = templateItemMapper.getSpecForTemplateItem(cell.bringItemId, cell.spec),
                            )
                        }
                        is BringListChooserCells.SelectorCell -> {
                            BringListChooserCells.SelectorCell(
                                selectedListName = userList.listName,
                                count = userList.purchaseCount,
                                viewType = cell.viewType,
                            )
                        }
                        else -> cell
                    }
                },
            )
        }
        return prevState
    }
}
