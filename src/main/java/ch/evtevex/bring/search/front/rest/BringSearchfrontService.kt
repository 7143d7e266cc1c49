/*
 * Holds the Retrofit interface that RefreshSearchfrontFromBackend calls.
 */
package ch.evtevex.bring.search.front.rest

import javax.inject.Inject

class BringSearchfrontService @Inject constructor(
        val retrofitService: RetrofitBringSearchfrontService)
