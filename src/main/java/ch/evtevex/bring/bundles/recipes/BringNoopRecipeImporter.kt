/*
 * An importer that ignores the URLs and emits a single true, even for an empty list.
 */
package ch.evtevex.bring.bundles.recipes

import io.reactivex.Flowable

import javax.inject.Inject

class BringNoopRecipeImporter @Inject constructor() : RecipeBatchImporter {
	override fun importRecipes(recipeUrls: List<String>): Flowable<Boolean> {
		return Flowable.just(true)
	}
}
