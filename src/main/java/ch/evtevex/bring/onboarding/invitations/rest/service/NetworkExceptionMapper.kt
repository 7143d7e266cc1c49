package ch.evtevex.bring.onboarding.invitations.rest.service

import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.rxjava3.functions.Function

import java.io.IOException

internal object NetworkExceptionMapper : Function<Throwable, NetworkResult.Failure> {
    override fun apply(e: Throwable): NetworkResult.Failure {
        // IOException covers connectivity failures such as timeouts; any other throwable becomes
        // GenericException.
        return if (e is IOException) {
            NetworkResult.Failure.NetworkException(e)
        } else {
            NetworkResult.Failure.GenericException(e)
        }
    }
}
