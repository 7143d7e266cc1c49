package ch.evtevex.bring.core.lists.rest.service

import ch.evtevex.bring.core.lists.rest.retrofit.RetrofitBringListService
import javax.inject.Inject

/**
 * Holds only the Retrofit service, which callers use directly through this field.
 */
class BringListService @Inject constructor(@JvmField val retrofitBringListService: RetrofitBringListService)
