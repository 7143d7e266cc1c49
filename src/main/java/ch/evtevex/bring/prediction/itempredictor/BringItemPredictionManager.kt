/*
 * Decides whether a user-entered list item should get an icon and a section from the prediction
 * service, and writes the prediction or caller-given overrides into the item's details.
 * performItemPrediction reads the current list uuid and a list content snapshot, then checks
 * eligibility with isItemPredictionPossible. Next, predict either writes both overrides at once or
 * queries the service. The write paths, updateItemDetailsWithPrediction and
 * updateItemDetailWithOverrides, both go through listItemDetailManager.assignIconAndSection. Every
 * path ends in a Result, and errors anywhere in the outer chain are logged and become FAILED, so
 * the returned Single emits a Result instead of an error.
 */
package ch.evtevex.bring.prediction.itempredictor

import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager
import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.prediction.itempredictor.model.BringItemDetailPrediction
import ch.evtevex.bring.prediction.itempredictor.rest.BringItemPredictionService
import ch.evtevex.bring.prediction.itempredictor.rest.PredictionErrorLogger
import ch.evtevex.bring.prediction.itempredictor.rest.PredictionLogger
import ch.evtevex.bring.prediction.itempredictor.rest.PredictionResponseMapper
import ch.evtevex.bring.prediction.itempredictor.rest.retrofit.request.BringItemPredictionRequest
import ch.evtevex.bring.utils.localeToBcp47Language
import ch.evtevex.bring.utils.toLocale
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Named
import timber.log.Timber

class BringItemPredictionManager @Inject constructor(
    @Named("itemPredictor") val itemPredictorToggle: BinaryFeatureToggle,
    val iconPredictionService: BringItemPredictionService,
    val listItemDetailManager: BringListItemDetailManager,
    val listContentManager: BringListContentManager,
    val sponsoredProductManager: BringSponsoredProductManager,
    val userSettings: BringUserSettings,
) {

    fun performItemPrediction(item: BringItem, overrideIconKey: String?, overrideSectionId: String?): Single<Result> {
        // The list uuid is read here, when the method is called, not when the Single is
        // subscribed.
        val listUuid = userSettings.bringListUuid

        // The snapshot source is subscribed on the io scheduler, so work downstream, including the
        // database lookup in the eligibility check, runs on the thread the snapshot emits on
        // rather than blocking the caller.
        return listContentManager.listContentSnapshotAsync
            .subscribeOn(Schedulers.io())
            .flatMap { listContent ->
                if (listUuid != null && isItemPredictionPossible(item, listUuid)) {
                    predict(listContent, item, listUuid, overrideIconKey, overrideSectionId)
                } else {
                    // With a null list uuid or a failed eligibility check, no write happens even
                    // when overrides were passed.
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

    /**
     * The checks run in order, and the first one that fails logs its reason; the database lookup
     * comes last, so it runs only for enabled, user-entered, non-ad items.
     */
    private fun isItemPredictionPossible(item: BringItem, listUuid: String): Boolean = when {
        !itemPredictorToggle.isEnabled -> {
            Timber.i("item predictor feature is disabled")
            false
        }
        !item.isUserItem -> {
            Timber.i("item predictor is not applicable for catalog items")
            false
        }
        sponsoredProductManager.isAd(item.itemId) -> {
            Timber.i("item predictor is not applicable for ad items")
            false
        }
        // A missing detail row (empty Optional mapped to null) leaves the item eligible. So does a
        // row whose user icon and user section are both null or blank, e.g. icon "" and section
        // null gives false, falling through to true.
        listItemDetailManager.listItemDetailStore.listItemDetailDao.getItemDetailForListUuidAndItemId(listUuid, item.itemId).orElse(null)
            ?.let { !it.userIconItemId.isNullOrBlank() || !it.userSectionId.isNullOrBlank() } == true -> {
            Timber.i("item predictor is not applicable items with existing item details")
            false
        }
        else -> true
    }

    /**
     * With both overrides present they are assigned directly, without asking the prediction
     * service. Otherwise the service is asked with the item id and the current article language,
     * and a given override replaces just its own field of the prediction.
     */
    private fun predict(listContent: BringListContent, item: BringItem, listUuid: String, overrideIconKey: String?, overrideSectionId: String?): Single<Result> {
        // updateItemDetailWithOverrides maps any successful write to PREDICTION_OVERRIDDEN, so
        // this branch reports that, not the result passed in.
        if (overrideIconKey != null && overrideSectionId != null) {
            return updateItemDetailWithOverrides(listUuid, item, overrideIconKey, overrideSectionId, Result.PREDICTION_SUCCESSFUL)
        }
        val itemKey = item.itemId
        // Service errors are logged and turned into Failed here, so they still reach the override
        // handling. For example, an error with an icon override and no section override still
        // writes the icon and yields PREDICTION_OVERRIDDEN.
        return iconPredictionService.rest.requestItemPrediction(
            userSettings.currentListArticleLanguage.toLocale().localeToBcp47Language(),
            BringItemPredictionRequest(itemKey)
        )
            .map(PredictionResponseMapper(itemKey))
            .doOnSuccess(PredictionLogger(itemKey))
            .doOnError(PredictionErrorLogger(itemKey))
            .onErrorReturnItem(BringItemDetailPrediction.Failed)
            .flatMap { prediction ->
                when (prediction) {
                    is BringItemDetailPrediction.Successful -> updateItemDetailsWithPrediction(listContent, prediction, listUuid, item, overrideIconKey, overrideSectionId)
                    is BringItemDetailPrediction.NoPrediction -> updateItemDetailWithOverrides(listUuid, item, overrideIconKey, overrideSectionId, Result.ITEM_PREDICTION_NOT_APPLICABLE)
                    is BringItemDetailPrediction.Failed -> updateItemDetailWithOverrides(listUuid, item, overrideIconKey, overrideSectionId, Result.FAILED)
                }
            }
    }

    /**
     * A predicted section is kept only if the list knows that section; an override wins over the
     * prediction of its field.
     */
    private fun updateItemDetailsWithPrediction(listContent: BringListContent, prediction: BringItemDetailPrediction.Successful, listUuid: String, item: BringItem, overrideIconKey: String?, overrideSectionId: String?): Single<Result> {
        // A blank prediction counts as absent, and a predicted section the list does not contain
        // is dropped.
        val iconPrediction = prediction.iconPrediction?.takeIf { it.isNotBlank() }
        val sectionPrediction = prediction.sectionPrediction?.takeIf { it.isNotBlank() && listContent.containsSectionById(it) }
        // Each field is resolved on its own. Example: no icon override with predicted "apple"
        // gives icon "apple", while section override "s1" beats predicted "s2".
        val icon = overrideIconKey ?: iconPrediction
        val section = overrideSectionId ?: sectionPrediction
        // If nothing is left for either field, no write is made.
        if (icon == null && section == null) {
            return Single.just(Result.ITEM_PREDICTION_NOT_APPLICABLE)
        }
        // This path reports PREDICTION_SUCCESSFUL even when one of the two fields came from an
        // override.
        return listItemDetailManager.assignIconAndSection(listUuid, item, icon, section, false, false)
            .map { Result.PREDICTION_SUCCESSFUL }
            .doOnSuccess {
                // The log shows the filtered predictions next to the raw overrides, so a dropped
                // section shows as "null".
                Timber.i("${item.itemId}: predicted icon \"$iconPrediction\" section \"$sectionPrediction\" (overrides: icon \"$overrideIconKey\" section \"$overrideSectionId\")")
            }
    }

    /**
     * returnResult is used only when there is nothing to write; a missing override is passed on as
     * null to assignIconAndSection.
     */
    private fun updateItemDetailWithOverrides(listUuid: String, bringItem: BringItem, overrideIconKey: String?, overrideSectionId: String?, returnResult: Result): Single<Result> {
        if (overrideIconKey == null && overrideSectionId == null) {
            return Single.just(returnResult)
        }
        Timber.d("updating ${bringItem.itemId} with override iconKey $overrideIconKey and section $overrideSectionId")
        return listItemDetailManager.assignIconAndSection(listUuid, bringItem, overrideIconKey, overrideSectionId, false, false)
            .map { _ -> Result.PREDICTION_OVERRIDDEN}
    }

    /**
     * FAILED also covers errors from the detail writes, since these reach onErrorReturnItem in
     * performItemPrediction.
     */
    enum class Result {
        PREDICTION_OVERRIDDEN,
        PREDICTION_SUCCESSFUL,
        ITEM_PREDICTION_NOT_APPLICABLE,
        FAILED
    }
}
