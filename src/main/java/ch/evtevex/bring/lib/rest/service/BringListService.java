/*
 * Wraps the Retrofit list endpoints: recommendations come back as a Maybe, leaving a list and
 * updating its metadata report through callbacks, and removal and item counts return Singles.
 * Recommendations are kept only from successful 200 replies with a valid body, then reduced to one
 * entry per item id. Callback-based calls are enqueued asynchronously through
 * RetrofitHandlerWithBringErrorCodes, which is given the caller's callback. The nested interfaces
 * define those callbacks.
 */
package ch.evtevex.bring.lib.rest.service;

import ch.evtevex.bring.utils.BringLocaleUtilsKt;
import ch.evtevex.bring.networking.retrofit.BringErrorCallback;
import ch.evtevex.bring.catalog.BringLocalizationSystem;
import ch.evtevex.bring.lib.model.BringRecommendedSection;
import ch.evtevex.bring.lib.model.BringRecommendedSection.BringRecommendedItem;
import ch.evtevex.bring.lib.model.BringRecommendedSection.BringRecommendedItem.RecommendedItemType;
import ch.evtevex.bring.lib.rest.retrofit.response.ExitFromBringListResponse;
import ch.evtevex.bring.lib.rest.retrofit.response.RecommendationsResponse.RecommendedItemResponse;
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringListService;

import com.google.common.collect.Sets;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

@Singleton
public class BringListService
{
	private final RetrofitBringListService retrofitBringListService;

	@Inject
	BringListService(RetrofitBringListService retrofitBringListService)
	{
		this.retrofitBringListService = retrofitBringListService;
	}

	/**
	 * The locale is converted before the request; a reply that is unsuccessful, not 200 or
	 * bodyless completes empty, as does one whose isValid() is false.
	 */
	Maybe<BringRecommendedSection> getRecommendationsForList(String listUUID, String localeString)
	{
		String sanitizedLocale = BringLocaleUtilsKt.convertArticleLanguageToLanguageTagOf(localeString);

		return retrofitBringListService.getRecommendations(listUUID, sanitizedLocale)
				.toMaybe()
				.flatMap(rec -> rec.isSuccessful() && rec.code() == 200 && rec.body() != null
						? Maybe.just(rec.body())
						: Maybe.empty())
				.doOnSuccess(response -> Timber.d(response.toString()))
				.flatMap(recommendationsResponse -> {
					if (!recommendationsResponse.isValid())
					{
						Timber.w("recommendation response is invalid!!!!");
						return Maybe.empty();
					}
					else
					{
						// Deduplicates by item id and keeps the first occurrence: ids a, b, a
						// produce items a and b in that order.
						Set<String> recommendedItemIds = Sets.newHashSet();
						List<BringRecommendedItem> items = new ArrayList<>();
						for (RecommendedItemResponse recommendedItemResponse : recommendationsResponse.getItems())
						{
							String itemId = recommendedItemResponse.getItemId();
							if (!recommendedItemIds.contains(itemId))
							{
								// mapRecomendedItemResponse can throw for an unknown type, which
								// fails the whole Maybe.
								items.add(mapRecomendedItemResponse(recommendedItemResponse));
								recommendedItemIds.add(itemId);
							}
						}
						return Maybe.just(new BringRecommendedSection(recommendationsResponse.getName(), items));
					}
				});
	}

	public void exitFromBringList(String bringListUUID, String fullDeviceName, OnExitFromListCallback callback)
	{
		// Runs asynchronously; only the success path is defined here, and the callback is also
		// handed to the handler.
		retrofitBringListService.exitFromBringList(bringListUUID, fullDeviceName)
				.enqueue(new RetrofitHandlerWithBringErrorCodes<ExitFromBringListResponse>(callback)
				{

					@Override
					protected void handleSuccessful(Call<ExitFromBringListResponse> call, Response<ExitFromBringListResponse> response, ExitFromBringListResponse responseBody)
					{
						// Passes the UUID from nordaDexListUUID() of the reply to the caller.
						callback.onSuccess(responseBody.nordaDexListUUID());
					}
				});
	}

	public Single<Response<ExitFromBringListResponse>> removeFromBringList(String bringListUUID, String name, String userUuid)
	{
		// Returns the raw Response, so non-2xx replies do not fail the Single and the caller must
		// check the status.
		return retrofitBringListService.removeFromBringList(bringListUUID, name, userUuid);
	}

	void updateBringList(String listUUID, String name, String theme, OnUpdateBringListCallback baseCallback)
	{
		// The reply has no body, so onSuccess takes no arguments.
		retrofitBringListService.updateBringListMetaData(listUUID, name, theme).enqueue(new RetrofitHandlerWithBringErrorCodes<Void>(baseCallback)
		{
			@Override
			protected void handleSuccessful(Call<Void> call, Response<Void> response, Void responseBody)
			{
				baseCallback.onSuccess();
			}
		});
	}

	Single<Integer> nordaDexListItemCount(String bringListUUID)
	{
		// The count is the size of the purchase collection in the reply.
		return retrofitBringListService.nordaDexList(bringListUUID).map(response -> response.getPurchase().size());
	}

	private BringRecommendedItem mapRecomendedItemResponse(RecommendedItemResponse recommendedItem)
	{
		// Upper-cases the type string before the enum lookup; an unknown or null type makes
		// valueOf throw.
		RecommendedItemType type = RecommendedItemType.valueOf(StringUtils.upperCase(recommendedItem.getType()));
		return new BringRecommendedItem(recommendedItem.getItemId(), type);
	}

	/**
	 * Success callback for exitFromBringList, receiving a list UUID.
	 */
	public interface OnExitFromListCallback extends BringErrorCallback
	{
		void onSuccess(String listUUID);
	}

	/**
	 * Success callback for updateBringList.
	 */
	public interface OnUpdateBringListCallback extends BringErrorCallback
	{
		void onSuccess();
	}

	/**
	 * Success callback without a result value, alongside the inherited onFailure.
	 */
	public interface OnPlainSyncCallback extends BringErrorCallback
	{
		void onSuccess();
	}
}
