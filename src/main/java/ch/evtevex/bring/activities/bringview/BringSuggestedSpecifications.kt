/*
 * Keeps the suggested specifications private; only the recycler view cells are exposed.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class BringSuggestedSpecifications(
		private val specifications: List<BringSuggestedSpecification>,
		val cells: List<BringRecyclerViewCell>
)
