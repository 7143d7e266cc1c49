/*
 * Keeps the latest cycle-time predictions for the active list in a BehaviorSubject and hands them
 * to observers. loadSuggestionsForMain and sync fetch predictions from the statistics service.
 * Both push the result through streamPredictions, which swaps an empty list for generic
 * suggestions. loadSuggestionsForMain runs only when the toggle is on and subscribes itself, while
 * sync leaves subscribing to its caller. refreshPurchaseStatus re-filters the cached list without
 * a network call.
 */
package ch.evtevex.bring.suggestions.ui

import android.annotation.SuppressLint
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.featuretoggles.FeatureToggle
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.suggestions.common.model.BringCycleTimePrediction
import ch.evtevex.bring.suggestions.common.rest.retrofit.response.BringCycleTimePredictionResponse
import ch.evtevex.bring.suggestions.common.rest.service.BringStatisticsService
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton
import org.joda.time.DateTime
import timber.log.Timber

@Singleton
class BringSuggestionLocalStore @Inject constructor(
	private val listContentManager: BringListContentManager,
	private val statisticsService: BringStatisticsService,
	private val userSettings: BringUserSettings,
	private val suggestionsOnMainToggle: FeatureToggle,
) {
	/**
	 * Holds only the latest list and starts empty-handed, so new observers get nothing until the
	 * first push.
	 */
	private val suggestionsStream = BehaviorSubject.create<List<BringCycleTimePrediction>>()

	@SuppressLint("CheckResult")
	fun loadSuggestionsForMain() {
		// With the toggle off nothing is pushed, so the stream keeps its previous value.
		if (!suggestionsOnMainToggle.isEnabled()) {
			return
		}
		val activeListUuid = userSettings.nordaDexListUuid()
		// With no active list, an empty list is pushed; streamPredictions then also yields empty
		// because the uuid is null.
		if (activeListUuid == null) {
			streamPredictions(emptyList())
			return
		}

		// The subscription is not kept, hence the lint suppression; errors are only logged and the
		// stream keeps its last value.
		statisticsService.getItemPredictionsForList(activeListUuid)
			.doOnSuccess { predictions -> streamPredictions(predictions) }
			.subscribe(
				{ Timber.d("Loaded suggestions") },
				{ throwable -> Timber.e(throwable, "An error ocurred while loading suggestions") }
			)
	}

	fun sync(): Single<List<BringCycleTimePrediction>> {
		val activeListUuid = userSettings.nordaDexListUuid()
		if (activeListUuid == null) {
			// Returns empty without touching the stream; fetch errors reach the caller of the
			// Single.
			return Single.just(emptyList())
		}
		return statisticsService.getItemPredictionsForList(activeListUuid)
			.doOnSuccess { predictions -> streamPredictions(predictions) }
	}

	fun refreshPurchaseStatus() {
		// The value is null until something has been pushed.
		val currentValue = suggestionsStream.value ?: emptyList()
		val newList = currentValue
			.filterNot { isInToBePurchased(listContentManager.getListContentSnapshotBlocking(), it.itemId) }
		// If every item was removed and a list is active, streamPredictions substitutes generic
		// suggestions.
		streamPredictions(newList)
	}

	// Falls back to generic suggestions when there are no predictions for the active list
	private fun streamPredictions(predictions: List<BringCycleTimePrediction>) {
		val value = when {
			predictions.isNotEmpty() -> predictions
			userSettings.nordaDexListUuid() == null -> emptyList()
			else -> listContentManager.getListContentSnapshotBlocking().getEmptyStateSuggestions()
				.map {
					// Fallback entries get cycle and currentCycle of 1.0, the GENERAL method and
					// the current time as last purchase.
					BringCycleTimePrediction(
						itemId = it,
						listUuid = userSettings.nordaDexListUuid() ?: throw NullPointerException(),
						cycle = 1.0,
						currentCycle = 1.0,
						country = "CH",
						predictionMethod = BringCycleTimePredictionResponse.PredictionMethod.GENERAL.name,
						lastPurchase = DateTime.now(),
					)
				}
		}

		suggestionsStream.onNext(value)
	}

	fun observeSuggestions(): Observable<List<BringCycleTimePrediction>> = suggestionsStream.share()
}
