package ch.evtevex.bring.core.catalogextension.rest.retrofit

import javax.inject.Inject

/**
 * Injected wrapper around the Retrofit interface for catalog extensions.
 */
class BringCatalogExtensionService @Inject constructor(
    private val rest: RetrofitBringCatalogExtensionService,
) {
    companion object Mapper
}
