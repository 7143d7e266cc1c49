/*
 * Supplies BringNoopRecipeImporter to a Dagger 1 graph; it has no dependencies, and false marks
 * the binding as not a singleton.
 */
package ch.evtevex.bring.bundles.recipes

import dagger.internal.Binding

class `BringNoopRecipeImporter$$InjectAdapter` : Binding<BringNoopRecipeImporter>(
		"ch.evtevex.bring.bundles.recipes.BringNoopRecipeImporter",
		"members/ch.evtevex.bring.bundles.recipes.BringNoopRecipeImporter", false,
		BringNoopRecipeImporter::class.java) {

	override fun get(): BringNoopRecipeImporter {
		return BringNoopRecipeImporter()
	}
}
