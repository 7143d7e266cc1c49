/*
 * Logs a failed voucher application through Timber at error level, with the voucher code and the
 * throwable.
 */
package ch.evtevex.bring.connect.rest.service

import io.reactivex.functions.Consumer
import timber.log.Timber

private class ApplyVoucherErrorLogger(private val voucher: String) : Consumer<Throwable> {
	override fun accept(e: Throwable) {
		Timber.e(e, "Could not apply voucher $voucher ")
	}
}
