package ch.evtevex.bring.prediction.itempredictor

import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager
import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.featuretoggles.FeatureToggle
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.prediction.itempredictor.rest.BringItemPredictionService
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class BringItemPredictionManager @Inject constructor(
    val itemPredictorToggle: FeatureToggle,
    val iconPredictionService: BringItemPredictionService,
    val listItemDetailManager: BringListItemDetailManager,
    val listContentManager: BringListContentManager,
    val sponsoredProductManager: BringSponsoredProductManager,
    val userSettings: BringUserSettings,
) {

    /**
     * The returned Single never signals an error: failures are logged and mapped to Result.FAILED.
     */
    fun performItemPrediction(item: BringItem, overrideIconKey: String?, overrideSectionId: String?): Single<Result> {
        // Read once when called, not on subscription; a null list uuid makes the result
        // ITEM_PREDICTION_NOT_APPLICABLE.
        val listUuid = userSettings.bringListUuid

        return listContentManager.listContentSnapshotAsync
            .subscribeOn(Schedulers.io())
            .flatMap { listContent ->
                if (listUuid != null && isItemPredictionPossible(item, listUuid)) {
                    predict(listContent, item, listUuid, overrideIconKey, overrideSectionId)
                } else {
                    // Without a list uuid, or when the item is not eligible, no prediction is
                    // attempted.
                    Single.just(Result.ITEM_PREDICTION_NOT_APPLICABLE)
                }
            }
            .doOnSuccess {
                when (it) {
                    Result.PREDICTION_SUCCESSFUL -> Timber.i("item prediction successful for ${item.itemId}")
                    Result.ITEM_PREDICTION_NOT_APPLICABLE -> Timber.i("item prediction not performed for ${item.itemId}")
                    Result.PREDICTION_OVERRIDDEN -> Timber.i("item prediction overridden for ${item.itemId} with icon: $overrideIconKey section: $overrideSectionId")
                    Result.FAILED -> Timber.i("item prediction failed for ${item.itemId}")
                }
            }
            .doOnError { Timber.e(it, "failed to perform item prediction") }
            .onErrorReturnItem(Result.FAILED)
    }

    private fun updateItemDetailWithOverrides(listUuid: String, bringItem: BringItem, overrideIconKey: String?, overrideSectionId: String?, returnResult: Result): Single<Result> {
        // With no overrides, returnResult passes through and the item detail is left untouched.
        if (overrideIconKey == null && overrideSectionId == null) {
            return Single.just(returnResult)
        }
        Timber.d("updating ${bringItem.itemId} with override iconKey $overrideIconKey and section $overrideSectionId")
        // Either override alone is enough; the result becomes PREDICTION_OVERRIDDEN, whatever
        // returnResult was.
        return listItemDetailManager.assignIconAndSection(listUuid, bringItem, overrideIconKey, overrideSectionId, false, false)
            .map { _ -> Result.PREDICTION_OVERRIDDEN}
    }

    enum class Result {
        PREDICTION_OVERRIDDEN,
        PREDICTION_SUCCESSFUL,
        ITEM_PREDICTION_NOT_APPLICABLE,
        FAILED
    }
}
