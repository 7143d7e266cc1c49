/*
 * Returns the locale update response unchanged, so updateUserLocale's result carries what the
 * backend confirmed.
 */
package ch.evtevex.bring.core.user.rest.service

import ch.evtevex.bring.core.user.rest.retrofit.response.BringUserLocaleUpdateResponse

class UpdateUserLocaleIdentity : (BringUserLocaleUpdateResponse) -> BringUserLocaleUpdateResponse {

    override operator fun invoke(userLocaleResponse: BringUserLocaleUpdateResponse) = userLocaleResponse
}
