/*
 * Recipe row data, view type 9, holding a recipe share handle instead of an image one.
 */
package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.BringBasicBooleanCell

class RecipeCell(
	val title: String,
	val author: String,
	val imageUrl: String,
	val isUserRecipe: Boolean,
	val numberOfImports: Int,
	val shareHandle: ShareItemHandle.RecipeShareHandle
) : BringBasicBooleanCell(), IsShareable {
	override val viewType = 9

	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		// Any two RecipeCells match, and contents always compare equal, so title or author changes
		// go unseen.
		return other is RecipeCell
	}

	override fun contentsTheSame(other: BringRecyclerViewCell) = true
}
