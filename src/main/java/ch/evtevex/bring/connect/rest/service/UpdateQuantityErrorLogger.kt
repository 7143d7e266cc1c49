/*
 * Consumes update-quantity results and logs only failures through Timber, with the failure's
 * message.
 */
package ch.evtevex.bring.connect.rest.service

import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.functions.Consumer

import timber.log.Timber

private object UpdateQuantityErrorLogger : Consumer<NetworkResult<Boolean>> {

    override fun accept(result: NetworkResult<Boolean>?) {
        // A null result or a Success fails this type check, so nothing is logged for them.
        if (result is NetworkResult.Failure) {
            Timber.e("error updating quantity: ${result.message}")
        }
    }
}
