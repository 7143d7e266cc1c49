/*
 * Defines the screen's state transitions, each taking the previous view state and returning the
 * next one. Loading replaces the list with a single wait message. A loaded template is added
 * without touching the summary or cells, and a loaded connect model rebuilds the summary and cells
 * while keeping any template already present. Because each of the last two copies the other's part
 * from the previous state, the template and the mapping can arrive in either order without one
 * erasing the other.
 */
package ch.evtevex.bring.connect.ui.mapping.shoppabletemplate

import ch.evtevex.bring.base.activities.base.BringMviReducer
import ch.evtevex.bring.connect.model.BringConnectModel
import ch.evtevex.bring.connect.model.MappingSummary
import ch.evtevex.bring.connect.ui.mapping.ConnectMappingEmptyCell
import ch.evtevex.bring.connect.ui.mapping.getNotAvailableItems
import ch.evtevex.bring.connect.ui.mapping.getShoppingListCells
import ch.evtevex.bring.connect.ui.mapping.shoppabletemplate.BringConnectShoppableTemplateMappingViewState.Loading
import ch.evtevex.bring.connect.ui.mapping.shoppabletemplate.BringConnectShoppableTemplateMappingViewState.MappingDisplay
import ch.evtevex.bring.connect.ui.mapping.shoppabletemplate.BringConnectShoppableTemplateMappingViewState.TemplateLoaded
import ch.evtevex.bring.connect.util.BringConnectItemsStringifier
import ch.evtevex.bring.templates.R
import ch.evtevex.bring.templates.common.model.BringTemplateContent
import ch.evtevex.bring.ui.recyclerview.cells.TextResourceCell

interface BringConnectShoppableTemplateMappingStateReducer : BringMviReducer<BringConnectShoppableTemplateMappingViewState> {

    class TemplateMappingLoadingReducer : BringConnectShoppableTemplateMappingStateReducer {
        override fun reduce(previousState: BringConnectShoppableTemplateMappingViewState): BringConnectShoppableTemplateMappingViewState = Loading(
            MappingSummary(), listOf(
                TextResourceCell(15, R.string.IMPORT_WAIT_RECIPE)
            )
        )
    }

    /**
     * Returns the very same state instance, so anything comparing states sees no change.
     */
    object NoopReducer : BringConnectShoppableTemplateMappingStateReducer {
        override fun reduce(previousState: BringConnectShoppableTemplateMappingViewState) = previousState
    }

    /**
     * Ignores the previous state and swaps in a prebuilt one, dropping any template or cells held
     * before.
     */
    class DirectReducer(private val state: BringConnectShoppableTemplateMappingViewState) : BringConnectShoppableTemplateMappingStateReducer {
        override fun reduce(previousState: BringConnectShoppableTemplateMappingViewState) = state
    }

    class MappingLoadedReducer(private val connectModel: BringConnectModel, private val itemsStringifier: BringConnectItemsStringifier) :
        BringConnectShoppableTemplateMappingStateReducer {
        override fun reduce(previousState: BringConnectShoppableTemplateMappingViewState): BringConnectShoppableTemplateMappingViewState {
            // If the model has no connect mapping, nothing is rebuilt and the previous state is
            // kept as it is.
            val connectMapping = connectModel.connectMapping ?: return previousState
            return when {
                // With no mapped products, the list shows the unavailable items followed by an
                // empty cell. For example, no mappings and two unavailable items give the
                // unavailable-item cells and then ConnectMappingEmptyCell(true).
                connectMapping.mappings.isEmpty() -> {
                    MappingDisplay(
                        previousState.templateContent,
                        connectModel.mappingSummary,
                        buildList {
                            addAll(getNotAvailableItems(connectModel, itemsStringifier))
                            val mappingHasNotAvailable = connectMapping.notAvailableItems.isNotEmpty()
                            add(ConnectMappingEmptyCell(mappingHasNotAvailable))
                        }
                    )
                }
                else                             -> {
                    // Mapped products come first, then the unavailable items, under the same
                    // template and the model's new summary.
                    MappingDisplay(
                        previousState.templateContent,
                        connectModel.mappingSummary,
                        buildList {
                            addAll(getShoppingListCells(connectModel, connectMapping, 19))
                            addAll(getNotAvailableItems(connectModel, itemsStringifier))
                        }
                    )
                }
            }
        }
    }

    class TemplateLoadedReducer(private val template: BringTemplateContent) :
        BringConnectShoppableTemplateMappingStateReducer {
        override fun reduce(previousState: BringConnectShoppableTemplateMappingViewState): BringConnectShoppableTemplateMappingViewState = TemplateLoaded(
            template,
            previousState.mappingSummary,
            previousState.cells
        )
    }
}
