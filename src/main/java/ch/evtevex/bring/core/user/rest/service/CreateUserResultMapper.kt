/*
 * Maps an email sign-up response to a login result via mapSignUpResponse, which flags a new user
 * and rejects invalid tokens.
 */
package ch.evtevex.bring.core.user.rest.service

import ch.evtevex.bring.core.user.BringLoginResult
import ch.evtevex.bring.security.account.rest.response.BringUserCreatedResponse

class CreateUserResultMapper(private val service: BringUserService) : (BringUserCreatedResponse) -> BringLoginResult {

    override operator fun invoke(response: BringUserCreatedResponse): BringLoginResult {
        return service.mapSignUpResponse(response)
    }
}
