/*
 * Turns the Retrofit activity-stream call for one list into a Single of NetworkResult that holds
 * the mapped domain model. The injected Retrofit service is exposed to Java as a plain field.
 */
package ch.evtevex.bring.listactivitystream.data.service

import ch.evtevex.bring.listactivitystream.data.model.BringListActivitystream
import ch.evtevex.bring.listactivitystream.data.rest.retrofit.BringRetrofitListActivitystreamService
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class BringListActivitystreamService @Inject constructor(@JvmField val service: BringRetrofitListActivitystreamService) {

	/**
	 * Loads the activity timeline of the list and maps it to the model.
	 */
	fun getListActivitystream(listUuid: String): Single<NetworkResult<BringListActivitystream>> {
		val mapper = BringListActivitystreamMapper()
		// Inside the lambda, the response body is the receiver, and the mapper converts it to the
		// model. A new mapper is created on each call.
		return service.getListActivitystream(listUuid).mapNetworkResponse { mapper(this) }
	}
}
