/*
 * Holds a template's display details and its two ingredient lists, and returns updated copies when
 * an ingredient's selection changes. `selectIngredient` checks whether the given item matches an
 * entry in `mandatory` and otherwise targets `maybeOnStock`, then swaps in the new item through
 * `replace`. The selection queries read both lists, mandatory entries first. Instances are
 * immutable, so callers must keep the returned copy.
 */
package ch.evtevex.bring.templates.ui.common

import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.bring.utils.extensions.replace

data class BringTemplateContentViewModel(
	private val time: String,
	private val yield: String,
	private val calories: String,
	val tagline: String,
	val mandatory: List<TemplateItemViewModel>,
	val maybeOnStock: List<TemplateItemViewModel>
) {

	/**
	 * Blank parts are dropped before joining: yield "4", time "" and calories "300 kcal" give "4,
	 * 300 kcal", and all three blank give an empty string.
	 */
	fun infoLine(): String {
		return listOfNotNull(
			yield.nullIfBlank(),
			time.nullIfBlank(),
			calories.nullIfBlank()
		).joinToString(", ")
	}

	fun hasTagLine() = tagline.isNotNullOrBlank()

	private val allIngredients
		get() = mandatory + maybeOnStock

	val selectedIngredients: List<TemplateItemViewModel>
		get() = allIngredients.filter { it.isSelected }

	val selectionCount: Int
		get() = selectedIngredients.size

	companion object {

		/**
		 * Any item that matches nothing in `mandatory` is sent to `maybeOnStock`.
		 */
		fun selectIngredient(
			templateIngredientsViewModel: BringTemplateContentViewModel,
			selectedIngredient: TemplateItemViewModel
		): BringTemplateContentViewModel {
			return if (isMandatory(templateIngredientsViewModel, selectedIngredient)) {
				templateIngredientsViewModel.copy(
					mandatory = templateIngredientsViewModel.mandatory.replace(
						{ isSameIngredient(it, selectedIngredient) },
						{ selectedIngredient })
				)
			} else {
				templateIngredientsViewModel.copy(
					maybeOnStock = templateIngredientsViewModel.maybeOnStock.replace(
						{ isSameIngredient(it, selectedIngredient) },
						{ selectedIngredient })
				)
			}
		}

		private fun isMandatory(
			templateIngredientsViewModel: BringTemplateContentViewModel,
			selectedIngredient: TemplateItemViewModel
		) = templateIngredientsViewModel.mandatory.any { isSameIngredient(it, selectedIngredient) }

		/**
		 * The match is asymmetric: a list entry's `itemId` is compared with the passed item's
		 * `key`, and `spec` must also be equal.
		 */
		private fun isSameIngredient(
			thisIngredient: TemplateItemViewModel,
			otherIngredient: TemplateItemViewModel
		) = thisIngredient.itemId == otherIngredient.key && thisIngredient.spec == otherIngredient.spec
	}

}
