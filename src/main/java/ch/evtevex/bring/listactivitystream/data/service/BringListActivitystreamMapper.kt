/*
 * Wraps the mapToModel extension as a function object, so calling an instance on a response
 * returns the list activity stream model.
 */
package ch.evtevex.bring.listactivitystream.data.service

import ch.evtevex.bring.listactivitystream.data.model.BringListActivitystream
import ch.evtevex.bring.listactivitystream.data.rest.response.BringListActivitystreamResponse

class BringListActivitystreamMapper : (BringListActivitystreamResponse) -> BringListActivitystream {
	override fun invoke(response: BringListActivitystreamResponse) = response.mapToModel()
}
