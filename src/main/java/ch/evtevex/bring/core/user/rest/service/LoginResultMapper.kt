/*
 * Maps a password login response to a login result, marked as neither a new user nor an external
 * login.
 */
package ch.evtevex.bring.core.user.rest.service

import ch.evtevex.bring.core.user.BringLoginResult
import ch.evtevex.bring.security.account.rest.response.BringLoginResponse

class LoginResultMapper(private val service: BringUserService) : (BringLoginResponse) -> BringLoginResult {

    override operator fun invoke(response: BringLoginResponse) = service.mapSignInResult(response, isNewUser = false, isExternalLogin = false)
}
