/*
 * Contract for importing recipe URLs and reporting each outcome as a Boolean.
 */
package ch.evtevex.bring.bundles.recipes

import io.reactivex.Flowable

interface RecipeBatchImporter {
	fun importRecipes(recipeUrls: List<String>): Flowable<Boolean>
}
