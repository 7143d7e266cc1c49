/*
 * Wraps a Retrofit service for list item details in RxJava Singles and turns each backend reply
 * into a plain value. Most calls go through mapNetworkResponse, which yields a NetworkResult, and
 * then through one of the nested Function objects, which collapse that result. A Failure becomes
 * an empty list, an empty Optional or false. In add and storeItemDetailsImage, a failure instead
 * reaches the subscriber as an error. The read methods share the companion's mapResponse to turn
 * each backend response into a BringListItemDetail, and the class holds no state beyond the
 * injected service.
 */
package ch.evtevex.bring.core.itemdetails.rest

import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.itemdetails.rest.retrofit.RetrofitBringListItemDetailsService
import ch.evtevex.bring.core.itemdetails.rest.retrofit.response.AddItemDetailImageResponse
import ch.evtevex.bring.core.itemdetails.rest.retrofit.response.BringListItemDetailsResponse
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Talks to the backend about the details of list items (icon, section, assignee, image) and holds
 * the mappers that turn network results into plain values for Rx chains.
 */
class BringListItemDetailService @Inject constructor(@JvmField val retrofitBringListItemDetailsService: RetrofitBringListItemDetailsService) {

    /**
     * All item details of the list, or an empty list when the request failed.
     */
    fun getAllItemDetailsOfAList(listUuid: String): Single<List<BringListItemDetail>> {
        // The block runs on the list of responses and converts each one with mapResponse.
        // AllListItemDetailsOrEmpty then turns a Failure into an empty list, so subscribers
        // receive a list in either case.
        return retrofitBringListItemDetailsService.getAllItemDetailsOfAList(listUuid)
                .mapNetworkResponse { map(::mapResponse) }
                .map(AllListItemDetailsOrEmpty)
    }

    /**
     * The backend's detail of the item in the list, or an empty Optional when it has none or the
     * request failed.
     */
    fun searchItemDetails(listUuid: String, itemId: String): Single<Optional<BringListItemDetail>> {
        // The single response is converted with mapResponse. SearchItemDetailsOptional then maps a
        // Failure to Optional.empty(), so callers check isPresent rather than handle an error.
        return retrofitBringListItemDetailsService.searchItemDetails(listUuid, itemId)
                .mapNetworkResponse(::mapResponse)
                .map(SearchItemDetailsOptional)
    }

    /**
     * Creates the detail on the backend and emits its uuid.
     */
    fun add(listUuid: String,
            itemId: String,
            userIconItemId: String?,
            userSectionId: String?,
            assignedTo: String?,
            predictedIcon: Boolean,
            predictedSection: Boolean,
            senderDeviceToken: String?): Single<String> {
        // The block keeps only the uuid of the response. Unlike the update methods, a Failure is
        // rethrown inside map, so the Single ends in onError with the failure's throwable and
        // subscribers must handle that.
        return retrofitBringListItemDetailsService
                .addItemDetails(listUuid, itemId, userIconItemId, userSectionId, assignedTo, predictedIcon, predictedSection, senderDeviceToken)
                .mapNetworkResponse { uuid }
                .map { result ->
                    when (result) {
                        is NetworkResult.Success -> result.data
                        is NetworkResult.Failure -> throw result.throwable
                    }
                }
    }

    /**
     * The { true } block supplies the value for a Success, and UpdateUserItemIconIdSuccess reduces
     * the result to whether it is a Success. The Single emits true when the call succeeded and
     * false on a Failure.
     */
    fun updateUserItemIconId(uuid: String, userIconItemId: String, predictedIcon: Boolean, senderDeviceToken: String?): Single<Boolean> {
        return retrofitBringListItemDetailsService.updateUserItemIconId(uuid, userIconItemId, predictedIcon, senderDeviceToken)
                .mapNetworkResponse({ true }, true)
                .map(UpdateUserItemIconIdSuccess)
    }

    /**
     * This has the same shape as updateUserItemIconId and emits true on success and false on a
     * Failure, through DeleteItemIconIdSuccess.
     */
    fun deleteUserItemIconId(uuid: String, senderDeviceToken: String?): Single<Boolean> {
        return retrofitBringListItemDetailsService.deleteUserItemIconId(uuid, senderDeviceToken)
                .mapNetworkResponse({ true }, true)
                .map(DeleteItemIconIdSuccess)
    }

    /**
     * This emits true on success and false on a Failure, decided by UpdateUserSectionIdSuccess.
     */
    fun updateUserSectionId(uuid: String, userSectionId: String, predictedSection: Boolean, senderDeviceToken: String?): Single<Boolean> {
        return retrofitBringListItemDetailsService.updateUserSectionId(uuid, userSectionId, predictedSection, senderDeviceToken)
                .mapNetworkResponse({ true }, true)
                .map(UpdateUserSectionIdSuccess)
    }

    /**
     * This emits true on success and false on a Failure, decided by UpdateAssignedToSuccess.
     */
    fun updateAssignedTo(uuid: String, assignedTo: String, senderDeviceToken: String?): Single<Boolean> {
        return retrofitBringListItemDetailsService.updateAssignedTo(uuid, assignedTo, senderDeviceToken)
                .mapNetworkResponse({ true }, true)
                .map(UpdateAssignedToSuccess)
    }

    /**
     * This emits true on success and false on a Failure, decided by DeleteAssignedToSuccess.
     */
    fun deleteAssignedTo(uuid: String, senderDeviceToken: String?): Single<Boolean> {
        return retrofitBringListItemDetailsService.deleteAssignedTo(uuid, senderDeviceToken)
                .mapNetworkResponse({ true }, true)
                .map(DeleteAssignedToSuccess)
    }

    /**
     * This removes the whole detail. It emits true on success and false on a Failure.
     */
    fun removeItemDetails(itemDetailUuid: String, senderDeviceToken: String?): Single<Boolean> {
        return retrofitBringListItemDetailsService.removeItemDetails(itemDetailUuid, senderDeviceToken)
                .mapNetworkResponse({ true }, true)
                .map(RemoveItemDetailsSuccess)
    }

    /**
     * Removes the image of the detail on the backend; the detail itself stays.
     */
    fun removeItemDetailsImage(itemDetailUuid: String, senderDeviceToken: String?): Single<Boolean> {
        // The Success check is done by RemoveItemDetailsSuccess, so the emitted Boolean is true
        // only when the result is a Success.
        return retrofitBringListItemDetailsService.removeImageFromItemDetail(itemDetailUuid, senderDeviceToken)
                .mapNetworkResponse({ true }, true)
                .map(RemoveItemDetailsSuccess)
    }

    /**
     * Uploads the image of the detail and emits the url under which the backend keeps it. A failed
     * upload fails the Single.
     */
    fun storeItemDetailsImage(uuid: String, imageData: ByteArray, senderDeviceToken: String?): Single<String> {
        // The bytes are sent unchanged with an image/jpeg content type, and nothing here checks or
        // converts the image format.
        val imageBody = imageData.toRequestBody("image/jpeg".toMediaType())
        // The upload is not passed through mapNetworkResponse, so an error from the Retrofit call
        // reaches the subscriber as onError. On success, only imageUrl is kept.
        return retrofitBringListItemDetailsService.uploadItemDetailImage(uuid, imageBody, senderDeviceToken)
                .map(StoreItemDetailsImageUrl)
    }

    // Returns the loaded details, or an empty list when the request failed.
    object AllListItemDetailsOrEmpty : Function<NetworkResult<List<BringListItemDetail>>, List<BringListItemDetail>> {
        override fun apply(networkResult: NetworkResult<List<BringListItemDetail>>): List<BringListItemDetail> {
            // This starts as null and is filled only for a Success, so every other result falls
            // through to the empty list below.
            var data: List<BringListItemDetail>? = null
            if (networkResult is NetworkResult.Success<List<BringListItemDetail>>) {
                data = networkResult.data
            }
            // A failed request gives an empty list, so callers cannot tell it from a list with no
            // details.
            return data ?: emptyList()
        }
    }

    /**
     * This picks the imageUrl out of the upload response for storeItemDetailsImage.
     */
    object StoreItemDetailsImageUrl : Function<AddItemDetailImageResponse, String> {
        override fun apply(response: AddItemDetailImageResponse): String = response.imageUrl
    }

    // Wraps the found detail, or an empty Optional when the request failed.
    internal object SearchItemDetailsOptional : Function<NetworkResult<BringListItemDetail>, Optional<BringListItemDetail>> {
        override fun apply(networkResult: NetworkResult<BringListItemDetail>): Optional<BringListItemDetail> {
            // This stays null unless the result is a Success.
            var data: BringListItemDetail? = null
            if (networkResult is NetworkResult.Success<BringListItemDetail>) {
                data = networkResult.data
            }
            // Optional.ofNullable turns the null left by a Failure into Optional.empty(), while a
            // Success yields an Optional holding the detail.
            return Optional.ofNullable(data)
        }
    }

    internal object UpdateUserItemIconIdSuccess : Function<NetworkResult<Boolean>, Boolean> {
        override fun apply(networkResult: NetworkResult<Boolean>): Boolean {
            // The star projection checks only the Success case, and the wrapped Boolean is never
            // read, so the answer depends only on whether the call succeeded.
            return networkResult is NetworkResult.Success<*>
        }
    }

    internal object DeleteItemIconIdSuccess : Function<NetworkResult<Boolean>, Boolean> {
        override fun apply(networkResult: NetworkResult<Boolean>): Boolean {
            // This is the same check as the other Success mappers: true only when the result is a
            // Success.
            return networkResult is NetworkResult.Success<*>
        }
    }

    internal object UpdateUserSectionIdSuccess : Function<NetworkResult<Boolean>, Boolean> {
        override fun apply(networkResult: NetworkResult<Boolean>): Boolean {
            // This returns true for a Success and false for any other result.
            return networkResult is NetworkResult.Success<*>
        }
    }

    internal object UpdateAssignedToSuccess : Function<NetworkResult<Boolean>, Boolean> {
        override fun apply(networkResult: NetworkResult<Boolean>): Boolean {
            // This returns true for a Success and false for any other result.
            return networkResult is NetworkResult.Success<*>
        }
    }

    internal object DeleteAssignedToSuccess : Function<NetworkResult<Boolean>, Boolean> {
        override fun apply(networkResult: NetworkResult<Boolean>): Boolean {
            // This returns true for a Success and false for any other result.
            return networkResult is NetworkResult.Success<*>
        }
    }

    internal object RemoveImageFromItemDetailSuccess : Function<NetworkResult<Boolean>, Boolean> {
        override fun apply(networkResult: NetworkResult<Boolean>): Boolean {
            return networkResult is NetworkResult.Success<*>
        }
    }

    internal object RemoveItemDetailsSuccess : Function<NetworkResult<Boolean>, Boolean> {
        override fun apply(networkResult: NetworkResult<Boolean>): Boolean {
            // This returns true for a Success and false for any other result. Both
            // removeItemDetails and removeItemDetailsImage use it.
            return networkResult is NetworkResult.Success<*>
        }
    }

    companion object {
        @JvmStatic
        fun mapResponse(response: BringListItemDetailsResponse): BringListItemDetail {
            // The fields are copied one to one in constructor order, except that the sixth
            // argument is always null and is never taken from the response.
            return BringListItemDetail(
                    response.uuid,
                    response.listUuid,
                    response.itemId,
                    response.userIconItemId,
                    response.userSectionId,
                    null,
                    response.imageUrl,
                    response.assignedTo
                                      )
        }
    }
}
