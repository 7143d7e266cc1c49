package ch.evtevex.bring.bundles.common.recipes

import io.reactivex.rxjava3.core.Flowable

interface RecipeBatchImporter {
    /**
     * Imports the recipes behind the given urls; emits the outcome of each import.
     */
    fun importRecipes(recipeUrls: List<String>): Flowable<Boolean>
}
