package ch.evtevex.bring.core.itemdetails.rest

import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.itemdetails.rest.retrofit.RetrofitBringListItemDetailsService
import ch.evtevex.bring.core.itemdetails.rest.retrofit.response.AddItemDetailImageResponse
import ch.evtevex.bring.core.itemdetails.rest.retrofit.response.BringListItemDetailsResponse
import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Function
import java.util.Optional
import javax.inject.Inject

/**
 * Holds the mappers that turn network results into plain values for Rx chains.
 */
class BringListItemDetailService @Inject constructor(@JvmField val retrofitBringListItemDetailsService: RetrofitBringListItemDetailsService) {

    // Returns the loaded details, or an empty list when the request failed.
    object AllListItemDetailsOrEmpty : Function<NetworkResult<List<BringListItemDetail?>?>, List<BringListItemDetail?>?> {
        override fun apply(networkResult: NetworkResult<List<BringListItemDetail?>?>): List<BringListItemDetail?> {
            var data: List<BringListItemDetail?>? = null
            if (networkResult is NetworkResult.Success<List<BringListItemDetail?>?>) {
                data = networkResult.data
            }
            // A Success whose data is null also gives an empty list, so callers cannot tell a
            // failed request from a list with no details.
            return data ?: emptyList()
        }
    }

    object StoreItemDetailsImageUrl : Function<AddItemDetailImageResponse, String?> {
        /**
         * A null imageUrl in the response is returned as null, not replaced.
         */
        override fun apply(response: AddItemDetailImageResponse): String? = response.imageUrl
    }

    // Wraps the found detail, or an empty Optional when the request failed.
    internal object SearchItemDetailsOptional : Function<NetworkResult<BringListItemDetail?>, Optional<BringListItemDetail?>> {
        override fun apply(networkResult: NetworkResult<BringListItemDetail?>): Optional<BringListItemDetail?> {
            var data: BringListItemDetail? = null
            if (networkResult is NetworkResult.Success<BringListItemDetail?>) {
                data = networkResult.data
            }
            // A Success with null data gives an empty Optional, the same as a failure.
            return Optional.ofNullable(data)
        }
    }

    internal object UpdateUserItemIconIdSuccess : Function<NetworkResult<Boolean?>, Boolean?> {
        override fun apply(networkResult: NetworkResult<Boolean?>): Boolean? {
            // Any Success counts as true, whatever Boolean it carries; a failed request maps to
            // false instead of an error, so the stream keeps going. The six mappers below follow
            // the same rule.
            return networkResult is NetworkResult.Success<*>
        }
    }

    internal object DeleteItemIconIdSuccess : Function<NetworkResult<Boolean?>, Boolean?> {
        override fun apply(networkResult: NetworkResult<Boolean?>): Boolean? {
            return networkResult is NetworkResult.Success<*>
        }
    }

    internal object UpdateUserSectionIdSuccess : Function<NetworkResult<Boolean?>, Boolean?> {
        override fun apply(networkResult: NetworkResult<Boolean?>): Boolean? {
            return networkResult is NetworkResult.Success<*>
        }
    }

    internal object UpdateAssignedToSuccess : Function<NetworkResult<Boolean?>, Boolean?> {
        override fun apply(networkResult: NetworkResult<Boolean?>): Boolean? {
            return networkResult is NetworkResult.Success<*>
        }
    }

    internal object DeleteAssignedToSuccess : Function<NetworkResult<Boolean?>, Boolean?> {
        override fun apply(networkResult: NetworkResult<Boolean?>): Boolean? {
            return networkResult is NetworkResult.Success<*>
        }
    }

    internal object RemoveImageFromItemDetailSuccess : Function<NetworkResult<Boolean?>, Boolean?> {
        override fun apply(networkResult: NetworkResult<Boolean?>): Boolean? {
            return networkResult is NetworkResult.Success<*>
        }
    }

    internal object RemoveItemDetailsSuccess : Function<NetworkResult<Boolean?>, Boolean?> {
        override fun apply(networkResult: NetworkResult<Boolean?>): Boolean? {
            return networkResult is NetworkResult.Success<*>
        }
    }

    companion object {
        @JvmStatic
        fun mapResponse(response: BringListItemDetailsResponse): BringListItemDetail {
            // The sixth argument is always null here; every other argument is taken from the
            // response as is.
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
