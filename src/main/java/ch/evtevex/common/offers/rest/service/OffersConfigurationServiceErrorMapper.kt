/*
 * Turns any Throwable into a GenericException failure result, so an Rx error becomes an ordinary
 * emitted value.
 */
package ch.evtevex.common.offers.rest.service

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.model.OffersConfiguration

import io.reactivex.rxjava3.functions.Function

internal class OffersConfigurationServiceErrorMapper : Function<Throwable, NetworkResult<OffersConfiguration>> {
    override fun apply(t: Throwable): NetworkResult<OffersConfiguration> = NetworkResult.Failure.GenericException(t)
}
