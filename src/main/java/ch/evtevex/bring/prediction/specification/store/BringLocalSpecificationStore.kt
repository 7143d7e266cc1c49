package ch.evtevex.bring.prediction.specification.store

import androidx.annotation.Keep
import ch.evtevex.bring.prediction.specification.model.BringSuggestedSpecificationsModel
import ch.evtevex.bring.prediction.specification.rest.BringSpecificationService
import ch.evtevex.common.persistence.files.CachedJsonStorage
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Locale
import javax.inject.Inject

/**
 * Local storage of the personalized specification model files, one file per locale.
 */
class BringLocalSpecificationStore @Inject internal constructor(
    val service: BringSpecificationService,
    val cachedJsonStorage: CachedJsonStorage,
) : FactoryResetWorker {

    /**
     * The sync consumers replace this whole map. It stays empty until a load succeeds.
     */
    var currentModel: Map<Locale, BringSuggestedSpecificationsModel> = emptyMap()

    /**
     * For example, Locale("de", "CH") gives model_de_CH.json, and a locale without a country gives
     * model_de_.json.
     */
    fun Locale.generateFileNameForLocale() = "model_${this.language}_${this.country}.json"

    /**
     * Reads the stored model of every locale (the empty model where none is stored) and makes
     * them the current model.
     */
    fun loadLocalState(locales: List<Locale>): Single<Map<Locale, BringSuggestedSpecificationsModel>> =
        Single.fromCallable {
            locales.associateWith { locale ->
                cachedJsonStorage.getCachedObjectOrDefault(FOLDER_NAME, locale.generateFileNameForLocale(), BringSuggestedSpecificationsModel())
            }
        }.doOnSuccess(LoadLocalStateConsumer(this))

    /**
     * Loads the stored model of every locale and then the one from the backend; the last model of
     * each locale becomes the current one. Emits true once all locales are done.
     */
    fun sync(userUuid: String, locales: List<Locale>): Single<Boolean> =
        Observable.fromIterable(locales)
            .flatMap(SpecificationSyncFetchFunction(this, userUuid))
            .toList()
            .doOnSuccess(SpecificationSyncLoadedConsumer(this))
            .doOnError(SpecificationSyncErrorConsumer())
            .map(SpecificationSyncListMapper())

    override fun reset() {
        // Clears the whole folder, so the files of every locale go at once.
        cachedJsonStorage.clearCache(FOLDER_NAME)
    }

    @Keep
    data class SpecificationModelForLanguage(
        val locale: Locale,
        val suggestedSpecifications: BringSuggestedSpecificationsModel,
    )

    companion object {
        const val FOLDER_NAME = "models/personalized-specifications-model/"
    }
}
