/*
 * Wraps the Retrofit item-detail endpoints in RxJava Singles and turns their replies into
 * BringListItemDetail models through two private mappers. mapResponseIfPresent takes a whole
 * Retrofit Response and yields absent unless the call succeeded with a body, while mapResponse
 * converts a bare body. Failure handling differs from method to method, as noted on each. The only
 * state is the injected Retrofit service.
 */
package ch.evtevex.bring.lib.rest.service;

import ch.evtevex.bring.lib.model.BringListItemDetail;
import ch.evtevex.bring.lib.rest.retrofit.response.AddItemDetailImageResponse;
import ch.evtevex.bring.lib.rest.retrofit.response.BringListItemDetailsResponse;
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringListItemDetailsService;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

class BringListItemDetailService
{
	private final RetrofitBringListItemDetailsService retrofitBringListItemDetailsService;

	@Inject
	public BringListItemDetailService(RetrofitBringListItemDetailsService retrofitBringListItemDetailsService)
	{
		this.retrofitBringListItemDetailsService = retrofitBringListItemDetailsService;
	}

	/**
	 * Any error, including a network failure, is replaced by absent, so callers get the same
	 * result for a missing detail and a failed request.
	 */
	Single<Optional<BringListItemDetail>> loadItemDetail(String listUuid)
	{
		return retrofitBringListItemDetailsService.loadItemDetails(listUuid)
				.map(this::mapResponseIfPresent)
				.onErrorReturnItem(Optional.absent());
	}

	Single<BringListItemDetail> createItemDetailsForListUUIDAndBringItem(
			String listUUID,
			String bringItem,
			String userIconId,
			String userSectionId,
			String assignedTo,
			boolean order,
			boolean listSync,
			String imageUrl)
	{
		// Unlike loadItemDetail, an unsuccessful or bodyless reply makes Optional.get() throw
		// IllegalStateException, which fails the Single.
		return retrofitBringListItemDetailsService.addItemDetails(listUUID, bringItem, userIconId, userSectionId, assignedTo, order, listSync,
				imageUrl)
				.map(response -> mapResponseIfPresent(response).get());
	}

	Single<String> storeItemDetailsImage(
			String listUUID,
			byte[] data,
			String itemUUID)
	{
		// The raw bytes are sent as an image/jpeg body; the Single emits the image URL read from
		// the upload reply.
		return retrofitBringListItemDetailsService.uploadItemDetailImage(
				listUUID,
				RequestBody.create(MediaType.parse("image/jpeg"), data),
				itemUUID)
				.map(AddItemDetailImageResponse::getImageUrl);
	}

	Single<Boolean> removeItemDetails(String listUUID, String itemId)
	{
		// Any reply maps to true, so false is never emitted; failures arrive as errors.
		return retrofitBringListItemDetailsService.removeItemDetails(listUUID, itemId)
				.map(response -> true);
	}

	Single<Boolean> removeImageFromItemDetail(String listUUID, String itemUUID)
	{
		return retrofitBringListItemDetailsService.removeImageFromItemDetail(listUUID, itemUUID)
				.map(response -> true);
	}

	Single<Optional<BringListItemDetail>> searchItemDetails(String listUUID, String itemUUID)
	{
		// Errors are not caught here, so they reach the subscriber, while a non-successful reply
		// still maps to absent.
		return retrofitBringListItemDetailsService.searchItemDetails(listUUID, itemUUID)
				.map(this::mapResponseIfPresent);
	}

	void updateUserSectionId(String listUUID, String bringItemId, boolean isChecked, String userSectionId)
	{
		// blockingGet holds the calling thread until the request finishes and throws if it fails.
		retrofitBringListItemDetailsService.updateUserSectionId(listUUID, bringItemId, isChecked, userSectionId).blockingGet();
	}

	void updateUserItemIconId(String listUUID, String bringItemId, boolean isChecked, String userIconId)
	{
		retrofitBringListItemDetailsService.updateUserItemIconId(listUUID, bringItemId, isChecked, userIconId).blockingGet();
	}

	Single<BringListItemDetail> deleteItemIconId(BringListItemDetail details, String listUUID)
	{
		// The detail's own uuid goes first and the list UUID second; the reply is ignored and the
		// same details object is emitted.
		return retrofitBringListItemDetailsService.deleteUserItemIconId(details.getUuid(), listUUID)
				.flatMap(ignore -> Single.just(details));
	}

	Single<BringListItemDetail> deleteUserSectionId(BringListItemDetail details, String listUUID)
	{
		return retrofitBringListItemDetailsService.deleteUserSectionId(details.getUuid(), listUUID).flatMap(ignore -> Single.just(details));
	}

	Single<List<BringListItemDetail>> getAllListItemDetails(String listUUID)
	{
		// Each element is converted with mapResponse in reply order; an empty reply yields an
		// empty list.
		return retrofitBringListItemDetailsService.getAllItemDetailsOfAList(listUUID).flatMap(response -> {
			List<BringListItemDetail> listItemDetails = Lists.newArrayList();
			for (BringListItemDetailsResponse itemDetailsResponse : response)
			{
				listItemDetails.add(mapResponse(itemDetailsResponse));
			}
			return Single.just(listItemDetails);
		});
	}

	private BringListItemDetail mapResponse(BringListItemDetailsResponse response)
	{
		// The seventh argument is an empty string, matching mapResponseIfPresent.
		return BringListItemDetail.create(
				response.getUuid(),
				response.getListUuid(),
				response.getItemId(),
				response.getUserIconItemId(),
				response.getUserSectionId(),
				response.getImageUrl(),
				"",
				response.getAssignedTo());
	}

	private Optional<BringListItemDetail> mapResponseIfPresent(Response<BringListItemDetailsResponse> response)
	{
		// For example, a 404 reply, or a 204 whose body is null, gives absent rather than an
		// error.
		if (response != null && response.isSuccessful() && response.body() != null)
		{
			BringListItemDetailsResponse body = response.body();
			return Optional.of(BringListItemDetail.create(
					body.getUuid(),
					body.getListUuid(),
					body.getItemId(),
					body.getUserIconItemId(),
					body.getUserSectionId(),
					body.getImageUrl(),
					"",
					body.getAssignedTo()));
		}
		return Optional.absent();
	}
}
