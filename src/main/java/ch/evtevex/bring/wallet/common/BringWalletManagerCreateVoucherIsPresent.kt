/*
 * Maps the created-voucher Optional to true when it holds a value.
 */
package ch.evtevex.bring.wallet.common

import io.reactivex.rxjava3.functions.Function

import java.util.Optional

object BringWalletManagerCreateVoucherIsPresent : Function<Optional<*>, Boolean> {

    override fun apply(optional: Optional<*>): Boolean {
        return optional.isPresent
    }
}
