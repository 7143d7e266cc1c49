/*
 * Maps the anonymous sign-up response to a login result through the service's mapSignUpResponse,
 * which throws BringLoginException for invalid tokens.
 */
package ch.evtevex.bring.core.user.rest.service

import ch.evtevex.bring.core.user.BringLoginResult
import ch.evtevex.bring.security.account.rest.response.BringUserCreatedResponse

class CreateUserAnonymousResultMapper(private val service: BringUserService) : (BringUserCreatedResponse) -> BringLoginResult {

    override operator fun invoke(response: BringUserCreatedResponse): BringLoginResult {
        return service.mapSignUpResponse(response)
    }
}
