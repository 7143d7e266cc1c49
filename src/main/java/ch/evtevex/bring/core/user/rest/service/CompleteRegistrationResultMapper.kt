/*
 * Turns the response to completing a sign-up into a login result by delegating to the service's
 * mapSignUpResponse, which rejects invalid tokens.
 */
package ch.evtevex.bring.core.user.rest.service

import ch.evtevex.bring.core.user.BringLoginResult
import ch.evtevex.bring.security.account.rest.response.BringUserCreatedResponse

class CompleteRegistrationResultMapper(private val service: BringUserService) : (BringUserCreatedResponse) -> BringLoginResult {
    override operator fun invoke(response: BringUserCreatedResponse): BringLoginResult {
        return service.mapSignUpResponse(response)
    }
}
