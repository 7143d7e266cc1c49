package ch.evtevex.bring.premium.rest

import ch.evtevex.bring.premium.rest.responses.BringPremiumActivatorResponse

class ActivatorResponseToModel : (BringPremiumActivatorResponse) -> Any? {
    /**
     * Returns untyped Any?, so callers must cast whatever mapResponseToModel produces.
     */
    override fun invoke(bringPremiumActivatorResponse: BringPremiumActivatorResponse): Any? {
        return bringPremiumActivatorResponse.mapResponseToModel()
    }
}
