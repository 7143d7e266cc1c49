/*
 * Clears the service's cached GDPR config whenever a save result arrives, whatever its value.
 */
package ch.evtevex.bring.activators.gdpr.rest

import io.reactivex.rxjava3.functions.Consumer

class GdprConfigResetOnSave(private val service: BringGdprService) : Consumer<Boolean> {
    override fun accept(saved: Boolean) {
        service.gdprConfig = null
    }
}
