/*
 * Wraps one offers front module; the no-argument constructor uses Unknown.
 */
package ch.evtevex.common.offersfront.model

data class OffersOnMainConfiguration(val module: OffersFront.Module) {
    constructor() : this(module = OffersFront.Module.Unknown())
}
