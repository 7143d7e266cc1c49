/*
 * Function object that returns the check response unchanged, for callers that require a mapping
 * step.
 */
package ch.evtevex.bring.premium.rest

import ch.evtevex.bring.premium.rest.responses.BringPremiumCheckResponse

class CheckResponseIdentity : (BringPremiumCheckResponse) -> BringPremiumCheckResponse {
    override fun invoke(result: BringPremiumCheckResponse): BringPremiumCheckResponse {
        return result
    }
}
