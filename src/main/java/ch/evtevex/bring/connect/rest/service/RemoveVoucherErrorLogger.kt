/*
 * Logs any error from removing a voucher through Timber, naming the voucher passed in at
 * construction.
 */
package ch.evtevex.bring.connect.rest.service

import io.reactivex.functions.Consumer

import timber.log.Timber

private class RemoveVoucherErrorLogger(private val voucher: String) : Consumer<Throwable> {

    override fun accept(throwable: Throwable?) {
        Timber.e(throwable, "Could not remove voucher $voucher ")
    }
}
