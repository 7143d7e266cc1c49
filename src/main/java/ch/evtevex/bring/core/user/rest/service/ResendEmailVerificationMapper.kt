/*
 * Maps any locale update response to true, ignoring what it contains.
 */
package ch.evtevex.bring.core.user.rest.service

import ch.evtevex.bring.core.user.rest.retrofit.response.BringUserLocaleUpdateResponse

class ResendEmailVerificationMapper : (BringUserLocaleUpdateResponse) -> Boolean {

    override operator fun invoke(localeUpdateResponse: BringUserLocaleUpdateResponse) = true
}
