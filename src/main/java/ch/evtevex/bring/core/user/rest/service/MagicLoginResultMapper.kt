/*
 * Maps a magic-link login response as neither a new user nor external; invalid tokens make
 * mapSignInResult throw BringLoginException.
 */
package ch.evtevex.bring.core.user.rest.service

import ch.evtevex.bring.core.user.BringLoginResult
import ch.evtevex.bring.security.account.rest.response.BringLoginResponse

class MagicLoginResultMapper(private val service: BringUserService) : (BringLoginResponse) -> BringLoginResult {

	override operator fun invoke(response: BringLoginResponse) = service.mapSignInResult(response, isNewUser = false, isExternalLogin = false)
}
