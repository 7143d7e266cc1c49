package ch.evtevex.bring.specials.rest

import javax.inject.Inject

/**
 * Injectable holder that exposes the Retrofit specials service as retrofitService.
 */
class BringSpecialsService @Inject
constructor(val retrofitService: RetrofitBringSpecialsService)
