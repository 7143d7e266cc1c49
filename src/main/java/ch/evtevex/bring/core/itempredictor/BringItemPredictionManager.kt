/*
 * Decides whether a list item should get a predicted icon and section, and writes them to the
 * local item-detail store. performItemPrediction reads the current list UUID and runs the
 * applicability checks on the IO scheduler. Only if those checks pass does it call predict.
 * predict either writes caller-supplied overrides straight to the store, or asks the prediction
 * service and merges its answer with any single override. Every path ends in a Result value, and
 * errors become FAILED instead of propagating.
 */
package ch.evtevex.bring.core.itempredictor

import ch.evtevex.bring.ad.nativeAds.BringAdManager
import ch.evtevex.bring.core.featuretoggle.ToggleItemPredictor
import ch.evtevex.bring.core.itempredictor.model.BringItemDetailPrediction
import ch.evtevex.bring.core.itempredictor.rest.BringItemPredictionService
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.utils.toLocale
import ch.evtevex.bring.lib.model.BringItem
import ch.evtevex.bring.lib.model.BringModel
import ch.evtevex.bring.lib.rest.service.BringLocalListItemDetailStore
import ch.evtevex.bring.lib.utils.safeLet

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class BringItemPredictionManager @Inject constructor(
	@ToggleItemPredictor private val isItempredictorEnabled: Boolean,
	private val iconPredictionService: BringItemPredictionService,
	private val localListItemDetailStore: BringLocalListItemDetailStore,
	private val bringModel: BringModel,
	private val adManager: BringAdManager,
	private val userSettings: BringUserSettings
) {

	/**
	 * These are the outcomes reported to callers. Items skipped by the checks and items the
	 * service has no prediction for both map to ITEM_PREDICTION_NOT_APPLICABLE.
	 */
	enum class Result { PREDICTION_OVERRIDDEN, PREDICTION_SUCCESSFUL, ITEM_PREDICTION_NOT_APPLICABLE, FAILED }

	/**
	 * The returned Single never signals an error: doOnError logs the exception, then
	 * onErrorReturnItem turns it into FAILED.
	 */
	fun performItemPrediction(item: BringItem, overrideIconKey: String? = null, overrideSectionKey: String? = null): Single<Result> {
		// The UUID is read once, before the work moves to the IO scheduler. The applicability
		// check and the later write therefore target the same list, even if the setting changes in
		// between.
		val bringListUUID = userSettings.bringListUUID
		return Single.fromCallable { isItemPredictionPossible(item, bringListUUID) }
			.subscribeOn(Schedulers.io())
			.flatMap { isApplicable -> if (isApplicable) predict(item, bringListUUID, overrideIconKey, overrideSectionKey) else Single.just(Result.ITEM_PREDICTION_NOT_APPLICABLE) }
			.doOnSuccess {
				when (it) {
					Result.PREDICTION_SUCCESSFUL -> Timber.i("item prediction successful for ${item.key}")
					Result.PREDICTION_OVERRIDDEN -> Timber.i("item prediction overridden for ${item.key} with icon: $overrideIconKey section: $overrideSectionKey")
					Result.ITEM_PREDICTION_NOT_APPLICABLE -> Timber.i("item prediction not performed for ${item.key}")
					Result.FAILED -> Timber.i("item prediction failed for ${item.key}")
					else -> Timber.i("item prediction failed for ${item.key}")
				}
			}
			.doOnError { Timber.e(it, "failed to perform item prediction") }
			.onErrorReturnItem(Result.FAILED)
	}

	/**
	 * When only one override is given, or none, the service is still asked. Any single override is
	 * then merged in updateItemDetailsWithPrediction.
	 */
	private fun predict(item: BringItem,
	                    bringListUUID: String,
	                    overrideIconKey: String?,
	                    overrideSectionKey: String?): Single<Result> {
		// With both overrides present they are assigned directly, without asking the prediction service
		val back = safeLet(overrideIconKey, overrideSectionKey) { key, section ->
			localListItemDetailStore.assignIconAndSection(bringListUUID, item, key, section, false, false)
				.map { Result.PREDICTION_OVERRIDDEN }
				.doOnSuccess { Timber.i("assigned icon \"$overrideIconKey\" and section \"$overrideSectionKey\" (via overrides) for ${item.key}") }
		}
		// The service is queried with the item key and the locale derived from the list's current
		// article language.
		return back ?: iconPredictionService.predictItemDetails(item.key, userSettings.currentListArticleLanguage.toLocale())
			.flatMap {
				when (it) {
					is BringItemDetailPrediction.Successful -> updateItemDetailsWithPrediction(it, bringListUUID, item, overrideIconKey, overrideSectionKey).map { Result.PREDICTION_SUCCESSFUL }
					is BringItemDetailPrediction.NoPrediction -> Single.just(Result.ITEM_PREDICTION_NOT_APPLICABLE)
					is BringItemDetailPrediction.Failed -> Single.just(Result.FAILED)
				}
			}
	}

	/**
	 * The checks run in order, and the first one that matches logs its reason and returns false.
	 * For example, a catalog item is rejected before the ad lookup or the store lookup runs.
	 */
	private fun isItemPredictionPossible(item: BringItem, bringListUUID: String) = when {
		!isItempredictorEnabled -> {
			Timber.i("item predictor feature is disabled")
			false
		}
		bringModel.catalogItems.containsKey(item.key) -> {
			Timber.i("item predictor is not applicable for catalog items")
			false
		}
		adManager.isAdProduct(item.key) -> {
			Timber.i("item predictor is not applicable for ad items")
			false
		}
		localListItemDetailStore.hasIconOrSectionItemDetails(bringListUUID, item) -> {
			Timber.i("item predictor is not applicable items with existing item details")
			false
		}
		else -> true
	}

	private fun updateItemDetailsWithPrediction(bringItemDetailPrediction: BringItemDetailPrediction.Successful, bringListUUID: String, item: BringItem, overrideIconKey: String?, overrideSectionKey: String?): Single<BringItemDetailPrediction.Successful> {
		// An icon is used only when the prediction reports one; otherwise it is null, so only an
		// override can supply the icon.
		val iconPrediction = if (bringItemDetailPrediction.hasIconPrediction()) bringItemDetailPrediction.iconPrediction else null
		// A predicted section is kept only if the model knows that section key; otherwise it
		// becomes null and is not assigned.
		val sectionPrediction = bringItemDetailPrediction.sectionPrediction.takeIf(bringModel::containsSectionByKey)
		// The last two flags are true only when the written value came from the prediction. With
		// overrideIconKey null and a predicted icon "x", "x" is written with its flag true. With
		// an override "y", "y" is written and the flag is false. The section flag also requires
		// that sectionPrediction survived the key check above.
		return localListItemDetailStore.assignIconAndSection(
			bringListUUID,
			item,
			overrideIconKey ?: iconPrediction,
			overrideSectionKey ?: sectionPrediction,
			overrideIconKey.isNullOrBlank() && !iconPrediction.isNullOrBlank(),
			overrideSectionKey.isNullOrBlank() && sectionPrediction != null
		)
			.map { bringItemDetailPrediction }
			.doOnSuccess {
				// Any non-null override is logged as replacing the prediction, even when nothing
				// was predicted for that field.
				if (overrideIconKey != null) {
					Timber.i("${item.key}: overrided predicted icon \"$iconPrediction\" with \"$overrideIconKey\"")
				} else {
					Timber.i("${item.key}: predicted icon \"$iconPrediction\"")
				}
				if (overrideSectionKey != null) {
					Timber.i("${item.key}: overrided predicted section \"$sectionPrediction\" with \"$overrideSectionKey\"")
				} else {
					Timber.i("${item.key}: predicted section \"$sectionPrediction\"")
				}
			}
	}
}
