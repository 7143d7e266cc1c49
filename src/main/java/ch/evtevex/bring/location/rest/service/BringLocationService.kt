package ch.evtevex.bring.location.rest.service

import ch.evtevex.bring.location.rest.retrofit.RetrofitBringLocationService
import javax.inject.Inject

/**
 * This only exposes the injected Retrofit service and adds no behaviour of its own.
 */
class BringLocationService @Inject constructor(
    val retrofitBringLocationService: RetrofitBringLocationService
)
