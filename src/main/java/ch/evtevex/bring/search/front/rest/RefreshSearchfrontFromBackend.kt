/*
 * Supplies CachedJsonStorage with a backend refresh. It requests the config for the current user,
 * maps the Retrofit response with mapNetworkResponse, and converts the outcome with
 * RefreshResultMapper.
 */
package ch.evtevex.bring.search.front.rest

import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.search.front.rest.response.BringSearchfrontResponse
import ch.evtevex.common.persistence.files.CachedJsonStorage
import io.reactivex.rxjava3.core.Single

internal class RefreshSearchfrontFromBackend(private val store: BringLocalSearchfrontStore) : () -> Single<CachedJsonStorage.RefreshResult<BringSearchfrontResponse>> {

    override fun invoke(): Single<CachedJsonStorage.RefreshResult<BringSearchfrontResponse>> {
        // The user identifier is read on each invocation, not at construction.
        return store.searchService.retrofitService.fetchSearchConfig(store.userSettings.userIdentifier)
                .mapNetworkResponse(IdentityResponseMapper(), BringSearchfrontResponse.DEFAULT)
                .map(RefreshResultMapper)
    }
}
