/*
 * Passes a specials response through unchanged, as a function object that the service uses as its
 * mapping step.
 */
package ch.evtevex.bring.specials.rest

import ch.evtevex.bring.specials.rest.response.BringSpecialsFrontResponse
import kotlin.jvm.functions.Function1

class BringSpecialsFrontResponseIdentity : Function1<BringSpecialsFrontResponse, BringSpecialsFrontResponse> {
    override fun invoke(response: BringSpecialsFrontResponse): BringSpecialsFrontResponse {
        return response
    }
}
