/*
 * Turns the suggested specifications for one item into a list of specifications and the cells that
 * display them, and stores both on the view state.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.activities.bringview.specifications.SuggestedSpecificationCell
import ch.evtevex.bring.activities.bringview.specifications.SuggestedSpecificationDetailsCell
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.prediction.specification.model.SuggestedSpecificationItem

class ShowSuggestedSpecificationsReducer(private val item: BringItem,
                                         private val suggestedSpecificationsResult: SuggestedSpecificationItem?) : BringViewStateReducer {
    override fun reduce(previousState: BringViewState): BringViewState {
        // A null result or a null specification list yields an empty list instead of failing.
        val suggestedSpecificationsList = suggestedSpecificationsResult?.specifications
            ?.map { BringSuggestedSpecification(item, it) }
            ?: emptyList()

        // The item's details cell always comes first, then one cell per specification; with no
        // specifications, only the details cell remains.
        val suggestedSpecificationCells = listOf(SuggestedSpecificationDetailsCell(item.itemId)) +
            suggestedSpecificationsList.map { SuggestedSpecificationCell(it) }

        return previousState.copy(
            bringSuggestedSpecifications = BringSuggestedSpecifications(
                specifications = suggestedSpecificationsList,
                cells = suggestedSpecificationCells
            )
        )
    }
}
