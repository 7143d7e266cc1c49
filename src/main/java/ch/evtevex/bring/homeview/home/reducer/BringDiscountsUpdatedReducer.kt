/*
 * Applies a new discounts digest to the home state. The discount activator cell is rebuilt only
 * when the digest differs from the stored one by equality, but the new digest is always stored.
 */
package ch.evtevex.bring.homeview.home.reducer

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.discounts.model.BringDiscountsDigest
import ch.evtevex.bring.homeview.home.cell.BringDiscountActivatorCell
import ch.evtevex.bring.homeview.home.viewstate.BringHomeViewState

internal class BringDiscountsUpdatedReducer(

	private val discountsDigest: BringDiscountsDigest,
) : BringMviReducer<BringHomeViewState> {

	override fun reduce(previousState: BringHomeViewState): BringHomeViewState {
		val previousDiscountsDigest = previousState.discountsDigest
		val isDigestChanged = previousDiscountsDigest != discountsDigest

		// activator cell
		val previousDiscountCell = previousState.cellsHolder.discount
		val numberOfNewOffers = discountsDigest.totalCount
		val newDiscountCell = if (!isDigestChanged) {
			// An equal digest keeps the previous cell instance, so the cell is not recreated.
			previousDiscountCell
		} else {
			BringDiscountActivatorCell(
				discountsDigest.mappingDigest,
				if (numberOfNewOffers == 0) {
					discountsDigest.activatorLabelNoMappings
				} else {
					discountsDigest.activatorLabel
				},
				numberOfNewOffers,
				discountsDigest.showNewProviderBadge,
			)
		}

		return previousState.copy(
			cellsHolder = previousState.cellsHolder.copy(discount = newDiscountCell),
			discountsDigest = discountsDigest,
		)
	}
}
