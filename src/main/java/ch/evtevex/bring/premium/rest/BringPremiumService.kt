package ch.evtevex.bring.premium.rest

import javax.inject.Inject

/**
 * Thin holder: callers reach the Retrofit interface directly through retrofitPremiumService,
 * exposed as a plain field.
 */
class BringPremiumService @Inject constructor(
    @JvmField val retrofitPremiumService: RetrofitBringPremiumService
)
