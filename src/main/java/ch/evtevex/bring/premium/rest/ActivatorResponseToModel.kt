/*
 * Wraps the response's mapResponseToModel call in a function object, so it can be passed wherever
 * a mapping from the response to the config is expected.
 */
package ch.evtevex.bring.premium.rest

import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig

import ch.evtevex.bring.premium.rest.responses.BringPremiumActivatorResponse

class ActivatorResponseToModel : (BringPremiumActivatorResponse) -> BringPremiumActivatorConfig {
    override fun invoke(bringPremiumActivatorResponse: BringPremiumActivatorResponse): BringPremiumActivatorConfig {
        return bringPremiumActivatorResponse.mapResponseToModel()
    }
}
