/*
 * Wraps the Retrofit statistics endpoints and turns their HTTP responses into model objects, each
 * call returning a Single. Unsuccessful or empty responses become absent values or empty lists
 * rather than errors. Failures of the underlying call pass through the Single unchanged.
 */
package ch.evtevex.bring.suggestions.rest.service;

import ch.evtevex.bring.suggestions.model.BringCycleTimePrediction;
import ch.evtevex.bring.suggestions.model.BringListItemHistory;
import ch.evtevex.bring.suggestions.model.BringPredictionFeedbackType;
import ch.evtevex.bring.suggestions.rest.retrofit.response.BringCycleTimePredictionResponse;
import ch.evtevex.bring.suggestions.rest.retrofit.response.BringListCycleTimePredictionResponse;
import ch.evtevex.bring.suggestions.rest.retrofit.service.RetrofitBringStatisticsService;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class BringStatisticsService {

	private final RetrofitBringStatisticsService retrofitBringStatisticsService;

	@Inject BringStatisticsService(RetrofitBringStatisticsService retrofitBringStatisticsService) {
		this.retrofitBringStatisticsService = retrofitBringStatisticsService;
	}

	public Single<Optional<BringListItemHistory>> getLastHistoryEntry(final String listUuid, final String itemKey) {
		return retrofitBringStatisticsService.getLastHistoryEntry(listUuid, itemKey).map(response -> {
			// Any unsuccessful status or null body yields Optional.absent instead of an error.
			if (response.isSuccessful() && response.body() != null) {
				BringListItemHistoryResponse historyResponse = response.body();
				return Optional.of(mapLastHistoryEntry(historyResponse));
			}
			return Optional.absent();
		});
	}

	public Single<List<BringCycleTimePrediction>> getItemPredictionsForList(String listUuid) {
		return retrofitBringStatisticsService.getCycleTimePredictionsByList(listUuid).map(response -> {
			// Only status 200 counts, so a successful 204, for example, falls through to an empty
			// list.
			if (response.isSuccessful() && response.code() == 200 && response.body().getPredictions() != null) {
				BringListCycleTimePredictionResponse listPredictions = response.body();
				// fromIterable runs on no scheduler here, so blockingGet maps the whole list
				// synchronously on the thread already running this map function.
				List<BringCycleTimePrediction> customPredictions = Observable.fromIterable(listPredictions.getPredictions())
						.map(this::mapItemPredictionResponse)
						.toList()
						.blockingGet();
				return customPredictions;
			}

			return Lists.newArrayList();
		});
	}

	public Single<Boolean> createPredictionFeedback(final String listUuid, final String itemId, final BringPredictionFeedbackType feedbackType, final DateTime requestDateUtc) {
		// Any response, whatever its status, maps to true. The feedback type is sent by its enum
		// name.
		return retrofitBringStatisticsService.createPredictionFeedback(listUuid, itemId, feedbackType.name(), requestDateUtc)
				.map(response -> true);
	}

	/**
	 * Stores the prediction method as its enum name; a missing method is stored as GENERAL.
	 */
	private BringCycleTimePrediction mapItemPredictionResponse(BringCycleTimePredictionResponse response) {
		return new BringCycleTimePrediction(
				response.getItemId(),
				response.getListUuid(),
				response.getCycle(),
				response.getCurrentCycle(),
				response.getCountry(),
				response.getPredictionMethod() != null ? response.getPredictionMethod().name() : BringCycleTimePredictionResponse.PredictionMethod.GENERAL.name(),
				response.getLastPurchase()
		);
	}

	private BringListItemHistory mapLastHistoryEntry(BringListItemHistoryResponse historyResponse) {
		// The response's list id is passed as the item key. An action string that names no enum
		// constant makes valueOf throw, which fails the Single.
		return new BringListItemHistory(
				historyResponse.getListUuid(),
				historyResponse.getListId(),
				historyResponse.getPublicUserUuid(),
				BringListItemHistory.BringListItemHistoryAction.valueOf(historyResponse.getAction()),
				historyResponse.getDateTimeUtc()
		);
	}

}
