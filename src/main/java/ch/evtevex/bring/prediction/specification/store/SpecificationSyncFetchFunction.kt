/*
 * Turns one locale into a stream of locale-tagged specification models for the store's sync. It
 * asks the cached JSON storage for that locale's file and passes an empty model as the default,
 * the value 10L, and a refresh block. The refresh block calls the backend and converts its
 * NetworkResult into the storage's RefreshResult. Each model the storage emits is wrapped with the
 * locale, so the flatMap in sync can merge all locales before the store rebuilds its current map.
 */
package ch.evtevex.bring.prediction.specification.store

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.prediction.specification.model.BringSuggestedSpecificationsModel
import ch.evtevex.bring.prediction.specification.store.BringLocalSpecificationStore.SpecificationModelForLanguage
import ch.evtevex.common.persistence.files.CachedJsonStorage
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.Locale

/**
 * Loads the cached specification model of a locale and refreshes it from the backend.
 */
class SpecificationSyncFetchFunction(
    private val store: BringLocalSpecificationStore,
    private val userUuid: String,
) : Function<Locale, Observable<BringLocalSpecificationStore.SpecificationModelForLanguage>> {
    /**
     * The file name comes from the store's Locale extension, which is only in scope inside
     * with(store). For example, language de and country CH give model_de_CH.json.
     */
    override fun apply(locale: Locale) =
        store.cachedJsonStorage.getCachedAndFetchFromBackend(
            BringLocalSpecificationStore.FOLDER_NAME,
            with(store) { locale.generateFileNameForLocale() },
            BringSuggestedSpecificationsModel(),
            10L,
        ) {
            // Maps the backend result case by case: Success hands its data to storage, and Failure
            // passes on only its message.
            store.service.getPersonalizedSpecificationModel(userUuid, locale)
                .map { result ->
                    when (result) {
                        is NetworkResult.Success -> CachedJsonStorage.RefreshResult.Success(result.data)
                        is NetworkResult.Failure -> CachedJsonStorage.RefreshResult.Failure(result.message)
                    }
                }
        }
            .map { mapper ->
                SpecificationModelForLanguage(
                    locale = locale,
                    suggestedSpecifications = mapper,
                )
            }
}
