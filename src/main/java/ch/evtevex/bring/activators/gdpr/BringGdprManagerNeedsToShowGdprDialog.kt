package ch.evtevex.bring.activators.gdpr

import io.reactivex.rxjava3.functions.Function

internal object BringGdprManagerNeedsToShowGdprDialog : Function<BringGdprConfig, Boolean> {

    /**
     * True only when a config exists and at least one consent is MISSING; an empty consent list
     * gives false.
     */
    override fun apply(gdpr: BringGdprConfig): Boolean {
        return gdpr.hasConfig()
               && gdpr.consents.any { consent -> consent.state == BringGdprConfig.State.MISSING }
    }
}
