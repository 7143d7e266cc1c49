/*
 * Converts the network result of a section-lead request into a storage refresh result. Only a
 * Success passes its data through, and every other result becomes a Failure with one fixed
 * message, so error details from the network layer are dropped.
 */
package ch.evtevex.bring.ad.sectionlead.store

import ch.evtevex.bring.ad.sectionlead.rest.BringSectionLeadsResponse
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.persistence.files.CachedJsonStorage

import io.reactivex.rxjava3.functions.Function

internal object BringLocalSectionLeadStoreRefreshResultMapper: Function<NetworkResult<BringSectionLeadsResponse>, CachedJsonStorage.RefreshResult<BringSectionLeadsResponse>> {

    override fun apply(networkResult: NetworkResult<BringSectionLeadsResponse>): CachedJsonStorage.RefreshResult<BringSectionLeadsResponse> {
        return when (networkResult) {
            is NetworkResult.Success -> CachedJsonStorage.RefreshResult.Success(networkResult.data)
            else -> CachedJsonStorage.RefreshResult.Failure("failed to refresh section lead")
        }
    }
}
