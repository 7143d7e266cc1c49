package ch.evtevex.bring.listactivitystream.data.service

import ch.evtevex.bring.listactivitystream.data.rest.retrofit.BringRetrofitListActivitystreamService
import javax.inject.Inject

class BringListActivitystreamService @Inject constructor(@JvmField val service: BringRetrofitListActivitystreamService)
