/*
 * Supplies the singleton BringRecipeImporter to a Dagger 1 graph. attach looks up bindings for the
 * template service, the local template store and the user settings by fully qualified class name.
 * getDependencies reports all three to the linker, and get builds the importer from their current
 * instances. attach must run before the other methods, because they read the lateinit fields.
 */
package ch.evtevex.bring.bundles.recipes

import ch.evtevex.bring.inspirations.rest.service.BringLocalTemplateStore
import ch.evtevex.bring.inspirations.rest.service.BringTemplateService
import ch.evtevex.bring.lib.helpers.BringUserSettings

import dagger.internal.Binding
import dagger.internal.Linker

class `BringRecipeImporter$$InjectAdapter` : Binding<BringRecipeImporter>(
		"ch.evtevex.bring.bundles.recipes.BringRecipeImporter",
		"members/ch.evtevex.bring.bundles.recipes.BringRecipeImporter", true,
		BringRecipeImporter::class.java) {
	private lateinit var templateService: Binding<BringTemplateService>
	private lateinit var localTemplateStore: Binding<BringLocalTemplateStore>
	private lateinit var userSettings: Binding<BringUserSettings>

	@Suppress("UNCHECKED_CAST")
	override fun attach(linker: Linker) {
		templateService = linker.requestBinding("ch.evtevex.bring.inspirations.rest.service.BringTemplateService", BringRecipeImporter::class.java, javaClass.classLoader) as Binding<BringTemplateService>
		localTemplateStore = linker.requestBinding("ch.evtevex.bring.inspirations.rest.service.BringLocalTemplateStore", BringRecipeImporter::class.java, javaClass.classLoader) as Binding<BringLocalTemplateStore>
		userSettings = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringRecipeImporter::class.java, javaClass.classLoader) as Binding<BringUserSettings>
	}

	/**
	 * All three go under getBindings because the constructor needs them; nothing is
	 * member-injected.
	 */
	override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
		getBindings.add(templateService)
		getBindings.add(localTemplateStore)
		getBindings.add(userSettings)
	}

	override fun get(): BringRecipeImporter {
		// The arguments must follow the constructor's parameter order: service, store, settings.
		return BringRecipeImporter(
				templateService.get(),
				localTemplateStore.get(),
				userSettings.get())
	}
}
