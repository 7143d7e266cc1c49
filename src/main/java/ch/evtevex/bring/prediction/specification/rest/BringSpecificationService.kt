package ch.evtevex.bring.prediction.specification.rest

import ch.evtevex.bring.prediction.specification.rest.retrofit.RetrofitBringSpecificationService
import javax.inject.Inject

/**
 * Wraps the Retrofit service, exposed as a public property for direct use.
 */
class BringSpecificationService @Inject constructor(
    val retrofitBringSpecificationService: RetrofitBringSpecificationService,
)
