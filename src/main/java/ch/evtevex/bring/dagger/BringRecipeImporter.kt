/*
 * Imports a batch of recipe URLs by fetching each template through the template service of the
 * injected local store and storing the fetched content under the current user. Each URL becomes
 * its own Single that is logged and reduced to a Boolean, and these are merged into one stream.
 */
package ch.evtevex.bring.dagger

import ch.evtevex.bring.bundles.common.recipes.RecipeBatchImporter
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.templates.common.rest.service.BringLocalTemplateStore

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import timber.log.Timber

/**
 * Implementation of a batch Recipe importer for multiple URLs
 */
class BringRecipeImporter @Inject constructor(
    private val localTemplateStore: BringLocalTemplateStore,
    private val userSettings: BringUserSettings,
) : RecipeBatchImporter {

    /**
     * Emits one Boolean per URL, true only when both fetch and store return Success; Single.merge
     * subscribes to every URL chain, so results arrive in completion order rather than list order,
     * and an empty list gives a Flowable that completes without items.
     */
    override fun importRecipes(recipeUrls: List<String>): Flowable<Boolean> {
        // Read once when this method is called, so every store in the batch uses the same
        // identifier.
        val userHash = userSettings.userIdentifier
        return recipeUrls.map { recipeUrl ->
            if (recipeUrl.contains("ch.evtevex.bring")) {
                localTemplateStore.bringTemplateService.loadTemplateContentFromUrl(recipeUrl)
            } else {
                localTemplateStore.bringTemplateService.parseTemplateFromUrl(recipeUrl)
            }
                .doOnSuccess { result ->
                    when (result) {
                        is NetworkResult.Success -> Timber.e("Template is not valid")
                        is NetworkResult.Failure.HttpError<*> -> Timber.e("Could not parse template")
                        is NetworkResult.Failure.NetworkException -> Timber.e(
                            result.exception,
                            "Could not parse template network error"
                        )

                        is NetworkResult.Failure.GenericException -> Timber.e(
                            result.exception,
                            "Could not parse template because of other error"
                        )
                    }
                }
                .flatMap { fetchedContent ->
                    if (fetchedContent is NetworkResult.Success) {
                        // Stores the fetched data under the batch's user hash with the fixed type
                        // "RECIPE", and only a Success from the store maps to true.
                        localTemplateStore.bringTemplateService.storeTemplateContentOnly(userHash, "", "RECIPE", fetchedContent.data)
                            .map { it is NetworkResult.Success }
                    } else {
                        // A non-Success result is logged and counts as false, as do a failed
                        // store and a thrown error.
                        Single.just(false)
                    }
                }
                .onErrorReturnItem(false)
        }.run { Single.merge(this) }
    }
}
