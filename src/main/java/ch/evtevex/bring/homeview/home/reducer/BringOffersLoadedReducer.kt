/*
 * Builds or removes the offers section of the home view from an offers configuration. Only a
 * BrochureListModule produces a section. Its expanded flag depends on whether "OffersOnMain" is
 * listed in closeSectionStates, and its header carries the module name together with a string
 * resource. Its single PopularBrochuresCell holds one BrochureCell per brochure, followed by a
 * static cell. Any other module type removes an existing section, and if there was none the
 * previous state is returned as is.
 */
package ch.evtevex.bring.homeview.home.reducer

import ch.evtevex.bring.R
import ch.evtevex.bring.base.StringPreferredText
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell
import ch.evtevex.bring.bringoffers.ui.common.BringBrochuresViewType
import ch.evtevex.bring.homeview.home.cell.CollapsibleSectionCell
import ch.evtevex.bring.homeview.home.cell.PopularBrochuresCell
import ch.evtevex.bring.homeview.home.viewstate.BringHomeViewState
import ch.evtevex.bring.homeview.home.viewstate.SectionHolder
import ch.evtevex.common.offers.model.BrochureListModule
import ch.evtevex.common.offers.ui.BrochureCell
import ch.evtevex.common.offersfront.model.OffersOnMainConfiguration

/**
 * puts a new collapsible section into the cellsHolder
 */
class BringOffersLoadedReducer(
        val configuration: OffersOnMainConfiguration,
        val readBrochures: Set<String>) : BringMviReducer<BringHomeViewState> {

    override fun reduce(previousState: BringHomeViewState): BringHomeViewState {
        val moduleConfiguration = configuration.module
        if (moduleConfiguration is BrochureListModule) {
            // A section counts as expanded unless its key was recorded as closed. The same literal
            // key is handed to CollapsibleSectionCell below, so both strings must stay equal for
            // the collapsed state to be honoured.
            val expanded = !previousState.closeSectionStates.contains("OffersOnMain")

            // Replaces popularBrochures wholesale. For example, a list of 4 brochures yields 5
            // cells: 4 BrochureCells in list order, then BringStaticCell(3) appended by the plus
            // operator.
            return previousState.copy(cellsHolder = previousState.cellsHolder.copy(
                    popularBrochures = SectionHolder(
                            CollapsibleSectionCell(
                                    "OffersOnMain",
                                    expanded,
                                    StringPreferredText(
                                            text = moduleConfiguration.name,
                                            resId = R.string.MAIN_VIEW_OFFERS_SECTION
                                    ),
                                    null
                            ),
                            listOf(
                                    PopularBrochuresCell(
                                            moduleConfiguration.brochureList,
                                            moduleConfiguration.brochureList.brochures.map {
                                                // favourite is always false here. Read state is looked
                                                // up by brochure identifier in readBrochures.
                                                BrochureCell(
                                                        brochure = it,
                                                        favourite = false,
                                                        read = it.identifier in readBrochures,
                                                        type = BringBrochuresViewType.BROCHURE_MAIN
                                                )
                                            } + BringStaticCell(3)
                                    )
                            ),
                            null
                    )
            ))
        }

        // remove offers if currently displayed
        if (previousState.cellsHolder.popularBrochures != null) {
            // Reached only when the module is not a BrochureListModule. An unsupported module
            // therefore clears the section rather than keeping the earlier one.
            return previousState.copy(cellsHolder = previousState.cellsHolder.copy(
                    popularBrochures = null
            ))
        }


        // Without a section and without a usable module, the same state instance is returned
        // untouched.
        return previousState
    }
}
