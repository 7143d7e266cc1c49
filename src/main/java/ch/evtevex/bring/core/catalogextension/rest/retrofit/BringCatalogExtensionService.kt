package ch.evtevex.bring.core.catalogextension.rest.retrofit

import ch.evtevex.bring.core.catalogextension.model.BringCatalogExtensions
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import io.reactivex.rxjava3.core.Single
import java.util.Locale
import javax.inject.Inject

/**
 * Injected wrapper around the Retrofit interface for catalog extensions.
 */
class BringCatalogExtensionService @Inject constructor(
    private val rest: RetrofitBringCatalogExtensionService,
) {
    companion object Mapper

    /**
     * The catalog extensions the backend has for the user and the list article language. Entries
     * lacking their required fields are left out.
     */
    fun getCatalogExtensions(userUuid: String, articleLanguage: Locale): Single<NetworkResult<BringCatalogExtensions>> {
        return rest.getCatalogExtensions(userUuid, articleLanguage.toLanguageTag())
            .mapNetworkResponse { toDomain() }
    }
}
