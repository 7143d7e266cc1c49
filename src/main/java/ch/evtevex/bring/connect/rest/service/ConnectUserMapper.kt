/*
 * Stateless Kotlin function object that turns a user response into the BringConnectUser model by
 * delegating to mapUser.
 */
package ch.evtevex.bring.connect.rest.service

import ch.evtevex.bring.connect.model.BringConnectUser
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectUserResponse

private object ConnectUserMapper : Function1<BringConnectUserResponse, BringConnectUser> {
	override fun invoke(it: BringConnectUserResponse): BringConnectUser = mapUser(it)
}
