package ch.evtevex.bring.firebase.rest

import ch.evtevex.bring.firebase.rest.retrofit.service.RetrofitBringDeeplinkService
import javax.inject.Inject

class BringDynamicLinkUrlShortenerService @Inject constructor(
        @JvmField val deeplinkService: RetrofitBringDeeplinkService
)
