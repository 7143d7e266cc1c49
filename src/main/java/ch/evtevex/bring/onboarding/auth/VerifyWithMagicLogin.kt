package ch.evtevex.bring.onboarding.auth

import ch.evtevex.bring.core.user.BringLoginResult
import io.reactivex.rxjava3.functions.Function

/**
 * E-mail verification through a magic link: the link's login succeeding (with a user) verifies the
 * account; a failed login errors before it gets here.
 */
object VerifyWithMagicLogin : Function<BringLoginResult, Boolean> {
    override fun apply(result: BringLoginResult): Boolean = result.userUuid.isNotBlank()
}
