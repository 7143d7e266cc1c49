/*
 * Imports recipes by fetching a template for each URL, checking that it is valid and storing it
 * locally under the user's UUID as a RECIPE. It then merges one Boolean outcome per URL into a
 * Flowable.
 */
package ch.evtevex.bring.bundles.recipes

import ch.evtevex.bring.inspirations.model.template.BringInspirationStreamContent
import ch.evtevex.bring.inspirations.model.template.BringTemplateContent
import ch.evtevex.bring.inspirations.rest.service.BringLocalTemplateStore
import ch.evtevex.bring.inspirations.rest.service.BringTemplateService
import ch.evtevex.bring.lib.helpers.BringUserSettings

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class BringRecipeImporter @Inject constructor(private val templateService: BringTemplateService,
                                              private val localTemplateStore: BringLocalTemplateStore,
                                              private val userSettings: BringUserSettings) : RecipeBatchImporter {

	override fun importRecipes(recipeUrls: List<String>): Flowable<Boolean> {
		val remoteImports = mutableListOf<Single<Boolean>>()

		for (url in recipeUrls) {
			val parseSingle: Single<BringTemplateContent>
			if (url.contains("ch.evtevex.bring")) {
				parseSingle = templateService.loadTemplateFromUrl(url)
			} else {
				parseSingle = templateService.parseTemplateFromUrl(url)
			}

			// Each URL's chain ends in onErrorReturnItem(false), so a failure in fetching,
			// validating or storing becomes false and never ends the merged stream.
			remoteImports.add(parseSingle
					.doOnSuccess({ template ->
						if (!template.isValidTemplate) {
							// The throw below turns an invalid template into an error, so the
							// store step is skipped and this URL reports false.
							Timber.e("Template is not valid")
							throw IllegalStateException("Template is not valid")
						}
					})
					.flatMap(Function<BringTemplateContent, Single<BringInspirationStreamContent.BringInspirationStreamTemplate>> { template -> localTemplateStore.storeImportedTemplate(userSettings.bringUserUUID, template, "RECIPE") })
					.doOnError({ throwable -> Timber.e(throwable, "Could not parse template") })
					.map { bringInspirationStreamTemplate -> true }
					.onErrorReturnItem(false))
		}

		// Results arrive as each Single finishes, not in URL order. For example, three URLs with
		// the second invalid emit two true and one false. An empty list emits nothing and
		// completes.
		return Single.merge(remoteImports)
	}
}
